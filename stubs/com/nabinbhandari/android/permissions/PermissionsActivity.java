// Replacement for the com.nabinbhandari Permissions library (not served): an invisible screen
// that asks the platform for the permissions and hands the answer to the waiting handler.
package com.nabinbhandari.android.permissions;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.ArrayList;

public class PermissionsActivity extends Activity {
    static final String EXTRA_PERMISSIONS = "permissions";
    private static final int REQUEST = 6739;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestPermissions(getIntent().getStringArrayExtra(EXTRA_PERMISSIONS), REQUEST);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionHandler handler = Permissions.pending;
        Permissions.pending = null;
        ArrayList<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) denied.add(permissions[i]);
        }
        if (handler != null) {
            // Refused permissions go straight to onDenied, with no prompt to open the settings for
            // permanently refused ones as the library offers.
            if (denied.isEmpty()) handler.onGranted();
            else handler.onDenied(this, denied);
        }
        finish();
    }
}
