// Stand-in for the Google Play measurement SDK's flag group W2: not the real library.
package com.google.android.gms.internal.measurement;

public final class W2_2 {
    public static final FlagGroup b = new FlagGroup(Y2.class);
}
