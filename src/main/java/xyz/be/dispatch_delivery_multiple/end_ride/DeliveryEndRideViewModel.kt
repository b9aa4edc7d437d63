/*
 * Ends a multi-delivery ride and sends an end-ride log for the customer passed to setDatasource,
 * and neither call does anything until that customer is set. Each call launches on the main
 * dispatcher in this class's own IO-plus-SupervisorJob scope. It cancels its previous flow job and
 * collects the use case's Resource flow in viewModelScope. Loading and errors go to the base class
 * helpers, and each success is posted as a new Event to endRide or sendLogEndRide.
 */
package xyz.be.dispatch_delivery_multiple.end_ride

import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import xyz.be.common.base.BaseViewModel
import xyz.be.common.utils.Event
import xyz.be.dispatch_delivery_multiple.domain.EndRideDeliveryUseCase
import xyz.be.model.BaseData
import xyz.be.model.CustomerInformation
import xyz.be.repository.utils.AppDispatchers
import xyz.be.repository.utils.Resource
import xyz.be.share.CommonSharedPref
import kotlin.coroutines.CoroutineContext

class DeliveryEndRideViewModel(
    private val endRideDeliveryUseCase: EndRideDeliveryUseCase,
    private val dispatchers: AppDispatchers,
    private val commonSharedPref: CommonSharedPref
) :
    BaseViewModel(), CoroutineScope {

    /**
     * With a SupervisorJob, a failure in one launched coroutine does not cancel the scope or its
     * other children.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.IO + SupervisorJob()

    private val _customerInformation = MutableLiveData<CustomerInformation>()
    val customerInformation: LiveData<CustomerInformation> get() = _customerInformation
    private val _endRide = MediatorLiveData<Event<BaseData>>()
    val endRide: LiveData<Event<BaseData>> get() = _endRide
    private val _sendLogEndRide = MediatorLiveData<Event<BaseData>>()
    val sendLogEndRide: LiveData<Event<BaseData>> get() = _sendLogEndRide
    /**
     * Kept so that a repeated call cancels the earlier collection, and only the latest request can
     * post to endRide.
     */
    private var endDeliveryJob: Job? = null
    private var sendLogEndRideJob: Job? = null

    /**
     * The customer's userId, engagementId and referenceId come from the stored customer. The final
     * destination is sent as latitude and longitude strings, and the literals 1, -1 and 0 are
     * passed unchanged.
     */
    fun endDelivery(
        currentLat: Double, currentLng: Double, source: String, destination: String,
        finalDestinationLocation: Location, rerouteLatLng: Double, rerouteLong: Double,
        rerouteSetOriginLat: Double,
        rerouteSetOriginLong: Double,
        rerouteSetDestinationLat: Double,
        rerouteSetDestinationLong: Double,
        reRouteSetSteps: Double,
        rerouteSetRouteId: Double,
        rerouteCount: Int
    ) = launch(dispatchers.main) {

        // With no customer set, the launch finishes at once and no request is made.
        _customerInformation.value?.also {
            endDeliveryJob?.cancel()
            // The flow is collected in viewModelScope, not in this class's scope, so onCleared's
            // cancelChildren does not stop it. It ends when viewModelScope is cancelled as the
            // ViewModel is cleared.
            endDeliveryJob = endRideDeliveryUseCase.endDelivery(
                1,
                it.userId,
                currentLat,
                currentLng,
                it.engagementId,
                -1,
                0,
                source,
                destination,
                finalDestinationLocation.latitude.toString(),
                finalDestinationLocation.longitude.toString(),
                it.referenceId,
                rerouteLatLng,
                rerouteLong,
                rerouteSetOriginLat,
                rerouteSetOriginLong,
                rerouteSetDestinationLat,
                rerouteSetDestinationLong,
                reRouteSetSteps,
                rerouteSetRouteId,
                rerouteCount
            )
                .onEach {
                    when (it) {
                        is Resource.Loading -> {
                            showLoading(true)
                        }
                        is Resource.Error -> {
                            showErrorDialog(it.error)
                            showLoading(false)
                        }
                        is Resource.Success -> {
                            // Loading is hidden on success as well as in the Error branch.
                            showLoading(false)
                            // Runs on the main thread because the flow is collected in
                            // viewModelScope, which setValue requires.
                            _endRide.value = Event(it.data)
                        }
                    }
                }
                .launchIn(viewModelScope)
        }

    }

    override fun onCleared() {
        // Cancels any endDelivery or sendLogEndRide launch still running in this scope before the
        // base class clears.
        coroutineContext.cancelChildren()
        super.onCleared()
    }

    /**
     * Works like endDelivery but sends only the position and the customer's engagementId, with its
     * own job and LiveData.
     */
    fun sendLogEndRide(currentLat: Double, currentLng: Double) = launch(dispatchers.main) {
        _customerInformation.value?.also {
            sendLogEndRideJob?.cancel()
            sendLogEndRideJob = endRideDeliveryUseCase.sendLogEndRide(
                latitude = currentLat,
                longitude = currentLng,
                engagementId = it.engagementId
            )
                .onEach {
                    // Loading does nothing, so this call never shows the loading indicator,
                    // but it hides it on either result.
                    when (it) {
                        is Resource.Error -> {
                            // Here the loading indicator is hidden before the error dialog is
                            // shown, the reverse of the order in endDelivery.
                            showLoading(false)
                            showErrorDialog(it.error)
                        }
                        is Resource.Success -> {
                            showLoading(false)
                            _sendLogEndRide.value = Event(it.data)
                        }
                        is Resource.Loading -> Unit
                    }
                }
                .launchIn(viewModelScope)
        }

    }

    /**
     * Must be called, on the main thread, before either request, and each new value replaces the
     * customer used by later calls.
     */
    fun setDatasource(customerInformation: CustomerInformation) {
        _customerInformation.value = customerInformation
    }

    /**
     * Returns the same injected preferences instance, not a copy.
     */
    fun getCommonSharedPref() = commonSharedPref
}
