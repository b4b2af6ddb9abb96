// Stand-in for the Google Play measurement SDK's configuration: not the real library.
package app.flags;

public final class Config {
    /** The flag's value as FlagValue resolves it. */
    public boolean getBoolean(String appId, FlagValue flag) {
        return (Boolean) flag.resolveValue(null);
    }
}
