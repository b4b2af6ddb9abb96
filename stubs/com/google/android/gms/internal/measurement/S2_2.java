// Stand-in for the Google Play measurement SDK's flag values S2: not the real library.
package com.google.android.gms.internal.measurement;

public final class S2_2 {
    public static final PhenotypeFlag E = new PhenotypeFlag("measurement.S2_2.E", 0L);
    public static final PhenotypeFlag v = new PhenotypeFlag("measurement.S2_2.v", 0L);
    public static final PhenotypeFlag z = new PhenotypeFlag("measurement.S2_2.z", 0L);
    public static final PhenotypeFlag A = new PhenotypeFlag("measurement.S2_2.A", 0L);
}
