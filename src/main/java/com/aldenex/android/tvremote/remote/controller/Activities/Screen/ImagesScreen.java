/*
 * Collects the file paths of all images in the MediaStore, newest first, and shows them in a
 * three-column grid, with a native ad banner hidden for premium users. The paths are kept in the
 * static imagePaths list, which is emptied and refilled on each onCreate and read directly by
 * ImageViewActivity's pager. onCreate sets the theme, checks six views and builds the binding,
 * then queries and fills the list. If storage is not mounted or the cursor is null, the list stays
 * empty and the visibility of the grid and message is left as laid out.
 */
package com.aldenex.android.tvremote.remote.controller.Activities.Screen;

import app.device.DeviceSessionHelper;

import adapters.DeviceListAdapter;

import app.ads.InterstitialAdManager;
import app.ads.NativeAdManager;

import android.database.Cursor;
import android.os.Bundle;
import android.os.Environment;
import android.provider.BaseColumns;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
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

public class ImagesScreen extends BaseActivity {
    /**
     * Static, so it outlives this activity and is shared with ImageViewActivity; only onCreate
     * here changes it.
     */
    public  static final ArrayList<String> imagePaths = new ArrayList<String>();
    public MediaListBinding binding;
    public DeviceListAdapter adapter;
    public DeviceSessionHelper themeHelper;
    public PreferenceStore prefs;



    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
        View view = getLayoutInflater().inflate(2131623969, null, false);
        int missingId = 2131427402;
        if ((RelativeLayout) ViewBindings.findChildViewById(view, 2131427402) != null) {
            missingId = 2131427439;
            ImageView backButton = (ImageView) ViewBindings.findChildViewById(view, 2131427439);
            if (backButton != null) {
                missingId = 2131427960;
                View adView = ViewBindings.findChildViewById(view, 2131427960);
                if (adView != null) {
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
                                // Same binding class as AudioScreen. The trailing argument is 1
                                // here and 0 there, and the adapter below follows the same split.
                                binding = new MediaListBinding(root, backButton, adBinding, recyclerView, title, 1);
                                setContentView(root);

                                adapter = new DeviceListAdapter(this,this,1);
                                final ArrayList<String> pictures = imagePaths;
                                // Clearing first stops paths from an earlier visit from appearing
                                // twice when the screen is opened again.
                                pictures.clear();

                                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                                    // _ID is requested along with DATA, and the query sorts on it,
                                    // while only DATA is read in the loop.
                                    final String[] columns = {MediaStore.Images.Media.DATA, BaseColumns._ID};
                                    final String orderBy = MediaStore.Images.Media._ID;
                                    Cursor imagePathCursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null, orderBy);
                                    if (imagePathCursor != null) {
                                        // Rows are visited by position from 0 to size - 1. An
                                        // empty table gives size 0, the loop is skipped and the
                                        // empty-message branch below runs.
                                        int size = imagePathCursor.getCount();
                                        for (int i = 0; i < size; i++) {
                                            imagePathCursor.moveToPosition(i);
                                            int dataColumnIndex = imagePathCursor.getColumnIndex(MediaStore.Images.Media.DATA);
                                            pictures.add(imagePathCursor.getString(dataColumnIndex));
                                        }
                                        // The _ID-ascending order is reversed so the highest IDs
                                        // come first: paths for IDs 2, 5 and 8 are stored as 8, 5,
                                        // 2. ImageViewActivity pages in this same order.
                                        Collections.reverse(pictures);
                                        imagePathCursor.close();
                                        // Three images per row.
                                        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);

                                        // Premium users get the banner view hidden and no ad
                                        // request; others get a native ad loaded into the nested
                                        // binding.
                                        if (prefs.getBoolean("IsPremium")) {
                                            ((RelativeLayout) binding.adBanner.b).setVisibility(View.GONE);
                                        } else {
                                            NativeAdManager.loadNativeAd(this, binding.adBanner);
                                        }

                                        // An empty list hides the grid and shows the title text in
                                        // its place. The layout manager and adapter are attached
                                        // only when there is something to show.
                                        if (pictures.isEmpty()) {
                                            binding.list.setVisibility(View.GONE);
                                            binding.title.setVisibility(View.VISIBLE);
                                        } else {
                                            adapter.submitList(pictures);
                                            binding.list.setLayoutManager(layoutManager);
                                            binding.list.setAdapter(adapter);
                                            binding.title.setVisibility(View.GONE);
                                            binding.list.setVisibility(View.VISIBLE);
                                        }
                                    }
                                }
                                // The back image is wired on every successful inflation, whether
                                // or not the query ran.
                                binding.image.setOnClickListener(new BackClickListener(this,8));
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
        // Back goes through the interstitial manager with an ActionRunnable carrying index 19 as
        // the continuation.
        InterstitialAdManager.showAdIfNeeded(this, false, new ActionRunnable(this, 19));
    }
}
