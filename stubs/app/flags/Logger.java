// Stand-in for the Google Play measurement SDK's logger (warn is warning's other name): not the real library.
package app.flags;

import android.util.Log;

public class Logger {
    public final LogChannel info = new LogChannel(Log.INFO);
    public final LogChannel error = new LogChannel(Log.ERROR);
    public final LogChannel warning = new LogChannel(Log.WARN);
    public final LogChannel warn = warning;
    public final LogChannel verbose = new LogChannel(Log.VERBOSE);
    public final LogChannel debug = new LogChannel(Log.DEBUG);

    public static AppIdLabel formatAppId(String appId) {
        return new AppIdLabel(appId);
    }
}
