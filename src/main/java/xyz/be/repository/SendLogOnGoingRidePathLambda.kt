/*
 * Uploads the ongoing-ride path log and the current position. Engagement ids and locations are
 * sent as JSON array text. The response is mapped to BaseData only to log its flag when logApi is
 * set, and nothing is returned.
 */
package xyz.be.repository

import org.json.JSONArray
import xyz.be.model.Api
import xyz.be.remote.model.request.SendLogOnGoingRidePathRequest
import xyz.be.repository.mapping.mapToBaseData

class SendLogOnGoingRidePathLambda(
    private val engagementIds: JSONArray,
    private val locationArr: JSONArray,
    private val latitude: Double,
    private val longitude: Double,
    private val repository: LocationServiceRepositoryIml
) {
    suspend operator fun invoke() {
        // declare request
        val request = SendLogOnGoingRidePathRequest(
            engagementIds = engagementIds.toString(),
            locations = locationArr.toString(),
            latitude = latitude,
            longitude = longitude
        )

        val response = repository.autosService.sendLogOnGoingRidePath(request)
        val result = response.mapToBaseData()

        if (repository.logApi) {
            repository.apiLogDao.insert(
                Api(
                    url = "log_ongoing_ride_path",
                    params = request.toString(),
                    result = result.flag,
                    time = System.currentTimeMillis()
                )
            )
        }
    }
}
