/*
 * Uploads a ride's final position and recorded path, maps the response to BaseData, and returns
 * it. When the repository's logApi is set, it first logs the call. If the network call throws, no
 * log entry is written.
 */
package xyz.be.repository

import xyz.be.model.Api
import xyz.be.model.BaseData
import xyz.be.remote.model.request.SendEndRideDataLocationRequest
import xyz.be.repository.mapping.mapToBaseData

class SendEndRideLocationLambda(
    private val latitude: Double,
    private val longitude: Double,
    private val ridePathData: StringBuilder,
    private val rideId: Int,
    private val repository: LocationServiceRepositoryIml
) {
    suspend operator fun invoke(): BaseData {
        val request = SendEndRideDataLocationRequest(
            latitude = latitude,
            longitude = longitude,
            ridePathData = ridePathData.toString(),
            engagementId = rideId
        )

        val response = repository.autosService.sendEndRideLocationData(request)
        val result = response.mapToBaseData()

        if (repository.logApi) {
            // Each entry stores the request's text, the mapped flag and the current epoch
            // milliseconds.
            repository.apiLogDao.insert(
                Api(
                    url = "upload_ride_data",
                    params = request.toString(),
                    result = result.flag,
                    time = System.currentTimeMillis()
                )
            )
        }

        return result
    }
}
