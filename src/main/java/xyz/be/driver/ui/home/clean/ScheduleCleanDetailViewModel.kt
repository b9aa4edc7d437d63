/*
 * Holds the state for a scheduled trip's detail screen and exposes it as read-only LiveData backed
 * by private mutable fields. Loading the detail and accepting the booking each run in
 * viewModelScope on the IO dispatcher. Each one raises the loading flag, posts either the result
 * or the exception's message, then lowers the flag. The chat status and chosen time slot are set
 * directly, and clearing the chat first marks it read in shared preferences.
 */
package xyz.be.driver.ui.home.clean

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

import xyz.be.common.base.BaseViewModel
import xyz.be.common.concurrency.AppDispatchers
import xyz.be.common.utils.markChatAsRead
import xyz.be.model.schedule.ScheduleTimeSlot
import xyz.be.model.schedule.ScheduleTripDetail
import xyz.be.model.schedule.ScheduleTripError
import xyz.be.repository.AutosRepository
import xyz.be.share.CommonSharedPref
import xyz.be.utils.Once

class ScheduleCleanDetailViewModel(
    private val commonSharedPref: CommonSharedPref,
    private val autosRepository: AutosRepository
) : BaseViewModel() {

    private val _loading = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean> = _loading

    private val _scheduleTripDetail = MutableLiveData<ScheduleTripDetail>()
    val scheduleTripDetail: LiveData<ScheduleTripDetail> = _scheduleTripDetail

    private val _newMessageStatus = MutableLiveData<Boolean>()
    val newMessageStatus: LiveData<Boolean> = _newMessageStatus

    /**
     * Each post wraps the accept outcome or error message in a new Once, unlike the plain state
     * fields above.
     */
    private val _acceptRequestEvent = MutableLiveData<Once<ScheduleTripError>>()
    val acceptRequestEvent: LiveData<Once<ScheduleTripError>> = _acceptRequestEvent

    private val _errorMessageEvent = MutableLiveData<Once<String>>()
    val errorMessageEvent: LiveData<Once<String>> = _errorMessageEvent

    private val _timeSlotSelected = MutableLiveData<ScheduleTimeSlot>()
    val timeSlotSelected: LiveData<ScheduleTimeSlot> = _timeSlotSelected


    fun getScheduleDetail(latitude: String, longitude: String, bookingId: Int, slotId: Int?) {
        // postValue is used throughout because these coroutines run off the main thread. LiveData
        // delivers the value on the main thread and keeps only the latest if several are posted
        // before delivery.
        viewModelScope.launch(AppDispatchers.IO) {
            _loading.postValue(true)
            try {
                _scheduleTripDetail.postValue(
                    autosRepository.getScheduleTripDetail(latitude, longitude, bookingId)
                )
            } catch (e: Exception) {
                // An error's message is posted; with a null message nothing is posted.
                e.message?.let {
                    _errorMessageEvent.postValue(Once(it))
                }
            }
            // This line runs after both success and a caught exception, so the loading flag is
            // cleared either way.
            _loading.postValue(false)
        }
    }


    fun acceptScheduleBooking(
        latitude: String,
        longitude: String,
        bookingId: Int
    ) {
        viewModelScope.launch(AppDispatchers.IO) {
            _loading.postValue(true)
            try {
                val error = autosRepository.acceptScheduleBooking(latitude, longitude, bookingId)
                // Whatever the repository returns is posted as the accept outcome, and only a
                // thrown exception goes to the error-message stream.
                _acceptRequestEvent.postValue(Once(error))
            } catch (e: Exception) {
                // A refusal's message is posted; with a null message nothing is posted.
                e.message?.let {
                    _errorMessageEvent.postValue(Once(it))
                }
            }
            _loading.postValue(false)
        }
    }

    fun updateChatCount(newMessageStatus: Boolean) {
        _newMessageStatus.postValue(newMessageStatus)
    }

    fun updateTimeSlotSelected(timeSlot: ScheduleTimeSlot?) {
        _timeSlotSelected.postValue(timeSlot)
    }

    /**
     * The read state is stored first and then updateChatCount is reused, so observers of
     * newMessageStatus get false exactly as after a direct update.
     */
    fun clearChatCount(engagementId: String){
        commonSharedPref.markChatAsRead(engagementId)
        updateChatCount(false)
    }

}
