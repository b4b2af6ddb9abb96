// Stand-in for the Google Play measurement SDK's message builder (b is the message, c says it must be copied before a change): not the real library.
package com.google.android.gms.internal.measurement;

public final class A0_2 {
    public Object b;
    public boolean c;

    public A0_2(B0_2 message) {
        this.b = message;
    }

    /** Replaces the message by a copy, so a message already built stays as it was. */
    public void d() {
        B0_2 old = (B0_2) b;
        B0_2 copy = new B0_2();
        copy.time = old.time;
        copy.params.addAll(old.params);
        b = copy;
    }

    public void i(D0_2 param) {
        if (c) {
            d();
            c = false;
        }
        ((B0_2) b).params.add(param);
    }

    public Object a() {
        c = true;
        return b;
    }
}
