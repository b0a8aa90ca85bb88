/*
 * Plain holder with no constructor; both strings start null and are set by assignment.
 */
package app.remote.screens;

/**
 * A TV found on the network: name is the text shown in the list; address, its host address, is
 * only written to the log there and opens the remote as its "ip".
 */
public final class FoundDevice {
    public String name;
    public String address;
}
