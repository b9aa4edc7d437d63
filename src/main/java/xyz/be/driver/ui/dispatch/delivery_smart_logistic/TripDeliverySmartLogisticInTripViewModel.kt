/*
 * Runs a driver's in-trip delivery actions for the screen: choosing the pickup or drop-off point,
 * confirming arrival, starting the ride, ending the delivery, cancelling, fetching the customer's
 * location and checking distances before the trip may be completed. Each server action follows one
 * pattern: launch on the IO dispatcher, post loading true, call a use case or repository, report
 * an error through errorMessageEvent or endRideEvent, send an error record to internalTracker,
 * then post loading false. The distance checks run synchronously on the caller's thread and return
 * their answer directly. All of these read the shared customerInfo, which must be assigned first.
 * Where customerInfo.isSmartLogistic is true, ids, coordinates and pads come from currentOrder
 * instead of the top-level fields.
 */
package xyz.be.driver.ui.dispatch.delivery_smart_logistic

import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.launch
import xyz.be.common.AppDispatchers
import xyz.be.common.utils.Event
import xyz.be.core.TripStatusSynchronizer
import xyz.be.core.tracker.AppTracker
import xyz.be.core.tracker.InternalTracker
import xyz.be.core.tracker.TrackLevel
import xyz.be.core.user.UserInfo
import xyz.be.domain.usecase.ChooseDeliverPointDelivery4hUseCase
import xyz.be.domain.usecase.ChoosePickUpPointDelivery4hUseCase
import xyz.be.domain.usecase.ConfirmArrivedUseCase
import xyz.be.domain.usecase.ConfirmEndRideDeliveryUseCase
import xyz.be.domain.usecase.GetCustomerLocationUseCase
import xyz.be.domain.usecase.SendLogEndRideUseCase
import xyz.be.domain.usecase.SendLogStuckEndRideUseCase
import xyz.be.domain.usecase.StartRideUseCase
import xyz.be.driver.app.trackInTripFlow
import xyz.be.driver.gatracker.deliveryMsgEvent
import xyz.be.driver.gatracker.sendArrivedTracking
import xyz.be.driver.ui.map.utils.distanceTo
import xyz.be.driver.ui.map.utils.isNotNullOrWrong
import xyz.be.driver.util.getExceptionMessage
import xyz.be.model.CustomerInformation
import xyz.be.model.CustomerLocation
import xyz.be.model.Delivery4hInformation
import xyz.be.model.DeliveryStatus
import xyz.be.repository.AutosRepository
import xyz.be.repository.utils.ApiResponseFlags
import xyz.be.share.CommonSharedPref
import xyz.be.utils.Once
import xyz.be.utils.Result

