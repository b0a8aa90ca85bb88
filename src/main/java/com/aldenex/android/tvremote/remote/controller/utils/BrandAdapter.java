/*
 * Feeds the hub's RecyclerView through the shared RecyclerAdapter base. The rows come from the
 * brands list, which setBrands replaces before calling refresh. Each row is inflated from
 * item_brand and gets the name of the BrandItem at its position.
 */
package com.aldenex.android.tvremote.remote.controller.utils;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aldenex.android.tvremote.remote.controller.R;

import java.util.ArrayList;

import recycler.RecyclerAdapter;
import recycler.RecyclerHolder;

/**
 * The brand hub's list of supported TVs and boxes, one name a row.
 */
public final class BrandAdapter extends RecyclerAdapter {
    public final Context context;
    public final Activity activity;
    /**
     * Starts empty, so the list shows no rows until setBrands is called.
     */
    public ArrayList<BrandItem> brands = new ArrayList<>();

    public BrandAdapter(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }

    public void setBrands(ArrayList<BrandItem> brands) {
        // The list is kept by reference, not copied; later changes to the same list are seen by
        // itemCount and bindHolder.
        this.brands = brands;
        refresh();
    }

    @Override
    public int itemCount() {
        return brands.size();
    }

    @Override
    public RecyclerHolder createHolder(RecyclerView recyclerView) {
        // Inflated against the RecyclerView for its layout parameters but not attached (false),
        // since RecyclerView attaches rows itself.
        View row = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.item_brand, recyclerView, false);
        return new RecyclerHolder(row);
    }

    @Override
    public void bindHolder(RecyclerHolder holder, int position) {
        ((TextView) holder.itemView.findViewById(R.id.brandName)).setText(brands.get(position).name);
    }
}
