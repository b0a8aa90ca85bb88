/*
 * Runs a screen whose setup all happens in onCreate: it picks a light or dark theme from the
 * "Theme" preference, inflates the layout, checks each required child view by resource id and
 * packs them into a FeaturesBinding. It then handles ads, records the current language and theme,
 * requests notification permission, observes the stored remotes, wires clicks and finally checks
 * for an app update. Click handling sits in listener objects that share a class and differ by an
 * integer mode. onActivityResult reacts to request code 1000 with a dialog, showOptionsDialog
 * builds a two-row bottom sheet, and back presses go through the interstitial ad manager.
 */
package com.aldenex.android.tvremote.remote.controller.Activities;

import com.aldenex.android.tvremote.remote.controller.R;

import com.nabinbhandari.android.permissions.Permissions;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import androidx.appcompat.app.AlertDialog;

import adapters.DeviceListAdapter;
import adapters.PermissionCallback;

import app.ads.InterstitialAdManager;
import app.ads.NativeAdManager;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import bindings.BannerAndExitBinding;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.firebase.messaging.FirebaseMessaging;
import com.aldenex.android.tvremote.remote.controller.Database.RemoteDatabase;

import app.services.MultiTypeCallback;

import binding.FeaturesBinding;



import app.device.DeviceSessionHelper;

import app.remote.click.FeaturesClickListener;
import app.remote.click.FeaturesDialogClickListener;
import app.remote.click.ThemeClickListener;

import app.remote.screens.LanguageAdapter;

import listener.AppUpdateListener;
import listener.HomeBackAction;
import listener.ThemeSheetDoneListener;


import prefs.PreferenceStore;

import storage.DatabaseProvider;

public class FeaturesActivity extends AppCompatActivity {
    /**
     * True when onCreate applied the light theme and false when it applied the dark one; it is set
     * before the layout is inflated.
     */
    public boolean lightTheme = false;
    /**
     * Created in onCreate just before the stored remotes are observed.
     */
    public DeviceListAdapter adapter;
    /**
     * Assigned only once every required view has been found; if a lookup fails, onCreate throws
     * and this stays null.
     */
    public FeaturesBinding binding;
    /**
     * Used in onCreate to colour the system bars.
     */
    public DeviceSessionHelper themeHelper;
    public PreferenceStore prefs;
    public boolean lightCardChosen = false;
    public boolean darkCardChosen = false;

