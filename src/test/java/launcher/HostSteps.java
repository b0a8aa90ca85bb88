/*
 * Per-area hooks the launcher calls: start before the splash opens, step for each verb the
 * built-in steps do not know, and stop afterwards; every default does nothing.
 */
package launcher;

/**
 * The host's part for one area of the app in the launcher: what Android or the outside world does
 * that Robolectric can't (a TV on the network, a found NSD service, a push message, media on the
 * phone). start runs before the splash opens; step handles the area's own step verbs.
 */
public interface HostSteps {
    default void start(Navigator nav) throws Exception {
    }

    /** Returns false when the verb is not this area's. */
    default boolean step(Navigator nav, String verb, String arg) throws Exception {
        return false;
    }

    default void stop() {
    }
}
