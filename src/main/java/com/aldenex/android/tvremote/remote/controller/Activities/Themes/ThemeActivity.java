/*
 * Offers ten fixed remote images as background choices, each previewed in its own thumbnail with
 * Glide and saved to preferences when its frame is tapped. onCreate applies the stored light or
 * dark theme, inflates the layout, then loads or hides the native ad depending on the premium flag
 * before starting the thumbnail loads. Back hands a TaskDispatcher of kind 4 to the interstitial
 * ad gate instead of closing, while a tapped frame writes its keys and calls finish directly. The
 * static superBackPressed and the private leaveScreen give that dispatcher a way to reach the
 * platform's back handling.
 */
package com.aldenex.android.tvremote.remote.controller.Activities.Themes;

import app.ads.InterstitialAdManager;
import app.ads.NativeAdManager;
import app.device.DeviceSessionHelper;

import com.bumptech.glide.load.MultiTransformation;

import android.os.Bundle;
import android.view.View;

import com.bumptech.glide.Glide;

import com.aldenex.android.tvremote.remote.controller.R;

import bindings.ThemeScreenBinding;

import base.BaseActivity;

import prefs.PreferenceStore;

import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import app.remote.click.TaskDispatcher;

public class ThemeActivity extends BaseActivity{
public ThemeScreenBinding binding;
    public DeviceSessionHelper themeHelper;
    public PreferenceStore prefs;
    @Override
    public final void onBackPressed() {

        // Unlike the video list, which passes a finish lambda, the step after the ad here is a
        // dispatcher object, so what happens after the ad depends on how TaskDispatcher handles
        // kind 4.
        InterstitialAdManager.showAdIfNeeded(this, false, new TaskDispatcher(this, 4));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs=new PreferenceStore(ThemeActivity.this,2);
        themeHelper=new DeviceSessionHelper(this);
        // Both branches pass the same first colour to setSystemBarColors and differ only in the
        // second, and both set the theme before the layout is inflated so the views pick it up.
        if(!prefs.getBoolean("Theme")){
            setTheme(R.style.Theme_Remote_Controller);
            themeHelper.setSystemBarColors(this, "#444b5a", "#ffffff");

        }
        else{
            setTheme(R.style.Theme_Remote_Controller_Dark);
            themeHelper.setSystemBarColors(this,"#444b5a", "#293242");
        }
         binding=ThemeScreenBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The ad decision comes before the thumbnail loads start, so premium users never have the
        // ad container shown.
        if (prefs.getBoolean("IsPremium")) {
            ((View) binding.nativeAdLayout.b).setVisibility(View.GONE);
        } else {
            NativeAdManager.loadNativeAd(this,binding.nativeAdLayout);
        }
        // Each preview loads the constant that the same frame's click handler stores, so the saved
        // background is the thumbnail the user tapped.
        Glide.with(this).load(ROSES_IMAGE).transform(new MultiTransformation<>(new CenterCrop(), new CenterInside())).into(binding.rosesImage);
        // Each load runs asynchronously from its URL into the matching image view; the
        // transformations apply in order, CenterCrop first scaling the image to fill the view and
        // cropping the overflow, then CenterInside.
        Glide.with(this).load(BEACH_IMAGE).transform(new MultiTransformation<>(new CenterCrop(), new CenterInside())).into(binding.beachImage);
        Glide.with(this).load(MOUNTAINS_IMAGE).transform(new MultiTransformation<>(new CenterCrop(), new CenterInside())).into(binding.mountainsImage);
        Glide.with(this).load(LAKE_IMAGE).transform(new MultiTransformation<>(new CenterCrop(), new CenterInside())).into(binding.lakeImage);
        Glide.with(this).load(MILKY_WAY_IMAGE).transform(new MultiTransformation<>(new CenterCrop(), new CenterInside())).into(binding.milkyWayImage);
        Glide.with(this).load(SUNSET_IMAGE).transform(new MultiTransformation<>(new CenterCrop(), new CenterInside())).into(binding.sunsetImage);
        Glide.with(this).load(GALAXY_IMAGE).transform(new MultiTransformation<>(new CenterCrop(), new CenterInside())).into(binding.galaxyImage);
        Glide.with(this).load(PORSCHE_IMAGE).transform(new MultiTransformation<>(new CenterCrop(), new CenterInside())).into(binding.porscheImage);
        Glide.with(this).load(SKY_IMAGE).transform(new MultiTransformation<>(new CenterCrop(), new CenterInside())).into(binding.skyImage);
        Glide.with(this).load(PARROT_IMAGE).transform(new MultiTransformation<>(new CenterCrop(), new CenterInside())).into(binding.parrotImage);
        // The back button calls the same overridden onBackPressed, so it goes through the ad gate
        // exactly like the system Back.
        binding.backButton.setOnClickListener(view -> onBackPressed());
        // Every frame stores the same BackgroundName, and only the link differs. The screen closes
        // straight away, bypassing the back-press ad path.
        // The remotes draw their background from "theme", so the link is stored there as well.
        binding.rosesFrame.setOnClickListener(view -> {
            // All three writes finish before the screen closes, and each replaces whatever value
            // the key held, so only the last tapped frame is remembered.
            prefs.putString("BackgroundName","Wallpaper");
            prefs.putString("BackgroundLink", ROSES_IMAGE);
            prefs.putString("theme", ROSES_IMAGE);

            finish();
        });
        binding.beachFrame.setOnClickListener(view -> {
            prefs.putString("BackgroundName","Wallpaper");
            prefs.putString("BackgroundLink", BEACH_IMAGE);
            prefs.putString("theme", BEACH_IMAGE);

            finish();
        });
        // Same three writes as the frames above, differing only in the constant; adding a new
        // frame means repeating all three keys, or the remotes and the saved link would disagree.
        binding.mountainsFrame.setOnClickListener(view -> {
            prefs.putString("BackgroundName","Wallpaper");
            prefs.putString("BackgroundLink", MOUNTAINS_IMAGE);
            prefs.putString("theme", MOUNTAINS_IMAGE);
            finish();
        });
        binding.lakeFrame.setOnClickListener(view -> {
            prefs.putString("BackgroundName","Wallpaper");
            prefs.putString("BackgroundLink", LAKE_IMAGE);
            prefs.putString("theme", LAKE_IMAGE);
            finish();
        });
        // The link stored under theme must match BackgroundLink, since the remotes read one key
        // and this screen writes both.
        binding.milkyWayFrame.setOnClickListener(view -> {
            prefs.putString("BackgroundName","Wallpaper");
            prefs.putString("BackgroundLink", MILKY_WAY_IMAGE);
            prefs.putString("theme", MILKY_WAY_IMAGE);
            finish();
        });
        binding.sunsetFrame.setOnClickListener(view -> {
            prefs.putString("BackgroundName","Wallpaper");
            prefs.putString("BackgroundLink", SUNSET_IMAGE);
            prefs.putString("theme", SUNSET_IMAGE);
            finish();
        });
        binding.galaxyFrame.setOnClickListener(view -> {
            prefs.putString("BackgroundName","Wallpaper");
            prefs.putString("BackgroundLink", GALAXY_IMAGE);
            prefs.putString("theme", GALAXY_IMAGE);
            finish();
        });
        binding.porscheFrame.setOnClickListener(view -> {
            prefs.putString("BackgroundName","Wallpaper");
            prefs.putString("BackgroundLink", PORSCHE_IMAGE);
            prefs.putString("theme", PORSCHE_IMAGE);
            finish();
        });
        binding.skyFrame.setOnClickListener(view -> {
            prefs.putString("BackgroundName","Wallpaper");
            prefs.putString("BackgroundLink", SKY_IMAGE);
            prefs.putString("theme", SKY_IMAGE);
            finish();
        });
        // The last frame follows the same pattern, so every one of the ten choices leaves the
        // preferences in the same shape.
        binding.parrotFrame.setOnClickListener(view -> {
            prefs.putString("BackgroundName","Wallpaper");
            prefs.putString("BackgroundLink", PARROT_IMAGE);
            prefs.putString("theme", PARROT_IMAGE);
            finish();
        });


    }

