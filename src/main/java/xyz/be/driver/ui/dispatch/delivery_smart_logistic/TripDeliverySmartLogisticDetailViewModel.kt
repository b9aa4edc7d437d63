/*
 * Holds the state for a delivery trip detail screen: the current customer record, an unread chat
 * count, and one-shot results of the customer-location and restrict-number lookups, all exposed as
 * LiveData. setCustomerInfo must run first, because the lateinit customerData is read by the
 * logging, distance and restrict-number methods and throws if it is unset. Lookups run in
 * viewModelScope on the IO dispatcher, post their results with postValue, and report failures to
 * the internal tracker. The distance checks compare a driver position with the customer's live
 * location or the drop-off point, using the order's limit.
 */
package xyz.be.driver.ui.dispatch.delivery_smart_logistic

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
import xyz.be.model.CustomerInformation
import xyz.be.model.CustomerLocation
import xyz.be.model.DriverActionStatus
import xyz.be.share.CommonSharedPref
import xyz.be.utils.Once
import xyz.be.utils.Result

class TripDeliverySmartLogisticDetailViewModel(
    private val userInfo: UserInfo,
    private val getCustomerLocationUseCase: GetCustomerLocationUseCase,
    private val getRestrictNumberUseCase: GetRestrictNumberUseCase,
    private val sendLogStuckEndRideUseCase: SendLogStuckEndRideUseCase,
    private val commonSharedPref: CommonSharedPref,
    private val internalTracker: InternalTracker
) : ViewModel() {

    /**
     * Assigned only in setCustomerInfo; any earlier read throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var customerData: CustomerInformation
    private val customerInfoData = MutableLiveData<CustomerInformation>()
    /**
     * The Boolean is the caller's markDeliverySuccess flag, passed back unchanged. The location is
     * null when the fetch failed, so the observer still learns which action to continue.
     */
    private val fetchCustomerLocationEvent = MutableLiveData<Event<Pair<Boolean, CustomerLocation?>>>()

    /**
     * On success this holds a Once wrapping the status. On failure the value itself is null, so
     * observers must handle both.
     */
    private val restrictNumberFailDeliveryEvent = MutableLiveData<Once<DriverActionStatus?>>()

    private val errorMessageEvent = MutableLiveData<Once<String>>()

    val customerInfo: LiveData<CustomerInformation> = customerInfoData
    val fetchCustomerLocation: LiveData<Event<Pair<Boolean, CustomerLocation?>>> = fetchCustomerLocationEvent
    val restrictNumberFailDelivery: LiveData<Once<DriverActionStatus?>> = restrictNumberFailDeliveryEvent

    private val loading = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean> = loading

    private val countMessageStatus = MutableLiveData<Int>()

    fun getCountMessageStatus(): LiveData<Int> = countMessageStatus

    /**
     * Copies the persisted count into LiveData; postValue lets this run from any thread.
     */
    fun updateChatCount() {
        val countChat = commonSharedPref.countMessageStatus
        countMessageStatus.postValue(countChat)
    }

    fun clearChatCount() {
        // Clears the stored count as well as the observed one, so a later updateChatCount reads 0.
        commonSharedPref.countMessageStatus = 0
        countMessageStatus.postValue(0)
    }

    fun logStuckEndTrip(
        driverLocation: LatLng,
        dropOffLocation: LatLng
    ) {
        // Nothing is sent when currentOrder is null. Missing order, engagement and delivery ids
        // are sent as 0, and the timestamp is taken when the coroutine runs.
        viewModelScope.launch(AppDispatchers.IO) {
            customerData.currentOrder?.let { currentOrder ->
                val orderId = currentOrder.orderId ?: 0
                val engagementId = currentOrder.engagementId ?: 0
                val driverId = userInfo.driverId
                val deliveryId = currentOrder.deliveryId ?: 0
                val status = currentOrder.engagementStatus
                val dropOffLatitude = dropOffLocation.latitude
                val dropOffLongitude = dropOffLocation.longitude
                val driverLatitude = driverLocation.latitude
                val driverLongitude = driverLocation.longitude
                val timestamp = System.currentTimeMillis()

                sendLogStuckEndRideUseCase(
                    orderId,
                    driverId,
                    engagementId,
                    deliveryId,
                    status,
                    dropOffLatitude,
                    dropOffLongitude,
                    driverLatitude,
                    driverLongitude,
                    timestamp
                )
            }
        }
    }

    fun setCustomerInfo(info: CustomerInformation) {
        customerData = info
        customerInfoData.postValue(info)
    }

    fun getCustomerInfo() = customerData

    fun verifyDistanceToCustomerLocation(cusLocation: CustomerLocation, lastLocation: LatLng): Boolean {
        val customerCurrentLocation = LatLng(cusLocation.customerCurrentLatitude, cusLocation.customerCurrentLongitude)
        // The limit falls back to 1000.0 only when there is no current order. With that limit, a
        // distance of 800 returns true and 1200 returns false. Unlike verifyDistanceToDropOff, a
        // non-positive limit does not turn this check off.
        val maxDistance = customerData.currentOrder?.distanceBlockCompleteTripPad ?: 1000.0
        val distanceCurrent = lastLocation.distanceTo(customerCurrentLocation)
        return distanceCurrent <= maxDistance
    }

    fun verifyDistanceToDropOff(location: LatLng): Pair<Boolean, LatLng> {
        // With no current order, the target is (0, 0) with a limit of 1000. The returned LatLng
        // tells the caller which point was checked.
        val (dropOffLatLng, maxDistance) =
            customerData.currentOrder?.let {
                Pair(LatLng(it.dropOffLatitude, it.dropOffLongitude), it.distanceBlockCompleteTripPad)
            } ?: Pair(LatLng(0.0, 0.0), 1000.0)

        val distanceToDropoff = location.distanceTo(dropOffLatLng)

        // A non-positive limit turns the distance check off
        if (maxDistance <= 0.0) return Pair(true, dropOffLatLng)
        // A distance of 300 against a limit of 500 gives (true, dropOff); 600 gives (false,
        // dropOff).
        return Pair(distanceToDropoff <= maxDistance, dropOffLatLng)
    }

    fun getErrorMessageEvent(): LiveData<Once<String>> = errorMessageEvent

    fun getRestrictNumberFailDelivery() {
        // These values are read on the calling thread before the launch. Missing ids are sent as
        // -1, and missing coordinates or distance as 0.0.
        val currentOrder = customerData.currentOrder
        val engagementId = currentOrder?.engagementId ?: -1
        val deliveryId = currentOrder?.deliveryId ?: -1
        val bookingLatitude = currentOrder?.bookingCurrentLatitude ?: 0.0
        val bookingLongitude = currentOrder?.bookingCurrentLongitude ?: 0.0
        val distance = customerData.distance ?: 0.0

        viewModelScope.launch(AppDispatchers.IO) {
            when (
                val result = getRestrictNumberUseCase(
                    deliveryId = deliveryId,
                    engagementId = engagementId,
                    latitude = bookingLatitude,
                    longitude = bookingLongitude,
                    distance = distance
                )
            ) {
                is Result.Success -> restrictNumberFailDeliveryEvent.postValue(Once(result.data))
                is Result.Error -> {
                    // Posts a bare null rather than a Once, so every observer sees the failure,
                    // not just the first consumer.
                    restrictNumberFailDeliveryEvent.postValue(null)
                    internalTracker.trackInTripFlow(
                        engagementId.toString(),
                        error = result.throwable.message.orEmpty(),
                        info = "TripDeliverySmartLogisticDetailViewModel.getRestrictNumberFailDelivery()",
                        level = TrackLevel.ERROR
                    )
                }
            }
        }
    }

    fun fetchCustomerLocation(engagementId: Int, markDeliverySuccess: Boolean) {
        viewModelScope.launch(AppDispatchers.IO) {
            // engagementId is passed straight to the use case and also becomes the tracker key on
            // failure.
            when (val result = getCustomerLocationUseCase(engagementId = engagementId)) {
                is Result.Error -> {
                    // The failure still posts an Event, so a screen waiting on markDeliverySuccess
                    // is not left without an answer.
                    fetchCustomerLocationEvent.postValue(Event(Pair(markDeliverySuccess, null)))
                    internalTracker.trackInTripFlow(
                        engagementId.toString(),
                        error = result.throwable.message.orEmpty(),
                        info = "TripDeliverySmartLogisticDetailViewModel.verifyDistanceToCustomerLocation()",
                        level = TrackLevel.ERROR
                    )
                }
                is Result.Success -> fetchCustomerLocationEvent.postValue(
                    Event(Pair(markDeliverySuccess, result.data))
                )
            }
        }
    }
}