    /**
     * Order matters here: preferences are read and the theme, bar colours and language are set
     * before inflation, and content is set only after the binding is complete.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        prefs = new PreferenceStore(this, 2);
        themeHelper = new DeviceSessionHelper(this);
        // A false "Theme" preference selects the light theme; it is applied before the layout is
        // inflated so the inflated views use it.
        if (!prefs.getBoolean("Theme")) {
            setTheme(R.style.AppTheme_Light);
            lightTheme = true;
        } else {
            setTheme(R.style.AppTheme_Dark);
            lightTheme = false;
        }
        // The same colour string is passed for both bars, so they always match.
        themeHelper.setSystemBarColors(FeaturesActivity.this, "#444b5a", "#444b5a");
        prefs.getBoolean("isFeatureADMedia");
        // Runs before inflation, so any locale it restores is in place when the layout's strings
        // are resolved.
        LanguageAdapter.restoreLanguage(this);
        // Inflated with no parent and without attaching, so this view can become the content root
        // later.
        View view = getLayoutInflater().inflate(2131623967, null, false);

        // Every required view must be present; otherwise fail with the missing view's resource name
        int id;
        // Each failed lookup breaks out of this labelled block with id still holding the missing
        // view's resource id, which falls through to the throw at the end. Only the success path
        // returns before it.
        bind:
        {
            // Some views are checked only for presence and not kept; removing them from the layout
            // still makes onCreate throw.
            id = 2131427402;
            if ((RelativeLayout) ViewBindings.findChildViewById(view, id) == null) {
                break bind;
            }
            id = 2131427452;
            if ((LinearLayout) ViewBindings.findChildViewById(view, id) == null) {
                break bind;
            }
            id = 2131427458;
            RelativeLayout firstLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
            if (firstLayout == null) {
                break bind;
            }
            id = 2131427675;
            ImageView firstImage = (ImageView) ViewBindings.findChildViewById(view, id);
            if (firstImage == null) {
                break bind;
            }
            id = 2131427761;
            ImageView secondImage = (ImageView) ViewBindings.findChildViewById(view, id);
            if (secondImage == null) {
                break bind;
            }
            id = 2131427762;
            ImageView thirdImage = (ImageView) ViewBindings.findChildViewById(view, id);
            if (thirdImage == null) {
                break bind;
            }
            id = 2131427773;
            ImageView fourthImage = (ImageView) ViewBindings.findChildViewById(view, id);
            if (fourthImage == null) {
                break bind;
            }
            id = 2131427776;
            if ((ImageView) ViewBindings.findChildViewById(view, id) == null) {
                break bind;
            }
            id = 2131427781;
            ImageView fifthImage = (ImageView) ViewBindings.findChildViewById(view, id);
            if (fifthImage == null) {
                break bind;
            }
            id = 2131427784;
            ImageView sixthImage = (ImageView) ViewBindings.findChildViewById(view, id);
            if (sixthImage == null) {
                break bind;
            }
            id = 2131427816;
            if ((LinearLayout) ViewBindings.findChildViewById(view, id) == null) {
                break bind;
            }
            id = 2131427960;
            View adView = ViewBindings.findChildViewById(view, id);
            if (adView == null) {
                break bind;
            }
            // The ad container is bound as its own nested binding as soon as it is found, before
            // the remaining checks run.
            BannerAndExitBinding adBinding = BannerAndExitBinding.bind(adView);
            id = 2131427984;
            TextView firstText = (TextView) ViewBindings.findChildViewById(view, id);
            if (firstText == null) {
                break bind;
            }
            id = 2131427981;
            RelativeLayout secondLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
            if (secondLayout == null) {
                break bind;
            }
            id = 2131428037;
            ImageView seventhImage = (ImageView) ViewBindings.findChildViewById(view, id);
            if (seventhImage == null) {
                break bind;
            }
            id = 2131428052;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
            if (recyclerView == null) {
                break bind;
            }
            id = 2131428102;
            LinearLayout firstLinearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (firstLinearLayout == null) {
                break bind;
            }
            id = 2131428130;
            LinearLayout secondLinearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (secondLinearLayout == null) {
                break bind;
            }
            id = 2131428248;
            RelativeLayout thirdLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
            if (thirdLayout == null) {
                break bind;
            }
            id = 2131428267;
            if ((TextView) ViewBindings.findChildViewById(view, id) == null) {
                break bind;
            }
            id = 2131428270;
            if ((TextView) ViewBindings.findChildViewById(view, id) == null) {
                break bind;
            }
            id = 2131428274;
            TextView secondText = (TextView) ViewBindings.findChildViewById(view, id);
            if (secondText == null) {
                break bind;
            }
            // The layout's root must be a RelativeLayout, or this cast throws ClassCastException.
            RelativeLayout root = (RelativeLayout) view;
            // Arguments are positional, so their order must match the FeaturesBinding constructor
            // exactly or views end up behind the wrong fields.
            binding = new FeaturesBinding(root, firstLayout, firstImage, secondImage, thirdImage, fourthImage,
                    fifthImage, sixthImage, adBinding, firstText, secondLayout, seventhImage, recyclerView,
                    firstLinearLayout, secondLinearLayout, thirdLayout, secondText);
            setContentView(root);

            // The topic is the app's package name, so every install of the same app shares one
            // topic.
            FirebaseMessaging.getInstance().subscribeToTopic(getPackageName());

            // IsPremium decides between hiding part of the ad binding and loading a native ad into
            // it; only one of the two happens.
            if (prefs.getBoolean("IsPremium")) {
                ((RelativeLayout) binding.adLayout.b).setVisibility(View.GONE);
            } else {
                NativeAdManager.loadNativeAd(this, binding.adLayout);
            }

            // Stores the language and theme in effect when this screen opened under separate keys,
            // leaving the original "lang" and "Theme" values untouched.
            prefs.putString("Current_Language", prefs.getString("lang"));
            prefs.putBoolean("Current_Theme", prefs.getBoolean("Theme"));
            // Premium users get the premium image hidden; everyone else sees it pulse with the
            // zoom animation.
            if (prefs.getBoolean("IsPremium")) {
                binding.premiumImage.setVisibility(View.GONE);
            } else {
                Animation loadAnimation = AnimationUtils.loadAnimation(this, R.anim.zoom_pulse);
                binding.premiumImage.startAnimation(loadAnimation);
            }
            // SDK_INT > 31 means the check runs on API 32 and above; on 31 and below no permission
            // prompt is made.
            if (Build.VERSION.SDK_INT > 31) {
                Permissions.check(this, "android.permission.POST_NOTIFICATIONS", null, new PermissionCallback(this, 2));
            }

            // The activity is passed twice, as context and as a second argument, with mode 4.
            adapter = new DeviceListAdapter(FeaturesActivity.this, this, 4);
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
            ((RemoteDatabase) DatabaseProvider.getInstance(this).database).getRemoteModelDao().getAllRemotes()
                    .observe(this, new MultiTypeCallback(this, 13));

            // Every FeaturesClickListener here gets this activity plus a mode, and modes 0 to 8
            // are each used exactly once, so a new button needs a mode the listener class handles.
            binding.thirdButton.setOnClickListener(new FeaturesClickListener(this, 2));
            binding.premiumImage.setOnClickListener(new FeaturesClickListener(this, 3));
            binding.thirdIcon.setOnClickListener(new FeaturesClickListener(this, 4));
            binding.secondButton.setOnClickListener(new FeaturesClickListener(this, 5));
            binding.firstIcon.setOnClickListener(new FeaturesClickListener(this, 6));
            binding.secondIcon.setOnClickListener(new FeaturesClickListener(this, 7));
            binding.firstRow.setOnClickListener(new FeaturesClickListener(this, 8));
            binding.secondRow.setOnClickListener(new FeaturesClickListener(this, 0));
            binding.firstButton.setOnClickListener(new FeaturesClickListener(this, 1));
            // Runs last, after the whole screen is set up.
            checkForAppUpdate();
            return;
        }
        // Reached only through a break; getResourceName turns the numeric id into a readable name
        // for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * super is not called, so pressing back only does what the ad manager and the HomeBackAction
     * with mode 9 do.
     */
    @Override
    public final void onBackPressed() {
        InterstitialAdManager.showAdIfNeeded(FeaturesActivity.this, true, new HomeBackAction(FeaturesActivity.this, 9));
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    public final void checkForAppUpdate() {
        // Play Core answers through its task; the listener starts the update when one is available.
        AppUpdateManager manager = AppUpdateManagerFactory.create(this);

        // The same manager is handed to the listener along with mode 18, so whatever it starts
        // uses the instance that fetched the info.
        manager.getAppUpdateInfo().addOnSuccessListener(new AppUpdateListener(this, manager, 18));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1000 with a result other than RESULT_OK shows the dialog: for example
        // RESULT_CANCELED (0) shows it, while RESULT_OK (-1) does nothing.
        if (requestCode == 1000 && resultCode != RESULT_OK) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this)
                    .setTitle("Update Required");
            builder.setIcon(2131231113);
            builder.setMessage("Cool features and bug fixes are added in new version. Update is required");
            // Cancelable, so the user can dismiss it without choosing either button.
            builder.setCancelable(true);

            // Both buttons use the same listener class: mode 0 for Cancel and mode 1 for Ok.
            FeaturesDialogClickListener cancelListener = new FeaturesDialogClickListener(this, 0);
            builder.setNegativeButton("Cancel", cancelListener);

            FeaturesDialogClickListener okListener = new FeaturesDialogClickListener(this, 1);
            builder.setPositiveButton("Ok", okListener);

            AlertDialog dialog = builder.create();
            dialog.show();

            // getButton returns the buttons only after show() has created them, so these colour
            // changes must come after show.
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLACK);
        }

    }

    /**
     * Builds and shows a bottom sheet with two option rows and a done button; all wiring happens
     * before it is shown.
     */
    public static void showOptionsDialog(FeaturesActivity activity) {
        BottomSheetDialog dialog = new BottomSheetDialog(activity, R.style.BottomSheetDialogTheme);

        // Window features must be requested before setContentView, or the dialog throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(2131623998);
        dialog.setCancelable(true);

        // These lookups only work after setContentView; any id missing from the sheet layout gives
        // null and the setOnClickListener calls below then throw.
        RelativeLayout rl_flash = dialog.findViewById(2131427486);
        RelativeLayout rl_dot = dialog.findViewById(2131427468);
        ImageView img_dot_border = dialog.findViewById(2131427771);
        ImageView img_flash_border = dialog.findViewById(2131427787);
        TextView text_dot = dialog.findViewById(2131428282);
        TextView text_album = dialog.findViewById(2131428300);
        Button btn_done = dialog.findViewById(2131427463);

        // Both rows use ThemeClickListener; the rl_dot listener gets each pair of texts, borders
        // and rows in the opposite order to this one and mode 1 instead of 0, so a change to one
        // call must be mirrored in the other.
        rl_flash.setOnClickListener(new ThemeClickListener(
                activity,
                text_dot,
                text_album,
                img_dot_border,
                img_flash_border,
                rl_dot,
                rl_flash, btn_done,
                0
        ));

        rl_dot.setOnClickListener(new ThemeClickListener(
                activity,
                text_album,
                text_dot,
                img_flash_border,
                img_dot_border,
                rl_flash,
                rl_dot,
                btn_done,
                1
        ));

        // The done listener receives both the activity and the dialog itself, with mode 2.
        btn_done.setOnClickListener(new ThemeSheetDoneListener(2, activity, dialog));

        dialog.show();
    }


}
