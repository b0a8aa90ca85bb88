/*
 * Shows the splash screen and holds it until a countdown or an interstitial ad load lets it move
 * on. onCreate applies the theme, inflates the layout and starts an 11-second SplashTimer. The
 * first onResume starts a Meta interstitial load for connected non-premium users, or else shortens
 * the wait to 2 seconds. onPause cancels the timer, so a later onResume either posts a
 * SplashRunnable after 2 seconds or restarts the full countdown. Ad state is shared through static
 * InterstitialAdStore fields, and loadAdThenProceed either shows the ready ad behind a dialog or
 * runs the TaskDispatcher at once.
 */
package com.aldenex.android.tvremote.remote.controller.Activities;

import binding.SplashLanguagePlayerBinding;

import app.device.DeviceSessionHelper;

import window.WindowHelper;

import app.remote.screens.LanguageAdapter;

import app.remote.click.SplashTimer;
import app.remote.click.SplashRunnable;

import app.ads.AdCloseRunnable;
import app.ads.InterstitialAdCallbacks;
import app.ads.InterstitialAdManager;
import app.ads.InterstitialAdStore;

import app.billing.flow.TaskDispatcher;

import dynamite.loader.DialogHolder;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBindings;
import com.facebook.ads.InterstitialAd;
import com.aldenex.android.tvremote.remote.controller.R;

import base.BaseActivity;

import prefs.PreferenceStore;

