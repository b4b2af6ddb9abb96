// Stand-in for the Google Play measurement SDK's remote measurement service: not the real library.
package app.flags;

import android.os.Bundle;
import android.os.RemoteException;

public interface MeasurementService {
    String getAppInstanceId(AppInfo appInfo) throws RemoteException;

    void setDefaultEventParameters(Bundle params, AppInfo appInfo) throws RemoteException;

    byte[] bundleEvent(EventParcel event, String appId) throws RemoteException;
}
