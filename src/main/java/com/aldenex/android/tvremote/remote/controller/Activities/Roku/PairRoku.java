/*
 * Runs the Roku pairing screen, showing the current Wi-Fi SSID, a loading animation matched to the
 * theme and, for non-premium users, a native ad. onCreate applies theme and language, verifies
 * that the layout holds every view the binding needs, then wires two click listeners. onResume
 * posts a PairRokuRunnable one second later on handler, and onPause clears everything queued on
 * it. startPairing runs a PairingRequest on a background scheduler and delivers the outcome to a
 * ResultConsumer on the main thread, keeping the subscription in disposables so onDestroy can
 * dispose it.
 */
package com.aldenex.android.tvremote.remote.controller.Activities.Roku;

import app.callbacks.ResultConsumer;

import app.device.DeviceSessionHelper;
import app.imageloader.DeviceInfo;
import app.imageloader.PairingRequest;
import app.remote.screens.LanguageAdapter;
import app.roku.ui.PairRokuClickListener;
import app.roku.ui.PairRokuRunnable;
import app.ads.InterstitialAdManager;
import app.ads.NativeAdManager;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;

import com.airbnb.lottie.LottieAnimationView;
import androidx.viewbinding.ViewBindings;
import bindings.BannerAndExitBinding;
import listener.ScreenCallback;

import bindings.PairRokuBinding;

import app.scheduling.TaskScheduler;

import app.mainthread.MainSchedulers;

import base.BaseActivity;

import prefs.PreferenceStore;

import app.disposables.DisposableGroup;

import app.checks.Checks;

import app.observers.CallbackObserver;

import app.streams.CreateStream;

import app.streams.SubscribeOnStream;

import app.reactive.Stream;

import app.schedulers.BackgroundSchedulers;

public class PairRoku extends BaseActivity {

    /**
     * Set by getCurrentSSID from the active network's type; it keeps its previous value when there
     * is no active network.
     */
    public boolean onWifi;

    // Views
    public PairRokuBinding binding;
    public TextView selectedDeviceRow;

    // Helpers & state
    public DeviceSessionHelper themeHelper;
    public PreferenceStore prefs;
    /**
     * Created in onCreate and used by onResume and onPause; because onPause removes all of its
     * callbacks and messages, posted work does not carry on while the screen is paused.
     */
    public Handler handler;

    // Shared device reference
    public static DeviceInfo deviceInfo;

    /**
     * Holds the observers added by startPairing until onDestroy disposes them as a group.
     */
    public final DisposableGroup disposables = new DisposableGroup(0);
    public final PairRokuClickListener pairClickListener = new PairRokuClickListener(this, 2);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Apply saved theme
        prefs = new PreferenceStore(this, 2);
        themeHelper = new DeviceSessionHelper(this);
        // The theme must be set before the layout is inflated below.
        applyTheme();

        LanguageAdapter.restoreLanguage(this);

