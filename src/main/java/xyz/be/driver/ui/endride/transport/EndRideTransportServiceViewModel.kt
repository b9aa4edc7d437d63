/*
 * Drives the end-of-ride screen for one customer's trip. It keeps its own copy of that customer's
 * information and runs use cases on the IO dispatcher to fetch the fare, get or settle a VNPay QR
 * payment, end the ride, or send an end-ride log. Each result is posted to LiveData that the
 * screen observes through the getters. Most actions wrap their call in a loading true/false pair.
 * setCustomerInfo must run before any method that reads customerInfo, because that property is
 * lateinit.
 */
package xyz.be.driver.ui.endride.transport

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
import xyz.be.utils.Once

class EndRideTransportServiceViewModel(
    private val getVNPayQRUseCase: GetVNPayQRUseCase,
    private val getNewTripFareUseCase: GetNewTripFareUseCase,
    private val sendLogEndRideUseCase: SendLogEndRideUseCase,
    private val confirmEndRideTransportUseCase: ConfirmEndRideTransportUseCase,
    private val endRideBeNowUseCase: EndRideBeNowUseCase,
    private val confirmPaymentQRCodeToCashV2UseCase: ConfirmPaymentQRCodeToCashV2UseCase,
    private val appTracker: AppTracker,
    private val internalTracker: InternalTracker
) : ViewModel() {

    private val updateCustomerInfoEvent =
        MutableLiveData<CustomerInformation>()
    /**
     * Shared by confirmPaymentQRCodeToCash, endRide and endRideBeNow, so an observer cannot tell
     * from this stream which of the three produced a response.
     */
    private val endRide = MutableLiveData<Event<BaseData>>()
    private val sendLogEndRide = MutableLiveData<Event<BaseData>>()
    private val paidSuccess = MutableLiveData<Once<Pair<String, Double>>>()
    private val qrCodeInfo = MutableLiveData<Once<Boolean>>()
    private val errorMessageEvent = MutableLiveData<Once<ErrorData>>()
    private val fareSectionInfo = MutableLiveData<FareSectionInfo>()
    private val loading = MutableLiveData<Boolean>()

    /**
     * Set only by setCustomerInfo; any read before that throws
     * UninitializedPropertyAccessException. This includes getCustomerInfo, getFareInfo, the
     * tracking methods and every use case that takes it.
     */
    private lateinit var customerInfo: CustomerInformation
    private var engagementId: Int = 0

    fun calculateFare(location: Location, engagementId: Int) {
        // Stored before the coroutine starts, so the field holds the new id even while the fare
        // request is still running.
        this.engagementId = engagementId
        viewModelScope.launch(AppDispatchers.IO) {
            // postValue rather than setValue because this runs on an IO thread, not the main
            // thread.
            loading.postValue(true)
            val fareSection = getNewTripFareUseCase(location, engagementId)
            loading.postValue(false)
            // Posted after loading turns false, so an observer may see loading end just before the
            // fare arrives.
            fareSectionInfo.postValue(fareSection)
        }
    }

    fun confirmPaymentQRCodeToCash(location: Location, tollChange: Double) {
        viewModelScope.launch(AppDispatchers.IO) {
            loading.postValue(true)
            val response = confirmPaymentQRCodeToCashV2UseCase(customerInfo, location, tollChange)
            loading.postValue(false)
            endRide.postValue(Event(response))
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
        viewModelScope.launch(AppDispatchers.IO) {
            loading.postValue(true)
            val response = confirmEndRideTransportUseCase(
                customerInfo,
                distanceTravelled,
                distanceTravelledLog,
                lastAccurateLatitude,
                lastAccurateLongitude,
                location,
                rideDistanceUsingHaversine,
                rideTime,
                rideTimeSeconds,
                rideTimeSecondsDb,
                tipAmount,
                tollCharge,
                waitTime,
                waitTimeSeconds
            )
            loading.postValue(false)
            // Each response is wrapped in a new Event, so two identical responses still arrive as
            // separate values.
            endRide.postValue(Event(response))
        }
    }

    fun endRideBeNow(driverId: Int, customerId: Int, engagementId: Int) {
        viewModelScope.launch(AppDispatchers.IO) {
            loading.postValue(true)
            val response = endRideBeNowUseCase(driverId, customerId, engagementId)
            loading.postValue(false)
            endRide.postValue(Event(response))
        }
    }

    fun getCustomerInfo(): CustomerInformation {
        return customerInfo
    }

    fun getEndRide(): LiveData<Event<BaseData>> {
        return endRide
    }

    fun getErrorMessageEvent(): LiveData<Once<ErrorData>> {
        return errorMessageEvent
    }

    /**
     * Throws if customerInfo is not yet set; otherwise returns the customer's fareInformation,
     * which may be null.
     */
    fun getFareInfo(): FareInformation? {
        return customerInfo.fareInformation
    }

    fun getFareSection(): FareSectionInfo? {
        // Reads the current value directly, so it is null until the first posted fare has reached
        // the main thread.
        return fareSectionInfo.value
    }

    fun getFareSectionInfo(): LiveData<FareSectionInfo> {
        return fareSectionInfo
    }

    fun getPaidSuccess(): LiveData<Once<Pair<String, Double>>> {
        return paidSuccess
    }

    fun getQrCodeInfo(): LiveData<Once<Boolean>> {
        return qrCodeInfo
    }

    fun getSendLogEndRide(): LiveData<Event<BaseData>> {
        return sendLogEndRide
    }

    fun getUpdateCustomerInfoEvent(): LiveData<CustomerInformation> {
        return updateCustomerInfoEvent
    }

    fun getVNPayQRCode(tollChange: Double) {
        viewModelScope.launch(AppDispatchers.IO) {
            loading.postValue(true)
            val response = getVNPayQRUseCase(customerInfo, tollChange)
            loading.postValue(false)
            // A response without errors means the QR is ready (qrCodeInfo true). A response with
            // errors goes to handlePaidByQRError, which can still report a payment.
            val errors = response.errors
            if (errors != null) {
                handlePaidByQRError(errors, tollChange)
            } else {
                qrCodeInfo.postValue(Once(true))
            }
        }
    }

    // A QR error whose flag says the QR was already paid is reported as a successful payment.
    private fun handlePaidByQRError(errors: Errors?, tollChange: Double) {
        // With a matching flag, paidSuccess gets (errors.message, tollChange); for example a
        // tollChange of 5000.0 is passed along as that amount. Any other flag, or null errors,
        // posts qrCodeInfo false.
        if (errors != null && errors.flag == ApiResponseFlags.QR_PAID_SUCCESS.flag) {
            paidSuccess.postValue(Once(Pair(errors.message, tollChange)))
            return
        }
        qrCodeInfo.postValue(Once(false))
    }

    fun isLoading(): LiveData<Boolean> {
        return loading
    }

    /**
     * Posts the copy held here, which is the same object getCustomerInfo returns.
     */
    fun notifyUpdateCustomerInfo() {
        updateCustomerInfoEvent.postValue(customerInfo)
    }

    /**
     * Unlike the other requests, this one does not touch loading, so it runs without the loading
     * indicator.
     */
    fun sendLogEndRide(latitude: Double, longitude: Double) {
        viewModelScope.launch(AppDispatchers.IO) {
            val response = sendLogEndRideUseCase(customerInfo, latitude, longitude)
            sendLogEndRide.postValue(Event(response))
        }
    }

    fun setCustomerInfo(info: CustomerInformation) {
        // Keeps the result of info.copy() rather than the caller's object itself.
        customerInfo = info.copy()
    }

    fun trackingDoneAction() {
        // Reports the payment-method category of the current fare section and the vehicle type
        // value; a missing vehicleType is reported as 0.
        selectDone(
            appTracker,
            paymentMethodIndex(getFareSection()),
            getCustomerInfo().vehicleType?.value ?: 0
        )
    }

    fun trackingToggleStatusClicked(status: Boolean) {
        // The toggle state is sent as 1 for true and 0 for false, alongside the vehicle type,
        // which defaults to 0.
        selectToggle(
            appTracker,
            if (status) 1 else 0,
            getCustomerInfo().vehicleType?.value ?: 0
        )
    }

    fun trackingTripFareDetail() {
        // Uses the same inputs as trackingDoneAction but reports a different tracking event.
        selectTripFareDetail(
            appTracker,
            paymentMethodIndex(getFareSection()),
            getCustomerInfo().vehicleType?.value ?: 0
        )
    }

    companion object {
        // Tracking category of the payment method: 2 for VNPay QR, 1 for cash, 0 for other known methods.
        fun paymentMethodIndex(info: FareSectionInfo?): Int {
            // A null info or a missing paymentData makes this null, which falls to else and gives
            // -1, provided none of the listed values is itself null. For example, cash gives 1 and
            // card gives 0.
            return when (info?.paymentData?.paymentMethod) {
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
