// Stand-in for the Google Play measurement SDK's flag group E2: not the real library.
package com.google.android.gms.internal.measurement;

public final class E2_2 {
    public static final FlagGroup b = new FlagGroup(G2_2.class);
}
