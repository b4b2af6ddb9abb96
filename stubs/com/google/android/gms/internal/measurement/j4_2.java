// Stand-in for the Google Play measurement SDK's flag values j4: not the real library.
package com.google.android.gms.internal.measurement;

public final class j4_2 {
    public static final PhenotypeFlag a = new PhenotypeFlag("measurement.j4_2.a", Boolean.FALSE);
}
