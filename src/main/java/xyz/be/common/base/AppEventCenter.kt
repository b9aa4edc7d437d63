/*
 * Delivers in-process app events from senders to registered listeners. Listeners join through
 * subscribe and leave through unsubscribe. Each send method copies, under a lock, the registered
 * listeners that implement one listener interface, then passes that copy and a payload to
 * dispatch. Dispatch runs each listener's onEvent in its own coroutine on a shared main-dispatcher
 * scope. The listener set is the only shared state; the lock guards every read and write of it,
 * and listener code always runs outside the lock.
 */
package xyz.be.common.base

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

import xyz.be.common.AppDispatchers
import xyz.be.common.flutter.FlutterResult
import xyz.be.common.flutter.model.FlutterBroadcastData
import xyz.be.common.flutter.model.FlutterChatData
import xyz.be.model.CancelRideInfo
import xyz.be.model.CashCollectingInformation
import xyz.be.model.ChatMessage
import xyz.be.model.dynamic_service.SharePoint
import xyz.be.model.CustomerInformation
import xyz.be.model.Delivery4hInformation
import xyz.be.model.DisplayMessageWithHighlight
import xyz.be.model.DriverLendingInformation
import xyz.be.model.DropOffInformation
import xyz.be.model.EnableAccountModel
import xyz.be.model.FaceRecognize
import xyz.be.model.MessageRideInfo
import xyz.be.model.PreTip
import xyz.be.model.RedDotInformation
import xyz.be.model.ScheduledRideInfo
import xyz.be.model.schedule.ScheduleCancelUpdateInfo
import xyz.be.model.food.FoodModifiedModel

/**
 * Being a Kotlin object, there is one instance per process, so every sender and every subscriber
 * works on the same listener set.
 */
object AppEventCenter {

    /**
     * Created on the first dispatch. With SupervisorJob, a listener coroutine that fails does not
     * cancel the scope or its sibling coroutines, so later events can still be launched on it.
     */
    private val mainScope: CoroutineScope by lazy {
        CoroutineScope(AppDispatchers.MAIN + SupervisorJob())
    }

    /**
     * Holds listeners of every interface in one set, so subscribing an equal listener twice keeps
     * one entry and it gets each event once. mutableSetOf keeps insertion order, so each snapshot
     * lists listeners in the order they subscribed. Every access synchronizes on this set object.
     */
    private val listeners = mutableSetOf<EventListener<*>>()

    // Delivers the event to each listener in its own coroutine on the main scope.
    private fun dispatch(data: Any, list: ArrayList<EventListener<*>>) {
        // Iterates the snapshot, not the live set, so onEvent may call subscribe or unsubscribe
        // without a ConcurrentModificationException. A listener removed after the snapshot was
        // taken still receives this event. An empty snapshot launches nothing.
        list.forEach {
            mainScope.launch {
                // Unchecked cast: nothing here checks the payload type. Each send method must pass
                // a payload matching the type argument of the listener interface it filtered on.
                // Otherwise the mismatch only shows up inside the listener's onEvent.
                val listener: EventListener<Any> = it as (EventListener<Any>)
                listener.onEvent(data)
            }
        }
    }

    /**
     * Shared pattern of every send method: copy the matching listeners while holding the lock,
     * then dispatch after releasing it, so listener code never runs while the lock is held. For
     * example, with three listeners subscribed and one of them a FlutterResultEventListener,
     * exactly one coroutine is launched.
     */
    fun sendFlutterResultEvent(data: FlutterResult) {
        val arrayList = mutableListOf<EventListener<*>>()
        synchronized(listeners) {
            listeners.forEach {
                // The check is by interface, so a listener that implements several listener
                // interfaces is picked up by each send method that matches one of them.
                if (it is FlutterResultEventListener) {
                    arrayList.add(it)
                }
            }
        }
        // The cast holds because mutableListOf builds an ArrayList on the JVM. The call sits
        // outside the synchronized block on purpose.
        dispatch(data, arrayList as ArrayList<EventListener<*>>)
    }

