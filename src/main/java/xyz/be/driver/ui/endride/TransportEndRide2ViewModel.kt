/*
 * Backs the end-of-ride screen for a transport trip: it holds the current trip's customer and fare
 * data, runs each server call through a use case on the IO dispatcher, and reports results as
 * LiveData. Every call reads customerInfo, so setCustomerInfo must run before anything else. Each
 * network method posts loading true, handles a Result.Error or Result.Success, then posts loading
 * false. Fare, QR and cash-switch calls update fareInfo or post a dedicated event, and all plain
 * failures go to errorMessageEvent. QR failures flagged as already paid go to paidSuccess instead.
 */
package xyz.be.driver.ui.endride

import android.location.Location
import android.text.Editable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import org.json.JSONObject
import xyz.be.common.AppDispatchers
import xyz.be.common.exception.BeApiErrorException
import xyz.be.common.extension.toDecimalFormattedString
import xyz.be.common.extension.trimCommaOfString
import xyz.be.common.utils.Event
import xyz.be.core.TripStatusSynchronizer
import xyz.be.domain.usecase.ConfirmEndRideTransportUseCase
import xyz.be.domain.usecase.ConfirmPaymentQRCodeToCashUseCase
import xyz.be.domain.usecase.GetTripFareTransportUseCase
import xyz.be.domain.usecase.GetVNPayQRUseCase
import xyz.be.domain.usecase.SendLogEndRideUseCase
import xyz.be.domain.usecase.SwitchPaymentQRCodeToCashUseCase
import xyz.be.driver.util.getExceptionMessage
import xyz.be.model.BaseData
import xyz.be.model.CustomerInformation
import xyz.be.model.Errors
import xyz.be.model.FareInformation
import xyz.be.model.QRCodeInformation
import xyz.be.repository.utils.ApiResponseFlags
import xyz.be.repository.utils.asError
import xyz.be.utils.Once
import xyz.be.utils.Result

