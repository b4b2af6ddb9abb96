// Stand-in for the Google Play measurement SDK's flag group T2: not the real library.
package com.google.android.gms.internal.measurement;

public final class T2_2 {
    public static final FlagGroup b = new FlagGroup(V2_2.class);
}
