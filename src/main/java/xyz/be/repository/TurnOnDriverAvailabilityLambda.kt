/*
 * Reports the driver's coordinates and availability to the autos service, with the Boolean sent as
 * 1 for true and 0 for false, and returns the availability data.
 */
package xyz.be.repository

import xyz.be.remote.model.request.TurnOnDriverAvailabilityRequest

suspend fun turnOnDriverAvailabilityLambda(
    latitude: Double,
    longitude: Double,
    available: Boolean,
    autosRepository: AutosRepositoryImpl
): BaseResponseModel<DriverAvailabilityData> {
    // The remaining request fields keep their defaults
    val driverAvailabilityRequest = TurnOnDriverAvailabilityRequest(latitude, longitude, if (available) 1 else 0)
    return autosRepository.autosService.turnOnDriverAvailability(turnOnDriverAvailabilityRequest = driverAvailabilityRequest)
}
