/*
 * Holds fare totals and derives a cash gap and two completeness flags from them.
 */
package xyz.be.model

data class Fare4hInformation(
    val deliveryCharges: Int,
    val totalCashCollected: Int,
    val totalBeEarnings: Int,
    val totalDriverReimbursement: Int,
    val totalCodAmount: Int,
    val totalCodSuccess: Int,
    val totalOrders: Int,
    val totalDeliveries: Int,
    val completedDeliveries: Int,
) {
    /**
     * Positive when collected cash falls short of charges, e.g. 500 charged and 450 collected
     * gives 50; recomputed on every read.
     */
    val cashDifference get() = deliveryCharges - totalCashCollected
    /**
     * True when all deliveries are completed, including when both counts are zero.
     */
    val successFullDeliveries get() = completedDeliveries == totalDeliveries

    /**
     * True only when the successful COD amount equals the full COD amount.
     */
    val isGetCodSuccess get() = totalCodAmount == totalCodSuccess
}
