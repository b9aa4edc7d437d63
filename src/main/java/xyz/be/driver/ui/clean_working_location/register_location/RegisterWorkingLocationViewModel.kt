/*
 * Loads working preferences and submits working locations or shifts through the repository, each
 * on an IO coroutine in viewModelScope. Every call sets the loading flag to true, makes one
 * repository call, posts the outcome, then sets the flag to false. Screens receive outcomes as
 * LiveData. Preferences are plain state, while submit results and errors are wrapped in Once so
 * each event is consumed a single time. Both submit paths post into the same error event.
 */
package xyz.be.driver.ui.clean_working_location.register_location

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
import xyz.be.utils.Result

/**
 *  Shared by the working location and working shift registration screens
 */

class RegisterWorkingLocationViewModel(
    private val beLaterRepository: BeLaterRepository
) : BaseViewModel() {

    /**
     * These fields are written with postValue because every writer runs on the IO dispatcher, not
     * the main thread.
     */
    private val loadingState = MutableLiveData<Boolean>()
    private val workingPreferencesState = MutableLiveData<WorkingPreferences>()

    /**
     * Carries the submitted list back on success, though the shown screen's observer ignores its
     * content.
     */
    private val registerLocationSuccessEvent =
        MutableLiveData<Once<List<WorkingLocation>>>()
    private val registerShiftSuccessEvent = MutableLiveData<Once<List<WorkingDay>>>()

    /**
     * There is one error stream for both submit methods, so any observer of it reacts to failures
     * from either.
     */
    private val errorMessageEvent = MutableLiveData<Once<ErrorData>>()


    fun fetchData(location: Location) {
        viewModelScope.launch(AppDispatchers.IO) {
            loadingState.postValue(true)
            workingPreferencesState.postValue(beLaterRepository.getWorkingPreferences(location))
            loadingState.postValue(false)
        }
    }

    fun submitRegisterLocations(locations: List<WorkingLocation>) {
        viewModelScope.launch(AppDispatchers.IO) {
            loadingState.postValue(true)
            val result = beLaterRepository.registerWorkingLocations(locations)
            // Posted only after registerWorkingLocations returns, so the screen moves on only once
            // the call has succeeded; a refused call posts the error instead.
            if (result is Result.Error) errorMessageEvent.postValue(Once(ErrorData(result.throwable.message.orEmpty())))
            else registerLocationSuccessEvent.postValue(Once(locations))
            loadingState.postValue(false)
        }
    }

    fun submitRegisterShifts(workingDays: List<WorkingDay>) {
        viewModelScope.launch(AppDispatchers.IO) {
            loadingState.postValue(true)
            val result = beLaterRepository.registerWorkingShifts(workingDays)
            // A throwable with a null message yields ErrorData holding an empty string rather than
            // null.
            if (result is Result.Error) errorMessageEvent.postValue(Once(ErrorData(result.throwable.message.orEmpty())))
            else registerShiftSuccessEvent.postValue(Once(workingDays))
            loadingState.postValue(false)
        }
    }

    fun getErrorMessageEvent(): LiveData<Once<ErrorData>> {
        return errorMessageEvent
    }

    fun getRegisterLocationSuccessEvent(): LiveData<Once<List<WorkingLocation>>> {
        return registerLocationSuccessEvent
    }

    fun getRegisterShiftSuccessEvent(): LiveData<Once<List<WorkingDay>>> {
        return registerShiftSuccessEvent
    }

    /**
     * Exposed as read-only LiveData so only this view model can change the state.
     */
    fun getWorkingPreferencesState(): LiveData<WorkingPreferences> = workingPreferencesState

    fun isLoading(): LiveData<Boolean> = loadingState
}
