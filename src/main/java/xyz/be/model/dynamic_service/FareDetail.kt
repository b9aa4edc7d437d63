/*
 * Holds fare values and summary entries; only payment mode and fare factor have defaults, both
 * zero.
 */
package xyz.be.model.dynamic_service

class FareDetail(
    val preferredPaymentMode: Int = 0,
    val fareFactor: Double = 0.0,
    val discount: Double,
    val pretipAmount: Double,
    val summary: List<AdditionalDetails>,
)
