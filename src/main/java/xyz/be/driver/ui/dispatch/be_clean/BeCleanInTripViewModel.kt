/*
 * Backs the in-trip screen of a Be Clean job. It keeps the current customer and calls the use
 * cases that mark arrival at the pickup point and start the ride. Results are posted as LiveData:
 * failures, loading, the unread-chat flag and the expand state. setCustomerInfo must be called
 * before markPickUpArrived, startRide, getCustomerInfo or notifyCustomerInfoChanged, because
 * customerInfo is lateinit. Both use-case calls run on the IO dispatcher with loading set around
 * them. A failure becomes a DisplayMessageWithHighlight that carries only the exception message.
 */
package xyz.be.driver.ui.dispatch.be_clean

import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import xyz.be.common.concurrency.AppDispatchers
import xyz.be.common.utils.markChatAsRead
import xyz.be.core.tracker.AppTracker
import xyz.be.core.tracker.InternalTracker
import xyz.be.domain.usecase.MarkArrivedPickUpPointUseCase
import xyz.be.domain.usecase.StartRideTransportUseCase
import xyz.be.model.CustomerInformation
import xyz.be.model.DisplayMessageWithHighlight
import xyz.be.share.CommonSharedPref
import xyz.be.utils.Once
import xyz.be.utils.onFailure

class BeCleanInTripViewModel(
    private val startRideTransportUseCase: StartRideTransportUseCase,
    private val markArrivedPickUpPointUseCase: MarkArrivedPickUpPointUseCase,
    private val commonSharedPref: CommonSharedPref,
    private val appTracker: AppTracker,
    private val internalTracker: InternalTracker
) : ViewModel() {

    private val _errorMessage = MutableLiveData<Once<String>>()
    val errorMessageEvent: LiveData<Once<String>> get() = _errorMessage

    private val _pickUpError = MutableLiveData<Once<DisplayMessageWithHighlight>>()
    val pickUpErrorEvent: LiveData<Once<DisplayMessageWithHighlight>> get() = _pickUpError

    private val _markArrivedError = MutableLiveData<Once<DisplayMessageWithHighlight>>()
    val markArrivedErrorEvent: LiveData<Once<DisplayMessageWithHighlight>> get() = _markArrivedError

    private val _startRideError = MutableLiveData<Once<DisplayMessageWithHighlight>>()
    val startRideErrorEvent: LiveData<Once<DisplayMessageWithHighlight>> get() = _startRideError

    private val _loading = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean> get() = _loading

    private val _customerInfo = MutableLiveData<CustomerInformation>()
    val updateCustomerInfoEvent: LiveData<CustomerInformation> get() = _customerInfo

    private val _newMessageStatus = MutableLiveData<Boolean>()
    val newMessageStatus: LiveData<Boolean> get() = _newMessageStatus

    private val _expandMode = MutableLiveData<Boolean>()
    val isExpandMode: LiveData<Boolean> get() = _expandMode

    /**
     * Stored as given, not copied, so changes made in place on the shared object are what
     * notifyCustomerInfoChanged later publishes.
     */
    private lateinit var customerInfo: CustomerInformation

    fun getCustomerInfo(): CustomerInformation = customerInfo

    fun setCustomerInfo(info: CustomerInformation) {
        customerInfo = info
    }

    fun markPickUpArrived(location: Location, isConfirmByDriver: Int? = null) {
        viewModelScope.launch(AppDispatchers.IO) {
            _loading.postValue(true)
            // Coordinates are passed as strings, and isConfirmByDriver is null unless the caller
            // gives it. On failure, the exception message, or an empty string when it has none,
            // becomes the text of a message whose other fields are zero or empty.
            markArrivedPickUpPointUseCase(
                customerInfo.userId,
                customerInfo.referenceId,
                location.latitude.toString(),
                location.longitude.toString(),
                0.0,
                customerInfo.engagementId,
                isConfirmByDriver
            ).onFailure { e -> _markArrivedError.postValue(Once(DisplayMessageWithHighlight(0, e.message ?: "", "", "", emptyList()))) }
            // Loading is cleared only after the use case returns. A failure is posted as
            // markArrivedErrorEvent; a success posts nothing here.
            _loading.postValue(false)
        }
    }

    fun notifyCustomerInfoChanged() {
        // Re-posts the same stored object, so observers are notified after fields of customerInfo
        // were changed in place.
        _customerInfo.postValue(customerInfo)
    }

    fun startRide(location: Location) {
        viewModelScope.launch(AppDispatchers.IO) {
            _loading.postValue(true)
            // Follows the same pattern as markPickUpArrived: a failure goes to
            // startRideErrorEvent, and success posts nothing.
            startRideTransportUseCase(
                customerInfo.userId,
                customerInfo.referenceId,
                location.latitude.toString(),
                location.longitude.toString(),
                customerInfo.engagementId
            ).onFailure { e -> _startRideError.postValue(Once(DisplayMessageWithHighlight(0, e.message ?: "", "", "", emptyList()))) }
            // Cleared after either outcome, once the use case has returned.
            _loading.postValue(false)
        }
    }

    fun clearChatCount(engagementId: String) {
        // Records the engagement as read in shared preferences, then posts false as the
        // new-message status.
        commonSharedPref.markChatAsRead(engagementId)
        updateChatCount(false)
    }

    fun updateChatCount(state: Boolean) {
        _newMessageStatus.postValue(state)
    }

    fun changeExpandMode(currentState: Boolean) {
        // Posts the inverse of the state the caller passes in, so the caller must supply the
        // current value; e.g. true posts false.
        _expandMode.postValue(!currentState)
    }
}
