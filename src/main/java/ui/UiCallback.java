/*
 * A one-method interface that a touch pad calls with an int command index for each gesture.
 */
package ui;

/**
 * Touch-pad listener: the pad reports each gesture as the index of the key it stands for
 * (MultiTypeCallback kind 21 vibrates and sends that key to the Roku TV).
 */
public interface UiCallback {
    void sendVibrationCommand(int command);
}
