/*
 * Sends the confirmation that ends a delivery on an IO coroutine and reports the outcome through
 * three LiveData streams. The activity must assign customerData before it calls endDelivery,
 * because endDelivery reads it for the user, engagement and reference ids. Each call sets loading
 * to true, confirms the end of the ride, sends the end-ride log whatever the result, posts a
 * success or error event wrapped in Once, then sets loading back to false.
 */
package xyz.be.driver.ui.endride

import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import xyz.be.common.AppDispatchers
import xyz.be.core.tracker.InternalTracker
import xyz.be.core.tracker.TrackLevel
import xyz.be.domain.usecase.ConfirmEndRideDeliveryUseCase
import xyz.be.domain.usecase.SendLogEndRideUseCase
import xyz.be.driver.app.trackInTripFlow
import xyz.be.driver.util.getExceptionMessage
import xyz.be.model.CustomerInformation
import xyz.be.utils.Once
import xyz.be.utils.Result

class Delivery4hReceiptViewModel(
    private val confirmEndRideDeliveryUseCase: ConfirmEndRideDeliveryUseCase,
    private val sendLogEndRideUseCase: SendLogEndRideUseCase,
    private val internalTracker: InternalTracker
) : ViewModel() {

    /**
     * The public getters expose the mutable backing fields read-only, so only this class posts
     * values; they can name fields declared below because a getter body runs only on access.
     */
    val endRideSuccessEvent: LiveData<Once<Unit>>
        get() = endRideSuccessLiveData

    val errorMessageEvent: LiveData<Once<String>>
        get() = errorMessageLiveData

    val isLoading: LiveData<Boolean>
        get() = loadingLiveData

    private val endRideSuccessLiveData = MutableLiveData<Once<Unit>>()
    private val errorMessageLiveData = MutableLiveData<Once<String>>()
    private val loadingLiveData = MutableLiveData<Boolean>()
    /**
     * lateinit, so reading it before the activity assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var customerData: CustomerInformation


    fun endDelivery(location: Location,
                    originalFareAmount: Double,
                    adjustedFareAmount: Double,
                    waitTime: Double,
                    noShowFee: Double,
                    carDelivery: Double,
                    longDistanceFee: Double,
                    tip: Double,
                    tollParking: Double,
                    parkingFee: Double,
                    passengerPlus: Double,
                    paymentMethodId: Int) {
        // The block runs off the main thread, so every update uses postValue rather than setValue.
        viewModelScope.launch(AppDispatchers.IO) {
            loadingLiveData.postValue(true)
            val userId = customerData.userId
            val engagementId = customerData.engagementId
            val referenceId = customerData.referenceId
            // Both coordinate pairs come from the same fix, so the end position and the current
            // position sent to the use case are identical strings.
            val latitude = location.latitude.toString()
            val longitude = location.longitude.toString()
            val lEndLatitude = location.latitude.toString()
            val lEndLongitude = location.longitude.toString()
            // Arguments are positional and in a different order from this method's parameters; for
            // example, noShowFee and carDelivery go near the end, so any reordering must follow
            // the use case's signature.
            val result = confirmEndRideDeliveryUseCase.invoke(1,
                userId,
                originalFareAmount,
                adjustedFareAmount,
                engagementId,
                -1,
                0,
                lEndLatitude,
                lEndLongitude,
                latitude,
                longitude,
                referenceId,
                waitTime,
                longDistanceFee,
                tip,
                tollParking,
                parkingFee,
                passengerPlus,
                noShowFee,
                carDelivery,
                paymentMethodId)
            // The log is sent after the confirmation returns, whether it succeeded or failed, and
            // uses the raw double coordinates.
            sendLogEndRideUseCase(
                location.latitude,
                location.longitude,
                customerData.engagementId)
            when (result) {
                is Result.Error -> {
                    // The user sees the text from getExceptionMessage, while the tracker gets the
                    // throwable's own message, or an empty string when that is null.
                    errorMessageLiveData.postValue(Once(result.throwable.getExceptionMessage()))
                    internalTracker.trackInTripFlow(customerData.engagementId.toString(),
                        error = result.throwable.message ?: "",
                        action = "Delivery4hReceiptViewModel.endDelivery()",
                        level = TrackLevel.ERROR)
                }
                is Result.Success -> endRideSuccessLiveData.postValue(Once(Unit))
            }
            // Reached after either branch, so loading is cleared on both success and error.
            loadingLiveData.postValue(false)
        }
    }
}
