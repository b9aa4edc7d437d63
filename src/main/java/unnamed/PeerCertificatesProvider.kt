/*
 * Supplies the connection's peer certificates as X509Certificate. It throws if there is no
 * handshake or if a certificate has another type.
 */
package unnamed

import java.security.cert.X509Certificate
import okhttp3.internal.connection.RealConnection

class PeerCertificatesProvider(
    val connection: RealConnection
) : () -> List<X509Certificate> {
    override fun invoke(): List<X509Certificate> =
        connection.handshake()!!.peerCertificates.map { it as X509Certificate }
}
