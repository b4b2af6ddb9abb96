// Stand-in for the Google Play measurement SDK's flag group P3: not the real library.
package com.google.android.gms.internal.measurement;

public final class P3_2 {
    public static final FlagGroup b = new FlagGroup(R3_2.class);
}