class TripDeliverySmartLogisticInTripViewModel(
    private val userInfo: UserInfo,
    private val autosRepository: AutosRepository,
    private val startRideUseCase: StartRideUseCase,
    private val confirmArrivedUseCase: ConfirmArrivedUseCase,
    private val getCustomerLocationUseCase: GetCustomerLocationUseCase,
    private val choosePickUpPointDelivery4hUseCase: ChoosePickUpPointDelivery4hUseCase,
    private val chooseDeliverPointDelivery4hUseCase: ChooseDeliverPointDelivery4hUseCase,
    private val confirmEndRideDeliveryUseCase: ConfirmEndRideDeliveryUseCase,
    private val sendLogEndRideUseCase: SendLogEndRideUseCase,
    private val sendLogStuckEndRideUseCase: SendLogStuckEndRideUseCase,
    private val commonSharedPref: CommonSharedPref,
    private val tripStatusSynchronizer: TripStatusSynchronizer,
    private val appTracker: AppTracker,
    private val internalTracker: InternalTracker
) : ViewModel() {
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException. Only the
     * chat-count, expand-mode and red-dot methods never touch it. In chooseDelivery4hPoint it is
     * read only on the error path.
     */
    lateinit var customerInfo: CustomerInformation
    /**
     * Set at construction rather than to zero, so a chooseDelivery4hPoint call made within 500 ms
     * of creating the view model is also ignored.
     */
    private var lastRequestTime: Long = System.currentTimeMillis()
    private val customerInfoUpdates = MutableLiveData<CustomerInformation>()
    val updateCustomerInfoEvent: LiveData<CustomerInformation> get() = customerInfoUpdates
    private val _countMessageStatus = MutableLiveData<Int>()
    val countMessageStatus: LiveData<Int> = _countMessageStatus
    private val expandMode = MutableLiveData<Boolean>()
    val isExpandMode: LiveData<Boolean> get() = expandMode
    private val _endRideEvent = MutableLiveData<Once<Boolean>>()
    val endRideEvent: LiveData<Once<Boolean>> get() = _endRideEvent
    /**
     * The Boolean is the caller's markDeliverySuccess echoed back unchanged. The location is null
     * when the request failed.
     */
    private val fetchCustomerLocationEvent = MutableLiveData<Event<Pair<Boolean, CustomerLocation?>>>()
    val fetchCustomerLocation: LiveData<Event<Pair<Boolean, CustomerLocation?>>> get() = fetchCustomerLocationEvent
    private val _errorMessageEvent = MutableLiveData<Once<String>>()
    val errorMessageEvent: LiveData<Once<String>> get() = _errorMessageEvent
    private val loading = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean> get() = loading
    private val _redDotNewAddress = MutableLiveData<Boolean>()
    val redDotNewAddress: LiveData<Boolean> get() = _redDotNewAddress
    private val _redDotViewList = MutableLiveData<Boolean>()
    val redDotViewList: LiveData<Boolean> get() = _redDotViewList

    /**
     * Picks the use case from the delivery status. A status equal to
     * DeliveryStatus.PENDING_PICKUP.value calls the pickup use case, and any other value calls the
     * deliver use case. On success nothing is posted besides the loading flags.
     */
    fun chooseDelivery4hPoint(data: Delivery4hInformation) {
        // Ignore taps that come within 500 ms of the previous request
        if (System.currentTimeMillis() - lastRequestTime < 500) {
            return
        }
        lastRequestTime = System.currentTimeMillis()

        viewModelScope.launch(AppDispatchers.IO) {
            // postValue is used because this block runs off the main thread.
            loading.postValue(true)

            val state = if (data.deliveryStatus != DeliveryStatus.PENDING_PICKUP.value) {
                chooseDeliverPointDelivery4hUseCase(
                    data.orderId, data.engagementId
                )
            } else choosePickUpPointDelivery4hUseCase(
                orderId = data.orderId, engagementId = data.engagementId
            )
            if (state is Result.Error) {
                _errorMessageEvent.postValue(Once(state.throwable.getExceptionMessage()))
                internalTracker.trackInTripFlow(
                    customerInfo.engagementId.toString(),
                    error = state.throwable.message ?: "",
                    info = "TripDeliverySmartLogisticInTripViewModel.chooseDelivery4hPoint()",
                    level = TrackLevel.ERROR,
                )
            }
            loading.postValue(false)
        }
    }

    /**
     * Republishes the count stored in shared preferences, so observers see whatever was last
     * persisted there.
     */
    fun updateChatCount() {
        _countMessageStatus.postValue(commonSharedPref.countMessageStatus)
    }

    fun clearChatCount() {
        // Clears the persisted count as well as the live value, so a later updateChatCount does
        // not bring the old number back.
        commonSharedPref.countMessageStatus = 0
        _countMessageStatus.postValue(0)
    }

    /**
     * Passes each argument to the named parameter listed below, together with the constants
     * businessId 1, flagDistanceTravelled -1 and isCached 0. The coordinates of location are sent
     * as strings.
     */
    fun endDelivery(
        distance: Double,
        duration: Double,
        lastAccurateLatitude: String,
        lastAccurateLongitude: String,
        location: Location,
        distanceApp: Double,
        durationApp: Double,
        waitingTime: Double,
        additionalFee: Double,
        driverIncome: Double,
        waitingFee: Double,
        additionalFeeGoo: Double,
        bulkyFee: Double,
        loadingTime: Int,
        tollFee: Int
    ) {
        viewModelScope.launch(AppDispatchers.IO) {
            loading.postValue(true)

            val result = confirmEndRideDeliveryUseCase(
                businessId = 1,
                customerId = customerInfo.userId,
                distanceTravelled = distance,
                distanceTravelledLog = duration,
                engagementId = tollFee,
                flagDistanceTravelled = -1,
                isCached = 0,
                lastAccurateLatitude = lastAccurateLatitude,
                lastAccurateLongitude = lastAccurateLongitude,
                latitude = location.latitude.toString(),
                longitude = location.longitude.toString(),
                referenceId = customerInfo.referenceId,
                rideDistanceUsingHaversine = distanceApp,
                rideTime = durationApp,
                rideTimeSeconds = waitingTime,
                rideTimeSecondsDb = additionalFee,
                tipAmount = driverIncome,
                tollCharge = waitingFee,
                waitTime = additionalFeeGoo,
                waitTimeSeconds = bulkyFee,
                rideType = loadingTime
            )

            // Runs after the end-ride call returns, whatever its result.
            sendLogEndRideUseCase(
                location.latitude, location.longitude, tollFee
            )
            // An Error posts false and a Success posts true, so observers learn the outcome of the
            // end-ride call through endRideEvent. Loading is cleared in either case.
            if (result is Result.Error) {
                _endRideEvent.postValue(Once(false))
                internalTracker.trackInTripFlow(
                    customerInfo.engagementId.toString(),
                    error = result.throwable.message ?: "",
                    info = "TripDeliverySmartLogisticInTripViewModel.endDelivery()",
                    level = TrackLevel.ERROR,
                )
            } else if (result is Result.Success) {
                _endRideEvent.postValue(Once(true))
            }

            loading.postValue(false)
        }
    }

    /**
     * Sends a stuck-end-trip log in the background. It shows no loading and ignores the result.
     */
    fun logStuckEndTrip(driverLocation: LatLng, dropOffLocation: LatLng) {
        viewModelScope.launch(AppDispatchers.IO) {
            // The defaults come from the top-level fields, and deliveryId is 0 when no drop-off is
            // in progress.
            var orderId = customerInfo.orderId
            var engagementId = customerInfo.engagementId
            var deliveryId = customerInfo.dropOffInProgress?.deliveryId ?: 0
            var engagementStatus = customerInfo.engagementStatus
            if (customerInfo.isSmartLogistic == true) {
                // Applied only for smart-logistic trips that have a currentOrder. Any null id
                // there becomes 0, while engagementStatus is copied as it is.
                customerInfo.currentOrder?.run {
                    orderId = this.orderId ?: 0
                    engagementId = this.engagementId ?: 0
                    deliveryId = this.deliveryId ?: 0
                    engagementStatus = this.engagementStatus
                }
            }
            sendLogStuckEndRideUseCase(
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

    fun markPickUpArrived(location: Location) {
        viewModelScope.launch(AppDispatchers.IO) {
            loading.postValue(true)
            // Taken from currentOrder even for trips that are not smart logistic, falling back to
            // 0 when there is no current order.
            val engagementId = customerInfo.currentOrder?.engagementId ?: 0
            val result = confirmArrivedUseCase(
                customerInfo.userId,
                customerInfo.referenceId,
                location.latitude.toString(),
                location.longitude.toString(),
                0.0,
                engagementId
            )
            if (result is Result.Error) {
                _errorMessageEvent.postValue(Once(result.throwable.getExceptionMessage()))
                internalTracker.trackInTripFlow(
                    customerInfo.engagementId.toString(),
                    error = result.throwable.message ?: "",
                    info = "TripDeliverySmartLogisticInTripViewModel.markPickUpArrived()",
                    level = TrackLevel.ERROR,
                )
            } else if (result is Result.Success) {
                // A successful call whose flag is not ACTION_COMPLETE still carries a server
                // message. That message is shown to the driver and sent to appTracker.
                if (result.data.flag != ApiResponseFlags.ACTION_COMPLETE.flag) {
                    _errorMessageEvent.postValue(Once(result.data.message))
                    appTracker.deliveryMsgEvent(result.data.message)
                }
                // Runs for every Success, including ones whose flag is not ACTION_COMPLETE.
                appTracker.sendArrivedTracking(false)
            }

            loading.postValue(false)
        }
    }

    fun startRide(location: Location) {
        viewModelScope.launch(AppDispatchers.IO) {
            loading.postValue(true)

            // Unlike markPickUpArrived, the user id comes from currentOrder and becomes 0 when
            // there is no current order.
            val userId = customerInfo.currentOrder?.userId ?: 0
            val engagementId = customerInfo.currentOrder?.engagementId ?: 0

            val result = startRideUseCase(
                userId,
                customerInfo.referenceId,
                location.latitude.toString(),
                location.longitude.toString(),
                engagementId
            )
            if (result is Result.Error) {
                _errorMessageEvent.postValue(Once(result.throwable.getExceptionMessage()))
                internalTracker.trackInTripFlow(
                    customerInfo.engagementId.toString(),
                    error = result.throwable.message ?: "",
                    info = "TripDeliverySmartLogisticInTripViewModel.startRide()",
                    level = TrackLevel.ERROR
                )
            } else if (result is Result.Success) {
                // Any success flag other than RIDE_STARTED is treated as a refusal and its message
                // is shown.
                if (result.data.flag != ApiResponseFlags.RIDE_STARTED.flag) {
                    _errorMessageEvent.postValue(Once(result.data.message))
                }
            }

            loading.postValue(false)
        }
    }

    /**
     * Returns true when lastLocation lies within the pad of the customer's reported position.
     * Smart-logistic trips use the pad on currentOrder, or 1000.0 when the order or its pad is
     * null. Example: a distance of 800 against a pad of 1000.0 gives true. Unlike
     * verifyDistanceToDropOff, a pad of 0 or less does not disable the check.
     */
    fun verifyDistanceToCustomerLocation(
        cusLocation: CustomerLocation,
        lastLocation: LatLng
    ): Boolean {
        val customerCurrentLocation = LatLng(
            cusLocation.customerCurrentLatitude, cusLocation.customerCurrentLongitude
        )
        val distanceBlockTripPad =
            if (customerInfo.isSmartLogistic == true) customerInfo.currentOrder?.distanceBlockCompleteTripPad
                ?: 1000.0 else customerInfo.distanceBlockCompleteTripPad

        val currentDistance = lastLocation.distanceTo(customerCurrentLocation)
        return currentDistance <= distanceBlockTripPad
    }

    /**
     * Returns whether completion is allowed, paired with the drop-off point that was measured
     * against. Trips marked isBeMarket skip the check and get true with (0.0, 0.0).
     */
    fun verifyDistanceToDropOff(location: LatLng): Pair<Boolean, LatLng> {
        if (customerInfo.isBeMarket == true) {
            return Pair(true, LatLng(0.0, 0.0))
        }

        // For other trips, the in-progress drop-off is used only when it passes isNotNullOrWrong.
        // Smart-logistic trips take currentOrder's coordinates without that check. Either path
        // falls back to (0.0, 0.0).
        val dropOffLatLng =
            if (customerInfo.isSmartLogistic != true) customerInfo.dropOffInProgress?.run {
                LatLng(this.dropOffLatitude, this.dropOffLongitude)
            }.takeIf { it.isNotNullOrWrong() } ?: LatLng(0.0, 0.0)
            else customerInfo.currentOrder?.run {
                LatLng(this.dropOffLatitude, this.dropOffLongitude)
            } ?: LatLng(0.0, 0.0)

        val distanceBlockTripPad =
            if (customerInfo.isSmartLogistic == true) customerInfo.currentOrder?.distanceBlockCompleteTripPad
                ?: 1000.0 else customerInfo.distanceBlockCompleteTripPad

        // Computed before the pad test, but only used when the pad is positive.
        val currentDistance = location.distanceTo(dropOffLatLng)

        // A non-positive pad disables the distance check
        if (distanceBlockTripPad <= 0) return Pair(true, dropOffLatLng)

        // Example: a distance of 1200 with a pad of 1000 gives (false, dropOffLatLng), so the
        // caller still receives the point that was measured against.
        return Pair(currentDistance <= distanceBlockTripPad, dropOffLatLng)
    }

    /**
     * Cancels using the top-level engagementId, with referenceId 0 and an empty reason, so a
     * smart-logistic currentOrder is not consulted here.
     */
    fun cancelParentRide() {
        viewModelScope.launch(AppDispatchers.IO) {
            loading.postValue(true)
            val result =
                autosRepository.cancelRideReason(
                    customerId = customerInfo.userId,
                    referenceId = 0,
                    engagementId = customerInfo.engagementId,
                    cancelReason = ""
                )
            // Resyncs trip status after every cancel attempt, before the error is checked, so
            // local status follows the server whether or not the cancel succeeded.
            tripStatusSynchronizer.syncEngagementStatus()
            if (result is Result.Error) {
                _errorMessageEvent.postValue(Once(result.throwable.getExceptionMessage()))
                internalTracker.trackInTripFlow(
                    customerInfo.engagementId.toString(),
                    error = result.throwable.message ?: "",
                    info = "TripDeliverySmartLogisticInTripViewModel.cancelParentRide()",
                    level = TrackLevel.ERROR
                )
            }

            loading.postValue(false)
        }
    }

    fun changeExpandMode(currentMode: Boolean) {
        // Posts the inverse of the mode the caller reports. Passing true posts false.
        expandMode.postValue(!currentMode)
    }

    /**
     * The request uses the engagementId argument, while the error record is tagged with
     * customerInfo.engagementId. The two can differ.
     */
    fun fetchCustomerLocation(engagementId: Int, markDeliverySuccess: Boolean) {
        viewModelScope.launch(AppDispatchers.IO) {
            loading.postValue(true)
            val result = getCustomerLocationUseCase(engagementId)
            if (result is Result.Error) {
                fetchCustomerLocationEvent.postValue(Event(Pair(markDeliverySuccess, null)))
                internalTracker.trackInTripFlow(
                    customerInfo.engagementId.toString(),
                    error = result.throwable.message ?: "",
                    info = "TripDeliverySmartLogisticInTripViewModel.fetchCustomerLocation()",
                    level = TrackLevel.ERROR
                )
            } else if (result is Result.Success) {
                fetchCustomerLocationEvent.postValue(
                    Event(Pair(markDeliverySuccess, result.data))
                )
            }
            loading.postValue(false)
        }
    }

    fun notifyUpdateCustomerInfo() {
        // Posts the same customerInfo object, so callers change its fields first and then call
        // this to notify observers.
        customerInfoUpdates.postValue(customerInfo)
    }

    /**
     * Only relays the caller's value. Nothing in this view model sets the red dot by itself.
     */
    fun updateRedDotAddress(value: Boolean) {
        _redDotNewAddress.postValue(value)
    }

    /**
     * Same as updateRedDotAddress, for the list-view marker.
     */
    fun updateRedDotViewList(value: Boolean) {
        _redDotViewList.postValue(value)
    }
}
