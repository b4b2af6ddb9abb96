package alpn

import okhttp3.internal.platform.Platform
import okhttp3.Protocol
import javax.net.ssl.SSLSocket
import org.bouncycastle.jsse.BCSSLSocket
import okhttp3.internal.platform.BouncyCastlePlatform

class BouncyCastleSocketAdapter : SocketAdapter {

    override fun isSupported(socket: SSLSocket) = socket is BCSSLSocket

    override fun getSelectedProtocol(socket: SSLSocket): String? {
        // Callers must check isSupported first, because any other socket type fails this cast.
        return (socket as BCSSLSocket).applicationProtocol.takeUnless { it.isNullOrEmpty() }
    }

    override fun isSupportedPlatform(): Boolean = BouncyCastlePlatform.isSupported

    override fun configureTls(socket: SSLSocket, hostname: String?, protocols: List<Protocol>) {
        // Sockets of other providers are left unchanged.
        if (!isSupported(socket)) return

        val bcSocket = socket as BCSSLSocket
        // The parameters are read, changed and assigned back so the new protocol list reaches the
        // socket.
        bcSocket.parameters = bcSocket.parameters.apply {
            applicationProtocols = Platform.alpnProtocolNames(protocols).toTypedArray()
        }
    }

    companion object {
        val instance = BouncyCastleSocketHelper()
    }
}
