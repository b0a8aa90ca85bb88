/*
 * Holds a no-op warmUp and a factory for DelegateLastClassLoader, which prefers classes in dexPath
 * over those of the parent.
 */
package dynamite.loader;

import dalvik.system.DelegateLastClassLoader;

public abstract class ModuleLoaders {

    public static void warmUp() {}

    public static DelegateLastClassLoader createDelegateLoader(String dexPath, ClassLoader parent) {
        return new DelegateLastClassLoader(dexPath, parent);
    }
}
