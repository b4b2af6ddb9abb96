// Stand-in for the Google Play measurement SDK's runtime under its other name (see AnalyticsRuntime): not the real library.
package app.flags;

public class MeasurementCore extends AnalyticsRuntime {
}
