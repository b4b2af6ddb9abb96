// Stand-in for the Google Play measurement SDK's flag values d4: not the real library.
package com.google.android.gms.internal.measurement;

public final class d4 {
    public static final PhenotypeFlag a = new PhenotypeFlag("measurement.d4.a", Boolean.FALSE);
}
