/*
 * Drives the end-of-delivery receipt screen for the customer held in customerData, which must be
 * assigned before refreshUi or endDelivery is called. endDelivery runs on the IO dispatcher: it
 * raises the loading flag, confirms the end of the delivery, sends a location log, then posts
 * either an error message or a success event and lowers the flag. The screen observes each result
 * only through the read-only LiveData getters, and every event except loading is wrapped in Once.
 */
package xyz.be.driver.ui.endride

import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import xyz.be.common.AppDispatchers
import xyz.be.domain.usecase.ConfirmEndRideDeliveryUseCase
import xyz.be.domain.usecase.SendLogEndRideUseCase
import xyz.be.driver.util.getExceptionMessage
import xyz.be.model.CustomerInformation
import xyz.be.utils.Once
import xyz.be.utils.Result

class DeliveryMultipleReceiptViewModel(
    private val confirmEndRideDeliveryUseCase: ConfirmEndRideDeliveryUseCase,
    private val sendLogEndRideUseCase: SendLogEndRideUseCase,
) : ViewModel() {

    /**
     * Being lateinit, reading it before assignment throws UninitializedPropertyAccessException, so
     * both refreshUi and endDelivery depend on it being set first.
     */
    lateinit var customerData: CustomerInformation
    private val refreshUiEvent = MutableLiveData<Once<CustomerInformation>>()
    private val endRideSuccessEvent = MutableLiveData<Once<Unit>>()
    private val errorMessageEvent = MutableLiveData<Once<String>>()
    private val loading = MutableLiveData<Boolean>()

    fun getRefreshUiEvent(): LiveData<Once<CustomerInformation>> {
        return refreshUiEvent
    }

    fun getEndRideSuccessEvent(): LiveData<Once<Unit>> {
        return endRideSuccessEvent
    }

    fun getErrorMessageEvent(): LiveData<Once<String>> {
        return errorMessageEvent
    }

    fun isLoading(): LiveData<Boolean> {
        return loading
    }

    fun refreshUi() {
        // Posts whatever customerData holds at call time.
        refreshUiEvent.postValue(Once(customerData))
    }

    fun endDelivery(
        driverCurrentLocation: Location,
        cashPayment: Double,
        cardPayment: Double,
        tollFee: Double,
        adjustment: Double,
        total: Double,
        airportFee: Double,
        baggageFee: Double,
        discountFee: Double,
        tipFee: Double,
        surchargeFee: Double,
        selectedPaymentMethod: Int,
    ) {
        // Every update inside this coroutine uses postValue rather than setValue, because the
        // block runs off the main thread.
        viewModelScope.launch(AppDispatchers.IO) {
            loading.postValue(true)



            // The driver's current coordinates fill both latitude/longitude string pairs, and the
            // customer's userId, engagementId and referenceId come from customerData.
            val confirmEndDeliveryResult = confirmEndRideDeliveryUseCase(
                1,
                customerData.userId,
                cashPayment,
                cardPayment,
                customerData.engagementId,
                -1,
                0,
                driverCurrentLocation.latitude.toString(),
                driverCurrentLocation.longitude.toString(),
                driverCurrentLocation.latitude.toString(),
                driverCurrentLocation.longitude.toString(),
                customerData.referenceId,
                tollFee,
                airportFee,
                baggageFee,
                discountFee,
                tipFee,
                surchargeFee,
                adjustment,
                total,
                selectedPaymentMethod
            )

            // Runs after the confirm call whatever its outcome, and its return value is ignored.
            sendLogEndRideUseCase(
                driverCurrentLocation.latitude,
                driverCurrentLocation.longitude,
                customerData.engagementId
            )


            // A result that is neither Error nor Success posts no event, yet loading is still
            // cleared below.
            if (confirmEndDeliveryResult is Result.Error) {
                errorMessageEvent.postValue(Once(confirmEndDeliveryResult.throwable.getExceptionMessage()))
            } else if (confirmEndDeliveryResult is Result.Success) {
                endRideSuccessEvent.postValue(Once(Unit))
            }
            loading.postValue(false)
        }
    }
}
