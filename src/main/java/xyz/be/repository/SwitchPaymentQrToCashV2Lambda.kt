/*
 * Sends trip details as a CalculateTripFareRequest to the autos service's
 * switchPaymentQRCodeToCashV2 call and returns its result. It builds the same request shape as the
 * non-V2 function and differs only in the endpoint it calls.
 */
package xyz.be.repository

import xyz.be.remote.model.request.CalculateTripFareRequest

/**
 * Each field is named when the request is built, yet callers passing these Doubles by position can
 * still swap, for example, baseFare and tipAmount without a compile error.
 */
suspend fun SwitchPaymentQrToCashV2Lambda(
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
    autosRepository.autosService.switchPaymentQRCodeToCashV2(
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
