/*
 * Holds the state of a food end-ride screen. Each public action launches a coroutine on
 * AppDispatchers.IO in viewModelScope and hands off to a run function. These cover fare
 * calculation, fetching a VNPay QR code, switching a QR payment to cash and confirming it, and
 * ending the delivery. Outcomes reach the screen through read-only LiveData views of private
 * MutableLiveData fields, posted from background threads. Customer data must be set with
 * setCustomerInfo before getCustomerInfo, fareInfo, notifyUpdateCustomerInfo, the tracking methods
 * or handlePaidByQRError use it. handlePaidByQRError turns a QR error either into a paid-success
 * event or into an error event plus an in-trip error log.
 */
package xyz.be.driver.ui.endride.food

import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import xyz.be.common.concurrency.AppDispatchers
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
import xyz.be.model.BaseData
import xyz.be.model.CustomerInformation
import xyz.be.model.Errors
import xyz.be.model.FareInformation
import xyz.be.model.FareSectionInfo
import xyz.be.model.PaymentMethod
import xyz.be.model.QRCodeInformation
import xyz.be.repository.utils.ApiResponseFlags
import xyz.be.utils.Once
import kotlin.Pair

class EndRideFoodServiceViewModel(
    private val getVNPayQRUseCase: GetVNPayQRUseCase,
    private val getNewTripFareUseCase: GetNewTripFareUseCase,
    private val confirmEndRideFoodUseCase: ConfirmEndRideFoodUseCase,
    private val switchPaymentQRCodeToCashV2UseCase: SwitchPaymentQRCodeToCashV2UseCase,
    private val confirmPaymentQRCodeToCashV2UseCase: ConfirmPaymentQRCodeToCashV2UseCase,
    private val sendLogEndRideUseCase: SendLogEndRideUseCase,
    private val appTracker: AppTracker,
    private val internalTracker: InternalTracker
) : ViewModel() {

    /**
     * This is a lateinit property, so reading it before setCustomerInfo throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var customerInfo: CustomerInformation
    private var engagementId: Int = 0
    /**
     * Set by calculateFare alongside engagementId; both stay 0 until that call.
     */
    private var orderId: Int = 0
    private val _updateCustomerInfoEvent = MutableLiveData<CustomerInformation>()
    private val _sendLogEndRide = MutableLiveData<Event<BaseData>>()
    /**
     * Carries the server message and the amount when a QR payment turns out to be already paid.
     */
    private val _paidSuccess = MutableLiveData<Event<Pair<String, Double>>>()
    private val _calculateFareQrToCashEvent = MutableLiveData<Once<FareSectionInfo>>()
    private val _confirmSwitchToCash = MutableLiveData<Once<Unit>>()

    private val _qrCodeInfo = MutableLiveData<Event<QRCodeInformation>>()
    private val _errorMessageEvent = MutableLiveData<Once<ErrorData>>()
    private val _fareSectionInfo = MutableLiveData<FareSectionInfo>()
    private val loadingState = MutableLiveData<Boolean>()

    private val _foodEndRideSuccessEvent = MutableLiveData<Once<Unit>>()

    val updateCustomerInfoEvent: LiveData<CustomerInformation> get() = _updateCustomerInfoEvent
    val errorMessageEvent: LiveData<Once<ErrorData>> get() = _errorMessageEvent
    val fareSectionInfo: LiveData<FareSectionInfo> get() = _fareSectionInfo
    val isLoading: LiveData<Boolean> get() = loadingState
    val qrCodeInfo: LiveData<Event<QRCodeInformation>> get() = _qrCodeInfo
    val foodEndRideSuccessEvent: LiveData<Once<Unit>> get() = _foodEndRideSuccessEvent
    val confirmSwitchToCash: LiveData<Once<Unit>> get() = _confirmSwitchToCash
    val calculateFareQrToCashEvent: LiveData<Once<FareSectionInfo>> get() = _calculateFareQrToCashEvent
    val sendLogEndRide: LiveData<Event<BaseData>> get() = _sendLogEndRide
    val paidSuccess: LiveData<Event<Pair<String, Double>>> get() = _paidSuccess

    fun getCustomerInfo(): CustomerInformation = customerInfo
    /**
     * Derived from customerInfo on each read, so it reflects whichever copy setCustomerInfo stored
     * last, and it throws if none was stored.
     */
    val fareInfo: FareInformation? get() = customerInfo.fareInformation
    /**
     * Null until a fare section is posted, and it may lag a pending postValue.
     */
    val fareSection: FareSectionInfo? get() = fareSectionInfo.value

    fun calculateFare(
        location: Location,
        engagementId: Int,
        orderId: Int
    ) {
        // Both ids are stored before the launch, so they are set by the time this method returns,
        // whether or not the coroutine has started.
        this.engagementId = engagementId
        this.orderId = orderId
        viewModelScope.launch(AppDispatchers.IO) {
            runCalculateFare(
                location,
                engagementId
            )
        }
    }


    /**
     * The toll value arrives under the name tollChange and is passed on unchanged with the
     * location.
     */
    fun switchQRCodeToCash(location: Location, tollChange: Double) {
        viewModelScope.launch(AppDispatchers.IO) {
            runSwitchQRCodeToCash(
                location,
                tollChange
            )
        }
    }

    fun confirmPaymentQRCodeToCash(location: Location, tollChange: Double) {
        viewModelScope.launch(AppDispatchers.IO) {
            runConfirmPaymentQRCodeToCash(
                location,
                tollChange
            )
        }
    }


    /**
     * Only the toll value goes to the QR request; no location is passed.
     */
    fun getVNPayQRCode(tollChange: Double) {
        viewModelScope.launch(AppDispatchers.IO) {
            runGetVNPayQRCode(tollChange)
        }
    }

    fun endFoodDelivery(
        distanceTravelled: Double,
        distanceTravelledLog: Double,
        location: Location,
        rideDistanceUsingHaversine: Double,
        rideTime: Double,
        rideTimeSeconds: Double,
        rideTimeSecondsDb: Double,
        tipAmount: Double,
        tollCharge: Double,
        waitTime: Double,
        waitTimeSeconds: Double,
        rideType: Int
    ) {
        viewModelScope.launch(AppDispatchers.IO) {
            // location moves to the front of the argument list, and the distances and times follow
            // in the order received.
            runEndFoodDelivery(
                location,
                distanceTravelled,
                distanceTravelledLog,
                rideDistanceUsingHaversine,
                rideTime,
                rideTimeSeconds,
                rideTimeSecondsDb,
                tipAmount,
                tollCharge,
                waitTime,
                waitTimeSeconds,
                rideType
            )
        }
    }

    // A QR payment error whose flag says the QR was already paid is reported as a successful payment.
    private fun handlePaidByQRError(errors: Errors?, amount: Double) {
        // A matching flag posts the message and amount to paidSuccess and returns, so no error
        // event or log follows. For example, a flag equal to QR_PAID_SUCCESS.flag with amount
        // 50000.0 posts Pair(message, 50000.0).
        if (errors != null && errors.flag == ApiResponseFlags.QR_PAID_SUCCESS.flag) {
            _paidSuccess.postValue(Event(Pair(errors.message, amount)))
            return
        }
        // Every other case, including null errors, reaches this line; a missing message becomes an
        // empty string before the error is posted.
        _errorMessageEvent.postValue(Once(ErrorData(errors?.message ?: "")))
        // Uses customerInfo.engagementId, not the engagementId field, so customerInfo must already
        // be set or this line throws.
        internalTracker.trackInTripFlow(
            customerInfo.engagementId.toString(),
            error = errors?.message ?: "",
            action = "EndRideFoodServiceViewModel.handlePaidByQRError()",
            level = TrackLevel.ERROR
        )
    }

    fun setCustomerInfo(info: CustomerInformation) {
        // Stores a copy rather than the caller's instance.
        customerInfo = info.copy()
    }

    fun notifyUpdateCustomerInfo() {
        // Posted from any thread; only the latest value reaches observers if several posts arrive
        // before the main thread handles them.
        _updateCustomerInfoEvent.postValue(customerInfo)
    }

    //region Tracking

    fun trackingTripFareDetail(){
        val method_id = getPaymentMethodIndex(fareSection)
        // getCustomerInfo() throws if setCustomerInfo hasn't run; a missing vehicle type is sent
        // as 0.
        selectTripFareDetail(appTracker, method_id, getCustomerInfo().vehicleType?.value ?: 0)
    }

    fun trackingToggleStatusClicked(status: Boolean){
        val onOrOff = if (status) 1 else 0
        selectToggle(appTracker, onOrOff, getCustomerInfo().vehicleType?.value ?: 0)
    }

    fun trackingDoneAction(){
        val method_id = getPaymentMethodIndex(fareSection)
        selectDone(appTracker, method_id, getCustomerInfo().vehicleType?.value ?: 0)
    }

    companion object {

        /*
        Payment method index sent with tracking events:
        2 for VNPay QR, 1 for cash, 0 for the other known methods, -1 otherwise.
         */
        fun getPaymentMethodIndex(fareSection: FareSectionInfo?): Int {
            // Uses the same mapping as the delivery screen. For example, CARD, SMART_PAY,
            // BE_CREDIT and CORP all give 0, so tracking doesn't tell those methods apart, while
            // an unknown or null method gives -1.
            return when(fareSection?.paymentData?.paymentMethod){
                PaymentMethod.VNPAY_QR.value -> 2
                PaymentMethod.CASH.value -> 1
                PaymentMethod.CARD.value -> 0
                PaymentMethod.SMART_PAY.value -> 0
                PaymentMethod.BE_CREDIT.value -> 0
                PaymentMethod.CORP.value -> 0
                else -> -1
            }
        }
    }

    //endregion
}
