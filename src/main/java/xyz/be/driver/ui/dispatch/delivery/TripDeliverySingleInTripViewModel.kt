/*
 * Runs the in-trip screen for a single delivery. It keeps the current trip record in customerInfo
 * and calls domain use cases to mark arrival, start the ride, choose a drop-off, end the delivery
 * and log a stuck end. It reports results to the screen through LiveData. Each network action runs
 * in viewModelScope on AppDispatchers.IO, posts isLoading true before the call and false after it,
 * and sends failures to the in-trip tracker with the engagement id. Most methods read
 * customerInfo, so the caller must assign it first. The chat counter is kept in step between
 * CommonSharedPref and countMessageStatus.
 */
package xyz.be.driver.ui.dispatch.delivery

import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.launch
import xyz.be.common.AppDispatchers
import xyz.be.core.tracker.InternalTracker
import xyz.be.core.tracker.TrackLevel
import xyz.be.core.user.UserInfo
import xyz.be.domain.usecase.ChooseDeliveryPointUseCase
import xyz.be.domain.usecase.ConfirmArrivedUseCase
import xyz.be.domain.usecase.ConfirmEndRideDeliveryUseCase
import xyz.be.domain.usecase.GetCustomerLocationUseCase
import xyz.be.domain.usecase.SendLogEndRideUseCase
import xyz.be.domain.usecase.SendLogStuckEndRideUseCase
import xyz.be.domain.usecase.StartRideUseCase
import xyz.be.driver.app.trackInTripFlow
import xyz.be.driver.ui.map.utils.distanceTo
import xyz.be.driver.ui.map.utils.isNotNullOrWrong
import xyz.be.driver.util.getExceptionMessage
import xyz.be.model.CustomerInformation
import xyz.be.model.CustomerLocation
import xyz.be.model.DropOffInformation
import xyz.be.repository.utils.ApiResponseFlags
import xyz.be.share.CommonSharedPref
import xyz.be.utils.Once
import xyz.be.utils.Result

