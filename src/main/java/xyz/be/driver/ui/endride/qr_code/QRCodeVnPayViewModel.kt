/*
 * Runs the end-of-ride VNPay QR payment screen. It fetches a QR code and draws it as an 800-pixel
 * bitmap with a countdown. It polls whether the customer has paid, can switch the trip to cash and
 * reload the fare, and finally confirms the ride end. Every network call runs on AppDispatchers.IO
 * inside viewModelScope and reports only through LiveData set with postValue, which is safe off
 * the main thread. Results are posted only on success, so a failed call leaves observers
 * unchanged. setCustomerInfo must be called before any method that reads customerInfo.
 */
package xyz.be.driver.ui.endride.qr_code

import android.graphics.Bitmap
import android.location.Location

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

import xyz.be.common.concurrency.AppDispatchers
import xyz.be.common.utils.Event
import xyz.be.common.utils.QRCode
import xyz.be.core.data.ErrorData
import xyz.be.core.tracker.AppTracker
import xyz.be.core.tracker.InternalTracker
import xyz.be.core.tracker.TrackLevel
import xyz.be.domain.usecase.CheckCustomerIsPaidUseCase
import xyz.be.domain.usecase.ConfirmEndRideTransportUseCase
import xyz.be.domain.usecase.GetNewTripFareUseCase
import xyz.be.domain.usecase.GetVNPayQRUseCase
import xyz.be.domain.usecase.SendLogEndRideUseCase
import xyz.be.domain.usecase.SwitchPaymentQRCodeToCashV2UseCase
import xyz.be.driver.app.trackInTripFlow
import xyz.be.driver.gatracker.selectDone
import xyz.be.driver.gatracker.selectToggle
import xyz.be.driver.gatracker.selectTripFareDetail
import xyz.be.model.BaseData
import xyz.be.model.CustomerInformation
import xyz.be.model.Errors
import xyz.be.model.FareSectionInfo
import xyz.be.model.PaymentMethod
import xyz.be.model.QRCodeInformation
import xyz.be.repository.utils.ApiResponseFlags
import xyz.be.utils.Once
import xyz.be.utils.onSuccess

/**
 * Holds the screen state across configuration changes. The use cases do the network work, and the
 * two trackers record analytics and in-trip errors.
 */
