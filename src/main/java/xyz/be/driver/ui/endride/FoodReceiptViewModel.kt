/*
 * Runs the food-order receipt screen at ride end. Each public action launches a coroutine on the
 * IO dispatcher and calls one use case with the engagement taken from customerData. It reports the
 * outcome by posting to private LiveData that the screen reads through read-only getters.
 * customerData is lateinit, so it must be assigned before any action or notifyCustomerDataUpdate
 * runs. Every network action posts loading true before its call and false after it, using
 * postValue because the work runs off the main thread. A QR payment flow can end in a QR code to
 * show, a recalculated fare, a switch to cash or a paid-success notice.
 */
package xyz.be.driver.ui.endride

import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import org.json.JSONObject
import xyz.be.common.AppDispatchers
import xyz.be.common.exception.BeApiErrorException
import xyz.be.common.utils.Event
import xyz.be.domain.usecase.ConfirmEndRideFoodUseCase
import xyz.be.domain.usecase.ConfirmPaymentQRCodeToCashUseCase
import xyz.be.domain.usecase.GetVNPayQRUseCase
import xyz.be.domain.usecase.SendLogEndRideUseCase
import xyz.be.domain.usecase.SwitchPaymentQRCodeToCashUseCase
import xyz.be.driver.util.getExceptionMessage
import xyz.be.model.CustomerInformation
import xyz.be.model.FareInformation
import xyz.be.model.QRCodeInformation
import xyz.be.repository.utils.ApiResponseFlags
import xyz.be.repository.utils.asError
import xyz.be.utils.Once
import xyz.be.utils.Result