    /**
     * Each constant is both the Glide source for its thumbnail and the value saved on tap, so
     * changing one string changes the preview and the stored background together.
     */
    private static final String ROSES_IMAGE = "https://cdn.pixabay.com/photo/2016/08/03/14/24/roses-1566792_960_720.jpg";
    private static final String BEACH_IMAGE = "https://cdn.pixabay.com/photo/2017/10/10/07/48/beach-2836300_960_720.jpg";
    private static final String MOUNTAINS_IMAGE = "https://cdn.pixabay.com/photo/2015/04/23/22/01/mountains-736886_960_720.jpg";
    private static final String LAKE_IMAGE = "https://cdn.pixabay.com/photo/2016/09/19/22/46/lake-1681485_960_720.jpg";
    private static final String MILKY_WAY_IMAGE = "https://cdn.pixabay.com/photo/2019/10/04/18/36/milky-way-4526277_960_720.jpg";
    private static final String SUNSET_IMAGE = "https://cdn.pixabay.com/photo/2015/06/19/20/13/sunset-815270_960_720.jpg";
    private static final String GALAXY_IMAGE = "https://cdn.pixabay.com/photo/2018/08/15/13/10/galaxy-3608029_960_720.jpg";
    private static final String PORSCHE_IMAGE = "https://cdn.pixabay.com/photo/2016/11/22/23/44/porsche-1851246_960_720.jpg";
    private static final String SKY_IMAGE = "https://cdn.pixabay.com/photo/2022/09/10/15/13/sky-7445243_960_720.jpg";
    private static final String PARROT_IMAGE = "https://cdn.pixabay.com/photo/2021/05/08/17/05/parrot-6238905_960_720.jpg";

    /**
     * The platform's back, for the step the ad gate runs after Back (TaskDispatcher kind 4): this
     * class's own onBackPressed shows the ad.
     */
    public static void superBackPressed(ThemeActivity activity) {
        // Static so that code holding only an activity reference can trigger the back step; it can
        // call the private leaveScreen because both belong to this class.
        activity.leaveScreen();
    }

    private void leaveScreen() {
        // Only an instance method of this class can call super.onBackPressed, and calling
        // onBackPressed on the activity would run the override above and reach the ad gate again.
        super.onBackPressed();
    }
}
