// Stand-in for the Google Play measurement SDK's error event source: not the real library.
package app.flags;

public final class ErrorEventSource {
    public MeasurementController controller;
}
