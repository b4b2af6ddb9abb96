// Stand-in for the Google Play measurement SDK's event given to event editing (EES): a is its name: not the real library.
package com.google.android.gms.internal.measurement;

import java.util.Map;

public final class b_2 {
    public final String a;
    public final long time;
    public final Map params;

    public b_2(String a, long time, Map params) {
        this.a = a;
        this.time = time;
        this.params = params;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof b_2)) {
            return false;
        }
        b_2 other = (b_2) o;
        return a.equals(other.a) && time == other.time && params.equals(other.params);
    }

    @Override
    public int hashCode() {
        return (a.hashCode() * 31 + Long.hashCode(time)) * 31 + params.hashCode();
    }
}
