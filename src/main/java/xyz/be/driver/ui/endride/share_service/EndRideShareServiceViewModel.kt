/*
 * Drives the end-of-ride screen: it keeps a copy of the customer's information, asks for the trip
 * fare, creates a VNPay QR code, switches a QR payment to cash, ends the ride and sends an
 * end-ride log. Each request runs in viewModelScope on AppDispatchers.IO and posts its answer to
 * MutableLiveData fields, using postValue because it runs off the main thread; every ERROR answer
 * lands in errorMessageEvent or, for the QR flows, in paidSuccess or qrCodeInfo. setCustomerInfo
 * must come before calculateFare, endRide and the tracking methods, since customerInfo is
 * lateinit. calculateFare stores the engagement id that the QR, cash, end-ride and log calls
 * reuse, so it should run first.
 */
package xyz.be.driver.ui.endride.share_service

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
import xyz.be.domain.usecase.ConfirmEndRideTransportUseCase
import xyz.be.domain.usecase.ConfirmPaymentQRCodeToCashV2UseCase
import xyz.be.domain.usecase.EndRideBeNowUseCase
import xyz.be.domain.usecase.GetNewTripFareUseCase
import xyz.be.domain.usecase.GetVNPayQRUseCase
import xyz.be.domain.usecase.SendLogEndRideUseCase
import xyz.be.domain.usecase.SwitchPaymentQRCodeToCashV2UseCase
import xyz.be.driver.gatracker.selectDone
import xyz.be.driver.gatracker.selectToggle
import xyz.be.driver.gatracker.selectTripFareDetail
import xyz.be.model.BaseData
import xyz.be.model.CustomerInformation
import xyz.be.model.Errors
import xyz.be.model.FareInformation
import xyz.be.model.FareSectionInfo
import xyz.be.model.PaymentMethod
import xyz.be.repository.utils.ApiResponseFlags
import xyz.be.repository.utils.ErrorsApiResponse
import xyz.be.repository.utils.toErrorsApiResponse
import xyz.be.utils.Once

/**
 * Use cases and trackers come in through the constructor; the class itself only forwards arguments
 * and maps each ErrorsApiResponse type onto LiveData.
 */
