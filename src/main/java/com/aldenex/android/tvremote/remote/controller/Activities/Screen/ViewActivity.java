/*
 * Displays one image or video, whose kind and address come from the launching Intent's "type" and
 * "url" extras, alongside a banner ad and a native ad. onCreate restores the saved language and
 * theme, then binds the layout's views, throwing on the first one missing. setUpScreen then loads
 * the ads, logs a display event, shows either the image or the video view, and wires the back and
 * cast buttons. The on-screen back button goes straight to ScreenMirror, while system back goes
 * there only after the interstitial completes. onResume restarts the video when the type is
 * "video".
 */
package com.aldenex.android.tvremote.remote.controller.Activities.Screen;

import app.remote.screens.LanguageAdapter;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.aldenex.smarttv.android.tvremote.remote.controller.R;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.bumptech.glide.Glide;
import com.aldenex.android.tvremote.remote.controller.callbacks.ads.AdViewListener;
import com.aldenex.android.tvremote.remote.controller.utils.AnalyticsLogger;
import prefs.PreferenceStore;
import com.aldenex.android.tvremote.remote.controller.utils.ads.InterstitialAds;
import com.aldenex.android.tvremote.remote.controller.utils.ads.InterstitialCallback;
import com.aldenex.android.tvremote.remote.controller.utils.ads.NativeAdLoader;
import com.aldenex.android.tvremote.remote.controller.databinding.ActivityViewBinding;

public class ViewActivity extends AppCompatActivity {
    public ActivityViewBinding binding;
    /**
     * Set in setUpScreen during onCreate and read again in onResume, which the lifecycle always
     * runs after onCreate.
     */
    public Intent intent;
    public MediaController mediaController;
    public AdView adView;
    public AnalyticsLogger tracker;
    public PreferenceStore themePrefs;
    /**
     * Holds the "url" extra, which both the video view and Glide load.
     */
    public String mediaUrl;
    public static final int requestCode = 0;