class TripDeliverySingleInTripViewModel(
    private val userInfo: UserInfo,
    private val startRideUseCase: StartRideUseCase,
    private val confirmArrivedUseCase: ConfirmArrivedUseCase,
    private val chooseDeliveryPointUseCase: ChooseDeliveryPointUseCase,
    private val getCustomerInfoUserCase: GetCustomerLocationUseCase,
    private val sendLogStuckEndRideUseCase: SendLogStuckEndRideUseCase,
    private val confirmEndRideDeliveryUseCase: ConfirmEndRideDeliveryUseCase,
    private val sendLogEndRideUseCase: SendLogEndRideUseCase,
    private val commonSharedPref: CommonSharedPref,
    private val internalTracker: InternalTracker,
) : ViewModel() {

    /**
     * This must be assigned before any method that reads it, or Kotlin throws
     * UninitializedPropertyAccessException. notifyCustomerInfoChanged republishes the current
     * object.
     */
    lateinit var customerInfo: CustomerInformation

    private val _updateCustomerInfoEvent = MutableLiveData<CustomerInformation>()
    val updateCustomerInfoEvent: LiveData<CustomerInformation> = _updateCustomerInfoEvent

    private val _countMessageStatus = MutableLiveData<Int>()
    val countMessageStatus: LiveData<Int> = _countMessageStatus

    /**
     * Each error string is wrapped in Once, as the other action events are. Only
     * chooseDeliveryPoint, markPickUpArrived and startRide post here.
     */
    private val _errorMessageEvent = MutableLiveData<Once<String>>()
    val errorMessageEvent: LiveData<Once<String>> = _errorMessageEvent

    /**
     * A null payload inside Once means the customer-location lookup returned Result.Error.
     */
    private val _fetchCustomerLocation = MutableLiveData<Once<CustomerLocation?>>()
    val fetchCustomerLocation: LiveData<Once<CustomerLocation?>> = _fetchCustomerLocation

    private val _isLoading = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean> = _isLoading

    private val _isExpandMode = MutableLiveData<Boolean>()
    val isExpandMode: LiveData<Boolean> = _isExpandMode

    /**
     * Carries true when the end-delivery call succeeds and false when it fails. This is the only
     * failure signal endDelivery gives the screen.
     */
    private val _endParentRideEvent = MutableLiveData<Once<Boolean>>()
    val endParentRideEvent: LiveData<Once<Boolean>> = _endParentRideEvent

    /**
     * This starts at construction time, so a chooseDeliveryPoint call within 500 ms of creating
     * the view model is also dropped.
     */
    private var lastActionTime = System.currentTimeMillis()

    fun chooseDeliveryPoint(dropOffSelected: DropOffInformation? = null) {
        // Ignore repeated calls within 500 ms
        if (System.currentTimeMillis() - lastActionTime < 500L) return
        // The timestamp is refreshed before the checks below, so a call that returns early still
        // restarts the 500 ms window.
        lastActionTime = System.currentTimeMillis()
        // If the requested drop-off already has a delivery in progress with the same deliveryId,
        // nothing is sent.
        if (customerInfo.dropOffInformation.any { it.isDeliveryInProgress() && it.deliveryId == dropOffSelected?.deliveryId }) return

        // With no explicit choice, this falls back to the first pending drop-off. If none is
        // pending, it returns without a network call and without touching isLoading.
        val targetDrop =
            dropOffSelected ?: customerInfo.dropOffInformation.firstOrNull { it.isDeliveryPending() }
            ?: return

        viewModelScope.launch(AppDispatchers.IO) {
            _isLoading.postValue(true)
            // Both ids are sent as strings. A successful result posts no event here beyond
            // clearing the loading flag.
            val result = chooseDeliveryPointUseCase.invoke(
                targetDrop.orderId.toString(), targetDrop.deliveryId.toString()
            )
            if (result is Result.Error) {
                _errorMessageEvent.postValue(Once(result.throwable.getExceptionMessage()))
                internalTracker.trackInTripFlow(
                    customerInfo.engagementId.toString(),
                    error = result.throwable.message.orEmpty(),
                    info = "TripDeliverySingleInTripViewModel.chooseDeliveryPoint()",
                    level = TrackLevel.ERROR,
                )
            }
            _isLoading.postValue(false)
        }
    }

    /**
     * Resets both the stored counter and the LiveData. postValue lets this run from any thread.
     */
    fun clearChatCount() {
        commonSharedPref.countMessageStatus = 0
        _countMessageStatus.postValue(0)
    }

    /**
     * Builds the end-ride request from the current customerInfo and the trip metrics supplied by
     * the caller. The same location is passed for both latitude/longitude pairs, and the fixed 1,
     * -1 and 0 arguments are forwarded unchanged.
     */
    fun endDelivery(
        location: Location,
        distancePad: Double,
        distanceGoogleSDK: Double,
        lastTime: Double,
        earnedMoney: Double,
        speed: Double,
        bearing: Double,
        totalGoogleDistance: Double,
        sequenceNumber: Double,
        extraDistance: Double,
        extraTime: Double,
        totalMotion: Int,
    ) {
        viewModelScope.launch(AppDispatchers.IO) {
            _isLoading.postValue(true)
            val result = confirmEndRideDeliveryUseCase.invoke(
                1,
                customerInfo.userId,
                distancePad,
                distanceGoogleSDK,
                customerInfo.engagementId,
                -1,
                0,
                location.latitude.toString(),
                location.longitude.toString(),
                location.latitude.toString(),
                location.longitude.toString(),
                customerInfo.referenceId,
                lastTime,
                earnedMoney,
                speed,
                bearing,
                extraDistance,
                extraTime,
                totalGoogleDistance,
                sequenceNumber,
                totalMotion
            )

            // The end-ride log is sent after the confirm call whatever its outcome, using the same
            // location and engagement id.
            sendLogEndRideUseCase.invoke(
                location.latitude,
                location.longitude,
                customerInfo.engagementId
            )

            // Unlike the other actions, a failure here posts no error message; observers receive
            // Once(false). A result that is neither Error nor Success posts no end event at all.
            if (result is Result.Error) {
                _endParentRideEvent.postValue(Once(false))
                internalTracker.trackInTripFlow(
                    customerInfo.engagementId.toString(),
                    error = result.throwable.message.orEmpty(),
                    info = "TripDeliverySingleInTripViewModel.endDelivery()",
                    level = TrackLevel.ERROR,
                )
            } else if (result is Result.Success) {
                _endParentRideEvent.postValue(Once(true))
            }
            _isLoading.postValue(false)
        }
    }

    /**
     * Runs as fire-and-forget. It does not set isLoading, and it ignores the use case's result.
     */
    fun logStuckEndTrip(driverLocation: LatLng, dropOffLocation: LatLng) {
        viewModelScope.launch(AppDispatchers.IO) {
            // The defaults come from the top-level trip. deliveryId is 0 when no drop-off is in
            // progress.
            var orderId = customerInfo.orderId
            var engagementId = customerInfo.engagementId
            var deliveryId = customerInfo.dropOffInProgress?.deliveryId ?: 0
            var engagementStatus = customerInfo.engagementStatus

            // For smart-logistic trips, a non-null currentOrder overrides the ids, and any null id
            // becomes 0. A null or false flag, or a null currentOrder, keeps the defaults.
            if (customerInfo.isSmartLogistic == true) {
                customerInfo.currentOrder?.let {
                    orderId = it.orderId ?: 0
                    engagementId = it.engagementId ?: 0
                    deliveryId = it.deliveryId ?: 0
                    engagementStatus = it.engagementStatus
                }
            }

            sendLogStuckEndRideUseCase.invoke(
                orderId,
                userInfo.driverId,
                engagementId,
                deliveryId,
                engagementStatus,
                dropOffLocation.latitude,
                dropOffLocation.longitude,
                driverLocation.latitude,
                driverLocation.longitude,
                System.currentTimeMillis()
            )
        }
    }

    /**
     * Even a successful response counts as a failure unless its flag equals ACTION_COMPLETE. In
     * that case the server's message is shown as an error.
     */
    fun markPickUpArrived(location: Location) {
        viewModelScope.launch(AppDispatchers.IO) {
            _isLoading.postValue(true)
            val result = confirmArrivedUseCase.invoke(
                customerInfo.userId,
                customerInfo.referenceId,
                location.latitude.toString(),
                location.longitude.toString(),
                0.0,
                customerInfo.engagementId
            )
            if (result is Result.Error) {
                _errorMessageEvent.postValue(Once(result.throwable.getExceptionMessage()))
                internalTracker.trackInTripFlow(
                    customerInfo.engagementId.toString(),
                    error = result.throwable.message.orEmpty(),
                    info = "TripDeliverySingleInTripViewModel.markPickUpArrived()",
                    level = TrackLevel.ERROR,
                )
            } else if (result is Result.Success) {
                // For example, any flag other than ACTION_COMPLETE surfaces result.data.message
                // through errorMessageEvent.
                if (result.data.flag != ApiResponseFlags.ACTION_COMPLETE.flag) {
                    _errorMessageEvent.postValue(Once(result.data.message))
                }
            }
            _isLoading.postValue(false)
        }
    }

    /**
     * Mirrors markPickUpArrived, but expects the RIDE_STARTED flag instead.
     */
    fun startRide(location: Location) {
        viewModelScope.launch(AppDispatchers.IO) {
            _isLoading.postValue(true)
            val result = startRideUseCase.invoke(
                customerInfo.userId,
                customerInfo.referenceId,
                location.latitude.toString(),
                location.longitude.toString(),
                customerInfo.engagementId
            )
            if (result is Result.Error) {
                _errorMessageEvent.postValue(Once(result.throwable.getExceptionMessage()))
                internalTracker.trackInTripFlow(
                    customerInfo.engagementId.toString(),
                    error = result.throwable.message.orEmpty(),
                    info = "TripDeliverySingleInTripViewModel.startRide()",
                    level = TrackLevel.ERROR,
                )
            } else if (result is Result.Success) {
                if (result.data.flag != ApiResponseFlags.RIDE_STARTED.flag) {
                    _errorMessageEvent.postValue(Once(result.data.message))
                }
            }
            _isLoading.postValue(false)
        }
    }

    /**
     * Returns true when the customer's live position is within distanceBlockCompleteTripPad, in
     * whatever unit distanceTo returns. There is no bypass for a non-positive threshold, so a
     * threshold of 0 passes only when the distance is 0 or less.
     */
    fun verifyDistanceToCustomerLocation(
        cusLocation: CustomerLocation,
        lastLocation: LatLng,
    ): Boolean {
        val distanceToCustomer = lastLocation.distanceTo(
            LatLng(cusLocation.customerCurrentLatitude, cusLocation.customerCurrentLongitude)
        )
        return distanceToCustomer <= customerInfo.distanceBlockCompleteTripPad
    }

    /**
     * Returns whether the driver may complete the trip, together with the drop-off point used for
     * the check, so the caller can show it.
     */
    fun verifyDistanceToDropOff(location: LatLng): Pair<Boolean, LatLng> {
        // Falls back to LatLng(0.0, 0.0) when no drop-off is in progress or its coordinates fail
        // isNotNullOrWrong. The distance is then measured to that point.
        val dropOffLatLng = customerInfo.dropOffInProgress
            ?.let { LatLng(it.dropOffLatitude, it.dropOffLongitude) }
            ?.takeIf { it.isNotNullOrWrong() } ?: LatLng(0.0, 0.0)

        val distanceAllowed = customerInfo.distanceBlockCompleteTripPad
        val distanceFromDriverToDropoffLocation = location.distanceTo(dropOffLatLng)

        // A threshold of 0 or less disables the check. Otherwise, with a threshold of 200, a
        // distance of 150 gives true and 250 gives false.
        return if (distanceAllowed <= 0) {
            Pair(true, dropOffLatLng)
        } else {
            Pair(distanceFromDriverToDropoffLocation <= distanceAllowed, dropOffLatLng)
        }
    }

    /**
     * The new state is derived from the value the caller passes in, not from the stored
     * isExpandMode.
     */
    fun changeExpandMode(currentMode: Boolean) {
        _isExpandMode.postValue(!currentMode)
    }

    /**
     * The lookup uses the customerId argument, but the error path reads customerInfo.engagementId,
     * so customerInfo must already be set.
     */
    fun fetchCustomerLocation(customerId: Int) {
        viewModelScope.launch(AppDispatchers.IO) {
            _isLoading.postValue(true)
            val result = getCustomerInfoUserCase.invoke(customerId)
            if (result is Result.Error) {
                _fetchCustomerLocation.postValue(Once(null))
                internalTracker.trackInTripFlow(
                    customerInfo.engagementId.toString(),
                    error = result.throwable.message.orEmpty(),
                    info = "TripDeliverySingleInTripViewModel.fetchCustomerLocation()",
                    level = TrackLevel.ERROR,
                )
            } else if (result is Result.Success) {
                _fetchCustomerLocation.postValue(Once(result.data))
            }
            _isLoading.postValue(false)
        }
    }

    /**
     * Posts the same object reference, so observers see any changes made to customerInfo in place.
     */
    fun notifyCustomerInfoChanged() {
        _updateCustomerInfoEvent.postValue(customerInfo)
    }

    /**
     * Copies the stored counter into LiveData. It is the counterpart of clearChatCount.
     */
    fun updateChatCount() {
        _countMessageStatus.postValue(commonSharedPref.countMessageStatus)
    }
}
