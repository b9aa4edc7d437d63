package xyz.be.amp.provision.security

/**
 * The session security the AMP service uses, with its proof of possession. With no proof of
 * possession there is no key to agree on: the session needs no handshake and the messages, which
 * carry the device's security key themselves, go as they are.
 */
class Security2(private val proofOfPossession: String) : Security {
    override fun getNextRequestInSession(response: ByteArray?): ByteArray? =
        if (proofOfPossession.isEmpty()) null
        else throw IllegalStateException("No key agreement for a proof of possession")

    override fun encrypt(data: ByteArray?): ByteArray? = data

    override fun decrypt(data: ByteArray?): ByteArray? = data
}
