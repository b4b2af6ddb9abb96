// Stand-in for the Google Play measurement SDK's install referrer service interface: not the real library.
package com.google.android.gms.internal.measurement;

public interface B_2 {
}