class TransportEndRide2ViewModel(
    private val getVNPayQRUseCase: GetVNPayQRUseCase,
    private val getTripFareTransportUseCase: GetTripFareTransportUseCase,
    private val sendLogEndRideUseCase: SendLogEndRideUseCase,
    private val confirmPaymentQRCodeToCashUseCase: ConfirmPaymentQRCodeToCashUseCase,
    private val switchPaymentQRCodeToCashUseCase: SwitchPaymentQRCodeToCashUseCase,
    private val confirmEndRideTransportUseCase: ConfirmEndRideTransportUseCase,
    private val tripStatusSynchronizer: TripStatusSynchronizer
) : ViewModel() {
    /**
     * Set only through setCustomerInfo; reading it first, directly or through fareInfo's getter,
     * throws UninitializedPropertyAccessException because it is lateinit.
     */
    lateinit var customerInfo: CustomerInformation
        private set
    /**
     * Until calculateFare or confirmPaymentQRCodeToCash stores a server fare, reads fall back to
     * the fare inside customerInfo, so the getter never looks at a stale null.
     */
    var fareInfo: FareInformation? = null
        private set
        get() = field ?: customerInfo.fareInformation

    private val _updateCustomerInfoEvent = MutableLiveData<Once<CustomerInformation>>()
    val updateCustomerInfoEvent: LiveData<Once<CustomerInformation>> get() = _updateCustomerInfoEvent

    private val endRideEvent = MutableLiveData<Event<BaseData>>()
    val endRide: LiveData<Event<BaseData>> get() = endRideEvent

    private val sendLogEndRideEvent = MutableLiveData<Event<BaseData>>()
    val sendLogEndRide: LiveData<Event<BaseData>> get() = sendLogEndRideEvent

    private val _tollFeeValue = MutableLiveData<String>()
    val tollFeeValue: LiveData<String> get() = _tollFeeValue

    private val paidSuccessEvent = MutableLiveData<Event<Pair<String, Double>>>()
    val paidSuccess: LiveData<Event<Pair<String, Double>>> get() = paidSuccessEvent

    private val _calculateFareQrToCashEvent = MutableLiveData<Once<FareInformation>>()
    val calculateFareQrToCashEvent: LiveData<Once<FareInformation>> get() = _calculateFareQrToCashEvent

    private val confirmSwitchToCashEvent = MutableLiveData<Once<Unit>>()
    val confirmSwitchToCash: LiveData<Once<Unit>> get() = confirmSwitchToCashEvent

    private val qrCodeInfoEvent = MutableLiveData<Event<QRCodeInformation>>()
    val qrCodeInfo: LiveData<Event<QRCodeInformation>> get() = qrCodeInfoEvent

    private val _errorMessageEvent = MutableLiveData<Once<String>>()
    val errorMessageEvent: LiveData<Once<String>> get() = _errorMessageEvent

    /**
     * Set true at the start and false at the end of every coroutine below, on both success and
     * error.
     */
    private val loading = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean> get() = loading

    // An error carrying the QR_PAID_SUCCESS flag means the QR payment has already been made.
    private fun handlePaidByQRError(errors: Errors?, tollCharge: Double) {
        // When errors is null the safe call yields null, the flag test fails, and an empty message
        // is posted as an error.
        if (errors?.flag == ApiResponseFlags.QR_PAID_SUCCESS.flag) {
            paidSuccessEvent.postValue(
                Event(
                    Pair(
                        errors.message,
                        tollCharge

                    )
                )
            )
        } else {
            // A missing message becomes an empty string, so observers always receive a non-null
            // value.
            _errorMessageEvent.postValue(Once(errors?.message ?: ""))
        }
    }

    /**
     * Recomputes the fare from the current position for customerInfo's engagement; the remaining
     * numeric arguments are sent as 0.0.
     */
    fun calculateFare(location: Location) {
        viewModelScope.launch(AppDispatchers.IO) {
            loading.postValue(true)
            when (val result = getTripFareTransportUseCase.invoke(
                0.0,
                0.0,
                location.latitude.toString(),
                location.longitude.toString(),
                customerInfo.engagementId,
                0.0,
                0.0,
                0.0,
                0.0
            )) {
                is Result.Error -> {
                    // On failure fareInfo is left unchanged, so the getter keeps returning the
                    // previous fare or customerInfo's fare.
                    _errorMessageEvent.postValue(Once(result.throwable.getExceptionMessage()))
                }
                is Result.Success -> {
                    fareInfo = result.data
                }
            }
            // Runs after both outcomes, so the engagement status is synced even when the fare
            // request fails.
            tripStatusSynchronizer.syncEngagementStatus()
            loading.postValue(false)
        }
    }

    /**
     * Confirms the cash switch for the given amount and replaces fareInfo with the fare the server
     * returns.
     */
    fun confirmPaymentQRCodeToCash(
        location: Location,
        amount: Double,
    ) {
        viewModelScope.launch(AppDispatchers.IO) {
            loading.postValue(true)
            when (val result = confirmPaymentQRCodeToCashUseCase.invoke(
                0.0,
                0.0,
                location.latitude.toString(),
                location.longitude.toString(),
                customerInfo.engagementId,
                0.0,
                0.0,
                0.0,
                0.0,
                amount,
            )) {
                is Result.Error -> {
                    _errorMessageEvent.postValue(Once(result.throwable.getExceptionMessage()))
                }
                is Result.Success -> {
                    // Assigned before the event below is posted, so an observer reacting to
                    // confirmSwitchToCash reads the new fare.
                    fareInfo = result.data
                    confirmSwitchToCashEvent.postValue(Once(Unit))
                }
            }
            loading.postValue(false)
        }
    }

    /**
     * Sends the ride's final telemetry and fees along with customerInfo's userId, engagementId and
     * referenceId; coordinates are passed as strings taken from the given values and the Location.
     */
    fun endRide(
        lastSpeed: Double,
        lastTime: Double,
        lastAccurateLatitude: String,
        lastAccurateLongitude: String,
        location: Location, actualDistance: Double, actualSpeed: Double, totalKm: Double,
        tripDuration: Double, tollCharge: Double, extraFee: Double, otherFee: Double,
        expressWayFeeTxn: Double
    ) {
        viewModelScope.launch(AppDispatchers.IO) {
            loading.postValue(true)
            when (val result = confirmEndRideTransportUseCase(
                1,
                customerInfo.userId,
                lastSpeed,
                lastTime,
                customerInfo.engagementId,
                -1,
                0,
                lastAccurateLatitude,
                lastAccurateLongitude,
                location.latitude.toString(),
                location.longitude.toString(),
                customerInfo.referenceId,
                actualDistance,
                actualSpeed,
                totalKm,
                tripDuration,
                tollCharge,
                extraFee,
                otherFee,
                expressWayFeeTxn
            )) {
                is Result.Error -> {
                    _errorMessageEvent.postValue(Once(result.throwable.getExceptionMessage()))
                }
                is Result.Success -> {
                    // The server response is forwarded unchanged for the screen to act on.
                    endRideEvent.postValue(Event(result.data))
                }
            }
            loading.postValue(false)
        }
    }

    /**
     * Normalises toll-fee input into a display string on tollFeeValue; it changes no fare state
     * itself.
     */
    fun inputTollFeeTextChanged(query: Editable?) {
        // Null input and whitespace-only input both reduce to an empty string, which takes the
        // else branch.
        val inputTxt = query?.toString()?.trim() ?: ""
        if (inputTxt.isNotBlank()) {
            when {
                // A leading dot gets a zero prefix, e.g. ".5" posts "0.", which drops the digits
                // after the dot.
                inputTxt.startsWith(".") -> {
                    _tollFeeValue.postValue("0.")
                }
                // Any input starting with zero collapses to "0", e.g. "05" posts "0".
                inputTxt.startsWith("0") -> {
                    _tollFeeValue.postValue("0")
                }
                else ->
                    _tollFeeValue.postValue((inputTxt.trimCommaOfString()).toDecimalFormattedString())
            }
        } else {
            // Clearing the field posts an empty string rather than "0".
            _tollFeeValue.postValue("")
        }
    }

    /**
     * The stored value is the data-class copy, so reassigning its top-level properties elsewhere
     * does not change the passed-in object.
     */
    fun setCustomerInfo(info: CustomerInformation) {
        this.customerInfo = info.copy()
    }

    /**
     * Success posts the recalculated fare for the cash switch. Only BeApiErrorException failures
     * are inspected. Other error types post their exception message, and loading is still cleared.
     */
    fun switchQRCodeToCash(location: Location, amount: Double) {
        // The error branch reads toll_charge from the raw error body so that an already-paid
        // response can report the toll amount.
        viewModelScope.launch(AppDispatchers.IO) {
            loading.postValue(true)
            when (val result = switchPaymentQRCodeToCashUseCase.invoke(
                0.0,
                0.0,
                location.latitude.toString(),
                location.longitude.toString(),
                customerInfo.engagementId,
                0.0,
                0.0,
                0.0,
                0.0,
                amount,
            )) {
                is Result.Error -> {
                    (result.throwable as? BeApiErrorException)?.let { errorException ->
                        val responseJson = JSONObject(errorException.rawJson)
                        // optDouble returns 0.0 when toll_charge is absent or not numeric, so the
                        // paid event still carries a number.
                        val tollCharge = responseJson.optDouble("toll_charge", 0.0)
                        handlePaidByQRError(errorException.asError(), tollCharge)
                    } ?: _errorMessageEvent.postValue(Once(result.throwable.getExceptionMessage()))
                }
                is Result.Success -> {
                    // fareInfo is not updated here; the recalculated fare goes only to observers
                    // of calculateFareQrToCashEvent.
                    _calculateFareQrToCashEvent.postValue(Once(result.data))
                }
            }
            loading.postValue(false)
        }
    }

    /**
     * Requests a payment QR code for the amount on customerInfo's engagement; errors are handled
     * as in switchQRCodeToCash, including the already-paid case.
     */
    fun getVNPayQRCode(amount: Double) {
        viewModelScope.launch(AppDispatchers.IO) {
            loading.postValue(true)
            when (val result = getVNPayQRUseCase.invoke(
                customerInfo.engagementId,
                amount
            )) {
                is Result.Error -> {
                    (result.throwable as? BeApiErrorException)?.let { errorException ->
                        val responseJson = JSONObject(errorException.rawJson)
                        val tollCharge = responseJson.optDouble("toll_charge", 0.0)
                        handlePaidByQRError(errorException.asError(), tollCharge)
                    } ?: _errorMessageEvent.postValue(Once(result.throwable.getExceptionMessage()))
                }
                is Result.Success -> {
                    val qrCodeInformation = result.data
                    // A success is only shown if it has a non-empty code and a positive interval;
                    // e.g. interval 0 is reported as an error, not as a QR code.
                    if (qrCodeInformation.qrCode.isNotEmpty() && qrCodeInformation.interval > 0) {
                        qrCodeInfoEvent.postValue(Event(qrCodeInformation))
                    } else {
                        // Fixed text, not taken from the response, since a success with unusable
                        // data carries no server message.
                        _errorMessageEvent.postValue(Once("Đã có lỗi xảy ra, vui lòng thử lại"))
                    }
                }
            }
            loading.postValue(false)
        }
    }

    /**
     * Posts the stored copy, so observers see any fare or field changes made on that copy since
     * setCustomerInfo.
     */
    fun notifyUpdateCustomerInfo() {
        _updateCustomerInfoEvent.postValue(Once(customerInfo))
    }

    /**
     * Unlike the other calls, the coordinates go to the use case as Doubles, not strings, together
     * with the engagement id.
     */
    fun sendLogEndRide(latitude: Double, longitude: Double) {
        viewModelScope.launch(AppDispatchers.IO) {
            loading.postValue(true)
            when (val result = sendLogEndRideUseCase.invoke(
                latitude,
                longitude,
                customerInfo.engagementId,
            )) {
                is Result.Error -> {
                    _errorMessageEvent.postValue(Once(result.throwable.getExceptionMessage()))
                }
                is Result.Success -> {
                    // The response body is forwarded unchanged; fareInfo and customerInfo are left
                    // as they are.
                    sendLogEndRideEvent.postValue(Event(result.data))
                }
            }
            loading.postValue(false)
        }
    }
}
