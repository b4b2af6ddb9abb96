/*
 * Checks that the ALPN adapter matches only sockets from a Conscrypt-provided SSLContext. On such
 * a socket it writes the protocol list. A plain JDK socket is left without protocols and reports
 * none selected.
 */
package alpn;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

import okhttp3.Protocol;

import org.conscrypt.Conscrypt;
import org.junit.Test;

public class ConscryptSocketAdapterTest {

    @Test
    public void setsAlpnProtocolsOnConscryptSocketsOnly() throws Exception {
        ConscryptSocketAdapter adapter = new ConscryptSocketAdapter();
        SSLContext context = SSLContext.getInstance("TLS", Conscrypt.newProvider());
        context.init(null, null, null);
        SSLSocket socket = (SSLSocket) context.getSocketFactory().createSocket();
        assertTrue(adapter.matchesSocket(socket));
        // HTTP/1.0 is passed in but is dropped: only "h2" and "http/1.1" reach the socket, in the
        // order given.
        adapter.configureTlsExtensions(socket, "service.example", Arrays.asList(Protocol.HTTP_1_0, Protocol.HTTP_2, Protocol.HTTP_1_1));
        assertArrayEquals(new String[] {"h2", "http/1.1"}, Conscrypt.getApplicationProtocols(socket));
        // No handshake has run, so nothing is selected yet.
        assertNull(adapter.getSelectedProtocol(socket));

        SSLSocket jdkSocket = (SSLSocket) SSLContext.getDefault().getSocketFactory().createSocket();
        assertFalse(adapter.matchesSocket(jdkSocket));
        adapter.configureTlsExtensions(jdkSocket, "service.example", Arrays.asList(Protocol.HTTP_2));
        // An empty array shows the non-matching socket got no protocols.
        assertEquals(0, jdkSocket.getSSLParameters().getApplicationProtocols().length);
        assertNull(adapter.getSelectedProtocol(jdkSocket));
    }
}
