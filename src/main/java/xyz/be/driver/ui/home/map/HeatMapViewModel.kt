/*
 * Holds the heat-map screen's state as LiveData, kept private and mutable inside and exposed
 * read-only through getters. Every setter uses postValue, so it can be called from any thread, and
 * the update reaches observers later on the main thread.
 */
package xyz.be.driver.ui.home.map

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import xyz.be.model.VehicleHeatMap

class HeatMapViewModel : ViewModel() {

    private val mutableListHeatMap = MutableLiveData<List<VehicleHeatMap>>()
    private val mutableLoading = MutableLiveData<Boolean>()
    private val mutableListEstimateTime = MutableLiveData<List<Int>>()
    private val mutableCurrentEstimateTime = MutableLiveData<Int>()
    private val mutableAllServiceSelected = MutableLiveData<Boolean>()

    val currentEstimateTime: LiveData<Int> get() = mutableCurrentEstimateTime
    val listEstimateTime: LiveData<List<Int>> get() = mutableListEstimateTime
    val listHeatMap: LiveData<List<VehicleHeatMap>> get() = mutableListHeatMap
    val isAllServiceSelected: LiveData<Boolean> get() = mutableAllServiceSelected
    val isLoading: LiveData<Boolean> get() = mutableLoading

    /**
     * The check skips posting when the value is unchanged. Because postValue applies later, value
     * may still hold the previous one right after a call.
     */
    fun setCurrentEstimateTime(value: Int) {
        if (currentEstimateTime.value != value) {
            mutableCurrentEstimateTime.postValue(value)
        }
    }

    fun setListEstimateTime(list: List<Int>) {
        mutableListEstimateTime.postValue(list)
    }

    fun setListVehicleHeatMap(list: List<VehicleHeatMap>) {
        mutableListHeatMap.postValue(list)
    }

    /**
     * The same equality check as setCurrentEstimateTime, so re-selecting the current filter posts
     * nothing.
     */
    fun setServiceFilterSelection(value: Boolean) {
        if (isAllServiceSelected.value != value) {
            mutableAllServiceSelected.postValue(value)
        }
    }
}
