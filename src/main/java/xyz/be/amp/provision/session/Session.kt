package xyz.be.amp.provision.session

import xyz.be.amp.provision.security.Security
import xyz.be.amp.provision.transport.ResponseListener
import xyz.be.amp.provision.transport.Transport

/**
 * A secured session with the AMP device: the security's handshake runs over the transport's
 * session path; once it ends, the configuration requests go over the same transport.
 */
class Session(private val transport: Transport, private val security: Security) {

    interface SessionListener {
        fun onSessionEstablishFailed(e: Exception?)
        fun onSessionEstablished()
    }

    private var sessionListener: SessionListener? = null
    private var established = false

    fun setSessionListener(listener: SessionListener?) {
        sessionListener = listener
    }

    fun getSecurity(): Security = security

    fun getTransport(): Transport = transport

    fun isEstablished(): Boolean = established

    /**
     * One handshake step: [response] is the device's answer to the last request, null to begin.
     */
    fun init(response: ByteArray?) {
        val request = try {
            security.getNextRequestInSession(response)
        } catch (e: Exception) {
            sessionListener?.onSessionEstablishFailed(e)
            return
        }
        if (request == null) {
            established = true
            sessionListener?.onSessionEstablished()
            return
        }
        transport.sendSessionData(request, object : ResponseListener {
            override fun onSuccess(returnData: ByteArray?) = init(returnData)

            override fun onFailure(e: Exception) {
                sessionListener?.onSessionEstablishFailed(e)
            }

            override fun onKill(e: java.lang.Exception) {
                sessionListener?.onSessionEstablishFailed(e)
            }
        })
    }
}
