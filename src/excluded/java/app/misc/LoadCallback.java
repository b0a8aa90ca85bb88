/*
 * Takes the callback that receives the outcome of a load.
 */
package app.misc;

import app.callback.HexUtil;

public interface LoadCallback {
    void onResult(HexUtil callback);
}
