/*
 * Loads charging stations for a location from BeMapRepository on an IO coroutine and exposes the
 * results as read-only LiveData. Each public property returns a private MutableLiveData that only
 * this class writes.
 */
package xyz.be.driver.ui.charging_stations

import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import xyz.be.common.base.BaseViewModel
import xyz.be.common.concurrency.AppDispatchers
import xyz.be.model.Errors
import xyz.be.model.charging_station.ChargingStationData
import xyz.be.repository.BeMapRepository
import xyz.be.utils.Once

class ChargingStationsViewModel(private val beMapRepository: BeMapRepository) : BaseViewModel() {
    private val loadingState = MutableLiveData<Boolean>()
    private val chargingStations = MutableLiveData<List<ChargingStationData>>()
    private val errorMessage = MutableLiveData<Once<Errors>>()

    val isLoading: LiveData<Boolean>
        get() = loadingState

    val listChargingStationsEvent: LiveData<List<ChargingStationData>>
        get() = chargingStations

    val errorMessageEvent: LiveData<Once<Errors>>
        get() = errorMessage

    fun fetchChargingStation(location: Location) {
        // The coroutine runs off the main thread, so values are sent with postValue; setValue
        // would throw there.
        viewModelScope.launch(AppDispatchers.IO) {
            // The loading flag is posted as true, then the list, then false, and observers receive
            // them in that order on the main thread.
            loadingState.postValue(true)
            chargingStations.postValue(beMapRepository.getChargingStations(location))
            loadingState.postValue(false)
        }
    }
}
