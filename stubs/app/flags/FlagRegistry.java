// Stand-in for the Google Play measurement SDK's list of every flag: not the real library.
package app.flags;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class FlagRegistry {
    public static final List flags = new CopyOnWriteArrayList();
}
