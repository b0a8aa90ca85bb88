// Stand-in for Play Core's update info: the package and whether an update is available.
package com.google.android.play.core.appupdate;

import com.google.android.play.core.install.model.UpdateAvailability;

public final class AppUpdateInfo {
    private final String packageName;
    private final int updateAvailability;

    AppUpdateInfo(String packageName, int updateAvailability) {
        this.packageName = packageName;
        this.updateAvailability = updateAvailability;
    }

    public String packageName() {
        return packageName;
    }

    public int updateAvailability() {
        return updateAvailability;
    }

    public boolean isUpdateTypeAllowed(int appUpdateType) {
        // appUpdateType is ignored, so any available update allows every type, whereas Play Core
        // answers per type.
        return updateAvailability == UpdateAvailability.UPDATE_AVAILABLE;
    }
}
