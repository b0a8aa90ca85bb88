// Replacement for the com.nabinbhandari Permissions library (not served): checks a runtime
// permission through the platform and, when it is missing, asks for it from PermissionsActivity,
// which reports the user's answer to the handler.
package com.nabinbhandari.android.permissions;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import java.util.ArrayList;

public final class Permissions {
    // The handler of the request PermissionsActivity is showing.
    static PermissionHandler pending;

    public static void check(Context context, String permission, String rationale, PermissionHandler handler) {
        if (context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            handler.onGranted();
            return;
        }
        // The rationale is never shown, whereas the library can explain the request in a dialog
        // before asking.
        pending = handler;
        context.startActivity(new Intent(context, PermissionsActivity.class)
                .putExtra(PermissionsActivity.EXTRA_PERMISSIONS, new String[]{permission})
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    // The several-permission form (the Tools camera screens, RequestPermission): the missing ones
    // are asked for in one request. The options only worded the library's settings prompt.
    public static void check(Context context, String[] permissions, String rationale, Options options, PermissionHandler handler) {
        ArrayList<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) missing.add(permission);
        }
        if (missing.isEmpty()) {
            handler.onGranted();
            return;
        }
        pending = handler;
        context.startActivity(new Intent(context, PermissionsActivity.class)
                .putExtra(PermissionsActivity.EXTRA_PERMISSIONS, missing.toArray(new String[0]))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static class Options {
    }
}
