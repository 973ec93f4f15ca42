/*
 * Lists background thumbnails from an array of drawable ids and sends taps back to the hosting
 * CropActivity. Cell 0 opens the gallery picker, and every other cell hands its drawable id to
 * setBack. The tick follows the position stored under "background_position". This adapter reads
 * that value on each bind but never writes it, so the tick moves only when that value changes and
 * the list is rebound.
 */
package com.cynovik.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.cut.paste.photos.R;
import com.cynovik.activity.CropActivity;
import com.cynovik.utils.Utils;

public class CropBackGridAdapter extends RecyclerView.Adapter<CropBackGridAdapter.ViewHolder> {

    Activity ctx;
    Integer[] data;

    public CropBackGridAdapter(Activity c, Integer[] data) {
        this.ctx = c;
        this.data = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_twoway, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // The stored index is read on every bind, so a recycled cell always has its tick set or
        // cleared. If the stored value matches no position, no cell shows the tick.
        if (Utils.getIntegerFromUserDefaults(ctx, "background_position") == position) {
            holder.ivSelected.setVisibility(View.VISIBLE);
        } else {
            holder.ivSelected.setVisibility(View.GONE);

        }
        // Glide treats the Integer entry as a resource id and center-crops it into the cell with a
        // cross-fade.
        Glide.with(ctx)
                .load(data[position])
                .centerCrop()
                .crossFade()
                .into(holder.ivimg);

        holder.lout_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The cast requires ctx to be a CropActivity; any other Activity throws
                // ClassCastException on tap.
                if (position == 0) {
                    ((CropActivity) ctx).selectGallaryImg();
                } else {
                    ((CropActivity) ctx).setBack(data[position]);
                }

            }
        });


    }

    @Override
    public int getItemCount() {
        return data.length;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivimg, ivSelected;
        RelativeLayout lout_main;

        public ViewHolder(View v) {
            super(v);

            ivimg = (ImageView) v.findViewById(R.id.ivimg);
            ivSelected = (ImageView) v.findViewById(R.id.ivSelected);
            lout_main = (RelativeLayout) v.findViewById(R.id.lout_main);


        }
    }
}
