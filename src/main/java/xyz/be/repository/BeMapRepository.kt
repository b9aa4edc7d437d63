package xyz.be.repository

import android.location.Location
import com.google.android.gms.maps.model.LatLng

import xyz.be.model.DestinationDisplay
import xyz.be.model.charging_station.ChargingStationData
import xyz.be.utils.Result

interface BeMapRepository {
    fun autocomplete(
        textInput: String,
        latitude: Double,
        longitude: Double
    ): Result<List<DestinationDisplay>>

    fun placeDetails(placeId: String): Result<DestinationDisplay>

    /**
     * wayPoints defaults to null, so callers may pass only origin and destination. Points come
     * back as LatLng.
     */
    fun getDirections(
        origin: LatLng,
        destination: LatLng,
        wayPoints: List<LatLng>? = null
    ): Result<List<LatLng>>

    /** The charging stations near location, nearest first as the service sends them; null when the call fails. */
    fun getChargingStations(location: Location): List<ChargingStationData>?
}
