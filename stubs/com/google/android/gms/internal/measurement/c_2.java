// Stand-in for the Google Play measurement SDK's event editing (EES) state: a is the event given, b the edited one, c the events created: not the real library.
package com.google.android.gms.internal.measurement;

import java.util.ArrayList;
import java.util.List;

public final class c_2 {
    public b_2 a;
    public b_2 b;
    public final List c = new ArrayList();
}
