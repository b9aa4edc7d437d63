/*
 * Starts delivery or pickup selection for a multi-drop ride and turns the answer into one-shot
 * events for the screen. Both choose methods run on the main dispatcher and skip calls that come
 * too soon after the last one. They switch to IO only to get a LiveData from the use case, then
 * attach it to the mediator and detach it after the first error or success. The field
 * deliverySource is shared between them and always holds the source most recently attached. Other
 * methods turn models into JSON strings, start in-app call setup on IO and keep the chat message
 * count in shared preferences.
 */
package xyz.be.dispatch_delivery_multiple.in_ride

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import xyz.be.call_in_app.utils.CallInApp
import xyz.be.common.base.BaseViewModel
import xyz.be.common.flutter.model.DeliveryFail
import xyz.be.common.flutter.model.TutModelData
import xyz.be.common.utils.Event
import xyz.be.dispatch_delivery_multiple.domain.InRideDeliveryCase
import xyz.be.model.BaseData
import xyz.be.model.CustomerInformation
import xyz.be.model.Data
import xyz.be.model.Delivery4hInformation
import xyz.be.model.DeliveryStatus
import xyz.be.model.DropOffInformation
import xyz.be.repository.LocationServiceRepository
import xyz.be.repository.utils.AppDispatchers
import xyz.be.repository.utils.Resource
import xyz.be.share.CommonSharedPref