class EndRideShareServiceViewModel constructor(
    private val vnPayQrUseCase: GetVNPayQRUseCase,
    private val newTripFareUseCase: GetNewTripFareUseCase,
    private val sendLogEndRideUseCase: SendLogEndRideUseCase,
    private val confirmEndRideTransportUseCase: ConfirmEndRideTransportUseCase,
    private val endRideBeNowUseCase: EndRideBeNowUseCase,
    private val confirmPaymentQrCodeToCashUseCase: ConfirmPaymentQRCodeToCashV2UseCase,
    switchPaymentQRCodeToCashV2UseCase: SwitchPaymentQRCodeToCashV2UseCase,
    private val appTracker: AppTracker,
    private val internalTracker: InternalTracker
): ViewModel() {

    /**
     * Posted with the whole stored customer info by notifyUpdateCustomerInfo and after each
     * successful fare answer.
     */
    private val updateCustomerInfoEvent = MutableLiveData<CustomerInformation>()
    /**
     * endRide and endRideBeNow both post here, so one observer handles either way of ending the
     * ride.
     */
    private val endRideEvent = MutableLiveData<Event<BaseData>>()
    private val sendLogEndRideEvent = MutableLiveData<Event<BaseData>>()
    /**
     * Holds the server message and the toll change when the server reports that the QR payment is
     * already made.
     */
    internal val paidSuccess = MutableLiveData<Once<Pair<String, Double>>>()
    /**
     * true means a QR code was created; false is posted for any other error in the QR and
     * switch-to-cash flows.
     */
    internal val qrCodeInfo = MutableLiveData<Once<Boolean>>()

    /**
     * Reading this before setCustomerInfo throws UninitializedPropertyAccessException; it is
     * replaced by new copies, not changed in place.
     */
    internal lateinit var customerInfo: CustomerInformation

    internal val errorMessageEvent = MutableLiveData<Once<ErrorData>>()

    /**
     * Filled from the first fare section of a fare answer, or from the answer to the switch to
     * cash.
     */
    private val fareSectionInfo = MutableLiveData<FareSectionInfo>()

    private val loading = MutableLiveData<Boolean>()

    fun getUpdateCustomerInfoEvent(): LiveData<CustomerInformation> {
        return updateCustomerInfoEvent
    }

    fun getCustomerInfo(): CustomerInformation {
        return customerInfo
    }

    /**
     * Throws, like getCustomerInfo, if customerInfo was never set.
     */
    val fareInfo: FareInformation?
        get() = customerInfo.fareInformation

    /**
     * postValue delivers on the main thread later; if two posts happen before then, observers see
     * only the last.
     */
    fun notifyUpdateCustomerInfo() {
        updateCustomerInfoEvent.postValue(customerInfo)
    }

    fun setCustomerInfo(info: CustomerInformation) {
        // A copy is stored, so the stored object is a different instance from the one the caller
        // passed.
        customerInfo = info.copy()
    }

    fun getFareSectionInfo(): LiveData<FareSectionInfo> {
        return fareSectionInfo
    }

    /**
     * postValue is applied later, so reading this right after a post can still give the older
     * section, or null before the first one.
     */
    val fareSection: FareSectionInfo?
        get() = fareSectionInfo.value

    fun getErrorMessageEvent(): LiveData<Once<ErrorData>> {
        return errorMessageEvent
    }

    fun getPaidSuccess(): LiveData<Once<Pair<String, Double>>> {
        return paidSuccess
    }

    fun getQrCodeInfo(): LiveData<Once<Boolean>> {
        return qrCodeInfo
    }

    // An error flagged as QR_PAID_SUCCESS means the customer has already paid by QR.
    private fun handlePaidByQRError(errors: Errors?, tollChange: Double) {
        // For example, a flag equal to QR_PAID_SUCCESS with tollChange 5000.0 posts the pair
        // (message, 5000.0) and skips the false result below.
        if (errors != null && errors.flag == ApiResponseFlags.QR_PAID_SUCCESS.flag) {
            paidSuccess.postValue(Once(Pair(errors.message, tollChange)))
            return
        }
        // Null errors or any other flag report the QR as not available.
        qrCodeInfo.postValue(Once(false))
    }

    /**
     * Saves engagementId before launching, so later calls in this ViewModel use this ride even
     * while the fare request is still running.
     */
    fun calculateFare(location: Location, engagementId: Int) {
        currentEngagementId = engagementId
        viewModelScope.launch(AppDispatchers.IO) {
            loading.postValue(true)
            // Each value the flow emits clears loading and is handled on its own; types other than
            // SUCCESS and ERROR are ignored.
            newTripFareUseCase
                .newTripFare(location.latitude, location.longitude, engagementId)
                .collect {
                    loading.postValue(false)
                    if (it.type == ErrorsApiResponse.Type.SUCCESS) {
                        val fare = it.data
                        if (fare != null) {
                            val fareSections = fare.fareSectionInfos
                            // A null or empty list leaves the previous fare section as it was.
                            if (!fareSections.isNullOrEmpty()) {
                                fareSectionInfo.postValue(fareSections.firstOrNull())
                            }
                            // The stored customerInfo takes the new fare, so observers, fareInfo
                            // and getCustomerInfo() all see it.
                            customerInfo = customerInfo.copy(fareInformation = fare)
                            updateCustomerInfoEvent.postValue(customerInfo)
                        }
                    } else if (it.type == ErrorsApiResponse.Type.ERROR) {
                        // errorData or its message may be null, giving an empty message.
                        errorMessageEvent.postValue(Once(ErrorData(it.errorData?.message.orEmpty())))
                    }
                }
        }
    }

    /**
     * Uses the engagement id from the last calculateFare, which is 0 if calculateFare never ran.
     */
    fun getVNPayQRCode(tollChange: Double) {
        viewModelScope.launch(AppDispatchers.IO) {
            loading.postValue(true)
            // The raw result is turned into an ErrorsApiResponse so it can be split by type.
            vnPayQrUseCase(currentEngagementId, tollChange)
                .toErrorsApiResponse()
                .let {
                    loading.postValue(false)
                    if (it.type == ErrorsApiResponse.Type.SUCCESS) {
                        qrCodeInfo.postValue(Once(true))
                    } else if (it.type == ErrorsApiResponse.Type.ERROR) {
                        handlePaidByQRError(it.errorData, tollChange)
                    }
                }
        }
    }

    /**
     * Every amount but tollChange is sent as 0.0, and the position comes from the given location.
     */
    fun confirmPaymentQRCodeToCash(location: Location, tollChange: Double) {
        viewModelScope.launch(AppDispatchers.IO) {
            confirmPaymentQrCodeToCashUseCase(
                0.0,
                0.0,
                location.latitude.toString(),
                location.longitude.toString(),
                currentEngagementId,
                0.0,
                0.0,
                0.0,
                0.0,
                tollChange
            )
                .toErrorsApiResponse()
                .let {
                    // This method never sets loading to true; it only clears it on its answer.
                    loading.postValue(false)
                    if (it.type == ErrorsApiResponse.Type.SUCCESS) {
                        // The answer is the fare after the switch to cash.
                        it.data?.let { data -> fareSectionInfo.postValue(data) }
                    } else if (it.type == ErrorsApiResponse.Type.ERROR) {
                        handlePaidByQRError(it.errorData, tollChange)
                    }
                }
        }
    }

    /**
     * customerInfo must be set, since its userId and referenceId are sent along with the given
     * trip values.
     */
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
        viewModelScope.launch(AppDispatchers.IO) {
            // The business id, flag and cache slots are sent as fixed values (1, -1, 0), as the
            // transport end screen sends them.
            confirmEndRideTransportUseCase(
                1,
                customerInfo.userId,
                distanceTravelled,
                distanceTravelledLog,
                currentEngagementId,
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
                .toErrorsApiResponse()
                .let {
                    loading.postValue(false)
                    if (it.type == ErrorsApiResponse.Type.SUCCESS) {
                        // A SUCCESS with null data posts nothing, so observers get no end-ride
                        // event.
                        it.data?.let { data -> endRideEvent.postValue(Event(data)) }
                    } else if (it.type == ErrorsApiResponse.Type.ERROR) {
                        errorMessageEvent.postValue(Once(ErrorData(it.errorData?.message.orEmpty())))
                    }
                }
        }
    }

    /**
     * Takes its own engagementId instead of the stored one, and posts to the same endRideEvent as
     * endRide.
     */
    fun endRideBeNow(
        driverId: Int,
        customerId: Int,
        engagementId: Int
    ) {
        viewModelScope.launch(AppDispatchers.IO) {
            endRideBeNowUseCase(
                driverId,
                customerId,
                engagementId
            )
                .toErrorsApiResponse()
                .let {
                    if (it.type == ErrorsApiResponse.Type.SUCCESS) {
                        it.data?.let { data -> endRideEvent.postValue(Event(data)) }
                    } else if (it.type == ErrorsApiResponse.Type.ERROR) {
                        // loading is cleared only on ERROR here; a SUCCESS leaves it as it was.
                        loading.postValue(false)
                        errorMessageEvent.postValue(Once(ErrorData(it.errorData?.message.orEmpty())))
                    }
                }
        }
    }

    val endRide: LiveData<Event<BaseData>>
        get() = endRideEvent

    val sendLogEndRide: LiveData<Event<BaseData>>
        get() = sendLogEndRideEvent

    /**
     * Sends the given position with the stored engagement id; the answer goes to
     * sendLogEndRideEvent, separate from the end-ride event.
     */
    fun sendLogEndRide(latitude: Double, longitude: Double) {
        viewModelScope.launch(AppDispatchers.IO) {
            sendLogEndRideUseCase(latitude, longitude, currentEngagementId)
                .toErrorsApiResponse()
                .let {
                    if (it.type == ErrorsApiResponse.Type.SUCCESS) {
                        it.data?.let { data -> sendLogEndRideEvent.postValue(Event(data)) }
                    } else if (it.type == ErrorsApiResponse.Type.ERROR) {
                        loading.postValue(false)
                        errorMessageEvent.postValue(Once(ErrorData(it.errorData?.message.orEmpty())))
                    }
                }
        }
    }

    val isLoading: LiveData<Boolean>
        get() = loading

    fun trackingDoneAction() {
        // The payment code comes from the current fare section, and a missing vehicle type is sent
        // as 0.
        val paymentType = toPaymentCode(fareSection)
        val vehicleTypeValue = getCustomerInfo().vehicleType?.value ?: 0
        appTracker.selectDone(paymentType, vehicleTypeValue)
    }

    fun trackingToggleStatusClicked(status: Boolean) {
        val vehicleTypeValue = getCustomerInfo().vehicleType?.value ?: 0
        // The toggle state is sent as 1 for true and 0 for false.
        appTracker.selectToggle(if (status) 1 else 0, vehicleTypeValue)
    }

    fun trackingTripFareDetail() {
        val paymentType = toPaymentCode(fareSection)
        val vehicleTypeValue = getCustomerInfo().vehicleType?.value ?: 0
        appTracker.selectTripFareDetail(paymentType, vehicleTypeValue)
    }

    /**
     * Set only by calculateFare, and 0 until it runs.
     */
    private var currentEngagementId: Int = 0

    companion object {
        @JvmStatic
        fun toPaymentCode(fareSection: FareSectionInfo?): Int {
            // A null fare section, null payment data or null method all fall to the else branch
            // and give -1.
            val method = fareSection?.paymentData?.paymentMethod
            return when (method) {
                // VNPAY_QR maps to 2 and CASH to 1; CARD, SMART_PAY, BE_CREDIT and CORP all map to
                // 0, and any other value gives -1.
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
}
