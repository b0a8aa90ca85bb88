/*
 * Lets the user search for and pick a TV brand. After the style, language restore and view checks,
 * it shows the brands from DeviceSessionHelper.getKnownTvBrands in a two-column grid through
 * SelectionAdapter. Typing in the search field goes to SearchTextWatcher. The brand tiles, search
 * icon, smart-TV button, request icon and back arrow each get a SearchDeviceClickHandler with its
 * own int. The "IsPremium" preference decides between hiding a view in the ad binding and loading
 * a native ad. Back presses go to InterstitialAdManager with an ActionRunnable.
 */
package com.aldenex.android.tvremote.remote.controller.Activities;

import app.ads.InterstitialAdManager;
import app.ads.NativeAdManager;
import app.remote.click.SearchDeviceClickHandler;
import app.remote.click.SearchTextWatcher;
import app.device.DeviceSessionHelper;
import app.remote.screens.LanguageAdapter;
import app.selection.SelectionAdapter;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import bindings.BannerAndExitBinding;
import com.aldenex.android.tvremote.remote.controller.R;

import bindings.SearchDeviceBinding;

import base.BaseActivity;

import prefs.PreferenceStore;

import actions.ActionRunnable;

public class SearchDevice extends BaseActivity {
    public static final int DEFAULT_TAB = 0;
    public SearchDeviceBinding binding;
    public PreferenceStore prefs;
    public DeviceSessionHelper themeManager;
    /**
     * Set once in onCreate and null before that. It is filled with the known brands before it is
     * attached to the results list.
     */
    public SelectionAdapter adapter;

