/*
 * Backs a scheduled transport request detail screen by loading the trip detail and accepting the
 * booking through AutosRepository, then publishing the results as LiveData. Each repository call
 * runs in viewModelScope on AppDispatchers.IO, so every update uses postValue rather than
 * setValue. The loading flag goes true before a request and back to false in a finally block. An
 * exception becomes an errorMessageEvent holding its message. The unread-chat flag is cleared by
 * marking the engagement's chat as read in CommonSharedPref and then posting false.
 */
package xyz.be.driver.ui.schedule.transport

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import xyz.be.common.base.BaseViewModel
import xyz.be.common.concurrency.AppDispatchers
import xyz.be.common.utils.markChatAsRead
import xyz.be.model.schedule.ScheduleTripDetail
import xyz.be.model.schedule.ScheduleTripError
import xyz.be.repository.AutosRepository
import xyz.be.share.CommonSharedPref
import xyz.be.utils.Once

class TransportScheduleRequestDetailViewModel(
    private val commonSharedPref: CommonSharedPref,
    private val autosRepository: AutosRepository
) : BaseViewModel() {

    private val _isLoading = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean>
        get() = _isLoading

    private val _scheduleTripDetail = MutableLiveData<ScheduleTripDetail>()
    val scheduleTripDetail: LiveData<ScheduleTripDetail>
        get() = _scheduleTripDetail

    private val _newMessageStatus = MutableLiveData<Boolean>()
    val newMessageStatus: LiveData<Boolean>
        get() = _newMessageStatus

    /**
     * postValue lets this be called from any thread, and clearChatCount uses it after marking the
     * chat as read.
     */
    fun updateChatCount(value: Boolean) {
        _newMessageStatus.postValue(value)
    }

    /**
     * Receives the ScheduleTripError returned by a completed accept call, wrapped in Once; a
     * thrown exception goes to errorMessageEvent instead.
     */
    private val _acceptRequestEvent = MutableLiveData<Once<ScheduleTripError>>()
    val acceptRequestEvent: LiveData<Once<ScheduleTripError>>
        get() = _acceptRequestEvent

    private val _errorMessageEvent = MutableLiveData<Once<String>>()
    val errorMessageEvent: LiveData<Once<String>>
        get() = _errorMessageEvent


    fun acceptScheduleBooking(latitude: String, longitude: String, bookingId: Int) {
        viewModelScope.launch(AppDispatchers.IO) {
            // The finally block below resets this whether the request returns or throws, so the
            // loading state cannot stay true after this call.
            _isLoading.postValue(true)
            try {
                val error = autosRepository.acceptScheduleBooking(latitude, longitude, bookingId)
                _acceptRequestEvent.postValue(Once(error))
            } catch (e: Exception) {
                // A null exception message is turned into an empty string with orEmpty, so the
                // posted event always holds a non-null String.
                _errorMessageEvent.postValue(Once(e.message.orEmpty()))
            } finally {
                _isLoading.postValue(false)
            }
        }
    }

    fun getScheduleDetail(latitude: String, longitude: String, bookingId: Int) {
        viewModelScope.launch(AppDispatchers.IO) {
            _isLoading.postValue(true)
            try {
                // The detail is posted only when the repository call returns, so a failed load
                // leaves the previous scheduleTripDetail value in place.
                _scheduleTripDetail.postValue(
                    autosRepository.getScheduleTripDetail(latitude, longitude, bookingId)
                )
            } catch (e: Exception) {
                _errorMessageEvent.postValue(Once(e.message.orEmpty()))
            } finally {
                _isLoading.postValue(false)
            }
        }
    }

    fun clearChatCount(engagementId: String) {
        // The read mark is stored in shared preferences first, then the in-memory flag is cleared
        // so observers hide the new-message indicator.
        commonSharedPref.markChatAsRead(engagementId)
        updateChatCount(false)
    }
}
