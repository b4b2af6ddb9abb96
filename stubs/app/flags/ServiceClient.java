// Stand-in for the Google Play measurement SDK's client of the remote service (host and core are the same runtime): not the real library.
package app.flags;

import java.util.ArrayList;
import java.util.List;

public final class ServiceClient {
    public final AnalyticsRuntime host;
    public final AnalyticsRuntime core;
    public MeasurementService service;
    public long lastActivity;
    public final List<Runnable> pending = new ArrayList<>();

    public ServiceClient(AnalyticsRuntime runtime) {
        this.host = runtime;
        this.core = runtime;
    }

    public void resetIdleTimer() {
        lastActivity = System.currentTimeMillis();
    }

    public void recordServiceActivity() {
        resetIdleTimer();
    }

    public void checkOnWorkerThread() {
        host.scheduler.checkOnWorkerThread();
    }

    public void verifyInitialized() {
        AnalyticsRuntime.checkStarted(host.context);
    }

    public AppMetadata createAppMetadata(boolean full) {
        return new AppMetadata(host.context.getPackageName());
    }

    /** Runs the call now when the service is connected, else keeps it until it is. */
    public void runOnService(Runnable call) {
        if (service != null) {
            call.run();
        } else {
            pending.add(call);
        }
    }
}
