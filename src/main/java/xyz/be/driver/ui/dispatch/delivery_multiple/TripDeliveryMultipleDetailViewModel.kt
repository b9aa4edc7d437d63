/*
 * Holds a copy of the customer record for a multi-drop delivery trip and works out from it whether
 * the driver is close enough to the drop-off or the customer. It also fetches restrict-number and
 * customer-location results on the IO dispatcher and publishes them through LiveData, and it keeps
 * the unread chat count in step with shared preferences. setCustomerInfo must run before any
 * method that reads customerData, or the lateinit access throws. Each network call sets loading to
 * true before it starts and false after it ends, and failures are sent to the internal tracker.
 */
package xyz.be.driver.ui.dispatch.delivery_multiple

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.launch
import xyz.be.common.AppDispatchers
import xyz.be.common.utils.Event
import xyz.be.core.tracker.InternalTracker
import xyz.be.core.tracker.TrackLevel
import xyz.be.core.user.UserInfo
import xyz.be.domain.usecase.GetCustomerLocationUseCase
import xyz.be.domain.usecase.GetRestrictNumberUseCase
import xyz.be.domain.usecase.SendLogStuckEndRideUseCase
import xyz.be.driver.app.trackInTripFlow
import xyz.be.driver.ui.map.utils.distanceTo
import xyz.be.driver.ui.map.utils.isNotNullOrWrong
import xyz.be.model.CustomerInformation
import xyz.be.model.CustomerLocation
import xyz.be.model.DriverActionStatus
import xyz.be.share.CommonSharedPref
import xyz.be.utils.Once
import xyz.be.utils.Result

