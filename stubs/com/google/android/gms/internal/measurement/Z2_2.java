// Stand-in for the Google Play measurement SDK's flag group Z2: not the real library.
package com.google.android.gms.internal.measurement;

public final class Z2_2 {
    public static final FlagGroup b = new FlagGroup(b3_2.class);
}