    /**
     * Only FlutterChatEventListener instances get chat data. Broadcast data goes through
     * sendFlutterBroadcastEvent to a separate interface, so neither group sees the other's events.
     */
    fun sendFlutterChatEvent(data: FlutterChatData) {
        val arrayList = mutableListOf<EventListener<*>>()
        synchronized(listeners) {
            listeners.forEach {
                if (it is FlutterChatEventListener) {
                    arrayList.add(it)
                }
            }
        }
        dispatch(data, arrayList as ArrayList<EventListener<*>>)
    }

    fun sendFlutterBroadcastEvent(data: FlutterBroadcastData) {
        val arrayList = mutableListOf<EventListener<*>>()
        synchronized(listeners) {
            listeners.forEach {
                if (it is FlutterBroadcastEventListener) {
                    arrayList.add(it)
                }
            }
        }
        dispatch(data, arrayList as ArrayList<EventListener<*>>)
    }

    /**
     * The photo list is forwarded unchanged. An empty list is still dispatched to every matching
     * listener.
     */
    fun sendPhotosUriTaken(photos: List<String>) {
        val arrayList = mutableListOf<EventListener<*>>()
        synchronized(listeners) {
            listeners.forEach {
                if (it is TakenPhotoCallbackListener) {
                    arrayList.add(it)
                }
            }
        }
        dispatch(photos, arrayList as ArrayList<EventListener<*>>)
    }

    /**
     * Starting face detection and reporting its result use two separate interfaces, with
     * EnableAccountModel here and FaceRecognize in the next method. A listener that needs both
     * must implement both.
     */
    fun sendStartFaceDetectionEventListener(data: EnableAccountModel) {
        val arrayList = mutableListOf<EventListener<*>>()
        synchronized(listeners) {
            listeners.forEach {
                if (it is StartFaceDetectionEventListener) {
                    arrayList.add(it)
                }
            }
        }
        dispatch(data, arrayList as ArrayList<EventListener<*>>)
    }

    fun sendFaceDetectionEventListener(data: FaceRecognize) {
        val arrayList = mutableListOf<EventListener<*>>()
        synchronized(listeners) {
            listeners.forEach {
                if (it is FaceDetectionEventListener) {
                    arrayList.add(it)
                }
            }
        }
        dispatch(data, arrayList as ArrayList<EventListener<*>>)
    }

    /**
     * Takes no argument and always dispatches true, so only the arrival of the event carries
     * meaning for these listeners.
     */
    fun sendFetchCakeQr() {
        val arrayList = mutableListOf<EventListener<*>>()
        synchronized(listeners) {
            listeners.forEach {
                if (it is FetchCakeQrEventListener) {
                    arrayList.add(it)
                }
            }
        }
        dispatch(true, arrayList as ArrayList<EventListener<*>>)
    }

    /**
     * The DropOffInformation instance is passed as-is to each DeliveryThisOrderListener.
     */
    fun sendEventDeliveryThisOrder(item: DropOffInformation) {
        val arrayList = mutableListOf<EventListener<*>>()
        synchronized(listeners) {
            listeners.forEach {
                if (it is DeliveryThisOrderListener) {
                    arrayList.add(it)
                }
            }
        }
        dispatch(item, arrayList as ArrayList<EventListener<*>>)
    }

    fun sendChooseDelivery4hOrder(item: Delivery4hInformation) {
        val arrayList = mutableListOf<EventListener<*>>()
        synchronized(listeners) {
            listeners.forEach {
                if (it is ChooseDelivery4hOrderListener) {
                    arrayList.add(it)
                }
            }
        }
        dispatch(item, arrayList as ArrayList<EventListener<*>>)
    }

    /**
     * Payload is Unit, so these listeners receive no data, only the signal.
     */
    fun sendCloseDelivery2h4hListOrder() {
        val arrayList = mutableListOf<EventListener<*>>()
        synchronized(listeners) {
            listeners.forEach {
                if (it is CloseDelivery2h4hListOrderListener) {
                    arrayList.add(it)
                }
            }
        }
        dispatch(Unit, arrayList as ArrayList<EventListener<*>>)
    }

