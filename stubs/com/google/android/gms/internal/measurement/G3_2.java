// Stand-in for the Google Play measurement SDK's flag group G3: not the real library.
package com.google.android.gms.internal.measurement;

public final class G3_2 {
    public static final FlagGroup b = new FlagGroup(I3_2.class);
}
