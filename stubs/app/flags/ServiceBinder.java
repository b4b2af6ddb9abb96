// Stand-in for the Google Play measurement SDK's service binder: not the real library.
package app.flags;

public final class ServiceBinder {
    public MeasurementController controller;

    public void logEventInternal(Event event, AppInfo appInfo) {
        controller.processEvent(event, appInfo.appId);
    }
}
