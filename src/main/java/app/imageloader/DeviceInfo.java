package app.imageloader;

import app.model.DeviceInfoBase;

public final class DeviceInfo extends DeviceInfoBase {

    /**
     * Copies four fields into a new DeviceInfo; a null info throws NullPointerException.
     */
    public static DeviceInfo copyOf(DeviceInfoBase info) {
        DeviceInfo info2 = new DeviceInfo();
        info2.serialNumber=info.serialNumber;
        info2.deviceName=info.deviceName;
        info2.baseUrl=info.baseUrl;
        info2.modelName=info.modelName;
        return info2;
    }

}
