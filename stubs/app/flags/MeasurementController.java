// Stand-in for the Google Play measurement SDK's controller (core is the runtime under its other name): not the real library.
package app.flags;

import clock.WallClock;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Keeps what it is given: user and conditional properties by name, processed events, and applied states. */
public class MeasurementController {
    public Database database;
    public ProtoParser parser;
    public ConfigStore configStore;
    public AnalyticsRuntime runtime;
    public Object core;
    public final Map<String, UserProperty> userProperties = new HashMap<>();
    public final Map<String, ConditionalProperty> conditionalProperties = new HashMap<>();
    public final List<Event> events = new ArrayList<>();
    public final List<StateEntry> states = new ArrayList<>();
    public long refreshedAt;

    public static void checkComponent(Object component) {
        AnalyticsRuntime.checkStarted(component);
    }

    public void ensureInitialized() {
        AnalyticsRuntime.checkStarted(runtime);
    }

    public void processEvent(Event event, String appId) {
        events.add(event);
    }

    public void setUserProperty(UserProperty property, AppInfo appInfo) {
        userProperties.put(property.name, property);
    }

    public void removeUserProperty(UserProperty property, AppInfo appInfo) {
        userProperties.remove(property.name);
    }

    public void setConditionalProperty(ConditionalProperty property, AppInfo appInfo) {
        conditionalProperties.put(property.userProperty.name, property);
    }

    public void clearConditionalProperty(ConditionalProperty property, AppInfo appInfo) {
        conditionalProperties.remove(property.userProperty.name);
    }

    public Config getConfig() {
        return runtime.config;
    }

    public Logger getLog() {
        return runtime.log;
    }

    public MeasurementUtils getUtils() {
        return runtime.utils;
    }

    public Object getClock() {
        return new WallClock();
    }

    public void applyState(StateEntry entry) {
        states.add(entry);
    }

    public void refresh(boolean force, long timestamp) {
        refreshedAt = timestamp;
    }

    public static void dispatchState(MeasurementController owner, StateEntry entry, int code, long time, boolean scheduled, boolean force) {
        entry.code = code;
        entry.time = time;
        entry.scheduled = scheduled;
    }
}
