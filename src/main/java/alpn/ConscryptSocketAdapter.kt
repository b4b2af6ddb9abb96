/*
 * Adapts Conscrypt sockets to OkHttp's SocketAdapter through Conscrypt's static helpers.
 * configureTlsExtensions enables session tickets and advertises the ALPN names, and
 * getSelectedProtocol reads the negotiated protocol afterwards.
 */
package alpn

import okhttp3.internal.platform.Platform
import okhttp3.Protocol
import javax.net.ssl.SSLSocket
import okhttp3.internal.platform.android.SocketAdapter
import org.conscrypt.Conscrypt
import okhttp3.internal.platform.ConscryptPlatform

class ConscryptSocketAdapter : SocketAdapter {

    override fun matchesSocket(sslSocket: SSLSocket) = Conscrypt.isConscrypt(sslSocket)

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        // Unlike the Bouncy Castle adapter, a socket from another provider gets null here rather
        // than a failed cast, and Conscrypt's own result is returned without filtering out empty
        // strings.
        return if (matchesSocket(sslSocket)) {
            Conscrypt.getApplicationProtocol(sslSocket)
        } else null
    }

    override fun isSupported(): Boolean = ConscryptPlatform.isSupported

    override fun configureTlsExtensions(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>) {
        if (!matchesSocket(sslSocket)) return

        Conscrypt.setUseSessionTickets(sslSocket, true)
        Conscrypt.setApplicationProtocols(
            sslSocket, Platform.alpnProtocolNames(protocols).toTypedArray()
        )
    }

    companion object {
        val instance = ConscryptSocketHelper()
    }
}
