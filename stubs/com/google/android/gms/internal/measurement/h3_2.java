// Stand-in for the Google Play measurement SDK's flag values h3: not the real library.
package com.google.android.gms.internal.measurement;

public final class h3_2 {
    public static final PhenotypeFlag a = new PhenotypeFlag("measurement.h3_2.a", Boolean.FALSE);
}
