// Stand-in for the Google Play SDK's connection tracker: not the real library.
package connections;

import android.content.Context;
import android.content.ServiceConnection;

public final class ServiceConnections {
    private static final ServiceConnections INSTANCE = new ServiceConnections();

    public static ServiceConnections getInstance() {
        return INSTANCE;
    }

    /** A connection that is not bound any more is ignored. */
    public void unbind(Context context, ServiceConnection connection) {
        try {
            context.unbindService(connection);
        } catch (IllegalArgumentException | IllegalStateException ignored) {
        }
    }
}
