/*
 * Shows a grid of brand names with a search box, in an activity that applies a saved theme and
 * language before it builds its views. onCreate picks the theme and system bar colors from
 * preferences, inflates the layout and looks up each required child view by ID, and fails with
 * that view's resource name if one is absent. It then either hides the ad area for premium users
 * or loads a native ad into it. Next it creates the list adapter, fills it through setBrandList,
 * and attaches click listeners and a text watcher that are each handed this activity. Back presses
 * go through the interstitial ad manager before the default back handling runs.
 */
package com.aldenex.android.tvremote.remote.controller.Activities;

import app.device.DeviceSessionHelper;

import databinding.IrAndTvBoxSearchBinding;

import app.remote.screens.LanguageAdapter;

import app.remote.click.SearchTextWatcher;

import app.selection.ItemListAdapter;
import app.selection.NamedItem;

import app.ads.InterstitialAdManager;
import app.ads.NativeAdManager;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import bindings.BannerAndExitBinding;

import app.remote.click.SearchDeviceClickListener;

import base.BaseActivity;

import prefs.PreferenceStore;

import java.util.ArrayList;
import java.util.List;

/**
 * The binding, adapter and preference store are public fields, so the listener and watcher objects
 * built in onCreate, which receive this activity, have access to them.
 */
public class SearchDeviceIR extends BaseActivity {
    /**
     * Assigned once in onCreate, and only after every required child view was found; it stays null
     * until then.
     */
    public IrAndTvBoxSearchBinding binding;
    public static final int defaultMode = 0;
    /**
     * Must exist before setBrandList runs, because that method writes straight into its items and
     * allItems fields.
     */
    public ItemListAdapter adapter;
    /**
     * Created with mode argument 2 and read for two flags, Theme and IsPremium.
     */
    public PreferenceStore prefs;
    /**
     * In this class it is only used to set the status and navigation bar colors after the theme is
     * chosen.
     */
    public DeviceSessionHelper themeManager;

