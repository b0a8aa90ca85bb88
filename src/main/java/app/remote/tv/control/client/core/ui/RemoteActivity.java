/*
 * Only the nested TouchpadListener has members: a touchpad fetches the RemoteService from it and
 * sends single integer key codes through it.
 */
package app.remote.tv.control.client.core.ui;

import app.remote.tv.control.client.core.service.RemoteService;

/**
 * The remote screen as its touchpad sees it.
 */
public interface RemoteActivity {
    interface TouchpadListener {
        RemoteService getRemoteService();

        void sendKeyCode(int keyCode);
    }
}
