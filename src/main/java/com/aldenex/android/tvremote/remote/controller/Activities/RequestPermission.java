/*
 * Shows a themed screen whose allow button asks for the runtime permission that suits the running
 * Android version. onCreate applies the Light or Dark style from the stored "Theme" flag, then
 * inflates the layout. It looks up every required view by id and wraps them in a binding, then
 * wires the button. If any view is absent, it throws and names the first missing one. The
 * permission result goes to NearbyPermissionCallback or LocationPermissionCallback, and each is
 * given this activity.
 */
package com.aldenex.android.tvremote.remote.controller.Activities;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.aldenex.smarttv.android.tvremote.remote.controller.R;

import androidx.appcompat.app.AppCompatActivity;

import com.aldenex.android.tvremote.remote.controller.callbacks.LocationPermissionCallback;
import com.aldenex.android.tvremote.remote.controller.callbacks.NearbyPermissionCallback;
import com.aldenex.android.tvremote.remote.controller.utils.AppUtils;
import prefs.PreferenceStore;
import com.aldenex.android.tvremote.remote.controller.databinding.RequestPermissionBinding;
import com.nabinbhandari.android.permissions.Permissions;

public class RequestPermission extends AppCompatActivity {
    /**
     * Assigned only once all seven views are found, so it stays null until onCreate reaches the
     * binding step.
     */
    public RequestPermissionBinding binding;
    /**
     * Fine and coarse location are requested together as one set, and only on API levels 32 and
     * below.
     */
    public String[] permissions = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };
    public static final int requestCode = 0;
    public PreferenceStore themePrefs;

    /**
     * This does not call super; back closes this screen without the permission, and the screen
     * that opened it shows again.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The style is chosen before AppUtils.setupActivity and before inflation, so the views
        // inflated below are created under it.
        themePrefs = new PreferenceStore(this, 2);
        if (!themePrefs.getBoolean("Theme")) {
            setTheme(R.style.Light);
        } else {
            setTheme(R.style.Dark);
        }
        AppUtils.setupActivity(this);
        View view = getLayoutInflater().inflate(R.layout.activity_request_permission, null, false);
        // Each lookup first moves missingId to the id it is about to check. When a lookup returns
        // null, the nesting falls through with that id still set. For example, if guide2 is
        // absent, missingId is R.id.guide2 at the throw.
        int missingId = R.id.btn_allow;
        Button btnAllow = view.findViewById(R.id.btn_allow);
        if (btnAllow != null) {
            missingId = R.id.guide1;
            Guideline guide1 = view.findViewById(R.id.guide1);
            if (guide1 != null) {
                missingId = R.id.guide2;
                Guideline guide2 = view.findViewById(R.id.guide2);
                if (guide2 != null) {
                    missingId = R.id.guide3;
                    Guideline guide3 = view.findViewById(R.id.guide3);
                    if (guide3 != null) {
                        missingId = R.id.text;
                        TextView text = view.findViewById(R.id.text);
                        if (text != null) {
                            missingId = R.id.txt;
                            TextView txt = view.findViewById(R.id.txt);
                            if (txt != null) {
                                missingId = R.id.view;
                                View viewLine = view.findViewById(R.id.view);
                                if (viewLine != null) {
                                    // The inflated root itself becomes the content view, which
                                    // assumes the layout's root element is a ConstraintLayout.
                                    ConstraintLayout layout = (ConstraintLayout) view;
                                    binding = new RequestPermissionBinding(layout, btnAllow, guide1, guide2, guide3,
                                            text, txt, viewLine);
                                    setContentView(layout);

                                    binding.btnAllow.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // From API 33 only NEARBY_WIFI_DEVICES is requested.
                                            // At 32 and below, the two location permissions are
                                            // requested instead. Each branch hands the result to
                                            // its own callback, which holds this activity.
                                            if (Build.VERSION.SDK_INT > 32) {
                                                Permissions.check(RequestPermission.this,
                                                        Manifest.permission.NEARBY_WIFI_DEVICES,
                                                        null,
                                                        new NearbyPermissionCallback(RequestPermission.this));
                                            } else {
                                                Permissions.check(RequestPermission.this,
                                                        permissions,
                                                        null,
                                                        null,
                                                        new LocationPermissionCallback(RequestPermission.this));
                                            }
                                        }
                                    });
                                    // Reached only when every lookup succeeded, and it skips the
                                    // throw below.
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // A view the layout must contain was not found
        throw new NullPointerException("Missing required view with ID: "
                .concat(view.getResources().getResourceName(missingId)));
    }

}
