package xyz.be.model

/**
 * paymentMethod is the only reassignable field. All amounts are Doubles.
 */
data class PaymentData(
    val maximumTollFee: Double,
    val fare: Double,
    val discount: Double,
    val pretipAmount: Double,
    var paymentMethod: Int,
)
