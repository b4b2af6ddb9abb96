// Stand-in for the Google Play measurement SDK's shaded Guava Supplier of one instance (zza() is get()): not the real library.
package com.google.android.gms.internal.measurement;

public final class InstanceSupplier {
    public final Object instance;

    public InstanceSupplier(Object instance) {
        this.instance = instance;
    }

    public Object zza() {
        return instance;
    }
}
