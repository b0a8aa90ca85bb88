/*
 * Runs a screen that looks for smart TVs on the local network and lists them. onCreate picks a
 * light or dark theme from the "Theme" preference, builds the view binding from the inflated
 * layout, and sets up the list, the ad banner, the Wi-Fi and NSD system services, and a Wi-Fi
 * state receiver. It also posts a task to run 25 seconds later. The receiver is registered in
 * onResume and unregistered in onPause. onDestroy shuts down the static executor held by
 * QueryListener, and the back button goes through the interstitial ad gate.
 */
package com.aldenex.android.tvremote.remote.controller;

import app.billing.flow.TaskDispatcher;

import app.ads.InterstitialAdManager;
import app.ads.NativeAdManager;

import app.device.DeviceSessionHelper;

import app.remote.screens.LanguageAdapter;
import app.remote.screens.FoundDevice;
import app.remote.screens.QueryListener;
import app.remote.screens.SearchSmartTVClickListener;
import app.remote.screens.ServiceDiscoveryListener;

import bindings.SearchSmartTVBinding;

import app.base.NetworkStateReceiver;
import base.BaseActivity;

import prefs.PreferenceStore;

import tasks.StopSearchTask;

import android.content.Context;
import android.content.IntentFilter;
import android.net.nsd.NsdManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import androidx.viewbinding.ViewBindings;
import bindings.BannerAndExitBinding;

import java.util.HashSet;

public class SearchSmartTV extends BaseActivity {
    public static final int DEFAULT_STATE = 0;
    public SearchSmartTVBinding binding;
    public LanguageAdapter deviceAdapter;
    /**
     * Each resolved TV. The list shows a TV reported twice (same name and address) once.
     */
    public final HashSet<FoundDevice> foundDevices = new HashSet<>();
    /**
     * Obtained from the system in onCreate; stays null until then.
     */
    public NsdManager nsdManager;
    public PreferenceStore preferenceStore;
    // The same store, under the name the ad gate's callback reads.
    public PreferenceStore prefs;
    public DeviceSessionHelper helper;
    public ServiceDiscoveryListener discoveryListener;
    public WifiManager wifiManager;
    /**
     * Created once in onCreate, then registered and unregistered on every resume and pause.
     */
    public NetworkStateReceiver wifiStateReceiver;
    public boolean isSearching = false;
    public boolean isCancelled = false;

