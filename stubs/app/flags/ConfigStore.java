// Stand-in for the Google Play measurement SDK's configuration store (eesCache: event editing runners by package): not the real library.
package app.flags;

import java.util.HashMap;
import java.util.Map;

public final class ConfigStore {
    public Object host;
    public final Map eesCache = new HashMap();

    public boolean hasEesConfig(String packageName) {
        return eesCache.containsKey(packageName);
    }
}
