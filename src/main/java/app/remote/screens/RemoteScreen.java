/*
 * Keeps the SmartRemote it was built with in a final field and adds nothing else to
 * RemoteListener.
 */
package app.remote.screens;

import com.aldenex.android.tvremote.remote.controller.SmartRemote;

/**
 * Ties the touchpad to the remote screen it sends its keys through.
 */
public class RemoteScreen implements RemoteListener {
    public final SmartRemote smartRemote;

    public RemoteScreen(SmartRemote smartRemote) {
        this.smartRemote = smartRemote;
    }
}