    /**
     * The default back handling is not called directly. It is passed as the callback to the
     * interstitial ad manager, so leaving the screen happens only when that callback is invoked.
     */
    @Override
    public final void onBackPressed() {
        InterstitialAdManager.showAdIfNeeded(this,false,()->{
            super.onBackPressed();
        });
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Runs before the preference store and helper are created, so the activity is initialised
        // when they receive it as a context.
        super.onCreate(savedInstanceState);
         prefs = new PreferenceStore(this, 2);
         themeManager = new DeviceSessionHelper(this);
        // A false Theme flag selects the first theme with a white navigation bar. A true flag
        // selects the second theme with a dark navigation bar. The status bar color is the same in
        // both cases.
        if (!prefs.getBoolean("Theme")) {
            // setTheme is called before the layout is inflated, so the inflated views resolve
            // their styled attributes against the chosen theme.
            setTheme(2132017480);
            String statusBarColor = "#444b5a";
            String navigationBarColor = "#ffffff";
            themeManager.setSystemBarColors(this, statusBarColor, navigationBarColor);
        } else {
            setTheme(2132017447);
            String statusBarColor = "#444b5a";
            String navigationBarColor = "#293242";
            themeManager.setSystemBarColors(this, statusBarColor, navigationBarColor);
        }
        // Runs after the theme is set and before inflation, so any locale change it makes is
        // already in place when the views load their text.
        LanguageAdapter.restoreLanguage(this);

        // Look up every view of the layout; the first missing one is reported below
        View root = getLayoutInflater().inflate(2131623983, null, false);
        // Before each lookup, missingId is set to the ID about to be searched. When a lookup
        // fails, the break leaves this variable holding exactly the ID that was not found.
        int missingId;
        IrAndTvBoxSearchBinding inflated = null;
        // A labeled block is used so that any failed lookup can jump past all the remaining
        // lookups and the binding construction with a single break. In that case inflated is left
        // null.
        bindViews:
        {
            missingId = 2131427402;
            RelativeLayout headerLayout = (RelativeLayout) ViewBindings.findChildViewById(root, missingId);
            if (headerLayout == null) break bindViews;
            missingId = 2131427439;
            ImageView backIcon = (ImageView) ViewBindings.findChildViewById(root, missingId);
            if (backIcon == null) break bindViews;
            missingId = 2131427482;
            Button submitButton = (Button) ViewBindings.findChildViewById(root, missingId);
            if (submitButton == null) break bindViews;
            missingId = 2131427770;
            ImageView closeIcon = (ImageView) ViewBindings.findChildViewById(root, missingId);
            if (closeIcon == null) break bindViews;
            missingId = 2131427960;
            View adView = ViewBindings.findChildViewById(root, missingId);
            if (adView == null) break bindViews;
            // The ad container is itself wrapped in its own nested binding. This nested binding is
            // what later hides the ad area or has a native ad loaded into it.
            BannerAndExitBinding adLayout = BannerAndExitBinding.bind(adView);
            missingId = 2131427984;
            TextView titleText = (TextView) ViewBindings.findChildViewById(root, missingId);
            if (titleText == null) break bindViews;
            missingId = 2131427981;
            RelativeLayout noResultView = (RelativeLayout) ViewBindings.findChildViewById(root, missingId);
            if (noResultView == null) break bindViews;
            missingId = 2131428052;
            RecyclerView deviceList = (RecyclerView) ViewBindings.findChildViewById(root, missingId);
            if (deviceList == null) break bindViews;
            missingId = 2131428053;
            LinearLayout listLayout = (LinearLayout) ViewBindings.findChildViewById(root, missingId);
            if (listLayout == null) break bindViews;
            missingId = 2131428111;
            ImageView searchIcon = (ImageView) ViewBindings.findChildViewById(root, missingId);
            if (searchIcon == null) break bindViews;
            missingId = 2131428119;
            RelativeLayout searchBarLayout = (RelativeLayout) ViewBindings.findChildViewById(root, missingId);
            if (searchBarLayout == null) break bindViews;
            missingId = 2131428112;
            EditText searchInput = (EditText) ViewBindings.findChildViewById(root, missingId);
            if (searchInput == null) break bindViews;
            missingId = 2131428248;
            RelativeLayout footerLayout = (RelativeLayout) ViewBindings.findChildViewById(root, missingId);
            if (footerLayout == null) break bindViews;
            // This is reached only when all thirteen lookups returned non-null views. The root is
            // cast to RelativeLayout, so the layout's top-level view must be of that type. The
            // trailing 1 is passed through unchanged.
            inflated = new IrAndTvBoxSearchBinding((RelativeLayout) root, headerLayout, backIcon, submitButton,
                    closeIcon, adLayout, titleText, noResultView, deviceList, listLayout, searchIcon,
                    searchBarLayout, searchInput, footerLayout, 1);
        }
        // A null binding means the block exited early. For example, if the fourth lookup (the
        // close icon) returns null, missingId still holds that icon's ID. The message then names
        // that resource, and the remaining views are never searched.
        if (inflated == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
        }
        binding = inflated;
        // The same root that was searched is set as the content view, so the views held by the
        // binding are the ones shown on screen.
        setContentView(root);
        // For premium users, the root view of the nested ad binding is set to GONE, which removes
        // the ad area from the layout entirely. No ad is requested in that case.
        if (prefs.getBoolean("IsPremium")) {
            ((RelativeLayout) ((BannerAndExitBinding) binding.adLayout).b).setVisibility(View.GONE);

        }else {
            // For non-premium users, the native ad is loaded into the same nested ad binding that
            // the premium branch hides.
            NativeAdManager.loadNativeAd(this, (BannerAndExitBinding) binding.adLayout);
        }

        ((ImageView) binding.searchIcon).setOnClickListener(new SearchDeviceClickListener(this,0));
        ((ImageView) binding.closeIcon).setOnClickListener(new SearchDeviceClickListener(this,1));
        // The adapter is given this activity twice, as the two constructor arguments. It is built
        // before setBrandList, which assigns its lists, and before it is attached to the
        // two-column grid. The listeners created after this step pass codes 0 to 3 for the search
        // icon, close icon, submit button and back icon respectively.
        adapter = new ItemListAdapter(this,this);
        // Fills the adapter before the RecyclerView gets its layout manager and adapter, so the
        // grid already has data when it first binds.
        setBrandList();
        ((RecyclerView) binding.deviceList).setLayoutManager(new GridLayoutManager(this, 2));
        ((RecyclerView) binding.deviceList).setAdapter(adapter);
        ((Button) binding.submitButton).setOnClickListener(new SearchDeviceClickListener(this,2));
        ((EditText) binding.searchInput).addTextChangedListener(new SearchTextWatcher(this,1));
        ((ImageView) binding.backIcon).setOnClickListener(new SearchDeviceClickListener(this,3));
    }

