/*
 * Lets components that share one instance signal steps of a ride to each other: acceptance,
 * rejection, arrival, start, fare calculation, cancellation, delivery marks and dispatch after a
 * trip ends or is cancelled. All fields but beFarActualWaitingTime wrap their payload in Event;
 * payloads are Boolean flags, CustomerInformation, BaseData or FareInformation.
 */
package xyz.be.common.sharing

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import xyz.be.common.utils.Event
import xyz.be.model.BaseData
import xyz.be.model.CustomerInformation
import xyz.be.model.FareInformation

class HomeSharedViewModel : ViewModel() {

    val updateLastInformation = MutableLiveData<Event<Boolean>>()
    val cancelRideSuccess = MutableLiveData<Event<Boolean>>()
    val onDeliveryPointEvent = MutableLiveData<Event<Boolean>>()
    val onBeMarketNoteEvent = MutableLiveData<Event<Boolean>>()
    val onViewPerfectRideEvent = MutableLiveData<Event<Boolean>>()
    val onMarkDelivery = MutableLiveData<Event<Boolean>>()
    val onEndDelivery = MutableLiveData<Event<Boolean>>()
    val onParentCancelRideRequired = MutableLiveData<Event<Boolean>>()
    val onMapAvailableEvent = MutableLiveData<Event<Boolean>>()
    val onCustomerCancelEvent = MutableLiveData<Event<Boolean>>()
    val onCurrentUserStatusEvent = MutableLiveData<Event<CustomerInformation>>()
    val onAcceptRideRequestEvent = MutableLiveData<Event<CustomerInformation>>()
    /**
     * Rejection, arrival and start carry BaseData instead of CustomerInformation.
     */
    val onRejectRideRequestEvent = MutableLiveData<Event<BaseData>>()
    val onNewRequestFailedEvent = MutableLiveData<Event<Boolean>>()
    val onArrivedEvent = MutableLiveData<Event<BaseData>>()
    val onStartedEvent = MutableLiveData<Event<BaseData>>()
    val onCalculatedFareEvent = MutableLiveData<Event<FareInformation>>()
    val onPerfectRideMsg = MutableLiveData<Event<Boolean>>()
    /**
     * This is a plain String without Event, so a newly attached observer receives the latest value
     * again.
     */
    val beFarActualWaitingTime = MutableLiveData<String>()
    val afterFinishTripHomeDispatch = MutableLiveData<Event<Boolean>>()
    val afterCancelledTripHomeDispatch = MutableLiveData<Event<Boolean>>()
    val onUpdateProfileDialogDismiss = MutableLiveData<Event<Boolean>>()
}
