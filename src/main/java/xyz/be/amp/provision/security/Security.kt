package xyz.be.amp.provision.security

/**
 * How a session with the AMP device is secured: the handshake requests, then how each request and
 * answer is sealed.
 */
interface Security {
    /**
     * The next handshake request, given the device's answer to the last one (null at the start);
     * null once the session is set up.
     */
    fun getNextRequestInSession(response: ByteArray?): ByteArray?

    fun encrypt(data: ByteArray?): ByteArray?

    fun decrypt(data: ByteArray?): ByteArray?
}
