/*
 * Backs the end-of-ride screen for this service. Each public action launches a coroutine on the IO
 * dispatcher, calls one use case, turns the reply into a Resource with asResource, and posts the
 * outcome to a LiveData that the screen observes. Two pieces of state are shared. customerInfo
 * must be set through setCustomerInfo before endRide, notifyUpdateCustomerInfo, the QR error path
 * or any tracking call reads it. engagementId is set only by calculateFare and is sent by every
 * other request, so calculateFare is expected to run first. The fare shown on screen lives in
 * fareSectionInfo, and errors go out as one-shot ErrorData, except a QR code the server reports as
 * already paid.
 */
package xyz.be.driver.ui.endride.be_clean

import android.location.Location

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

import xyz.be.common.concurrency.AppDispatchers
import xyz.be.common.utils.Event
import xyz.be.repository.utils.Resource
import xyz.be.repository.utils.asResource
import xyz.be.core.data.ErrorData
import xyz.be.core.tracker.AppTracker
import xyz.be.core.tracker.InternalTracker
import xyz.be.core.tracker.TrackLevel
import xyz.be.domain.usecase.ConfirmEndBeCleanUseCase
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

/**
 * The use cases and trackers are injected. Coroutines started in viewModelScope are cancelled when
 * the ViewModel is cleared.
 */
