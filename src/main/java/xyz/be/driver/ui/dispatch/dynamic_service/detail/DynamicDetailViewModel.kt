/*
 * Holds trip and customer state for a detail screen, exposes it as LiveData, and launches action
 * objects on the IO dispatcher. setTripData and setCustomerInfo must run first: they fill lateinit
 * snapshots that getRestrictNumberFailDelivery and the distance checks read directly, while the
 * paired LiveData carry the same values to observers. Each launched action receives this view
 * model along with its arguments. The two verify methods are synchronous distance checks against
 * thresholds held in the customer data.
 */
package xyz.be.driver.ui.dispatch.dynamic_service.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.launch
import unnamed.FetchCustomerLocationAction
import unnamed.FetchPaymentInfoAction
import unnamed.LogStuckEndTripAction
import unnamed.RestrictNumberFailDeliveryAction
import xyz.be.common.base.BaseViewModel
import xyz.be.common.concurrency.AppDispatchers
import xyz.be.common.utils.Event
import xyz.be.common.utils.markChatAsRead
import xyz.be.core.user.UserInfo
import xyz.be.domain.usecase.GetCustomerLocationUseCase
import xyz.be.domain.usecase.GetRestrictNumberUseCase
import xyz.be.domain.usecase.SendLogStuckEndRideUseCase
import xyz.be.driver.ui.map.utils.distanceTo
import xyz.be.driver.ui.map.utils.isNotNullOrWrong
import xyz.be.model.CustomerInformation
import xyz.be.model.CustomerLocation
import xyz.be.model.DriverActionStatus
import xyz.be.model.FareDetailInfo
import xyz.be.model.dynamic_service.SubTripDetail
import xyz.be.repository.AutosRepository
import xyz.be.share.CommonSharedPref
import xyz.be.utils.Once

