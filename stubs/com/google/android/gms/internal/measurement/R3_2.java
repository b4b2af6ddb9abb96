// Stand-in for the Google Play measurement SDK's flag values R3: not the real library.
package com.google.android.gms.internal.measurement;

public final class R3_2 {
    public static final PhenotypeFlag a = new PhenotypeFlag("measurement.R3_2.a", Boolean.FALSE);
}
