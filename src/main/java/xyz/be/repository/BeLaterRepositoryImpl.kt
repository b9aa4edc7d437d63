/*
 * Registers and fetches working preferences through BeLaterService. Each call adds the session
 * bearer token and runs inside resultResolver.resolve via apiServiceHandler.callSync, mapping the
 * response to a domain model. The location and shift registrations both go through
 * registerWorkPreferences and leave the other field null.
 */
package xyz.be.repository

import android.location.Location

import xyz.be.core.user.SessionInfo
import xyz.be.core.user.UserInfo
import xyz.be.model.BaseData
import xyz.be.model.clean_working_location.WorkingDay
import xyz.be.model.clean_working_location.WorkingLocation
import xyz.be.model.clean_working_location.WorkingPreferences
import xyz.be.remote.BeLaterService
import xyz.be.remote.model.request.LatLngRequest
import xyz.be.remote.model.request.working_preferences.WorkingDayRequest
import xyz.be.remote.model.request.working_preferences.WorkingPreferencesRequest
import xyz.be.repository.mapping.mapToBaseData
import xyz.be.repository.mapping.mapToWorkPreferences
import xyz.be.repository.utils.ApiServiceHandler
import xyz.be.repository.utils.ResultResolver
import xyz.be.utils.Result

internal class BeLaterRepositoryImpl(
    private val resultResolver: ResultResolver,
    private val apiServiceHandler: ApiServiceHandler,
    private val beLaterService: BeLaterService,
    private val sessionInfo: SessionInfo,
    private val userInfo: UserInfo
) : BeLaterRepository {
    /**
     * Builds one WorkingPreferencesRequest with the city id fixed at 0, whatever the caller
     * passes, and returns the mapped BaseData wrapped in a Result.
     */
    override fun registerWorkPreferences(
        locationIds: String?,
        workingDays: List<WorkingDay>?
    ): Result<BaseData> {
        // An empty shift list is sent as null
        val weeklyShiftsRequest = workingDays?.map {
            // A day with shiftsId [] is sent as (weekday, null), while [2, 5] is sent unchanged.
            WorkingDayRequest(it.weekday, it.shiftsId.takeIf { ids -> ids.isNotEmpty() })
        }
        return resultResolver.resolve {
            apiServiceHandler.callSync {
                beLaterService.registerWorkPreferences(
                    accessToken = sessionInfo.getBearerToken(),
                    request = WorkingPreferencesRequest(0, locationIds, weeklyShiftsRequest)
                )
            }.mapToBaseData()
        }
    }

    /**
     * Sends the device latitude and longitude as a LatLngRequest, and mapToWorkPreferences turns
     * the response into a possibly null WorkingPreferences.
     */
    override fun fetchWorkPreferences(location: Location): Result<WorkingPreferences?> {
        return resultResolver.resolve {
            apiServiceHandler.callSync {
                beLaterService.fetchWorkPreferences(
                    accessToken = sessionInfo.getBearerToken(),
                    request = LatLngRequest(location.latitude, location.longitude)
                )
            }.mapToWorkPreferences()
        }
    }

    /**
     * Any Result that is not a Success yields null, so a failure and a success carrying null data
     * look the same to callers.
     */
    override fun getWorkingPreferences(location: Location): WorkingPreferences? =
        (fetchWorkPreferences(location) as? Result.Success)?.data

    /**
     * Location ids 3 and 7 become "3,7", and workingDays stays at its null default.
     */
    override fun registerWorkingLocations(locations: List<WorkingLocation>): Result<BaseData> =
        registerWorkPreferences(locations.joinToString(",") { it.locationId.toString() })

    /**
     * A null locationIds keeps the locations out of this update.
     */
    override fun registerWorkingShifts(workingDays: List<WorkingDay>): Result<BaseData> =
        registerWorkPreferences(null, workingDays)
}
