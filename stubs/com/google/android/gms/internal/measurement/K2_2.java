// Stand-in for the Google Play measurement SDK's flag group K2: not the real library.
package com.google.android.gms.internal.measurement;

public final class K2_2 {
    public static final FlagGroup b = new FlagGroup(M2_2.class);
}
