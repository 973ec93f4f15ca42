/*
 * Turns each FilterType into a new GPUImage filter and declares the callback that passes a chosen
 * filter on. EffectActivity implements that callback and applies the filter to its main view.
 */
package com.cynovik.utils;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageColorInvertFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageEmbossFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSepiaFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSketchFilter;

public class GPUImageFilterTools {

    public enum FilterType {
        GRAYSCALE, SEPIA, INVERT, SKETCH, EMBOSS
    }

    /**
     * Returns a new filter on each call, and context is not read. EMBOSS falls to the default
     * branch, as would any type without its own case. A null type makes the switch throw
     * NullPointerException.
     */
    public static GPUImageFilter createFilterForType(Context context, FilterType type) {
        switch (type) {
            case GRAYSCALE:
                return new GPUImageGrayscaleFilter();
            case SEPIA:
                return new GPUImageSepiaFilter();
            case INVERT:
                return new GPUImageColorInvertFilter();
            case SKETCH:
                return new GPUImageSketchFilter();
            default:
                return new GPUImageEmbossFilter();
        }
    }

    /**
     * EffectActivity implements this to apply the chosen filter to its main view.
     */
    public interface OnGpuImageFilterChosenListener {
        void onGpuImageFilterChosenListener(GPUImageFilter filter);
    }
}
