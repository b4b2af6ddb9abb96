package net

import android.net.ssl.SSLSockets
import javax.net.ssl.SSLSocket

object SocketTuner {
    /** Turns on TLS session tickets for the socket. */
    fun tune(socket: SSLSocket) = SSLSockets.setUseSessionTickets(socket, true)
}
