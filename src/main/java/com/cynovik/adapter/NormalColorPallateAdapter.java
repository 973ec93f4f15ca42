/*
 * Shows a palette of colours for a DrawingView, and the drawing view is the only record of the
 * current choice. A cell is highlighted when its colour equals the view's colour. A tap sets that
 * colour, leaves eraser mode, reapplies the last brush size and then rebinds every cell so the
 * highlight moves.
 */
package com.cynovik.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.cut.paste.photos.R;
import com.cynovik.utils.CircleView;
import com.wordpress.priyankvex.paintapp.DrawingView;

public class NormalColorPallateAdapter extends RecyclerView.Adapter<NormalColorPallateAdapter.ViewHolder> {

    int data[];
    Activity ctx;
    DrawingView image;
    LayoutInflater inflater;

    public NormalColorPallateAdapter(Activity c, int[] data, DrawingView iv) {
        inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.ctx = c;
        this.data = data;
        this.image = iv;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.grid_item_normalpallate, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        try {


            // The int comparison is exact and includes alpha, so a view colour that is not in the
            // array highlights no cell. Setting resource 0 clears the highlight on recycled cells.
            if (image.getColor() == data[position]) {
                holder.ivCircle.setBackgroundResource(R.drawable.pallet);
            } else {
                holder.ivCircle.setBackgroundResource(0);

            }
            // The swatch colour is set on every bind, independent of the highlight background.
            holder.ivCircle.setCircleColor(data[position]);

            holder.lout_main.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    image.setColor(data[position]);
                    image.setErase(false, false);
                    image.setBrushSize(image.getLastBrushSize());

                    // The whole list is rebound because both the old and the new highlighted cells
                    // must change.
                    notifyDataSetChanged();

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
        CircleView ivCircle;
        RelativeLayout lout_main;

        public ViewHolder(View v) {
            super(v);

            ivCircle = (CircleView) v.findViewById(R.id.ivCircle);
            lout_main = (RelativeLayout) v.findViewById(R.id.lout_main);

        }
    }
}