    /**
     * Forwards the Boolean as given; both true and false reach the listeners.
     */
    fun sendNetworkConnectionEvent(data: Boolean) {
        val arrayList = mutableListOf<EventListener<*>>()
        synchronized(listeners) {
            listeners.forEach {
                if (it is NetworkConnectionListener) {
                    arrayList.add(it)
                }
            }
        }
        dispatch(data, arrayList as ArrayList<EventListener<*>>)
    }

    /**
     * Signal-only event: the payload is Unit.
     */
    fun sendActiveDriverEvent() {
        val arrayList = mutableListOf<EventListener<*>>()
        synchronized(listeners) {
            listeners.forEach {
                if (it is ActiveDriverListener) {
                    arrayList.add(it)
                }
            }
        }
        dispatch(Unit, arrayList as ArrayList<EventListener<*>>)
    }

    /**
     * Notifies OnlineStatusListener only. sendUpdateViewOnline sends the same kind of Boolean to a
     * different interface, and neither method notifies the other's listeners.
     */
    fun sendOnlineStatusListener(online: Boolean) {
        val arrayList = mutableListOf<EventListener<*>>()
        synchronized(listeners) {
            listeners.forEach {
                if (it is OnlineStatusListener) {
                    arrayList.add(it)
                }
            }
        }
        dispatch(online, arrayList as ArrayList<EventListener<*>>)
    }

    /**
     * Passes the CashCollectingInformation unchanged to every CashCollectingEventListener.
     */
    fun sendCashCollecting(data: CashCollectingInformation) {
        val arrayList = mutableListOf<EventListener<*>>()
        synchronized(listeners) {
            listeners.forEach {
                if (it is CashCollectingEventListener) {
                    arrayList.add(it)
                }
            }
        }
        dispatch(data, arrayList as ArrayList<EventListener<*>>)
    }

    /**
     * Like sendCancelDelivery, sendPaidSuccess and the other no-argument send methods that use
     * true, it always sends true as the payload.
     */
    fun sendConfirmModifyOrder() {
        val arrayList = mutableListOf<EventListener<*>>()
        synchronized(listeners) {
            listeners.forEach {
                if (it is ConfirmModifyOrderEventListener) {
                    arrayList.add(it)
                }
            }
        }
        dispatch(true, arrayList as ArrayList<EventListener<*>>)
    }

    fun sendCancelDelivery() {
        val arrayList = mutableListOf<EventListener<*>>()
        synchronized(listeners) {
            listeners.forEach {
                if (it is CancelDeliveryEventListener) {
                    arrayList.add(it)
                }
            }
        }
        dispatch(true, arrayList as ArrayList<EventListener<*>>)
    }

    fun sendDriverLending(data: DriverLendingInformation) {
        val arrayList = mutableListOf<EventListener<*>>()
        synchronized(listeners) {
            listeners.forEach {
                if (it is DriverLendingEventListener) {
                    arrayList.add(it)
                }
            }
        }
        dispatch(data, arrayList as ArrayList<EventListener<*>>)
    }

    /**
     * Delivers CancelRideInfo to CancelRequestRideEventListener. Schedule cancellations use
     * sendCancelScheduleRequestEvent and a separate interface.
     */
    fun sendCancelRequestRide(data: CancelRideInfo) {
        val arrayList = mutableListOf<EventListener<*>>()
        synchronized(listeners) {
            listeners.forEach {
                if (it is CancelRequestRideEventListener) {
                    arrayList.add(it)
                }
            }
        }
        dispatch(data, arrayList as ArrayList<EventListener<*>>)
    }

    fun sendCancelScheduleRequestEvent(data: ScheduleCancelUpdateInfo) {
        val arrayList = mutableListOf<EventListener<*>>()
        synchronized(listeners) {
            listeners.forEach {
                if (it is CancelScheduleRequestListener) {
                    arrayList.add(it)
                }
            }
        }
        dispatch(data, arrayList as ArrayList<EventListener<*>>)
    }