    @Override
    public final void onBackPressed() {
        // The whole back action is handed to InterstitialAdManager together with an
        // ActionRunnable. super.onBackPressed is not called, so this method does not finish the
        // screen by itself.
        InterstitialAdManager.showAdIfNeeded(this, false, new ActionRunnable(this, 23));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = new PreferenceStore(this, 2);
        themeManager = new DeviceSessionHelper(this);
        // setTheme runs before inflation so the layout is built with the chosen style. Only the
        // style and the second system-bar colour depend on "Theme".
        if (!prefs.getBoolean("Theme")) {
            setTheme(R.style.Base_Theme_UniversalTVRemote);
            DeviceSessionHelper.setSystemBarColors(this, "#444b5a", "#ffffff");
        } else {
            setTheme(R.style.Base_Theme_UniversalTVRemoteNight);
            DeviceSessionHelper.setSystemBarColors(this, "#444b5a", "#293242");
        }
        // Called after the style is set and before the layout is inflated, in the same order as in
        // MoreActivity and MyRemotes.
        LanguageAdapter.restoreLanguage(this);
        // Inflated without a parent. setContentView attaches it only once every lookup below has
        // succeeded.
        View root = this.getLayoutInflater().inflate(2131623982, null, false);
        // Each required child view is looked up in turn; the first missing one is reported below.
        int missingId = 2131427402;
        // This check, and the similar ones below that keep no variable, only test for presence.
        // Those views are left out of SearchDeviceBinding, but a missing one still leads to the
        // throw.
        if ((RelativeLayout) ViewBindings.findChildViewById(root, 2131427402) != null) {
            missingId = 2131427439;
            ImageView backImage = (ImageView) ViewBindings.findChildViewById(root, 2131427439);
            if (backImage != null) {
                missingId = 2131427482;
                Button clearButton = (Button) ViewBindings.findChildViewById(root, 2131427482);
                if (clearButton != null) {
                    missingId = 2131427732;
                    if ((HorizontalScrollView) ViewBindings.findChildViewById(root, 2131427732) != null) {
                        missingId = 2131427770;
                        ImageView firstFilter = (ImageView) ViewBindings.findChildViewById(root, 2131427770);
                        if (firstFilter != null) {
                            missingId = 2131427773;
                            ImageView secondFilter = (ImageView) ViewBindings.findChildViewById(root, 2131427773);
                            if (secondFilter != null) {
                                missingId = 2131427781;
                                ImageView thirdFilter = (ImageView) ViewBindings.findChildViewById(root, 2131427781);
                                if (thirdFilter != null) {
                                    missingId = 2131427784;
                                    ImageView fourthFilter = (ImageView) ViewBindings.findChildViewById(root, 2131427784);
                                    if (fourthFilter != null) {
                                        missingId = 2131427785;
                                        ImageView fifthFilter = (ImageView) ViewBindings.findChildViewById(root, 2131427785);
                                        if (fifthFilter != null) {
                                            missingId = 2131427816;
                                            LinearLayout optionsLayout = (LinearLayout) ViewBindings.findChildViewById(root, 2131427816);
                                            if (optionsLayout != null) {
                                                missingId = 2131427960;
                                                View adContainer = ViewBindings.findChildViewById(root, 2131427960);
                                                if (adContainer != null) {
                                                    // The ad container is wrapped in its own
                                                    // BannerAndExitBinding right after its lookup and
                                                    // before the remaining lookups. That nested binding
                                                    // is then passed to SearchDeviceBinding.
                                                    BannerAndExitBinding adBinding = BannerAndExitBinding.bind(adContainer);
                                                    missingId = 2131427984;
                                                    if ((TextView) ViewBindings.findChildViewById(root, 2131427984) != null) {
                                                        missingId = 2131427981;
                                                        RelativeLayout noResultView = (RelativeLayout) ViewBindings.findChildViewById(root, 2131427981);
                                                        if (noResultView != null) {
                                                            missingId = 2131428052;
                                                            RecyclerView resultsList = (RecyclerView) ViewBindings.findChildViewById(root, 2131428052);
                                                            if (resultsList != null) {
                                                                missingId = 2131428053;
                                                                LinearLayout listLayout = (LinearLayout) ViewBindings.findChildViewById(root, 2131428053);
                                                                if (listLayout != null) {
                                                                    missingId = 2131428111;
                                                                    ImageView searchIcon = (ImageView) ViewBindings.findChildViewById(root, 2131428111);
                                                                    if (searchIcon != null) {
                                                                        missingId = 2131428119;
                                                                        if ((RelativeLayout) ViewBindings.findChildViewById(root, 2131428119) != null) {
                                                                            missingId = 2131428112;
                                                                            EditText searchInput = (EditText) ViewBindings.findChildViewById(root, 2131428112);
                                                                            if (searchInput != null) {
                                                                                missingId = 2131428248;
                                                                                if ((RelativeLayout) ViewBindings.findChildViewById(root, 2131428248) != null) {
                                                                                    missingId = 2131428270;
                                                                                    if ((TextView) ViewBindings.findChildViewById(root, 2131428270) != null) {
                                                                                        // The root must be a RelativeLayout, or this cast
                                                                                        // throws a ClassCastException before setContentView.
                                                                                        RelativeLayout rootLayout = (RelativeLayout) root;
                                                                                        binding = new SearchDeviceBinding(rootLayout, backImage,
                                                                                                clearButton, firstFilter, secondFilter,
                                                                                                thirdFilter, fourthFilter, fifthFilter,
                                                                                                optionsLayout, adBinding, noResultView,
                                                                                                resultsList, listLayout, searchIcon,
                                                                                                searchInput);
                                                                                        this.setContentView(rootLayout);
                                                                                        // Runs after setContentView. A true "IsPremium"
                                                                                        // value hides a view inside the ad binding.
                                                                                        // Otherwise NativeAdManager.loadNativeAd receives
                                                                                        // this activity and the same binding.
                                                                                        if (prefs.getBoolean("IsPremium")) {
                                                                                            ((RelativeLayout) ((BannerAndExitBinding) this.binding.adBinding).b).setVisibility(View.GONE);
                                                                                        } else {
                                                                                            NativeAdManager.loadNativeAd(this, ((BannerAndExitBinding) this.binding.adBinding));
                                                                                        }
                                                                                        // Each clickable view gets its own
                                                                                        // SearchDeviceClickHandler. The int sets the handler
                                                                                        // apart: 0 for the search icon, 1 to 4 for the four
                                                                                        // brand tiles, 5 for the smart-TV button, 6 for the
                                                                                        // request icon and 7 for the back arrow.
                                                                                        binding.searchIcon.setOnClickListener(new SearchDeviceClickHandler(this, 0));
                                                                                        binding.lgTile.setOnClickListener(new SearchDeviceClickHandler(this, 1));
                                                                                        binding.sonyTile.setOnClickListener(new SearchDeviceClickHandler(this, 2));
                                                                                        binding.samsungTile.setOnClickListener(new SearchDeviceClickHandler(this, 3));
                                                                                        binding.androidTvTile.setOnClickListener(new SearchDeviceClickHandler(this, 4));
                                                                                        // The items are set before the adapter is attached,
                                                                                        // so the first layout pass already has the brand
                                                                                        // list.
                                                                                        this.adapter = new SelectionAdapter(this, this, 0);
                                                                                        // The grid uses a span count of 2, so items fill
                                                                                        // rows left to right two at a time. For example,
                                                                                        // seven brands give four rows, with one item in the
                                                                                        // last row. The text watcher attached after the grid
                                                                                        // takes int 0 on its own class, separate from the
                                                                                        // click handlers' ints.
                                                                                        adapter.setItems(DeviceSessionHelper.getKnownTvBrands());
                                                                                        ((RecyclerView) this.binding.resultsList).setLayoutManager(new GridLayoutManager(this, 2));
                                                                                        ((RecyclerView) this.binding.resultsList).setAdapter(adapter);
                                                                                        ((Button) this.binding.smartTvButton).setOnClickListener(new SearchDeviceClickHandler(this, 5));
                                                                                        ((EditText) this.binding.textField).addTextChangedListener(new SearchTextWatcher(this, 0));
                                                                                        // Registered last among the listeners, after the
                                                                                        // adapter and text watcher. Either way, all
                                                                                        // listeners exist before onCreate returns and the
                                                                                        // screen can receive input.
                                                                                        this.binding.requestIcon.setOnClickListener(new SearchDeviceClickHandler(this, 6));
                                                                                        this.binding.backArrow.setOnClickListener(new SearchDeviceClickHandler(this, 7));
                                                                                        // The only exit from the success path. The throw
                                                                                        // below is reached only when a lookup returned null.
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
        }
        // missingId holds the ID set just before the failed lookup. For example, if the search
        // field lookup returns null, the name for 2131428112 is reported.
        throw new NullPointerException("Missing required view with ID: "
                .concat(root.getResources().getResourceName(missingId)));
    }
}
