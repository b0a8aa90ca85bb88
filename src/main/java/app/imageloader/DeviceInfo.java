/*
 * Builds a DeviceInfo from any DeviceInfoBase by copying only its serial number, device name, base
 * URL and model name.
 */
package app.imageloader;

import app.model.DeviceInfoBase;

public final class DeviceInfo extends DeviceInfoBase {

    public static DeviceInfo copyOf(DeviceInfoBase info) {
        DeviceInfo copy = new DeviceInfo();
        copy.serialNumber=info.serialNumber;
        copy.deviceName=info.deviceName;
        copy.baseUrl=info.baseUrl;
        copy.modelName=info.modelName;
        return copy;
    }

}
