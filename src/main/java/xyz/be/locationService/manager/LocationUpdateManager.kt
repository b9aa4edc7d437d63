/*
 * Keeps the latest accepted location fix as observable LiveData and routes each new fix by trip
 * state. onNewLocation drops null or invalid fixes, and it drops a fix at the same spot within 2
 * seconds of the previous one. For an accepted fix it stores the position and time, posts the fix,
 * and then takes one of two paths. During a started trip it feeds the GPS distance calculator.
 * Otherwise it launches the save and autos update jobs and stops the calculator. getMyLocation
 * falls back to the last stored coordinates when no fix has been posted.
 */
package xyz.be.locationService.manager

import android.content.Context
import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.AutosLocationUpdateBlock
import unnamed.LocationServiceSaveBlock
import xyz.be.common.extension.distance
import xyz.be.common.utils.Log
import xyz.be.locationService.gps.GpsDistanceCalculator
import xyz.be.map.utils.isNotNullOrWrong
import xyz.be.model.Data
import xyz.be.repository.AutosRepository
import xyz.be.repository.LocationServiceRepository
import xyz.be.share.CommonSharedPref
import xyz.be.share.ServiceSharedPref

object LocationUpdateManager {

    private val myLocationLiveData = MutableLiveData<Location?>()

    /**
     * postValue delivers asynchronously, so the LiveData value can still be null right after a
     * fix. In that case the stored latitude/longitude pair is turned into a Location with only
     * those two fields set.
     */
    fun getMyLocation(commonSharedPref: CommonSharedPref):Location? {
        var location = newMyLocation.value

        if(location == null){
            commonSharedPref.lastLocation?.let {(lat, lng) ->
                location = Location("")
                location!!.latitude = lat
                location!!.longitude = lng

            }
        }
        return location
    }

    val newMyLocation: LiveData<Location?>
        get() = myLocationLiveData
    /**
     * Synchronized, so concurrent callers compare against the previous fix and store new values
     * one at a time.
     */
    @Synchronized
    fun onNewLocation(context: Context , location: Location?, serviceSharedPref: ServiceSharedPref , commonSharedPref: CommonSharedPref, gpsDistanceCalculator: GpsDistanceCalculator, locationServiceRepository: LocationServiceRepository, autosRepository: AutosRepository) {

        if(location==null)
        {
            return
        }

        Log.i("LocationService","onNewLocation: ${location.latitude},${location.longitude}")

        if(!location.isNotNullOrWrong()){ return }

        val oldLocation = newMyLocation.value
        var isLocationChanged = true


        // Same position reported again within 2 seconds is not treated as a change
        if(oldLocation != null && oldLocation.distanceTo(location) == 0f && (location.time  - oldLocation.time < 2000) )
        {
            isLocationChanged = false
        }


        Log.i("LocationService","isLocationChanged: $isLocationChanged")

        if(isLocationChanged)
        {

        // Stores the pair that getMyLocation rebuilds a Location from when the LiveData holds no
        // value.
        commonSharedPref.lastLocation = location.run { latitude to longitude }
        serviceSharedPref.lastLocationTime = System.currentTimeMillis()


        myLocationLiveData.postValue(location)

        val isAnyTripInStarted = Data.isAnyTripInStarted
        val isHomeRunning = Data.isHomeFragmentRunning
        Log.i("LocationService","InStarted: $isAnyTripInStarted - HomeRunning : $isHomeRunning")

        // Reads Data.isAnyTripInStarted again rather than the local copy logged above, so the
        // branch uses its value at this moment.
        if (Data.isAnyTripInStarted) {

            Log.i("LocationService","updateAfterStartedRideBusiness")
            gpsDistanceCalculator.onLocationChanged(location)
        } else {

            // Gives each job a new scope on the IO dispatcher, independent of the caller, so
            // onNewLocation returns without waiting for either job.
            CoroutineScope(Dispatchers.IO).launch {
                LocationServiceSaveBlock(context,locationServiceRepository, location)
            }
            CoroutineScope(Dispatchers.IO).launch {
                AutosLocationUpdateBlock(commonSharedPref,location, autosRepository,context)
            }
            // Once no trip is started, this clears the cached ride path, but only if the
            // calculator tracked a fix since its last clear.
            gpsDistanceCalculator.stop()
        }
      }

    }

    /**
     * Returns true when the current position is within distanceConfig of either the pickup point
     * or the customer point. For example, with a limit of 100, distances of 150 and 80 pass
     * because the second one is close enough.
     */
    fun validateDistanceWhenArriveRequest(currentLocation : LatLng, pickUpLocation: LatLng, customerLocation : LatLng, distanceConfig: Int) : Boolean{

        val currentToPickUpDistance = distance(currentLocation, pickUpLocation)

        val currentToCustomerDistance = distance(currentLocation, customerLocation)

        return currentToPickUpDistance <= distanceConfig.toDouble() || currentToCustomerDistance <= distanceConfig.toDouble()
    }
}
