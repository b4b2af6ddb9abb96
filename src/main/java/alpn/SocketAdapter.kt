package alpn

import okhttp3.Protocol
import javax.net.ssl.SSLSocket

/**
 * Reads and sets the ALPN protocols of the sockets of one TLS provider.
 */
interface SocketAdapter {
    fun isSupported(socket: SSLSocket): Boolean

    fun getSelectedProtocol(socket: SSLSocket): String?

    fun isSupportedPlatform(): Boolean

    fun configureTls(socket: SSLSocket, hostname: String?, protocols: List<Protocol>)
}
