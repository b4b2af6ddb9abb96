// Stand-in for the Google Play measurement SDK's service bridge (lastResult is the last fetch handed back): not the real library.
package app.flags;

public final class ServiceBridge {
    public AnalyticsRuntime runtime;
    public FetchResult lastResult;
}
