/*
 * Sends the search key to the TV: each click passes KEYCODE_SEARCH to SmartRemote.sendRemoteKey,
 * together with the remote screen held since construction.
 */
package app.remote.screens;

import android.view.View;

import com.aldenex.android.tvremote.remote.controller.ATVRemote.ATVRemoteMessage;
import com.aldenex.android.tvremote.remote.controller.SmartRemote;

public final class SearchClickListener implements View.OnClickListener {
    public final SmartRemote remote;

    public SearchClickListener(SmartRemote remote) {
        this.remote = remote;
    }

    @Override
    public final void onClick(View v) {
        SmartRemote.sendRemoteKey(remote, ATVRemoteMessage.RemoteKeyCode.KEYCODE_SEARCH);
    }
}