    /**
     * The CustomerInformation payload matches the type argument of
     * AutoAcceptedRequestEventListener, which keeps the unchecked cast in dispatch consistent.
     */
    fun sendAutoAcceptedRequest(data: CustomerInformation) {
        val arrayList = mutableListOf<EventListener<*>>()
        synchronized(listeners) {
            listeners.forEach {
                if (it is AutoAcceptedRequestEventListener) {
                    arrayList.add(it)
                }
            }
        }
        dispatch(data, arrayList as ArrayList<EventListener<*>>)
    }

    fun sendPaidSuccess() {
        val arrayList = mutableListOf<EventListener<*>>()
        synchronized(listeners) {
            listeners.forEach {
                if (it is PaidSuccessEventListener) {
                    arrayList.add(it)
                }
            }
        }
        dispatch(true, arrayList as ArrayList<EventListener<*>>)
    }

    /**
     * Signal-only: listeners receive Unit.
     */
    fun sendEndRideVNPayTripListenerEvent() {
        val arrayList = mutableListOf<EventListener<*>>()
        synchronized(listeners) {
            listeners.forEach {
                if (it is OnEndRideVNPayTripListener) {
                    arrayList.add(it)
                }
            }
        }
        dispatch(Unit, arrayList as ArrayList<EventListener<*>>)
    }

    fun sendUpdateReadInbox() {
        val arrayList = mutableListOf<EventListener<*>>()
        synchronized(listeners) {
            listeners.forEach {
                if (it is UpdateReadInboxEventListener) {
                    arrayList.add(it)
                }
            }
        }
        dispatch(true, arrayList as ArrayList<EventListener<*>>)
    }

    /**
     * The Boolean is forwarded unchanged, so listeners must read its value rather than treat the
     * call itself as a signal.
     */
    fun sendNewOrderAdded(data: Boolean) {
        val arrayList = mutableListOf<EventListener<*>>()
        synchronized(listeners) {
            listeners.forEach {
                if (it is NewOrderAddedEventListener) {
                    arrayList.add(it)
                }
            }
        }
        dispatch(data, arrayList as ArrayList<EventListener<*>>)
    }

    fun sendDriverCancelTrip() {
        val arrayList = mutableListOf<EventListener<*>>()
        synchronized(listeners) {
            listeners.forEach {
                if (it is DriverCancelTripEventListener) {
                    arrayList.add(it)
                }
            }
        }
        dispatch(Unit, arrayList as ArrayList<EventListener<*>>)
    }

    /**
     * The message string is forwarded unchanged, and an empty string is still dispatched.
     */
    fun sendAcceptRequestErrorEvent(data: String) {
        val arrayList = mutableListOf<EventListener<*>>()
        synchronized(listeners) {
            listeners.forEach {
                if (it is AcceptRequestErrorListener) {
                    arrayList.add(it)
                }
            }
        }
        dispatch(data, arrayList as ArrayList<EventListener<*>>)
    }

    /**
     * Sends the AppError only to AppErrorEventListener instances. If none are subscribed, the
     * error reaches no one.
     */
    fun emitError(error: AppError) {
        val arrayList = mutableListOf<EventListener<*>>()
        synchronized(listeners) {
            listeners.forEach {
                if (it is AppErrorEventListener) {
                    arrayList.add(it)
                }
            }
        }
        dispatch(error, arrayList as ArrayList<EventListener<*>>)
    }

    /**
     * Sends a RedDotInformation to CustomerLocationEventListener. The driver's own coordinates go
     * through sendLocationUpdateEvent instead.
     */
    fun sendUpdateCustomerLocation(data: RedDotInformation) {
        val arrayList = mutableListOf<EventListener<*>>()
        synchronized(listeners) {
            listeners.forEach {
                if (it is CustomerLocationEventListener) {
                    arrayList.add(it)
                }
            }
        }
        dispatch(data, arrayList as ArrayList<EventListener<*>>)
    }

    /**
     * The id string is forwarded as given to UpdateFlutterEventListener.
     */
    fun sendUpdateFlutter(id: String) {
        val arrayList = mutableListOf<EventListener<*>>()
        synchronized(listeners) {
            listeners.forEach {
                if (it is UpdateFlutterEventListener) {
                    arrayList.add(it)
                }
            }
        }
        dispatch(id, arrayList as ArrayList<EventListener<*>>)
    }

