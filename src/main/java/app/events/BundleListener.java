/*
 * Callback contract for receiving a bundle tagged with a string key.
 */
package app.events;

import android.os.Bundle;

public interface BundleListener {

    /**
     * Delivers a keyed bundle to the listener.
     */
    void deliver(String key, Bundle bundle);
}