class QRCodeVnPayViewModel(
    private val getVNPayQRUseCase: GetVNPayQRUseCase,
    private val getNewTripFareUseCase: GetNewTripFareUseCase,
    private val sendLogEndRideUseCase: SendLogEndRideUseCase,
    private val confirmEndRideTransportUseCase: ConfirmEndRideTransportUseCase,
    private val checkCustomerIsPaidUseCase: CheckCustomerIsPaidUseCase,
    private val switchPaymentQRCodeToCashV2UseCase: SwitchPaymentQRCodeToCashV2UseCase,
    private val appTracker: AppTracker,
    private val internalTracker: InternalTracker
) : ViewModel() {
    // params
    private var lastEngagementId: Int = 0
    /**
     * Reading this before setCustomerInfo throws UninitializedPropertyAccessException, which would
     * crash the tracking calls, switchQRCodeToCash, sendLogEndRide, endRide and the non-paid
     * branch of the payment handler.
     */
    internal lateinit var customerInfo: CustomerInformation

    // local data
    private val _updateCustomerInfoEvent = MutableLiveData<CustomerInformation>()
    private val _endRideEvent = MutableLiveData<Event<BaseData>>()
    private val _sendLogEndRideEvent = MutableLiveData<Event<BaseData>>()
    /**
     * Carries the server message and the amount paid. It is posted only when the payment check
     * reports ACTION_COMPLETE.
     */
    private val _paidSuccess = MutableLiveData<Once<Pair<String, Double>>>()
    /**
     * Fires once after a switch to cash has succeeded and the fare has been reloaded.
     */
    private val _calculateFareQrToCashEvent = MutableLiveData<Once<FareSectionInfo>>()
    private val _qrCodeInfo = MutableLiveData<QRCodeInformation>()
    private val _errorMessageEvent = MutableLiveData<Once<ErrorData>>()

    // new data
    private val _fareSectionInfo = MutableLiveData<FareSectionInfo>()
    /**
     * Holds null when QR encoding throws, so observers must accept a missing bitmap.
     */
    private val _qrCodeBitmap = MutableLiveData<Bitmap>()
    private val _loading = MutableLiveData<Boolean>()
    private val _customerIsPaid = MutableLiveData<Boolean>()
    /**
     * Seconds left on the QR code. It is seeded from the server timeout and then moved by
     * updateRemainingDuration.
     */
    private val _remainingDuration = MutableLiveData<Int>()

    // observable data
    val updateCustomerInfoEvent: LiveData<CustomerInformation>
        get() = _updateCustomerInfoEvent
    val endRide: LiveData<Event<BaseData>>
        get() = _endRideEvent
    val sendLogEndRide: LiveData<Event<BaseData>>
        get() = _sendLogEndRideEvent
    val paidSuccess: LiveData<Once<Pair<String, Double>>>
        get() = _paidSuccess
    val calculateFareQrToCashEvent: LiveData<Once<FareSectionInfo>>
        get() = _calculateFareQrToCashEvent
    val qrCodeInfo: LiveData<QRCodeInformation>
        get() = _qrCodeInfo
    val errorMessageEvent: LiveData<Once<ErrorData>>
        get() = _errorMessageEvent

    // new data
    val fareSectionInfo: LiveData<FareSectionInfo>
        get() = _fareSectionInfo
    val qrCodeBitmap: LiveData<Bitmap>
        get() = _qrCodeBitmap
    val isLoading: LiveData<Boolean>
        get() = _loading
    val customerIsPaid: LiveData<Boolean>
        get() = _customerIsPaid
    val remainingDuration: LiveData<Int>
        get() = _remainingDuration

    // computed data
    val fareSection: FareSectionInfo?
        get() = fareSectionInfo.value

    /**
     * The vehicle type falls back to 0 when it is null, and the payment index is -1 while no fare
     * is loaded.
     */
    fun trackingDoneAction() {
        val paymentMethod = toPaymentMethodIndex(fareSection)
        appTracker.selectDone(paymentMethod, getCustomerInfo().vehicleType?.value ?: 0)
    }

    fun trackingToggleStatusClicked(status: Boolean) {
        // The toggle state is sent as 1 for on and 0 for off.
        appTracker.selectToggle(if (status) 1 else 0, getCustomerInfo().vehicleType?.value ?: 0)
    }

    fun trackingTripFareDetail() {
        val paymentMethod = toPaymentMethodIndex(fareSection)
        appTracker.selectTripFareDetail(paymentMethod, getCustomerInfo().vehicleType?.value ?: 0)
    }

    /**
     * Tracking index of the payment method:
     * 2: VNPAY QR code
     * 1: CASH
     * 0: CARD, SMART_PAY, BE_CREDIT or CORP
     * -1: any other method
     */
    private fun toPaymentMethodIndex(fareSectionInfo: FareSectionInfo?): Int {
        // With no fare loaded, paymentMethod is null, matches no branch and yields -1.
        val paymentMethod = fareSectionInfo?.paymentData?.paymentMethod
        val paymentMethodIndex = when {
            paymentMethod == PaymentMethod.VNPAY_QR.value -> 2
            paymentMethod == PaymentMethod.CASH.value -> 1
            paymentMethod == PaymentMethod.CARD.value -> 0
            paymentMethod == PaymentMethod.SMART_PAY.value -> 0
            paymentMethod == PaymentMethod.BE_CREDIT.value -> 0
            paymentMethod == PaymentMethod.CORP.value -> 0
            else -> -1
        }
        return paymentMethodIndex
    }

    /**
     * Checks for a completed payment, despite the handler's name. Example: a flag equal to
     * ACTION_COMPLETE with message "Paid" and amount 120000.0 posts ("Paid", 120000.0) and sets
     * customerIsPaid to true. Any other flag, or a null errors, only logs an ERROR with the
     * engagement id.
     */
    private fun handlePaidByQRError(errors: Errors?, amount: Double) {
        // The payment query's answer reports a completed QR payment with its ACTION_COMPLETE flag
        if (errors != null && errors.flag == ApiResponseFlags.ACTION_COMPLETE.flag) {
            _paidSuccess.postValue(Once(Pair(errors.message, amount)))
            _customerIsPaid.postValue(true)
            return
        }
        // An empty string is logged when there is no error message.
        internalTracker.trackInTripFlow(
            customerInfo.engagementId.toString(),
            error = errors?.message ?: "",
            action = "EndRideTransportServiceViewModel.handlePaidByQRError()",
            level = TrackLevel.ERROR
        )
    }

    fun calculateFare(location: Location, engagementId: Int) {
        viewModelScope.launch(AppDispatchers.IO) {
            // Only the current coordinates, sent as strings, and the engagement id carry data. The
            // other numeric slots are sent as 0.0.
            getNewTripFareUseCase.invoke(
                0.0, 0.0, location.latitude.toString(), location.longitude.toString(), engagementId, 0.0, 0.0, 0.0, 0.0
            ).onSuccess { fareInfo ->
                _fareSectionInfo.postValue(fareInfo)
            }
        }
    }

    fun getVNPayQRCode(tollChange: Double, engagementId: Int) {
        lastEngagementId = engagementId
        viewModelScope.launch(AppDispatchers.IO) {
            getVNPayQRUseCase.invoke(engagementId, tollChange)
                .onSuccess {
                    // A timeout that is not a whole number, such as "30.5" or "", gives a
                    // countdown of 0.
                    _qrCodeInfo.postValue(it)
                    // The server gives the timeout in seconds, the unit of the countdown.
                    _remainingDuration.postValue(it.timeout.toIntOrNull() ?: 0)
                    // This runs on the IO coroutine, so the bitmap is encoded off the main thread.
                    generateQRCode(it.qrCode, 800)
                }
        }
    }

    fun getCustomerInfo(): CustomerInformation {
        return customerInfo
    }

    fun notifyUpdateCustomerInfo() {
        _updateCustomerInfoEvent.postValue(customerInfo)
    }

    fun switchQRCodeToCash(location: Location, tollChange: Double) {
        viewModelScope.launch(AppDispatchers.IO) {
            // The fare is reloaded only after the switch succeeds, so the new fare reflects the
            // cash method. If the switch fails, neither the fare nor the event changes.
            switchPaymentQRCodeToCashV2UseCase.invoke(
                0.0, 0.0, location.latitude.toString(), location.longitude.toString(),
                customerInfo.engagementId, 0.0, 0.0, 0.0, 0.0,
                tollChange
            )
                .onSuccess {
                    getNewTripFareUseCase.invoke(
                        0.0, 0.0, location.latitude.toString(), location.longitude.toString(),
                        customerInfo.engagementId, 0.0, 0.0, 0.0, 0.0
                    ).onSuccess { newFareSection ->
                        _fareSectionInfo.postValue(newFareSection)
                        // The state LiveData keeps the fare for rebinding, while the Once event
                        // lets the screen react to this switch a single time.
                        _calculateFareQrToCashEvent.postValue(Once(newFareSection))
                    }
                }
        }
    }

    fun checkCustomerIsPaid(engagementId: Int) {
        viewModelScope.launch(AppDispatchers.IO) {
            // The amount comes from the last QR code fetched, or 0.0 if none has loaded yet.
            checkCustomerIsPaidUseCase.invoke(engagementId)
                .onSuccess {
                    // A completed payment shows up in the answer's flag (this version's answer
                    // has no error object), so every result goes through the handler, with the QR
                    // code's amount.
                    handlePaidByQRError(Errors(it.flag, it.message), _qrCodeInfo.value?.fare ?: 0.0)
                }
        }
    }

    fun sendLogEndRide(latitude: Double, longitude: Double) {
        viewModelScope.launch(AppDispatchers.IO) {
            // The caller's coordinates and the stored engagement id are sent, and the server's
            // reply is posted as an Event.
            sendLogEndRideUseCase.invoke(latitude, longitude, customerInfo.engagementId)
                .onSuccess {
                    _sendLogEndRideEvent.postValue(Event(it))
                }
        }
    }

    fun endRide(
        distanceTravelled: Double,
        distanceTravelledLog: Double,
        lastAccurateLatitude: String,
        lastAccurateLongitude: String,
        location: Location,
        rideDistanceUsingHaversine: Double,
        rideTime: Double,
        rideTimeSeconds: Double,
        rideTimeSecondsDb: Double,
        tipAmount: Double,
        tollCharge: Double,
        waitTime: Double,
        waitTimeSeconds: Double
    ) {
        // The user, engagement and reference ids come from customerInfo. Every trip measurement
        // comes from the caller, and the current location is sent as strings after the last
        // accurate position.
        viewModelScope.launch(AppDispatchers.IO) {
            // The business id, flag and cache slots are sent as fixed values (1, -1, 0), as the
            // transport end screen sends them.
            confirmEndRideTransportUseCase.invoke(
                1,
                customerInfo.userId,
                distanceTravelled,
                distanceTravelledLog,
                customerInfo.engagementId,
                -1,
                0,
                lastAccurateLatitude,
                lastAccurateLongitude,
                location.latitude.toString(),
                location.longitude.toString(),
                customerInfo.referenceId,
                rideDistanceUsingHaversine,
                rideTime,
                rideTimeSeconds,
                rideTimeSecondsDb,
                tipAmount,
                tollCharge,
                waitTime,
                waitTimeSeconds
            )
                .onSuccess {
                    // Only a successful confirmation is posted. A failure leaves endRide
                    // unchanged, so the screen gets no signal.
                    _endRideEvent.postValue(Event(it))
                }
        }
    }

    fun setCustomerInfo(info: CustomerInformation) {
        // Stores a data-class copy, so replacing the caller's instance later does not change this
        // one. Nested objects are still shared.
        customerInfo = info.copy()
    }

    /**
     * The screen's countdown pushes each new value here, replacing the seeded timeout.
     */
    fun updateRemainingDuration(value: Int) {
        _remainingDuration.postValue(value)
    }

    /**
     * dimension is the bitmap size in pixels. logo is passed through to the encoder, which may
     * overlay it.
     */
    fun generateQRCode(message: String, dimension: Int, logo: Bitmap? = null) {
        try {
            val encodeAsBitmap = QRCode.encodeAsQrCodeBitmap(message, dimension, logo)
            _qrCodeBitmap.postValue(encodeAsBitmap)
        } catch (ex: Exception) {
            ex.printStackTrace()
            // Posting null on failure clears any earlier QR image instead of leaving a stale code
            // visible.
            _qrCodeBitmap.postValue(null)
        }
    }

}
