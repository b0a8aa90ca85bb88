/*
 * Maps a key index to the name used in a key-press path by plain array lookup.
 */
package keys;

/**
 * The Roku key names of the remote's key indices, in the order of Roku's ECP key list. Index 0
 * stands for no key; the remote sends 1 to 10, 12, 16 to 20, 22 and 23, the pad 5 to 9.
 */
public final class KeyCodes {
    public static final String[] NAMES = {"", "Home", "Rev", "Fwd", "Play", "Select", "Left", "Right",
            "Down", "Up", "Back", "InstantReplay", "Info", "Backspace", "Search", "Enter", "VolumeDown",
            "VolumeMute", "VolumeUp", "PowerOff", "ChannelUp", "ChannelDown", "InputTuner", "InputHDMI1",
            "InputHDMI2", "InputHDMI3", "InputHDMI4", "InputAV1"};

    public static String nameOf(int index) {
        // Valid indices are 0 to 27 and anything else throws ArrayIndexOutOfBoundsException; for
        // example, nameOf(5) is "Select".
        return NAMES[index];
    }
}
