package protocol

import okhttp3.Protocol
import okhttp3.internal.platform.Platform

object ProtocolNames {
    fun isAndroid(): Boolean = Platform.isAndroid

    /** The ALPN names of the protocols, HTTP/1.0 left out. */
    fun toWireNames(protocols: List<Protocol>): List<String> = Platform.alpnProtocolNames(protocols)
}
