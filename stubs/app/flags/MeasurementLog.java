// Stand-in for the Google Play measurement SDK's logger under its other name (see Logger): not the real library.
package app.flags;

public class MeasurementLog extends Logger {
}
