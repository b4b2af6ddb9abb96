// Stand-in for the Google Play measurement SDK's network fetcher: not the real library.
package app.flags;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public final class NetworkFetcher {
    public Object host;

    public HttpURLConnection openConnection(URL url) throws IOException {
        URLConnection connection = url.openConnection();
        if (!(connection instanceof HttpURLConnection)) {
            throw new IOException("Failed to obtain HTTP connection");
        }
        connection.setConnectTimeout(60000);
        connection.setReadTimeout(61000);
        return (HttpURLConnection) connection;
    }
}
