/*
 * A single callback that a touch pad uses to send one KeyControl key code per gesture.
 */
package views;

import com.connectsdk.service.capability.KeyControl;

/**
 * Where a touch pad sends the keys its gestures make (LgMouse to RemoteKeyListener).
 */
public interface KeyPressListener {
    void sendKey(KeyControl.KeyCode keyCode);
}
