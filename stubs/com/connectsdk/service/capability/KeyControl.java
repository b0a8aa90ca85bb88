// Connect SDK replacement (the library is not served): the TV's remote keys. The LG webOS service
// sends each one as a button press over the TV's pointer input socket.
package com.connectsdk.service.capability;

import com.connectsdk.service.capability.listeners.ResponseListener;

public interface KeyControl extends CapabilityMethods {

    // The keys the app sends through sendKeyCode; button is the key's name on the TV's input socket.
    enum KeyCode {
        NUM_0("0"), NUM_1("1"), NUM_2("2"), NUM_3("3"), NUM_4("4"),
        NUM_5("5"), NUM_6("6"), NUM_7("7"), NUM_8("8"), NUM_9("9"),
        ENTER("ENTER");

        public final String button;

        KeyCode(String button) {
            this.button = button;
        }
    }

    /**
     * Has no ok(), which the Connect SDK's KeyControl declares alongside these keys.
     */
    void up(ResponseListener<Object> listener);

    void down(ResponseListener<Object> listener);

    void left(ResponseListener<Object> listener);

    void right(ResponseListener<Object> listener);

    void back(ResponseListener<Object> listener);

    void home(ResponseListener<Object> listener);

    void sendKeyCode(KeyCode keyCode, ResponseListener<Object> listener);
}
