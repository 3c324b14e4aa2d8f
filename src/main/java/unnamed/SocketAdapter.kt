package unnamed

import javax.net.ssl.SSLSocket

typealias Protocol = okhttp3.Protocol

/** Configures TLS extensions (session tickets, ALPN) on the sockets of one TLS provider. */
interface SocketAdapter {
    fun isAvailable(): Boolean

    fun isConscrypt(sslSocket: SSLSocket): Boolean

    fun configureProtocols(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>)

    fun selectedProtocol(sslSocket: SSLSocket): String?
}

object Platform {
    /** True on Android's runtime (Dalvik/ART report the VM name "Dalvik"), false on a JVM. */
    val isAndroid = System.getProperty("java.vm.name") == "Dalvik"
}

object ProtocolNames {
    /** The ALPN names of the protocols; HTTP/1.0 has none. */
    fun of(protocols: List<Protocol>) = protocols.filter { it != Protocol.HTTP_1_0 }.map { it.toString() }
}

interface ProviderFactory {
    /** Tells whether a socket is supported and makes the adapter for it. */
    interface Factory {
        fun isSupported(sslSocket: SSLSocket): Boolean

        fun create(sslSocket: SSLSocket): SocketAdapter
    }
}
