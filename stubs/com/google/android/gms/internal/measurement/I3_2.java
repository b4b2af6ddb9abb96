// Stand-in for the Google Play measurement SDK's flag values I3: not the real library.
package com.google.android.gms.internal.measurement;

public final class I3_2 {
    public static final PhenotypeFlag a = new PhenotypeFlag("measurement.I3_2.a", Boolean.FALSE);
    public static final PhenotypeFlag b = new PhenotypeFlag("measurement.I3_2.b", Boolean.FALSE);
}
