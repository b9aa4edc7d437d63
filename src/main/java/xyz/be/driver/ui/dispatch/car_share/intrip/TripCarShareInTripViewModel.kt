/*
 * Holds the state of the in-trip car share screen around one shared customerInfo, which callers
 * must assign before any method that reads it. The screen observes LiveData for customer updates,
 * chat status, loading, expand mode and speed limit, plus Once-wrapped error and speed-alert
 * events. Speed samples feed counters that raise an alert only within configured limits. Arriving
 * at pickup and starting the ride each run a use case on the IO dispatcher inside a flow that sets
 * loading around the call. All updates use postValue, so any of these methods may be called off
 * the main thread.
 */
package xyz.be.driver.ui.dispatch.car_share.intrip

import android.location.Location

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

import xyz.be.common.concurrency.AppDispatchers
import xyz.be.common.utils.markChatAsRead
import xyz.be.core.config.UserConfig
import xyz.be.core.tracker.AppTracker
import xyz.be.core.tracker.InternalTracker
import xyz.be.domain.usecase.MarkArrivedPickUpPointUseCase
import xyz.be.domain.usecase.StartRideTransportUseCase
import xyz.be.model.CustomerInformation
import xyz.be.model.DisplayMessageWithHighlight
import xyz.be.model.SpeedLimitedData
import xyz.be.share.CommonSharedPref
import xyz.be.share.TransportSharedPref
import xyz.be.utils.CriteriaCollector
import xyz.be.utils.Once
import xyz.be.utils.onFailure
import xyz.be.utils.onSuccess

