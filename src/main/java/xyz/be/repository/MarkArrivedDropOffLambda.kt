/*
 * Reports arrival at a drop-off to the merchant service, passing the QR code, latitude and
 * longitude to MarkArrivedDropOffRequest by position.
 */
package xyz.be.repository

import xyz.be.remote.model.request.food.MarkArrivedDropOffRequest

internal class MarkArrivedDropOffLambda(
    private val qrCode: Int,
    private val latitude: Double,
    private val longitude: Double,
    private val repository: FoodRepositoryImpl,
) : suspend () -> Any {

    override suspend fun invoke(): Any {
        return repository.merchantService.markArrivedDropOff(MarkArrivedDropOffRequest(qrCode, latitude, longitude))
    }
}
