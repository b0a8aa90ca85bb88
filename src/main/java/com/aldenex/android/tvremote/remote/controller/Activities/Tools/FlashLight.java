/*
 * A flashlight screen with two modes chosen by the stored phone preference: the camera torch when
 * false, a white screen when true. ivFlash and ivPhone switch modes and save the choice, marking
 * the chosen icon in yellow. btnFlash toggles whichever mode is saved, reading the preference on
 * every tap. torchOn tracks the torch together with the loading view, and onDestroy turns the
 * torch off if torchOn is still set. Back and the back icon both show an interstitial and then
 * return to Tools.
 */
package com.aldenex.android.tvremote.remote.controller.Activities.Tools;

import app.remote.screens.LanguageAdapter;

import android.content.Intent;
import android.graphics.Color;
import android.hardware.camera2.CameraAccessException;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.aldenex.android.tvremote.remote.controller.databinding.FlashLightBinding;
import com.aldenex.android.tvremote.remote.controller.tools.helpers.BannerAdListener;
import com.aldenex.android.tvremote.remote.controller.tools.helpers.FlashAvailability;
import prefs.PreferenceStore;
import com.aldenex.android.tvremote.remote.controller.utils.ads.InterstitialAds;
import com.aldenex.android.tvremote.remote.controller.utils.ads.InterstitialCallback;
import com.aldenex.smarttv.android.tvremote.remote.controller.R;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class FlashLight extends AppCompatActivity {

    /**
     * Supplies cameraManager and cameraId for setTorchMode and says whether a flash exists.
     */
    public FlashAvailability flashHelper;
    /**
     * Set true only inside the isFlashAvailable branch, so code that finds it true may call
     * setTorchMode. Each change in the click handlers also sets loading: visible when true, gone
     * when false.
     */
    public boolean torchOn = false;
    /**
     * Whether the screen is currently white in screen-light mode; ivFlash clears it.
     */
    public boolean phoneMode = false;
    public PreferenceStore preferences;
    public AdView bannerAd;
    public static final int ZERO = 0;

    public FlashLightBinding binding;

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called; the activity leaves only from onComplete, the same
        // path as the back icon.
        InterstitialAds.show(this, this, getResources().getString(R.string.android_interstitial_id), new InterstitialCallback() {
            @Override
            public void onComplete() {
                Intent intent = new Intent(FlashLight.this, Tools.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                finish();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Leaving the screen puts out a torch it left burning.
        if (torchOn) {
            // Cleared first, so the flag reads off even if setTorchMode throws; torchOn only
            // became true after an availability check, so none is needed here.
            torchOn = false;
            try {
                flashHelper.cameraManager.setTorchMode(flashHelper.cameraId, false);
            } catch (CameraAccessException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LanguageAdapter.restoreLanguage(this);
        preferences = new PreferenceStore(this, 2);

        final boolean theme = preferences.getBoolean("Theme");

        // Theme true selects Dark, false selects Light, set before the layout is inflated so the
        // views take that style.
        if (!theme)
            setTheme(R.style.Light);
        else
            setTheme(R.style.Dark);

        // Bind the layout's views; every one of them is required
        View view = getLayoutInflater().inflate(R.layout.activity_flash_light, null, false);
        ImageView back = view.findViewById(R.id.back);
        if (back == null)
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.back)));
        ConstraintLayout root = (ConstraintLayout) view;
        FrameLayout bannerFrag = view.findViewById(R.id.banner_frag);
        if (bannerFrag == null)
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.banner_frag)));
        ImageButton btnFlash = view.findViewById(R.id.btnFlash);
        if (btnFlash == null)
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.btnFlash)));
        ImageView ivFlash = view.findViewById(R.id.ivFlash);
        if (ivFlash == null)
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.ivFlash)));
        ImageView ivPhone = view.findViewById(R.id.ivPhone);
        if (ivPhone == null)
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.ivPhone)));
        RelativeLayout layout = view.findViewById(R.id.layout);
        if (layout == null)
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.layout)));
        TextView loading = view.findViewById(R.id.loading);
        if (loading == null)
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.loading)));
        TextView tv = view.findViewById(R.id.tv);
        if (tv == null)
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tv)));
        View divider = view.findViewById(R.id.view);
        if (divider == null)
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.view)));
        // The argument order must match FlashLightBinding's constructor; root fills two of its
        // slots.
        binding = new FlashLightBinding(root, back, root, bannerFrag, btnFlash, ivFlash, ivPhone, layout,
                loading, tv, divider);
        setContentView(root);

        // Created before the handlers below are attached; btnFlash, ivPhone and onDestroy read it.
        flashHelper = new FlashAvailability(this);

        binding.bannerFrag.post(new Runnable() {
            @Override
            public void run() {
                bannerAd = new AdView(FlashLight.this);
                AdRequest.Builder builder = new AdRequest.Builder();
                AdRequest adRequest = builder.build();
                // Adaptive banner width: the frame's width, or the screen width before layout
                DisplayMetrics metrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(metrics);
                float density = metrics.density;
                float adWidthPixels = binding.bannerFrag.getWidth();
                AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(FlashLight.this,
                        (int) ((adWidthPixels == 0.0F ? metrics.widthPixels : adWidthPixels) / density));
                bannerAd.setAdSize(adSize);
                bannerAd.setAdUnitId(getResources().getString(R.string.banner_id));
                bannerAd.loadAd(adRequest);
                bannerAd.setAdListener(new BannerAdListener(FlashLight.this));
            }
        });

        // The starting icons mark the saved mode: a yellow torch for torch mode, a yellow phone
        // for screen mode.
        if (!preferences.getBoolean("phone")) {
            binding.ivFlash.setImageResource(R.drawable.torch_yellow);
            binding.ivPhone.setImageResource(R.drawable.iphone);

        } else {
            binding.ivFlash.setImageResource(R.drawable.torch);
            binding.ivPhone.setImageResource(R.drawable.iphone_yellow);

        }

        binding.btnFlash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The mode is read from the preference at each tap, so a switch made through
                // ivFlash or ivPhone takes effect on the next press.
                if (!preferences.getBoolean("phone")) {

                    // Without a flash, a tap in torch mode does nothing.
                    if (flashHelper.isFlashAvailable()) {
                        if (!torchOn) {
                            binding.loading.setVisibility(View.VISIBLE);
                            torchOn = true;
                            try {
                                // The flag is flipped before this call. A CameraAccessException
                                // (the camera in use elsewhere) is logged and flips it back.
                                flashHelper.cameraManager.setTorchMode(flashHelper.cameraId, true);
                            } catch (CameraAccessException e) {
                                e.printStackTrace();
                                binding.loading.setVisibility(View.GONE);
                                torchOn = false;
                            }

                        } else {
                            // Turning off clears the flag and hides loading before the call.
                            binding.loading.setVisibility(View.GONE);
                            torchOn = false;
                            try {
                                flashHelper.cameraManager.setTorchMode(flashHelper.cameraId, false);
                            } catch (CameraAccessException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } else {
                    // Screen light: toggle the screen between white and its normal color
                    if (!phoneMode) {
                        phoneMode = true;
                        binding.ivPhone.setImageResource(R.drawable.iphone);
                        binding.background.setBackgroundColor(Color.parseColor("#ffffff"));
                    } else {
                        phoneMode = false;
                        binding.ivPhone.setImageResource(R.drawable.iphone_yellow);
                        binding.background.setBackgroundColor(Color.parseColor("#3949AB"));
                    }
                }
            }
        });


        binding.ivPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Switching to screen mode puts the torch out and clears torchOn, so onDestroy has
                // nothing left to turn off.
                binding.loading.setVisibility(View.GONE);
                torchOn = false;
                // Without a flash there is no torch to put out, and setTorchMode would throw.
                if (flashHelper.isFlashAvailable())
                try {
                    flashHelper.cameraManager.setTorchMode(flashHelper.cameraId, false);
                } catch (CameraAccessException e) {
                    e.printStackTrace();
                }
                binding.ivFlash.setImageResource(R.drawable.torch);
                binding.ivPhone.setImageResource(R.drawable.iphone_yellow);
                // Saved so that btnFlash and the next launch use screen mode.
                preferences.putBoolean("phone", true);
            }
        });

        binding.ivFlash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The icons and the preference change here, and a white screen returns to its
                // normal color. The torch stays off until the next tap on btnFlash.
                phoneMode = false;
                binding.background.setBackgroundColor(Color.parseColor("#3949AB"));
                binding.ivPhone.setImageResource(R.drawable.iphone);
                binding.ivFlash.setImageResource(R.drawable.torch_yellow);

                // Saved so that btnFlash and the next launch use torch mode.
                preferences.putBoolean("phone", false);
            }
        });

        binding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same path as onBackPressed: an interstitial first, then Tools.
                InterstitialAds.show(FlashLight.this, FlashLight.this, getResources().getString(R.string.android_interstitial_id), new InterstitialCallback() {
                    @Override
                    public void onComplete() {
                        Intent intent = new Intent(FlashLight.this, Tools.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                        finish();
                    }
                });
            }
        });
    }
}
