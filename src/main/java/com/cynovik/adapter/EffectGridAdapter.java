/*
 * Fills a grid of filter previews. Each cell is a GPUImageView that loads the same image path
 * through Glide, with disk and memory caching off, and then applies its own filter. names sets the
 * cell count and labels, and filters is read at the same position, so it must be at least as long
 * for every non-zero position. When tapped, cell 0 asks EffectActivity to restore the default
 * image, and other cells hand a newly built filter to the listener. The static pos holds the
 * ticked cell and is shared by every instance.
 */
package com.cynovik.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.cut.paste.photos.R;
import com.cynovik.activity.EffectActivity;
import com.cynovik.utils.GPUImageFilterTools;

import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageView;

public class EffectGridAdapter extends BaseAdapter {

    /**
     * Because pos is static, a new adapter starts from whatever index the last one left; 0 is the
     * unfiltered cell.
     */
    public static int pos = 0;
    GPUImageFilterTools.OnGpuImageFilterChosenListener listener;
    LayoutInflater inflater;
    Context ctx;
    String bitmap;
    private GPUImageFilter mFilter;
    List<GPUImageFilterTools.FilterType> filters;

    List<String> names;

    public EffectGridAdapter(Context c, List<String> names, List<GPUImageFilterTools.FilterType> filters,
                             String bitmap, GPUImageFilterTools.OnGpuImageFilterChosenListener listener) {
        inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ctx = c;
        this.names = names;
        this.bitmap = bitmap;
        this.filters = filters;
        this.listener = listener;

    }

    @Override
    public int getCount() {
        // The count comes from names alone; filters is not checked against it.
        return names.size();
    }

    @Override
    public Object getItem(int position) {
        return names.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder Holder;
        if (convertView == null) {
            Holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.list_item_effect, null);

            Holder.ivimg = (GPUImageView) convertView.findViewById(R.id.ivimg);
            Holder.ivSelected = (ImageView) convertView.findViewById(R.id.ivSelected);
            Holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
            Holder.lout_main = (LinearLayout) convertView.findViewById(R.id.lout_main);
            convertView.setTag(Holder);
        } else {
            Holder = (ViewHolder) convertView.getTag();
        }
        try {

            if (position == pos) {
                Holder.ivSelected.setVisibility(View.VISIBLE);
            } else {
                Holder.ivSelected.setVisibility(View.GONE);
            }

            Holder.tvName.setText(names.get(position));

            // A reused cell may still be loading its earlier position's image and filter.
            if (Holder.target != null) {
                Glide.clear(Holder.target);
            }

            if (position == 0) {
                final ViewHolder holder = Holder;
                // Caching is skipped, so each load decodes the file again. The holder is copied to
                // a final local so the callback can reach it.
                Holder.target = Glide.with(ctx).load(bitmap).asBitmap().diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation
                            glideAnimation) {

                        holder.ivimg.setImage(resource);
                        // A reused cell may still hold an earlier position's filter.
                        holder.ivimg.setFilter(new GPUImageFilter());

                    }
                });
            } else {

                final ViewHolder holder = Holder;
                Holder.target = Glide.with(ctx).load(bitmap).asBitmap().diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation
                            glideAnimation) {

                        holder.ivimg.setImage(resource);

                        if (mFilter == null
                                || (filters.get(position) != null && !mFilter.getClass().equals(filters.get(position).getClass()))) {

                            // A new filter object is built for each load, so cells never share one
                            // instance, and requestRender redraws the view with it.
                            holder.ivimg.setFilter(GPUImageFilterTools.createFilterForType(ctx, filters.get(position)));
                            holder.ivimg.requestRender();
                        }

                    }
                });

            }


            // The listener is set on every bind and replaces the previous one, so a recycled cell
            // reports its current position.
            Holder.lout_main.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Records the selection; the screen's handlers below rebind the grid, so the
                    // tick moves to this cell.
                    pos = position;

                    // The cast requires ctx to be an EffectActivity when cell 0 is tapped.
                    if (position == 0) {

                        ((EffectActivity) ctx).setDefaultImage();

                    } else {

                        // The filter handed to the listener is built separately from the one the
                        // cell previews.
                        listener.onGpuImageFilterChosenListener(GPUImageFilterTools.createFilterForType(ctx, filters.get(position)));

                    }

                }
            });
        } catch (Exception e) {
        }


        return convertView;
    }

    class ViewHolder {
        GPUImageView ivimg;
        ImageView ivSelected;
        TextView tvName;
        LinearLayout lout_main;
        SimpleTarget<Bitmap> target;
    }
}
