// Stand-in for the Google Play measurement SDK's flag group h4: not the real library.
package com.google.android.gms.internal.measurement;

public final class h4_2 {
    public static final FlagGroup b = new FlagGroup(j4_2.class);
}
