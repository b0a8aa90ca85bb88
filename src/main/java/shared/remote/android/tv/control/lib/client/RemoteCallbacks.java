/*
 * Interface the home screen casts its activity to, both to read the connection state and to
 * request a disconnect.
 */
package shared.remote.android.tv.control.lib.client;

/**
 * What the home screen asks of the remote activity: the connection state to show, and to
 * disconnect.
 */
public interface RemoteCallbacks {
    int getConnectionStatus();

    void onDisconnectRequested();
}
