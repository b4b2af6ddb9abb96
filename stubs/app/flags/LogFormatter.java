// Stand-in for the Google Play measurement SDK's log formatter: not the real library.
package app.flags;

/** Names are logged as they are. */
public final class LogFormatter {
    public String formatParamName(String name) {
        return name;
    }

    public String formatName(String name) {
        return name;
    }
}
