/*
 * Holds the delivery schedule detail screen's state as LiveData: the booking's detail, the result
 * of accepting it, the new-message flag and one-shot error messages. Both network calls run in
 * viewModelScope on the IO dispatcher. Each sets isLoading true before its repository call and
 * false in finally, so the spinner clears on both success and failure. A thrown exception is
 * posted as an error message instead of a result. Every value uses postValue because it is set off
 * the main thread.
 */
package xyz.be.driver.ui.schedule.delivery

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

/**
 * The delivery schedule detail's state: the booking, accepting it from the market, and the chat
 * badge of its engagement.
 */
class DeliveryScheduleDetailViewModel(
    private val commonSharedPref: CommonSharedPref,
    private val autosRepository: AutosRepository
) : BaseViewModel() {

    private val _isLoading = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean> = _isLoading

    private val _scheduleTripDetail = MutableLiveData<ScheduleTripDetail>()
    val scheduleTripDetail: LiveData<ScheduleTripDetail> = _scheduleTripDetail

    private val _newMessageStatus = MutableLiveData<Boolean>()
    val newMessageStatus: LiveData<Boolean> = _newMessageStatus

    private val _acceptRequestEvent = MutableLiveData<Once<ScheduleTripError>>()
    val acceptRequestEvent: LiveData<Once<ScheduleTripError>> = _acceptRequestEvent

    private val _errorMessageEvent = MutableLiveData<Once<String>>()
    val errorMessageEvent: LiveData<Once<String>> = _errorMessageEvent

    fun updateChatCount(value: Boolean) {
        _newMessageStatus.postValue(value)
    }

    /**
     * Marks the engagement's chat as read in shared preferences first, then posts false so the
     * badge drops.
     */
    fun clearChatCount(engagementId: String) {
        commonSharedPref.markChatAsRead(engagementId)
        updateChatCount(false)
    }

    fun getScheduleDetail(latitude: String, longitude: String, bookingId: Int) {
        viewModelScope.launch(AppDispatchers.IO) {
            _isLoading.postValue(true)
            try {
                _scheduleTripDetail.postValue(autosRepository.getScheduleTripDetail(latitude, longitude, bookingId))
            } catch (e: Exception) {
                // A null exception message becomes an empty string, so observers always get a
                // non-null text.
                _errorMessageEvent.postValue(Once(e.message.orEmpty()))
            } finally {
                _isLoading.postValue(false)
            }
        }
    }

    /**
     * Whatever ScheduleTripError the repository returns is posted as the accept event. Only a
     * thrown exception goes to errorMessageEvent instead.
     */
    fun acceptScheduleBooking(latitude: String, longitude: String, bookingId: Int) {
        viewModelScope.launch(AppDispatchers.IO) {
            _isLoading.postValue(true)
            try {
                _acceptRequestEvent.postValue(Once(autosRepository.acceptScheduleBooking(latitude, longitude, bookingId)))
            } catch (e: Exception) {
                _errorMessageEvent.postValue(Once(e.message.orEmpty()))
            } finally {
                _isLoading.postValue(false)
            }
        }
    }
}
