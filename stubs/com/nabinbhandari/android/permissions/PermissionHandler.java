// Replacement for the com.nabinbhandari Permissions library (not served): what a screen does
// when the permission it asked for is granted or refused.
package com.nabinbhandari.android.permissions;

import android.content.Context;

import java.util.ArrayList;

public abstract class PermissionHandler {
    public abstract void onGranted();

    /**
     * This does nothing by default, whereas the library shows a "Permission Denied." toast.
     */
    public void onDenied(Context context, ArrayList<String> deniedPermissions) {
    }
}
