/*
 * Lists the paths of the device's videos in a three-column grid, or shows a title view instead
 * when none are found. onCreate applies the stored light or dark theme, inflates the layout,
 * queries the media store for each video's DATA column ordered by _ID, and reverses the result
 * before handing it to the adapter. The premium flag decides whether the native ad is loaded or
 * its view is hidden. Back goes through the interstitial ad gate, with finish passed as the step
 * to run afterwards.
 */
package com.aldenex.android.tvremote.remote.controller.Activities.Screen;

import app.ads.InterstitialAdManager;
import app.ads.NativeAdManager;
import app.device.DeviceSessionHelper;

import adapters.DeviceListAdapter;

import bindings.MediaListBinding;

import base.BaseActivity;

import prefs.PreferenceStore;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;

import com.aldenex.android.tvremote.remote.controller.R;

import java.util.ArrayList;
import java.util.Collections;

public class VideosScreen extends BaseActivity{
    public MediaListBinding binding;
    public DeviceListAdapter adapter;
    public PreferenceStore prefs;
    public DeviceSessionHelper themeHelper;

    public final ArrayList listOfVideos=new ArrayList<>();;
    @Override
    public final void onBackPressed() {
        // finish is not called directly; it is handed to the ad manager as the step to run once
        // the ad path is done.
        InterstitialAdManager.showAdIfNeeded(this, false, () -> finish());

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs=new PreferenceStore(VideosScreen.this,2);
        themeHelper=new DeviceSessionHelper(this);
        // The theme has to be set before the layout is inflated below, or the views would be built
        // with the manifest's theme instead.
        if(!prefs.getBoolean("Theme")){
            setTheme(R.style.Theme_Remote_Controller);
            themeHelper.setSystemBarColors(this,"#444b5a", "#ffffff");

        }
        else{
            setTheme(R.style.Theme_Remote_Controller_Dark);
            themeHelper.setSystemBarColors(this,"#444b5a", "#293242");
        }
        binding= MediaListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        adapter=new DeviceListAdapter(this,VideosScreen.this,2);
        listOfVideos.clear();

        // Collect the file paths of all videos on external storage, newest first
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            String[] projection = {MediaStore.Video.Media.DATA, MediaStore.Video.Media._ID};
            String selection = null;
            String sortOrder = MediaStore.Video.Media._ID;
            ContentResolver contentResolver = this.getContentResolver();
            // Rows come back ascending by _ID, and the reverse below puts the highest IDs first;
            // for example IDs 3, 7 and 9 end up as 9, 7, 3.
            Cursor cursor = contentResolver.query(uri, projection, selection, null, sortOrder);
            // When storage is not mounted or the query returns null, everything below is skipped,
            // including the ad setup and the empty-list title, so the layout stays as inflated.
            if (cursor != null) {
                int count = cursor.getCount();
                for (int i = 0; i < count; i++) {
                    cursor.moveToPosition(i);
                    int columnIndex = cursor.getColumnIndex(MediaStore.Video.Media.DATA);
                    listOfVideos.add(cursor.getString(columnIndex));
                }
                Collections.reverse(listOfVideos);
                cursor.close();
                GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);

                if (prefs.getBoolean("IsPremium")) {
                    ((RelativeLayout) binding.adBanner.b).setVisibility(View.GONE);
                } else {
                    NativeAdManager.loadNativeAd(this, binding.adBanner);
                }
                // With no rows the grid is hidden and the title shown in its place, and the
                // adapter is never given items.
                if (listOfVideos.isEmpty()) {
                    binding.list.setVisibility(View.GONE);
                    binding.title.setVisibility(View.VISIBLE);
                } else {
                    adapter.setItems(listOfVideos);
                    binding.list.setLayoutManager(gridLayoutManager);
                    binding.list.setAdapter(adapter);
                    binding.title.setVisibility(View.GONE);
                    binding.list.setVisibility(View.VISIBLE);
                }
            }

        }
            // Registered outside the storage and cursor checks, so the back image works even when
            // no query ran, and it takes the same ad-gated path as the system Back.
            binding.image.setOnClickListener(view -> onBackPressed());
    }
}
