/*
 * Exposes a static factory returning a Set of int arrays from an external helper.
 */
package app.misc;

import java.util.Set;

public abstract class CacheSets {

    public static Set<int[]> createIntArraySet() {
        return com.bumptech.glide.c_2.n();
    }
}
