// Stand-in for the Google Play measurement SDK's event name table: not the real library.
package app.flags;

public final class EventNames {
    public static final String[] publicNames = {"first_open", "session_start", "screen_view", "user_engagement", "app_exception", "campaign_details"};
    public static final String[] internalNames = {"_f", "_s", "_vs", "_e", "_ae", "_cmp"};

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
