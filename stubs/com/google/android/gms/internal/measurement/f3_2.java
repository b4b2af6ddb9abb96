// Stand-in for the Google Play measurement SDK's flag group f3: not the real library.
package com.google.android.gms.internal.measurement;

public final class f3_2 {
    public static final FlagGroup b = new FlagGroup(h3_2.class);
}
