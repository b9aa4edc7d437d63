/*
 * Sends an in-ride progress update and returns the response mapped to UpdateInRideData. The update
 * carries the position, the distance as text, ride and wait times, the last log id and a
 * background flag. When logApi is set, the call is also logged.
 */
package xyz.be.repository

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import xyz.be.model.Api
import xyz.be.model.UpdateInRideData
import xyz.be.remote.model.request.SendInRideDataLocationRequest
import xyz.be.repository.mapping.mapToDomain

class SendInRideLocationLambda(
    private val distance: Double,
    private val repository: LocationServiceRepositoryIml,
    private val latitude: Double,
    private val longitude: Double,
    private val engagementId: Int,
    private val rideTime: Int,
    private val waitTime: Int,
    private val lastLogId: Int
) {

    suspend operator fun invoke(): UpdateInRideData {
        // English symbols force a dot separator on any device locale. The "#.##" pattern keeps at
        // most two decimals and drops trailing zeros, so 3.456 becomes "3.46" and 2.0 becomes "2".
        val ds = DecimalFormatSymbols(Locale.ENGLISH)
        val df = DecimalFormat("#.##", ds)
        val distanceDf = df.format(distance)

        // The background state goes out as 1 while the shared preference says the app is in the
        // background, otherwise as 0.
        val bgNum = if(repository.commonSharedPref.isInBackground)  1 else 0

        val request = SendInRideDataLocationRequest(
            latitude = latitude,
            longitude = longitude,
            engagementId = engagementId,
            distanceTravelled = distanceDf,
            rideTime = rideTime,
            waitTime = waitTime,
            lastLogId = lastLogId,
            isBackground = bgNum
        )

        val response = repository.autosService.sendInRideLocationData(request)
        val result = response.mapToDomain()


        if (repository.logApi) {
            repository.apiLogDao.insert(
                Api(
                    url = "update_in_ride_data",
                    params = request.toString(),
                    result = result.flag,
                    time = System.currentTimeMillis()
                )
            )
        }

        return result
    }
}
