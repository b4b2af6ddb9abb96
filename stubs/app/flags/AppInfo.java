// Stand-in for the Google Play measurement SDK's app description: not the real library.
package app.flags;

public final class AppInfo {
    public String packageName;
    public String appId;
}
