package alpn

import okhttp3.internal.platform.Platform
import okhttp3.Protocol
import javax.net.ssl.SSLSocket
import org.conscrypt.Conscrypt
import okhttp3.internal.platform.ConscryptPlatform

class ConscryptSocketAdapter : SocketAdapter {

    override fun isSupported(socket: SSLSocket) = Conscrypt.isConscrypt(socket)

    override fun getSelectedProtocol(socket: SSLSocket): String? {
        // Returns null for other providers without calling into Conscrypt.
        return if (isSupported(socket)) {
            Conscrypt.getApplicationProtocol(socket)
        } else null
    }

    override fun isSupportedPlatform(): Boolean = ConscryptPlatform.isSupported

    override fun configureTls(socket: SSLSocket, hostname: String?, protocols: List<Protocol>) {
        // Sockets of other providers are left unchanged.
        if (!isSupported(socket)) return

        // Session tickets are turned on together with the protocol list on every Conscrypt socket.
        Conscrypt.setUseSessionTickets(socket, true)
        Conscrypt.setApplicationProtocols(
            socket, Platform.alpnProtocolNames(protocols).toTypedArray()
        )
    }

    companion object {
        val instance = ConscryptSocketHelper()
    }
}
