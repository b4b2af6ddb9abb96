// Stand-in for the Google Play measurement SDK's flag values Y2: not the real library.
package com.google.android.gms.internal.measurement;

public final class Y2 {
    public static final PhenotypeFlag a = new PhenotypeFlag("measurement.Y2.a", Boolean.FALSE);
    public static final PhenotypeFlag b = new PhenotypeFlag("measurement.Y2.b", Boolean.FALSE);
}
