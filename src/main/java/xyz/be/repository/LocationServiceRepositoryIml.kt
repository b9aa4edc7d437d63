/*
 * Keeps a ride's location points and event logs in local storage and sends location data to the
 * server. Every method runs inside resultResolver.resolve, so an exception, including one from a
 * `!!` on a null read, fails the returned Result instead of reaching the caller. Points saved by
 * insertRidePathData are read back by engagement for sendLogEndRide, which uploads them as CSV
 * text, and by time for sendLogOnGoingRide, which uploads consecutive pairs and returns the last
 * id sent. Each network call builds a call object from the arguments and this repository and runs
 * it through apiServiceHandler.callSync.
 */
package xyz.be.repository

import xyz.be.remote.utils.convertToJson
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

import org.json.JSONArray
import org.json.JSONObject

import xyz.be.common.extension.getCurrentTime
import xyz.be.common.utils.Log
import xyz.be.dao.ApiLogDao
import xyz.be.dao.RidePathDao
import xyz.be.dao.USLLogDao
import xyz.be.model.BaseData
import xyz.be.model.RidePath
import xyz.be.model.USLEvent
import xyz.be.model.USLLog
import xyz.be.model.UpdateInRideData
import xyz.be.remote.AutosService
import xyz.be.repository.mapping.mapToBaseData
import xyz.be.repository.utils.ApiServiceHandler
import xyz.be.repository.utils.ResultResolver
import xyz.be.share.CommonSharedPref
import xyz.be.utils.Result

class LocationServiceRepositoryIml(
    private val resultResolver: ResultResolver,
    private val apiServiceHandler: ApiServiceHandler,
    private val ridePathDao: RidePathDao,
    private val uslLogDao: USLLogDao,
    internal val commonSharedPref: CommonSharedPref,
    internal val autosService: AutosService,
    internal val apiLogDao: ApiLogDao
) : LocationServiceRepository {
    companion object {
        private const val TAG = "LocationService"
        /**
         * USL log text starts with this line and each log entry follows on its own line.
         */
        private const val USL_LOG_HEADER = "time,event\n"
        /**
         * No trailing newline here because each row in sendLogEndRide begins with its own "\n".
         */
        private const val RIDE_PATH_HEADER = "i,lat,long,t,accDist"
    }

    internal val logApi = false

    /**
     * The log entry is stamped with the current time, not with a time from the caller.
     */
    override fun insertUSLLog(event: USLEvent): Result<Boolean> = resultResolver.resolve {
        uslLogDao.insert(USLLog(event, getCurrentTime()))
        true
    }

    override fun clearRidePathData() = resultResolver.resolve {
        ridePathDao.deleteAll()
        true
    }

    override fun getUSLLogString(): Result<String> = resultResolver.resolve {
        val usl = uslLogDao.getItems()!!
        // Rows are separated by "\n" with no trailing newline; an empty log yields just the header
        // "time,event\n".
        usl.joinToString(prefix = USL_LOG_HEADER, separator = "\n", transform = UslLogToStringFunction)
    }

    /**
     * Only delegates to the convertToJson extension; the method name keeps its own spelling.
     */
    override fun covertToJson(data: Any): String? = data.convertToJson()

    override fun insertRidePathData(
        engagementId: Int,
        latitude: Double,
        longitude: Double,
        distance: Double,
        time: Long
    ) = resultResolver.resolve {
        val log = RidePath.newRidePath(engagementId, latitude, longitude, time)
        // Distance is set after construction because newRidePath takes no distance argument.
        log.distance = distance
        Log.i(TAG, "INSERT $log")
        ridePathDao.insert(log)
        true
    }

    override fun lastRidePathData(engagementID: Int, time: Long) = resultResolver.resolve {
        // A null from the DAO, such as no matching point, fails the Result.
        ridePathDao.getLastItem(engagementID, time)!!
    }

    override fun sendInRideData(
        engagementId: Int,
        lat: Double,
        lng: Double,
        dist: Double,
        vel: Int,
        hertz: Int,
        course: Int
    ) = resultResolver.resolve {
        // The call object receives this repository along with the values it sends.
        val lambda = SendInRideLocationLambda(dist, this, lat, lng, engagementId, vel, hertz, course)
        apiServiceHandler.callSync { lambda() }
    }

    override fun sendLogEndRide(lat: Double, lng: Double, engagementLogId: Int) = resultResolver.resolve {
        // A failed read fails the Result and no upload goes out.
        val list = ridePathDao.getAllItems(engagementLogId)!!
        val sb = StringBuilder(RIDE_PATH_HEADER)
        // Each row is index,lat,lng,time,distance; the distance is cut to at most two decimals
        // with English symbols so the separator is always '.', e.g. 3.14159 becomes "3.14" and 5.0
        // becomes "5".
        list.forEachIndexed { i, point ->
            sb.append("\n$i,${point.lat},${point.lng},${point.time},${
                DecimalFormat(
                    "#.##",
                    DecimalFormatSymbols(Locale.ENGLISH)
                ).format(point.distance)
            }")
        }
        val lambda = SendEndRideLocationLambda(lat, lng, sb, engagementLogId, this)
        apiServiceHandler.callSync { lambda() }
    }

    override fun sendLogOnGoingRide(time: Long, engagementLogId: Int, lat: Double, lng: Double) = resultResolver.resolve {
        // A read failure fails the Result and stored ride paths are kept.
        val list = ridePathDao.getItemsToUpload(time)!!

        // A pair needs two points, so zero or one point fails the Result and nothing is sent.
        if (list.size < 2) {
            throw Exception("Unexpected ride paths")
        }

        val maxId = list.last().id
        // Each entry joins a point to the next one as source and destination
        val paths = JSONArray()
        // With 4 points this builds 3 entries (0→1, 1→2, 2→3); location_id is the source point's
        // id, so the last point appears only as a destination.
        for (i in 0..list.size - 2) {
            val item = JSONObject()
            item.put("location_id", list[i].id)
            item.put("source_latitude", list[i].lat)
            item.put("source_longitude", list[i].lng)
            item.put("destination_latitude", list[i + 1].lat)
            item.put("destination_longitude", list[i + 1].lng)

            paths.put(item)
        }
        val engagementLogIds = JSONArray()
        engagementLogIds.put(engagementLogId)

        val lambda = SendLogOnGoingRidePathLambda(
            engagementLogIds,
            paths,
            lat,
            lng,
            this
        )
        // If this call throws, maxId is never returned, so the caller gets a failed Result
        // instead.
        apiServiceHandler.callSync { lambda() }
        // Id of the last uploaded point
        maxId
    }

    override fun updateDriverLocation(
        lat: Double,
        lng: Double,
        bearing: Float,
        batteryPercentage: Float,
        isCharging: Boolean,
        mobileDataState: Boolean,
        locationAccuracy: Float,
        engagementId: Int,
        sessionId: Int
    ) = resultResolver.resolve {
        apiServiceHandler.callSync {
            // The server response is mapped to BaseData before it becomes the Result value.
            sendDriverLocationLambda(
                lat,
                lng,
                bearing,
                batteryPercentage,
                isCharging,
                mobileDataState,
                locationAccuracy,
                engagementId,
                sessionId
            )
        }.mapToBaseData()
    }
}
