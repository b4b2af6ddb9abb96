// Stand-in for the Google Play measurement SDK's proto reader and writer: not the real library.
package app.flags;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.D0_2;
import com.google.android.gms.internal.measurement.b_2;

import java.util.Map;

public final class ProtoParser {
    public void setParamValue(D0_2 param, Object value) {
        param.value = value;
    }

    /** The EES event as an event of origin "app" with the same parameters. */
    public static Event toEvent(b_2 event) {
        Bundle params = new Bundle();
        for (Object entry : event.params.entrySet()) {
            Map.Entry e = (Map.Entry) entry;
            params.putString((String) e.getKey(), String.valueOf(e.getValue()));
        }
        return new Event(event.a, new EventParams(params), "app", event.time);
    }
}
