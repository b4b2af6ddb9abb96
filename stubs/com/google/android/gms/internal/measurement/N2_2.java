// Stand-in for the Google Play measurement SDK's flag group N2: not the real library.
package com.google.android.gms.internal.measurement;

public final class N2_2 {
    public static final FlagGroup b = new FlagGroup(P2.class);
}
