/*
 * Drives the end-of-ride screen for a transport engagement: ending the ride, sending its log,
 * fetching a VNPay QR code, switching a QR payment to cash and confirming that switch, and
 * formatting the toll fee the driver types. Each request method launches on the main dispatcher
 * and cancels its own previous job. It then collects a flow from EndRideTransportUseCase in
 * viewModelScope, turning Loading, Error and Success into showLoading, showErrorDialog and a
 * LiveData of Event results. Customer data must first arrive through setDatasource, because
 * endRide and sendLogEndRide read it back from LiveData and do nothing without it.
 */
package xyz.be.dispatch_transport_multiple.end_ride

import android.location.Location
import android.text.Editable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import xyz.be.common.base.BaseViewModel
import xyz.be.common.extension.toDecimalFormattedString
import xyz.be.common.extension.trimCommaOfString
import xyz.be.common.utils.Event
import xyz.be.dispatch_transport_multiple.domain.EndRideTransportUseCase
import xyz.be.model.BaseData
import xyz.be.model.CustomerInformation
import xyz.be.model.FareInformation
import xyz.be.model.QRCodeInformation
import xyz.be.repository.utils.ApiResponseFlags
import xyz.be.repository.utils.AppDispatchers
import xyz.be.repository.utils.Resource
import xyz.be.share.CommonSharedPref

