// Stand-in for the Google Play measurement SDK's event parameter builder: not the real library.
package com.google.android.gms.internal.measurement;

public final class D0_2 {
    public String name;
    public Object value;

    public void g(String name) {
        this.name = name;
    }
}