    /**
     * Packs both coordinates into one payload: first is lat, second is lng. For example, lat 10.77
     * and lng 106.70 arrive as Pair(10.77, 106.70), so listeners must not swap the two fields.
     */
    fun sendLocationUpdateEvent(lat: Double, lng: Double) {
        val arrayList = mutableListOf<EventListener<*>>()
        synchronized(listeners) {
            listeners.forEach {
                if (it is LocationUpdateEventListener) {
                    arrayList.add(it)
                }
            }
        }
        dispatch(Pair(lat, lng), arrayList as ArrayList<EventListener<*>>)
    }

    fun sendAccountBlockedEvent(data: DisplayMessageWithHighlight) {
        val arrayList = mutableListOf<EventListener<*>>()
        synchronized(listeners) {
            listeners.forEach {
                if (it is AccountBlockedEventListener) {
                    arrayList.add(it)
                }
            }
        }
        dispatch(data, arrayList as ArrayList<EventListener<*>>)
    }

    /**
     * The Int is boxed when passed as Any. Listeners receive the same trip id number.
     */
    fun sendNewRequestV2Event(tripId: Int) {
        val arrayList = mutableListOf<EventListener<*>>()
        synchronized(listeners) {
            listeners.forEach {
                if (it is NewRequestV2Listener) {
                    arrayList.add(it)
                }
            }
        }
        dispatch(tripId, arrayList as ArrayList<EventListener<*>>)
    }

    /**
     * Forwards the string unchanged to FreeCallRatingEventListener.
     */
    fun sendFreeCallRating(data: String) {
        val arrayList = mutableListOf<EventListener<*>>()
        synchronized(listeners) {
            listeners.forEach {
                if (it is FreeCallRatingEventListener) {
                    arrayList.add(it)
                }
            }
        }
        dispatch(data, arrayList as ArrayList<EventListener<*>>)
    }

    fun sendUpdateEmergencyEvent(message: String) {
        val arrayList = mutableListOf<EventListener<*>>()
        synchronized(listeners) {
            listeners.forEach {
                if (it is UpdateEmergencyContactListener) {
                    arrayList.add(it)
                }
            }
        }
        dispatch(message, arrayList as ArrayList<EventListener<*>>)
    }

    /**
     * Signal-only: listeners receive Unit.
     */
    fun sendEndFreeCallEvent() {
        val arrayList = mutableListOf<EventListener<*>>()
        synchronized(listeners) {
            listeners.forEach {
                if (it is EndFreeCallListener) {
                    arrayList.add(it)
                }
            }
        }
        dispatch(Unit, arrayList as ArrayList<EventListener<*>>)
    }

    /**
     * Sends the Boolean to UpdateViewOnlineEventListener only. See sendOnlineStatusListener for
     * the separate interface.
     */
    fun sendUpdateViewOnline(online: Boolean) {
        val arrayList = mutableListOf<EventListener<*>>()
        synchronized(listeners) {
            listeners.forEach {
                if (it is UpdateViewOnlineEventListener) {
                    arrayList.add(it)
                }
            }
        }
        dispatch(online, arrayList as ArrayList<EventListener<*>>)
    }

    fun sendNewOrderConfirmation(data: Boolean) {
        val arrayList = mutableListOf<EventListener<*>>()
        synchronized(listeners) {
            listeners.forEach {
                if (it is NewOrderConfirmationEventListener) {
                    arrayList.add(it)
                }
            }
        }
        dispatch(data, arrayList as ArrayList<EventListener<*>>)
    }

    /**
     * The waiting-time value arrives as a String exactly as the caller passed it. No parsing or
     * formatting happens here.
     */
    fun sendBeFarActualWaitingTime(data: String) {
        val arrayList = mutableListOf<EventListener<*>>()
        synchronized(listeners) {
            listeners.forEach {
                if (it is BeFarActualWaitingTimeEventListener) {
                    arrayList.add(it)
                }
            }
        }
        dispatch(data, arrayList as ArrayList<EventListener<*>>)
    }

