// Stand-in for the Google Play measurement SDK's event editing (EES) runner: not the real library.
package com.google.android.gms.internal.measurement;

/** Holds no editing rules, so it keeps each event as given, creates none and reports that it applied nothing. */
public final class F_2 {
    public final c_2 c = new c_2();

    public boolean a(b_2 event) throws V_2 {
        c.a = event;
        c.b = event;
        c.c.clear();
        return false;
    }
}
