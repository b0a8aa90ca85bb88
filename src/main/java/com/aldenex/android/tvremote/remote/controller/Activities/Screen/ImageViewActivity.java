/*
 * Shows the image paths collected by ImagesScreen in a swipeable ViewPager, opening at the index
 * given by the intent's "position" extra. The pager adapter is given the static
 * ImagesScreen.imagePaths list itself, so the pages follow whatever that screen last loaded. Theme
 * selection, the view checks and the icon animation follow the same pattern as the other viewer
 * screens. A back press goes through the interstitial manager.
 */
package com.aldenex.android.tvremote.remote.controller.Activities.Screen;

import app.device.DeviceSessionHelper;

import mirror.ImagePagerAdapter;
import mirror.ImageClickListener;

import app.ads.InterstitialAdManager;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import androidx.viewbinding.ViewBindings;
import listener.ScreenCallback;
import com.aldenex.android.tvremote.remote.controller.R;

import viewer.ViewerBinding;

import base.BaseActivity;

import prefs.PreferenceStore;

public class ImageViewActivity extends BaseActivity {
    public ViewerBinding binding;
    public int position;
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
        View view = getLayoutInflater().inflate(2131623968, null, false);
        // Same first-failure tracking as the other screens: missingId always holds the ID of the
        // lookup that is about to run.
        int missingId = 2131427439;
        ImageView backButton = (ImageView) ViewBindings.findChildViewById(view, 2131427439);
        if (backButton != null) {
            missingId = 2131428102;
            ImageView icon = (ImageView) ViewBindings.findChildViewById(view, 2131428102);
            if (icon != null) {
                missingId = 2131428248;
                RelativeLayout toolbar = (RelativeLayout) ViewBindings.findChildViewById(view, 2131428248);
                if (toolbar != null) {
                    missingId = 2131428320;
                    ViewPager pager = (ViewPager) ViewBindings.findChildViewById(view, 2131428320);
                    if (pager != null) {
                        // ViewerBinding is shared with VideoViewActivity; here its content slot
                        // holds a ViewPager, so content is cast to ViewPager below.
                        binding = new ViewerBinding((RelativeLayout) view, backButton, icon, toolbar, pager, 8);
                        setContentView(binding.getRoot());

                        // When the extra is absent, position is 0 and the first image is shown.
                        position = getIntent().getIntExtra("position", 0);
                        ImagePagerAdapter adapter = new ImagePagerAdapter();
                        adapter.context = ImageViewActivity.this;
                        // This assigns a reference to the static list, so the pages reflect the
                        // paths ImagesScreen stored there on its last onCreate.
                        adapter.items = ImagesScreen.imagePaths;
                        ((ViewPager) binding.content).setAdapter(adapter);
                        ((ViewPager) binding.content).setCurrentItem(position, true);
                        Animation fadeAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_icon_anim);
                        ((ImageView) binding.icon).startAnimation(fadeAnimation);

                        ((ImageView) binding.backButton).setOnClickListener(new ImageClickListener(this, 0));
                        ((ImageView) binding.icon).setOnClickListener(new ImageClickListener(this, 1));
                        return;
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onBackPressed() {
        // A back press shows an interstitial if the manager decides to, handing it a
        // ScreenCallback with index 25.
        InterstitialAdManager.showAdIfNeeded(this, false, new ScreenCallback(this, 25));
    }
}
