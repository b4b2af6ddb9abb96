// Stand-in for the Google Play measurement SDK's flag group H2: not the real library.
package com.google.android.gms.internal.measurement;

public final class H2_2 {
    public static final FlagGroup b = new FlagGroup(J2_2.class);
}
