/*
 * Adapts Bouncy Castle JSSE sockets to OkHttp's SocketAdapter. It recognizes them by the
 * BCSSLSocket type and uses their parameters object to advertise ALPN names before the handshake
 * and to read the chosen protocol afterwards.
 */
package alpn

import okhttp3.internal.platform.Platform
import okhttp3.Protocol
import javax.net.ssl.SSLSocket
import okhttp3.internal.platform.android.SocketAdapter
import org.bouncycastle.jsse.BCSSLSocket
import okhttp3.internal.platform.BouncyCastlePlatform

class BouncyCastleSocketAdapter : SocketAdapter {

    override fun matchesSocket(sslSocket: SSLSocket) = sslSocket is BCSSLSocket

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        // Callers must check matchesSocket first, because any other socket type fails this cast.
        return (sslSocket as BCSSLSocket).applicationProtocol.takeUnless { it.isNullOrEmpty() }
    }

    override fun isSupported(): Boolean = BouncyCastlePlatform.isSupported

    override fun configureTlsExtensions(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>) {
        // Sockets from other providers are left untouched, which avoids failing the cast below.
        if (!matchesSocket(sslSocket)) return

        val bcSocket = sslSocket as BCSSLSocket
        // The parameters are edited through apply and then assigned back through the setter, so
        // the new protocol list takes effect on the socket.
        bcSocket.parameters = bcSocket.parameters.apply {
            applicationProtocols = Platform.alpnProtocolNames(protocols).toTypedArray()
        }
    }

    companion object {
        val instance = BouncyCastleSocketHelper()
    }
}
