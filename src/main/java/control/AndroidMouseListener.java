/*
 * Gives the touchpad a RemoteScreen built on the same SmartRemote, so the keys it picks take that
 * screen's sending path.
 */
package control;

import app.remote.screens.RemoteScreen;

import com.aldenex.android.tvremote.remote.controller.SmartRemote;

/**
 * The listener SmartRemote gives its touchpad: the keys it picks go out through this screen.
 */
public final class AndroidMouseListener extends RemoteScreen {
    public AndroidMouseListener(SmartRemote smartRemote) {
        super(smartRemote);
    }
}
