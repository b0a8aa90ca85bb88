/*
 * Holds the kind chosen at construction. readText trims surrounding whitespace, so "  Living Room
 * \n" becomes "Living Room", and null becomes the empty string.
 */
package app.parse;

/**
 * Picks what sendRequest makes of a response: 0 the channel list, 1 the raw response (icon bytes,
 * or the device list of a search), anything else the device info.
 */
public final class ResponseParser {
    public final int kind;

    public ResponseParser(int kind) {
        this.kind = kind;
    }

    /** A missing element gives "", so a Roku without a user-set name still gets a text. */
    public static String readText(String text) {
        return text == null ? "" : text.trim();
    }
}