class DynamicDetailViewModel(
    private val userInfo: UserInfo,
    private val commonSharedPref: CommonSharedPref,
    private val autosRepository: AutosRepository,
    private val getRestrictNumberUseCase: GetRestrictNumberUseCase,
    private val getCustomerInfoUserCase: GetCustomerLocationUseCase,
    private val sendLogStuckEndRideUseCase: SendLogStuckEndRideUseCase,
) :
    BaseViewModel() {
    /**
     * Backing LiveData for customerInfo, posted by setCustomerInfo.
     */
    private val _customerInfo = MutableLiveData<CustomerInformation>()
    private val newMessageStatus = MutableLiveData<Boolean>()
    private val tripDetail = MutableLiveData<SubTripDetail>()
    private val errorMessageEvent = MutableLiveData<Once<String>>()
    private val loading = MutableLiveData<Boolean>()
    /**
     * Reset to null by every setTripData call, so a fare from a previous trip is cleared for
     * observers.
     */
    private val fareInfo = MutableLiveData<FareDetailInfo?>()
    private val _restrictNumberFailDelivery = MutableLiveData<Once<DriverActionStatus>>()
    private val fetchCustomerLocation = MutableLiveData<Event<Pair<Boolean, CustomerLocation>>>()

    /**
     * Snapshot read synchronously by getTripData and getRestrictNumberFailDelivery; reading it
     * before setTripData throws UninitializedPropertyAccessException.
     */
    private lateinit var tripData: SubTripDetail

    /**
     * Read by getCustomerInfo, getRestrictNumberFailDelivery and both verify methods; each throws
     * UninitializedPropertyAccessException if setCustomerInfo has not run.
     */
    private lateinit var customerData: CustomerInformation

    fun getTripData() = tripData

    fun getFareInfo(): LiveData<FareDetailInfo?> = fareInfo

    fun getNewMessageStatus(): LiveData<Boolean> = newMessageStatus

    /**
     * Assigns the field synchronously but posts the LiveData, so getCustomerInfo sees the new
     * value before observers do.
     */
    fun setCustomerInfo(info: CustomerInformation) {
        customerData = info
        _customerInfo.postValue(info)
    }

    val customerInfo: LiveData<CustomerInformation> = _customerInfo

    // Returns the current customer data; its updates are observed through [customerInfo].
    fun getCustomerInfo(): CustomerInformation = customerData

    /**
     * Keeps a copy for direct reads while observers get the passed instance; postValue delivers on
     * the main thread later, and only the last of several quick posts reaches observers.
     */
    fun setTripData(tripDetail: SubTripDetail) {
        tripData = tripDetail.copy()
        this.tripDetail.postValue(tripDetail)
        fareInfo.postValue(null)
    }

    /**
     * Marks the engagement's chat read in shared preferences, then posts false so the new-message
     * flag clears.
     */
    fun clearChatCount(engagementId: String) {
        markChatAsRead(commonSharedPref, engagementId)
        updateChatCount(false)
    }

    fun getTripDetail(): LiveData<SubTripDetail> = tripDetail

    fun updateChatCount(value: Boolean) {
        newMessageStatus.postValue(value)
    }

    fun isLoading(): LiveData<Boolean> = loading

    fun getErrorMessageEvent(): LiveData<Once<String>> = errorMessageEvent

    fun getRestrictNumberFailDelivery() {
        // toInt throws NumberFormatException if engagementId is not a plain integer.
        val customerId = tripData.engagementId.toInt()
        // Without a current point or its details, the request falls back to delivery id 0 and
        // coordinates 0.0, 0.0.
        val deliveryId = customerData.currentPoint?.serviceDetail?.deliveryId ?: 0
        val latitude = customerData.currentPoint?.locationDetail?.latitude ?: 0.0
        val longitude = customerData.currentPoint?.locationDetail?.longitude ?: 0.0
        // The action runs on AppDispatchers.IO inside viewModelScope, so it is cancelled when the
        // view model is cleared.
        viewModelScope.launch(
            block = RestrictNumberFailDeliveryAction(
                this,
                deliveryId,
                customerId,
                latitude,
                longitude,
                null,
            ),
            context = AppDispatchers.IO,
        )
    }

    val restrictNumberFailDelivery: LiveData<Once<DriverActionStatus>>
        get() = _restrictNumberFailDelivery

    fun fetchCustomerLocation(engagementId: Int, markDeliverySuccess: Boolean) {
        viewModelScope.launch(
            block = FetchCustomerLocationAction(
                this,
                engagementId,
                markDeliverySuccess,
                null,
            ),
            context = AppDispatchers.IO,
        )
    }

    fun fetchPaymentInfo() {
        viewModelScope.launch(
            block = FetchPaymentInfoAction(
                this,
                null,
            ),
            context = AppDispatchers.IO,
        )
    }

    fun getFetchCustomerLocation(): LiveData<Event<Pair<Boolean, CustomerLocation>>> =
        fetchCustomerLocation

    /**
     * The action takes the drop-off location before the driver location, the reverse of this
     * method's parameter order.
     */
    fun logStuckEndTrip(driverLocation: LatLng, dropOffLocation: LatLng) {
        viewModelScope.launch(
            block = LogStuckEndTripAction(
                this,
                dropOffLocation,
                driverLocation,
                null,
            ),
            context = AppDispatchers.IO,
        )
    }

    /**
     * True when lastLocation lies within distanceBlockCompleteTripPad of the customer's current
     * position; e.g. a distance of 40 with a pad of 50 passes, and 60 fails.
     */
    fun verifyDistanceToCustomerLocation(
        cusLocation: CustomerLocation,
        lastLocation: LatLng,
    ): Boolean {

        val distanceCurrentToCustomer = lastLocation.distanceTo(
            LatLng(
                cusLocation.customerCurrentLatitude,
                cusLocation.customerCurrentLongitude,
            ),
        )

        // This threshold comes from customerData itself, unlike verifyDistanceToDropOff, which
        // uses the current point's service detail.
        val distanceBlockCompleteTripPad =
            customerData.distanceBlockCompleteTripPad
        return distanceCurrentToCustomer <= distanceBlockCompleteTripPad
    }

    fun verifyDistanceToDropOff(location: LatLng): Pair<Boolean, LatLng> {
        // Throws NullPointerException when the customer data has no current point.
        val currentPoint = customerData.currentPoint!!
        val dropOffLatLngServer = currentPoint.locationDetail?.let { LatLng(it.latitude, it.longitude) }
        // A missing or rejected drop-off falls back to LatLng(0.0, 0.0), which is also returned so
        // callers see the point that was measured against.
        val lastDropOffLatLng =
            (if (dropOffLatLngServer.isNotNullOrWrong()) dropOffLatLngServer else null) ?: LatLng(0.0, 0.0)
        val lastDropOffDistance = currentPoint.serviceDetail?.distanceBlockCompleteTripPad ?: 0.0
        val lastDistance = location.distanceTo(lastDropOffLatLng)
        // A missing or non-positive threshold disables the check: the result is true whatever the
        // distance.
        if (lastDropOffDistance <= 0.0) return Pair(true, lastDropOffLatLng)
        // Otherwise the threshold decides; e.g. a threshold of 100 and a distance of 120 give
        // Pair(false, lastDropOffLatLng).
        return Pair(lastDistance <= lastDropOffDistance, lastDropOffLatLng)
    }
}
