// Stand-in for the Google Play measurement SDK's event-editing (EES) error: not the real library.
package com.google.android.gms.internal.measurement;

public class V_2 extends Exception {
    public V_2(String message) {
        super(message);
    }
}
