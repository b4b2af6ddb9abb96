// Stand-in for the Google Play measurement SDK's app metadata sent with service calls: not the real library.
package app.flags;

public final class AppMetadata {
    public final String packageName;

    public AppMetadata(String packageName) {
        this.packageName = packageName;
    }
}
