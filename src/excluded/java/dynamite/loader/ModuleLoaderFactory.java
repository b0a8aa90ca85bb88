/*
 * Contract that builds a T1.b_2 from a context, a module id and a ModuleVersionApi.
 */
package dynamite.loader;

import android.content.Context;

public interface ModuleLoaderFactory {
    T1.b_2 loadModule(Context context, String moduleId, ModuleVersionApi versionApi);
}
