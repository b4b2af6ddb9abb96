// Stand-in for the Google Play measurement SDK's dynamite service (c is its runtime): not the real library.
package com.google.android.gms.measurement.internal;

import app.flags.MeasurementCore;

public final class AppMeasurementDynamiteService {
    public MeasurementCore c;
}