    /**
     * Forwards the Boolean unchanged to CustomerCancelEventListener.
     */
    fun sendCustomerCancel(data: Boolean) {
        val arrayList = mutableListOf<EventListener<*>>()
        synchronized(listeners) {
            listeners.forEach {
                if (it is CustomerCancelEventListener) {
                    arrayList.add(it)
                }
            }
        }
        dispatch(data, arrayList as ArrayList<EventListener<*>>)
    }

    fun sendHasRequest() {
        val arrayList = mutableListOf<EventListener<*>>()
        synchronized(listeners) {
            listeners.forEach {
                if (it is HasRequestEventListener) {
                    arrayList.add(it)
                }
            }
        }
        dispatch(true, arrayList as ArrayList<EventListener<*>>)
    }

    /**
     * Finished and cancelled trips have separate methods and interfaces. This one notifies only
     * AfterFinishTripHomeDispatchEventListener.
     */
    fun sendAfterFinishTripHomeDispatch(data: Boolean) {
        val arrayList = mutableListOf<EventListener<*>>()
        synchronized(listeners) {
            listeners.forEach {
                if (it is AfterFinishTripHomeDispatchEventListener) {
                    arrayList.add(it)
                }
            }
        }
        dispatch(data, arrayList as ArrayList<EventListener<*>>)
    }

    /**
     * Counterpart of sendAfterFinishTripHomeDispatch for cancelled trips. It forwards its own
     * Boolean to a different interface.
     */
    fun sendAfterCancelledTripHomeDispatch(data: Boolean) {
        val arrayList = mutableListOf<EventListener<*>>()
        synchronized(listeners) {
            listeners.forEach {
                if (it is AfterCancelledTripHomeDispatchEventListener) {
                    arrayList.add(it)
                }
            }
        }
        dispatch(data, arrayList as ArrayList<EventListener<*>>)
    }

    fun sendActionByAdmin() {
        val arrayList = mutableListOf<EventListener<*>>()
        synchronized(listeners) {
            listeners.forEach {
                if (it is AdminActionEventListener) {
                    arrayList.add(it)
                }
            }
        }
        dispatch(true, arrayList as ArrayList<EventListener<*>>)
    }

    /**
     * Passes the PreTip as the payload to ReturnOrderFlowEventListener.
     */
    fun sendReturnOrderFlow(data: PreTip) {
        val arrayList = mutableListOf<EventListener<*>>()
        synchronized(listeners) {
            listeners.forEach {
                if (it is ReturnOrderFlowEventListener) {
                    arrayList.add(it)
                }
            }
        }
        dispatch(data, arrayList as ArrayList<EventListener<*>>)
    }

    /**
     * Delivers FoodModifiedModel to ModifyOrderEventListener. sendConfirmModifyOrder uses a
     * separate interface and carries only true.
     */
    fun sendModifyOrder(data: FoodModifiedModel) {
        val arrayList = mutableListOf<EventListener<*>>()
        synchronized(listeners) {
            listeners.forEach {
                if (it is ModifyOrderEventListener) {
                    arrayList.add(it)
                }
            }
        }
        dispatch(data, arrayList as ArrayList<EventListener<*>>)
    }

    fun sendShowMessage(data: MessageRideInfo) {
        val arrayList = mutableListOf<EventListener<*>>()
        synchronized(listeners) {
            listeners.forEach {
                if (it is ShowMessageEventListener) {
                    arrayList.add(it)
                }
            }
        }
        dispatch(data, arrayList as ArrayList<EventListener<*>>)
    }

    /**
     * Forwards the Boolean unchanged to DeliveryPointEventListener.
     */
    fun sendDeliveryPoint(data: Boolean) {
        val arrayList = mutableListOf<EventListener<*>>()
        synchronized(listeners) {
            listeners.forEach {
                if (it is DeliveryPointEventListener) {
                    arrayList.add(it)
                }
            }
        }
        dispatch(data, arrayList as ArrayList<EventListener<*>>)
    }

