/*
 * Shows share-target icons. On tap, it sends the image at imgPath to the app whose package or
 * activity name contains that cell's string from dataText. The icon array sets the count, so
 * dataText must be at least as long. When no installed handler matches, the tap instead opens the
 * store listing for that string as a package id.
 */
package com.cynovik.adapter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cut.paste.photos.R;

import java.io.File;
import java.util.List;

public class ShareGridAdapter extends RecyclerView.Adapter<ShareGridAdapter.ViewHolder> {

    Activity ctx;
    Integer[] data;
    String[] dataText;
    String imgPath;

    public ShareGridAdapter(Activity c, Integer[] data, String[] dataText, String imgPath) {
        this.ctx = c;
        this.data = data;
        this.dataText = dataText;
        this.imgPath = imgPath;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_share, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        holder.ivimg.setBackgroundResource(data[position]);
        holder.lout_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initShareIntent(dataText[position], imgPath);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.length;
    }

    private void initShareIntent(String type, String path) {
        boolean found = false;
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");

        // gets the list of activities that can handle the share intent.
        List<ResolveInfo> resInfo = ctx.getPackageManager().queryIntentActivities(share, 0);
        if (!resInfo.isEmpty()) {
            for (ResolveInfo info : resInfo) {
                if (info.activityInfo.packageName.toLowerCase().contains(type) ||
                        info.activityInfo.name.toLowerCase().contains(type)) {
                    share.putExtra(Intent.EXTRA_SUBJECT, "subject");
                    share.putExtra(Intent.EXTRA_TEXT, "your text");
                    // The file is passed as a file: URI built from path. The matched package is
                    // pinned with setPackage, so the chooser lists only that app's share targets.
                    share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
                    share.setPackage(info.activityInfo.packageName);
                    found = true;
                    break;
                }
            }
            if (!found) {

                String storeUrl = "https://play.google.com/store/apps/details?id=" + type;
                Intent i = new Intent(Intent.ACTION_VIEW);
                // type is used directly as the package id in the store link.
                i.setData(Uri.parse("market://details?id=" + type));
                try {
                    ctx.startActivity(i);
                } catch (ActivityNotFoundException e) {
                    // No app store: open the store's web page instead.
                    i.setData(Uri.parse(storeUrl));
                    ctx.startActivity(i);
                }
                return;
            }
            // The method returns early above, so the chooser opens only when a matching app was
            // found.
            ctx.startActivity(Intent.createChooser(share, "Select"));
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivimg;
        RelativeLayout lout_main;

        public ViewHolder(View v) {
            super(v);

            ivimg = (ImageView) v.findViewById(R.id.ivimg);
            lout_main = (RelativeLayout) v.findViewById(R.id.lout_main);

        }
    }
}
