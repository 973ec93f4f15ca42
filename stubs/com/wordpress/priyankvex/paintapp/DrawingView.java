/*
 * Stand-in for the paint library's DrawingView, which no registry serves: a View holding the brush
 * Paint, with only the members that NormalColorPallateAdapter calls. It draws no strokes.
 */
package com.wordpress.priyankvex.paintapp;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;

public class DrawingView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean erase;
    private float lastBrushSize = 20;

    public DrawingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        paint.setStrokeWidth(lastBrushSize);
    }

    public int getColor() {
        return paint.getColor();
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    /** In eraser mode the paint clears what it covers. The second flag is not used here. */
    public void setErase(boolean isErase, boolean unused) {
        erase = isErase;
        paint.setXfermode(isErase ? new PorterDuffXfermode(PorterDuff.Mode.CLEAR) : null);
    }

    /** Sets the stroke width; a size set outside eraser mode is kept as the last brush size. */
    public void setBrushSize(float size) {
        paint.setStrokeWidth(size);
        if (!erase) {
            lastBrushSize = size;
        }
    }

    public float getLastBrushSize() {
        return lastBrushSize;
    }
}