class EndRideBeCleanServiceViewModel(
    private val getVNPayQRUseCase: GetVNPayQRUseCase,
    private val getNewTripFareUseCase: GetNewTripFareUseCase,
    private val sendLogEndRideUseCase: SendLogEndRideUseCase,
    private val confirmEndBeCleanUseCase: ConfirmEndBeCleanUseCase,
    private val confirmPaymentQRCodeToCashV2UseCase: ConfirmPaymentQRCodeToCashV2UseCase,
    private val switchPaymentQRCodeToCashV2UseCase: SwitchPaymentQRCodeToCashV2UseCase,
    private val appTracker: AppTracker,
    private val internalTracker: InternalTracker,
) : ViewModel() {

    /**
     * This is a plain LiveData rather than an event wrapper, so an observer that subscribes again
     * receives the last posted customer info once more.
     */
    private val _updateCustomerInfoEvent = MutableLiveData<CustomerInformation>()
    val updateCustomerInfoEvent: LiveData<CustomerInformation>
        get() = _updateCustomerInfoEvent

    private val _endRideEvent = MutableLiveData<Event<BaseData>>()
    val endRide: LiveData<Event<BaseData>>
        get() = _endRideEvent

    private val _sendLogEndRideEvent = MutableLiveData<Event<BaseData>>()
    val sendLogEndRide: LiveData<Event<BaseData>>
        get() = _sendLogEndRideEvent

    /**
     * Carries the server message of an already paid QR code, together with the amount that was
     * passed to getVNPayQRCode.
     */
    private val _qrPaidSuccessEvent = MutableLiveData<Event<Pair<String?, Double>>>()
    val qrPaidSuccessEvent: LiveData<Event<Pair<String?, Double>>>
        get() = _qrPaidSuccessEvent

    /**
     * A one-shot copy of the same fare object that both QR-to-cash calls also store in
     * fareSectionInfo, so the screen can react once while still keeping the fare.
     */
    private val _calculateFareQrToCashEvent = MutableLiveData<Once<FareSectionInfo>>()
    val calculateFareQrToCashEvent: LiveData<Once<FareSectionInfo>>
        get() = _calculateFareQrToCashEvent

    /**
     * Posted only when confirmPaymentQRCodeToCash succeeds, and only after the new fare has been
     * posted.
     */
    private val _confirmSwitchToCash = MutableLiveData<Once<Unit>>()
    val confirmSwitchToCash: LiveData<Once<Unit>>
        get() = _confirmSwitchToCash

    private val _qrCodeInfoEvent = MutableLiveData<Event<QRCodeInformation>>()
    val qrCodeInfo: LiveData<Event<QRCodeInformation>>
        get() = _qrCodeInfoEvent

    private val _errorMessageEvent = MutableLiveData<Once<ErrorData>>()
    val errorMessageEvent: LiveData<Once<ErrorData>>
        get() = _errorMessageEvent

    /**
     * Holds the latest fare. calculateFare, switchQRCodeToCash and confirmPaymentQRCodeToCash
     * replace it, and fareSection and the tracking calls read it.
     */
    private val _fareSectionInfoLiveData = MutableLiveData<FareSectionInfo>()
    val fareSectionInfo: LiveData<FareSectionInfo>
        get() = _fareSectionInfoLiveData

    /**
     * endRide, calculateFare, getVNPayQRCode and both QR-to-cash calls share this one flag. Each
     * sets it true at its start and false after its result is handled, so overlapping calls clear
     * it when the first one finishes. sendLogEndRide never touches it.
     */
    private val _loadingState = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean>
        get() = _loadingState

    /**
     * Reading this before setCustomerInfo throws UninitializedPropertyAccessException. That
     * includes the getter fareInfo and every tracking method.
     */
    lateinit var customerInfo: CustomerInformation
        private set

    val fareInfo: FareInformation?
        get() = customerInfo.fareInformation

    /**
     * This is null until a fare request succeeds. Because values arrive through postValue, it can
     * lag briefly behind a response that has just completed.
     */
    val fareSection: FareSectionInfo?
        get() = fareSectionInfo.value

    /**
     * Starts at 0 and changes only in calculateFare. Any request made before that sends 0 as the
     * engagement id.
     */
    private var engagementId: Int = 0

    // Stores a copy so later changes to the caller's object do not affect this screen.
    fun setCustomerInfo(info: CustomerInformation) {
        customerInfo = info.copy()
    }

    fun sendLogEndRide(latitude: Double, longitude: Double) {
        // The work runs on the IO dispatcher, so results must be published with postValue rather
        // than setValue.
        viewModelScope.launch(AppDispatchers.IO) {
            when (val result =
                sendLogEndRideUseCase(latitude, longitude, engagementId).asResource()) {
                is Resource.Success -> {
                    _sendLogEndRideEvent.postValue(Event(result.data))
                }
                is Resource.Error -> {
                    // A null error becomes an empty message. The same rule is applied in every
                    // error branch below.
                    _errorMessageEvent.postValue(Once(ErrorData(result.error?.message ?: "")))
                }
                else -> {}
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
        waitTimeSeconds: Double,
    ) {
        // customerInfo is read inside the coroutine, so it must already be set when the coroutine
        // runs, not only when endRide is called.
        viewModelScope.launch(AppDispatchers.IO) {
            _loadingState.postValue(true)
            // The business id, flag and cache slots are sent as fixed values (1, -1, 0), as the
            // transport end ride sends them.
            when (val result =
                confirmEndBeCleanUseCase(1,
                    customerInfo.userId,
                    distanceTravelled,
                    distanceTravelledLog,
                    engagementId,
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
                    waitTimeSeconds).asResource()) {
                is Resource.Success -> {
                    _endRideEvent.postValue(Event(result.data))
                }
                is Resource.Error -> {
                    _errorMessageEvent.postValue(Once(ErrorData(result.error?.message ?: "")))
                }
                else -> {
                }
            }
            // This runs after whichever branch was taken, so loading is also cleared after an
            // error.
            _loadingState.postValue(false)
        }
    }

    fun calculateFare(location: Location, engagementId: Int) {
        // The id is stored synchronously, before the request starts. Calls made while the fare
        // request is still in flight already send the new id.
        this.engagementId = engagementId
        viewModelScope.launch(AppDispatchers.IO) {
            _loadingState.postValue(true)
            when (val result =
                getNewTripFareUseCase(0.0, 0.0, location.latitude.toString(),
                    location.longitude.toString(), engagementId, 0.0, 0.0, 0.0, 0.0).asResource()) {
                is Resource.Success -> {
                    _fareSectionInfoLiveData.postValue(result.data)
                }
                is Resource.Error -> {
                    _errorMessageEvent.postValue(Once(ErrorData(result.error?.message ?: "")))
                }
                else -> {
                }
            }
            _loadingState.postValue(false)
        }
    }

    /**
     * tollChange is sent with the request. It is also reported back through qrPaidSuccessEvent if
     * the server says the code has already been paid.
     */
    fun getVNPayQRCode(tollChange: Double) {
        viewModelScope.launch(AppDispatchers.IO) {
            _loadingState.postValue(true)
            when (val result =
                getVNPayQRUseCase(engagementId, tollChange).asResource()) {
                is Resource.Success -> {
                    _qrCodeInfoEvent.postValue(Event(result.data))
                }
                is Resource.Error -> {
                    // Errors here are not posted directly. handlePaidByQRError decides whether the
                    // error is really a paid notice.
                    handlePaidByQRError(result.error, tollChange)
                }
                else -> {
                }
            }
            _loadingState.postValue(false)
        }
    }

    fun switchQRCodeToCash(location: Location, tollChange: Double) {
        viewModelScope.launch(AppDispatchers.IO) {
            _loadingState.postValue(true)
            when (val result =
                switchPaymentQRCodeToCashV2UseCase(0.0, 0.0, location.latitude.toString(),
                    location.longitude.toString(), engagementId, 0.0, 0.0, 0.0, 0.0, tollChange).asResource()) {
                is Resource.Success -> {
                    // The same fare object goes both to the persistent fare LiveData and to the
                    // one-shot event.
                    result.data.let { it1 ->
                        _fareSectionInfoLiveData.postValue(it1)
                        _calculateFareQrToCashEvent.postValue(Once(
                            it1))
                    }
                }
                is Resource.Error -> {
                    _errorMessageEvent.postValue(Once(ErrorData(result.error?.message ?: "")))
                }
                else -> {
                }
            }
            _loadingState.postValue(false)
        }
    }

    /**
     * This sends the same arguments as switchQRCodeToCash and posts the fare the same way. On
     * success it additionally signals confirmSwitchToCash.
     */
    fun confirmPaymentQRCodeToCash(location: Location, tollChange: Double) {
        viewModelScope.launch(AppDispatchers.IO) {
            _loadingState.postValue(true)
            when (val result =
                confirmPaymentQRCodeToCashV2UseCase(0.0, 0.0, location.latitude.toString(),
                    location.longitude.toString(), engagementId, 0.0, 0.0, 0.0, 0.0, tollChange).asResource()) {
                is Resource.Success -> {
                    result.data.let { data ->
                        _fareSectionInfoLiveData.postValue(data)
                        _calculateFareQrToCashEvent.postValue(Once(
                            data))
                    }
                    _confirmSwitchToCash.postValue(Once(Unit))
                }
                is Resource.Error -> {
                    _errorMessageEvent.postValue(Once(ErrorData(result.error?.message ?: "")))
                }
                else -> {
                }
            }
            _loadingState.postValue(false)
        }
    }

    fun notifyUpdateCustomerInfo() {
        // Posts the copy held by this ViewModel, not the object the caller originally passed in.
        _updateCustomerInfoEvent.postValue(customerInfo)
    }

    // The server reports an already paid QR code through the error flag; anything else is a real error.
    private fun handlePaidByQRError(errors: Errors?, amount: Double) {
        // If errors is null, this condition is false and the generic branch runs with an empty
        // message.
        if (errors != null && errors.flag == ApiResponseFlags.QR_PAID_SUCCESS.flag) {
            _qrPaidSuccessEvent.postValue(Event(Pair(errors.message, amount)))
            return
        }
        _errorMessageEvent.postValue(Once(ErrorData(errors?.message ?: "")))
        // Tracking uses customerInfo.engagementId rather than the engagementId field that the
        // requests send.
        internalTracker.trackInTripFlow(
            customerInfo.engagementId.toString(),
            error = errors?.message ?: "",
            action = "EndRideTransportServiceViewModel.handlePaidByQRError()",
            level = TrackLevel.ERROR
        )
    }

    /**
     * A missing vehicle type is reported as 0.
     */
    fun trackingDoneAction() = appTracker.selectDone(getPaymentMethodCode(fareSection),
        customerInfo.vehicleType?.value ?: 0)


    fun trackingTripFareDetail() = appTracker.selectTripFareDetail(getPaymentMethodCode(fareSection), customerInfo.vehicleType?.value ?: 0)

    /**
     * The toggle state is sent as 1 for true and 0 for false, together with the vehicle type or 0.
     */
    fun trackingToggleStatusClicked(status: Boolean) = appTracker.selectToggle(if (status) 1 else 0,
        customerInfo.vehicleType?.value ?: 0)

    companion object {
        // Maps the payment method to the code sent with analytics events.
        private fun getPaymentMethodCode(fareSectionInfo: FareSectionInfo?) =
            when (fareSectionInfo?.paymentData?.paymentMethod) {
                // For example, a fare paid by VNPAY_QR gives 2 and cash gives 1. CARD, SMART_PAY,
                // BE_CREDIT and CORP all give 0. Before any fare arrives, fareSection is null, so
                // the match falls to else and gives -1.
                PaymentMethod.VNPAY_QR.value -> {
                    2
                }
                PaymentMethod.CASH.value -> {
                    1
                }
                PaymentMethod.CARD.value -> {
                    0
                }
                PaymentMethod.SMART_PAY.value -> {
                    0
                }
                PaymentMethod.BE_CREDIT.value -> {
                    0
                }
                PaymentMethod.CORP.value -> {
                    0
                }
                else -> {
                    -1
                }
            }
    }
}
