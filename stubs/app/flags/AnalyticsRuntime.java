// Stand-in for the Google Play measurement SDK's runtime (ServiceTask names it MeasurementCore, with requireReady/requireInitialized): not the real library.
package app.flags;

import android.content.Context;

public class AnalyticsRuntime {
    public Context context;
    public WorkerThread scheduler;
    public Preferences prefs;
    public MeasurementLog log;
    public EventLogger eventLogger;
    public MeasurementUtils utils;
    public LogFormatter formatter;
    public Config config;
    public SessionState sessionState;
    public ServiceClient serviceClient;
    public boolean enabled;

    /** A component that has not been made yet cannot be used. */
    public static void checkStarted(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public static void checkComponent(Object component) {
        checkStarted(component);
    }

    public static void checkActive(Object component) {
        checkStarted(component);
    }

    public static void requireReady(Object component) {
        checkStarted(component);
    }

    public static void requireInitialized(Object component) {
        checkStarted(component);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public ServiceClient getServiceClient() {
        checkStarted(serviceClient);
        return serviceClient;
    }
}
