/*
 * Shows the home screen of a TV remote app. It inflates a layout of brand rows and action icons,
 * builds a view binding from those views by hand, and attaches a click handler to each one. Most
 * handlers pass an ad unit id string to InterstitialAds.show and navigate only inside the
 * InterstitialCallback's onComplete, so a target screen opens only after that callback runs.
 * Several rows share openNextScreen, which chooses between a permission request screen and the
 * remote screen from the API level and the granted permission. The theme flag read at creation
 * also styles the feedback dialog, and a delayed main-thread task fills the recycler with a fixed
 * list of brand names through BrandAdapter.
 */
package com.aldenex.android.tvremote.remote.controller.Activities;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.nabinbhandari.android.permissions.PermissionHandler;
import com.nabinbhandari.android.permissions.Permissions;
import com.aldenex.android.tvremote.remote.controller.Activities.Roku.PairRoku;
import com.aldenex.android.tvremote.remote.controller.Activities.Themes.ThemeActivity;
import com.aldenex.android.tvremote.remote.controller.databinding.MainBinding;
import com.aldenex.android.tvremote.remote.controller.listeners.CloseDialogListener;
import com.aldenex.android.tvremote.remote.controller.listeners.FeedClickListener;
import com.aldenex.android.tvremote.remote.controller.utils.AppUtils;
import com.aldenex.android.tvremote.remote.controller.utils.BrandAdapter;
import com.aldenex.android.tvremote.remote.controller.utils.BrandItem;
import prefs.PreferenceStore;
import com.aldenex.android.tvremote.remote.controller.utils.ads.NativeAdLoader;
import com.aldenex.android.tvremote.remote.controller.utils.ads.InterstitialAds;
import com.aldenex.android.tvremote.remote.controller.utils.ads.InterstitialCallback;
import com.aldenex.smarttv.android.tvremote.remote.controller.R;

import java.util.ArrayList;

