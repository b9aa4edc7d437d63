/*
 * Declares two send operations, one addressed by path, each reporting back through a nullable
 * listener.
 */
package xyz.be.amp.provision.transport

interface Transport {
    fun sendConfigData(
        path: String?, data: ByteArray?, listener: ResponseListener?
    )

    fun sendSessionData(
        data: ByteArray?, listener: ResponseListener?
    )
}
