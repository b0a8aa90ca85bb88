package app.imageloader;

import app.roku.DeviceInfoBase;

public final class DeviceInfo extends DeviceInfoBase {

    /**
     * Copies four fields into a new DeviceInfo; a null info throws NullPointerException.
     */
    public static DeviceInfo copyOf(DeviceInfoBase info) {
        DeviceInfo info2 = new DeviceInfo();
        info2.id=info.id;
        info2.name=info.name;
        info2.address=info.address;
        info2.model=info.model;
        return info2;
    }

}
