/*
 * An immutable pair of the TV's announced name and its host address.
 */
package shared.remote.android.tv.control.lib.utils.devices;

/**
 * A TV the user chose: the name it announces on the network and its address.
 */
public final class DeviceEntry {
    public final String name;
    /**
     * SettingsFragment treats this as the identity of a TV and drops a new entry whose host equals
     * one already listed.
     */
    public final String host;

    public DeviceEntry(String name, String host) {
        this.name = name;
        this.host = host;
    }

    // The device list shows each TV by name.
    @Override
    public String toString() {
        return name;
    }
}
