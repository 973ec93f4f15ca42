package com.cut.paste.photos.utils;

import com.cut.paste.photos.R;

public class Constant {

    /** Intent extra holding the picture's file path for the effects, mirror and share screens. */
    public static final String IMAGE_PATH = "image_path";

    /** One icon and one label per mirror layout, in the order MirrorActivity.setImage takes them. */
    public static final int[] mirrorImages = {R.drawable.mirror0, R.drawable.mirror1, R.drawable.mirror2,
            R.drawable.mirror3, R.drawable.mirror4, R.drawable.mirror5};

    /**
     * mirrorText pairs with mirrorImages by index, so both arrays must keep the same length and
     * order.
     */
    public static final String[] mirrorText = {"Original", "Flip down", "Flip right", "Mirror down",
            "Mirror right", "Reflection"};
}
