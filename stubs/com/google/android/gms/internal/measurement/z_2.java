// Stand-in for the Google Play measurement SDK's install referrer service proxy: not the real library.
package com.google.android.gms.internal.measurement;

import android.os.IBinder;

import binder.RemoteProxy;

public final class z_2 extends RemoteProxy implements B_2 {
    public z_2(IBinder remote) {
        super(remote, "com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
    }
}
