/*
 * Drives the driver's in-trip screen for a transport ride. It holds the current customer
 * information and calls use cases to mark arrival at pickup, start the ride and mark arrival at a
 * stop point. Each of these actions runs in viewModelScope on the IO dispatcher. It sets loading
 * to true, branches on the Result and the response flag, posts any error wrapped in a new Once,
 * and then sets loading back to false. Shared preferences keep the last drop-off coordinates, the
 * change markers and the unread chat count, which the screen reads through the LiveData fields.
 */
package xyz.be.driver.ui.dispatch.transport

import android.location.Location

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

import xyz.be.common.AppDispatchers
import xyz.be.core.tracker.AppTracker
import xyz.be.core.tracker.InternalTracker
import xyz.be.core.tracker.TrackLevel
import xyz.be.domain.usecase.MarkArrivedPickUpPointTransportUseCase
import xyz.be.domain.usecase.MarkArrivedStopPointTransportUseCase
import xyz.be.domain.usecase.StartRideTransportUseCase
import xyz.be.driver.app.trackInTripFlow
import xyz.be.driver.gatracker.sendArrivedTracking
import xyz.be.driver.util.getExceptionMessage
import xyz.be.model.CustomerInformation
import xyz.be.model.DisplayMessageWithHighlight
import xyz.be.repository.utils.ApiResponseFlags
import xyz.be.share.CommonSharedPref
import xyz.be.share.TransportSharedPref
import xyz.be.utils.Once
import xyz.be.utils.Result

