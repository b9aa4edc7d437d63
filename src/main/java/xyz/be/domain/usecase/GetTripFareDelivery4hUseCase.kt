/*
 * Requests the 4h fare for an engagement at the given position. The Double coordinates are passed
 * to the autos repository as strings.
 */
package xyz.be.domain.usecase

import xyz.be.model.Fare4hInformation
import xyz.be.repository.AutosRepository
import xyz.be.utils.Result

class GetTripFareDelivery4hUseCase(
    private val autosRepository: AutosRepository
) {
    operator fun invoke(
        latitude: Double,
        longitude: Double,
        engagementId: Int
    ): Result<Fare4hInformation> {
        return autosRepository.calculateTripFare4h(
            latitude.toString(),
            longitude.toString(),
            engagementId
        )
    }
}
