// Stand-in for the Google Play measurement SDK's default-event-parameters message: not the real library.
package com.google.android.gms.internal.measurement;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** Its bytes are the time, the number of parameters, then each name and value as text. */
public final class B0_2 {
    public long time;
    public final List<D0_2> params = new ArrayList<>();

    public static A0_2 v() {
        return new A0_2(new B0_2());
    }

    public static void D(long time, B0_2 message) {
        message.time = time;
    }

    public byte[] a() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        try {
            out.writeLong(time);
            out.writeInt(params.size());
            for (D0_2 param : params) {
                out.writeUTF(param.name);
                out.writeUTF(String.valueOf(param.value));
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }
}
