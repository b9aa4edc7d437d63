package xyz.be.common.listener

/**
 * Methods take no arguments, so implementers must hold the trip data they need.
 */
interface OnTransportContactListener {
    fun onCall()
    fun onCallRider()
    fun onFreeCall()
    fun onChat()
}
