// Stand-in for the Google Play measurement SDK's app id as it is logged: not the real library.
package app.flags;

public final class AppIdLabel {
    public final String appId;

    public AppIdLabel(String appId) {
        this.appId = appId;
    }

    @Override
    public String toString() {
        return appId;
    }
}
