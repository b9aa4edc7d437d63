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
            jsonUUIDs = engagementIds.toString(),
            jsonRidePath = locationArr.toString(),
            latitude = latitude,
            longitude = longitude
        )

        val response = repository.autosService.sendLogOnGoingRidePath(request)
        // The mapped result is used only for the log row. The function returns Unit, so callers
        // never see the flag.
        val result = response.mapToBaseData()

        if (repository.logApi) {
            repository.apiLogDao.insert(
                Api(
                    action = "log_ongoing_ride_path",
                    parameter = request.toString(),
                    result = result.flag,
                    datetime = System.currentTimeMillis()
                )
            )
        }
    }
}
