// Stand-in for the Google Play measurement SDK's flag values M2: not the real library.
package com.google.android.gms.internal.measurement;

public final class M2_2 {
    public static final PhenotypeFlag a = new PhenotypeFlag("measurement.M2_2.a", Boolean.FALSE);
}