class DispatchDeliveryMultipleViewModel(
        val getCustomerInfoUserCase: InRideDeliveryCase,
        private val dispatchers: AppDispatchers,
        val commonSharedPref: CommonSharedPref,
        private val locationRepository: LocationServiceRepository
) : BaseViewModel(), CoroutineScope {
    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the others, and onCleared
     * cancels only the children.
     */
    override val coroutineContext: CoroutineContext =
        Dispatchers.IO + SupervisorJob()

    val currentCustomerInformation = MutableLiveData<Event<CustomerInformation>>()

    /**
     * Must be removed from the mediator before it is replaced, or the old source stays attached
     * and can still push results.
     */
    private var deliverySource: LiveData<Resource<BaseData>> = MutableLiveData()
    private var _chooseDeliveryData = MediatorLiveData<Event<BaseData>>()
    val chooseDeliveryData: LiveData<Event<BaseData>>
        get() = _chooseDeliveryData
    /**
     * Set at construction, so a choose call made within 500 ms of creating the view model is
     * dropped.
     */
    private var lastActionTime: Long = System.currentTimeMillis()
    private var _convertDataSource = MutableLiveData<String>()
    val convertDataSource: LiveData<String>
        get() = _convertDataSource
    private var _convertFailDataSource = MutableLiveData<Event<String>>()
    val convertFailDataSource: LiveData<Event<String>>
        get() = _convertFailDataSource
    val countMessageStatus = MutableLiveData<Int>()

    @Synchronized
    fun chooseDelivery4hPoint(information: Delivery4hInformation? = null) = launch(dispatchers.main) {
        // Debounce shared by both choose methods. If the last accepted call was at 1000 ms, a call
        // at 1300 ms gives 300 < 500 and is dropped. A call at 1600 ms is accepted, even with null
        // input, and resets the window.
        if (System.currentTimeMillis() - lastActionTime < 500) return@launch
        lastActionTime = System.currentTimeMillis()
        information ?: return@launch
        _chooseDeliveryData.removeSource(deliverySource)
        withContext(dispatchers.io) {
            // A point whose status matches the pending-pickup value goes to the pickup endpoint.
            // Every other status goes to the delivery endpoint.
            deliverySource = if (information.deliveryStatus == DeliveryStatus.PENDING_PICKUP.value)
                getCustomerInfoUserCase.choosePickUp4h(information.orderId, information.engagementId)
            else getCustomerInfoUserCase.chooseDelivery4h(information.orderId, information.engagementId)
        }
        // Loading shows the spinner and Error shows a dialog. Success stamps the engagement id as
        // deliveryId and publishes the result as an Event. After an error or a success the source
        // is detached, so each request gives at most one outcome.
        _chooseDeliveryData.addSource(deliverySource, Observer { result ->
            when (result) {
                is Resource.Loading -> showLoading(true)
                is Resource.Error -> {
                    showLoading(false)
                    showErrorDialog(result.error)
                    _chooseDeliveryData.removeSource(deliverySource)
                }
                is Resource.Success -> {
                    showLoading(false)
                    val responseData = result.data?.apply {
                        deliveryId = information.engagementId
                    }
                    _chooseDeliveryData.value = Event(responseData as BaseData)
                    _chooseDeliveryData.removeSource(deliverySource)
                }
            }
        })
    }

    @Synchronized
    fun chooseDeliveryPoint(information: DropOffInformation? = null) = launch(dispatchers.main) {
        if (System.currentTimeMillis() - lastActionTime < 500) return@launch
        lastActionTime = System.currentTimeMillis()
        // Does nothing until customer information has been published.
        val customerInformation = currentCustomerInformation.value?.peekContent()
        val dropOffs = customerInformation ?: return@launch
        // If the requested drop-off is already in progress, nothing is sent again.
        val currentDrop =
                dropOffs.dropOffInformation.firstOrNull { it.isDeliveryInProgress() && it.deliveryId == information?.deliveryId }
        if (currentDrop != null) return@launch
        // With no argument, the first pending drop-off is used. If none is pending, the call does
        // nothing.
        val deliveryInfo = information ?: dropOffs.dropOffInformation.firstOrNull { it.isDeliveryPending() }
        ?: return@launch
        _chooseDeliveryData.removeSource(deliverySource)
        withContext(dispatchers.io) {
            deliverySource = getCustomerInfoUserCase.chooseDelivery(deliveryInfo.orderId.toString(), deliveryInfo.deliveryId.toString())
        }
        _chooseDeliveryData.addSource(deliverySource, Observer { result ->
            when (result) {
                is Resource.Loading -> showLoading(true)
                is Resource.Error -> {
                    showLoading(false)
                    showErrorDialog(result.error)
                    _chooseDeliveryData.removeSource(deliverySource)
                }
                is Resource.Success -> {
                    showLoading(false)
                    val responseData = result.data?.apply {
                        // Tags the response with the chosen drop-off so observers know which point
                        // it answers.
                        deliveryId = deliveryInfo.deliveryId
                    }
                    _chooseDeliveryData.value = Event(responseData as BaseData)
                    _chooseDeliveryData.removeSource(deliverySource)
                }
            }
        })
    }

    fun convertDeliveryFailToJson(data: DeliveryFail) {
        // A null conversion becomes an empty string, wrapped as a one-shot Event.
        _convertFailDataSource.value = Event(locationRepository.covertToJson(data).orEmpty())
    }

    fun convertTutDataToJson(data: TutModelData) {
        // Published without an Event wrapper, so a new observer receives the last value again.
        _convertDataSource.value = locationRepository.covertToJson(data)
    }

    public override fun onCleared() {
        // The source is detached before the running requests are cancelled.
        _chooseDeliveryData.removeSource(deliverySource)
        coroutineContext.cancelChildren()
        super.onCleared()
    }

    fun requestCallInApp(callInApp: CallInApp, customerInformation: CustomerInformation) =
            launch {
                withContext(Dispatchers.IO) {
                    callInApp.getStringeeInformation(Data.driverId, customerInformation.userId, customerInformation.engagementId)
                }
            }

    /**
     * A null count keeps the stored value but still publishes it. For example, with 3 stored, null
     * publishes 3 and 5 stores and publishes 5.
     */
    fun updateCountChatMessage(count: Int?)  {
        if (count != null) {
            commonSharedPref.countMessageStatus = count
        }
        countMessageStatus.value = commonSharedPref.countMessageStatus
    }
}
