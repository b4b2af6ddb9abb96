// Stand-in for the Google Play measurement SDK's service call for user properties (the answer goes to the reference or the receiver): not the real library.
package app.flags;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.K_2;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

/** The service holds no user properties for this app, so the answer is always empty. */
public final class ServiceCall implements Runnable {
    public final ServiceClient client;
    public final AtomicReference reference;
    public final K_2 receiver;

    public ServiceCall(ServiceClient client, AtomicReference reference, String origin, String name, AppMetadata metadata) {
        this.client = client;
        this.reference = reference;
        this.receiver = null;
    }

    public ServiceCall(ServiceClient client, String origin, String name, AppMetadata metadata, K_2 receiver) {
        this.client = client;
        this.reference = null;
        this.receiver = receiver;
    }

    @Override
    public void run() {
        if (reference != null) {
            synchronized (reference) {
                reference.set(Collections.emptyList());
                reference.notify();
            }
        } else {
            receiver.e(new Bundle());
        }
    }
}
