/*
 * Lets OkHttp's Android platform read and set ALPN on sockets through the
 * android.net.ssl.SSLSockets API, which exists from API 29 as isSupported requires.
 * configureTlsExtensions turns on session tickets and advertises the protocol names before the
 * handshake, and getSelectedProtocol later reports the one that was negotiated.
 */
package alpn

import android.net.ssl.SSLSockets
import android.os.Build
import okhttp3.internal.platform.Platform
import java.io.IOException
import okhttp3.Protocol
import javax.net.ssl.SSLSocket
import okhttp3.internal.platform.android.SocketAdapter

class AndroidSocketAdapter : SocketAdapter {

    override fun matchesSocket(sslSocket: SSLSocket) = SSLSockets.isSupportedSocket(sslSocket)

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        // An empty string means nothing was negotiated, so both null and empty come back as null.
        return sslSocket.applicationProtocol.takeUnless { it.isNullOrEmpty() }
    }

    override fun isSupported(): Boolean =
        Platform.isAndroid && Build.VERSION.SDK_INT >= 29

    override fun configureTlsExtensions(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>) {
        try {
            SSLSockets.setUseSessionTickets(sslSocket, true)
            val sslParameters = sslSocket.sslParameters
            sslParameters.applicationProtocols = Platform.alpnProtocolNames(protocols).toTypedArray()
            sslSocket.sslParameters = sslParameters
        } catch (e: IllegalArgumentException) {
            // Rejected parameters are reported as an I/O failure
            throw IOException("Android internal error", e)
        }
    }
}
