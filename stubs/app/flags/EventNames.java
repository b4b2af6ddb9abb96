// Stand-in for the Google Play measurement SDK's event name table: not the real library.
package app.flags;

public final class EventNames {
    /** No names are mapped here: the SDK's own table is not available, so every name passes as it is. */
    public static final String[] publicNames = {};
    public static final String[] internalNames = {};

    /** Looks name up in from and returns the entry of to at the same place, or null when it is not there. */
    public static String translate(String name, String[] to, String[] from) {
        for (int i = 0; i < Math.min(to.length, from.length); i++) {
            if (from[i].equals(name)) {
                return to[i];
            }
        }
        return null;
    }
}
