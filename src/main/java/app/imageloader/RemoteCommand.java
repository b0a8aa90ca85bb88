/*
 * Commands that RokuQueryTask handles; launch and keypress produce no result value.
 */
package app.imageloader;

public enum RemoteCommand {

    query_active_app,
    query_device_info,
    launch,
    keypress,
    query_icon
}
