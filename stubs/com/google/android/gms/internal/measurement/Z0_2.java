// Stand-in for the Google Play measurement SDK's window insets animation: not the real library.
package com.google.android.gms.internal.measurement;

public final class Z0_2 {
    public final long durationMillis;

    public Z0_2(long durationMillis) {
        this.durationMillis = durationMillis;
    }
}