public class SplashActivity extends BaseActivity {
    public SplashLanguagePlayerBinding binding;
    public DeviceSessionHelper systemBarHelper;
    public PreferenceStore preferences;
    public SplashTimer timer = null;
    /**
     * Read in onCreate to decide whether the title text is replaced.
     */
    public boolean lightTheme = false;
    /**
     * Tells the one-time first resume apart from resumes that come back after onPause cancelled
     * the timer.
     */
    public boolean firstResume = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        preferences = new PreferenceStore(this, 2);
        systemBarHelper = new DeviceSessionHelper(this);
        String themeKey = "Theme";
        // The block below makes the same choice again, so its setTheme call is the one in effect;
        // it also records lightTheme and colors the bars.
        if (!preferences.getBoolean(themeKey)) {
            setTheme(R.style.Theme_Dark_Setting);
        } else {
            setTheme(R.style.Theme_Light_Setting);
        }
        // lightTheme is true when the "Theme" flag is false. In that case the status bar gets dark
        // icons on white bars. Theme_Dark_Setting is the light look: its parent style is AppTheme_Light.
        if (!preferences.getBoolean(themeKey)) {
            setTheme(R.style.Theme_Dark_Setting);
            lightTheme = true;
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            systemBarHelper.setSystemBarColors(this, "#ffffff", "#ffffff");
        } else {
            setTheme(R.style.Theme_Light_Setting);
            lightTheme = false;
            // On the dark look the two bars get different colors, unlike the single white used for
            // the light look.
            systemBarHelper.setSystemBarColors(this, "#444b5a", "#293242");
        }
        LanguageAdapter.restoreLanguage(this);
        View view = getLayoutInflater().inflate(2131623990, null, false);
        Guideline firstGuideline = (Guideline) requireView(view, 2131427714);
        Guideline secondGuideline = (Guideline) requireView(view, 2131427716);
        ImageView firstImage = (ImageView) requireView(view, 2131427749);
        ImageView secondImage = (ImageView) requireView(view, 2131427750);
        ProgressBar progressBar = (ProgressBar) requireView(view, 2131428040);
        Button button = (Button) requireView(view, 2131428190);
        TextView subtitleText = (TextView) requireView(view, 2131428228);
        TextView titleText = (TextView) requireView(view, 2131428273);
        ConstraintLayout root = (ConstraintLayout) view;
        binding = new SplashLanguagePlayerBinding(root, firstGuideline, secondGuideline, firstImage, secondImage,
                progressBar, button, subtitleText, titleText, 6);
        setContentView(root);
        WindowHelper.setup(this);
        // The title is replaced with langTitle only on the dark look; the light look keeps the
        // layout's own text.
        if (!lightTheme) {
            ((TextView) binding.titleText).setText(R.string.langTitle);
        }
        // The flag is static, so it is cleared here to keep a load finished in an earlier launch
        // from counting for this one.
        InterstitialAdStore.isLoadFinished = false;
        // 11 × 1000 gives 11000 ms, the longest the splash waits for an ad before SplashTimer
        // fires.
        startTimer(11 * 1000);
    }

    // Finds a child view the layout must contain; throws when it is missing.
    private static View requireView(View root, int id) {
        View child = ViewBindings.findChildViewById(root, id);
        if (child == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return child;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The countdown is stopped while hidden; onResume then decides whether to proceed or
        // restart it.
        if (timer != null) timer.cancel();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // On the first resume firstResume is still false, so this branch only handles returns
        // after a pause, when onCreate's timer already exists.
        if (timer != null && firstResume) {
            if (preferences.getBoolean("IsPremium")) {
                // Premium users proceed with code 0 after 2000 ms; a finished ad load proceeds
                // with code 1 after the same delay.
                new Handler(Looper.getMainLooper()).postDelayed(new SplashRunnable(this, 0), 2000);
            } else if (InterstitialAdStore.isLoadFinished) {
                new Handler(Looper.getMainLooper()).postDelayed(new SplashRunnable(this, 1), 2000);
            } else {
                // The ad is still loading, so the full 11-second wait starts over.
                startTimer(11 * 1000);
            }
        } else if (!firstResume) {
            // Set before branching, so this setup block runs once per activity instance.
            firstResume = true;
            if (!preferences.getBoolean("IsPremium")) {

                // When this branch starts a load, no new timer is set, so onCreate's 11-second
                // countdown keeps running as the fallback.
                if (DeviceSessionHelper.isNetworkConnected(this)) {
                    InterstitialAdStore.context = this;
                    InterstitialAdStore.preferencesUtil = new PreferenceStore(this, 2);
                    if (DeviceSessionHelper.isNetworkConnected(this)) {
                        if (!InterstitialAdStore.preferencesUtil.getBoolean("IsPremium")) { // Check premium status
                            // A load starts only when none is in progress and no ad is ready yet,
                            // so repeated entries do not stack requests.
                            if (!InterstitialAdStore.isLoading) { // Check if already loading
                                if (!InterstitialAdStore.isReady) { // Check if ad is already ready
                                    if (!InterstitialAdStore.isReady) {
                                        if (!InterstitialAdStore.isLoading) {
                                            try {
                                                // Marked before the ad is built, so any re-entry
                                                // during the load skips at the checks above.
                                                InterstitialAdStore.isLoading = true;
                                                // Read back from the store, which was set to this
                                                // activity just above.
                                                Context context = InterstitialAdStore.context;

                                                // Update preferences
                                                InterstitialAdStore.preferencesUtil = new PreferenceStore(context, 2);

                                                // Stays null if either the context or its resources
                                                // are null, and the ad is then built with a null
                                                // placement.
                                                String placementId = null;
                                                if (context != null) {
                                                    Resources resources = context.getResources();
                                                    if (resources != null) {
                                                        placementId = resources.getString(R.string.FB_inter_splash);
                                                    }
                                                }

                                                // Initialize the Meta InterstitialAd
                                                InterstitialAdStore.interstitialAd = new InterstitialAd(
                                                        context,
                                                        placementId
                                                );

                                                // Load the ad with callbacks
                                                InterstitialAdStore.interstitialAd.loadAd(
                                                        InterstitialAdStore.interstitialAd.buildLoadAdConfig()
                                                                .withAdListener(new InterstitialAdCallbacks(1))
                                                                .build()
                                                );
                                            } catch (Exception e) {
                                                // An exception is only printed; isLoading stays
                                                // true, so later calls do not start another load.
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // Without a network no ad is loaded, and the 2-second timer replaces the
                    // 11-second one.
                    startTimer(2 * 1000);
                }
            } else {
                // Premium users skip ads entirely and leave after 2 seconds.
                startTimer(2 * 1000);
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (timer != null) timer.cancel();
        try {
            // Closes a dialog that loadAdThenProceed may have left showing; errors are ignored
            // because the window can already be gone.
            if (DialogHolder.dialog != null) {
                DialogHolder.dialog.dismiss();
            }
        } catch (Exception ignored) {
        }
    }

    public final void startTimer(long millisInFuture) {
        // This replaces the timer field with a new countdown of the given length. The one it
        // replaces is stopped first, or it would still fire and open the next screen twice.
        if (timer != null) timer.cancel();
        timer = new SplashTimer(this, millisInFuture);
        timer.start();
    }

    /**
     * Called with the splash activity once waiting ends, and decides between showing the ready
     * interstitial and moving on directly.
     */
    public static void loadAdThenProceed(SplashActivity activity) {
        if (DeviceSessionHelper.isNetworkConnected(activity) && // Network check
                !activity.preferences.getBoolean("IsPremium")) { // Premium check
            // Only connected non-premium users have the ad manager initialised.
            InterstitialAdManager.init(activity); // Init ads
        }
        // This callback is the step that follows the splash; it runs either right away or after
        // the ad closes.
        TaskDispatcher callback = new TaskDispatcher(activity, 1);
        InterstitialAdStore.context = activity;
        // When an ad is ready, the callback is stored as the close listener and a dialog is shown,
        // then an AdCloseRunnable is posted 1000 ms later.
        if (InterstitialAdStore.isReady) {
            InterstitialAdStore.onAdClosedListener = callback;
            DialogHolder.showDialog(activity);
            try {
                new Handler(Looper.getMainLooper()).postDelayed(
                        new AdCloseRunnable(callback, 1), 1000
                );
                // Returning here skips the fallback below; the callback now runs through the
                // posted runnable and the ad's close listener.
                return;
            } catch (Exception e) {
                // If posting throws, the dialog is dismissed and the callback is not called on
                // this path.
                Log.d("Ads_", "Exception: " + e.getMessage());
                try {
                    if (DialogHolder.dialog != null) {
                        DialogHolder.dialog.dismiss();
                    }
                } catch (Exception ignored) {
                }
            }
        } else {
            // No ad is ready, so the next step runs straight away.
            callback.onAction();
        }
    }
}
