/*
 * Wraps one trip-fare payment confirmation as a suspending no-argument function: the constructor
 * captures every value, and each invoke builds a fresh CalculateTripFareRequest and returns the
 * result of autosService.confirmPaymentQRCodeToCash, typed as Any.
 */
package xyz.be.repository

import xyz.be.remote.model.request.CalculateTripFareRequest

internal class ConfirmPaymentQrCodeLambda(
    private val latitude: Double,
    private val longitude: Double,
    private val vehicleType: Int,
    private val from: String,
    private val to: String,
    private val fare: Double,
    private val promotion: Double,
    private val covid: Double,
    private val surcharge: Double,
    private val total: Double,
    private val repository: AutosRepositoryImpl,
) : suspend () -> Any {

    override suspend fun invoke(): Any {
        // Arguments go by name, so latitude and longitude fill the customer_ fields; total is sent
        // as given and never checked against the other amounts.
        return repository.autosService.confirmPaymentQRCodeToCash(
            CalculateTripFareRequest(
                customer_latitude = latitude,
                customer_longitude = longitude,
                vehicleType = vehicleType,
                from = from,
                to = to,
                fare = fare,
                promotion = promotion,
                covid = covid,
                surcharge = surcharge,
                total = total,
            ),
        )
    }
}
