/*
 * Drives the driver's in-trip screen for a delivery with several drop-offs, against the shared,
 * lateinit `customerInfo` that the screen must assign before calling any method here, the distance
 * checks included. Network actions (start ride, mark pickup arrival, choose the next drop-off, end
 * the delivery, fetch the customer's location, log a stuck end-trip) run in `viewModelScope` on
 * the IO dispatcher and call the domain use cases. Results go to the UI only through LiveData,
 * mostly wrapped in `Once` so that each event is handled a single time. Every action except the
 * stuck-trip log sets `isLoading` to true before its call and back to false after it. Failures
 * record an ERROR-level in-trip tracker event tagged with the engagement id.
 */
package xyz.be.driver.ui.dispatch.delivery_multiple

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

class TripDeliveryMultipleInTripViewModel(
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
    private val _updateCustomerInfoEvent = MutableLiveData<CustomerInformation>()
    val updateCustomerInfoEvent: LiveData<CustomerInformation>
        get() = _updateCustomerInfoEvent
    /**
     * Assigned from outside and shared by every method. Reading it before assignment throws
     * `UninitializedPropertyAccessException`. `notifyCustomerInfoChanged` republishes the current
     * value to observers.
     */
    lateinit var customerInfo: CustomerInformation

    private val _countMessageStatus = MutableLiveData<Int>()
    val countMessageStatus: LiveData<Int>
        get() = _countMessageStatus

    private val _errorMessageEvent = MutableLiveData<Once<String>>()
    val errorMessageEvent: LiveData<Once<String>>
        get() = _errorMessageEvent

    private val _chooseDeliveryPointEvent = MutableLiveData<Once<Boolean>>()
    val chooseDeliveryPointEvent: LiveData<Once<Boolean>>
        get() = _chooseDeliveryPointEvent

    private val _fetchCustomerLocation = MutableLiveData<Once<CustomerLocation>>()
    val fetchCustomerLocation: LiveData<Once<CustomerLocation>>
        get() = _fetchCustomerLocation

    private val _isLoading = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean>
        get() = _isLoading

    private val _isExpandMode = MutableLiveData<Boolean>()
    val isExpandMode: LiveData<Boolean>
        get() = _isExpandMode

    private val _endParentRideEvent = MutableLiveData<Once<Boolean>>()
    val endParentRideEvent: LiveData<Once<Boolean>>
        get() = _endParentRideEvent

    private val _multipleCondition = MutableLiveData<Boolean>()
    val multipleCondition: LiveData<Boolean>
        get() = _multipleCondition

    /**
     * Starts at construction time, so a `chooseDeliveryPoint` call within the first 500 ms of this
     * ViewModel's life is also ignored.
     */
    private var lastClickTime = System.currentTimeMillis()

    fun updateChatCount() {
        // Copies the count stored in shared preferences into LiveData. `postValue` makes this
        // callable from any thread.
        _countMessageStatus.postValue(commonSharedPref.countMessageStatus)
    }

    fun clearChatCount() {
        // Resets both the stored count and the observed value, so a later `updateChatCount` reads
        // 0 until the preference is written again.
        commonSharedPref.countMessageStatus = 0
        _countMessageStatus.postValue(0)
    }

    fun notifyCustomerInfoChanged() {
        _updateCustomerInfoEvent.postValue(customerInfo)
    }

    fun verifyDistanceToCustomerLocation(cusLocation: CustomerLocation, lastLocation: LatLng):
            Boolean {
        // Compares the driver's distance to the customer's current position against
        // `distanceBlockCompleteTripPad`, inclusive. Unlike `verifyDistanceToDropOff`, a pad of 0
        // is not treated specially, so it passes only at zero distance.
        val distanceMark = lastLocation.distanceTo(
            LatLng(cusLocation.customerCurrentLatitude, cusLocation.customerCurrentLongitude)
        )
        return (distanceMark <= customerInfo.distanceBlockCompleteTripPad)
    }

    fun verifyDistanceToDropOff(location: LatLng): Pair<Boolean, LatLng> {
        val dropOffLatLng =
            customerInfo.dropOffInProgress?.let {
                LatLng(
                    it.dropOffLatitude,
                    it.dropOffLongitude
                )
            }
        // If no drop-off is in progress or its coordinates fail `isNotNullOrWrong`, the target
        // falls back to `LatLng(0.0, 0.0)`, and that point is both measured against and returned.
        val dropOffLoc = (if (dropOffLatLng.isNotNullOrWrong()) dropOffLatLng else null) ?: LatLng(0.0, 0.0)
        val pad = customerInfo.distanceBlockCompleteTripPad
        val distanceMark = location.distanceTo(dropOffLoc)
        // A pad of zero or less turns the check off and always allows completion. Example: pad 100
        // with distance 150 gives `(false, dropOff)`, and distance 80 gives `(true, dropOff)`.
        return if (pad <= 0) {
            Pair(true, dropOffLoc)
        } else {
            Pair((distanceMark <= pad), dropOffLoc)
        }
    }

    fun changeExpandMode(currentMode: Boolean) {
        // Posts the opposite of the mode passed in, so the caller must pass the value currently
        // shown.
        _isExpandMode.postValue(!currentMode)
    }

    fun updateMultipleCondition(value: Boolean) {
        _multipleCondition.postValue(value)
    }

    fun fetchCustomerLocation(customerId: Int) {
        viewModelScope.launch(AppDispatchers.IO) {
            //show progress dialog
            _isLoading.postValue(true)
            when (val res = getCustomerInfoUserCase(customerId)) {
                is Result.Error -> {
                    // On failure it posts an event with a null payload, so the observer can tell
                    // that the fetch failed. No error message is posted.
                    _fetchCustomerLocation.postValue(Once(null))
                    internalTracker.trackInTripFlow(
                        tripId = customerInfo.engagementId.toString(),
                        error = res.throwable.message.orEmpty(),
                        info = "TripDeliveryMultipleInTripViewModel.fetchCustomerLocation()",
                        level = TrackLevel.ERROR
                    )
                }
                is Result.Success -> {
                    _fetchCustomerLocation.postValue(Once(res.data))
                }
            }
            // Runs after either branch, so the loading state always clears.
            _isLoading.postValue(false)
        }
    }

    fun startRide(location: Location) {
        viewModelScope.launch(AppDispatchers.IO) {
            _isLoading.postValue(true)
            when (
                val res = startRideUseCase(
                    customerInfo.userId,
                    customerInfo.referenceId,
                    location.latitude.toString(),
                    location.longitude.toString(),
                    customerInfo.engagementId
                )
            ) {
                is Result.Error -> {
                    // The user gets the message from `getExceptionMessage`, while the tracker gets
                    // the raw throwable message, or an empty string if that is null.
                    _errorMessageEvent.postValue(Once(res.throwable.getExceptionMessage()))
                    internalTracker.trackInTripFlow(
                        tripId = customerInfo.engagementId.toString(),
                        error = res.throwable.message.orEmpty(),
                        info = "TripDeliveryMultipleInTripViewModel.startRide()",
                        level = TrackLevel.ERROR
                    )
                }
                is Result.Success -> {
                    // A successful call can still be a refusal. Any flag other than `RIDE_STARTED`
                    // posts the server's message as an error. With `RIDE_STARTED`, only the
                    // loading state changes.
                    if (res.data.flag != ApiResponseFlags.RIDE_STARTED.flag) {
                        _errorMessageEvent.postValue(Once(res.data.message))
                    }
                }
            }
            _isLoading.postValue(false)
        }
    }

    fun markPickUpArrived(location: Location) {
        viewModelScope.launch(AppDispatchers.IO) {
            _isLoading.postValue(true)
            // Passes the driver's coordinates as strings and 0.0 as the fifth argument.
            when (
                val res = confirmArrivedUseCase(
                    customerInfo.userId,
                    customerInfo.referenceId,
                    location.latitude.toString(),
                    location.longitude.toString(),
                    0.toDouble(),
                    customerInfo.engagementId
                )
            ) {
                is Result.Error -> {
                    _errorMessageEvent.postValue(Once(res.throwable.getExceptionMessage()))
                    internalTracker.trackInTripFlow(
                        tripId = customerInfo.engagementId.toString(),
                        error = res.throwable.message.orEmpty(),
                        info = "TripDeliveryMultipleInTripViewModel.markPickUpArrived()",
                        level = TrackLevel.ERROR
                    )
                }
                is Result.Success -> {
                    // Here success means the flag `ACTION_COMPLETE`. Any other flag surfaces the
                    // server's message.
                    if (res.data.flag != ApiResponseFlags.ACTION_COMPLETE.flag) {
                        _errorMessageEvent.postValue(Once(res.data.message))
                    }
                }
            }
            _isLoading.postValue(false)
        }
    }

    fun chooseDeliveryPoint(dropOffSelected: DropOffInformation? = null) {
        // Debounces taps. With an accepted tap at t, a tap at t+300 ms is dropped and one at t+600
        // ms is accepted. Only accepted calls move `lastClickTime`.
        if (System.currentTimeMillis() - lastClickTime < 500L) {
            return
        }
        lastClickTime = System.currentTimeMillis()
        // If the selected drop-off is already in progress, nothing needs choosing and the call
        // ends without a request.
        val dropOffInProgress = customerInfo.dropOffInformation.firstOrNull { dropOff ->
            dropOff.isDeliveryInProgress() && dropOff.deliveryId == dropOffSelected?.deliveryId
        }
        if (dropOffInProgress != null) {
            return
        }
        // With no selection, it picks the first pending drop-off. If there is none, it returns
        // without showing loading or posting anything.
        val dropOffPick = dropOffSelected
            ?: customerInfo.dropOffInformation.firstOrNull { dropOff -> dropOff.isDeliveryPending() }
            ?: return
        viewModelScope.launch(AppDispatchers.IO) {
            _isLoading.postValue(true)
            when (
                val res =
                    chooseDeliveryPointUseCase(
                        "${dropOffPick.orderId}",
                        "${dropOffPick.deliveryId}"
                    )
            ) {
                is Result.Error -> {
                    _errorMessageEvent.postValue(Once(res.throwable.getExceptionMessage()))
                    internalTracker.trackInTripFlow(
                        tripId = customerInfo.engagementId.toString(),
                        error = res.throwable.message.orEmpty(),
                        info = "TripDeliveryMultipleInTripViewModel.chooseDeliveryPoint()",
                        level = TrackLevel.ERROR
                    )
                }
                is Result.Success -> {
                    // Only success fires `chooseDeliveryPointEvent`. A failure surfaces only
                    // through `errorMessageEvent` and the tracker.
                    _chooseDeliveryPointEvent.postValue(Once(true))
                }
            }
            _isLoading.postValue(false)
        }
    }

    fun endDelivery(
        location: Location,
        customerInCash: Double,
        customerInCard: Double,
        extraCharge: Double,
        distanceCharge: Double,
        timeCharge: Double,
        tollFeeCharge: Double,
        waitFeeCharge: Double,
        insuranceCharge: Double,
        taxVatCharge: Double,
        feeCharge: Double,
        selectedMethod: Int
    ) {
        viewModelScope.launch(AppDispatchers.IO) {
            _isLoading.postValue(true)

            // The fixed values 1, -1 and 0 always go in these positions. The driver's coordinates
            // are sent twice, as two latitude/longitude pairs. The charges are passed in an order
            // that differs from this method's parameters (tax and fee come before wait and
            // insurance), so any edit must keep that mapping.
            val response = confirmEndRideDeliveryUseCase(
                1,
                customerInfo.userId,
                customerInCash,
                customerInCard,
                customerInfo.engagementId,
                -1,
                0,
                location.latitude.toString(),
                location.longitude.toString(),
                location.latitude.toString(),
                location.longitude.toString(),
                customerInfo.referenceId,
                extraCharge,
                distanceCharge,
                timeCharge,
                tollFeeCharge,
                taxVatCharge,
                feeCharge,
                waitFeeCharge,
                insuranceCharge,
                selectedMethod
            )
            // Sent after the confirm call whatever its outcome, and before that outcome is posted.
            sendLogEndRideUseCase(location.latitude, location.longitude, customerInfo.engagementId)

            when (response) {
                is Result.Error -> {
                    // A failure shows no error message. The screen learns of it only through
                    // `endParentRideEvent` being false.
                    _endParentRideEvent.postValue(Once(false))
                    internalTracker.trackInTripFlow(
                        tripId = customerInfo.engagementId.toString(),
                        error = response.throwable.message.orEmpty(),
                        info = "TripDeliveryMultipleInTripViewModel.endDelivery()",
                        level = TrackLevel.ERROR
                    )
                }

                is Result.Success -> {
                    _endParentRideEvent.postValue(Once(true))
                }
            }
            _isLoading.postValue(false)
        }
    }

    fun logStuckEndTrip(driverLocation: LatLng, dropOffLocation: LatLng) {
        // Runs without the loading indicator, and ignores the result of the log call.
        viewModelScope.launch(AppDispatchers.IO) {
            // default one order
            var orderId = customerInfo.orderId
            var engagementId = customerInfo.engagementId
            // Falls back to 0 when no drop-off is in progress.
            var deliveryId = customerInfo.dropOffInProgress?.deliveryId ?: 0
            var engagementStatus = customerInfo.engagementStatus

            // override info from the current order of a smart logistic trip
            if (customerInfo.isSmartLogistic == true) {
                // For smart-logistic trips, fields from `currentOrder` replace the defaults. If
                // `currentOrder` is null, the defaults stay. Null ids inside it become 0, but
                // `engagementStatus` is copied as it is.
                val order = customerInfo.currentOrder
                order?.let {
                    orderId = it.orderId ?: 0
                    engagementId = it.engagementId ?: 0
                    deliveryId = it.deliveryId ?: 0
                    engagementStatus = it.engagementStatus
                }
            }
            // Sends the drop-off point first, then the driver's position, and stamps the log with
            // the current time in milliseconds.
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
}
