/*
 * Contract for the location side of a ride: reporting the driver's position together with battery,
 * charging, mobile-data and accuracy state, and storing ride path points and USL events. It also
 * covers sending in-ride data and ongoing-ride and end-of-ride logs. Every operation except
 * covertToJson reports its outcome as a Result, so failures reach callers as values rather than
 * exceptions from the interface itself.
 */
package xyz.be.repository

import xyz.be.model.BaseData
import xyz.be.model.RidePath
import xyz.be.model.USLEvent
import xyz.be.model.UpdateInRideData
import xyz.be.utils.Result

interface LocationServiceRepository {

    fun updateDriverLocation(
        latitude: Double,
        longitude: Double,
        bearing: Float,
        batteryPercentage: Float,
        isCharging: Boolean,
        mobileDataState: Boolean,
        locationAccuracy: Float,
        engagementId: Int,
        sessionId: Int,
    ): Result<BaseData>

    fun insertRidePathData(
        engagementId: Int, latitude: Double, longitude: Double, distance: Double, time: Long
    ): Result<Boolean>

    fun insertUSLLog(event: USLEvent): Result<Boolean>

    fun sendInRideData(
        engagementId: Int,
        latitude: Double,
        longitude: Double,
        distance: Double,
        rideTime: Int,
        waitTime: Int,
        lastLogId: Int,
    ): Result<UpdateInRideData>

    fun getUSLLogString(): Result<String>

    /** The model as JSON, or null when it can't be written. */
    fun covertToJson(data: Any): String?

    fun sendLogOnGoingRide(
        indexUploaded: Long, engagementId: Int, latitude: Double, longitude: Double
    ): Result<Long>

    fun sendLogEndRide(latitude: Double, longitude: Double, engagementId: Int): Result<BaseData>

    /**
     * indexUploaded defaults to -1L when the caller omits it.
     */
    fun lastRidePathData(engagementId: Int, indexUploaded: Long = -1L): Result<RidePath>

    fun clearRidePathData(): Result<Boolean>
}
