/*
 * Backs a single-delivery trip detail screen. It keeps its own copy of the customer and trip
 * record, exposes the unread chat count, loading state, customer-location results and
 * restrict-number results as LiveData, and runs use cases on the IO dispatcher. setCustomerInfo
 * must run before any method that reads customerData, because the lateinit field throws if it is
 * read while unset. Each remote call posts loading true, then posts the result (or null or a
 * failure marker), tracks errors, and finally posts loading false.
 */
package xyz.be.driver.ui.dispatch.delivery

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

class TripDeliverySingleDetailViewModel(
    private val userInfo: UserInfo,
    private val getCustomerInfoUserCase: GetCustomerLocationUseCase,
    private val getRestrictNumberUseCase: GetRestrictNumberUseCase,
    private val sendLogStuckEndRideUseCase: SendLogStuckEndRideUseCase,
    private val commonSharedPref: CommonSharedPref,
    private val internalTracker: InternalTracker,
) : ViewModel() {
    /**
     * Set only by setCustomerInfo. Reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var customerData: CustomerInformation
    private val _customerInfo = MutableLiveData<CustomerInformation>()
    val customerInfo: LiveData<CustomerInformation> = _customerInfo
    private val _countMessageStatus = MutableLiveData<Int>()
    val countMessageStatus: LiveData<Int> = _countMessageStatus
    private val _errorMessageEvent = MutableLiveData<Once<String>>()
    val errorMessageEvent: LiveData<Once<String>> = _errorMessageEvent
    private val _loadingLiveData = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean> = _loadingLiveData
    /**
     * The Boolean echoes the markDeliverySuccess argument back to the observer. The location part
     * is null when the lookup failed.
     */
    private val _fetchCustomerLocation = MutableLiveData<Event<Pair<Boolean, CustomerLocation?>>>()
    val fetchCustomerLocation: LiveData<Event<Pair<Boolean, CustomerLocation?>>> = _fetchCustomerLocation
    /**
     * Holds a Once-wrapped status on success and plain null on error, so observers can tell a
     * failure apart by the null.
     */
    private val _restrictNumberFailDeliveryLiveData= MutableLiveData<Once<DriverActionStatus?>?>()
    val restrictNumberFailDelivery: LiveData<Once<DriverActionStatus?>?> =_restrictNumberFailDeliveryLiveData

    /**
     * Resets the persisted counter first and then publishes 0. postValue lets this run from any
     * thread.
     */
    fun clearChatCount() {
        commonSharedPref.countMessageStatus = 0
        _countMessageStatus.postValue(0)
    }

    fun requireCustomerInformation(): CustomerInformation {
        return customerData
    }

    /**
     * Republishes whatever count is currently persisted, without changing it.
     */
    fun updateChatCount() {
        _countMessageStatus.postValue(commonSharedPref.countMessageStatus)
    }

    /**
     * Ids default to the top-level record. deliveryId becomes 0 when no drop-off is in progress.
     */
    fun logStuckEndTrip(driverLocation: LatLng, dropOffLocation: LatLng) {
        viewModelScope.launch(AppDispatchers.IO) {
            var orderId: Int = customerData.orderId
            var engagementId: Int = customerData.engagementId
            var deliveryId: Int = customerData.dropOffInProgress?.deliveryId ?: 0
            var engagementStatus = customerData.engagementStatus

            // Smart-logistic trips report the ids of the order currently being delivered
            if (customerData.isSmartLogistic == true) {
                // If the trip is smart-logistic but currentOrder is null, the top-level ids are
                // kept. Each null id inside currentOrder is sent as 0.
                customerData.currentOrder?.let {
                    orderId = it.orderId ?: 0
                    engagementId = it.engagementId ?: 0
                    deliveryId = it.deliveryId ?: 0
                    engagementStatus = it.engagementStatus
                }
            }

            // The last argument is the wall-clock time in epoch milliseconds at the moment of
            // sending.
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

    fun setCustomerInfo(data: CustomerInformation) {
        // Stores the result of copy() instead of the caller's instance, then publishes that stored
        // object.
        this.customerData = data.copy()
        _customerInfo.postValue(this.customerData)
    }

    fun verifyDistanceToCustomerLocation(
        cusLocation: CustomerLocation,
        lastLocation: LatLng
    ): Boolean {
        // Inside run, the coordinates come from cusLocation, and the qualified this reaches the
        // ViewModel's threshold. Unlike verifyDistanceToDropOff, a threshold of 0 or less is not
        // treated as disabled. For example, a threshold of 200 with a distance of 150 returns
        // true.
        return cusLocation.run {
            val currentLatLng = LatLng(customerCurrentLatitude, customerCurrentLongitude)
            lastLocation.distanceTo(currentLatLng) <= this@TripDeliverySingleDetailViewModel.requireCustomerInformation().distanceBlockCompleteTripPad
        }
    }

    fun verifyDistanceToDropOff(location: LatLng): Pair<Boolean, LatLng> {
        val customerInformation = requireCustomerInformation()
        val currentDropOffLocation = customerInformation.dropOffInProgress?.let { it ->
            LatLng(it.dropOffLatitude, it.dropOffLongitude)
        }
        // A missing drop-off, or one that isNotNullOrWrong rejects, falls back to (0.0, 0.0). That
        // fallback point is also what gets returned to the caller.
        val dropOffLatLng =
            if (currentDropOffLocation.isNotNullOrWrong()) {
                currentDropOffLocation!!
            } else {
                LatLng(0.0, 0.0)
            }
        val distanceBlockCompleteTripPad =
            requireCustomerInformation().distanceBlockCompleteTripPad

        val distance = location.distanceTo(dropOffLatLng)

        // A threshold of 0 or less disables the check, so the result is true whatever the
        // distance.
        if (distanceBlockCompleteTripPad <= 0.0) return Pair(true, dropOffLatLng)

        // With a threshold of 100, a distance of 80 gives (true, dropOff) and a distance of 120
        // gives (false, dropOff).
        return Pair(distance <= distanceBlockCompleteTripPad, dropOffLatLng)
    }

    fun checkRestrictNumber() {
        // These values are read on the calling thread before the coroutine starts, so the request
        // uses the record as it was at call time.
        val engagementId = customerData.engagementId
        val deliveryId = customerData.dropOffInProgress?.deliveryId ?: 0
        val bookingLatitude = customerData.bookingCurrentLatitude
        val bookingLongitude = customerData.bookingCurrentLongitude
        val distance = customerData.distance ?: 0.0

        viewModelScope.launch(AppDispatchers.IO) {
            _loadingLiveData.postValue(true)
            val customerLocation =
                getRestrictNumberUseCase.invoke(
                    deliveryId,
                    engagementId,
                    bookingLatitude,
                    bookingLongitude,
                    distance,
                )

            // A Result that is neither Success nor Error posts no result, but loading is still
            // cleared below.
            if (customerLocation is Result.Success) {
                _restrictNumberFailDeliveryLiveData.postValue(Once(customerLocation.data))
            } else if (customerLocation is Result.Error) {
                _restrictNumberFailDeliveryLiveData.postValue(null)
                internalTracker.trackInTripFlow(
                    customerData.engagementId.toString(),
                    error = customerLocation.throwable.message ?: "",
                    info = "TripDeliverySingleDetailViewModel.getRestrictNumberFailDelivery()",
                    level = TrackLevel.ERROR
                )
            }
            _loadingLiveData.postValue(false)
        }
    }

    /**
     * markDeliverySuccess is not used for the request. It is only passed through to the posted
     * Event.
     */
    fun fetchCustomerLocation(engagementId: Int, markDeliverySuccess: Boolean) {
        viewModelScope.launch(AppDispatchers.IO) {
            _loadingLiveData.postValue(true)
            val customerLocation = getCustomerInfoUserCase.invoke(engagementId)

            // On failure the observer still receives an Event, carrying a null location, so it can
            // react to the error.
            if (customerLocation is Result.Error) {
                _fetchCustomerLocation.postValue(Event(markDeliverySuccess to null))
                internalTracker.trackInTripFlow(
                    engagementId.toString(),
                    error = customerLocation.throwable.message ?: "",
                    info = "TripDeliverySingleDetailViewModel.fetchCustomerLocation()",
                    level = TrackLevel.ERROR
                )
            } else if (customerLocation is Result.Success) {
                _fetchCustomerLocation.postValue(Event(markDeliverySuccess to customerLocation.data))
            }
            _loadingLiveData.postValue(false)
        }
    }
}
