/*
 * Shows a full-screen player that plays the URI passed as the intent's "url" extra in a VideoView
 * with standard media controls, under a toolbar with a back button and a fading icon. onCreate
 * picks the theme from the stored "Theme" flag, checks that five views exist, builds the binding
 * from them and starts playback. onResume repeats the controller and playback setup from the saved
 * intent, so that field must be set in onCreate first. Clicks on the back button and the icon go
 * to one listener class, told apart by the index 0 or 1.
 */
package com.aldenex.android.tvremote.remote.controller.Activities.Screen;

import app.device.DeviceSessionHelper;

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

import com.airbnb.lottie.LottieAnimationView;
import androidx.viewbinding.ViewBindings;
import com.aldenex.android.tvremote.remote.controller.R;

import app.theme.ThemeDetailsBinding;

import base.BaseActivity;

import prefs.PreferenceStore;

import mirror.PlayerClickListener;

public class AudioPlayer extends BaseActivity {

    public ThemeDetailsBinding binding;
    public MediaController mediaController;
    public String audioUrl;

    /**
     * Kept from onCreate so that onResume can read the same "url" extra again; it stays null until
     * onCreate reaches the point where it is assigned.
     */
    public Intent intent;
    public DeviceSessionHelper themeHelper;
    public PreferenceStore prefs;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Preferences are read before anything is inflated because setTheme only affects views
        // created after it is called.
        prefs = new PreferenceStore(this, 2);
        themeHelper = new DeviceSessionHelper(this);
        // A true "Theme" flag selects the dark style; the last colour passed to setSystemBarColors
        // is the only other thing that differs between the two branches.
        boolean isNight = prefs.getBoolean("Theme");
        if (!isNight) {
            setTheme(R.style.AppTheme);
            themeHelper.setSystemBarColors(this, "#444b5a", "#ffffff");
        } else {
            setTheme(R.style.AppThemeDark);
            themeHelper.setSystemBarColors(this, "#444b5a", "#293242");

        }
        // Look up the required views; a missing one aborts with its resource name
        View view = getLayoutInflater().inflate(2131623964, null, false);
        // missingId is moved to the next ID before each lookup. When a lookup returns null,
        // missingId still names the view that failed, and the throw at the end reports that one.
        int missingId = 2131427439;
        ImageView backButton = (ImageView) ViewBindings.findChildViewById(view, 2131427439);
        if (backButton != null) {
            missingId = 2131428040;
            LottieAnimationView animationView = (LottieAnimationView) ViewBindings.findChildViewById(view, 2131428040);
            if (animationView != null) {
                missingId = 2131428102;
                ImageView icon = (ImageView) ViewBindings.findChildViewById(view, 2131428102);
                if (icon != null) {
                    missingId = 2131428248;
                    RelativeLayout toolbar = (RelativeLayout) ViewBindings.findChildViewById(view, 2131428248);
                    if (toolbar != null) {
                        missingId = 2131428314;
                        VideoView videoView = (VideoView) ViewBindings.findChildViewById(view, 2131428314);
                        if (videoView != null) {
                            binding = new ThemeDetailsBinding((RelativeLayout) view, backButton, animationView, icon,
                                    toolbar, videoView, 8);
                            setContentView(binding.getRoot());

                            // Load and start icon animation
                            Animation fadeAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_icon_anim);
                            ((ImageView) binding.icon).startAnimation(fadeAnimation);

                            intent = getIntent();
                            // Without a "url" extra no controller is attached and nothing plays,
                            // but the two click listeners below are still set.
                            if (intent.getStringExtra("url") != null) {
                                audioUrl = intent.getStringExtra("url");

                                // The controller is anchored to the VideoView so its playback
                                // controls are placed against the video area.
                                mediaController = new MediaController(this);
                                mediaController.setAnchorView((VideoView) binding.videoView);
                                ((VideoView) binding.videoView).setMediaController(mediaController);

                                ((VideoView) binding.videoView).setVideoURI(Uri.parse(audioUrl));
                                ((VideoView) binding.videoView).start();
                            }

                            ((ImageView) binding.backButton).setOnClickListener(new PlayerClickListener(this,0));
                            ((ImageView) binding.icon).setOnClickListener(new PlayerClickListener(this,1));
                            // Returning here skips the throw below, which is reached only when one
                            // of the nested lookups finds nothing.
                            return;
                        }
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
        // Android calls onResume right after onCreate on first launch and again on each return to
        // the foreground. Each time, a new controller is made and playback starts again from the
        // intent's URI.
        if (intent.getStringExtra("url") != null) {
            audioUrl = intent.getStringExtra("url");

            mediaController = new MediaController(this);
            mediaController.setAnchorView((VideoView) binding.videoView);
            ((VideoView) binding.videoView).setMediaController(mediaController);

            ((VideoView) binding.videoView).setVideoURI(Uri.parse(audioUrl));
            ((VideoView) binding.videoView).start();
        }
    }

    @Override
    public final void onBackPressed() {
        // The transition is set before finish so that closing uses the zoom animations. Unlike the
        // list screens, this back press does not go through the interstitial manager.
        overridePendingTransition(R.anim.zoom_in, R.anim.zoom_out);
        finish();

    }
}
