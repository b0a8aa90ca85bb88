/*
 * Plain, non-final holder whose four string fields start null and are set by assignment.
 */
package app.model;

/**
 * A Roku as /query/device-info describes it, with the base URL it was found at.
 */
public class DeviceInfoBase {
    public String serialNumber;
    public String modelName;
    public String deviceName;
    public String baseUrl;
}
