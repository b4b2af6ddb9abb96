// Stand-in for the Google Play measurement SDK's flag group V3: not the real library.
package com.google.android.gms.internal.measurement;

public final class V3_2 {
    public static final InstanceSupplier b = new InstanceSupplier(X3_2.class);

    public static Object a() {
        return b.zza();
    }
}