    /**
     * Builds a fixed, hard-coded list of 241 brand names in insertion order and hands it to the
     * adapter. Nothing is read from storage or the network, and the order is not sorted.
     */
    void setBrandList(){
        // A new list is built on every call, so calling this method again replaces the adapter's
        // data rather than adding to it.
        List<NamedItem> brandList = new ArrayList<>();
        brandList.add(new NamedItem("AWA"));
        brandList.add(new NamedItem("ACL"));
        brandList.add(new NamedItem("Acme"));
        brandList.add(new NamedItem("Adiologic"));
        brandList.add(new NamedItem("Advent"));
        brandList.add(new NamedItem("Aeg"));
        brandList.add(new NamedItem("Affinity"));
        brandList.add(new NamedItem("Aftron"));
        brandList.add(new NamedItem("Agazi"));
        brandList.add(new NamedItem("Aiko"));
        brandList.add(new NamedItem("Akura"));
        brandList.add(new NamedItem("Albatron"));
        brandList.add(new NamedItem("Akiba"));
        brandList.add(new NamedItem("Allorgan"));
        brandList.add(new NamedItem("Amoi"));
        brandList.add(new NamedItem("Ampro"));
        brandList.add(new NamedItem("Anam"));
        brandList.add(new NamedItem("Anhua"));
        brandList.add(new NamedItem("Ansonic"));
        brandList.add(new NamedItem("Aoc"));
        brandList.add(new NamedItem("Aquos"));
        brandList.add(new NamedItem("Arcelik"));
        brandList.add(new NamedItem("Ario"));
        brandList.add(new NamedItem("Asa"));
        brandList.add(new NamedItem("Asuka"));
        brandList.add(new NamedItem("Atc"));
        brandList.add(new NamedItem("Atec"));
        brandList.add(new NamedItem("Auvio"));
        brandList.add(new NamedItem("Avol"));
        brandList.add(new NamedItem("Axen"));
        brandList.add(new NamedItem("Baile"));
        brandList.add(new NamedItem("Baofeng"));
        brandList.add(new NamedItem("Baur"));
        brandList.add(new NamedItem("Bec"));
        brandList.add(new NamedItem("Benq"));
        brandList.add(new NamedItem("Boe"));
        brandList.add(new NamedItem("Bose"));
        brandList.add(new NamedItem("Calix"));
        brandList.add(new NamedItem("Calypso"));
        brandList.add(new NamedItem("Cailing"));
        brandList.add(new NamedItem("Casio"));
        brandList.add(new NamedItem("Celcus"));
        brandList.add(new NamedItem("Cello"));
        brandList.add(new NamedItem("Chimei"));
        brandList.add(new NamedItem("Cill"));
        brandList.add(new NamedItem("Cmx"));
        brandList.add(new NamedItem("Conia"));
        brandList.add(new NamedItem("Contex"));
        brandList.add(new NamedItem("Contec"));
        brandList.add(new NamedItem("Curtis"));
        brandList.add(new NamedItem("Dion"));
        brandList.add(new NamedItem("Disney"));
        brandList.add(new NamedItem("Dua"));
        brandList.add(new NamedItem("Dual"));
        brandList.add(new NamedItem("Eiki"));
        brandList.add(new NamedItem("Evotel"));
        brandList.add(new NamedItem("Fluid"));
        brandList.add(new NamedItem("Futeck"));
        brandList.add(new NamedItem("Gfm"));
        brandList.add(new NamedItem("Inkel"));
        brandList.add(new NamedItem("Ktc"));
        brandList.add(new NamedItem("Leader"));
        brandList.add(new NamedItem("Lenovo"));
        brandList.add(new NamedItem("Life"));
        brandList.add(new NamedItem("Neon"));
        brandList.add(new NamedItem("Panda"));
        brandList.add(new NamedItem("Parker"));
        brandList.add(new NamedItem("Peerless"));
        brandList.add(new NamedItem("Pilot"));
        brandList.add(new NamedItem("Rainbow"));
        brandList.add(new NamedItem("Impex"));
        brandList.add(new NamedItem("Syronics"));
        brandList.add(new NamedItem("Flexy"));
        brandList.add(new NamedItem("Vinga"));
        brandList.add(new NamedItem("Rowa"));
        brandList.add(new NamedItem("Samsat"));
        brandList.add(new NamedItem("Shida"));
        brandList.add(new NamedItem("Shov"));
        brandList.add(new NamedItem("Siemens"));
        brandList.add(new NamedItem("Siera"));
        brandList.add(new NamedItem("Singer"));
        brandList.add(new NamedItem("Tandy"));
        brandList.add(new NamedItem("Xion"));
        brandList.add(new NamedItem("Thorn"));
        brandList.add(new NamedItem("Vivid"));
        brandList.add(new NamedItem("Acer"));
        brandList.add(new NamedItem("Admiral"));
        brandList.add(new NamedItem("Aiwa"));
        brandList.add(new NamedItem("Akai"));
        brandList.add(new NamedItem("Alba"));
        brandList.add(new NamedItem("AOC"));
        brandList.add(new NamedItem("Apex"));
        brandList.add(new NamedItem("Arcelic"));
        brandList.add(new NamedItem("Asus"));
        brandList.add(new NamedItem("Atec"));
        brandList.add(new NamedItem("Atlanta"));
        brandList.add(new NamedItem("AudioSonic"));
        brandList.add(new NamedItem("Titanium"));
        brandList.add(new NamedItem("Proscan"));
        brandList.add(new NamedItem("Bravis"));
        brandList.add(new NamedItem("Sunny"));
        brandList.add(new NamedItem("Vitron"));
        brandList.add(new NamedItem("Siera"));
        brandList.add(new NamedItem("Clayton"));
        brandList.add(new NamedItem("Royal"));
        brandList.add(new NamedItem("Saturn"));
        brandList.add(new NamedItem("Element"));
        brandList.add(new NamedItem("Cobia"));
        brandList.add(new NamedItem("Lifemax"));
        brandList.add(new NamedItem("Navitech"));
        brandList.add(new NamedItem("Kodak"));
        brandList.add(new NamedItem("Condere"));
        brandList.add(new NamedItem("World Vision"));
        brandList.add(new NamedItem("MCTV"));
        brandList.add(new NamedItem("Winsdom"));
        brandList.add(new NamedItem("Liberton"));
        brandList.add(new NamedItem("TEC"));
        brandList.add(new NamedItem("Craig"));
        brandList.add(new NamedItem("AudioVox"));
        brandList.add(new NamedItem("Bauhn"));
        brandList.add(new NamedItem("BBK"));
        brandList.add(new NamedItem("Beko"));
        brandList.add(new NamedItem("BGH"));
        brandList.add(new NamedItem("Blaupunkt"));
        brandList.add(new NamedItem("Broksonic"));
        brandList.add(new NamedItem("Bush"));
        brandList.add(new NamedItem("CCE"));
        brandList.add(new NamedItem("Changhong"));
        brandList.add(new NamedItem("Challenger"));
        brandList.add(new NamedItem("Colby"));
        brandList.add(new NamedItem("Comcast STB"));
        brandList.add(new NamedItem("Condor"));
        brandList.add(new NamedItem("Continental"));
        brandList.add(new NamedItem("Daewoo"));
        brandList.add(new NamedItem("Dell"));
        brandList.add(new NamedItem("Denon"));
        brandList.add(new NamedItem("DEXP"));
        brandList.add(new NamedItem("Dick Smith"));
        brandList.add(new NamedItem("Durabrand"));
        brandList.add(new NamedItem("Dynex"));
        brandList.add(new NamedItem("Ecco"));
        brandList.add(new NamedItem("EchoStar"));
        brandList.add(new NamedItem("Elekta"));
        brandList.add(new NamedItem("Element"));
        brandList.add(new NamedItem("Elenberg"));
        brandList.add(new NamedItem("Emerson"));
        brandList.add(new NamedItem("Fujitsu"));
        brandList.add(new NamedItem("Funai"));
        brandList.add(new NamedItem("GoldMaster"));
        brandList.add(new NamedItem("GoldStar"));
        brandList.add(new NamedItem("Grundig"));
        brandList.add(new NamedItem("Haier"));
        brandList.add(new NamedItem("Hisense"));
        brandList.add(new NamedItem("Hitachi"));
        brandList.add(new NamedItem("Horizon"));
        brandList.add(new NamedItem("Humex"));
        brandList.add(new NamedItem("Hyundai"));
        brandList.add(new NamedItem("Ilo"));
        brandList.add(new NamedItem("Insignia"));
        brandList.add(new NamedItem("Isymphony"));
        brandList.add(new NamedItem("Jensen"));
        brandList.add(new NamedItem("JVC"));
        brandList.add(new NamedItem("Kendo"));
        brandList.add(new NamedItem("Kogan"));
        brandList.add(new NamedItem("Kolin"));
        brandList.add(new NamedItem("Konka"));
        brandList.add(new NamedItem("LG"));
        brandList.add(new NamedItem("Logic"));
        brandList.add(new NamedItem("Loewe"));
        brandList.add(new NamedItem("Magnavox"));
        brandList.add(new NamedItem("Mascom"));
        brandList.add(new NamedItem("Medion TV"));
        brandList.add(new NamedItem("Micromax"));
        brandList.add(new NamedItem("Mitsai"));
        brandList.add(new NamedItem("Mitusbishi"));
        brandList.add(new NamedItem("Mystery"));
        brandList.add(new NamedItem("NEC"));
        brandList.add(new NamedItem("NEXT"));
        brandList.add(new NamedItem("Nexus"));
        brandList.add(new NamedItem("NFusion"));
        brandList.add(new NamedItem("Nikai"));
        brandList.add(new NamedItem("Niko"));
        brandList.add(new NamedItem("Noblex"));
        brandList.add(new NamedItem("OKI"));
        brandList.add(new NamedItem("Olevia"));
        brandList.add(new NamedItem("Onida"));
        brandList.add(new NamedItem("Orange"));
        brandList.add(new NamedItem("Orion"));
        brandList.add(new NamedItem("Palsonic"));
        brandList.add(new NamedItem("Panasonic"));
        brandList.add(new NamedItem("Philco"));
        brandList.add(new NamedItem("Philips"));
        brandList.add(new NamedItem("Pioneer"));
        brandList.add(new NamedItem("Polaroid"));
        brandList.add(new NamedItem("Polytron"));
        brandList.add(new NamedItem("Prima"));
        brandList.add(new NamedItem("Promac"));
        brandList.add(new NamedItem("Proscan"));
        brandList.add(new NamedItem("RCA"));
        brandList.add(new NamedItem("Reliance"));
        brandList.add(new NamedItem("Rubin"));
        brandList.add(new NamedItem("Saba"));
        brandList.add(new NamedItem("Samsung"));
        brandList.add(new NamedItem("Sansui"));
        brandList.add(new NamedItem("Sanyo"));
        brandList.add(new NamedItem("Scott"));
        brandList.add(new NamedItem("SEG"));
        brandList.add(new NamedItem("Seiki"));
        brandList.add(new NamedItem("Sharp"));
        brandList.add(new NamedItem("Shivaki"));
        brandList.add(new NamedItem("Singer"));
        brandList.add(new NamedItem("Sinotec"));
        brandList.add(new NamedItem("Skyworth"));
        brandList.add(new NamedItem("Sky"));
        brandList.add(new NamedItem("Star"));
        brandList.add(new NamedItem("Soniq"));
        brandList.add(new NamedItem("Sony"));
        brandList.add(new NamedItem("Supra"));
        brandList.add(new NamedItem("Sylvania"));
        brandList.add(new NamedItem("Symphonic"));
        brandList.add(new NamedItem("TataSky"));
        brandList.add(new NamedItem("Telstra"));
        brandList.add(new NamedItem("TCL"));
        brandList.add(new NamedItem("Teac"));
        brandList.add(new NamedItem("Technika"));
        brandList.add(new NamedItem("Telefunken"));
        brandList.add(new NamedItem("Thomson"));
        brandList.add(new NamedItem("Toshiba"));
        brandList.add(new NamedItem("UMC"));
        brandList.add(new NamedItem("Venturer"));
        brandList.add(new NamedItem("Veon"));
        brandList.add(new NamedItem("Vestel"));
        brandList.add(new NamedItem("Videocon"));
        brandList.add(new NamedItem("Viore"));
        brandList.add(new NamedItem("Vivax"));
        brandList.add(new NamedItem("Vizio"));
        brandList.add(new NamedItem("VU"));
        brandList.add(new NamedItem("Wansa"));
        brandList.add(new NamedItem("WestingHouse"));
        brandList.add(new NamedItem("Wharfedale"));
        brandList.add(new NamedItem("Zenith"));
        // Both fields are given the same list object rather than two copies. Any in-place change
        // made through one field is therefore visible through the other.
        adapter.items = brandList;
        // allItems receives the same reference as items, so at this point the full list and the
        // shown list are identical.
        adapter.allItems = brandList;
    }
}
