/*
 * Contract for two per-module int lookups by context and id, one of which takes a flag.
 */
package dynamite.loader;

import android.content.Context;

public interface ModuleVersionApi {
    int queryModuleVersion(Context context, String moduleId);

    int loadModuleFlagged(Context context, String moduleId, boolean useVersion);
}
