/*
 * Declares the calls of the BeNow flow: fetching a connection key for a position, accepting or
 * cancelling a customer's request, reading settings for a city, and ending the ride. Each call
 * takes the driver id explicitly and answers with a Result.
 */
package xyz.be.repository

import xyz.be.model.BaseData
import xyz.be.model.BeNowConnectionKey
import xyz.be.model.BeNowSettings
import xyz.be.model.CustomerInformation
import xyz.be.utils.Result

interface BeNowRepository {
    fun getBeNowCode(
        driverId: Int,
        lat: Double,
        lng: Double
    ): Result<BeNowConnectionKey>

    fun acceptRequest(
        driverId: Int,
        customerId: Int,
        engagementId: Int
    ): Result<CustomerInformation>

    fun cancelRequest(
        driverId: Int,
        customerId: Int,
        engagementId: Int
    ): Result<BaseData>

    fun driverStatus(
        driverId: Int,
        cityId: Int,
        lat: Double,
        lng: Double
    ): Result<List<BeNowSettings>>

    fun endRide(
        driverId: Int,
        customerId: Int,
        engagementId: Int
    ): Result<BaseData>
}
