/*
 * Shows a single image, loaded with Glide from the "url" string extra of the launching intent,
 * under a themed layout with an adaptive banner ad. onCreate applies the saved theme, binds the
 * layout's views by hand, requests a native ad, schedules the banner setup for after layout, logs
 * a screen event and starts the image load. Both the system back action and the on-screen back
 * button lead to PrivateCamera and finish this activity; only the system back action goes through
 * an interstitial first.
 */
package com.aldenex.android.tvremote.remote.controller.Activities.Tools;

import app.remote.screens.LanguageAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.aldenex.android.tvremote.remote.controller.tools.helpers.BannerAdListener;
import com.aldenex.android.tvremote.remote.controller.databinding.ActivityImageViewBinding;
import com.aldenex.android.tvremote.remote.controller.utils.AnalyticsLogger;
import prefs.PreferenceStore;
import com.aldenex.android.tvremote.remote.controller.utils.ads.InterstitialAds;
import com.aldenex.android.tvremote.remote.controller.utils.ads.InterstitialCallback;
import com.aldenex.android.tvremote.remote.controller.utils.ads.NativeAdLoader;
import com.aldenex.smarttv.android.tvremote.remote.controller.R;

import androidx.appcompat.app.AppCompatActivity;

public class ImageViewScreen extends AppCompatActivity {
    public static final int NO_ID = 0;
    public ActivityImageViewBinding binding;
    public AnalyticsLogger analytics;
    public PreferenceStore preferences;
    public Intent launchIntent;
    /**
     * Filled from the intent's "url" extra in onCreate; stays null when that extra is absent.
     */
    public String imageUrl;
    /*BANNER AD*/

    public AdView adView;


    @Override
    public void onBackPressed() {
        // Navigation waits for InterstitialAds to report completion through onComplete, so this
        // activity stays open until then; the ad unit ID comes from the screen_inter string
        // resource.
        InterstitialAds.show(ImageViewScreen.this, ImageViewScreen.this, getResources().getString(R.string.screen_inter), new InterstitialCallback() {
            @Override
            public
            void onComplete() {
                Intent intent = new Intent(ImageViewScreen.this, PrivateCamera.class);
                startActivity(intent);
                // Called straight after startActivity so the slide animation applies to this
                // transition; finish removes this screen from the back stack so returning does not
                // reopen it.
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                finish();


            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LanguageAdapter.restoreLanguage(this);

        preferences = new PreferenceStore(this, 2);

        // The theme is chosen before the layout is inflated, because views take their styled
        // attributes at inflation; a false "Theme" flag gives Light, true gives Dark.
        if (!preferences.getBoolean("Theme")) {
            setTheme(com.aldenex.smarttv.android.tvremote.remote.controller.R.style.Light);

        } else {
            setTheme(com.aldenex.smarttv.android.tvremote.remote.controller.R.style.Dark);

        }
        // Inflated with no parent and not attached, so the root is handed to setContentView
        // directly once the binding is complete.
        View view = getLayoutInflater().inflate(R.layout.activity_image_view_screen, null, false);

        // Look up the layout's views; the first missing one is reported below
        int missingId = R.id.ad_line;
        LinearLayout adLine = (LinearLayout) view.findViewById(R.id.ad_line);
        if (adLine != null) {
            missingId = R.id.back;
            ImageView back = (ImageView) view.findViewById(R.id.back);
            if (back != null) {
                missingId = R.id.banner_frag;
                FrameLayout bannerFrag = (FrameLayout) view.findViewById(R.id.banner_frag);
                if (bannerFrag != null) {
                    missingId = R.id.image;
                    ImageView image = (ImageView) view.findViewById(R.id.image);
                    if (image != null) {
                        missingId = R.id.lin;
                        LinearLayout lin = (LinearLayout) view.findViewById(R.id.lin);
                        if (lin != null) {
                            missingId = R.id.loading;
                            TextView loading = (TextView) view.findViewById(R.id.loading);
                            if (loading != null) {
                                missingId = R.id.relative;
                                RelativeLayout relative = (RelativeLayout) view.findViewById(R.id.relative);
                                if (relative != null) {
                                    // The binding is built only when every lookup succeeded, and
                                    // the root view must be a RelativeLayout for this cast to
                                    // hold.
                                    binding = new ActivityImageViewBinding((RelativeLayout) view, adLine, back,
                                            bannerFrag, image, lin, loading, relative);
                                }
                            }
                        }
                    }
                }
            }
        }
        if (binding == null) {
            // missingId still names the lookup that failed, e.g. the resource name of R.id.back
            // when only that view is absent, so the crash message points at the layout problem.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        }
        setContentView(view);

        NativeAdLoader.getInstance().load(ImageViewScreen.this, false, getResources().getString(R.string.theme_native_id));

        //BANNER AD

        binding.bannerFrag.post(new Runnable() {
            @Override
            public
            void run() {
                // Posted to the banner container so this runs after it has been laid out and
                // getWidth can return a measured size.
                adView = new AdView(ImageViewScreen.this);
                AdRequest adRequest = new AdRequest.Builder().build();

                DisplayMetrics outMetrics = new DisplayMetrics();
                ImageViewScreen.this.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);

                float density = outMetrics.density;
                float adWidthPixels = binding.bannerFrag.getWidth();

                // A width of zero means the container was not measured yet; the full screen width
                // in pixels is used instead.
                if (adWidthPixels == 0) {
                    adWidthPixels = outMetrics.widthPixels;
                }

                // Pixels are converted to density-independent units and truncated, e.g. 1080 px at
                // density 2.75 gives 392.7, so 392 dp is passed to the adaptive size calculation.
                int adWidth = (int) (adWidthPixels / density);
                AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(ImageViewScreen.this, adWidth);

                adView.setAdSize(adSize);
                adView.setAdUnitId(getResources().getString(R.string.banner_id));

                adView.loadAd(adRequest);

                adView.setAdListener(new BannerAdListener(ImageViewScreen.this));




            }
        });


        analytics = new AnalyticsLogger(ImageViewScreen.this);
        // Runs on every onCreate, so a recreated activity logs the event again.
        analytics.logEvent("Screen_Viewer_Displayed", ImageViewScreen.this);

        launchIntent = getIntent();

        if (launchIntent.getStringExtra("url") != null){
            imageUrl = launchIntent.getStringExtra("url");
            // The image view is made visible only when a URL was supplied.
            binding.image.setVisibility(View.VISIBLE);
        }


        // Glide ties the request to this activity's lifecycle and loads asynchronously into the
        // image view.
        Glide.with(ImageViewScreen.this).load(imageUrl).into(binding.image);


        binding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public
            void onClick(View view) {

                // Unlike onBackPressed, this path navigates at once without an interstitial.
                Intent intent = new Intent(ImageViewScreen.this, PrivateCamera.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                finish();

            }
        });



    }
}
