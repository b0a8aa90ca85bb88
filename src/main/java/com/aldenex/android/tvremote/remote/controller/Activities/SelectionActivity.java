/*
 * Shows a fixed list of service and channel-type entries. onCreate picks a light or dark style
 * from PreferenceStore and restores the language. It then resolves seven child views in the same
 * nested find-or-throw chain, builds the binding and records that this screen was visited. Next it
 * fills streamingServices and hands that list to a SelectionAdapter together with a
 * TaskDispatcher. The view in binding field f gets a repeating horizontal shake and a
 * BackClickListener. Back leads to FeaturesActivity instead of just closing.
 */
package com.aldenex.android.tvremote.remote.controller.Activities;

import com.aldenex.android.tvremote.remote.controller.R;

import app.device.DeviceSessionHelper;

import app.remote.screens.LanguageAdapter;

import app.remote.click.TaskDispatcher;

import app.selection.SelectableItem;
import app.selection.SelectionAdapter;

import android.content.Intent;
import android.os.Bundle;
import bindings.SelectionAndPlaceholderBinding;
import android.view.View;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import base.BackClickListener;
import base.BaseActivity;

import prefs.PreferenceStore;

import java.util.ArrayList;

/**
 * Preferences, adapter and binding live in public fields set during onCreate. streamingServices is
 * created with the object and filled there.
 */
public class SelectionActivity extends BaseActivity {
    public static final int DEFAULT_INDEX = 0;

    public DeviceSessionHelper themeHelper;

    /**
     * Created in onCreate with this activity and the value 2. It is used to read the "Theme" flag
     * and to write the visit flag.
     */
    public PreferenceStore prefs;
    public final ArrayList<SelectableItem> streamingServices = new ArrayList<>();

    public SelectionAdapter adapter;
    public SelectionAndPlaceholderBinding binding;

    /**
     * Back starts FeaturesActivity and then finishes this screen. The new screen replaces this one
     * in the task, so pressing back again does not return here.
     */
    @Override
    public final void onBackPressed() {
        startActivity(new Intent(this, FeaturesActivity.class));
        // Called after startActivity, so the slide pair applies to the switch into
        // FeaturesActivity.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        finish();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        prefs = new PreferenceStore(this, 2);
        themeHelper = new DeviceSessionHelper(this);

        // A false result selects the light style with the same colour pair as the search screen. A
        // true result selects the dark style with the darker second colour.
        if (!prefs.getBoolean("Theme")) {
            setTheme(R.style.AppTheme_Light);
            DeviceSessionHelper.setSystemBarColors(this, "#444b5a", "#444b5a");
        } else {
            setTheme(R.style.AppTheme_Dark);
            DeviceSessionHelper.setSystemBarColors(this, "#444b5a", "#293242");
        }
        prefs.getBoolean("isSelectionADMedia");
        LanguageAdapter.restoreLanguage(this);

        // Inflated without a parent. It becomes the content view only after all seven child
        // lookups succeed.
        View root = getLayoutInflater().inflate(2131623986, null, false);
        // Look up every child view; the id of the first one not found is reported below
        int missingId = 2131427406;
        LinearLayout containerLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, 2131427406);
        if (containerLayout != null) {
            missingId = 2131427808;
            LinearLayout contentLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, 2131427808);
            if (contentLayout != null) {
                missingId = 2131428052;
                RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(root, 2131428052);
                if (recyclerView != null) {
                    missingId = 2131428249;
                    RelativeLayout footerLayout = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, 2131428249);
                    if (footerLayout != null) {
                        missingId = 2131428276;
                        TextView actionText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, 2131428276);
                        if (actionText != null) {
                            missingId = 2131428279;
                            TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, 2131428279);
                            if (titleText != null) {
                                missingId = 2131428298;
                                TextView subtitleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, 2131428298);
                                if (subtitleText != null) {
                                    RelativeLayout rootLayout = (RelativeLayout) root;
                                    binding = new SelectionAndPlaceholderBinding(rootLayout, containerLayout, contentLayout, recyclerView,
                                            footerLayout, actionText, titleText, subtitleText);
                                    setContentView(rootLayout);

                                    // Written only once the layout is set, so a missing view
                                    // leaves this flag unwritten.
                                    prefs.putBoolean("isSelectionVisited", Boolean.TRUE);
                                    themeHelper = new DeviceSessionHelper(this);

                                    // 17 entries, shown in the order added (YouTube was listed twice).
                                    ArrayList<SelectableItem> arrayList = streamingServices;
                                    arrayList.add(new SelectableItem("Netflix"));
                                    arrayList.add(new SelectableItem("Amazon Prime"));
                                    arrayList.add(new SelectableItem("Hulu"));
                                    arrayList.add(new SelectableItem("Disney+"));
                                    arrayList.add(new SelectableItem("YouTube"));
                                    arrayList.add(new SelectableItem("HBO Max"));
                                    arrayList.add(new SelectableItem("ESPN+"));
                                    arrayList.add(new SelectableItem("Spotify"));
                                    arrayList.add(new SelectableItem("Twitch+"));
                                    arrayList.add(new SelectableItem("News Channels"));
                                    arrayList.add(new SelectableItem("Sports Channels"));
                                    arrayList.add(new SelectableItem("Movie Channels"));
                                    arrayList.add(new SelectableItem("Entertainment"));
                                    arrayList.add(new SelectableItem("Kids Channels"));
                                    arrayList.add(new SelectableItem("Music Channels"));
                                    arrayList.add(new SelectableItem("Lifestyle Channels"));
                                    arrayList.add(new SelectableItem("Educational"));

                                    // Moves the view by up to 10 pixels along x. With
                                    // CycleInterpolator(5) over 5000 ms, the offset swings between
                                    // -10 and +10 pixels five times, once per second, and returns
                                    // to zero at the end.
                                    TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, 10.0f, 0.0f, 0.0f);
                                    translateAnimation.setDuration(5000L);
                                    translateAnimation.setInterpolator(new CycleInterpolator(5.0f));
                                    ((TextView) binding.f).startAnimation(translateAnimation);

                                    // The dispatcher is created with this activity and the value 2
                                    // and passed to the adapter's constructor.
                                    TaskDispatcher taskDispatcher = new TaskDispatcher(this, 2);
                                    adapter = new SelectionAdapter(this, this, taskDispatcher);
                                    // The list is handed over only after all entries have been
                                    // added.
                                    adapter.setItems(arrayList);

                                    ((RecyclerView) binding.d).setAdapter(adapter);
                                    ((TextView) binding.f).setOnClickListener(new BackClickListener(this, 10));
                                    // The normal exit. It skips the throw, which is reached only
                                    // when some lookup returned null.
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // missingId holds the id of the first absent view, resolved to its full resource name for
        // the message.
        String message = "Missing required view with ID: ".concat(root.getResources().getResourceName(missingId));
        // Stops creation when the layout lacks a required view, before any field depending on it
        // is used.
        throw new NullPointerException(message);
    }
}
