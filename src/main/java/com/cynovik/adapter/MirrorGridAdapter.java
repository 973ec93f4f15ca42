/*
 * Backs a list of mirror styles whose icons and labels come from Constant.mirrorImages and
 * Constant.mirrorText. The count comes from the Boolean list, so both arrays must be at least that
 * long. A tap stores the index in the static pos and calls MirrorActivity.setImage. The class also
 * holds bitmap helpers: getReflactedImg joins an image with a flipped copy, and Reflection builds
 * a pixelated, ripped reflection beneath the image.
 */
package com.cynovik.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cut.paste.photos.R;
import com.cut.paste.photos.utils.Constant;
import com.cynovik.activity.MirrorActivity;

import java.util.ArrayList;

public class MirrorGridAdapter extends RecyclerView.Adapter<MirrorGridAdapter.ViewHolder> {

    /**
     * Selected index, static and shared across instances. Clicks change it and MirrorActivity.setImage
     * rebinds the list, so the tick moves to the tapped cell.
     */
    public static int pos = 0;
    Activity ctx;
    ArrayList<Boolean> data;
    String imgpath;

    public MirrorGridAdapter(Activity c, ArrayList<Boolean> data, String imgpath) {
        this.ctx = c;
        this.data = data;
        this.imgpath = imgpath;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_mirror, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        if (position == pos) {
            holder.ivSelected.setVisibility(View.VISIBLE);
        } else {
            holder.ivSelected.setVisibility(View.GONE);
        }
        holder.iv.setBackgroundResource(Constant.mirrorImages[position]);
        holder.tvName.setText(Constant.mirrorText[position]);

        holder.lout_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cast below requires ctx to be a MirrorActivity.
                pos = position;

                ((MirrorActivity) ctx).setImage(position);
            }
        });


    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Returns a new ARGB_8888 bitmap twice the size along one axis, with the original at the
     * top-left and a flipped copy after it. The copy goes below when isVertical is true and to the
     * right otherwise. For example, a 300x200 image with isVertical gives 300x400, with the copy
     * starting at y=200.
     */
    public Bitmap getReflactedImg(Bitmap originalImage, int effect, boolean isVertical) {

        int width = originalImage.getWidth();
        int height = originalImage.getHeight();
        Log.e("original image height", "" + height);


        Matrix matrix = new Matrix();
        // Effects 1 and 2 flip top to bottom, and 3 and 4 flip left to right. Any other value
        // leaves the matrix as identity, so the copy is an unflipped duplicate. The flip direction
        // is independent of isVertical, so effect 3 with isVertical places a left-right flipped
        // copy underneath.
        if (effect == 1) {

            matrix.preScale(1, -1);

        } else if (effect == 2) {

            matrix.preScale(1, -1);

        } else if (effect == 3) {

            matrix.preScale(-1, 1);

        } else if (effect == 4) {

            matrix.preScale(-1, 1);
        }

        Bitmap reflectionImage;

        if (isVertical) {
            reflectionImage = Bitmap.createBitmap(originalImage, 0, 0, width, height, matrix, false);
        } else {

            reflectionImage = Bitmap.createBitmap(originalImage, 0, 0, width, height, matrix, false);
        }


        Log.e("original reflaction", "" + reflectionImage.getHeight());

        Bitmap bitmapWithReflection;

        if (isVertical) {
            bitmapWithReflection = Bitmap.createBitmap(width, (height + height), Bitmap.Config.ARGB_8888);

        } else {

            bitmapWithReflection = Bitmap.createBitmap((width + width), height, Bitmap.Config.ARGB_8888);


        }
        Log.e("original both height", "" + bitmapWithReflection.getHeight());

        Canvas canvas = new Canvas(bitmapWithReflection);
        canvas.drawBitmap(originalImage, 0, 0, null);
        Paint deafaultPaint = new Paint();

        if (isVertical) {

            canvas.drawRect(0, height, width, height + 0, deafaultPaint);

        } else {

            canvas.drawRect(width, 0, width + 0, height, deafaultPaint);

        }


        if (isVertical) {
            canvas.drawBitmap(reflectionImage, 0, height + 0, null);

        } else {

            canvas.drawBitmap(reflectionImage, width + 0, 0, null);

        }


        Paint paint = new Paint();
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));


        if (isVertical) {
            canvas.drawRect(0, height, width, bitmapWithReflection.getHeight() + 0, paint);

        } else {

            canvas.drawRect(width, 0, bitmapWithReflection.getWidth() + 0, height, paint);

        }


        Log.e("original both height", "" + bitmapWithReflection.getHeight());

        return bitmapWithReflection;

    }

    /**
     * Returns a bitmap twice as tall, with the image on top and a flipped, pixelated copy below
     * it. The copy is squeezed to three quarters of the height and has the rip drawable overlaid.
     * With height 400 the reflection covers y 400 to 700, and the last 100 rows stay transparent
     * because a new ARGB_8888 bitmap starts clear. Width and height must be at least 8: the shrink
     * step divides by 8, and a zero size makes createScaledBitmap throw.
     */
    public Bitmap Reflection(Bitmap imageBitmap) {
        int width = imageBitmap.getWidth();
        int height = imageBitmap.getHeight();
        Matrix matrix = new Matrix();
        matrix.preScale(1, -1);

        // Create a Bitmap with the flip matrix applied to it.
        Bitmap reflectionImage = Bitmap.createBitmap(imageBitmap, 0, 0, width, height, matrix, false);


        // Shrinking by 8 and scaling back up produces the blocky look. Integer division drops the
        // remainder, so a 100-pixel width becomes 12 and then 96 before the squeeze restores the
        // full width.
        Bitmap shrunk = Bitmap.createScaledBitmap(reflectionImage, reflectionImage.getWidth() / 8, reflectionImage.getHeight() / 8, true);

        Bitmap pixelated = Bitmap.createScaledBitmap(shrunk, shrunk.getWidth() * 8, shrunk.getHeight() * 8, true);

        // Squeezes to the height minus a quarter, rounded down: 400 becomes 300, and 401 becomes
        // 301.
        Bitmap squeezed = Bitmap.createScaledBitmap(pixelated, width, height - (height / 4), true);

        reflectionImage = overlay(squeezed);


        // Create a new bitmap with same width but taller to fit reflection
        Bitmap reflectedBitmap = Bitmap.createBitmap(width, (height + height),
                Bitmap.Config.ARGB_8888);

        // Create a new Canvas with the bitmap that's big enough for
        // the image plus gap plus reflection


        Canvas canvas = new Canvas(reflectedBitmap);
        // Draw in the original image
        canvas.drawBitmap(imageBitmap, 0, 0, null);
        // Draw in the gap

        Paint defaultPaint = new Paint();

        canvas.drawRect(0, height, width, height, defaultPaint);
        // Draw in the reflection
        canvas.drawBitmap(reflectionImage, 0, height, null);

        Paint paint = new Paint();
        // Set the Transfer mode to be porter duff and destination in
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        // Draw a rectangle over the reflection using the paint
        canvas.drawRect(0, height, width, reflectedBitmap.getHeight(), paint);
        return reflectedBitmap;
    }

    /**
     * Draws picture, then the rip drawable stretched over it at the same size. picture shows only
     * where rip is not fully opaque, and the result uses rip's pixel config.
     */
    private Bitmap overlay(Bitmap picture) {

        // The rip drawable is decoded from resources on every call; picture is only read, and a
        // new bitmap is returned.
        Bitmap rip = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.rip);
        Bitmap scaledRip = Bitmap.createScaledBitmap(rip, picture.getWidth(), picture.getHeight(), true);

        Bitmap bmOverlay = Bitmap.createBitmap(scaledRip.getWidth(), scaledRip.getHeight(), scaledRip.getConfig());
        Canvas canvas = new Canvas(bmOverlay);
        canvas.drawBitmap(picture, new Matrix(), null);
        canvas.drawBitmap(scaledRip, new Matrix(), null);
        return bmOverlay;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv, ivSelected;
        TextView tvName;
        LinearLayout lout_main;

        public ViewHolder(View v) {
            super(v);

            iv = (ImageView) v.findViewById(R.id.iv);
            ivSelected = (ImageView) v.findViewById(R.id.ivSelected);
            lout_main = (LinearLayout) v.findViewById(R.id.lout_main);
            tvName = (TextView) v.findViewById(R.id.tvName);

        }
    }
}
