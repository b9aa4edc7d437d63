/*
 * Runs the end-of-ride screen for a delivery trip. The screen first stores the customer record,
 * then asks for the fare from the last coordinates, and finally confirms the end of the ride with
 * its distances and amounts. Both network calls run on the IO dispatcher inside viewModelScope and
 * are wrapped in showLoading(true) and showLoading(false). Results reach the screen through
 * LiveData: the fare as an Event, errors as a message or an error dialog, and success as a Once.
 * customerInfo is shared state that the other methods read, so setCustomerInfo must be called
 * before any of them.
 */
package xyz.be.driver.ui.endride

import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import xyz.be.common.AppDispatchers
import xyz.be.common.base.BaseViewModel
import xyz.be.common.utils.Event
import xyz.be.domain.usecase.ConfirmEndRideDeliveryUseCase
import xyz.be.domain.usecase.GetTripFareDelivery4hUseCase
import xyz.be.domain.usecase.SendLogEndRideUseCase
import xyz.be.model.CustomerInformation
import xyz.be.model.Fare4hInformation
import xyz.be.repository.utils.asError
import xyz.be.utils.Once
import xyz.be.utils.Result

class Delivery4hEndRideV2ViewModel(
    private val confirmEndRideDeliveryUseCase: ConfirmEndRideDeliveryUseCase,
    private val sendLogEndRideUseCase: SendLogEndRideUseCase,
    private val getTripFareDelivery4hUseCase: GetTripFareDelivery4hUseCase,
) : BaseViewModel() {
    /**
     * lateinit, so reading it before setCustomerInfo throws UninitializedPropertyAccessException.
     */
    lateinit var customerInfo: CustomerInformation
        private set

    private val _updateCustomerInfoEvent = MutableLiveData<Once<CustomerInformation>>()
    val updateCustomerInfoEvent: LiveData<Once<CustomerInformation>> = _updateCustomerInfoEvent

    private val _endRideSuccessEvent = MutableLiveData<Once<Unit>>()
    val endRideSuccessEvent: LiveData<Once<Unit>> = _endRideSuccessEvent

    private val fareEvent = MutableLiveData<Event<Fare4hInformation>>()
    val calculateFare: LiveData<Event<Fare4hInformation>> = fareEvent

    /**
     * Only failures of the fare call land here; failures of endDelivery go through showErrorDialog
     * instead.
     */
    private val _serviceError = MutableLiveData<String?>()
    val serviceError: LiveData<String?> = _serviceError

    fun setCustomerInfo(info: CustomerInformation) {
        this.customerInfo = info
    }

    // cập nhật lai customer info
    fun notifyUpdateCustomerInfo() {
        // postValue lets this be called from any thread; the value is whatever setCustomerInfo
        // stored last.
        _updateCustomerInfoEvent.postValue(Once(customerInfo))
    }

    // gọi api tính giá fare
    fun calculateFare(lastLatitude: Double, lastLongitude: Double) {
        viewModelScope.launch(AppDispatchers.IO) {
            showLoading(true)
            // The fare always uses customerInfo.engagementId, even when endDelivery would pick the
            // current order's id.
            val fare = getTripFareDelivery4hUseCase(lastLatitude, lastLongitude, customerInfo.engagementId)

            when (fare) {
                is Result.Error -> {
                    _serviceError.postValue(fare.throwable.asError().message)
                }
                is Result.Success -> {
                    fareEvent.postValue(Event(fare.data))
                }
            }
            showLoading(false)
        }
    }

    // gọi api kết thúc cuốc xe
    fun endDelivery(
        startLatitude: Double,
        startLongitude: Double,
        lastAccurateLatitude: String,
        lastAccurateLongitude: String,
        location: Location,
        tollDistance: Double,
        padDistance: Double,
        waitingDistance: Double,
        parkingDistance: Double,
        extraAmount: Double,
        discountAmount: Double,
        tipAmount: Double,
        additionalAmount: Double,
        isPaymentDigital: Int
    ) {
        viewModelScope.launch(AppDispatchers.IO) {
            showLoading(true)
            val engagementId: Int
            val userId: Int
            val order = customerInfo.currentOrder

            // The order's ids are used only when endRideRequired is exactly true, so a null flag
            // falls back to the customer ids. For example, with endRideRequired true and a null
            // order engagementId, 0 is sent.
            if (order != null && order.endRideRequired == true) {
                engagementId = order.engagementId ?: 0
                userId = order.userId ?: 0
            } else {
                engagementId = customerInfo.engagementId
                userId = customerInfo.userId
            }

            // Arguments are positional. Note that the amounts go in the order additional,
            // discount, tip, extra, which differs from the parameter order of endDelivery. The
            // current location is sent as strings next to the last accurate coordinates.
            val rs = confirmEndRideDeliveryUseCase(
                1,
                userId,
                startLatitude,
                startLongitude,
                engagementId,
                -1,
                0,
                lastAccurateLatitude,
                lastAccurateLongitude,
                location.latitude.toString(),
                location.longitude.toString(),
                customerInfo.referenceId,
                tollDistance,
                padDistance,
                waitingDistance,
                parkingDistance,
                additionalAmount,
                discountAmount,
                tipAmount,
                extraAmount,
                isPaymentDigital
            )

            // log
            sendLogEndRideUseCase(
                location.latitude,
                location.longitude,
                engagementId = engagementId
            )
            // The log call above runs before this check, so it is sent with the same engagementId
            // whether the confirmation succeeded or failed.
            when (rs) {
                is Result.Error -> {
                    showErrorDialog(rs.throwable)
                }
                is Result.Success -> {
                    _endRideSuccessEvent.postValue(Once(Unit))
                }
            }
            // Loading is cleared after either branch.
            showLoading(false)
        }
    }
}
