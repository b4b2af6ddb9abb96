// Stand-in for the Google Play measurement SDK's flag table: not the real library.
package app.flags;

public final class Flags {
    public static final FlagValue eesEnabled = new FlagValue("measurement.ees_enabled", Boolean.FALSE, Boolean.FALSE, null);
}
