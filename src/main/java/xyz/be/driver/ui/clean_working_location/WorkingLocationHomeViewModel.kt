/*
 * Holds the working preferences for the home screen, together with loading and error state, and
 * exposes each as read-only LiveData. fetchData loads the preferences from BeLaterRepository on an
 * IO dispatcher. updateLocationData and updateShiftData then copy the loaded value with one field
 * replaced.
 */
package xyz.be.driver.ui.clean_working_location

import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import xyz.be.common.base.BaseViewModel
import xyz.be.common.concurrency.AppDispatchers
import xyz.be.core.data.ErrorData
import xyz.be.model.clean_working_location.WorkingDay
import xyz.be.model.clean_working_location.WorkingLocation
import xyz.be.model.clean_working_location.WorkingPreferences
import xyz.be.repository.BeLaterRepository
import xyz.be.utils.Once

class WorkingLocationHomeViewModel(
    private val beLaterRepository: BeLaterRepository,
) : BaseViewModel() {
    private val loading = MutableLiveData<Boolean>()
    private val workingPreferences = MutableLiveData<WorkingPreferences>()
    private val errorMessage = MutableLiveData<Once<ErrorData>>()
    /**
     * Runs on AppDispatchers.IO, so every value is posted rather than set, in this order: loading
     * true, then the repository result, then loading false.
     */
    fun fetchData(location: Location) {
        viewModelScope.launch(AppDispatchers.IO) {
            loading.postValue(true)
            workingPreferences.postValue(beLaterRepository.getWorkingPreferences(location))
            loading.postValue(false)
        }
    }

    /**
     * Each getter returns its mutable backing field typed as LiveData, so callers can observe the
     * field but not write it.
     */
    val errorMessageEvent: LiveData<Once<ErrorData>>
        get() = errorMessage
    val workingPreferencesState: LiveData<WorkingPreferences>
        get() = workingPreferences
    val isLoading: LiveData<Boolean>
        get() = loading

    fun updateLocationData(locations: List<WorkingLocation>) {
        // Does nothing until some preferences are loaded. Because it assigns value, it must run on
        // the main thread, and a fetch result still pending in postValue will later replace this
        // change.
        workingPreferencesState.value?.let {
            val updatePrefs = it.copy(driverLocations = locations)
            workingPreferences.value = updatePrefs
        }
    }


    /**
     * Uses the same copy-and-replace as updateLocationData, changing only workingDays.
     */
    fun updateShiftData(workingDays: List<WorkingDay>) {
        workingPreferencesState.value?.let {
            val updatePrefs = it.copy(workingDays = workingDays)
            workingPreferences.value = updatePrefs
        }
    }
}
