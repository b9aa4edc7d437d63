/*
 * Confirms the end of a delivery through the use case on the IO dispatcher and reports the outcome
 * as LiveData: a success event, an error message event and a loading flag. customerData is set by
 * the activity and must be assigned before endDelivery runs, since the launched call reads it.
 */
package xyz.be.driver.ui.endride.smart_logistic

import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import xyz.be.common.concurrency.AppDispatchers
import xyz.be.core.tracker.InternalTracker
import xyz.be.domain.usecase.ConfirmEndRideDeliveryUseCase
import xyz.be.domain.usecase.SendLogEndRideUseCase
import xyz.be.model.CustomerInformation
import xyz.be.utils.Once

class Delivery4hReceiptViewModel(
    private val confirmEndRideDeliveryUseCase: ConfirmEndRideDeliveryUseCase,
    private val sendLogEndRideUseCase: SendLogEndRideUseCase,
    private val internalTracker: InternalTracker,
) : ViewModel() {

    private val _endRideSuccessEvent = MutableLiveData<Once<Unit>>()
    private val _errorMessageEvent = MutableLiveData<Once<String>>()

    val endRideSuccessEvent: LiveData<Once<Unit>>
        get() = _endRideSuccessEvent
    val errorMessageEvent: LiveData<Once<String>>
        get() = _errorMessageEvent
    lateinit var customerData: CustomerInformation

    private val isLoadingEvent = MutableLiveData<Boolean>()

    val isLoading: LiveData<Boolean>
        get() = isLoadingEvent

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
        rideType: Int,
    ) {
        // Every LiveData update uses postValue because this body runs off the main thread.
        viewModelScope.launch(AppDispatchers.IO) {
            isLoadingEvent.postValue(true)
            try {
                // The use case receives the ride time values before the wait time values, which
                // differs from the order of this method's parameters.
                confirmEndRideDeliveryUseCase(
                    customerData,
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
                    rideType,
                )
                _endRideSuccessEvent.postValue(Once(Unit))
            } catch (e: Exception) {
                // A null exception message is posted as an empty string.
                _errorMessageEvent.postValue(Once(e.message.orEmpty()))
            } finally {
                // Runs after both success and failure, so the loading flag goes back to false
                // either way.
                isLoadingEvent.postValue(false)
            }
        }
    }
}
