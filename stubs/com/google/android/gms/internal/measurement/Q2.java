// Stand-in for the Google Play measurement SDK's flag group Q2: not the real library.
package com.google.android.gms.internal.measurement;

public final class Q2 {
    public static final InstanceSupplier b = new InstanceSupplier(S2_2.class);
}