        // Inflate UI and look up the required views
        View root = getLayoutInflater().inflate(2131623975, null, false);
        // Every lookup follows the same pattern: missingId is moved to the next view's ID before
        // the check, so a null result falls through to the throw naming the first missing view;
        // for example, if the loading animation is absent, the message carries that view's
        // resource name.
        int missingId = 2131427402;
        // Several lookups, such as this one and the guidelines, only confirm that the view exists;
        // their results are not passed to the binding.
        if ((RelativeLayout) ViewBindings.findChildViewById(root, 2131427402) != null) {
            missingId = 2131427438;
            if ((TextView) ViewBindings.findChildViewById(root, 2131427438) != null) {
                missingId = 2131427439;
                ImageView icon = (ImageView) ViewBindings.findChildViewById(root, 2131427439);
                if (icon != null) {
                    missingId = 2131427715;
                    if ((Guideline) ViewBindings.findChildViewById(root, 2131427715) != null) {
                        missingId = 2131427716;
                        if ((Guideline) ViewBindings.findChildViewById(root, 2131427716) != null) {
                            missingId = 2131427717;
                            if ((Guideline) ViewBindings.findChildViewById(root, 2131427717) != null) {
                                missingId = 2131427718;
                                if ((Guideline) ViewBindings.findChildViewById(root, 2131427718) != null) {
                                    missingId = 2131427719;
                                    if ((Guideline) ViewBindings.findChildViewById(root, 2131427719) != null) {
                                        missingId = 2131427827;
                                        LinearLayout leftRow = (LinearLayout) ViewBindings.findChildViewById(root, 2131427827);
                                        if (leftRow != null) {
                                            missingId = 2131427960;
                                            View mediaView = ViewBindings.findChildViewById(root, 2131427960);
                                            if (mediaView != null) {
                                                // The media area is an included layout, so it gets
                                                // its own nested binding built from the found view.
                                                BannerAndExitBinding mediaPanel = BannerAndExitBinding.bind(mediaView);
                                                missingId = 2131427986;
                                                LottieAnimationView loadingAnimation = (LottieAnimationView) ViewBindings.findChildViewById(root,
                                                        2131427986);
                                                if (loadingAnimation != null) {
                                                    missingId = 2131427987;
                                                    if ((TextView) ViewBindings.findChildViewById(root, 2131427987) != null) {
                                                        missingId = 2131428055;
                                                        ImageView statusIcon = (ImageView) ViewBindings.findChildViewById(root, 2131428055);
                                                        if (statusIcon != null) {
                                                            missingId = 2131428086;
                                                            LinearLayout statusRow = (LinearLayout) ViewBindings.findChildViewById(root,
                                                                    2131428086);
                                                            if (statusRow != null) {
                                                                missingId = 2131428089;
                                                                TextView messageText = (TextView) ViewBindings.findChildViewById(root,
                                                                        2131428089);
                                                                if (messageText != null) {
                                                                    missingId = 2131428090;
                                                                    LottieAnimationView successAnimation =
                                                                            (LottieAnimationView) ViewBindings.findChildViewById(root, 2131428090);
                                                                    if (successAnimation != null) {
                                                                        missingId = 2131428108;
                                                                        if ((ScrollView) ViewBindings.findChildViewById(root, 2131428108) != null) {
                                                                            missingId = 2131428248;
                                                                            if ((RelativeLayout) ViewBindings.findChildViewById(root,
                                                                                    2131428248) != null) {
                                                                                missingId = 2131428335;
                                                                                TextView subtitleText = (TextView) ViewBindings.findChildViewById(root,
                                                                                        2131428335);
                                                                                if (subtitleText != null) {
                                                                                    RelativeLayout rootLayout = (RelativeLayout) root;
                                                                                    binding = new PairRokuBinding(rootLayout,
                                                                                            icon, leftRow, mediaPanel,
                                                                                            loadingAnimation, statusIcon,
                                                                                            statusRow, messageText,
                                                                                            successAnimation, subtitleText);
                                                                                    // The content view is the same root the binding
                                                                                    // wraps, so the binding's views are the ones on
                                                                                    // screen; applyLoadingAnimation has to follow the
                                                                                    // binding assignment because it reads
                                                                                    // binding.loadingAnimation.
                                                                                    setContentView(rootLayout);
                                                                                    applyLoadingAnimation();

                                                                                    // Premium users get the ad container hidden;
                                                                                    // everyone else gets a native ad loaded into it.
                                                                                    if (prefs.getBoolean("IsPremium")) {
                                                                                        ((RelativeLayout) binding.adBanner.b).setVisibility(View.GONE);
                                                                                    } else {
                                                                                        NativeAdManager.loadNativeAd(PairRoku.this, binding.adBanner);
                                                                                    }

                                                                                    // Must exist before onResume, which posts to it
                                                                                    // without a null check.
                                                                                    handler = new Handler();

                                                                                    binding.icon.setOnClickListener(new PairRokuClickListener(PairRoku.this, 0));

                                                                                    binding.statusIcon.setOnClickListener(new PairRokuClickListener(PairRoku.this, 1));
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
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String message = "Missing required view with ID: ".concat(root.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }


    @Override
    public final void onResume() {
        super.onResume();

        // The SSID is read again on every resume, so coming back after a network change shows the
        // new name; it is empty when the device is not on Wi-Fi.
        binding.subtitleText.setText(getCurrentSSID());

        // Start the retry loop
        handler.postDelayed(new PairRokuRunnable(PairRoku.this, 1), 1000L);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Passing null removes every pending callback and message on this handler, which cancels
        // the runnable posted in onResume.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Dispose all subscriptions
        disposables.dispose();
    }

    private void applyTheme() {
        // A false or unset "Theme" flag selects the light style; applyLoadingAnimation reads the
        // same flag, so the style and the animation stay in step.
        if (!prefs.getBoolean("Theme")) {
            setTheme(2132017480);
            themeHelper.setSystemBarColors(this, "#444b5a", "#ffffff");
        } else {
            setTheme(2132017447);
            themeHelper.setSystemBarColors(this, "#444b5a", "#293242");
        }
    }


    /**
     * Sets the loading Lottie animation based on the current theme.
     */
    private void applyLoadingAnimation() {
        boolean isDarkTheme = prefs.getBoolean("Theme");
        // The dark theme uses the first animation resource and the light theme the second.
        int animRes = isDarkTheme ? 2131886088 : 2131886089;
        binding.loadingAnimation.setAnimation(animRes);
    }

    /**
     * Static and given the activity as an argument; each call builds a new request, stream and
     * observer and adds one more observer to ctx.disposables.
     */
    public static void startPairing(PairRoku ctx) {
        final PairingRequest pairingRequest = new PairingRequest();
        pairingRequest.activity = ctx;

        CreateStream source = new CreateStream(pairingRequest);

        // Run the request on the background scheduler
        TaskScheduler backgroundScheduler = BackgroundSchedulers.DEFAULT;
        // Both scheduler checks fail fast with a NullPointerException before anything is
        // subscribed, one through Checks.requireNonNull and one inline.
        Checks.requireNonNull(backgroundScheduler, "scheduler is null");
        Stream subscribed = new SubscribeOnStream(source, backgroundScheduler);

        // Deliver results back on the main thread
        TaskScheduler mainScheduler = MainSchedulers.MAIN;
        if (mainScheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        // SubscribeOnStream decides where the PairingRequest runs, and observeOn moves its result
        // onto the main scheduler so the ResultConsumer can touch views.
        Stream observed = subscribed.observeOn(mainScheduler);

        // Subscribe to receive success or failure
        CallbackObserver observer = new CallbackObserver(new ResultConsumer(ctx, 5));
        observed.subscribe(observer);
        ctx.disposables.add(observer);
    }


    /**
     * Gets the current SSID of the connected Wi-Fi network.
     */
    private String getCurrentSSID() {
        // Starts empty and is returned unchanged whenever the connectivity service, an active
        // network, a connection or Wi-Fi is missing.
        String ssid = "";
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        if (manager != null) {
            NetworkInfo info = manager.getActiveNetworkInfo();
            // isConnectedOrConnecting also treats a network that is still coming up as connected.
            boolean connected = info != null && info.isConnectedOrConnecting();

            if (info != null) {
                // Only updated when there is an active network; with none, connected is false, so
                // a stale value cannot lead to reading an SSID.
                onWifi = info.getType() == ConnectivityManager.TYPE_WIFI;
            }
            if (connected && onWifi) {
                // WifiManager is taken from the application context rather than the activity,
                // which avoids holding the activity on older Android versions.
                WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                ssid = wifiInfo.getSSID();
            }
        }
        return ssid;
    }


    @Override
    public final void onBackPressed() {
        // The default back handling is not called here; what happens next is left to
        // InterstitialAdManager and the ScreenCallback it receives.
        InterstitialAdManager.showAdIfNeeded(PairRoku.this, false, new ScreenCallback(PairRoku.this, 23));
    }

    /**
     * Hides the status views when true, shows them when false.
     */
    public final void setViewsHidden(boolean hidden) {
        // Only these three views change; the loading animation, status icon and subtitle keep
        // their current visibility.
        if (hidden) {
            binding.successAnimation.setVisibility(View.GONE);
            binding.leftRow.setVisibility(View.GONE);
            binding.messageText.setVisibility(View.GONE);
        } else {
            binding.successAnimation.setVisibility(View.VISIBLE);
            binding.leftRow.setVisibility(View.VISIBLE);
            binding.messageText.setVisibility(View.VISIBLE);
        }
    }
}
