package app.remote.screens;

/**
 * What the touchpad of SmartRemote reports to; RemoteScreen is the one kind there is.
 */
public interface RemoteListener {
}
