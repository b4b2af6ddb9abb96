// Stand-in for the Google Play measurement SDK's flag values J2: not the real library.
package com.google.android.gms.internal.measurement;

public final class J2_2 {
    public static final PhenotypeFlag a = new PhenotypeFlag("measurement.J2_2.a", Boolean.FALSE);
    public static final PhenotypeFlag b = new PhenotypeFlag("measurement.J2_2.b", Boolean.FALSE);
}
