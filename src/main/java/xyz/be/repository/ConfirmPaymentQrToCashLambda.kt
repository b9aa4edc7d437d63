/*
 * Packages trip and fare values captured at construction into a fare request and sends it through
 * the repository's service to confirm switching a QR-code payment to cash.
 */
package xyz.be.repository

import xyz.be.remote.model.request.CalculateTripFareRequest

class ConfirmPaymentQrToCashLambda(
    private val startLatitude: Double,
    private val startLongitude: Double,
    private val serviceId: Int,
    private val paymentMethod: String,
    private val couponCode: String,
    private val fare: Double,
    private val distance: Double,
    private val duration: Double,
    private val surcharge: Double,
    private val tips: Double,
    private val repository: AutosRepositoryImpl
    ) {
    /**
     * Each invocation builds a fresh request from the stored values, so calling it again resends
     * identical data.
     */
    suspend operator fun invoke() =
        repository.autosService.confirmPaymentQRCodeToCashV2(
            CalculateTripFareRequest(
                startLatitude,
                startLongitude,
                serviceId,
                paymentMethod,
                couponCode,
                fare,
                distance,
                duration,
                surcharge,
                tips
            )
        )
}