    /**
     * ScreenMirror is opened and this screen finished only inside onComplete. If that callback
     * never fires, the user stays here.
     */
    @Override
    public void onBackPressed() {
        InterstitialAds.show(ViewActivity.this, ViewActivity.this,
                getResources().getString(R.string.screen_inter),
                new InterstitialCallback() {
                    @Override
                    public void onComplete() {
                        Intent intent = new Intent(ViewActivity.this, ScreenMirror.class);
                        startActivity(intent);
                        // The left-in and right-out slide makes the move to ScreenMirror look like
                        // going back.
                        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                        finish();
                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before the theme and the inflation, so whatever it changes applies to the views
        // created below.
        LanguageAdapter.restoreLanguage(this);

        themePrefs = new PreferenceStore(this, 2);
        if (!themePrefs.getBoolean("Theme")) {
            setTheme(R.style.Light);
        } else {
            setTheme(R.style.Dark);
        }

        View view = getLayoutInflater().inflate(R.layout.activity_view, null, false);
        // missingId is advanced before each lookup, so the throw at the end names exactly the
        // first view that came back null.
        int missingId = R.id.ad_line;
        LinearLayout adLine = view.findViewById(R.id.ad_line);
        if (adLine != null) {
            missingId = R.id.back;
            ImageView back = view.findViewById(R.id.back);
            if (back != null) {
                missingId = R.id.banner_frag;
                FrameLayout bannerFrag = view.findViewById(R.id.banner_frag);
                if (bannerFrag != null) {
                    missingId = R.id.image;
                    ImageView image = view.findViewById(R.id.image);
                    if (image != null) {
                        missingId = R.id.lin;
                        LinearLayout lin = view.findViewById(R.id.lin);
                        if (lin != null) {
                            missingId = R.id.loading;
                            TextView loading = view.findViewById(R.id.loading);
                            if (loading != null) {
                                missingId = R.id.relative;
                                RelativeLayout relative = view.findViewById(R.id.relative);
                                if (relative != null) {
                                    missingId = R.id.screen;
                                    RelativeLayout screen = view.findViewById(R.id.screen);
                                    if (screen != null) {
                                        missingId = R.id.search_icon5;
                                        ImageView searchIcon5 = view.findViewById(R.id.search_icon5);
                                        if (searchIcon5 != null) {
                                            missingId = R.id.video;
                                            VideoView video = view.findViewById(R.id.video);
                                            if (video != null) {
                                                // The inflated root is used as the content view,
                                                // which assumes the layout's root is a
                                                // RelativeLayout.
                                                RelativeLayout root = (RelativeLayout) view;
                                                binding = new ActivityViewBinding(root, adLine, back, bannerFrag,
                                                        image, lin, loading, relative, screen, searchIcon5, video);
                                                setContentView(root);
                                                // Called only after binding is assigned, because
                                                // everything in setUpScreen reads its fields.
                                                setUpScreen();
                                                return;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // A view the layout must contain was not found
        throw new NullPointerException("Missing required view with ID: "
                .concat(view.getResources().getResourceName(missingId)));
    }

    private void setUpScreen() {
        NativeAdLoader.getInstance().load(ViewActivity.this, false,
                getResources().getString(R.string.theme_native_id));

        // Posting defers the banner setup until the frame has been laid out, so getWidth usually
        // returns a real width.
        binding.bannerFrag.post(new Runnable() {
            @Override
            public void run() {
                adView = new AdView(ViewActivity.this);

                AdRequest.Builder builder = new AdRequest.Builder();
                AdRequest adRequest = builder.build();

                DisplayMetrics displayMetrics = new DisplayMetrics();
                getWindowManager()
                        .getDefaultDisplay()
                        .getMetrics(displayMetrics);
                float density = displayMetrics.density;
                float adWidthPx = binding.bannerFrag.getWidth();

                int adWidth;
                if (adWidthPx == 0) {
                    // If the ad hasn't been laid out, default to the full screen width.
                    adWidth = displayMetrics.widthPixels;
                } else {
                    adWidth = (int) adWidthPx;
                }

                // Truncates pixels to dp. For example, a 1080 px frame at density 2.75 gives
                // 392.7, which becomes 392 dp.
                int adWidthInDp = (int) (adWidth / density);

                // The banner height is chosen by the ad library from this dp width and the current
                // orientation.
                AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(ViewActivity.this, adWidthInDp);
                adView.setAdSize(adSize);


                adView.setAdUnitId(getResources().getString(R.string.banner_id));
                adView.loadAd(adRequest);
                adView.setAdListener(new AdViewListener(ViewActivity.this));
            }


        });

        // Logs one event each time the screen is set up.
        tracker = new AnalyticsLogger(this);
        tracker.logEvent("Screen_Viewer_Displayed", this);

        intent = getIntent();

        // Only the exact value "image" selects the image view; any other type shows the video
        // view.
        if (intent.getStringExtra("type").equals("image")) {

            mediaUrl = intent.getStringExtra("url");
            binding.video.setVisibility(View.GONE);
            binding.image.setVisibility(View.VISIBLE);
        } else {
            mediaUrl = intent.getStringExtra("url");
            binding.video.setVisibility(View.VISIBLE);
            binding.image.setVisibility(View.GONE);
        }

        // Both views receive mediaUrl whatever the type: the video view starts playback and Glide
        // loads into the image view. Only their visibility decides which one the user sees.
        mediaController = new MediaController(ViewActivity.this);
        mediaController.setAnchorView(binding.video);
        binding.video.setMediaController(mediaController);
        binding.video.setVideoURI(Uri.parse(mediaUrl));
        binding.video.start();
        Glide.with(this).load(mediaUrl).into(binding.image);

        // Unlike system back, this path shows no interstitial before leaving.
        binding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ViewActivity.this, ScreenMirror.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                finish();
            }
        });

        // Try the known screen-cast settings screens one after another
        binding.castButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fallbacks nest, so each later screen is tried only when starting the one
                // before it throws. The first attempt catches only ActivityNotFoundException, and
                // the later ones catch any Exception. If all four fail, the click has no visible
                // effect.
                try {
                    Intent intent = new Intent("android.settings.WIFI_DISPLAY_SETTINGS");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                    try {
                        Intent intent = new Intent("com.samsung.wfd.LAUNCH_WFD_PICKER_DLG");
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } catch (Exception ignored) {
                        try {
                            // Targets a settings activity by explicit package and class name
                            // instead of by action.
                            Intent intent = new Intent(Intent.ACTION_MAIN);
                            ComponentName cn = new ComponentName("com.android.settings",
                                    "com.android.settings.SettingsMiracastSettingsActivity");
                            intent.setComponent(cn);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        } catch (Exception ignored1) {
                            try {
                                Intent intent = new Intent("android.settings.CAST_SETTINGS");
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            } catch (Exception ignored2) {
                            }
                        }
                    }
                }
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs right after onCreate as well, so on first launch the video's controller and URI are
        // set a second time and playback restarts. A type of "image", or any value other than
        // "video", is left untouched.
        if (intent.getStringExtra("type").equals("video")) {
            mediaUrl = intent.getStringExtra("url");
            binding.video.setVisibility(View.VISIBLE);
            binding.image.setVisibility(View.GONE);
            mediaController = new MediaController(ViewActivity.this);
            mediaController.setAnchorView(binding.video);
            binding.video.setMediaController(mediaController);
            binding.video.setVideoURI(Uri.parse(mediaUrl));
            binding.video.start();
        }

    }
}
