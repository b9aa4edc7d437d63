/*
 * Drives the end-of-trip screen for a transport ride. It fetches the final fare, offers VNPay QR
 * or cash settlement, submits the ride end and an end-ride location log, and reports each outcome
 * through LiveData. Each network action follows one pattern: launch on the IO dispatcher, post
 * loading true, call one use case, and map Result.Success to its own LiveData. A Result.Error
 * posts a one-shot error plus an internal error track, or, for the two QR calls, possibly a
 * paid-success event instead. calculateFare stores the engagement id that the later calls send,
 * and customerInfo must be assigned before any method that reads it.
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
import xyz.be.core.data.ErrorData
import xyz.be.core.tracker.AppTracker
import xyz.be.core.tracker.InternalTracker
import xyz.be.core.tracker.TrackLevel
import xyz.be.domain.usecase.ConfirmEndRideTransportUseCase
import xyz.be.domain.usecase.ConfirmPaymentQRCodeToCashV2UseCase
import xyz.be.domain.usecase.GetNewTripFareUseCase
import xyz.be.domain.usecase.GetVNPayQRUseCase
import xyz.be.domain.usecase.SendLogEndRideUseCase
import xyz.be.domain.usecase.SwitchPaymentQRCodeToCashV2UseCase
import xyz.be.driver.app.trackInTripFlow
import xyz.be.driver.gatracker.selectDone
import xyz.be.driver.gatracker.selectToggle
import xyz.be.driver.gatracker.selectTripFareDetail
import xyz.be.driver.util.getExceptionMessage
import xyz.be.model.BaseData
import xyz.be.model.CustomerInformation
import xyz.be.model.Errors
import xyz.be.model.FareInformation
import xyz.be.model.FareSectionInfo
import xyz.be.model.PaymentMethod
import xyz.be.model.QRCodeInformation
import xyz.be.repository.utils.ApiResponseFlags
import xyz.be.repository.utils.asError
import xyz.be.utils.Once
import xyz.be.utils.Result

class EndRideTransportServiceViewModel(
    private val getVNPayQRUseCase: GetVNPayQRUseCase,
    private val getNewTripFareUseCase: GetNewTripFareUseCase,
    private val sendLogEndRideUseCase: SendLogEndRideUseCase,
    private val confirmEndRideTransportUseCase: ConfirmEndRideTransportUseCase,
    private val confirmPaymentQRCodeToCashV2UseCase: ConfirmPaymentQRCodeToCashV2UseCase,
    private val switchPaymentQRCodeToCashV2UseCase: SwitchPaymentQRCodeToCashV2UseCase,
    private val appTracker: AppTracker,
    private val internalTracker: InternalTracker,
) : ViewModel() {
    /**
     * Stores the result of value.copy() rather than the caller's object. Reading it before the
     * first assignment throws, because the backing field is lateinit.
     */
    var customerInfo: CustomerInformation
        get() = _customerInfo
        set(value) {
            _customerInfo = value.copy()
        }

    /**
     * Set only by calculateFare and sent by the QR, cash, end-ride and log calls. Until
     * calculateFare runs they send 0. Error tracking uses customerInfo.engagementId instead.
     */
    private var engagementId: Int = 0
    private lateinit var _customerInfo: CustomerInformation
    private val _updateCustomerInfoEvent = MutableLiveData<CustomerInformation>()
    private val _endRide = MutableLiveData<Event<BaseData>>()
    private val _sendLogEndRide = MutableLiveData<Event<BaseData>>()
    /**
     * Carries the server message and the toll charge read from the error body when a QR call
     * reports the trip as already paid.
     */
    private val _paidSuccess = MutableLiveData<Event<Pair<String, Double>>>()
    /**
     * Once and Event wrappers mark results meant to be handled a single time. Plain LiveData such
     * as _fareSectionInfo keeps the latest state for re-observers.
     */
    private val _calculateFareQrToCashEvent = MutableLiveData<Once<FareSectionInfo>>()
    private val _confirmSwitchToCash = MutableLiveData<Once<Unit>>()
    private val _qrCodeInfo = MutableLiveData<Event<QRCodeInformation>>()
    /**
     * Shared by every action, so the screen cannot tell from this event which call failed.
     */
    private val _errorMessageEvent = MutableLiveData<Once<ErrorData>>()
    private val _fareSectionInfo = MutableLiveData<FareSectionInfo>()
    private val _loading = MutableLiveData<Boolean>()

    val updateCustomerInfoEvent: LiveData<CustomerInformation> = _updateCustomerInfoEvent
    val endRide: LiveData<Event<BaseData>> = _endRide
    val sendLogEndRide: LiveData<Event<BaseData>> = _sendLogEndRide
    val paidSuccess: LiveData<Event<Pair<String, Double>>> = _paidSuccess
    val calculateFareQrToCashEvent: LiveData<Once<FareSectionInfo>> = _calculateFareQrToCashEvent
    val confirmSwitchToCash: LiveData<Once<Unit>> = _confirmSwitchToCash
    val qrCodeInfo: LiveData<Event<QRCodeInformation>> = _qrCodeInfo
    val errorMessageEvent: LiveData<Once<ErrorData>> = _errorMessageEvent
    val fareSectionInfo: LiveData<FareSectionInfo> = _fareSectionInfo
    val isLoading: LiveData<Boolean> = _loading
    /**
     * Reads through customerInfo, so it has the same must-be-assigned precondition.
     */
    val fareInfo: FareInformation?
        get() {
            return customerInfo.fareInformation
        }

    /**
     * Returns whatever fareSectionInfo last delivered. Since updates use postValue, a value posted
     * a moment earlier may not be visible here yet.
     */
    val fareSection: FareSectionInfo?
        get() {
            return fareSectionInfo.value
        }

    /**
     * Turns an API error from a QR call into either a paid-success event or a plain error. It only
     * decides which event to post; callers still do their own error tracking.
     */
    private fun handlePaidByQRError(errors: Errors?, chargeToll: Double) {
        // A matching flag means the request failed because payment already went through. For
        // example, flag QR_PAID_SUCCESS with toll 15000.0 posts (message, 15000.0) to paidSuccess
        // and nothing else.
        if (errors?.flag == ApiResponseFlags.QR_PAID_SUCCESS.flag) {
            _paidSuccess.postValue(Event(errors.message to (chargeToll)))
            return
        }
        // A null errors object or null message falls back to an empty string.
        _errorMessageEvent.postValue(Once(ErrorData(errors?.message.orEmpty())))
        internalTracker.trackInTripFlow(
            customerInfo.engagementId.toString(),
            error = errors?.message.orEmpty(),
            action = "EndRideTransportServiceViewModel.handlePaidByQRError()",
            level = TrackLevel.ERROR
        )
    }

    // Tracking code of the payment method: 2 = VNPay QR, 1 = cash, 0 = other known methods, -1 = unknown
    fun classifyPaymentMethod(fareSectionInfo: FareSectionInfo?): Int {
        return when (fareSectionInfo?.paymentData?.paymentMethod) {
            PaymentMethod.VNPAY_QR.value -> 2
            PaymentMethod.CASH.value -> 1
            PaymentMethod.CARD.value,
            PaymentMethod.SMART_PAY.value,
            PaymentMethod.BE_CREDIT.value,
            PaymentMethod.CORP.value -> 0
            else -> -1
        }
    }

    /**
     * Loads the fare section for the trip at the driver's current position and remembers the
     * engagement id for later calls. The other numeric arguments are passed as 0.0.
     */
    fun calculateFare(
        location: Location,
        engagementId: Int,
    ) {
        this.engagementId = engagementId
        viewModelScope.launch(AppDispatchers.IO) {
            _loading.postValue(true)
            val newTripFare = getNewTripFareUseCase(
                0.0,
                0.0,
                location.latitude.toString(),
                location.longitude.toString(),
                engagementId,
                0.0,
                0.0,
                0.0,
                0.0,
            )
            if (newTripFare is Result.Error) {
                // Only this error passes true as ErrorData's second argument. The other actions
                // use the default.
                _errorMessageEvent.postValue(
                    Once(
                        ErrorData(
                            newTripFare.throwable.getExceptionMessage(),
                            true,
                        ),
                    ),
                )
                internalTracker.trackInTripFlow(
                    customerInfo.engagementId.toString(),
                    error = newTripFare.throwable.message.orEmpty(),
                    action = "EndRideTransportServiceViewModel.calculateFare()",
                    level = TrackLevel.ERROR
                )
            } else if (newTripFare is Result.Success) {
                _fareSectionInfo.postValue(newTripFare.data)
            }
            _loading.postValue(false)
        }
    }

    /**
     * Asks the server to confirm moving a QR payment to cash with the given toll. On success it
     * refreshes the fare section and fires confirmSwitchToCash, both posted in that order.
     */
    fun confirmPaymentQRCodeToCash(location: Location, tollCharges: Double) {
        viewModelScope.launch(AppDispatchers.IO) {
            _loading.postValue(true)
            val paymentConfirm = confirmPaymentQRCodeToCashV2UseCase(
                0.0,
                0.0,
                location.latitude.toString(),
                location.longitude.toString(),
                engagementId,
                0.0,
                0.0,
                0.0,
                0.0,
                tollCharges,
            )
            if (paymentConfirm is Result.Error) {
                _errorMessageEvent.postValue(
                    Once(
                        ErrorData(
                            paymentConfirm.throwable.getExceptionMessage(),
                        ),
                    ),
                )
                internalTracker.trackInTripFlow(
                    customerInfo.engagementId.toString(),
                    error = paymentConfirm.throwable.message.orEmpty(),
                    action = "EndRideTransportServiceViewModel.confirmPaymentQRCodeToCash()",
                    level = TrackLevel.ERROR
                )
            } else if (paymentConfirm is Result.Success) {
                _fareSectionInfo.postValue(paymentConfirm.data)
                _confirmSwitchToCash.postValue(Once(Unit))
            }
            _loading.postValue(false)
        }
    }

    /**
     * Submits the ride end with the measured distance, time and each fee as given. This uses the
     * stored engagementId and customerInfo's user and reference ids, so both calculateFare and the
     * customerInfo assignment must come first.
     */
    fun endRide(
        totalDistanceTraveled: Double,
        totalTripTime: Double,
        lastAccurateLatitude: String,
        lastAccurateLongitude: String,
        location: Location,
        fixedPriceTollCharges: Double,
        baggageFee: Double,
        handleArtifactsFee: Double,
        waitingFee: Double,
        surcharge: Double,
        declineCashUponPickupFee: Double,
        cashOnDeliveryFee: Double,
        truckTypeSurcharge: Double,
    ) {
        viewModelScope.launch(AppDispatchers.IO) {
            _loading.postValue(true)
            // The use case's business id, flag and cache slots are sent as fixed values (1, -1, 0);
            // customerInfo.userId goes in the customer slot and the toll fee in the toll slot.
            val endrideResult = confirmEndRideTransportUseCase(
                1,
                customerInfo.userId,
                totalDistanceTraveled,
                totalTripTime,
                engagementId,
                -1,
                0,
                lastAccurateLatitude,
                lastAccurateLongitude,
                location.latitude.toString(),
                location.longitude.toString(),
                customerInfo.referenceId,
                fixedPriceTollCharges,
                baggageFee,
                handleArtifactsFee,
                waitingFee,
                surcharge,
                declineCashUponPickupFee,
                cashOnDeliveryFee,
                truckTypeSurcharge,
            )
            if (endrideResult is Result.Error) {
                _errorMessageEvent.postValue(
                    Once(
                        ErrorData(
                            endrideResult.throwable.getExceptionMessage(),
                        ),
                    ),
                )
                internalTracker.trackInTripFlow(
                    customerInfo.engagementId.toString(),
                    error = endrideResult.throwable.message.orEmpty(),
                    action = "EndRideTransportServiceViewModel.endRide()",
                    level = TrackLevel.ERROR
                )
            } else if (endrideResult is Result.Success) {
                // The success payload is wrapped in Event so observers act on the ride end once.
                _endRide.postValue(Event(endrideResult.data))
            }
            _loading.postValue(false)
        }
    }

    /**
     * Reports the Done tap with the payment code from classifyPaymentMethod and the vehicle type
     * value. For example, a VNPay QR fare section gives 2, while no fare section yet gives -1.
     */
    fun trackingDoneAction() {
        val paymentMethod = classifyPaymentMethod(fareSection)
        // A missing vehicle type is reported as 0.
        val vehicle = customerInfo.vehicleType?.value ?: 0
        appTracker.selectDone(paymentMethod, vehicle)
    }

    fun trackingTripFareDetail() {
        val paymentMethod = classifyPaymentMethod(fareSection)
        val vehicle = customerInfo.vehicleType?.value ?: 0
        appTracker.selectTripFareDetail(paymentMethod, vehicle)
    }

    /**
     * Requests a switch from QR to cash payment. On success it posts the recalculated fare section
     * as a one-shot event rather than updating fareSectionInfo.
     */
    fun switchQRCodeToCash(
        location: Location,
        tollCharges: Double,
    ) {
        viewModelScope.launch(AppDispatchers.IO) {
            _loading.postValue(true)
            val swithCash = switchPaymentQRCodeToCashV2UseCase(
                0.0,
                0.0,
                location.latitude.toString(),
                location.longitude.toString(),
                engagementId,
                0.0,
                0.0,
                0.0,
                0.0,
                tollCharges,
            )
            // Only a BeApiErrorException is parsed for the paid flag. Any other failure posts its
            // exception message. The tracking below also runs for the paid-by-QR case.
            if (swithCash is Result.Error) {
                (swithCash.throwable as? BeApiErrorException)?.let { error ->
                    val chargeToll = JSONObject(error.rawJson)
                        .optDouble("toll_charge", 0.0)
                    handlePaidByQRError(error.asError(), chargeToll)
                } ?: _errorMessageEvent.postValue(Once(ErrorData(swithCash.throwable.getExceptionMessage())))
                internalTracker.trackInTripFlow(
                    customerInfo.engagementId.toString(),
                    error = swithCash.throwable.message.orEmpty(),
                    action = "EndRideTransportServiceViewModel.switchQRCodeToCash()",
                    level = TrackLevel.ERROR
                )
            }
            // Checked separately from the error branch. Since a Result cannot be both, at most one
            // branch runs.
            if (swithCash is Result.Success) {
                _calculateFareQrToCashEvent.postValue(Once(swithCash.data))
            }
            _loading.postValue(false)
        }
    }

    /**
     * Fetches the VNPay QR code for the stored engagement and the given toll. Errors get the same
     * paid-flag check as switchQRCodeToCash.
     */
    fun getVNPayQRCode(tollCharges: Double) {
        viewModelScope.launch(AppDispatchers.IO) {
            _loading.postValue(true)
            val vnpay = getVNPayQRUseCase(engagementId, tollCharges)
            if (vnpay is Result.Error) {
                (vnpay.throwable as? BeApiErrorException)?.let { error ->
                    val chargeToll = JSONObject(error.rawJson)
                        .optDouble("toll_charge", 0.0)
                    handlePaidByQRError(error.asError(), chargeToll)
                } ?: _errorMessageEvent.postValue(Once(ErrorData(vnpay.throwable.getExceptionMessage())))
                internalTracker.trackInTripFlow(
                    customerInfo.engagementId.toString(),
                    error = vnpay.throwable.message.orEmpty(),
                    action = "EndRideTransportServiceViewModel.getVNPayQRCode()",
                    level = TrackLevel.ERROR
                )
            } else if (vnpay is Result.Success) {
                val qrCodeData = vnpay.data
                // A success with an empty code or a non-positive interval is treated as a failure
                // and shown with a fixed message. For example, interval 0 posts the error, and the
                // QR event is not posted.
                if (qrCodeData.qrCode.isEmpty() || qrCodeData.interval <= 0) {
                    _errorMessageEvent.postValue(Once(ErrorData("Đã có lỗi xảy ra, vui lòng thử lại")))
                } else {
                    _qrCodeInfo.postValue(Event(vnpay.data))
                }
            }
            _loading.postValue(false)
        }
    }

    /**
     * Posts the stored customerInfo object itself, so it throws if customerInfo was never
     * assigned.
     */
    fun notifyUpdateCustomerInfo() {
        _updateCustomerInfoEvent.postValue(customerInfo)
    }

    /**
     * Sends the given coordinates with the stored engagement id as an end-ride log. Its result is
     * posted separately from endRide.
     */
    fun sendLogEndRide(latitude: Double, longitude: Double) {
        viewModelScope.launch(AppDispatchers.IO) {
            _loading.postValue(true)
            val logResponse = sendLogEndRideUseCase(
                latitude,
                longitude,
                engagementId,
            )
            if (logResponse is Result.Error) {
                _errorMessageEvent.postValue(
                    Once(
                        ErrorData(
                            logResponse.throwable.getExceptionMessage(),
                        ),
                    ),
                )
                internalTracker.trackInTripFlow(
                    customerInfo.engagementId.toString(),
                    error = logResponse.throwable.message.orEmpty(),
                    action = "EndRideTransportServiceViewModel.sendLogEndRide()",
                    level = TrackLevel.ERROR
                )
            } else if (logResponse is Result.Success) {
                _sendLogEndRide.postValue(Event(logResponse.data))
            }
            _loading.postValue(false)
        }
    }

    /**
     * Reports the toggle state as 1 for true and 0 for false, together with the vehicle type
     * value, which defaults to 0.
     */
    fun trackingToggleStatusClicked(status: Boolean) {
        val vehicle = customerInfo.vehicleType?.value ?: 0
        appTracker.selectToggle(if (status) 1 else 0, vehicle)
    }
}
