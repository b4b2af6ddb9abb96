// Stand-in for the Google Play measurement SDK's event logger: not the real library.
package app.flags;

import android.os.Bundle;

import java.util.concurrent.atomic.AtomicReference;

public final class EventLogger {
    public final AtomicReference cachedAppInstanceId = new AtomicReference();
    public MeasurementController controller;
    public String appId;

    /** Hands the event, stamped now, to the controller for this logger's app. */
    public void logEvent(String origin, String name, Bundle params) {
        controller.processEvent(new Event(name, new EventParams(new Bundle(params)), origin, System.currentTimeMillis()), appId);
    }
}
