/*
 * Completes the location request path: when the grant arrives, RequestPermission is replaced by
 * AndroidRemote.
 */
package com.aldenex.android.tvremote.remote.controller.callbacks;

import android.content.Intent;

import com.aldenex.android.tvremote.remote.controller.Activities.AndroidRemote;
import com.aldenex.android.tvremote.remote.controller.Activities.RequestPermission;
import com.aldenex.smarttv.android.tvremote.remote.controller.R;
import com.nabinbhandari.android.permissions.PermissionHandler;

/**
 * The answer to RequestPermission's location request (API 32 and below): granted opens the
 * Android TV remote in its place; refused leaves the screen as it is, to ask again.
 */
public final class LocationPermissionCallback extends PermissionHandler {
    public final RequestPermission activity;

    public LocationPermissionCallback(RequestPermission activity) {
        this.activity = activity;
    }

    @Override
    public void onGranted() {
        // The remote is started before finish, with the slide pair applied to this transition.
        // Finishing takes the permission screen off the back stack, so Back from the remote does
        // not return to it.
        activity.startActivity(new Intent(activity, AndroidRemote.class));
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        activity.finish();
    }
}