class TripTransportInTripViewModel(
    private val startRideTransportUseCase: StartRideTransportUseCase,
    private val markArrivedPickUpPointTransportUseCase: MarkArrivedPickUpPointTransportUseCase,
    private val markArrivedStopPointTransportUseCase: MarkArrivedStopPointTransportUseCase,
    private val commonSharedPref: CommonSharedPref,
    private val transportSharedPref: TransportSharedPref,
    private val appTracker: AppTracker,
    private val internalTracker: InternalTracker
) : ViewModel() {

    /**
     * Must be assigned before any method other than the chat-count and expand-mode ones runs,
     * because each of the others reads it and a lateinit read before assignment throws.
     */
    lateinit var customerInfo: CustomerInformation
    private val _updateCustomerInfoEvent = MutableLiveData<CustomerInformation>()
    val updateCustomerInfoEvent: LiveData<CustomerInformation> get() = _updateCustomerInfoEvent

    /**
     * Mirrors commonSharedPref.countMessageStatus, so the screen observes the value that the
     * preference stores.
     */
    private val _countMessageStatus = MutableLiveData<Int>()
    val countMessageStatus: LiveData<Int> get() = _countMessageStatus

    /**
     * Generic failure text, shared by all three network actions; the two popup events below carry
     * the full highlighted response instead.
     */
    private val _errorMessageEvent = MutableLiveData<Once<String>>()
    val errorMessageEvent: LiveData<Once<String>> get() = _errorMessageEvent
    private val _pickUpErrorEvent = MutableLiveData<Once<DisplayMessageWithHighlight>>()
    val pickUpErrorEvent: LiveData<Once<DisplayMessageWithHighlight>> get() = _pickUpErrorEvent
    private val _startRideErrorEvent = MutableLiveData<Once<DisplayMessageWithHighlight>>()
    val startRideErrorEvent: LiveData<Once<DisplayMessageWithHighlight>> get() = _startRideErrorEvent

    private val _loading = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean> get() = _loading

    private val _expandMode = MutableLiveData<Boolean>()
    val isExpandMode: LiveData<Boolean> get() = _expandMode

    private val _getCancelReason = MutableLiveData<Once<Boolean>>()
    val getCancelReason: LiveData<Once<Boolean>> get() = _getCancelReason


    /**
     * Shows the alert only when the trip has started, the stored change-destination engagement
     * differs from this one, and either stored drop-off coordinate differs from the current first
     * drop-off. For example, a stored lat of 1.0 against a new 1.5 returns true.
     */
    fun checkChangeDestination(): Boolean {
        val destinationInformation = customerInfo.firstDropOffInformation
        var needShowAlert = false
        if (customerInfo.isStartedTrip) {
            val engagementId = transportSharedPref.engagementIdChangeDestination
            if (engagementId != customerInfo.engagementId && (transportSharedPref.lastLatDrop != destinationInformation.dropOffLatitude
                        || transportSharedPref.lastLngDrop != destinationInformation.dropOffLongitude)
            ) {
                needShowAlert = true
            }
        }
        // The coordinates are overwritten on every call, started or not, so a repeat call with the
        // same drop-off returns false.
        transportSharedPref.lastLatDrop = destinationInformation.dropOffLatitude
        transportSharedPref.lastLngDrop = destinationInformation.dropOffLongitude
        return needShowAlert
    }

    fun checkChangePickUp(): Boolean {
        // The stored value is a string, so the engagement id is converted with toString before
        // comparing.
        return transportSharedPref.engagementIdChangePickUp == customerInfo.engagementId.toString()
    }

    fun clearChatCount() {
        // Resets the persisted count as well as the LiveData, so a later updateChatCount still
        // reads 0.
        commonSharedPref.countMessageStatus = 0
        _countMessageStatus.postValue(0)
    }

    fun updateChatCount() {
        _countMessageStatus.postValue(commonSharedPref.countMessageStatus)
    }

    fun markArrivedStopPoint(location: Location) {
        // Runs off the main thread, which is why every LiveData update in these actions uses
        // postValue rather than setValue.
        viewModelScope.launch(AppDispatchers.IO) {
            _loading.postValue(true)
            val lat = location.latitude.toString()
            val lng = location.longitude.toString()
            when (val response =
                markArrivedStopPointTransportUseCase.invoke(
                    customerInfo.engagementId.toString(),
                    lat,
                    lng
                )) {
                is Result.Error -> {
                    // The UI gets the formatted text from getExceptionMessage, while the tracker
                    // below gets the raw throwable message, or an empty string when that message
                    // is null.
                    _errorMessageEvent.postValue(Once(response.throwable.getExceptionMessage()))
                    internalTracker.trackInTripFlow(
                        customerInfo.engagementId.toString(),
                        error = response.throwable.message ?: "",
                        info = "TripTransportInTripViewModel.markArrivedStopPoint()",
                        level = TrackLevel.ERROR
                    )
                }
                is Result.Success -> {
                    // Any success flag other than ACTION_COMPLETE is treated as a soft failure,
                    // and the server's message is shown.
                    if (response.data.flag != ApiResponseFlags.ACTION_COMPLETE.flag) {
                        _errorMessageEvent.postValue(Once(response.data.message))
                    }
                }
            }
            // Reached after both result branches, so the spinner clears whether the call succeeded
            // or failed.
            _loading.postValue(false)

        }
    }

    fun markPickUpArrived(location: Location) {
        viewModelScope.launch(AppDispatchers.IO) {
            _loading.postValue(true)
            val userId = customerInfo.userId
            val referenceId = customerInfo.referenceId
            val lat = location.latitude.toString()
            val lng = location.longitude.toString()
            // Altitude is always sent as 0.0, whatever the Location reports.
            val altitude = 0.0
            val engagementId = customerInfo.engagementId
            when (val response =
                markArrivedPickUpPointTransportUseCase.invoke(
                    userId,
                    referenceId,
                    lat,
                    lng,
                    altitude,
                    engagementId
                )) {
                is Result.Error -> {
                    _errorMessageEvent.postValue(Once(response.throwable.getExceptionMessage()))
                    internalTracker.trackInTripFlow(
                        customerInfo.engagementId.toString(),
                        error = response.throwable.message ?: "",
                        info = "TripTransportInTripViewModel.markPickUpArrived()",
                        level = TrackLevel.ERROR
                    )
                }
                is Result.Success -> {
                    if (response.data.flag != ApiResponseFlags.ACTION_COMPLETE.flag) {
                        // A DISPLAY_POP_UP flag routes the whole response, with its highlight
                        // data, to a popup. Every other non-complete flag shows only its plain
                        // message.
                        if (response.data.flag == ApiResponseFlags.DISPLAY_POP_UP.flag) {
                            _pickUpErrorEvent.postValue(Once(response.data))
                        } else {
                            _errorMessageEvent.postValue(Once(response.data.message))
                        }
                    }
                    // Track Arrived Tracking
                    appTracker.sendArrivedTracking(false)
                }
            }
            _loading.postValue(false)
        }
    }

    fun startRide(location: Location) {
        viewModelScope.launch(AppDispatchers.IO) {
            _loading.postValue(true)
            val userId = customerInfo.userId
            val referenceId = customerInfo.referenceId
            val lat = location.latitude.toString()
            val lng = location.longitude.toString()
            when (val response =
                startRideTransportUseCase.invoke(
                    userId,
                    referenceId,
                    lat,
                    lng,
                    customerInfo.engagementId
                )) {
                is Result.Error -> {
                    _errorMessageEvent.postValue(Once(response.throwable.getExceptionMessage()))
                    internalTracker.trackInTripFlow(
                        customerInfo.engagementId.toString(),
                        error = response.throwable.message ?: "",
                        info = "TripTransportInTripViewModel.startRide()",
                        level = TrackLevel.ERROR
                    )
                }
                is Result.Success -> {
                    // Start-ride success is signalled by RIDE_STARTED rather than ACTION_COMPLETE,
                    // so a response carrying ACTION_COMPLETE here would be reported as an error.
                    if (response.data.flag != ApiResponseFlags.RIDE_STARTED.flag) {
                        if (response.data.flag == ApiResponseFlags.DISPLAY_POP_UP.flag) {
                            // Uses a separate event from pickUpErrorEvent, so the start-ride popup
                            // and the pickup popup are observed independently.
                            _startRideErrorEvent.postValue(Once(response.data))
                        } else {
                            _errorMessageEvent.postValue(Once(response.data.message))
                        }
                    }
                }
            }
            _loading.postValue(false)
        }
    }

    fun changeExpandMode(currentMode: Boolean) {
        // Toggles the mode the caller passes in, not the stored value. Passing true posts false,
        // even if isExpandMode currently holds false.
        _expandMode.postValue(!currentMode)
    }

    fun notifyCustomerInfoChanged() {
        // Re-posts the same customerInfo instance so that observers refresh after it has been
        // reassigned or changed elsewhere.
        _updateCustomerInfoEvent.postValue(customerInfo)
    }
}