class TripCarShareInTripViewModel(
    private val startRideTransportUseCase: StartRideTransportUseCase,
    private val markArrivedPickUpPointUseCase: MarkArrivedPickUpPointUseCase,
    private val commonSharedPref: CommonSharedPref,
    private val transportSharedPref: TransportSharedPref,
    private val appTracker: AppTracker,
    private val internalTracker: InternalTracker,
    private val userConfig: UserConfig,
) : ViewModel() {

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, and nearly
     * every method below reads it.
     */
    lateinit var customerInfo: CustomerInformation


    private val updateCustomerInfoEvent = MutableLiveData<CustomerInformation>()

    private val newMessageStatus = MutableLiveData<Boolean>()

    private val errorMessageEvent = MutableLiveData<Once<String>>()

    private val pickUpErrorEvent = MutableLiveData<Once<DisplayMessageWithHighlight>>()
    private val markArrivedErrorEvent = MutableLiveData<Once<DisplayMessageWithHighlight>>()
    private val startRideErrorEvent = MutableLiveData<Once<DisplayMessageWithHighlight>>()
    private val alertExceedSpeedEvent = MutableLiveData<Once<Boolean>>()

    private val loading = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean> get() = loading


    var timeMarkArrived: Long = 0

    // Speed alert bookkeeping for the current trip
    private var speedAlertsPerTrip: Int = 0
    /**
     * Counts samples that exceeded limit plus gap since the last alert; normal samples do not
     * lower it, only an alert resets it to 0.
     */
    private var exceedSpeedCount: Int = 0
    /**
     * Epoch millis of the last alert; starting at 0, the time gap check passes for the first alert
     * of the trip.
     */
    private var lastSpeedAlertTime: Long = 0
    private val expandMode = MutableLiveData<Boolean>()
    val isExpandMode: LiveData<Boolean> get() = expandMode

    private val limitedSpeedState: MutableLiveData<SpeedLimitedData?> = MutableLiveData()

    fun getUpdateCustomerInfoEvent(): LiveData<CustomerInformation> = updateCustomerInfoEvent

    fun getNewMessageStatus(): LiveData<Boolean> = newMessageStatus

    fun getLimitedSpeedState(): LiveData<SpeedLimitedData?> = limitedSpeedState

    fun notifyCustomerInfoChanged() {
        updateCustomerInfoEvent.postValue(customerInfo)
    }

    fun updateChatCount(value: Boolean) {
        newMessageStatus.postValue(value)
    }

    fun clearChatCount(engagementId: String) {
        commonSharedPref.markChatAsRead(engagementId)
        updateChatCount(false)
    }

    /**
     * Example: with limitedSpeed 60 and gapLimitedSpeed 5, a realSpeed of 66 counts as exceeding
     * but 65 does not.
     */
    fun notifySpeedLimitedDataChanged(value: SpeedLimitedData) {
        if (value.isLimitedSpeed) {
            limitedSpeedState.postValue(value)
            // Before the trip starts the limit is still shown, but nothing is counted toward an
            // alert.
            if (!customerInfo.isStartedTrip) {
                return
            }
            if (value.realSpeed > userConfig.gapLimitedSpeed + value.limitedSpeed) {
                exceedSpeedCount++
            }
            // The checks are collected through CriteriaCollector.byAnd: with
            // numberExceedLimitSpeed 3, the fourth exceeding sample qualifies; the per-trip cap
            // must not yet be reached; and timeBetweenTwoAlertSpeed is in seconds, so 30 means
            // more than 30000 ms since the last alert.
            if (CriteriaCollector.byAnd()
                    .and(exceedSpeedCount > userConfig.numberExceedLimitSpeed)
                    .and(speedAlertsPerTrip < userConfig.maxAlertSpeedPerTrip)
                    .and(System.currentTimeMillis() - lastSpeedAlertTime > userConfig.timeBetweenTwoAlertSpeed * 1000)
                    .condition
            ) {
                speedAlertsPerTrip++
                exceedSpeedCount = 0
                lastSpeedAlertTime = System.currentTimeMillis()
                alertExceedSpeedEvent.postValue(Once(true))
            }
        } else {
            // A sample without a limit clears the shown limit but keeps the counters.
            limitedSpeedState.postValue(null)
        }
    }


    fun changeExpandMode(currentMode: Boolean) {
        // Callers pass the mode currently shown; the toggled value is posted.
        expandMode.postValue(!currentMode)
    }

    fun getErrorMessageEvent(): LiveData<Once<String>> {
        return errorMessageEvent
    }

    fun checkChangePickUp(): Boolean {
        val engagementIdChangePickUp = transportSharedPref.engagementIdChangePickUp
        // Compared as strings, so a numeric engagementId matches its stored text form; a
        // successful pickup arrival clears the stored id.
        return (engagementIdChangePickUp == customerInfo.engagementId.toString())
    }

    fun checkChangeDestination(): Boolean {
        val dropOffInfo = customerInfo.firstDropOffInformation

        // Before the trip starts this is false, yet the drop coordinates below are still stored,
        // so the first check after starting compares against the latest pre-start destination.
        val hasChangeDrop = customerInfo.isStartedTrip && run {
            val engagementIdChangeDestination = transportSharedPref.engagementIdChangeDestination
            engagementIdChangeDestination != customerInfo.engagementId && (transportSharedPref.lastLatDrop != dropOffInfo.dropOffLatitude ||
                    transportSharedPref.lastLngDrop != dropOffInfo.dropOffLongitude)
        }
        // Storing the current drop point on every call means a given move is reported once; the
        // next call compares against this new point.
        transportSharedPref.lastLatDrop = dropOffInfo.dropOffLatitude
        transportSharedPref.lastLngDrop = dropOffInfo.dropOffLongitude
        return hasChangeDrop
    }

    fun markPickUpArrived(location: Location, isConfirmByDriver: Int? = null) {
        // Nothing happens, and loading is never set, when there is no current sub-trip.
        customerInfo.currentSubTrip?.let { subTripDetail ->
            viewModelScope.launch(AppDispatchers.IO) {
                flow {
                    emit(markArrivedPickUpPointUseCase(
                        subTripDetail.userId,
                        subTripDetail.referenceId,
                        location.latitude.toString(),
                        location.longitude.toString(),
                        0.0,
                        subTripDetail.engagementId.toInt(),
                        isConfirmByDriver
                    ))
                }
                    .onStart {
                        loading.postValue(true)
                    }.onCompletion {
                        // onCompletion runs whether the flow finishes or throws, so the loading
                        // indicator is always cleared.
                        loading.postValue(false)
                    }.collectLatest {
                        // After success checkChangePickUp returns false; a failure without a
                        // message posts an empty text.
                        it.onSuccess { transportSharedPref.engagementIdChangePickUp = null }
                            .onFailure { e -> markArrivedErrorEvent.postValue(Once(DisplayMessageWithHighlight(0, e.message ?: "", "", "", emptyList()))) }
                    }
            }
        }
    }


    fun getPickUpErrorEvent(): LiveData<Once<DisplayMessageWithHighlight>> = pickUpErrorEvent
    fun getMarkArrivedErrorEvent(): LiveData<Once<DisplayMessageWithHighlight>> = markArrivedErrorEvent
    fun getStartRideErrorEvent(): LiveData<Once<DisplayMessageWithHighlight>> = startRideErrorEvent
    fun getAlertExceedSpeedEvent(): LiveData<Once<Boolean>> = alertExceedSpeedEvent


    fun startRide(location: Location) {
        // Follows the same guard, loading and error pattern as markPickUpArrived, but reports
        // failures on startRideErrorEvent.
        customerInfo.currentSubTrip?.let { subTripDetail ->
            viewModelScope.launch(AppDispatchers.IO) {
                flow {
                    emit(startRideTransportUseCase(
                        subTripDetail.userId,
                        subTripDetail.referenceId,
                        location.latitude.toString(),
                        location.longitude.toString(),
                        subTripDetail.engagementId.toInt()
                    ))
                }
                    .onStart {
                        // Loading is shared with markPickUpArrived, so whichever call finishes
                        // first clears it.
                        loading.postValue(true)
                    }.onCompletion {
                        loading.postValue(false)
                    }.collectLatest {
                        // The started trip itself comes with the next engagement update.
                        it.onSuccess { updateCustomerInfoEvent.postValue(customerInfo) }
                            .onFailure { e -> startRideErrorEvent.postValue(Once(DisplayMessageWithHighlight(0, e.message ?: "", "", "", emptyList()))) }
                    }
            }
        }
    }

}
