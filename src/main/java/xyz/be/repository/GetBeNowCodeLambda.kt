/*
 * Requests a BeNow code for a vehicle type at a location and returns the BeNow service's result.
 */
package xyz.be.repository

import xyz.be.remote.model.request.benow.BeNowCodeRequest

class GetBeNowCodeLambda(
    private val repository: BeNowRepositoryIml,
    private val vehicleTypeId: Int,
    private val latitude: Double,
    private val longitude: Double
) {
    /**
     * The arguments are positional, so vehicle type, latitude and longitude must stay in the
     * request constructor's order.
     */
    suspend operator fun invoke() =
        repository.beNowServices.getBeNowCode(
            request = BeNowCodeRequest(
                vehicleTypeId,
                latitude,
                longitude
            )
        )
}
