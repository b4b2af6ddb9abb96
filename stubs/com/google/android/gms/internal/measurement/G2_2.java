// Stand-in for the Google Play measurement SDK's flag values G2: not the real library.
package com.google.android.gms.internal.measurement;

public final class G2_2 {
    public static final PhenotypeFlag a = new PhenotypeFlag("measurement.G2_2.a", Boolean.FALSE);
}
