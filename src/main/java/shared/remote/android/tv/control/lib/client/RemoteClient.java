/*
 * Single-method interface through which the remote screens send one Android key code.
 */
package shared.remote.android.tv.control.lib.client;

/**
 * What the remote's screens send keys through: one tap of an Android key code.
 */
public interface RemoteClient {
    void sendKeyCode(int keyCode);
}
