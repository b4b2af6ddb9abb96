// Stand-in for the Google Play measurement SDK's flag group J3: not the real library.
package com.google.android.gms.internal.measurement;

public final class J3_2 {
    public static final FlagGroup b = new FlagGroup(L3_2.class);
}
