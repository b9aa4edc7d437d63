/*
 * Callback that a send operation uses to report success with optional returned bytes, failure, or
 * a kill.
 */
package xyz.be.amp.provision.transport

interface ResponseListener {
    fun onSuccess(returnData: ByteArray?)
    fun onFailure(e: Exception)
    fun onKill(e: java.lang.Exception)
}
