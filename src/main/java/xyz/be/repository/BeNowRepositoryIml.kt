/*
 * Implements the BeNow repository by running each request synchronously through
 * apiServiceHandler.callSync, converting the reply with a mapping extension, and passing that
 * converted value to resultResolver.resolve, which yields the Result the caller receives. Every
 * method uses this same three-layer nesting, so mapping runs inside the resolve block. The only
 * state is the three injected collaborators.
 */
package xyz.be.repository

import xyz.be.model.BaseData
import xyz.be.model.BeNowConnectionKey
import xyz.be.model.BeNowSettings
import xyz.be.model.CustomerInformation
import xyz.be.remote.BeNowServices
import xyz.be.repository.mapping.mapToBaseData
import xyz.be.repository.mapping.mapToDomain
import xyz.be.repository.utils.ApiServiceHandler
import xyz.be.repository.utils.ResultResolver
import xyz.be.utils.Result

class BeNowRepositoryIml(
    private val resultResolver: ResultResolver,
    private val apiServiceHandler: ApiServiceHandler,
    internal val beNowServices: BeNowServices
) : BeNowRepository {
    override fun getBeNowCode(
        vehicleTypeId: Int,
        latitude: Double,
        longitude: Double
    ): Result<BeNowConnectionKey> {
        return resultResolver.resolve {
            // The request object is built with its arguments in constructor order and invoked at
            // once with (). Here this comes first, whereas the request objects below take it last,
            // so keep each order when editing.
            apiServiceHandler.callSync { GetBeNowCodeLambda(this, vehicleTypeId, latitude, longitude)() }
                .mapToDomain()
        }
    }

    override fun acceptRequest(
        driverId: Int,
        bookingId: Int,
        status: Int
    ): Result<CustomerInformation> {
        return resultResolver.resolve {
            // Accepting maps the reply to CustomerInformation through mapToDomain. Cancel and end
            // ride below use mapToBaseData and only report a BaseData.
            apiServiceHandler.callSync { DriverAcceptRequestLambda(driverId, bookingId, status, this)() }.mapToDomain()
        }
    }

    override fun cancelRequest(driverId: Int, bookingId: Int, status: Int): Result<BaseData> {
        return resultResolver.resolve {
            apiServiceHandler.callSync { DriverCancelRequestLambda(driverId, bookingId, status, this)() }.mapToBaseData()
        }
    }

    override fun endRide(rideId: Int, driverId: Int, status: Int): Result<BaseData> {
        return resultResolver.resolve {
            apiServiceHandler.callSync { DriverEndRideLambda(rideId, driverId, status, this)() }.mapToBaseData()
        }
    }

    override fun driverStatus(
        driverId: Int,
        status: Int,
        latitude: Double,
        longitude: Double
    ): Result<List<BeNowSettings>> {
        return resultResolver.resolve {
            // Sends the driver's status together with the current position. The reply maps to a
            // list of BeNowSettings rather than a single value.
            apiServiceHandler.callSync { DriverStatusLambda(driverId, status, latitude, longitude, this)() }.mapToDomain()
        }
    }
}
