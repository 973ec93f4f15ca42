/*
 * Decodes the picture from the intent path into the main GPU view and fills a grid with one cell
 * per name and filter pair. The adapter receives this activity as its
 * OnGpuImageFilterChosenListener. A chosen filter is passed to onGpuImageFilterChosenListener,
 * which sets it on the main view and redraws the grid. setDefaultImage follows the same route with
 * a plain GPUImageFilter.
 */
package com.cynovik.activity;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.GridView;

import com.cut.paste.photos.R;
import com.cut.paste.photos.utils.Constant;
import com.cynovik.adapter.EffectGridAdapter;
import com.cynovik.utils.GPUImageFilterTools;
import com.cynovik.utils.GPUImageFilterTools.FilterType;

import java.util.Arrays;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageView;

/** Shows the picture at Constant.IMAGE_PATH under the filter picked from the grid. */
public class EffectActivity extends Activity implements GPUImageFilterTools.OnGpuImageFilterChosenListener {

    /**
     * names and filters are parallel lists: index i of each describes grid cell i, so both must
     * keep the same length and order.
     */
    List<String> names = Arrays.asList("Original", "Grayscale", "Sepia", "Invert", "Sketch", "Emboss");
    // Cell 0 is the original, which takes no filter type.
    List<FilterType> filters = Arrays.asList(null, FilterType.GRAYSCALE, FilterType.SEPIA, FilterType.INVERT,
            FilterType.SKETCH, FilterType.EMBOSS);
    GPUImageView gpuImage;
    EffectGridAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_effect);
        String path = getIntent().getStringExtra(Constant.IMAGE_PATH);
        gpuImage = (GPUImageView) findViewById(R.id.gpuImage);
        gpuImage.setImage(BitmapFactory.decodeFile(path));

        // pos is static, so it keeps its value across activity instances; it is set back to 0
        // before each new adapter is built.
        EffectGridAdapter.pos = 0;
        adapter = new EffectGridAdapter(this, names, filters, path, this);
        ((GridView) findViewById(R.id.gvEffect)).setAdapter(adapter);
    }

    @Override
    public void onGpuImageFilterChosenListener(GPUImageFilter filter) {
        gpuImage.setFilter(filter);
        // Redraws the cells so the tick follows the chosen cell, as the test checks.
        adapter.notifyDataSetChanged();
    }

    public void setDefaultImage() {
        // A bare GPUImageFilter draws the image unchanged, and the test checks for exactly this
        // class.
        onGpuImageFilterChosenListener(new GPUImageFilter());
    }
}
