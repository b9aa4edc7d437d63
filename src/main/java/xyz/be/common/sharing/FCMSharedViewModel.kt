/*
 * Lets components that share one instance pass updates to each other. Each field is a
 * MutableLiveData holding an Event that wraps its payload: customer information for ride requests,
 * cancellations, messages and reminders, a chat message, a customer location, or a Boolean flag
 * for refresh and tips.
 */
package xyz.be.common.sharing

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.android.gms.maps.model.LatLng
import xyz.be.common.utils.Event
import xyz.be.model.ChatMessage
import xyz.be.model.CustomerInformation

class FCMSharedViewModel : ViewModel() {

    val onNewRequestRideDataEvent = MutableLiveData<Event<CustomerInformation>>()
    val onNewChatMessageDataEvent = MutableLiveData<Event<ChatMessage>>()
    val onCancelRequestRideDataEvent = MutableLiveData<Event<CustomerInformation>>()
    val onRequestRefreshRideDataEvent = MutableLiveData<Event<Boolean>>()
    val onUpdateCustomerLocationEvent = MutableLiveData<Event<LatLng>>()
    val onShowMessageFromFCMEvent = MutableLiveData<Event<CustomerInformation>>()
    val onShowTipsEvent = MutableLiveData<Event<Boolean>>()
    val onReminderScheduleEvent = MutableLiveData<Event<CustomerInformation>>()
}
