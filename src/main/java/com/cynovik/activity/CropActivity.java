/*
 * Chooses the image behind the drawing area and the brush colour. The background slot on screen is
 * kept in preferences under BACKGROUND_POSITION. It is read in onCreate and rewritten by showSlot,
 * either after a list tap through setBack or after a successful gallery result, and then the
 * background list is redrawn. The colour list is given the DrawingView itself, so a swatch tap
 * sets the brush directly.
 */
package com.cynovik.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.cut.paste.photos.R;
import com.cynovik.adapter.CropBackGridAdapter;
import com.cynovik.adapter.NormalColorPallateAdapter;
import com.cynovik.utils.Utils;
import com.wordpress.priyankvex.paintapp.DrawingView;

import java.util.Arrays;

/**
 * Background picker and brush palette. Slot 0 of the backgrounds opens the gallery; the slot shown
 * is stored under "background_position".
 */
public class CropActivity extends Activity {

    /**
     * Request code that onActivityResult checks to recognise the gallery pick.
     */
    static final int PICK_IMAGE = 1;
    static final String BACKGROUND_POSITION = "background_position";

    /**
     * These are Integer rather than int so that Arrays.asList in setBack sees a list of ids. With
     * an int[] it would be a one-element list holding the array, and indexOf would return -1.
     */
    Integer[] backgrounds = {R.drawable.gallery, R.drawable.back1, R.drawable.back2, R.drawable.back3,
            R.drawable.back4};
    int[] colors = {Color.BLACK, Color.WHITE, Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW};
    ImageView ivBack;
    CropBackGridAdapter backAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);
        ivBack = (ImageView) findViewById(R.id.ivBack);
        // The stored slot defaults to 0 when nothing is stored. Slot 0 is the gallery, and only
        // its index is stored, not the picked image, so a restart sets no image for it. Slots 1 to
        // 4 restore their drawable.
        int slot = Utils.getIntegerFromUserDefaults(this, BACKGROUND_POSITION);
        if (slot > 0) {
            ivBack.setImageResource(backgrounds[slot]);
        }

        backAdapter = new CropBackGridAdapter(this, backgrounds);
        setList(R.id.rvBack, backAdapter);
        setList(R.id.rvColor, new NormalColorPallateAdapter(this, colors,
                (DrawingView) findViewById(R.id.drawingView)));
    }

    private void setList(int id, RecyclerView.Adapter adapter) {
        RecyclerView list = (RecyclerView) findViewById(id);
        list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        list.setAdapter(adapter);
    }

    public void setBack(int drawableId) {
        ivBack.setImageResource(drawableId);
        // Stores the index of the tapped drawable; for example, back2 gives 2. An id that is not
        // in backgrounds would store -1.
        showSlot(Arrays.asList(backgrounds).indexOf(drawableId));
    }

    public void selectGallaryImg() {
        // The result comes back to onActivityResult under PICK_IMAGE.
        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick, a null intent or an intent with no URI leaves both the shown
        // background and the stored slot unchanged.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            ivBack.setImageURI(data.getData());
            showSlot(0);
        }
    }

    private void showSlot(int slot) {
        // apply writes to disk in the background, but it updates the in-memory preferences at
        // once, so a read right after this returns the new slot.
        Utils.setIntegerToUserDefaults(this, BACKGROUND_POSITION, slot);
        backAdapter.notifyDataSetChanged();
    }
}
