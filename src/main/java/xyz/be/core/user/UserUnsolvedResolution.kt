/*
 * Holds up to three pending items, each with a presence check and a getter that falls back to a
 * placeholder when the item is absent.
 */
package xyz.be.core.user

import xyz.be.model.DriverGoodReview

data class UserUnsolvedResolution (
    private val orderReturn: Any? = null,
    private val cashCollectTripId: String? = null,
    private val driverGoodReview: DriverGoodReview? = null
){
    fun hasOrderNeedReturn(): Boolean{
        return orderReturn != null
    }
    /**
     * Returns Unit, not null, when nothing is pending.
     */
    fun getOrderReturn(): Any {
       return orderReturn ?: Unit
    }
    fun hasTripNeedCollectCash(): Boolean{
        // An empty id counts as no trip, the same as null.
        return (cashCollectTripId != null) && (cashCollectTripId.isNotEmpty())
    }
    fun getCollectCashTripId(): String{
        return cashCollectTripId ?: ""
    }
    fun hasGoodReview(): Boolean{
        return driverGoodReview != null
    }
    fun getGoodReviewInfo(): DriverGoodReview{
        return driverGoodReview ?: DriverGoodReview()
    }
}
