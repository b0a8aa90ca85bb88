/*
 * Makes a view click send the back key: onClick hands the stored remote and KEYCODE_BACK to
 * SmartRemote.sendRemoteKey.
 */
package app.remote.screens;

import android.view.View;

import com.aldenex.android.tvremote.remote.controller.ATVRemote.ATVRemoteMessage;
import com.aldenex.android.tvremote.remote.controller.SmartRemote;

public final class BackKeyClickListener implements View.OnClickListener {
    public final SmartRemote remote;

    public BackKeyClickListener(SmartRemote remote) {
        this.remote = remote;
    }

    @Override
    public final void onClick(View view) {
        ATVRemoteMessage.RemoteKeyCode keyCode = ATVRemoteMessage.RemoteKeyCode.KEYCODE_BACK;
        // The clicked view is ignored, so every view sharing this listener sends the same key.
        SmartRemote.sendRemoteKey(remote, keyCode);
    }
}
