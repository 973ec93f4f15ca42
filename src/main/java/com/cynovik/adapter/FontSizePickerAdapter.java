/*
 * Shows a row of font-size samples from an int array. Each sample is rendered in the same asset
 * font at its own size, and a tapped size goes to the hosting AddTextActivity through setFontSize.
 * The cast in the click handler requires the Activity passed in to be an AddTextActivity.
 */
package com.cynovik.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cut.paste.photos.R;
import com.cynovik.activity.AddTextActivity;

public class FontSizePickerAdapter extends RecyclerView.Adapter<FontSizePickerAdapter.ViewHolder> {

    int data[];
    Activity ctx;
    LayoutInflater inflater;

    public FontSizePickerAdapter(Activity c, int[] data) {
        inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.ctx = c;
        this.data = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.grid_item_fontsize, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        try {

            // The typeface is created from assets on every bind rather than cached. If loading
            // throws, the catch logs it and the size and click listener set below are skipped for
            // that bind.
            Typeface titleFont = Typeface.createFromAsset(ctx.getAssets(), "textfonts/FFF_Tusj.ttf");
            holder.tvFont.setTypeface(titleFont);
            // setTextSize takes the value in scaled pixels, so 24 renders as 24sp and grows with
            // the user's font-scale setting.
            holder.tvFont.setTextSize(data[position]);


            holder.lout_main.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    ((AddTextActivity) ctx).setFontSize(data[position]);


                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return data.length;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvFont;
        LinearLayout lout_main;

        public ViewHolder(View v) {
            super(v);

            tvFont = (TextView) v.findViewById(R.id.tvFont);
            lout_main = (LinearLayout) v.findViewById(R.id.lout_main);

        }
    }
}