class FoodReceiptViewModel(
    private val getVNPayQRUseCase: GetVNPayQRUseCase,
    private val switchPaymentQRCodeToCashUseCase: SwitchPaymentQRCodeToCashUseCase,
    private val confirmPaymentQRCodeToCashUseCase: ConfirmPaymentQRCodeToCashUseCase,
    private val confirmEndRideFoodUseCase: ConfirmEndRideFoodUseCase,
    private val sendLogEndRideUseCase: SendLogEndRideUseCase,
) : ViewModel() {

    /**
     * Every method here reads this, and reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var customerData: CustomerInformation

    private val _updateCustomerInfoEvent = MutableLiveData<Once<CustomerInformation>>()
    private val _endRideSuccessEvent = MutableLiveData<Once<Unit>>()
    /**
     * Holds the server message and the toll_charge value when the server reports the QR payment as
     * already paid.
     */
    private val _paidSuccess = MutableLiveData<Event<Pair<String, Double>>>()
    private val _calculateFare = MutableLiveData<Event<FareInformation>>()
    private val _switchToCashEvent = MutableLiveData<Once<Unit>>()
    private val _qrCodeInfo = MutableLiveData<Event<QRCodeInformation>>()
    private val _errorMessageEvent = MutableLiveData<Once<String>>()
    private val _loading = MutableLiveData<Boolean>()

    fun confirmPaymentQRCodeToCash(location: Location, amount: Double) {
        viewModelScope.launch(AppDispatchers.IO) {
            _loading.postValue(true)
            // The zero arguments are sent as fixed values beside the location strings and the
            // amount. On success only the switch-to-cash event is posted, and the returned data is
            // not used.
            when (val result = confirmPaymentQRCodeToCashUseCase.invoke(
                0.0, 0.0, location.latitude.toString(), location.longitude.toString(),
                customerData.engagementId, 0.0, 0.0, 0.0, 0.0, amount
            )
            ) {
                is Result.Error -> _errorMessageEvent.postValue(Once(result.throwable.getExceptionMessage()))
                is Result.Success -> _switchToCashEvent.postValue(Once(Unit))
            }
            _loading.postValue(false)
        }
    }

    /**
     * Sends fares, tolls, discounts, bonus and cash collected together with the customer's user,
     * engagement and reference ids. The current location goes in twice, as two latitude and
     * longitude string pairs.
     */
    fun endDelivery(
        bike_fare: Double,
        total_fare: Double,
        location: Location,
        bike_toll: Double,
        car_toll: Double,
        additional_toll: Double,
        shipping_toll: Double,
        platform_discount: Double,
        merchant_discount: Double,
        bonus_earning: Double,
        cash_collected: Double,
        item_count: Int,
    ) {
        viewModelScope.launch(AppDispatchers.IO) {
            _loading.postValue(true)
            val result = confirmEndRideFoodUseCase.invoke(
                1,
                customerData.userId,
                bike_fare,
                total_fare,
                customerData.engagementId,
                -1,
                0,
                location.latitude.toString(),
                location.longitude.toString(),
                location.latitude.toString(),
                location.longitude.toString(),
                customerData.referenceId,
                bike_toll,
                car_toll,
                additional_toll,
                shipping_toll,
                platform_discount,
                merchant_discount,
                bonus_earning,
                cash_collected,
                item_count
            )

            // The end-ride log is sent after the confirm call whether that call failed or not, and
            // its own result is ignored. Only the confirm result decides which event is posted.
            sendLogEndRideUseCase.invoke(location.latitude, location.longitude, customerData.engagementId)
            when (result) {
                is Result.Error -> _errorMessageEvent.postValue(Once(result.throwable.getExceptionMessage()))
                is Result.Success -> _endRideSuccessEvent.postValue(Once(Unit))
            }
            _loading.postValue(false)
        }
    }

    fun switchQRCodeToCash(location: Location, amount: Double) {
        viewModelScope.launch(AppDispatchers.IO) {
            _loading.postValue(true)
            val response = switchPaymentQRCodeToCashUseCase.invoke(
                0.0, 0.0, location.latitude.toString(), location.longitude.toString(), customerData.engagementId,
                0.0, 0.0, 0.0, 0.0, amount
            )
            when (response) {
                is Result.Error -> {
                    // Errors that are not BeApiErrorException post their exception message.
                    val e = response.throwable as? BeApiErrorException
                    if (e != null) {
                        // toll_charge falls back to 0.0 when the raw body lacks it or it is not
                        // numeric.
                        val rawResponse = JSONObject(e.rawJson)
                        val tollCharge = rawResponse.optDouble("toll_charge", 0.0)
                        val error = e.asError()
                        // A QR_PAID_SUCCESS flag means the customer has already paid by QR, so it
                        // goes out as paidSuccess with the toll charge instead of as an error. Any
                        // other API error posts its message, or an empty string when asError
                        // returns null.
                        if (error != null && error.flag == ApiResponseFlags.QR_PAID_SUCCESS.flag) {
                            _paidSuccess.postValue(Event(Pair(error.message, tollCharge)))
                        } else {
                            _errorMessageEvent.postValue(Once(error?.message ?: ""))
                        }
                    } else {
                        _errorMessageEvent.postValue(Once(response.throwable.getExceptionMessage()))
                    }
                }

                is Result.Success -> {
                    // On success the recalculated fare from the switch is handed to the screen.
                    _calculateFare.postValue(Event(response.data))
                }
            }
            _loading.postValue(false)
        }
    }

    fun getVNPayQRCode(amount: Double) {
        viewModelScope.launch(AppDispatchers.IO) {
            _loading.postValue(true)
            val response = getVNPayQRUseCase.invoke(
                customerData.engagementId,
                amount,
                customerData.restaurantData?.orderId
            )
            when (response) {
                is Result.Error -> {
                    // Errors are handled as in switchQRCodeToCash: a paid-QR flag becomes
                    // paidSuccess, and other API errors post their message.
                    val e = response.throwable as? BeApiErrorException
                    if (e != null) {
                        val rawResponse = JSONObject(e.rawJson)
                        val tollCharge = rawResponse.optDouble("toll_charge", 0.0)
                        val error = e.asError()
                        if (error != null && error.flag == ApiResponseFlags.QR_PAID_SUCCESS.flag) {
                            _paidSuccess.postValue(Event(Pair(error.message, tollCharge)))
                        } else {
                            _errorMessageEvent.postValue(Once(error?.message ?: ""))
                        }
                    } else {
                        _errorMessageEvent.postValue(Once(response.throwable.getExceptionMessage()))
                    }
                }

                is Result.Success -> {
                    // A QR code is shown only when it has content and a positive interval. For
                    // example, an interval of 0 or an empty qrCode posts a fixed error message
                    // instead of the code.
                    if (response.data.qrCode.isEmpty() || response.data.interval <= 0) {
                        _errorMessageEvent.postValue(Once("Đã có lỗi xảy ra, vui lòng thử lại"))
                    } else {
                        _qrCodeInfo.postValue(Event(response.data))
                    }
                }
            }
            _loading.postValue(false)
        }
    }

    /**
     * Publishes the current customerData again for observers, and throws if it was never assigned.
     */
    fun notifyCustomerDataUpdate() {
        _updateCustomerInfoEvent.postValue(Once(customerData))
    }

    /**
     * These getters expose the private LiveData as read-only, so only this ViewModel can post
     * values.
     */
    val calculateFare: LiveData<Event<FareInformation>>
        get() = _calculateFare

    val updateCustomerInfoEvent: LiveData<Once<CustomerInformation>>
        get() = _updateCustomerInfoEvent

    val endRideSuccessEvent: LiveData<Once<Unit>>
        get() = _endRideSuccessEvent

    val errorMessageEvent: LiveData<Once<String>>
        get() = _errorMessageEvent

    val paidSuccess: LiveData<Event<Pair<String, Double>>>
        get() = _paidSuccess

    val qrCodeInfo: LiveData<Event<QRCodeInformation>>
        get() = _qrCodeInfo

    val switchToCashEvent: LiveData<Once<Unit>>
        get() = _switchToCashEvent

    val isLoading: LiveData<Boolean> get() = _loading
}
