package com.cynovik.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.cut.paste.photos.R;
import com.cut.paste.photos.utils.Constant;
import com.cynovik.adapter.ShareGridAdapter;

/** Sends the picture at Constant.IMAGE_PATH to the app whose icon is tapped. */
public class ShareActivity extends Activity {

    Integer[] icons = {R.drawable.whatsapp, R.drawable.facebook, R.drawable.instagram, R.drawable.twitter};
    // Lower case: the adapter matches them against lowercased package and activity names.
    String[] names = {"whatsapp", "facebook", "instagram", "twitter"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        RecyclerView rvShare = (RecyclerView) findViewById(R.id.rvShare);
        rvShare.setLayoutManager(new GridLayoutManager(this, 2));
        rvShare.setAdapter(new ShareGridAdapter(this, icons, names,
                getIntent().getStringExtra(Constant.IMAGE_PATH)));
    }
}
