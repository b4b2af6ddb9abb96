// Stand-in for the Google Play measurement SDK's flag group holder (its supplier of the flags class): not the real library.
package com.google.android.gms.internal.measurement;

public final class FlagGroup {
    public final InstanceSupplier a;

    public FlagGroup(Object flags) {
        this.a = new InstanceSupplier(flags);
    }
}
