/*
 * A mutable holder of a 64-bit set of flags, zero until it is assigned.
 */
package shared.remote.android.tv.control.lib.utils.devices;

/**
 * Capability bits a TV reports about itself.
 */
public final class DeviceInfo {
    public long flags;
}
