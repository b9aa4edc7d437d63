/*
 * Drives the end-of-ride screen for a food delivery. It keeps a copy of the customer info, then
 * runs use cases on the IO dispatcher to calculate the fare, fetch a VNPay QR code, switch a QR
 * payment to cash and confirm it, and finish the delivery. Each call sets the loading flag, posts
 * its result or error to LiveData wrapped in Event or Once, then clears the flag. setCustomerInfo
 * must come first because the error paths and tracking read customerInfo. calculateFare records
 * the engagement and order ids that the later calls send.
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
import xyz.be.domain.usecase.ConfirmEndRideFoodUseCase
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

/**
 * Every public request method launches in viewModelScope, so work still running is cancelled when
 * the ViewModel is cleared. Results reach observers through postValue, which is safe to call from
 * IO threads.
 */
class EndRideFoodServiceViewModel(
    private val getVNPayQRUseCase: GetVNPayQRUseCase,
    private val getNewTripFareUseCase: GetNewTripFareUseCase,
    private val confirmEndRideFoodUseCase: ConfirmEndRideFoodUseCase,
    private val switchPaymentQRCodeToCashV2UseCase: SwitchPaymentQRCodeToCashV2UseCase,
    private val confirmPaymentQRCodeToCashV2UseCase: ConfirmPaymentQRCodeToCashV2UseCase,
    private val sendLogEndRideUseCase: SendLogEndRideUseCase,
    private val appTracker: AppTracker,
    private val internalTracker: InternalTracker,
) : ViewModel() {

    /**
     * This is lateinit. Reading it before setCustomerInfo throws
     * UninitializedPropertyAccessException, including inside every error branch, fareInfo and the
     * tracking methods.
     */
    lateinit var customerInfo: CustomerInformation
        private set

    /**
     * Stays 0 until calculateFare runs. switchQRCodeToCash, confirmPaymentQRCodeToCash,
     * getVNPayQRCode and endFoodDelivery send whatever value it holds.
     */
    private var currentEngagementId: Int = 0

    /**
     * Read only by getVNPayQRCode.
     */
    private var currentOrderId: Int = 0

    /**
     * Filled only by notifyUpdateCustomerInfo, never by the network calls.
     */
    private val updateCustomerInfoData: MutableLiveData<CustomerInformation> = MutableLiveData()

    val updateCustomerInfoEvent: LiveData<CustomerInformation> get() = updateCustomerInfoData

    private val endRideData: MutableLiveData<Event<BaseData>> = MutableLiveData()

    val endRide: LiveData<Event<BaseData>> get() = endRideData

    private val sendLogEndRideData: MutableLiveData<Event<BaseData>> = MutableLiveData()

    val sendLogEndRide: LiveData<Event<BaseData>> get() = sendLogEndRideData

    /**
     * Holds the server message and the toll_charge read from an error body that marks the QR
     * payment as already paid.
     */
    private val paidSuccessData = MutableLiveData<Event<Pair<String, Double>>>()

    val paidSuccess: LiveData<Event<Pair<String, Double>>> get() = paidSuccessData

    /**
     * A QR-to-cash fare preview from switchQRCodeToCash. It is kept apart from fareSectionInfo
     * until the switch is confirmed.
     */
    private val calculateFareQrToCashData = MutableLiveData<Once<FareSectionInfo>>()

    val calculateFareQrToCashEvent: LiveData<Once<FareSectionInfo>> get() = calculateFareQrToCashData

    private val confirmSwitchToCashData = MutableLiveData<Once<Unit>>()

    val confirmSwitchToCash: LiveData<Once<Unit>> get() = confirmSwitchToCashData

    private val qrCodeInfoData = MutableLiveData<Event<QRCodeInformation>>()

    val qrCodeInfo: LiveData<Event<QRCodeInformation>> get() = qrCodeInfoData

    /**
     * One stream shared by every request, so the UI cannot tell from this stream alone which call
     * failed.
     */
    private val errorMessageData: MutableLiveData<Once<ErrorData>> = MutableLiveData()

    val errorMessageEvent: LiveData<Once<ErrorData>> get() = errorMessageData

    /**
     * Reads customerInfo, so it has the same rule of being set first.
     */
    val fareInfo: FareInformation? get() = customerInfo.fareInformation

    private val fareSectionInfoData = MutableLiveData<FareSectionInfo>()
    val fareSectionInfo: LiveData<FareSectionInfo> get() = fareSectionInfoData
    /**
     * Reads the LiveData's current value. It is null before the first successful calculateFare or
     * confirmPaymentQRCodeToCash. Because the updates come through postValue, the new value
     * appears only after the main thread handles the post.
     */
    val fareSection: FareSectionInfo? get() = fareSectionInfo.value

    private val loadingData = MutableLiveData<Boolean>()

    val isLoading: LiveData<Boolean> get() = loadingData

    private val foodEndRideSuccessData = MutableLiveData<Once<Unit>>()
    val foodEndRideSuccessEvent: LiveData<Once<Unit>> get() = foodEndRideSuccessData

    /**
     * A failed QR call whose flag equals QR_PAID_SUCCESS means the payment already went through.
     * It is reported on paidSuccess with the message and the toll charge, and it is not shown as
     * an error. Any other or null Errors posts its message, an empty string when null, and is
     * tracked.
     */
    private fun handlePaidByQRError(errors: Errors?, tollCharge: Double) {
        if (errors != null && errors.flag == ApiResponseFlags.QR_PAID_SUCCESS.flag) {
            paidSuccessData.postValue(Event(Pair(errors.message, tollCharge)))
        } else {
            errorMessageData.postValue(Once(ErrorData(errors?.message ?: "")))
            internalTracker.trackInTripFlow(
                tripId = customerInfo.engagementId.toString(),
                error = errors?.message ?: "",
                action = "EndRideFoodServiceViewModel.handlePaidByQRError()",
                level = TrackLevel.ERROR
            )
        }
    }

    /**
     * Posts the current copy so observers can redraw after the UI has changed fields on
     * customerInfo.
     */
    fun notifyUpdateCustomerInfo() {
        updateCustomerInfoData.postValue(customerInfo)
    }

    /** Maps the fare's payment method to the tracking code: 2 VNPay QR, 1 cash, 0 card-like, -1 otherwise. */
    fun paymentMethodCode(fareSectionInfo: FareSectionInfo?): Int {
        // A null fare or paymentData falls through to else through the safe calls. For example, no
        // fare loaded yet gives -1, and a VNPAY_QR fare gives 2.
        return when (fareSectionInfo?.paymentData?.paymentMethod) {
            PaymentMethod.CASH.value -> 1
            PaymentMethod.CARD.value, PaymentMethod.SMART_PAY.value, PaymentMethod.BE_CREDIT.value, PaymentMethod.CORP.value -> {
                0
            }
            PaymentMethod.VNPAY_QR.value -> 2
            else -> -1
        }
    }

    fun setCustomerInfo(info: CustomerInformation) {
        this.customerInfo = info.copy()
    }

    fun calculateFare(
        location: Location,
        engagementId: Int,
        orderId: Int
    ) {
        // Both ids are stored before the request starts, so later calls use them even if this fare
        // request fails.
        currentEngagementId = engagementId
        currentOrderId = orderId
        viewModelScope.launch(AppDispatchers.IO) {
            loadingData.postValue(true)
            // Coordinates go in as strings. The other numeric arguments are fixed at 0.0.
            val result = getNewTripFareUseCase(
                0.0, 0.0, location.latitude.toString(),
                location.longitude.toString(), engagementId, 0.0, 0.0, 0.0, 0.0
            )

            if (result is Result.Error) {
                // This is the only error built with the second ErrorData argument set to true.
                errorMessageData.postValue(Once(ErrorData(result.throwable.getExceptionMessage(), true)))
                internalTracker.trackInTripFlow(
                    tripId = customerInfo.engagementId.toString(),
                    error = result.throwable.message ?: "",
                    action = "EndRideFoodServiceViewModel.calculateFare()",
                    level = TrackLevel.ERROR
                )
            } else if (result is Result.Success) {
                // Replaces the fare that fareSection, paymentMethodCode and the tracking methods
                // read.
                fareSectionInfoData.postValue(result.data)
            }
            // Runs after both branches. A Result that is neither Error nor Success only clears
            // loading.
            loadingData.postValue(false)
        }
    }

    fun switchQRCodeToCash(location: Location, amountVnPay: Double) {
        viewModelScope.launch(AppDispatchers.IO) {
            loadingData.postValue(true)
            val result = switchPaymentQRCodeToCashV2UseCase(
                0.0, 0.0, location.latitude.toString(), location.longitude.toString(),
                currentEngagementId, 0.0, 0.0, 0.0, 0.0, amountVnPay
            )
            if (result is Result.Error) {
                // Only BeApiErrorException carries a raw body to parse for the paid flag and toll
                // charge. Other throwables post their exception message.
                val apiError = result.throwable as? BeApiErrorException
                if (apiError != null) {
                    val json = JSONObject(apiError.rawJson)
                    // optDouble falls back to 0.0 when the key is missing or not a number. For
                    // example, a body of {"toll_charge":15000} gives 15000.0.
                    val tollCharge = json.optDouble("toll_charge", 0.0)
                    handlePaidByQRError(apiError.asError(), tollCharge)
                } else {
                    errorMessageData.postValue(Once(ErrorData(result.throwable.getExceptionMessage())))
                }

                // Runs for every error, including one that handlePaidByQRError turned into
                // paidSuccess.
                internalTracker.trackInTripFlow(
                    tripId = customerInfo.engagementId.toString(),
                    error = result.throwable.message ?: "",
                    action = "EndRideFoodServiceViewModel.switchQRCodeToCash()",
                    level = TrackLevel.ERROR
                )
            } else if (result is Result.Success) {
                // Only a preview is posted here. fareSectionInfo changes after
                // confirmPaymentQRCodeToCash succeeds.
                calculateFareQrToCashData.postValue(Once(result.data))
            }
            loadingData.postValue(false)
        }
    }

    fun confirmPaymentQRCodeToCash(location: Location, amountVnPay: Double) {
        viewModelScope.launch(AppDispatchers.IO) {
            loadingData.postValue(true)
            val result = confirmPaymentQRCodeToCashV2UseCase(
                0.0, 0.0, location.latitude.toString(), location.longitude.toString(),
                currentEngagementId, 0.0, 0.0, 0.0, 0.0, amountVnPay
            )
            if (result is Result.Error) {
                errorMessageData.postValue(
                    Once(
                        ErrorData(
                            result.throwable.getExceptionMessage()
                        )
                    )

                )
                internalTracker.trackInTripFlow(
                    tripId = customerInfo.engagementId.toString(),
                    error = result.throwable.message ?: "",
                    action = "EndRideFoodServiceViewModel.confirmPaymentQRCodeToCash()",
                    level = TrackLevel.ERROR
                )
            } else if (result is Result.Success) {
                // The fare is posted before the confirm signal, so an observer of
                // confirmSwitchToCash that reads fareSection should find the switched fare.
                fareSectionInfoData.postValue(result.data)
                confirmSwitchToCashData.postValue(Once(Unit))
            }
            loadingData.postValue(false)
        }
    }

    fun getVNPayQRCode(amountVnPay: Double) {
        viewModelScope.launch(AppDispatchers.IO) {
            loadingData.postValue(true)
            // amountVnPay is passed as tollChange, together with both stored ids.
            val result = getVNPayQRUseCase(
                engagementId = currentEngagementId,
                tollChange = amountVnPay,
                orderId = currentOrderId
            )

            if (result is Result.Error) {

                // Only API errors reach handlePaidByQRError, because only they can carry the paid
                // flag. Other failures post their exception message and are tracked below.
                val apiError = result.throwable as? BeApiErrorException
                if (apiError != null) {
                    val json = JSONObject(apiError.rawJson)
                    val tollCharge = json.optDouble("toll_charge", 0.0)
                    handlePaidByQRError(apiError.asError(), tollCharge)
                } else {
                    errorMessageData.postValue(Once(ErrorData(result.throwable.getExceptionMessage())))
                }

                internalTracker.trackInTripFlow(
                    tripId = customerInfo.engagementId.toString(),
                    error = result.throwable.message ?: "",
                    action = "EndRideFoodServiceViewModel.getVNPayQRCode()",
                    level = TrackLevel.ERROR
                )
            } else if (result is Result.Success) {
                // A success response is still rejected when the QR string is empty or the interval
                // is not positive. For example, interval 0 posts the fixed retry message instead
                // of qrCodeInfo.
                if (result.data.qrCode.isEmpty() || result.data.interval <= 0) {
                    errorMessageData.postValue(
                        Once(
                            ErrorData(
                                "Đã có lỗi xảy ra, vui lòng thử lại"
                            )
                        )
                    )
                } else {
                    qrCodeInfoData.postValue(Event(result.data))
                }
            }
            loadingData.postValue(false)
        }
    }

    /**
     * Sends the fare breakdown given by the caller as it is. The user and reference ids come from
     * customerInfo, and the engagement id comes from calculateFare.
     */
    fun endFoodDelivery(
        paymentMethod: Double,
        paymentAmount: Double,
        location: Location,
        totalFare: Double,
        totalBaseFare: Double,
        surcharge: Double,
        promotionDiscount: Double,
        beCreditDiscount: Double,
        tripDiscount: Double,
        vatFee: Double,
        deliveryCharge: Double,
        totalOrder: Int
    ) {
        viewModelScope.launch(AppDispatchers.IO) {
            loadingData.postValue(true)
            val userId = customerInfo.userId
            val referenceId = customerInfo.referenceId
            val latitude = location.latitude
            val longitude = location.longitude
            // Driver and passenger coordinates both come from the one location passed in, so the
            // request sends the same point twice.
            val driverLatitude = location.latitude
            val driverLongitude = location.longitude
            // These fixed values are sent in every end-ride request, together with the literal 1
            // as the first argument.
            val deliveryStatus = -1
            val driverApproximately = 0
            val passengerLatitude = latitude.toString()
            val passengerLongitude = longitude.toString()
            val result = confirmEndRideFoodUseCase(
                1,
                userId,
                paymentMethod,
                paymentAmount,
                currentEngagementId,
                deliveryStatus,
                driverApproximately,
                passengerLatitude,
                passengerLongitude,
                driverLatitude.toString(),
                driverLongitude.toString(),
                referenceId,
                totalFare,
                totalBaseFare,
                surcharge,
                promotionDiscount,
                beCreditDiscount,
                tripDiscount,
                vatFee,
                deliveryCharge,
                totalOrder
            )

            // The log call runs before the end-ride result is checked, so it is sent whether
            // ending the ride succeeded or failed.
            sendLogEndRideUseCase(location.latitude, location.longitude, currentEngagementId)
            if (result is Result.Error) {
                errorMessageData.postValue(Once(ErrorData(result.throwable.getExceptionMessage())))
                internalTracker.trackInTripFlow(
                    tripId = customerInfo.engagementId.toString(),
                    error = result.throwable.message ?: "",
                    action = "EndRideFoodServiceViewModel.endFoodDelivery()",
                    level = TrackLevel.ERROR
                )
            } else if (result is Result.Success) {
                // Success carries no data, only a one-time signal to the screen.
                foodEndRideSuccessData.postValue(Once(Unit))
            }
            loadingData.postValue(false)
        }
    }

    fun trackingDoneAction() {
        // The payment code comes from whatever fare is currently loaded, so it is -1 before any
        // fare has arrived.
        val paymentMethodCode = paymentMethodCode(fareSection)
        // A null vehicleType is reported as service type 0.
        val serviceType = customerInfo.vehicleType?.value ?: 0
        appTracker.selectDone(paymentMethodCode, serviceType)
    }

    fun trackingToggleStatusClicked(focused: Boolean) {
        val serviceType = customerInfo.vehicleType?.value ?: 0
        // The toggle state is sent as 1 when focused and 0 otherwise, with the same service type
        // fallback as trackingDoneAction.
        appTracker.selectToggle(if (focused) 1 else 0, serviceType)
    }

    fun trackingTripFareDetail() {
        // Uses the same payment code and service type rules as trackingDoneAction, but sends the
        // fare-detail event.
        val paymentMethodCode = paymentMethodCode(fareSection)
        val serviceType = customerInfo.vehicleType?.value ?: 0
        appTracker.selectTripFareDetail(paymentMethodCode, serviceType)
    }
}
