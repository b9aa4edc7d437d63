/*
 * Backs the driver's in-trip screen for a dynamic-service trip. Trip actions run on
 * AppDispatchers.IO inside viewModelScope, call a use case or AutosRepository, and report back
 * through LiveData with postValue. Network actions raise isLoadingState before the call and lower
 * it afterwards. Failures go through onError, which both posts a message and logs to the internal
 * tracker. setCustomerInfo must run before any method that reads the lateinit customerInfo, and
 * that includes onError. Speed-limit alerts are throttled by counters held in this instance.
 */
package xyz.be.driver.ui.dispatch.dynamic_service.intrip

import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.launch
import xyz.be.common.concurrency.AppDispatchers
import xyz.be.common.utils.markChatAsRead
import xyz.be.core.TripStatusSynchronizer
import xyz.be.core.config.UserConfig
import xyz.be.core.tracker.AppTracker
import xyz.be.core.tracker.InternalTracker
import xyz.be.core.tracker.TrackLevel
import xyz.be.core.user.UserInfo
import xyz.be.domain.usecase.ChooseDeliveryPointUseCase
import xyz.be.domain.usecase.ConfirmEndRideDeliveryUseCase
import xyz.be.domain.usecase.GetCustomerLocationUseCase
import xyz.be.domain.usecase.MarkArrivedPickUpPointUseCase
import xyz.be.domain.usecase.MarkArrivedStopPointTransportUseCase
import xyz.be.domain.usecase.SendLogEndRideUseCase
import xyz.be.domain.usecase.SendLogStuckEndRideUseCase
import xyz.be.domain.usecase.StartRideTransportUseCase
import xyz.be.driver.app.trackInTripFlow
import xyz.be.driver.gatracker.sendArrivedTracking
import xyz.be.driver.ui.map.utils.distanceTo
import xyz.be.driver.ui.map.utils.isNotNullOrWrong
import xyz.be.driver.util.getExceptionMessage
import xyz.be.model.CustomerInformation
import xyz.be.model.CustomerLocation
import xyz.be.model.DeliveryStatus
import xyz.be.model.DisplayMessageWithHighlight
import xyz.be.model.SpeedLimitedData
import xyz.be.model.dynamic_service.PointType
import xyz.be.model.dynamic_service.SharePoint
import xyz.be.repository.AutosRepository
import xyz.be.repository.utils.ApiResponseFlags
import xyz.be.share.CommonSharedPref
import xyz.be.share.TransportSharedPref
import xyz.be.utils.CriteriaCollector
import xyz.be.utils.Once
import xyz.be.utils.Result

/**
 * Collaborators are injected through the constructor. commonSharedPref is the only public one, and
 * clearChatCount uses it to mark chat as read.
 */
