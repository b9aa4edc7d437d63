/*
 * Holds the state of a delivery end-ride screen. Each public action launches a coroutine on
 * AppDispatchers.IO in viewModelScope and hands off to runCalculateFare, runEndDelivery or
 * runEndSmartLogistic. Results reach the screen through read-only LiveData views of private
 * MutableLiveData fields. Customer data is a lateinit property set by setCustomerInfo, so that
 * call must come before notifyUpdateCustomerInfo, getCustomerInfo or any tracking method. The
 * tracking methods pair the payment method of the latest fare section with the customer's vehicle
 * type and pass both to the shared tracker helpers.
 */
package xyz.be.driver.ui.endride.delivery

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
import xyz.be.domain.usecase.ConfirmEndRideDeliveryUseCase
import xyz.be.domain.usecase.GetNewTripFareUseCase
import xyz.be.domain.usecase.SendLogEndRideUseCase
import xyz.be.driver.gatracker.selectDone
import xyz.be.driver.gatracker.selectToggle
import xyz.be.driver.gatracker.selectTripFareDetail
import xyz.be.model.CustomerInformation
import xyz.be.model.FareSectionInfo
import xyz.be.model.PaymentMethod
import xyz.be.model.QRCodeInformation
import xyz.be.utils.Once

class EndRideDeliveryServiceViewModel(
    private val getNewTripFareUseCase: GetNewTripFareUseCase,
    private val confirmEndRideDeliveryUseCase: ConfirmEndRideDeliveryUseCase,
    private val sendLogEndRideUseCase: SendLogEndRideUseCase,
    private val appTracker: AppTracker,
    private val internalTracker: InternalTracker
) : ViewModel(){
    //region private properties
    private var engagementId: Int = 0
    /**
     * A plain value, not wrapped in Once or Event, so an observer that subscribes again receives
     * the last posted customer info again, because LiveData replays its latest value.
     */
    private val _updateCustomerInfoEvent = MutableLiveData<CustomerInformation>()
    private val _qrCodeInfo = MutableLiveData<Event<QRCodeInformation>>()
    private val _errorMessageEvent = MutableLiveData<Once<ErrorData>>()
    private val _fareSectionInfo = MutableLiveData<FareSectionInfo>()
    private val loadingState = MutableLiveData<Boolean>()
    private val _deliveryEndRideSuccessEvent = MutableLiveData<Once<Unit>>()
    //endregion

    //region public properties
    val updateCustomerInfoEvent: LiveData<CustomerInformation> get() = _updateCustomerInfoEvent
    val errorMessageEvent: LiveData<Once<ErrorData>> get() = _errorMessageEvent
    val fareSectionInfo: LiveData<FareSectionInfo> get() = _fareSectionInfo
    val isLoading: LiveData<Boolean> get() = loadingState
    val qrCodeInfo: LiveData<Event<QRCodeInformation>> get() = _qrCodeInfo
    val deliveryEndRideSuccessEvent: LiveData<Once<Unit>> get() = _deliveryEndRideSuccessEvent
    //endregion

    //region internal properties
    private lateinit var customerInfo: CustomerInformation
    /**
     * Reads the current value of fareSectionInfo, which is null until a fare section has been
     * posted. Because postValue hands the value to the main thread later, a read right after a
     * post may still see the older value.
     */
    val fareSection: FareSectionInfo? get() = fareSectionInfo.value
    //endregion

    fun calculateFare(
        location: Location,
        engagementId: Int,
    ) {
        // Kept on the instance so the id outlives this call; the coroutine below receives the
        // parameter itself.
        this.engagementId = engagementId

        // Runs in viewModelScope, so the work is cancelled when the ViewModel is cleared. Since it
        // runs off the main thread, results must be published with postValue rather than setValue.
        viewModelScope.launch(AppDispatchers.IO) {
            runCalculateFare(
                location,
                engagementId
            )
        }
    }

    fun endDelivery(
        location: Location,
        distanceTravelled: Double,
        distanceTravelledLog: Double,
        rideDistanceUsingHaversine: Double,
        waitTime: Double,
        waitTimeSeconds: Double,
        rideTime: Double,
        rideTimeSeconds: Double,
        rideTimeSecondsDb: Double,
        tipAmount: Double,
        tollCharge: Double,
        rideType: Int
    ) {
        viewModelScope.launch(AppDispatchers.IO) {
            // waitTime and waitTimeSeconds are passed after tollCharge, so the argument order here
            // differs from this method's parameter order; match the arguments by name when
            // editing.
            runEndDelivery(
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

    fun endSmartLogistic(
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
        rideType: Int
    ){
        viewModelScope.launch(AppDispatchers.IO) {
            // location moves to the front of the argument list, and the last accurate latitude and
            // longitude are passed on as strings, unchanged.
            runEndSmartLogistic(
                location,
                distanceTravelled,
                distanceTravelledLog,
                lastAccurateLatitude,
                lastAccurateLongitude,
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

    fun setCustomerInfo(info: CustomerInformation) {
        // Stores a copy rather than the caller's instance. This call must come before any method
        // that reads customerInfo, which otherwise throws UninitializedPropertyAccessException.
        customerInfo = info.copy()
    }

    fun notifyUpdateCustomerInfo() {
        // postValue works from any thread; if several posts arrive before the main thread handles
        // them, observers see only the last one.
        _updateCustomerInfoEvent.postValue(customerInfo)
    }

    fun getCustomerInfo(): CustomerInformation {
        return customerInfo
    }

    //region Tracking

    fun trackingTripFareDetail(){
        val method_id = getPaymentMethodIndex(fareSection)
        // A null fareSection gives method_id -1, and a customer without a vehicle type is sent as
        // 0.
        selectTripFareDetail(appTracker, method_id, customerInfo.vehicleType?.value ?: 0)
    }

    fun trackingToggleStatusClicked(status: Boolean){
        // The toggle state is sent as 1 for on and 0 for off.
        val onOrOff = if (status) 1 else 0
        selectToggle(appTracker, onOrOff, customerInfo.vehicleType?.value ?: 0)
    }

    fun trackingDoneAction(){
        val method_id = getPaymentMethodIndex(fareSection)
        selectDone(appTracker, method_id, customerInfo.vehicleType?.value ?: 0)
    }

    companion object {

        /*
        Payment method index sent with tracking events:
        2 for VNPay QR, 1 for cash, 0 for the other known methods, -1 otherwise.
         */
        fun getPaymentMethodIndex(fareSection: FareSectionInfo?): Int {
            // Compares the raw paymentMethod with each PaymentMethod's value. A null fare section
            // or null payment data makes the subject null and falls through to else. For example,
            // a value equal to PaymentMethod.CASH.value returns 1, and a missing fare section
            // returns -1.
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
