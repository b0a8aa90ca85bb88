/*
 * A mutable holder of one build information string, null until it is set.
 */
package shared.remote.android.tv.control.lib.utils.devices;

/**
 * What is known of a connected TV: its make and model as it reports them.
 */
public class DeviceDetails {
    public String buildInfo;
}
