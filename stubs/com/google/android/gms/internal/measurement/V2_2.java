// Stand-in for the Google Play measurement SDK's flag values V2: not the real library.
package com.google.android.gms.internal.measurement;

public final class V2_2 {
    public static final PhenotypeFlag a = new PhenotypeFlag("measurement.V2_2.a", 0L);
}
