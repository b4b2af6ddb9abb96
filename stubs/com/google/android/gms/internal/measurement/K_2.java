// Stand-in for the Google Play measurement SDK's bundle receiver of a remote call: not the real library.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

public interface K_2 {
    void e(Bundle bundle);
}
