package unnamed

import javax.net.ssl.SSLSocket
import org.conscrypt.Conscrypt

class ConscryptSocketAdapter : SocketAdapter {

  override fun isAvailable() = Platform.isAndroid

  override fun isConscrypt(sslSocket: SSLSocket) = Conscrypt.isConscrypt(sslSocket)

  override fun configureProtocols(
    sslSocket: SSLSocket,
    hostname: String?,
    protocols: List<Protocol>
  ) {
    if (isConscrypt(sslSocket)) {
      Conscrypt.setUseSessionTickets(sslSocket, true)
      val names = ProtocolNames.of(protocols)
      Conscrypt.setApplicationProtocols(sslSocket, names.toTypedArray())
    }
  }

  override fun selectedProtocol(sslSocket: SSLSocket) =
    if (!isConscrypt(sslSocket)) {
      null
    } else {
      Conscrypt.getApplicationProtocol(sslSocket)
    }

  companion object {
    val FACTORY: ProviderFactory.Factory = object : ProviderFactory.Factory {
      override fun isSupported(sslSocket: SSLSocket): Boolean =
        Platform.isAndroid && Conscrypt.isConscrypt(sslSocket)

      override fun create(sslSocket: SSLSocket): SocketAdapter = ConscryptSocketAdapter()
    }
  }
}