/**
 * Both the system back press and the back icon leave for FeaturesActivity and finish this
 * activity. Every forward route leaves it on the back stack, so returning from those screens lands
 * here again.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Assembled in onCreate from views found with requireView. It is null until that step runs,
     * and every listener and loadBrandList dereference it, so nothing that touches it may run
     * earlier.
     */
    public MainBinding binding;
    public static final int initialPosition = 0;
    /**
     * Replaced with a new list on each loadBrandList call. It stays null until the task posted in
     * onCreate has run, at least 100 ms after creation.
     */
    public ArrayList<BrandItem> brands;
    /**
     * Recreated together with brands in loadBrandList and installed on binding.recycler; null
     * before that first run.
     */
    public BrandAdapter brandAdapter;
    /**
     * Assigned in onCreate before the first logScreenEvent call. logScreenEvent dereferences it,
     * so logging any earlier would throw a NullPointerException.
     */
    public FirebaseAnalytics analytics;
    /**
     * Read under the key "Theme": true selects the dark style and the dark dialog background,
     * false selects the light ones. It is read both in onCreate and on each feedback click.
     */
    public PreferenceStore themePrefs;


    /**
     * Opens RequestPermission when the permission checked for this API level is denied, and
     * AndroidRemote otherwise; both branches use the same forward slide. For example, on an API 33
     * device where NEARBY_WIFI_DEVICES is not granted, checkSelfPermission returns -1 and
     * RequestPermission opens. The method is static and takes the activity as a parameter, so
     * anonymous callbacks pass MainActivity.this. It never finishes the caller.
     */
    public static void openNextScreen(MainActivity activity) {


        // SDK_INT above 32 means API 33 and up, where NEARBY_WIFI_DEVICES exists. Those versions
        // check it, and older ones check ACCESS_FINE_LOCATION.
        if (Build.VERSION.SDK_INT > 32) {
            // -1 is PackageManager.PERMISSION_DENIED. The only other result, PERMISSION_GRANTED
            // (0), takes the else branch to the remote screen.
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.NEARBY_WIFI_DEVICES) == -1) {
                activity.startActivity(new Intent(activity, RequestPermission.class));
                // Called right after startActivity, so the slide from the right applies to the
                // transition just started rather than to a later one.
                activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            } else {

                activity.startActivity(new Intent(activity, AndroidRemote.class));
                activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

            }
        } else {

            // Same routing as above, keyed on fine location for API 32 and below.
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == -1) {
                activity.startActivity(new Intent(activity, RequestPermission.class));
                activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            } else {

                activity.startActivity(new Intent(activity, AndroidRemote.class));
                activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        }
    }

    /**
     * Logs an analytics event named by the argument, with a bundle holding one string parameter
     * whose key and value are both that name. For "MainScreen" the bundle is
     * {MainScreen=MainScreen}, logged under the event name "MainScreen". It relies on analytics
     * having been set in onCreate.
     */
    public void logScreenEvent(String event) {
        Bundle eventBundle = new Bundle();
        eventBundle.putString(event, event);
        analytics.logEvent(event, eventBundle);
    }

    /**
     * Replaces the default back behaviour and never calls super, so a back press does not finish
     * the activity by itself. It asks InterstitialAds to show the feature_inter unit, and only
     * when onComplete runs does it open FeaturesActivity with a reverse slide and finish. Until
     * that callback fires, the user stays on this screen.
     */
    @Override
    public void onBackPressed() {
        InterstitialAds.show(MainActivity.this, this, getResources().getString(R.string.feature_inter), new InterstitialCallback() {
            @Override
            public void onComplete() {
                startActivity(new Intent(MainActivity.this, FeaturesActivity.class));
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                // finish() after startActivity removes this screen from the back stack, so backing
                // out of FeaturesActivity does not return here.
                finish();
            }
        });
    }

    // Looks up a view of the inflated layout and fails the same way view binding does when it is missing.
    private static <T extends View> T requireView(View root, int id) {
        // The generic type is inferred from the caller's variable. A view of another class found
        // under the right id therefore fails with a ClassCastException at the caller's assignment,
        // not inside this method.
        T found = root.findViewById(id);
        if (found == null) {
            // getResourceName turns the numeric id into its full "package:type/name" form for the
            // message; it runs only on the failure path.
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return found;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme has to be chosen before any view is inflated, because inflation resolves style
        // attributes against the current theme. Moving setTheme below the inflate would leave the
        // views styled by the activity's default theme.
        themePrefs = new PreferenceStore(this, 2);
        if (!themePrefs.getBoolean("Theme")) {
            setTheme(R.style.Light);
        } else {
            setTheme(R.style.Dark);

        }
        AppUtils.setupActivity(this);

        // Inflated with a null parent and attachToRoot false, so the root's own layout_ attributes
        // are not applied. setContentView later gives the root full-size layout params.
        View root = getLayoutInflater().inflate(R.layout.activity_main, null, false);
        // Each lookup throws a NullPointerException naming the id when the layout lacks that view.
        // A renamed or deleted id therefore fails here during onCreate instead of later inside a
        // click handler.
        LinearLayout adLine = requireView(root, R.id.ad_line);
        RelativeLayout androidLayout = requireView(root, R.id.android);
        ImageView back = requireView(root, R.id.back);
        ImageView feeback = requireView(root, R.id.feeback);
        RelativeLayout hisense = requireView(root, R.id.hisense);
        RelativeLayout ir = requireView(root, R.id.ir);
        RelativeLayout lg = requireView(root, R.id.lg);
        RelativeLayout lock = requireView(root, R.id.lock);
        ImageView lockIcon = requireView(root, R.id.lock_icon);
        RelativeLayout panasonic = requireView(root, R.id.panasonic);
        RelativeLayout philips = requireView(root, R.id.philips);
        RecyclerView recycler = requireView(root, R.id.recycler);
        RelativeLayout relative = requireView(root, R.id.relative);
        RelativeLayout roku = requireView(root, R.id.roku);
        RelativeLayout samsung = requireView(root, R.id.samsung);
        RelativeLayout search = requireView(root, R.id.search);
        ImageView searchIcon = requireView(root, R.id.search_icon);
        // search__icon, with a double underscore, is a different id from search_icon on the line
        // above; the two must not be merged.
        ImageView searchIconSecondary = requireView(root, R.id.search__icon);
        RelativeLayout sharp = requireView(root, R.id.sharp);
        RelativeLayout sony = requireView(root, R.id.sony);
        RelativeLayout tcl = requireView(root, R.id.tcl);
        ImageView themes = requireView(root, R.id.themes);
        RelativeLayout toshiba = requireView(root, R.id.toshiba);
        RelativeLayout vizio = requireView(root, R.id.vizio);
        // The layout root must itself be a RelativeLayout; any other root class throws a
        // ClassCastException here.
        RelativeLayout rootLayout = (RelativeLayout) root;

        // Arguments are positional and many are RelativeLayouts. Swapping two of them still
        // compiles, but it binds a view to the wrong field and attaches a later click handler to
        // the wrong row.
        binding = new MainBinding(rootLayout, adLine, androidLayout, back, feeback, hisense, ir, lg,
                lock, lockIcon, panasonic, philips, recycler, relative, roku, samsung, search,
                searchIcon, searchIconSecondary, sharp, sony, tcl, themes, toshiba, vizio);
        // The already inflated root is set as the content, so the views held by the binding are
        // the ones on screen. Inflating the layout a second time would leave the listeners on
        // detached copies.
        setContentView(rootLayout);

        analytics = FirebaseAnalytics.getInstance(this);

        // Asks NativeAdLoader to load the main_native_id unit during creation. Since this is in
        // onCreate, a recreated activity, for example after rotation, calls load again.
        NativeAdLoader.getInstance().load(this, true, getResources().getString(R.string.main_native_id));

        // Placed after analytics is assigned. It runs once per onCreate, so each recreation logs
        // MainScreen again.
        logScreenEvent("MainScreen");

        // Runs on API 32 and up (SDK_INT above 31). No rationale text is passed, and the grant
        // callback is empty, so the outcome changes nothing on this screen.
        if (Build.VERSION.SDK_INT > 31) {
            Permissions.check(MainActivity.this, Manifest.permission.POST_NOTIFICATIONS, null, new PermissionHandler() {
                @Override
                public void onGranted() {

                }
            });
        }

        // The lock row only shows a toast; it shows no ad and opens no screen.
        binding.lock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(MainActivity.this, "Coming Soon!", Toast.LENGTH_SHORT).show();
            }
        });

        // Builds a new Dialog on every click, so text typed into an earlier dialog is not kept.
        binding.feeback.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Dialog dialog = new Dialog(MainActivity.this);
                dialog.setContentView(R.layout.feed_dialog);
                // Reads the same "Theme" flag as onCreate, but on each click, so the background
                // follows the value stored at click time.
                if (themePrefs.getBoolean("Theme")) {
                    dialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.card_bg_dark));
                } else {
                    dialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.card_bg));
                }
                // Called after setContentView and sizes the dialog window to wrap its content in
                // both directions.
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Cancelable, so the back key can dismiss the dialog in addition to the close
                // icon.
                dialog.setCancelable(true);
                ((ImageView) dialog.findViewById(R.id.close)).setOnClickListener(new CloseDialogListener(MainActivity.this, dialog));
                // The feed button's listener gets this field and the dialog themselves, not their
                // contents, so whatever is typed before the button is pressed is visible to it.
                EditText remoteInput = (EditText) dialog.findViewById(R.id.etRemote);
                ((Button) dialog.findViewById(R.id.feed)).setOnClickListener(new FeedClickListener(MainActivity.this, remoteInput, dialog));
                dialog.show();
            }
        });


        // Opens SearchDevice after the android_interstitial_id unit. Search_Clicked is logged only
        // inside onComplete, so a click whose callback never fires is not counted.
        binding.search.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                InterstitialAds.show(MainActivity.this, MainActivity.this, getResources().getString(R.string.android_interstitial_id), new InterstitialCallback() {
                    @Override
                    public void onComplete() {

                        logScreenEvent("Search_Clicked");
                        Intent intent = new Intent(MainActivity.this, SearchDevice.class);

                        startActivity(intent);
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    }
                });

            }
        });

        // This handler and the six that follow are identical. Each shows the screen_inter unit,
        // then calls openNextScreen, and logs no analytics event.
        binding.tcl.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                InterstitialAds.show(MainActivity.this, MainActivity.this, getResources().getString(R.string.screen_inter), new InterstitialCallback() {
                    @Override
                    public void onComplete() {

                        // openNextScreen is static, so the outer activity is passed explicitly
                        // from inside the anonymous callback.
                        openNextScreen(MainActivity.this);
                    }
                });

            }
        });
        binding.toshiba.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                InterstitialAds.show(MainActivity.this, MainActivity.this, getResources().getString(R.string.screen_inter), new InterstitialCallback() {
                    @Override
                    public void onComplete() {

                        openNextScreen(MainActivity.this);
                    }
                });
            }
        });
        binding.sharp.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                InterstitialAds.show(MainActivity.this, MainActivity.this, getResources().getString(R.string.screen_inter), new InterstitialCallback() {
                    @Override
                    public void onComplete() {

                        openNextScreen(MainActivity.this);
                    }
                });
            }
        });
        binding.vizio.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                InterstitialAds.show(MainActivity.this, MainActivity.this, getResources().getString(R.string.screen_inter), new InterstitialCallback() {
                    @Override
                    public void onComplete() {

                        openNextScreen(MainActivity.this);
                    }
                });
            }
        });
        binding.panasonic.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                InterstitialAds.show(MainActivity.this, MainActivity.this, getResources().getString(R.string.screen_inter), new InterstitialCallback() {
                    @Override
                    public void onComplete() {

                        openNextScreen(MainActivity.this);
                    }
                });
            }
        });
        binding.philips.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                InterstitialAds.show(MainActivity.this, MainActivity.this, getResources().getString(R.string.screen_inter), new InterstitialCallback() {
                    @Override
                    public void onComplete() {

                        openNextScreen(MainActivity.this);
                    }
                });
            }
        });
        binding.hisense.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                InterstitialAds.show(MainActivity.this, MainActivity.this, getResources().getString(R.string.screen_inter), new InterstitialCallback() {
                    @Override
                    public void onComplete() {

                        openNextScreen(MainActivity.this);
                    }
                });
            }
        });
        // Shows the theme_interstitial_id unit, then logs Themes_Clicked_Main and opens
        // ThemeActivity without finishing this screen.
        binding.themes.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                InterstitialAds.show(MainActivity.this, MainActivity.this, getResources().getString(R.string.theme_interstitial_id), new InterstitialCallback() {
                    @Override
                    public void onComplete() {

                        logScreenEvent("Themes_Clicked_Main");
                        startActivity(new Intent(MainActivity.this, ThemeActivity.class));
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    }
                });
            }
        });


        // Unlike the other handlers, Android_Clicked is logged at click time, before the ad call,
        // so it counts clicks even when onComplete never runs. The route goes through
        // openNextScreen like the rows above, but with the android_interstitial_id unit.
        binding.android.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logScreenEvent("Android_Clicked");
                InterstitialAds.show(MainActivity.this, MainActivity.this, getResources().getString(R.string.android_interstitial_id), new InterstitialCallback() {
                    @Override
                    public void onComplete() {

                        openNextScreen(MainActivity.this);
                    }
                });

            }

        });


        // LgRemote serves this row and the two below, and only the "tv" extra tells them apart.
        // This row uses the screen_inter unit, while the other two use android_interstitial_id.
        binding.lg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InterstitialAds.show(MainActivity.this, MainActivity.this, getResources().getString(R.string.screen_inter), new InterstitialCallback() {
                    @Override
                    public void onComplete() {

                        logScreenEvent("Lg_Clicked");
                        Intent intent = new Intent(MainActivity.this, LgRemote.class);

                        // Added before startActivity, since the intent is handed over at that call
                        // and an extra put afterwards would not reach the started activity.
                        intent.putExtra("tv", "lg");
                        startActivity(intent);
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    }
                });

            }
        });

        // Opens the same target activity as the row above, with its own "tv" extra, its own event
        // name and a different ad unit.
        binding.samsung.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InterstitialAds.show(MainActivity.this, MainActivity.this, getResources().getString(R.string.android_interstitial_id), new InterstitialCallback() {
                    @Override
                    public void onComplete() {

                        logScreenEvent("Samsung_Clicked");
                        Intent intent = new Intent(MainActivity.this, LgRemote.class);

                        intent.putExtra("tv", "sam");
                        startActivity(intent);
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    }
                });

            }
        });

        // Follows the same pattern as the row above: LgRemote with a third "tv" value and
        // android_interstitial_id.
        binding.sony.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InterstitialAds.show(MainActivity.this, MainActivity.this, getResources().getString(R.string.android_interstitial_id), new InterstitialCallback() {
                    @Override
                    public void onComplete() {

                        logScreenEvent("Sony_Clicked");
                        Intent intent = new Intent(MainActivity.this, LgRemote.class);

                        intent.putExtra("tv", "sony");
                        startActivity(intent);
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    }
                });

            }
        });

        // Opens PairRoku directly after the callback, without the permission check that
        // openNextScreen performs.
        binding.roku.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InterstitialAds.show(MainActivity.this, MainActivity.this, getResources().getString(R.string.android_interstitial_id), new InterstitialCallback() {
                    @Override
                    public void onComplete() {

                        logScreenEvent("Roku_Clicked");
                        startActivity(new Intent(MainActivity.this, PairRoku.class));

                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

                    }
                });

            }
        });

        // Uses its own ir_inter unit and opens SearchDeviceIR, also without the permission check
        // done by openNextScreen.
        binding.ir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InterstitialAds.show(MainActivity.this, MainActivity.this, getResources().getString(R.string.ir_inter), new InterstitialCallback() {
                    @Override
                    public void onComplete() {

                        logScreenEvent("Ir_Clicked");
                        startActivity(new Intent(MainActivity.this, SearchDeviceIR.class));
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    }
                });
            }
        });

        // Defers building the brand list to a main-looper task that runs at least 100 ms later,
        // after onCreate has returned. Until then brands and brandAdapter are null and the
        // recycler has no adapter. Running on the main thread matters, because views may only be
        // changed from the UI thread.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {

                loadBrandList();
            }
        }, 100);

        // Repeats onBackPressed: the same feature_inter unit, the reverse slide, then finish().
        binding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InterstitialAds.show(MainActivity.this, MainActivity.this, getResources().getString(R.string.feature_inter), new InterstitialCallback() {
                    @Override
                    public void onComplete() {

                        startActivity(new Intent(MainActivity.this, FeaturesActivity.class));
                        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                        finish();
                    }
                });
            }
        });


    }


    /**
     * Rebuilds everything on each call. It creates a new ArrayList and a new BrandAdapter, passing
     * this activity as both constructor arguments, plus a new LinearLayoutManager, and installs
     * them on the recycler. It must run on the main thread after onCreate has set binding, and the
     * delayed post in onCreate meets both conditions.
     */
    public final void loadBrandList() {

        // Names are added in the written order, neither sorted nor de-duplicated. A name listed
        // twice shows twice, and names that differ only in letter case stay separate entries.
        brands = new ArrayList<>();
        brands.add(new BrandItem("AWA"));
        brands.add(new BrandItem("ACL"));
        brands.add(new BrandItem("Acme"));
        brands.add(new BrandItem("Adiologic"));
        brands.add(new BrandItem("Advent"));
        brands.add(new BrandItem("Aeg"));
        brands.add(new BrandItem("Affinity"));
        brands.add(new BrandItem("Aftron"));
        brands.add(new BrandItem("Agazi"));
        brands.add(new BrandItem("Aiko"));
        brands.add(new BrandItem("Akura"));
        brands.add(new BrandItem("Albatron"));
        brands.add(new BrandItem("Akiba"));
        brands.add(new BrandItem("Allorgan"));
        brands.add(new BrandItem("Amoi"));
        brands.add(new BrandItem("Ampro"));
        brands.add(new BrandItem("Anam"));
        brands.add(new BrandItem("Anhua"));
        brands.add(new BrandItem("Ansonic"));
        brands.add(new BrandItem("Aoc"));
        brands.add(new BrandItem("Aquos"));
        brands.add(new BrandItem("Arcelik"));
        brands.add(new BrandItem("Ario"));
        brands.add(new BrandItem("Asa"));
        brands.add(new BrandItem("Asuka"));
        brands.add(new BrandItem("Atc"));
        brands.add(new BrandItem("Atec"));
        brands.add(new BrandItem("Auvio"));
        brands.add(new BrandItem("Avol"));
        brands.add(new BrandItem("Axen"));
        brands.add(new BrandItem("Baile"));
        brands.add(new BrandItem("Baofeng"));
        brands.add(new BrandItem("Baur"));
        brands.add(new BrandItem("Bec"));
        brands.add(new BrandItem("Benq"));
        brands.add(new BrandItem("Boe"));
        brands.add(new BrandItem("Bose"));
        brands.add(new BrandItem("Calix"));
        brands.add(new BrandItem("Calypso"));
        brands.add(new BrandItem("Cailing"));
        brands.add(new BrandItem("Casio"));
        brands.add(new BrandItem("Celcus"));
        brands.add(new BrandItem("Cello"));
        brands.add(new BrandItem("Chimei"));
        brands.add(new BrandItem("Cill"));
        brands.add(new BrandItem("Cmx"));
        brands.add(new BrandItem("Conia"));
        brands.add(new BrandItem("Contex"));
        brands.add(new BrandItem("Contec"));
        brands.add(new BrandItem("Curtis"));
        brands.add(new BrandItem("Dion"));
        brands.add(new BrandItem("Disney"));
        brands.add(new BrandItem("Dua"));
        brands.add(new BrandItem("Dual"));
        brands.add(new BrandItem("Eiki"));
        brands.add(new BrandItem("Evotel"));
        brands.add(new BrandItem("Fluid"));
        brands.add(new BrandItem("Futeck"));
        brands.add(new BrandItem("Gfm"));
        brands.add(new BrandItem("Inkel"));
        brands.add(new BrandItem("Ktc"));
        brands.add(new BrandItem("Leader"));
        brands.add(new BrandItem("Lenovo"));
        brands.add(new BrandItem("Life"));
        brands.add(new BrandItem("Neon"));
        brands.add(new BrandItem("Panda"));
        brands.add(new BrandItem("Parker"));
        brands.add(new BrandItem("Pilot"));
        brands.add(new BrandItem("Rainbow"));
        brands.add(new BrandItem("Rowa"));
        brands.add(new BrandItem("Samsat"));
        brands.add(new BrandItem("Shida"));
        brands.add(new BrandItem("Shov"));
        brands.add(new BrandItem("Siemens"));
        brands.add(new BrandItem("Siera"));
        brands.add(new BrandItem("Singer"));
        brands.add(new BrandItem("Tandy"));
        brands.add(new BrandItem("Xion"));
        brands.add(new BrandItem("Thorn"));
        brands.add(new BrandItem("Vivid"));
        // The names start over at A here. Nothing re-sorts the list, so every name above stays
        // ahead of this whole group.
        brands.add(new BrandItem("Acer"));
        brands.add(new BrandItem("Admiral"));
        brands.add(new BrandItem("Aiwa"));
        brands.add(new BrandItem("Akai"));
        brands.add(new BrandItem("Alba"));
        brands.add(new BrandItem("AOC"));
        brands.add(new BrandItem("Apex"));
        brands.add(new BrandItem("Arcelic"));
        brands.add(new BrandItem("Asus"));
        brands.add(new BrandItem("Atec"));
        brands.add(new BrandItem("Atlanta"));
        brands.add(new BrandItem("AudioSonic"));
        brands.add(new BrandItem("AudioVox"));
        brands.add(new BrandItem("Bauhn"));
        brands.add(new BrandItem("BBK"));
        brands.add(new BrandItem("Beko"));
        brands.add(new BrandItem("BGH"));
        brands.add(new BrandItem("Blaupunkt"));
        brands.add(new BrandItem("Broksonic"));
        brands.add(new BrandItem("Bush"));
        brands.add(new BrandItem("CCE"));
        brands.add(new BrandItem("Changhong"));
        brands.add(new BrandItem("Challenger"));
        brands.add(new BrandItem("Colby"));
        brands.add(new BrandItem("Comcast STB"));
        brands.add(new BrandItem("Condor"));
        brands.add(new BrandItem("Continental"));
        brands.add(new BrandItem("Daewoo"));
        brands.add(new BrandItem("Dell"));
        brands.add(new BrandItem("Denon"));
        brands.add(new BrandItem("DEXP"));
        brands.add(new BrandItem("Dick Smith"));
        brands.add(new BrandItem("Durabrand"));
        brands.add(new BrandItem("Dynex"));
        brands.add(new BrandItem("Ecco"));
        brands.add(new BrandItem("EchoStar"));
        brands.add(new BrandItem("Elekta"));
        brands.add(new BrandItem("Element"));
        brands.add(new BrandItem("Elenberg"));
        brands.add(new BrandItem("Emerson"));
        brands.add(new BrandItem("Fujitsu"));
        brands.add(new BrandItem("Funai"));
        brands.add(new BrandItem("GoldMaster"));
        brands.add(new BrandItem("GoldStar"));
        brands.add(new BrandItem("Grundig"));
        brands.add(new BrandItem("Haier"));
        brands.add(new BrandItem("Hisense"));
        brands.add(new BrandItem("Hitachi"));
        brands.add(new BrandItem("Horizon"));
        brands.add(new BrandItem("Humex"));
        brands.add(new BrandItem("Hyundai"));
        brands.add(new BrandItem("Ilo"));
        brands.add(new BrandItem("Insignia"));
        brands.add(new BrandItem("Isymphony"));
        brands.add(new BrandItem("Jensen"));
        brands.add(new BrandItem("JVC"));
        brands.add(new BrandItem("Kendo"));
        brands.add(new BrandItem("Kogan"));
        brands.add(new BrandItem("Kolin"));
        brands.add(new BrandItem("Konka"));
        brands.add(new BrandItem("LG"));
        brands.add(new BrandItem("Logic"));
        brands.add(new BrandItem("Loewe"));
        brands.add(new BrandItem("Magnavox"));
        brands.add(new BrandItem("Mascom"));
        brands.add(new BrandItem("Medion TV"));
        brands.add(new BrandItem("Micromax"));
        brands.add(new BrandItem("Mitsai"));
        brands.add(new BrandItem("Mitusbishi"));
        brands.add(new BrandItem("Mystery"));
        brands.add(new BrandItem("NEC"));
        brands.add(new BrandItem("NEXT"));
        brands.add(new BrandItem("Nexus"));
        brands.add(new BrandItem("NFusion"));
        brands.add(new BrandItem("Nikai"));
        brands.add(new BrandItem("Niko"));
        brands.add(new BrandItem("Noblex"));
        brands.add(new BrandItem("OKI"));
        brands.add(new BrandItem("Olevia"));
        brands.add(new BrandItem("Onida"));
        brands.add(new BrandItem("Orange"));
        brands.add(new BrandItem("Orion"));
        brands.add(new BrandItem("Palsonic"));
        brands.add(new BrandItem("Panasonic"));
        brands.add(new BrandItem("Philco"));
        brands.add(new BrandItem("Philips"));
        brands.add(new BrandItem("Pioneer"));
        brands.add(new BrandItem("Polaroid"));
        brands.add(new BrandItem("Polytron"));
        brands.add(new BrandItem("Prima"));
        brands.add(new BrandItem("Promac"));
        brands.add(new BrandItem("Proscan"));
        brands.add(new BrandItem("RCA"));
        brands.add(new BrandItem("Reliance"));
        brands.add(new BrandItem("Rubin"));
        brands.add(new BrandItem("Saba"));
        brands.add(new BrandItem("Samsung"));
        brands.add(new BrandItem("Sansui"));
        brands.add(new BrandItem("Sanyo"));
        brands.add(new BrandItem("Scott"));
        brands.add(new BrandItem("SEG"));
        brands.add(new BrandItem("Seiki"));
        brands.add(new BrandItem("Sharp"));
        brands.add(new BrandItem("Shivaki"));
        brands.add(new BrandItem("Singer"));
        brands.add(new BrandItem("Sinotec"));
        brands.add(new BrandItem("Skyworth"));
        brands.add(new BrandItem("Soniq"));
        brands.add(new BrandItem("Sony"));
        brands.add(new BrandItem("Supra"));
        brands.add(new BrandItem("Sylvania"));
        brands.add(new BrandItem("Symphonic"));
        brands.add(new BrandItem("TataSky"));
        brands.add(new BrandItem("Telstra"));
        brands.add(new BrandItem("TCL"));
        brands.add(new BrandItem("Teac"));
        brands.add(new BrandItem("Technika"));
        brands.add(new BrandItem("Telefunken"));
        brands.add(new BrandItem("Thomson"));
        brands.add(new BrandItem("Toshiba"));
        brands.add(new BrandItem("UMC"));
        brands.add(new BrandItem("Venturer"));
        brands.add(new BrandItem("Veon"));
        brands.add(new BrandItem("Vestel"));
        brands.add(new BrandItem("Videocon"));
        brands.add(new BrandItem("Viore"));
        brands.add(new BrandItem("Vivax"));
        brands.add(new BrandItem("Vizio"));
        brands.add(new BrandItem("VU"));
        brands.add(new BrandItem("Wansa"));
        brands.add(new BrandItem("WestingHouse"));
        brands.add(new BrandItem("Wharfedale"));
        brands.add(new BrandItem("Zenith"));
        // From here on, each name carries a dash followed by a platform suffix. These are still
        // plain display strings, and this method never splits or parses the suffix.
        brands.add(new BrandItem("Android TV Remote"));
        brands.add(new BrandItem("Roku TV Remote"));
        brands.add(new BrandItem("LG Smart TV - WebOS"));
        brands.add(new BrandItem("Element TV - Roku"));
        brands.add(new BrandItem("JVC TV - Roku"));
        brands.add(new BrandItem("RCA TV - Roku"));
        brands.add(new BrandItem("Magnavox TV - Roku"));
        brands.add(new BrandItem("Haier TV - Roku"));
        brands.add(new BrandItem("PHILIPS TV - Roku"));
        brands.add(new BrandItem("Razor Forge TV - Android"));
        brands.add(new BrandItem("LeEco - Android"));
        brands.add(new BrandItem("Google Nexus - Android"));
        brands.add(new BrandItem("Xiaomi Mi Box - Android"));
        brands.add(new BrandItem("LMT TV iekārta - Android"));
        brands.add(new BrandItem("Nvidia Shield - Android"));
        brands.add(new BrandItem("LEONET LifeStick - Android"));
        brands.add(new BrandItem("Toshiba TV - Android"));
        brands.add(new BrandItem("Sanyo TV - Android"));
        brands.add(new BrandItem("Skyworth TV - Android"));
        brands.add(new BrandItem("Westinghouse TV - Roku"));
        brands.add(new BrandItem("Sky"));
        brands.add(new BrandItem("Star"));
        brands.add(new BrandItem("Westinghouse TV - Android"));
        brands.add(new BrandItem("Thomson TV - Android"));
        brands.add(new BrandItem("BAUHN TV - Android"));
        brands.add(new BrandItem("Infomir MAGic Box - Android"));
        brands.add(new BrandItem("Vodafone TV - Android"));
        brands.add(new BrandItem("KAON 4K - Android"));
        brands.add(new BrandItem("FreeBox Mini 4K - Android"));
        brands.add(new BrandItem("Tsuyata Stick - Android"));
        brands.add(new BrandItem("1und1 - Android"));
        brands.add(new BrandItem("Aconatic - Android"));
        brands.add(new BrandItem("Aiwa TV - Android"));
        brands.add(new BrandItem("TCL TV - Android"));
        brands.add(new BrandItem("TCL TV - Roku"));
        brands.add(new BrandItem("SHARP Aquos - Android"));
        brands.add(new BrandItem("SHARP Aquos - Roku"));
        brands.add(new BrandItem("AOC TV - Roku"));
        brands.add(new BrandItem("Hisense TV - Roku"));
        brands.add(new BrandItem("Insignia TV - Roku"));
        brands.add(new BrandItem("Roku Express + Roku Media Player"));
        brands.add(new BrandItem("PHILIPS TV - Android"));
        brands.add(new BrandItem("Arcelik TV - Android"));
        brands.add(new BrandItem("SONY Bravia TV - Android"));
        brands.add(new BrandItem("Vestel TV - Android"));
        brands.add(new BrandItem("Sanyo TV - Roku"));
        brands.add(new BrandItem("ANAM - Android"));
        brands.add(new BrandItem("Anker - Android"));
        brands.add(new BrandItem("ASANZO - Android"));
        brands.add(new BrandItem("Asus - Android"));
        brands.add(new BrandItem("Ayonz - Android"));
        brands.add(new BrandItem("BenQ - Android"));
        brands.add(new BrandItem("Blaupunkt - Android"));
        brands.add(new BrandItem("Casper - Android"));
        brands.add(new BrandItem("CG - Android"));
        brands.add(new BrandItem("Changhong - Android"));
        brands.add(new BrandItem("Chimei - Android"));
        brands.add(new BrandItem("CHiQ - Android"));
        brands.add(new BrandItem("Condor - Android"));
        brands.add(new BrandItem("Dish TV - Android"));
        brands.add(new BrandItem("Eko - Android"));
        brands.add(new BrandItem("Elsys - Android"));
        brands.add(new BrandItem("Ematic - Android"));
        brands.add(new BrandItem("ENTV - Android"));
        brands.add(new BrandItem("EPSON - Android"));
        brands.add(new BrandItem("ESTLA - Android"));
        brands.add(new BrandItem("Foxcom - Android"));
        brands.add(new BrandItem("FPT Play - Android"));
        brands.add(new BrandItem("Funai - Android"));
        brands.add(new BrandItem("Globe Telecom - Android"));
        brands.add(new BrandItem("Haier - Android"));
        brands.add(new BrandItem("Hansung - Android"));
        brands.add(new BrandItem("Hisense - Android"));
        brands.add(new BrandItem("HORIZON - Android"));
        brands.add(new BrandItem("iFFalcon - Android"));
        brands.add(new BrandItem("Infinix - Android"));
        brands.add(new BrandItem("Iriver - Android"));
        brands.add(new BrandItem("Itel - Android"));
        brands.add(new BrandItem("JBL - Android"));
        brands.add(new BrandItem("JVC - Android"));
        brands.add(new BrandItem("KIVI - Android"));
        brands.add(new BrandItem("KODAK - Android"));
        brands.add(new BrandItem("Kogan - Android"));
        brands.add(new BrandItem("KOODA - Android"));
        brands.add(new BrandItem("Linsar - Android"));
        brands.add(new BrandItem("Llyod - Android"));
        brands.add(new BrandItem("LUCOMS - Android"));
        brands.add(new BrandItem("Marcel - Android"));
        brands.add(new BrandItem("MarQ - Android"));
        brands.add(new BrandItem("Mediabox - Android"));
        brands.add(new BrandItem("Micromax - Android"));
        brands.add(new BrandItem("Motorola - Android"));
        brands.add(new BrandItem("MyBox - Android"));
        brands.add(new BrandItem("Nokia - Android"));
        brands.add(new BrandItem("OnePlus - Android"));
        brands.add(new BrandItem("Orange - Android"));
        brands.add(new BrandItem("Panasonic - Android"));
        brands.add(new BrandItem("PIXELA - Android"));
        brands.add(new BrandItem("Polaroid - Android"));
        brands.add(new BrandItem("PRISM Korea - Android"));
        brands.add(new BrandItem("RCA - Android"));
        brands.add(new BrandItem("RFL Electronics - Android"));
        brands.add(new BrandItem("Robi Axiata - Android"));
        brands.add(new BrandItem("Sceptre - Android"));
        brands.add(new BrandItem("Seiki - Android"));
        brands.add(new BrandItem("SFR - Android"));
        brands.add(new BrandItem("SMARTEVER - Android"));
        brands.add(new BrandItem("SONIQ Australia - Android"));
        brands.add(new BrandItem("Syinix - Android"));
        brands.add(new BrandItem("Telekom Malaysia - Android"));
        brands.add(new BrandItem("Tempo - Android"));
        brands.add(new BrandItem("theham - Android"));
        brands.add(new BrandItem("TPV (Philips EMEA) - Android"));
        brands.add(new BrandItem("Truvii - Android"));
        brands.add(new BrandItem("Turbo-X - Android"));
        brands.add(new BrandItem("UMAX - Android"));
        brands.add(new BrandItem("Videostrong - Android"));
        brands.add(new BrandItem("VinSmart - Android"));
        brands.add(new BrandItem("VU Television - Android"));
        brands.add(new BrandItem("Walton - Android"));
        brands.add(new BrandItem("Witooth - Android"));
        brands.add(new BrandItem("XGIMI Technology - Android"));
        brands.add(new BrandItem("ATVIO - Roku"));
        brands.add(new BrandItem("InFocus - Roku"));
        brands.add(new BrandItem("B UHD - Android"));
        brands.add(new BrandItem("Artel - Android"));
        brands.add(new BrandItem("Metz - Android"));
        brands.add(new BrandItem("Orient - Android"));
        brands.add(new BrandItem("Mystery - Android"));
        brands.add(new BrandItem("ELENBERG - Android"));
        brands.add(new BrandItem("Prestigio - Android"));
        brands.add(new BrandItem("TIM Vision Box - Android"));
        brands.add(new BrandItem("Philco - Android"));
        brands.add(new BrandItem("Hi Level - Android"));
        brands.add(new BrandItem("Ghia - Android"));
        brands.add(new BrandItem("Iris - Android"));
        brands.add(new BrandItem("Sunny - Android"));
        brands.add(new BrandItem("Nasco - Android"));
        brands.add(new BrandItem("Caixun - Android"));
        brands.add(new BrandItem("Prestiz - Android"));
        brands.add(new BrandItem("Axen - Android"));
        brands.add(new BrandItem("Noblex - Android"));
        brands.add(new BrandItem("Indurama - Android"));
        brands.add(new BrandItem("Sansui - Android"));
        brands.add(new BrandItem("Stream - Android"));
        brands.add(new BrandItem("Onida - Android"));
        brands.add(new BrandItem("Sinotec - Android"));
        brands.add(new BrandItem("Polytron - Android"));
        brands.add(new BrandItem("RealMe - Android"));
        brands.add(new BrandItem("Element - Roku"));
        brands.add(new BrandItem("Hitachi - Roku"));
        brands.add(new BrandItem("Onn - Roku"));
        brands.add(new BrandItem("Polaroid - Roku"));
        brands.add(new BrandItem("Daewoo - Android"));
        brands.add(new BrandItem("Kalley - Android"));
        brands.add(new BrandItem("Ecostar - Android"));
        brands.add(new BrandItem("Coocaa - Android"));
        brands.add(new BrandItem("Hathway - Android"));
        brands.add(new BrandItem("HQ - Android"));
        brands.add(new BrandItem("Konka - Android"));
        brands.add(new BrandItem("Premier - Android"));
        brands.add(new BrandItem("Riviera - Android"));
        brands.add(new BrandItem("EON Smart Box - Android"));
        brands.add(new BrandItem("Vitron - Android"));

        // The adapter is created only after the list is complete, so setBrands receives every
        // entry in one call.
        brandAdapter = new BrandAdapter(this, this);
        brandAdapter.setBrands(brands);
        // A LinearLayoutManager built from just a context lays items out vertically, one brand per
        // row, top to bottom in list order.
        binding.recycler.setLayoutManager(new LinearLayoutManager(this));
        // Setting an adapter replaces any earlier one, so a second loadBrandList call swaps in a
        // new adapter rather than appending to the old rows.
        binding.recycler.setAdapter(brandAdapter);
    }
}