    /**
     * Delivers a SharePoint to ChooseDeliveryListener. This interface is distinct from
     * ChooseDelivery4hOrderListener, which sendChooseDelivery4hOrder notifies.
     */
    fun sendOnChooseDeliveryListenerEvent(data: SharePoint) {
        val arrayList = mutableListOf<EventListener<*>>()
        synchronized(listeners) {
            listeners.forEach {
                if (it is ChooseDeliveryListener) {
                    arrayList.add(it)
                }
            }
        }
        dispatch(data, arrayList as ArrayList<EventListener<*>>)
    }

    /**
     * Signal-only: listeners receive Unit.
     */
    fun sendCloseRouteScreen() {
        val arrayList = mutableListOf<EventListener<*>>()
        synchronized(listeners) {
            listeners.forEach {
                if (it is CloseRouteScreenListener) {
                    arrayList.add(it)
                }
            }
        }
        dispatch(Unit, arrayList as ArrayList<EventListener<*>>)
    }

    /**
     * Always sends true. Listeners that are unsubscribed during the reset but were already in the
     * snapshot still receive it.
     */
    fun sendResetApp() {
        val arrayList = mutableListOf<EventListener<*>>()
        synchronized(listeners) {
            listeners.forEach {
                if (it is ResetAppEventListener) {
                    arrayList.add(it)
                }
            }
        }
        dispatch(true, arrayList as ArrayList<EventListener<*>>)
    }

    fun sendShowBottomFare() {
        val arrayList = mutableListOf<EventListener<*>>()
        synchronized(listeners) {
            listeners.forEach {
                if (it is ShowBottomFareEventListener) {
                    arrayList.add(it)
                }
            }
        }
        dispatch(true, arrayList as ArrayList<EventListener<*>>)
    }

    /**
     * Each ChatMessage is dispatched once per matching listener, in its own coroutine.
     */
    fun sendNewChatMessage(data: ChatMessage) {
        val arrayList = mutableListOf<EventListener<*>>()
        synchronized(listeners) {
            listeners.forEach {
                if (it is ChatMessageEventListener) {
                    arrayList.add(it)
                }
            }
        }
        dispatch(data, arrayList as ArrayList<EventListener<*>>)
    }

    /**
     * Signal-only: the payload is Unit.
     */
    fun sendUserLogout() {
        val arrayList = mutableListOf<EventListener<*>>()
        synchronized(listeners) {
            listeners.forEach {
                if (it is UserLogoutEventListener) {
                    arrayList.add(it)
                }
            }
        }
        dispatch(Unit, arrayList as ArrayList<EventListener<*>>)
    }

    /**
     * Passes the ScheduledRideInfo unchanged to ReminderScheduleEventListener.
     */
    fun sendReminderSchedule(data: ScheduledRideInfo) {
        val arrayList = mutableListOf<EventListener<*>>()
        synchronized(listeners) {
            listeners.forEach {
                if (it is ReminderScheduleEventListener) {
                    arrayList.add(it)
                }
            }
        }
        dispatch(data, arrayList as ArrayList<EventListener<*>>)
    }

    /**
     * Signal-only: listeners receive Unit.
     */
    fun sendFavorDestinationUpdate() {
        val arrayList = mutableListOf<EventListener<*>>()
        synchronized(listeners) {
            listeners.forEach {
                if (it is FavorDestinationUpdateEventListener) {
                    arrayList.add(it)
                }
            }
        }
        dispatch(Unit, arrayList as ArrayList<EventListener<*>>)
    }

    /**
     * Can be called from any thread. The set keeps a strong reference to the listener until
     * unsubscribe is called, so the listener keeps receiving events and stays reachable until
     * then.
     */
    fun subscribe(listener: EventListener<*>) {
        synchronized(listeners) {
            listeners.add(listener)
        }
    }

    /**
     * Removing a listener that is not in the set does nothing. Coroutines already launched for it
     * still call its onEvent.
     */
    fun unsubscribe(listener: EventListener<*>) {
        synchronized(listeners) {
            listeners.remove(listener)
        }
    }
}
