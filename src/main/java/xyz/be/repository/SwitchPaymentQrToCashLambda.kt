/*
 * Sends trip details as a CalculateTripFareRequest to the autos service's
 * switchPaymentQRCodeToCash call and returns whatever it yields. Nothing is computed or checked
 * here; every fare input travels to the service exactly as passed.
 */
package xyz.be.repository

import xyz.be.remote.model.request.CalculateTripFareRequest

/**
 * All ten fields are passed by name, so the many Double values cannot be misrouted inside the
 * body; distance, duration, fare, surge and tip are not range-checked, so zero or negative numbers
 * pass through.
 */
suspend fun SwitchPaymentQrToCashLambda(
    pickupLatitude: Double,
    pickupLongitude: Double,
    vehicleTypeId: Int,
    pickupAddress: String,
    dropoffAddress: String,
    distanceKm: Double,
    durationMinutes: Double,
    baseFare: Double,
    surgeMultiplier: Double,
    tipAmount: Double,
    autosRepository: AutosRepositoryImpl
) =
    autosRepository.autosService.switchPaymentQRCodeToCash(
        CalculateTripFareRequest(
            pickupLatitude = pickupLatitude,
            pickupLongitude = pickupLongitude,
            vehicleTypeId = vehicleTypeId,
            pickupAddress = pickupAddress,
            dropoffAddress = dropoffAddress,
            distanceKm = distanceKm,
            durationMinutes = durationMinutes,
            baseFare = baseFare,
            surgeMultiplier = surgeMultiplier,
            tipAmount = tipAmount
        )
    )
