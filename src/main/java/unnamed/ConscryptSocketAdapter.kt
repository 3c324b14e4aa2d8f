/*
 * Lets OkHttp set up TLS on Conscrypt sockets on Android. During setup it turns on session tickets
 * and offers ALPN protocol names, and afterwards it reads back the protocol that was negotiated.
 * Each call first checks that the socket is a Conscrypt socket, so other sockets are left
 * unchanged and report a null protocol.
 */
package unnamed

import javax.net.ssl.SSLSocket
import okhttp3.Protocol
import okhttp3.internal.platform.Platform
import okhttp3.internal.platform.android.DeferredSocketAdapter
import okhttp3.internal.platform.android.SocketAdapter
import org.conscrypt.Conscrypt

class ConscryptSocketAdapter : SocketAdapter {

  override fun isSupported() = Platform.isAndroid

  override fun matchesSocket(sslSocket: SSLSocket) = Conscrypt.isConscrypt(sslSocket)

  override fun configureTlsExtensions(
    sslSocket: SSLSocket,
    hostname: String?,
    protocols: List<Protocol>
  ) {
    if (matchesSocket(sslSocket)) {
      Conscrypt.setUseSessionTickets(sslSocket, true)
      val names = Platform.alpnProtocolNames(protocols)
      Conscrypt.setApplicationProtocols(sslSocket, names.toTypedArray())
    }
  }

  override fun getSelectedProtocol(sslSocket: SSLSocket) =
    if (!matchesSocket(sslSocket)) {
      null
    } else {
      Conscrypt.getApplicationProtocol(sslSocket)
    }

  companion object {
    /**
     * The factory lets a deferred adapter pick this class lazily once a matching socket appears.
     * create returns a fresh instance, which holds no state.
     */
    val FACTORY: DeferredSocketAdapter.Factory = object : DeferredSocketAdapter.Factory {
      override fun matchesSocket(sslSocket: SSLSocket): Boolean =
        Platform.isAndroid && Conscrypt.isConscrypt(sslSocket)

      override fun create(sslSocket: SSLSocket): SocketAdapter = ConscryptSocketAdapter()
    }
  }
}
