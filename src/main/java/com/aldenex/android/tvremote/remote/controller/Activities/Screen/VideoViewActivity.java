/*
 * Shows a full-screen player for the URI in the intent's "url" extra, using a VideoView with
 * standard media controls below a toolbar with a back button and a fading icon. onCreate chooses
 * the theme from the stored "Theme" flag, checks four views, builds a ViewerBinding and starts
 * playback if a URL is present. onResume runs the same controller and playback setup again from
 * the saved intent field, so onCreate must have assigned it first. Back goes through the
 * interstitial manager with a MultiTypeCallback carrying index 26.
 */
package com.aldenex.android.tvremote.remote.controller.Activities.Screen;

import app.device.DeviceSessionHelper;

import mirror.VideoClickListener;

import app.ads.InterstitialAdManager;
import app.services.MultiTypeCallback;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.viewbinding.ViewBindings;
import com.aldenex.android.tvremote.remote.controller.R;

import viewer.ViewerBinding;

import base.BaseActivity;

import prefs.PreferenceStore;

public class VideoViewActivity extends BaseActivity {
    public ViewerBinding binding;
    public MediaController mediaController;
    public String videoUrl;


    /**
     * Saved in onCreate and read again in onResume; it stays null until onCreate reaches its
     * assignment.
     */
    public Intent intent;
    public DeviceSessionHelper themeHelper;
    public PreferenceStore prefs;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = new PreferenceStore(this, 2);
        themeHelper = new DeviceSessionHelper(this);
        // A true "Theme" flag selects the dark style; the last colour passed to setSystemBarColors
        // is the only other thing that changes.
        boolean isNight = prefs.getBoolean("Theme");
        if (!isNight) {
            setTheme(R.style.AppTheme);
            themeHelper.setSystemBarColors(this, "#444b5a", "#ffffff");
        } else {
            setTheme(R.style.AppThemeDark);
            themeHelper.setSystemBarColors(this, "#444b5a", "#293242");

        }
        // Look up the required views; a missing one aborts with its resource name
        View view = getLayoutInflater().inflate(2131623994, null, false);
        // missingId always holds the ID of the lookup about to run, so the throw at the end names
        // the first view that was not found.
        int missingId = 2131427439;
        ImageView backButton = (ImageView) ViewBindings.findChildViewById(view, 2131427439);
        if (backButton != null) {
            missingId = 2131428102;
            ImageView icon = (ImageView) ViewBindings.findChildViewById(view, 2131428102);
            if (icon != null) {
                missingId = 2131428248;
                RelativeLayout toolbar = (RelativeLayout) ViewBindings.findChildViewById(view, 2131428248);
                if (toolbar != null) {
                    missingId = 2131428314;
                    VideoView videoView = (VideoView) ViewBindings.findChildViewById(view, 2131428314);
                    if (videoView != null) {
                        // The same binding class holds a ViewPager in ImageViewActivity; here its
                        // content slot holds the VideoView, which is why content is cast to
                        // VideoView below.
                        binding = new ViewerBinding((RelativeLayout) view, backButton, icon, toolbar, videoView, 10);
                        setContentView(binding.getRoot());

                        // The fade animation starts on the icon whether or not a video URL is
                        // present.
                        Animation fadeAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_icon_anim);
                        ((ImageView) binding.icon).startAnimation(fadeAnimation);

                        intent = getIntent();
                        // Without a "url" extra no controller is attached and nothing plays, but
                        // both click listeners are still set below.
                        if (intent.getStringExtra("url") != null) {
                            videoUrl = intent.getStringExtra("url");

                            mediaController = new MediaController(this);
                            // The controller is anchored to the VideoView so its playback controls
                            // are placed against the video area.
                            mediaController.setAnchorView((VideoView) binding.content);
                            ((VideoView) binding.content).setMediaController(mediaController);

                            ((VideoView) binding.content).setVideoURI(Uri.parse(videoUrl));
                            ((VideoView) binding.content).start();
                        }

                        ((ImageView) binding.backButton).setOnClickListener(new VideoClickListener(this,0));
                        ((ImageView) binding.icon).setOnClickListener(new VideoClickListener(this,1));
                        // Returning here skips the throw, which runs only when a nested lookup
                        // returns null.
                        return;
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Android calls onResume right after onCreate and again each time the activity returns to
        // the foreground. Each time, a fresh controller is attached and the video is loaded and
        // started again from the intent's URI.
        if (intent.getStringExtra("url") != null) {
            videoUrl = intent.getStringExtra("url");

            mediaController = new MediaController(this);
            mediaController.setAnchorView((VideoView) binding.content);
            ((VideoView) binding.content).setMediaController(mediaController);

            ((VideoView) binding.content).setVideoURI(Uri.parse(videoUrl));
            ((VideoView) binding.content).start();
        }
    }

    @Override
    public final void onBackPressed() {
        // Leaving goes through the interstitial manager, which receives a MultiTypeCallback with
        // index 26 as the step to run.
        InterstitialAdManager.showAdIfNeeded(this, false, new MultiTypeCallback(this, 26));
    }
}
