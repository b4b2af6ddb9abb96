// Stand-in for the Google Play measurement SDK's flag group b4: not the real library.
package com.google.android.gms.internal.measurement;

public final class b4_2 {
    public static final FlagGroup b = new FlagGroup(d4.class);
}