    @Override
    public final void onBackPressed() {
        // super.onBackPressed is never called, so the screen only closes if the ad gate's
        // callback does it.
        InterstitialAdManager.showAdIfNeeded(SearchSmartTV.this, false, new TaskDispatcher(this, 3));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferenceStore = new PreferenceStore(SearchSmartTV.this, 2);
        prefs = preferenceStore;
        helper = new DeviceSessionHelper(this);
        // The theme is set before the layout is inflated, so the views pick up its attributes. A
        // false "Theme" value gives the light theme.
        if (!preferenceStore.getBoolean("Theme")) {
            setTheme(R.style.ThemeLight);
            helper.setSystemBarColors(SearchSmartTV.this, "#444b5a", "#ffffff");
        } else {
            setTheme(R.style.ThemeDark);
            helper.setSystemBarColors(SearchSmartTV.this, "#444b5a", "#293242");
        }

        // Look up every view of the layout in order; the first missing one aborts
        View root = getLayoutInflater().inflate(2131623984, null, false);
        // Looked up only to confirm it exists; the result is not kept.
        requireView(root, 2131427402);
        RecyclerView recyclerView = (RecyclerView) requireView(root, 2131427420);
        ImageView firstImage = (ImageView) requireView(root, 2131427439);
        TextView textView = (TextView) requireView(root, 2131427486);
        requireView(root, 2131427715);
        requireView(root, 2131427716);
        Guideline firstGuideline = (Guideline) requireView(root, 2131427717);
        Guideline secondGuideline = (Guideline) requireView(root, 2131427718);
        Guideline thirdGuideline = (Guideline) requireView(root, 2131427719);
        Guideline fourthGuideline = (Guideline) requireView(root, 2131427720);
        requireView(root, 2131427721);
        // The panel gets its own binding, which the premium check below either hides or fills with
        // a native ad.
        BannerAndExitBinding mediaPanel = BannerAndExitBinding.bind(requireView(root, 2131427960));
        LottieAnimationView firstAnimation = (LottieAnimationView) requireView(root, 2131427985);
        ProgressBar progressBar = (ProgressBar) requireView(root, 2131428040);
        ImageView secondImage = (ImageView) requireView(root, 2131428055);
        RelativeLayout firstLayout = (RelativeLayout) requireView(root, 2131428071);
        RelativeLayout secondLayout = (RelativeLayout) requireView(root, 2131428078);
        RelativeLayout thirdLayout = (RelativeLayout) requireView(root, 2131428084);
        requireView(root, 2131428232);
        RelativeLayout fourthLayout = (RelativeLayout) requireView(root, 2131428248);
        requireView(root, 2131428288);
        LottieAnimationView secondAnimation = (LottieAnimationView) requireView(root, 2131428334);
        RelativeLayout rootLayout = (RelativeLayout) root;
        binding = new SearchSmartTVBinding(rootLayout, recyclerView, firstImage, textView,
                firstGuideline, secondGuideline, thirdGuideline, fourthGuideline,
                mediaPanel, firstAnimation, progressBar, secondImage,
                firstLayout, secondLayout, thirdLayout, fourthLayout, secondAnimation);
        setContentView(rootLayout);

        // Repeats the theme check so the search animation matches the chosen theme.
        if (!preferenceStore.getBoolean("Theme")) {
            ((LottieAnimationView) binding.loader).setAnimation(R.raw.search_light);
        } else {
            ((LottieAnimationView) binding.loader).setAnimation(R.raw.search_dark);
        }
        deviceAdapter = new LanguageAdapter(this, this, 0);
        binding.list.setLayoutManager(new LinearLayoutManager(this));
        binding.list.setAdapter(deviceAdapter);
        // Premium users get the banner container hidden, and no native ad is loaded for them.
        if (preferenceStore.getBoolean("IsPremium")) {
            ((RelativeLayout) binding.adBanner.b).setVisibility(View.GONE);
        } else {
            NativeAdManager.loadNativeAd(this, binding.adBanner);
        }
        wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
        nsdManager = (NsdManager) getSystemService(Context.NSD_SERVICE);
        wifiStateReceiver = new NetworkStateReceiver(this, 9);
        // Posted once to the main looper. The delay of 25000L ms means the task runs 25 seconds
        // after onCreate.
        new Handler(Looper.getMainLooper()).postDelayed(new StopSearchTask(this, 29), 25000L);

        // One listener class serves all three views, told apart by the index 0, 1 or 2.
        binding.icon.setOnClickListener(new SearchSmartTVClickListener(this, 0));
        binding.avatar.setOnClickListener(new SearchSmartTVClickListener(this, 1));
        binding.caption.setOnClickListener(new SearchSmartTVClickListener(this, 2));
    }

    /**
     * Returns the child with the given id, or throws NullPointerException. The message names the
     * resource as Android's getResourceName formats it, in package:type/entry form.
     */
    private static View requireView(View root, int id) {
        View found = ViewBindings.findChildViewById(root, id);
        if (found == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return found;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Registered again by onResume, so Wi-Fi events arrive once, and only while the screen is
        // shown.
        unregisterReceiver(wifiStateReceiver);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The executor is static, so it outlives this activity unless cleared here. shutdown()
        // refuses new tasks but lets submitted ones finish. Setting the field to null afterwards
        // means a later null check sees no executor rather than a shut-down one.
        if (QueryListener.executor != null && !QueryListener.executor.isShutdown()) {
            QueryListener.executor.shutdown();
            QueryListener.executor = null;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Listens for the system's Wi-Fi state change broadcast. The receiver is registered only
        // here, so it must be unregistered in onPause to stay balanced.
        registerReceiver(wifiStateReceiver, new IntentFilter("android.net.wifi.WIFI_STATE_CHANGED"));
    }
}