class TransportEndRideViewModel(
    private val endRideUseCase: EndRideTransportUseCase,
    private val dispatchers: AppDispatchers,
    val commonSharedPref: CommonSharedPref
) : BaseViewModel(), CoroutineScope {
    /**
     * The methods below launch on this scope, but that outer coroutine only starts the flow
     * collection, which is tied to viewModelScope. SupervisorJob keeps one failed child from
     * cancelling the others.
     */
    override val coroutineContext: CoroutineContext =
        Dispatchers.IO + SupervisorJob()

    private var calculateFareResult = MediatorLiveData<Event<FareInformation>>()
    val calculateFare: LiveData<Event<FareInformation>>
        get() = calculateFareResult

    /**
     * One job per request type, so a repeated call cancels the earlier collection and only the
     * newest response writes to the LiveData.
     */
    private var endRideJob: Job? = null
    private var sendLogJob: Job? = null
    private var switchQrJob: Job? = null
    private var confirmQrJob: Job? = null
    private var vnPayQrJob: Job? = null

    /**
     * Read back by endRide and sendLogEndRide, so it must be filled through setDatasource before
     * either is called.
     */
    private var customerInformationResult = MutableLiveData<CustomerInformation>()
    val customerInformation: LiveData<CustomerInformation>
        get() = customerInformationResult
    private var endRideResult = MediatorLiveData<Event<BaseData>>()
    private var sendLogResult = MediatorLiveData<Event<BaseData>>()
    val sendLogEndRide: LiveData<Event<BaseData>>
        get() = sendLogResult
    /**
     * Public and mutable; inputTollFeeTextChanged writes the formatted text the toll field should
     * show.
     */
    val tollFeeValue = MutableLiveData<String>()

    /**
     * Carries the server message and the toll amount when a QR payment turns out to be already
     * paid.
     */
    private val paidSuccessResult = MutableLiveData<Event<Pair<String, Double>>>()
    val paidSuccess: LiveData<Event<Pair<String, Double>>>
        get() = paidSuccessResult

    /**
     * Asks the backend to move the ride's QR payment to cash. Only the location, engagement id and
     * toll are real here; every distance, time and wait argument is sent as 0.0.
     */
    fun switchQRCodeToCash(
        customerInfo: CustomerInformation?,
        location: Location,
        tollFee: Double
    ) = launch(dispatchers.main) {
        // A null customer ends the coroutine quietly, with no loading indicator or error.
        val customer = customerInfo ?: return@launch
        switchQrJob?.cancel()
        switchQrJob = endRideUseCase
            .switchPaymentQRCodeToCash(
                distanceTravelled = 0.0,
                distanceTravelledLog = 0.0,
                latitude = location.latitude.toString(),
                longitude = location.longitude.toString(),
                engagementId = customer.engagementId,
                rideTime = 0.0,
                rideTimeSeconds = 0.0,
                rideTimeSecondsDb = 0.0,
                waitTime = 0.0,
                tollChange = tollFee
            )
            .onEach { response ->
                when (response) {
                    is Resource.Loading -> showLoading(true)
                    is Resource.Error -> {
                        showLoading(false)
                        val error = response.error
                        // The toll falls back to 0.0 when the error response has no data. For
                        // example, a paid-success error with no body emits Pair(message, 0.0).
                        val tollFare: Double = response.data?.tollFare ?: 0.0
                        // The QR_PAID_SUCCESS flag arrives as an error but means the customer
                        // already paid, so it is routed to paidSuccess instead of an error dialog.
                        if (error != null && error.flag == ApiResponseFlags.QR_PAID_SUCCESS.flag) {
                            paidSuccessResult.value = Event(Pair(error.message, tollFare))
                        } else {
                            showErrorDialog(error)
                        }
                    }
                    is Resource.Success -> {
                        showLoading(false)
                        // On success the fare is published through calculateFare, not through
                        // confirmSwitchToCash.
                        calculateFareResult.value = Event(response.data)
                    }
                }
            }.launchIn(viewModelScope)
    }

    /**
     * Filled only by confirmPaymentQRCodeToCash, which keeps the confirm step apart from the fare
     * returned by switchQRCodeToCash.
     */
    private var confirmSwitchToCashResult = MediatorLiveData<Event<FareInformation>>()
    val confirmSwitchToCash: LiveData<Event<FareInformation>>
        get() = confirmSwitchToCashResult

    private var qrCodeInfoResult = MediatorLiveData<Event<QRCodeInformation>>()
    val qrCodeInfo: LiveData<Event<QRCodeInformation>>
        get() = qrCodeInfoResult


    /**
     * Same arguments and zeroed ride metrics as switchQRCodeToCash, but every error, paid-success
     * flag included, goes to showErrorDialog.
     */
    fun confirmPaymentQRCodeToCash(
        customerInfo: CustomerInformation?,
        location: Location,
        tollFee: Double
    ) = launch(dispatchers.main) {
        val customer = customerInfo ?: return@launch
        confirmQrJob?.cancel()
        confirmQrJob = endRideUseCase
            .confirmPaymentQRCodeToCash(
                distanceTravelled = 0.0,
                distanceTravelledLog = 0.0,
                latitude = location.latitude.toString(),
                longitude = location.longitude.toString(),
                engagementId = customer.engagementId,
                rideTime = 0.0,
                rideTimeSeconds = 0.0,
                rideTimeSecondsDb = 0.0,
                waitTime = 0.0,
                tollChange = tollFee
            )
            .onEach { response ->
                when (response) {
                    is Resource.Loading -> showLoading(true)
                    is Resource.Error -> {
                        showLoading(false)
                        showErrorDialog(response.error)
                    }
                    is Resource.Success -> {
                        showLoading(false)
                        confirmSwitchToCashResult.value = Event(response.data)
                    }
                }
            }.launchIn(viewModelScope)
    }

    /**
     * Requests a VNPay QR code for the engagement, with the toll fee included.
     */
    fun getVNPayQRCode(engagementId: Int, tollFee: Double) = launch(dispatchers.main) {
        vnPayQrJob?.cancel()
        vnPayQrJob = endRideUseCase
            .getVNPAYQRCode(engagementId, tollFee)
            .onEach { response ->
                when (response) {
                    is Resource.Loading -> showLoading(true)
                    is Resource.Error -> {
                        showLoading(false)
                        val error = response.error
                        // This response type names the toll field tollCharge, where the switch
                        // response uses tollFare; both fall back to 0.0.
                        val tollFare: Double = response.data?.tollCharge ?: 0.0
                        if (error != null && error.flag == ApiResponseFlags.QR_PAID_SUCCESS.flag) {
                            paidSuccessResult.value = Event(Pair(error.message, tollFare))
                        } else {
                            showErrorDialog(error)
                        }
                    }
                    is Resource.Success -> {
                        showLoading(false)
                        val data = response.data
                        // A success with no usable code is still treated as a failure. An empty
                        // qrCode, or an interval of 0 or less, shows the dialog with a null error
                        // instead of publishing qrCodeInfo.
                        if (data.qrCode.isEmpty() || data.interval <= 0) {
                            showErrorDialog(null)
                        } else {
                            qrCodeInfoResult.value = Event(data)
                        }
                    }
                }
            }.launchIn(viewModelScope)
    }


    /**
     * Normalises the toll field text on each change. Null or blank input clears the value to an
     * empty string.
     */
    fun inputTollFeeTextChanged(query: Editable?) {
        val text = query?.toString()?.trim() ?: ""
        if (text.isNotBlank()) {
            // A leading dot is rewritten as a leading zero, so ".5" becomes "0." and the rest of
            // the typed text is dropped.
            if (text.startsWith(".")) {
                tollFeeValue.value = "0."
            } else if (text.startsWith("0")) {
                tollFeeValue.value = "0"
            } else {
                // Other input has its commas stripped and is then re-formatted, so thousands
                // separators are rebuilt from the bare digits.
                tollFeeValue.value =
                    text.trimCommaOfString().toDecimalFormattedString()
            }
        } else {
            tollFeeValue.value = ""
        }
    }

    /**
     * Ends the ride using the measured distance and duration, both addresses, the end location and
     * the fare breakdown. The userId, engagementId, referenceId and isBeNow come from the stored
     * customer.
     */
    fun endRide(
        distance: Double,
        duration: Double,
        address1: String,
        address2: String,
        location: Location,
        baseFare: Double,
        surchargeFare: Double,
        weatherFee: Double,
        eventFee: Double,
        returnFlag: Double,
        peakRateAmount: Double,
        waitingTime: Double,
        otherFee: Double
    ) = launch(dispatchers.main) {
        // Uses the LiveData value, so a setDatasource post that has not been applied yet makes
        // this call do nothing.
        val customer = customerInformation.value ?: return@launch
        endRideJob?.cancel()
        // The arguments are positional. Their order must match the use case's endRide parameters,
        // or the fare values would land in the wrong fields.
        endRideJob = endRideUseCase
            .endRide(
                1,
                customer.userId,
                distance,
                duration,
                customer.engagementId,
                -1,
                0,
                address1,
                address2,
                location.latitude.toString(),
                location.longitude.toString(),
                customer.referenceId,
                baseFare,
                surchargeFare,
                weatherFee,
                eventFee,
                returnFlag,
                peakRateAmount,
                waitingTime,
                otherFee,
                customer.isBeNow
            ).onEach { response ->
                when (response) {
                    is Resource.Loading -> showLoading(true)
                    is Resource.Error -> {
                        showLoading(false)
                        showErrorDialog(response.error)
                    }
                    is Resource.Success -> {
                        showLoading(false)
                        endRideResult.value = Event(response.data)
                    }
                }
            }.launchIn(viewModelScope)
    }

    /**
     * Sends the final distance and duration for the stored engagement.
     */
    fun sendLogEndRide(distance: Double, duration: Double) = launch(dispatchers.main) {
        val customer = customerInformation.value ?: return@launch
        sendLogJob?.cancel()
        sendLogJob = endRideUseCase
            .sendLogEndRide(distance, duration, customer.engagementId)
            .onEach { response ->
                when (response) {
                    is Resource.Error -> {
                        // This request ignores Loading, so it never shows the indicator. It still
                        // hides it on completion, which can close one opened by another request.
                        showLoading(false)
                        showErrorDialog(response.error)
                    }
                    is Resource.Success -> {
                        showLoading(false)
                        sendLogResult.value = Event(response.data)
                    }
                    is Resource.Loading -> Unit
                }
            }.launchIn(viewModelScope)
    }

    /**
     * postValue applies the customer later on the main thread, not at once.
     */
    fun setDatasource(customer: CustomerInformation) {
        customerInformationResult.postValue(customer)
    }

    /**
     * Cancels the children of this class's own IO scope. Collections started with
     * launchIn(viewModelScope) end when the framework cancels viewModelScope as the ViewModel is
     * cleared.
     */
    override fun onCleared() {
        coroutineContext.cancelChildren()
        super.onCleared()
    }

    /**
     * Exposes the end-ride result read-only. It is the only reader of endRideResult, which has no
     * property getter.
     */
    fun getEndRide(): LiveData<Event<BaseData>> {
        return endRideResult
    }
}
