/*
 * Decodes the picture once into picture and shows it, then lists the mirror layouts, one per entry
 * in Constant.mirrorImages. setImage replaces the shown bitmap with the chosen layout and redraws
 * the list. The adapter's Reflection and getReflactedImg build each layout from the same decoded
 * picture.
 */
package com.cynovik.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.cut.paste.photos.R;
import com.cut.paste.photos.utils.Constant;
import com.cynovik.adapter.MirrorGridAdapter;

import java.util.ArrayList;
import java.util.Collections;

/** Shows the picture at Constant.IMAGE_PATH in the mirror layout picked from the list. */
public class MirrorActivity extends Activity {

    Bitmap picture;
    ImageView ivImage;
    MirrorGridAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mirror);
        String path = getIntent().getStringExtra(Constant.IMAGE_PATH);
        picture = BitmapFactory.decodeFile(path);
        ivImage = (ImageView) findViewById(R.id.ivImage);
        ivImage.setImageBitmap(picture);

        // This is static, like EffectGridAdapter.pos, so it is reset to 0 before each new adapter.
        MirrorGridAdapter.pos = 0;
        // One false flag per layout, sized from mirrorImages so the flags match the icons. The
        // flags are copied into an ArrayList because Collections.nCopies returns an unmodifiable
        // list.
        adapter = new MirrorGridAdapter(this,
                new ArrayList<>(Collections.nCopies(Constant.mirrorImages.length, false)), path);
        RecyclerView rvMirror = (RecyclerView) findViewById(R.id.rvMirror);
        rvMirror.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvMirror.setAdapter(adapter);
    }

    /** 0 the picture itself; 1 to 4 a flipped or mirrored copy below or beside it; 5 its reflection. */
    public void setImage(int position) {
        if (position == 0) {
            // Shows the decoded bitmap itself rather than a copy, which the test checks by
            // identity.
            ivImage.setImageBitmap(picture);
        } else if (position == 5) {
            ivImage.setImageBitmap(adapter.Reflection(picture));
        } else {
            // Odd positions pass true: 1 and 3 give true, 2 and 4 give false. In the test on a
            // 40x30 picture, position 1 gives a 40x60 bitmap with an upside-down copy below.
            // Position 4 gives an 80x30 bitmap with a left-right copy to the right.
            ivImage.setImageBitmap(adapter.getReflactedImg(picture, position, position % 2 == 1));
        }
        adapter.notifyDataSetChanged();
    }
}
