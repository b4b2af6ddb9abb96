// Stand-in for the Google Play measurement SDK's utilities (core is the runtime under its other name): not the real library.
package app.flags;

import android.net.Uri;
import android.os.Bundle;

import com.google.android.gms.internal.measurement.K_2;

public final class MeasurementUtils {
    public Object core;

    public void sendString(String value, K_2 receiver) {
        Bundle bundle = new Bundle();
        bundle.putString("r", value);
        receiver.e(bundle);
    }

    public void deliverBytes(K_2 receiver, byte[] bytes) {
        Bundle bundle = new Bundle();
        bundle.putByteArray("r", bytes);
        receiver.e(bundle);
    }

    /** The utm_ parameters of the uri under their short names, or null when it has none. */
    public Bundle parseCampaign(Uri uri) {
        Bundle campaign = new Bundle();
        for (String name : new String[] {"campaign", "source", "medium", "term", "content"}) {
            String value = uri.getQueryParameter("utm_" + name);
            if (value != null) {
                campaign.putString(name, value);
            }
        }
        return campaign.isEmpty() ? null : campaign;
    }

    /** A text, number or boolean is kept; any other value is refused with null. */
    public Object checkParamValue(String name, Object value) {
        return value instanceof String || value instanceof Number || value instanceof Boolean ? value : null;
    }

    public void putParam(Bundle bundle, String name, Object value) {
        if (value instanceof Long || value instanceof Integer) {
            bundle.putLong(name, ((Number) value).longValue());
        } else if (value instanceof Number) {
            bundle.putDouble(name, ((Number) value).doubleValue());
        } else {
            bundle.putString(name, String.valueOf(value));
        }
    }

    public Event createEvent(String appId, String name, Bundle params, String origin, long time, boolean copy) {
        return new Event(name, new EventParams(params == null ? new Bundle() : new Bundle(params)), origin, time);
    }
}
