/*
 * Marks arrival at a stop point through the autos repository, then resyncs the engagement status
 * before returning the Result. Here engagementId arrives as a String, unlike the Int used by the
 * other transport calls.
 */
package xyz.be.domain.usecase

import xyz.be.core.TripStatusSynchronizer
import xyz.be.model.BaseData
import xyz.be.repository.AutosRepository
import xyz.be.utils.Result

class MarkArrivedStopPointTransportUseCase(
    private val autosRepository: AutosRepository,
    private val tripStatusSynchronizer: TripStatusSynchronizer
) {
    operator fun invoke(
        engagementId: String,
        latitude: String,
        longitude: String
    ): Result<BaseData> {
        val result = autosRepository.markArrivedStopPointRequest(
            engagementId,
            latitude,
            longitude
        )
        tripStatusSynchronizer.syncEngagementStatus()

        return result
    }
}
