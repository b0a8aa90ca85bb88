/*
 * Shows a tools menu whose theme comes from a stored flag, with a banner ad sized to its
 * container, and sends each tile to another screen. Before inflating, onCreate sets the theme and
 * runs AppUtils.setupActivity. It then checks that every required view exists, wires them into a
 * ToolsBinding, and defers building the banner until the banner frame has been laid out. The back
 * button, the system back press and each tile except lock all go through InterstitialAds.show with
 * the same ad unit. Each one starts its target and finishes this activity only inside onComplete,
 * so nothing navigates until that callback fires.
 */
package com.aldenex.android.tvremote.remote.controller.Activities.Tools;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.aldenex.android.tvremote.remote.controller.Activities.FeaturesActivity;
import com.aldenex.android.tvremote.remote.controller.Activities.Screen.ScreenMirror;
import com.aldenex.android.tvremote.remote.controller.Activities.ai.AIChat;
import com.aldenex.android.tvremote.remote.controller.tools.helpers.BannerAdListener;
import com.aldenex.android.tvremote.remote.controller.databinding.ToolsBinding;
import com.aldenex.android.tvremote.remote.controller.utils.AppUtils;
import prefs.PreferenceStore;
import com.aldenex.android.tvremote.remote.controller.utils.ads.InterstitialAds;
import com.aldenex.android.tvremote.remote.controller.utils.ads.InterstitialCallback;
import com.aldenex.android.tvremote.remote.controller.utils.ads.NativeAdLoader;
import com.aldenex.smarttv.android.tvremote.remote.controller.R;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class Tools extends AppCompatActivity {

    /**
     * Built by hand in onCreate from the inflated root, so it is null until onCreate has passed
     * the view checks.
     */
    public ToolsBinding binding;
    /**
     * Read only for the "Theme" flag in onCreate.
     */
    public PreferenceStore prefs;
    public static final int DEFAULT_VALUE = 0;
    /**
     * Assigned only when the runnable posted to the banner frame runs, so it stays null for the
     * rest of onCreate.
     */
    public AdView adView;

    @Override
    public void onBackPressed() {
        InterstitialAds.show(this, Tools.this, getResources().getString(R.string.feature_inter), new InterstitialCallback() {
            @Override
            public void onComplete() {
                Intent intent = new Intent(Tools.this, FeaturesActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                finish();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs=new PreferenceStore(this, 2);
        // A false result selects Light and a true one selects Dark. This must run before
        // setupActivity and inflation, because views inflated earlier would not take the theme.
        if(!prefs.getBoolean("Theme"))
        {
            setTheme(R.style.Light);
        }
        else {
            setTheme(R.style.Dark);
        }
        AppUtils.setupActivity(this);

        // Inflate the layout and fail with the name of the first view that is missing
        View root = getLayoutInflater().inflate(R.layout.activity_tools, null, false);
        // These IDs must match the views passed to ToolsBinding below. Checking them first turns a
        // missing view into an exception naming its resource, rather than a null field that fails
        // later.
        int[] requiredIds = {
                R.id.ad_line, R.id.ai, R.id.back, R.id.banner_frag, R.id.bottomLay,
                R.id.camera, R.id.flash, R.id.lin, R.id.linear, R.id.loading,
                R.id.lock, R.id.lockImage, R.id.magnifier, R.id.relative, R.id.remote,
                R.id.screen, R.id.tools
        };
        for (int id : requiredIds) {
            if (root.findViewById(id) == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
            }
        }
        // Arguments are positional, so their order must follow the ToolsBinding constructor. Each
        // cast fails with a ClassCastException if the layout declares that ID on a different view
        // type.
        binding = new ToolsBinding((RelativeLayout) root,
                (LinearLayout) root.findViewById(R.id.ad_line),
                (LinearLayout) root.findViewById(R.id.ai),
                (ImageView) root.findViewById(R.id.back),
                (FrameLayout) root.findViewById(R.id.banner_frag),
                (LinearLayout) root.findViewById(R.id.bottomLay),
                (LinearLayout) root.findViewById(R.id.camera),
                (LinearLayout) root.findViewById(R.id.flash),
                (LinearLayout) root.findViewById(R.id.lin),
                (LinearLayout) root.findViewById(R.id.linear),
                (TextView) root.findViewById(R.id.loading),
                (RelativeLayout) root.findViewById(R.id.lock),
                (ImageView) root.findViewById(R.id.lockImage),
                (LinearLayout) root.findViewById(R.id.magnifier),
                (RelativeLayout) root.findViewById(R.id.relative),
                (LinearLayout) root.findViewById(R.id.remote),
                (LinearLayout) root.findViewById(R.id.screen),
                (LinearLayout) root.findViewById(R.id.tools));
        setContentView(root);

        // Posting defers this until the frame has been attached and measured, so getWidth can
        // return its real width instead of 0.
        binding.bannerFrag.post(new Runnable() {
            @Override
            public void run() {
                adView = new AdView(Tools.this);
                AdRequest adRequest = new AdRequest.Builder().build();
                Display display = getWindowManager().getDefaultDisplay();
                DisplayMetrics outMetrics = new DisplayMetrics();
                display.getMetrics(outMetrics);

                float density = outMetrics.density;

                float adWidthPixels = binding.bannerFrag.getWidth();

                // If the frame still reports 0 width, the full screen width is used so the banner
                // request still gets a usable size.
                if (adWidthPixels == 0) {
                    adWidthPixels = outMetrics.widthPixels;
                }

                // Adaptive sizes take width in dp, so pixels are divided by density. For example,
                // 1080 px at density 2.75 gives 392.7, truncated to 392 dp.
                int adWidth = (int) (adWidthPixels / density);
                // The banner height is chosen by the ad library from this dp width for the current
                // orientation, so the frame's height follows the returned size.
                AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(Tools.this, adWidth);
                adView.setAdSize(adSize);
                adView.setAdUnitId(getResources().getString(R.string.banner_id));
                adView.loadAd(adRequest);
                adView.setAdListener(new BannerAdListener(Tools.this));
            }
        });
        // Starts loading a native ad through the shared NativeAdLoader instance with the native_id
        // unit. The load is not tied to the banner above.
        NativeAdLoader.getInstance().load(this, false, getResources().getString(R.string.native_id));


        // Same flow as onBackPressed: show the interstitial, then return to FeaturesActivity with
        // slide-from-left animations.
        binding.back.setOnClickListener(v -> InterstitialAds.show(this, Tools.this, getResources().getString(R.string.feature_inter), new InterstitialCallback() {
            @Override
            public void onComplete() {
                Intent intent = new Intent(Tools.this, FeaturesActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                finish();
            }
        }));
        // The only tile that skips the interstitial and opens nothing; it just shows a toast.
        binding.lock.setOnClickListener(v -> Toast.makeText(Tools.this, "Coming Soon!", Toast.LENGTH_SHORT).show());
        // Leads to the same FeaturesActivity route and animations as the back button.
        binding.remote.setOnClickListener(v -> InterstitialAds.show(this, Tools.this, getResources().getString(R.string.feature_inter), new InterstitialCallback() {
            @Override
            public void onComplete() {
                Intent intent = new Intent(Tools.this, FeaturesActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                finish();
            }
        }));

        binding.ai.setOnClickListener(v -> InterstitialAds.show(this, Tools.this, getResources().getString(R.string.feature_inter), new InterstitialCallback() {
            @Override
            public void onComplete() {
                // The only destination that is given an extra, so AIChat receives "Tools" under
                // the "path" key.
                Intent intent = new Intent(Tools.this, AIChat.class).putExtra("path","Tools");
                startActivity(intent);
                // Forward destinations use slide-in-right and slide-out-left. Routes to
                // FeaturesActivity use the reverse pair.
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                finish();
            }
        }));
        binding.camera.setOnClickListener(v -> InterstitialAds.show(this, Tools.this, getResources().getString(R.string.feature_inter), new InterstitialCallback() {
            @Override
            public void onComplete() {
                // Each target here is finished-into rather than stacked, so this menu is not left
                // on the back stack behind it.
                Intent intent = new Intent(Tools.this, PrivateCamera.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                finish();
            }
        }));
        binding.flash.setOnClickListener(v -> InterstitialAds.show(this, Tools.this, getResources().getString(R.string.feature_inter), new InterstitialCallback() {
            @Override
            public void onComplete() {
                Intent intent = new Intent(Tools.this, FlashLight.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                finish();
            }
        }));
        binding.magnifier.setOnClickListener(v -> InterstitialAds.show(this, Tools.this, getResources().getString(R.string.feature_inter), new InterstitialCallback() {
            @Override
            public void onComplete() {
                Intent intent = new Intent(Tools.this, Magnifier.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                finish();
            }
        }));
        binding.screen.setOnClickListener(v -> InterstitialAds.show(this, Tools.this, getResources().getString(R.string.feature_inter), new InterstitialCallback() {
            @Override
            public void onComplete() {
                // Unlike the other forward tiles, ScreenMirror opens with the slide-in-left and
                // slide-out-right pair used for the routes back to FeaturesActivity.
                Intent intent = new Intent(Tools.this, ScreenMirror.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                finish();
            }
        }));
    }
}
