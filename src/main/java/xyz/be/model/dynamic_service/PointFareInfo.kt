/*
 * Value type pairing a delivery id and type string with optional payment details.
 */
package xyz.be.model.dynamic_service

import xyz.be.model.PaymentDetail

data class PointFareInfo(val deliveryId: Int,
                         val type: String,
                         val paymentDetails: PaymentDetail?)
