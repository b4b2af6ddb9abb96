// Stand-in for the Google Play measurement SDK's Phenotype flag (b() is its current value): not the real library.
package com.google.android.gms.internal.measurement;

/** With no Phenotype service on the device, a flag's value is its default. */
public final class PhenotypeFlag {
    public final String name;
    public final Object defaultValue;

    public PhenotypeFlag(String name, Object defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }

    public Object b() {
        return defaultValue;
    }
}
