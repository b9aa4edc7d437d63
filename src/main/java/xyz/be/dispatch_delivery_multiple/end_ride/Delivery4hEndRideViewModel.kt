/*
 * Drives the end-of-ride screen for a delivery by turning use-case calls into LiveData that the
 * screen observes. The host must call setDatasource first, because every action reads
 * customerInformation and quietly does nothing while it is unset. Each action cancels its previous
 * collection of the same kind and then collects a Resource flow in viewModelScope. On Loading,
 * Error and Success it toggles the loading indicator, reports the error, or posts the data wrapped
 * in an Event. The launch that starts each collection runs on this class's own scope, switched to
 * dispatchers.main.
 */
package xyz.be.dispatch_delivery_multiple.end_ride

import android.content.Context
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
import xyz.be.common.utils.Log
import xyz.be.dispatch_delivery_multiple.R
import xyz.be.dispatch_delivery_multiple.domain.EndRideDeliveryUseCase
import xyz.be.model.BaseData
import xyz.be.model.CustomerInformation
import xyz.be.model.Fare4hInformation
import xyz.be.repository.utils.AppDispatchers
import xyz.be.repository.utils.Resource
import xyz.be.share.CommonSharedPref

import kotlin.coroutines.CoroutineContext

class Delivery4hEndRideViewModel(
    private val endRideDeliveryUseCase: EndRideDeliveryUseCase,
    private val dispatchers: AppDispatchers,
    val commonSharedPref: CommonSharedPref
) : BaseViewModel(), CoroutineScope {
    /**
     * Keeping each job lets a repeated call cancel the earlier collection, so only the latest
     * request updates its LiveData.
     */
    private var endDeliveryJob: Job? = null
    private var sendLogEndRideJob: Job? = null
    private var calculateFareJob: Job? = null
    private val _customerInformation = MutableLiveData<CustomerInformation>()
    val customerInformation: LiveData<CustomerInformation>
        get() = _customerInformation
    private var _endRide = MediatorLiveData<Event<BaseData>>()
    val endRide: LiveData<Event<BaseData>>
        get() = _endRide
    private var _sendLogEndRide = MediatorLiveData<Event<BaseData>>()
    val sendLogEndRide: LiveData<Event<BaseData>>
        get() = _sendLogEndRide
    private var _calculateFare = MediatorLiveData<Event<Fare4hInformation>>()
    val calculateFare: LiveData<Event<Fare4hInformation>>
        get() = _calculateFare
    /**
     * Only the fare calculation reports failures here as text; the other actions show an error
     * dialog instead.
     */
    val serviceError = MutableLiveData<String>()

    /**
     * Because of the SupervisorJob, a failure in one launched block does not cancel the others.
     * Each launch replaces the IO dispatcher with dispatchers.main.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.IO + SupervisorJob()

    fun calculateFare(context: Context, destLatitude: Double, destLongitude: Double) = launch(dispatchers.main) {
        // Without customer data set, no fare request is made and nothing is posted.
        val userInformation = customerInformation.value ?: return@launch
        calculateFareJob?.cancel()
        calculateFareJob = endRideDeliveryUseCase.calculateFare(destLatitude, destLongitude,userInformation.engagementId).onEach {
            when (it) {
                is Resource.Loading -> {
                    showLoading(true)
                }
                is Resource.Error -> {
                    showLoading(false)
                    // Falls back to the localized general error when the error or its message is
                    // null.
                    serviceError.value = it.error?.message ?: context.getString(R.string.general_error)
                }
                is Resource.Success -> {
                    showLoading(false)
                    _calculateFare.value = Event(it.data)
                }
            }
        }.launchIn(viewModelScope)
    }

    fun endDelivery(
        distance: Double, duration: Double, code: String, note: String, location: Location, extraFee : Double, tollFee : Double
        , pickingFee : Double, parkingFee : Double, discount : Double, surcharge : Double, totalFee : Double
        , rebate : Double, note_extra_fee: Int
    ) = launch(dispatchers.main) {
        val info = customerInformation.value ?: return@launch
        // When the current order requires an end ride, both the engagement and the user come from
        // that order, with 0 for any missing value. Otherwise they come from the top-level info.
        // For example, with endRideRequired true and an order engagementId of 57, the value 57 is
        // sent and info.engagementId is ignored.
        val engagementId: Int = if (info.currentOrder?.endRideRequired == true) {
            info.currentOrder?.engagementId ?: 0
        } else {
            info.engagementId
        }
        val userId: Int = if (info.currentOrder?.endRideRequired == true) {
            info.currentOrder?.userId ?: 0
        } else {
            info.userId
        }
        Log.d("Delivery4hEndRideViewModel", "End ride: $engagementId $userId")
        endDeliveryJob?.cancel()
        // The latitude and longitude are sent as strings. The reference id always comes from the
        // top-level info, even when the ids come from the current order.
        endDeliveryJob = endRideDeliveryUseCase.endDelivery(
            1,
            userId,
            distance,
            duration,
            engagementId,
            -1,
            0,
            code, note, location.latitude.toString(),
            location.longitude.toString(), info.referenceId,
            extraFee,tollFee,pickingFee,parkingFee,discount, surcharge,totalFee,rebate,
            note_extra_fee
        ).onEach {
            when (it) {
                is Resource.Loading -> {
                    showLoading(true)
                }
                is Resource.Error -> {
                    // The dialog is shown before the loading indicator is hidden.
                    showErrorDialog(it.error)
                    showLoading(false)
                }
                is Resource.Success -> {
                    showLoading(false)
                    _endRide.value = Event(it.data)
                }
            }
        }.launchIn(viewModelScope)
    }

    override fun onCleared() {
        // This cancels blocks launched on this class's scope; collections started in
        // viewModelScope are cancelled by the framework when the ViewModel is cleared.
        coroutineContext.cancelChildren()
        super.onCleared()
    }

    fun sendLogEndRide(
        desLatitude: Double,
        desLongitude: Double,
        engagementId: Int
    ) = launch(dispatchers.main) {
        // The engagement id comes from the parameter, yet the call still needs customer data to be
        // set before it proceeds.
        val driverInformation = customerInformation.value ?: return@launch
        sendLogEndRideJob?.cancel()
        sendLogEndRideJob =
            endRideDeliveryUseCase.sendLogEndRide(desLatitude, desLongitude, engagementId).onEach {
                // Loading is ignored, so this call never shows the indicator, though Error and
                // Success still hide it.
                when (it) {
                    is Resource.Error -> {
                        showLoading(false)
                        showErrorDialog(it.error)
                    }
                    is Resource.Success -> {
                        showLoading(false)
                        _sendLogEndRide.value = Event(it.data)
                    }
                    is Resource.Loading -> Unit
                }
            }.launchIn(viewModelScope)
    }

    /**
     * Uses setValue, so it must be called on the main thread before any action is triggered.
     */
    fun setDatasource(customerInformation: CustomerInformation) {
        _customerInformation.value = customerInformation
    }

}
