/*
 * Feeds a RecyclerView grid from imageList, a list of image paths. itemCount follows the list's
 * size; createHolder inflates one grid cell; bindHolder loads that row's path into the cell with
 * Glide and sets its tap action. Callers change the contents by editing imageList.
 */
package com.aldenex.android.tvremote.remote.controller.Activities.Adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.aldenex.android.tvremote.remote.controller.Activities.Tools.ImageViewScreen;
import com.aldenex.android.tvremote.remote.controller.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

import recycler.RecyclerAdapter;
import recycler.RecyclerHolder;

/**
 * The private gallery's grid: one thumbnail per photo path. A tap opens the photo in
 * ImageViewScreen, whose Back reopens the gallery, so the gallery closes behind it.
 */
public final class ImageGridAdapter extends RecyclerAdapter {
    public Context context;
    public Activity activity;
    public ArrayList<String> imageList = new ArrayList<>();

    public ImageGridAdapter(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }

    @Override
    public int itemCount() {
        return imageList.size();
    }

    @Override
    public RecyclerHolder createHolder(RecyclerView recyclerView) {
        // Inflated with the RecyclerView as parent but not attached, so the cell's layout params
        // apply.
        return new RecyclerHolder(LayoutInflater.from(context).inflate(R.layout.item_image_grid, recyclerView, false));
    }

    @Override
    public void bindHolder(RecyclerHolder holder, int position) {
        final String path = imageList.get(position);
        // The cell's root view must be an ImageView; the cast fails for any other layout root.
        Glide.with(context).load(path).into((ImageView) holder.itemView);
        // The listener is set again on every bind, so a recycled cell always opens its current
        // row's path.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(new Intent(context, ImageViewScreen.class).putExtra("url", path));
                activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                // Finishing after the start removes the gallery from the back stack.
                activity.finish();
            }
        });
    }
}
