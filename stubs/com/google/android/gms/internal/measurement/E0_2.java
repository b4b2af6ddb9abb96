// Stand-in for the Google Play measurement SDK's event parameter message: not the real library.
package com.google.android.gms.internal.measurement;

public final class E0_2 {
    public static D0_2 x() {
        return new D0_2();
    }
}