class DynamicInTripViewModel(
    private val startRideTransportUseCase: StartRideTransportUseCase,
    private val markArrivedPickUpPointUseCase: MarkArrivedPickUpPointUseCase,
    private val markArrivedStopPointTransportUseCase: MarkArrivedStopPointTransportUseCase,
    private val chooseDeliveryPointUseCase: ChooseDeliveryPointUseCase,
    private val getCustomerInfoUserCase: GetCustomerLocationUseCase,
    val commonSharedPref: CommonSharedPref,
    private val transportSharedPref: TransportSharedPref,
    private val appTracker: AppTracker,
    private val internalTracker: InternalTracker,
    private val userConfig: UserConfig,
    private val userInfo: UserInfo,
    private val sendLogStuckEndRideUseCase: SendLogStuckEndRideUseCase,
    private val confirmEndRideDeliveryUseCase: ConfirmEndRideDeliveryUseCase,
    private val sendLogEndRideUseCase: SendLogEndRideUseCase,
    private val autosRepository: AutosRepository,
    private val tripStatusSynchronizer: TripStatusSynchronizer
) : ViewModel() {

    /**
     * Holds a plain value rather than a Once, so an observer that subscribes later still receives
     * the last customerInfo posted by notifyCustomerInfoChanged.
     */
    private val updateCustomerInfoEvent = MutableLiveData<CustomerInformation>()
    private val newMessageStatusEvent = MutableLiveData<Boolean>()
    /**
     * Shared sink for plain text errors. It is fed by onError and by failure flags that are not
     * DISPLAY_POP_UP in markPickUpArrived and startRide.
     */
    private val errorMessageEvent = MutableLiveData<Once<String>>()
    /**
     * Carries the whole pick-up response when the server asks for a popup (DISPLAY_POP_UP).
     */
    private val pickUpErrorEvent = MutableLiveData<Once<DisplayMessageWithHighlight>>()
    /**
     * Filled only by markArrivedStopPoint, which wraps the response flag and message itself.
     */
    private val markArrivedErrorEvent = MutableLiveData<Once<DisplayMessageWithHighlight>>()
    private val startRideErrorEvent = MutableLiveData<Once<DisplayMessageWithHighlight>>()
    private val alertExceedSpeedEvent = MutableLiveData<Once<Boolean>>()
    /**
     * Each network action sets this true before its call and false after it, whether the call
     * succeeded or failed.
     */
    private val isLoadingState = MutableLiveData<Boolean>()
    private val expandModeState = MutableLiveData<Boolean>()
    private val limitedSpeedState = MutableLiveData<SpeedLimitedData?>()
    private val fetchCustomerLocationEvent = MutableLiveData<Once<CustomerLocation>>()
    private val endRideEvent = MutableLiveData<Once<Boolean>>()

    /**
     * Must be assigned through setCustomerInfo first; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var customerInfo: CustomerInformation

    /**
     * Stays 0 until a pick-up arrival comes back with ACTION_COMPLETE, then holds the wall-clock
     * time in milliseconds.
     */
    private var timeMarkArrived = 0L
    /**
     * Speed-alert counters live for the whole ViewModel. Only exceedSpeedCount and
     * lastSpeedAlertTime are reset, and only when an alert fires.
     */
    private var alertCountPerTrip = 0
    private var exceedSpeedCount = 0
    /**
     * Starting at 0 means the time-gap condition is already met for the first alert.
     */
    private var lastSpeedAlertTime = 0L

    fun getLimitedSpeedState(): LiveData<SpeedLimitedData?> = limitedSpeedState
    fun getAlertExceedSpeedEvent(): LiveData<Once<Boolean>> = alertExceedSpeedEvent

    // region Property

    fun getEndRideEvent(): LiveData<Once<Boolean>> = endRideEvent

    fun getTimeMarkArrived(): Long = timeMarkArrived

    fun getErrorMessageEvent(): LiveData<Once<String>> = errorMessageEvent

    fun getStartRideErrorEvent(): LiveData<Once<DisplayMessageWithHighlight>> = startRideErrorEvent

    fun getMarkArrivedErrorEvent(): LiveData<Once<DisplayMessageWithHighlight>> = markArrivedErrorEvent

    fun getUpdateCustomerInfoEvent(): LiveData<CustomerInformation> = updateCustomerInfoEvent

    fun getNewMessageStatus(): LiveData<Boolean> = newMessageStatusEvent

    fun getPickUpErrorEvent(): LiveData<Once<DisplayMessageWithHighlight>> = pickUpErrorEvent

    fun isExpandMode(): LiveData<Boolean> = expandModeState

    fun getFetchCustomerLocation(): LiveData<Once<CustomerLocation>> = fetchCustomerLocationEvent

    fun isLoading(): LiveData<Boolean> = isLoadingState

    fun getCustomerInfo(): CustomerInformation = customerInfo

    fun setCustomerInfo(info: CustomerInformation) {
        this.customerInfo = info
    }

    // endregion

    // region Action

    fun fetchCustomerLocation(engagementId: Int) {
        // Runs on the IO dispatcher, so every LiveData update below uses postValue instead of
        // setValue.
        viewModelScope.launch(AppDispatchers.IO) {
            isLoadingState.postValue(true)
            when (val result = getCustomerInfoUserCase(engagementId)) {
                is Result.Success -> fetchCustomerLocationEvent.postValue(Once(result.data))
                is Result.Error -> onError(result.throwable, "fetchCustomerLocation")
            }
            isLoadingState.postValue(false)
        }
    }

    /**
     * Returns whether the driver may finish at the current point, together with the drop-off
     * position used for the check. Throws if customerInfo.currentPoint is null. A missing or
     * invalid point location becomes LatLng(0.0, 0.0). A block distance of 0 or less turns the
     * check off. For example, with a limit of 200, a distance of 150 gives (true, dropOff) and a
     * distance of 250 gives false.
     */
    fun verifyDistanceToDropOff(location: LatLng): Pair<Boolean, LatLng> {
        val currentPoint = customerInfo.currentPoint!!
        val locationDropOff: LatLng = currentPoint.let {
            val destinationLoc = it.locationDetail?.run {
                LatLng(
                    latitude,
                    longitude
                )
            }
            if (destinationLoc.isNotNullOrWrong()) destinationLoc else null
        } ?: LatLng(
            0.0,
            0.0
        )
        // A missing serviceDetail counts as 0.0, which lets any distance through.
        val blockDistanceDropOff = currentPoint.serviceDetail?.distanceBlockCompleteTripPad ?: 0.0
        val currentDistance = location.distanceTo(locationDropOff)

        return Pair(
            if (blockDistanceDropOff <= 0) {
                true
            } else {
                currentDistance <= blockDistanceDropOff
            },
            locationDropOff
        )

    }

    /**
     * Compares the driver's last position with the customer's reported position, using the
     * trip-level distanceBlockCompleteTripPad. Unlike verifyDistanceToDropOff, a limit of 0 does
     * not disable the check: only a distance of 0 passes.
     */
    fun verifyDistanceToCustomerLocation(cusLocation: CustomerLocation, lastLocation: LatLng): Boolean {

        val distanceLimit = customerInfo.distanceBlockCompleteTripPad

        val customerLatLng = LatLng(
            cusLocation.customerCurrentLatitude,
            cusLocation.customerCurrentLongitude
        )
        val currentDistance = lastLocation.distanceTo(customerLatLng)
        return currentDistance <= distanceLimit
    }

    fun endDelivery(
        distanceTravelled: Double,
        distanceTravelledLog: Double,
        lastAccurateLatitude: String,
        lastAccurateLongitude: String,
        location: Location,
        rideDistanceUsingHaversine: Double,
        rideTime: Double,
        rideTimeSeconds: Double,
        rideTimeSecondsDb: Double,
        tipAmount: Double,
        tollCharge: Double,
        waitTime: Double,
        waitTimeSeconds: Double,
        rideType: Int,
        engagementId: Int
    ) {
        // Sends the end-of-ride confirmation, then posts endRideEvent on success or routes the
        // error to onError.
        viewModelScope.launch(AppDispatchers.IO) {
            isLoadingState.postValue(true)
            // The constant arguments 1, -1 and 0 are passed through unchanged. The reference id
            // comes from the current sub-trip and falls back to the trip's own id.
            val result = confirmEndRideDeliveryUseCase(
                1,
                customerInfo.userId,
                distanceTravelled,
                distanceTravelledLog,
                engagementId,
                -1,
                0,
                lastAccurateLatitude,
                lastAccurateLongitude,
                location.latitude.toString(),
                location.longitude.toString(),
                customerInfo.currentSubTrip?.referenceId ?: customerInfo.referenceId,
                rideDistanceUsingHaversine,
                rideTime,
                rideTimeSeconds,
                rideTimeSecondsDb,
                tipAmount,
                tollCharge,
                waitTime,
                waitTimeSeconds,
                rideType
            )
            // The end-ride log is sent whatever the confirmation result, and before that result is
            // handled.
            sendLogEndRideUseCase(location.latitude, location.longitude, engagementId)
            when (result) {
                is Result.Success -> endRideEvent.postValue(Once(true))
                is Result.Error -> onError(result.throwable, "endDelivery")
            }
            isLoadingState.postValue(false)
        }
    }

    /**
     * Cancels the whole engagement with reference id 0 and an empty reason.
     */
    fun cancelParentRide() {
        viewModelScope.launch(AppDispatchers.IO) {
            isLoadingState.postValue(true)
            val result = autosRepository.cancelRideReason(
                customerId = customerInfo.userId,
                referenceId = 0,
                engagementId = customerInfo.engagementId,
                cancelReason = ""
            )
            // The trip status is synced even when the cancel call failed, and before any error is
            // shown.
            tripStatusSynchronizer.syncEngagementStatus()
            if (result is Result.Error) onError(result.throwable, "cancelParentRide")
            isLoadingState.postValue(false)
        }
    }

    /**
     * Posts the opposite of the mode passed in, so true becomes false.
     */
    fun changeExpandMode(currentMode: Boolean) {
        expandModeState.postValue(currentMode.not())
    }

    /**
     * Does nothing when there is no current sub-trip, and in that case no loading state is shown.
     * The distance argument is always sent as 0.0.
     */
    fun markPickUpArrived(location: Location, isConfirmByDriver: Int? = null) {
        customerInfo.currentSubTrip?.let {
            viewModelScope.launch(AppDispatchers.IO) {
                isLoadingState.postValue(true)
                when (val result = markArrivedPickUpPointUseCase(
                    it.userId,
                    it.referenceId,
                    location.latitude.toString(),
                    location.longitude.toString(),
                    0.0,
                    it.engagementId.toInt(),
                    isConfirmByDriver
                )) {
                    is Result.Success -> {
                        // Any flag other than ACTION_COMPLETE is a refusal. DISPLAY_POP_UP sends
                        // the full response to the popup event, and every other flag shows only
                        // the message.
                        if (result.data.flag != ApiResponseFlags.ACTION_COMPLETE.flag) {
                            if (result.data.flag == ApiResponseFlags.DISPLAY_POP_UP.flag) {
                                pickUpErrorEvent.postValue(Once(result.data))
                            } else {
                                errorMessageEvent.postValue(Once(result.data.message))
                            }
                        } else {
                            timeMarkArrived = System.currentTimeMillis()
                        }
                        // Arrival tracking is sent on every successful response, including ones
                        // the server refused by flag.
                        appTracker.sendArrivedTracking(false)
                    }
                    is Result.Error -> onError(result.throwable, "markPickUpArrived")
                }
                isLoadingState.postValue(false)
            }
        }

    }

    /**
     * Does nothing without a current sub-trip. An accepted arrival posts nothing; only a flag
     * other than ACTION_COMPLETE is reported.
     */
    fun markArrivedStopPoint(location: Location) {
        customerInfo.currentSubTrip?.let {
            viewModelScope.launch(AppDispatchers.IO) {
                isLoadingState.postValue(true)
                when (val result = markArrivedStopPointTransportUseCase(
                    it.engagementId,
                    location.latitude.toString(),
                    location.longitude.toString()
                )) {
                    is Result.Success -> if (result.data.flag != ApiResponseFlags.ACTION_COMPLETE.flag) {
                        // The highlight-related fields are empty, so only the flag and message
                        // reach the UI.
                        markArrivedErrorEvent.postValue(Once(DisplayMessageWithHighlight(result.data.flag, result.data.message, "", "", emptyList())))
                    }
                    is Result.Error -> onError(result.throwable, "markArrivedStopPoint")
                }
                isLoadingState.postValue(false)
            }
        }
    }

    /**
     * Success here is judged against RIDE_STARTED, not ACTION_COMPLETE. The flag is then handled
     * the same way as in markPickUpArrived, but no timestamp is recorded.
     */
    fun startRide(location: Location) {
        customerInfo.currentSubTrip?.let {
            viewModelScope.launch(AppDispatchers.IO) {
                isLoadingState.postValue(true)
                when (val result = startRideTransportUseCase(
                    it.userId,
                    it.referenceId,
                    location.latitude.toString(),
                    location.longitude.toString(),
                    it.engagementId.toInt()
                )) {
                    is Result.Success -> if (result.data.flag != ApiResponseFlags.RIDE_STARTED.flag) {
                        if (result.data.flag == ApiResponseFlags.DISPLAY_POP_UP.flag) {
                            startRideErrorEvent.postValue(Once(result.data))
                        } else {
                            errorMessageEvent.postValue(Once(result.data.message))
                        }
                    }
                    is Result.Error -> onError(result.throwable, "startRide")
                }
                isLoadingState.postValue(false)
            }
        }
    }

    /**
     * Marks the chat as read in shared preferences, then clears the unread indicator by posting
     * false.
     */
    fun clearChatCount(engagementId: String) {
        commonSharedPref.markChatAsRead(engagementId)
        updateChatCount(false)
    }

    fun notifyCustomerInfoChanged() {
        updateCustomerInfoEvent.postValue(customerInfo)
    }

    /**
     * Shows the limit only while value.isLimitedSpeed holds, but counts overspeed samples only
     * once the trip has started. A sample counts when realSpeed is above limitedSpeed plus
     * gapLimitedSpeed: with a limit of 60 and a gap of 5, a speed of 70 counts and 65 does not.
     */
    fun notifySpeedLimitedDataChanged(value: SpeedLimitedData) {
        if (value.isLimitedSpeed) {
            limitedSpeedState.postValue(value)
            if (customerInfo.isStartedTrip) {
                if (value.realSpeed > userConfig.gapLimitedSpeed + value.limitedSpeed) {
                    exceedSpeedCount++
                }

                // All three must hold. The overspeed count must exceed numberExceedLimitSpeed,
                // fewer than maxAlertSpeedPerTrip alerts may have fired, and more than
                // timeBetweenTwoAlertSpeed seconds (converted to milliseconds here) must have
                // passed since the last alert.
                val shouldAlertDriver = CriteriaCollector.byAnd()
                    .and(exceedSpeedCount > userConfig.numberExceedLimitSpeed)
                    .and(alertCountPerTrip < userConfig.maxAlertSpeedPerTrip)
                    .and(System.currentTimeMillis() - lastSpeedAlertTime > userConfig.timeBetweenTwoAlertSpeed * 1000)
                    .condition

                // Firing an alert restarts both the sample count and the cooldown.
                // alertCountPerTrip only ever grows.
                if (shouldAlertDriver) {
                    alertCountPerTrip++

                    exceedSpeedCount = 0
                    lastSpeedAlertTime = System.currentTimeMillis()

                    alertExceedSpeedEvent.postValue(Once(true))
                }
            }
        } else {
            // Posting null tells observers that no limit applies.
            limitedSpeedState.postValue(null)
        }
    }

    fun updateChatCount(value: Boolean) {
        newMessageStatusEvent.postValue(value)
    }

    // endregion

    // region ChooseDeliveryPoint

    fun chooseDeliveryPoint(sharePoint: SharePoint?) {
        // A null point is ignored. The order and delivery ids may reach the use case as null
        // strings when serviceDetail or the ids are missing.
        if (sharePoint != null) {
            viewModelScope.launch(AppDispatchers.IO) {
                isLoadingState.postValue(true)
                val result = chooseDeliveryPointUseCase(
                    sharePoint.serviceDetail?.orderId?.toString(),
                    sharePoint.serviceDetail?.deliveryId?.toString()
                )
                if (result is Result.Error) onError(result.throwable, "chooseDeliveryPoint")
                isLoadingState.postValue(false)
            }
        }
    }

    fun chooseDeliveryPoint() {
        // Picks the first drop-off that is not completed and whose delivery is still pending. If
        // none matches, the null result is passed on and nothing happens.
        val deliveryPoint = customerInfo.listSharePoint.firstOrNull {
            !it.completed && it.type == PointType.DROP_OFF && it.serviceDetail?.deliveryStatus == DeliveryStatus.PENDING_DELIVERY.value
        }
        chooseDeliveryPoint(deliveryPoint)
    }

    // endregion

    // region ChangeDestination

    fun checkChangeDestination() : Boolean {
        // The inner return leaves the function directly. The check is true only when the sub-trip
        // has started, its engagement id differs from the one stored for a destination change, and
        // serviceDetail reports destinationChanged. With no sub-trip the result is false.
        return customerInfo.currentSubTrip?.let {
            return CriteriaCollector.byAnd()
                .and(it.isStartedTrip())
                .and(transportSharedPref.engagementIdChangeDestination.toString() != it.engagementId)
                .and(it.serviceDetail?.destinationChanged ?: false)
                .condition
        } ?: false
    }

    // endregion

    // region ChangePickUp

    fun checkChangePickUp(): Boolean {
        val changePickUpEngagement =
            transportSharedPref.engagementIdChangePickUp
        // With no current sub-trip the stored id is compared against null.
        return changePickUpEngagement == customerInfo.currentSubTrip?.engagementId
    }

    /**
     * Each trip field prefers the current sub-trip's value and falls back to the parent trip's.
     * The delivery id defaults to 0 when the current point has no serviceDetail.
     */
    fun logStuckEndTrip(driverLocation: LatLng, dropOffLocation: LatLng) {
        viewModelScope.launch(AppDispatchers.IO) {
            sendLogStuckEndRideUseCase(
                customerInfo.currentSubTrip?.orderId ?: customerInfo.orderId,
                userInfo.driverId,
                customerInfo.currentSubTrip?.engagementId?.toInt() ?: customerInfo.engagementId,
                customerInfo.currentPoint?.serviceDetail?.deliveryId ?: 0,
                customerInfo.currentSubTrip?.status ?: customerInfo.engagementStatus,
                dropOffLocation.latitude,
                dropOffLocation.longitude,
                driverLocation.latitude,
                driverLocation.longitude,
                System.currentTimeMillis()
            )
        }
    }

    /**
     * Only asks the synchronizer to refresh the engagement status; no loading state or error is
     * posted.
     */
    fun setupStuckTrip() {
        viewModelScope.launch(AppDispatchers.IO) {
            tripStatusSynchronizer.syncEngagementStatus()
        }
    }

    /**
     * Reads customerInfo.engagementId, so it also needs customerInfo to be set. The user sees the
     * formatted exception message, while the tracker gets the raw message (empty if null) tagged
     * with the failing action's name.
     */
    private fun onError(throwable: Throwable, action: String) {
        errorMessageEvent.postValue(Once(throwable.getExceptionMessage()))
        internalTracker.trackInTripFlow(
            customerInfo.engagementId.toString(),
            error = throwable.message ?: "",
            info = "DynamicInTripViewModel.$action()",
            level = TrackLevel.ERROR
        )
    }

    // endregion

}