class TripDeliveryMultipleDetailViewModel(
    private val userInfo: UserInfo,
    private val getCustomerInfoUserCase: GetCustomerLocationUseCase,
    private val getRestrictNumberUseCase: GetRestrictNumberUseCase,
    private val sendLogStuckEndRideUseCase: SendLogStuckEndRideUseCase,
    private val commonSharedPref: CommonSharedPref,
    private val internalTracker: InternalTracker
) : ViewModel() {

    /**
     * Set only by setCustomerInfo; every distance, logging and restrict-number method reads it, so
     * calling them first throws UninitializedPropertyAccessException.
     */
    private lateinit var customerData: CustomerInformation
    private val customerInfoLiveData = MutableLiveData<CustomerInformation>()
    val customerInfo: LiveData<CustomerInformation> get() = customerInfoLiveData
    /**
     * The error path posts null itself, not a Once wrapping null, so observers must handle a null
     * value.
     */
    private val restrictNumberFailDeliveryEvent = MutableLiveData<Once<DriverActionStatus?>>()
    val restrictNumberFailDelivery: LiveData<Once<DriverActionStatus?>> get() = restrictNumberFailDeliveryEvent
    private val countMessageStatusLiveData = MutableLiveData<Int>()
    val countMessageStatus: LiveData<Int> get() = countMessageStatusLiveData
    private val errorMessage = MutableLiveData<Once<String>>()
    val errorMessageEvent: LiveData<Once<String>> get() = errorMessage

    private val loading = MutableLiveData<Boolean>()
    /**
     * The Boolean echoes the markDeliverySuccess argument so the observer knows which action asked
     * for the fetch; the location is null when the request failed.
     */
    private val fetchCustomerLocationEvent = MutableLiveData<Event<Pair<Boolean, CustomerLocation?>>>()
    val fetchCustomerLocation: LiveData<Event<Pair<Boolean, CustomerLocation?>>>
        get() = fetchCustomerLocationEvent

    val isLoading: LiveData<Boolean>
        get() = loading

    /**
     * Resets the persisted counter and the observable together so the UI and storage agree.
     */
    fun clearChatCount() {
        commonSharedPref.countMessageStatus = 0
        countMessageStatusLiveData.postValue(0)
    }

    /**
     * customerData is read inside the coroutine, so it reflects the record current when the
     * coroutine runs, not when the call was made.
     */
    fun logStuckEndTrip(driverLocation: LatLng, dropOffLocation: LatLng) {
        viewModelScope.launch(AppDispatchers.IO) {
            var orderId = customerData.orderId
            var engagementId = customerData.engagementId
            // With no drop-off in progress the delivery id is reported as 0.
            var deliveryId = customerData.dropOffInProgress?.deliveryId ?: 0
            var engagementStatus = customerData.engagementStatus

            // Smart logistic trips report the ids of the current order instead
            if (customerData.isSmartLogistic == true) {
                // If currentOrder is null, the top-level ids are kept; any null field of the
                // current order is sent as 0.
                customerData.currentOrder?.let {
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

    fun setCustomerInfo(data: CustomerInformation) {
        // The data class copy is shallow, so reassigning the caller's top-level properties later
        // does not change the stored record, but nested objects are shared.
        customerData = data.copy()
        customerInfoLiveData.postValue(customerData)
    }

    /**
     * True when the customer's current position is within distanceBlockCompleteTripPad; unlike
     * verifyDistanceToDropOff, a padding of 0 is not treated as disabled and only passes at
     * distance 0.
     */
    fun verifyDistanceToCustomerLocation(cusLocation: CustomerLocation, lastLocation: LatLng): Boolean {
        val customerLatLng = LatLng(cusLocation.customerCurrentLatitude, cusLocation.customerCurrentLongitude)
        val distanceToCustomer = lastLocation.distanceTo(customerLatLng)
        return distanceToCustomer <= customerData.distanceBlockCompleteTripPad
    }

    fun verifyDistanceToDropOff(location: LatLng): Pair<Boolean, LatLng> {
        // Falls back to (0.0, 0.0) when no drop-off is in progress or isNotNullOrWrong rejects the
        // point, and that fallback is both measured against and returned.
        val dropOffLocation = customerData.dropOffInProgress?.let {
            LatLng(it.dropOffLatitude, it.dropOffLongitude)
        }.takeIf { it.isNotNullOrWrong() } ?: LatLng(0.0, 0.0)

        val locationPaddingBlock = customerData.distanceBlockCompleteTripPad
        val distanceDE = location.distanceTo(dropOffLocation)
        // A non-positive padding disables the distance check
        if (locationPaddingBlock <= 0) {
            return Pair(true, dropOffLocation)
        }
        return Pair(distanceDE <= locationPaddingBlock, dropOffLocation)
    }

    /**
     * Returns the stored copy itself, so changes the caller makes to it affect later checks.
     */
    fun getCustomerInfoData() = customerData

    /**
     * The request parameters are captured on the calling thread before the coroutine starts; a
     * missing distance is sent as 0.0.
     */
    fun checkRestrictNumberFailDelivery() {
        val engagementId: Int = customerData.engagementId
        val deliveryId: Int = customerData.dropOffInProgress?.deliveryId ?: 0
        val pickupLatitude: Double = customerData.bookingCurrentLatitude
        val pickupLongitude: Double = customerData.bookingCurrentLongitude
        val distance: Double = customerData.distance ?: 0.0

        viewModelScope.launch(AppDispatchers.IO) {
            loading.postValue(true)
            when (val restrictResp = getRestrictNumberUseCase.invoke(
                deliveryId = deliveryId,
                engagementId = engagementId,
                latitude = pickupLatitude,
                longitude = pickupLongitude,
                distance = distance
            )) {
                is Result.Success -> {
                    // The status may itself be null inside the Once.
                    restrictNumberFailDeliveryEvent.postValue(Once(restrictResp.data))
                }

                is Result.Error -> {
                    // Observers get null and must fall back without the restrict status; the
                    // failure is only tracked, not shown through errorMessage.
                    restrictNumberFailDeliveryEvent.postValue(null)
                    internalTracker.trackInTripFlow(
                        tripId = engagementId.toString(),
                        error = restrictResp.throwable.message.orEmpty(),
                        info = "TripDeliveryMultipleDetailViewModel.getRestrictNumberFailDelivery()",
                        level = TrackLevel.ERROR
                    )
                }
            }
            // Runs after either branch, so the loading indicator is cleared on success and on
            // failure.
            loading.postValue(false)
        }
    }

    fun fetchCustomerLocation(engagementId: Int, markDeliverySuccess: Boolean) {
        viewModelScope.launch(AppDispatchers.IO) {
            loading.postValue(true)
            when (val customerLocationResp = getCustomerInfoUserCase.invoke(engagementId)) {
                is Result.Error -> {
                    // The markDeliverySuccess flag is still posted on failure so the caller can
                    // continue its flow without a location.
                    fetchCustomerLocationEvent.postValue(Event(Pair(markDeliverySuccess, null)))
                    internalTracker.trackInTripFlow(
                        tripId = engagementId.toString(),
                        error = customerLocationResp.throwable.message.orEmpty(),
                        info = "TripDeliveryMultipleDetailViewModel.fetchCustomerLocation()",
                        level = TrackLevel.ERROR
                    )
                }

                is Result.Success -> {
                    fetchCustomerLocationEvent.postValue(Event(Pair(markDeliverySuccess, customerLocationResp.data)))
                }
            }
            // Cleared after either branch, matching the true posted before the request.
            loading.postValue(false)
        }
    }

    /**
     * Re-reads the persisted count so a value changed elsewhere, for example by clearChatCount,
     * reaches observers.
     */
    fun updateChatCount() {
        countMessageStatusLiveData.postValue(commonSharedPref.countMessageStatus)
    }
}
