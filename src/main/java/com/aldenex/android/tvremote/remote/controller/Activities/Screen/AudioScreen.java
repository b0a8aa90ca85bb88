/*
 * Lists the device's audio files from the MediaStore, newest first, in a vertical RecyclerView,
 * with a native ad banner that is hidden for premium users. onCreate sets the theme, checks six
 * views, builds the binding and adapter, then queries the audio table for each file's path and
 * display name and wraps each row in an AudioItem. If external storage is not mounted or the query
 * returns no cursor, the list and empty message keep their layout defaults and no ad is loaded. A
 * back press goes through the interstitial manager with a callback that carries the index 18.
 */
package com.aldenex.android.tvremote.remote.controller.Activities.Screen;

import app.device.DeviceSessionHelper;

import adapters.DeviceListAdapter;
import mirror.AudioItem;

import app.ads.InterstitialAdManager;
import app.ads.NativeAdManager;

import android.database.Cursor;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import bindings.BannerAndExitBinding;
import com.aldenex.android.tvremote.remote.controller.R;

import bindings.MediaListBinding;

import base.BackClickListener;
import base.BaseActivity;

import prefs.PreferenceStore;

import java.util.ArrayList;
import java.util.Collections;

import actions.ActionRunnable;

public class AudioScreen extends BaseActivity {
    public MediaListBinding binding;
    public DeviceListAdapter adapter;
    public DeviceSessionHelper themeHelper;
    public PreferenceStore prefs;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme has to be chosen here, before inflation, so that the inflated views pick up
        // the chosen style.
        prefs = new PreferenceStore(this, 2);
        themeHelper = new DeviceSessionHelper(this);
        boolean isNight = prefs.getBoolean("Theme");
        if (!isNight) {
            setTheme(R.style.AppTheme);
            themeHelper.setSystemBarColors(this, "#444b5a", "#ffffff");
        } else {
            setTheme(R.style.AppThemeDark);
            themeHelper.setSystemBarColors(this, "#444b5a", "#293242");

        }
        // Look up the required views; a missing one aborts with its resource name
        View view = getLayoutInflater().inflate(2131623965, null, false);
        int missingId = 2131427402;
        // This view, like the one at the later toolbar check, is only tested for presence and is
        // not kept in the binding.
        if ((RelativeLayout) ViewBindings.findChildViewById(view, 2131427402) != null) {
            missingId = 2131427439;
            ImageView backButton = (ImageView) ViewBindings.findChildViewById(view, 2131427439);
            if (backButton != null) {
                missingId = 2131427960;
                View adView = ViewBindings.findChildViewById(view, 2131427960);
                if (adView != null) {
                    // The ad container gets its own nested binding. Later code either hides part
                    // of it or passes the whole binding to the native ad loader.
                    BannerAndExitBinding adBinding = BannerAndExitBinding.bind(adView);
                    missingId = 2131428052;
                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, 2131428052);
                    if (recyclerView != null) {
                        missingId = 2131428248;
                        if ((RelativeLayout) ViewBindings.findChildViewById(view, 2131428248) != null) {
                            missingId = 2131428289;
                            TextView title = (TextView) ViewBindings.findChildViewById(view, 2131428289);
                            if (title != null) {
                                RelativeLayout root = (RelativeLayout) view;
                                binding = new MediaListBinding(root, backButton, adBinding, recyclerView, title, 0);
                                setContentView(root);
                                // ImagesScreen builds the same adapter class with 1 in this
                                // position and submits strings instead of AudioItem objects.
                                adapter = new DeviceListAdapter(this,this,0);

                                final ArrayList<AudioItem> list = new ArrayList<>();

                                // The MediaStore is queried only when external storage reports
                                // MEDIA_MOUNTED. Otherwise everything down to the back listener is
                                // skipped: no list, no ad and no empty message change.
                                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                                    String[] projection = {MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.DISPLAY_NAME};
                                    // No selection or arguments are given, so every audio row is
                                    // returned, sorted by _ID in ascending order.
                                    Cursor cursor = getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection, null, null, MediaStore.Audio.Media._ID);
                                    if (cursor != null) {
                                        while (cursor.moveToNext()) {
                                            // DATA gives the file path stored in item.path, and
                                            // DISPLAY_NAME gives the name stored in item.title.
                                            // Both column indices are looked up again on every
                                            // row.
                                            String absolutePath = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA));
                                            String fileName = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DISPLAY_NAME));

                                            AudioItem item = new AudioItem();
                                            item.title = fileName;
                                            item.path = absolutePath;
                                            list.add(item);
                                        }
                                        // Reversing the _ID-ascending rows puts the highest IDs
                                        // first: rows with IDs 4, 7 and 9 end up in the list as 9,
                                        // 7, 4.
                                        Collections.reverse(list);
                                        // The cursor is closed on this non-null path only after
                                        // every row has been copied into list.
                                        cursor.close();
                                        LinearLayoutManager layoutManager = new LinearLayoutManager(this);

                                        // For premium users the banner view is set to GONE and no
                                        // ad request is made; everyone else gets a native ad
                                        // loaded into the nested binding.
                                        if (prefs.getBoolean("IsPremium")) {
                                            ((RelativeLayout) binding.adBanner.b).setVisibility(View.GONE);
                                        } else {
                                            NativeAdManager.loadNativeAd(this, binding.adBanner);
                                        }

                                        // An empty result hides the RecyclerView and shows the
                                        // title text in its place. The layout manager and adapter
                                        // are attached only when there is at least one item.
                                        if (list.isEmpty()) {
                                            binding.list.setVisibility(View.GONE);
                                            binding.title.setVisibility(View.VISIBLE);
                                        } else {
                                            adapter.submitList(list);
                                            binding.list.setLayoutManager(layoutManager);
                                            binding.list.setAdapter(adapter);
                                            binding.title.setVisibility(View.GONE);
                                            binding.list.setVisibility(View.VISIBLE);
                                        }
                                    }
                                }

                                // The back image is wired last, so it gets its listener whether or
                                // not the query ran.
                                binding.image.setOnClickListener(new BackClickListener(this,7));
                                return;
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onBackPressed() {
        // Leaving goes through the interstitial manager, which receives an ActionRunnable with
        // index 18 as the step to run.
        InterstitialAdManager.showAdIfNeeded(this, false, new ActionRunnable(this, 18));
    }
}
