package xyz.be.model

/**
 * One shared instance; engagementId and orderId stay null until assigned.
 */
object DataFlutter {
    var engagementId: Int? = null
    var orderId: Int? = null
    var isVisibleFreeCall = true

}
