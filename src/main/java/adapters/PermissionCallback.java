/*
 * Receives the result of a runtime-permission request made through PermissionHandler. onGranted
 * returns at once for every kind, so granting changes nothing beyond what the permission itself
 * allows, and target is only stored.
 */
package adapters;

import com.nabinbhandari.android.permissions.PermissionHandler;

/**
 * Answers to the runtime-permission requests of the screens, merged into one class the way R8
 * left them: the kind picks what runs and what target is.
 */
public final class PermissionCallback extends PermissionHandler {
    public final Object target;
    public final int kind;

    public PermissionCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onGranted() {
        switch (kind) {
            case 2:
                // FeaturesActivity's notification permission: granted or not, the home screen
                // carries on; it only lets the pushed messages show.
                return;
            default:
                return;
        }
    }
}
