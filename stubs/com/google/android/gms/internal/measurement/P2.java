// Stand-in for the Google Play measurement SDK's flag values P2: not the real library.
package com.google.android.gms.internal.measurement;

public final class P2 {
    public static final PhenotypeFlag a = new PhenotypeFlag("measurement.P2.a", Boolean.FALSE);
}
