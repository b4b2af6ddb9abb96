// Stand-in for the Google Play SDK's services availability check: not the real library.
package services;

import android.content.Context;
import android.content.pm.PackageManager;

/** 0 when Google Play services is installed, 1 (missing) when it is not. */
public final class AvailabilityChecker {
    public static final AvailabilityChecker instance = new AvailabilityChecker();

    public int check(Context context, int minVersion) {
        try {
            context.getPackageManager().getPackageInfo("com.google.android.gms", 0);
            return 0;
        } catch (PackageManager.NameNotFoundException e) {
            return 1;
        }
    }
}
