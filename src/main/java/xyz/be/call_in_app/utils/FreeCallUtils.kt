/*
 * Builds the nested maps that start in-app voice calls through `FlutterEvent.startFreeCall`, and
 * brings the app's task to the front. For an incoming call, the peer comes from a
 * `FreeCallInformation` and the result is started with CallKit enabled. For an outgoing call,
 * `makeFreeCall` first checks availability; if the check fails, it reports a busy call on the main
 * thread and offers a normal phone dialog. Otherwise it reads the peer from `Data.customerData`.
 * Both paths fill `current_user` from the driver fields in `Data` and set `flavor` to "prod", so
 * the two maps share one structure that the Flutter side reads.
 */
package xyz.be.call_in_app.utils

import android.app.ActivityManager
import android.app.Dialog
import android.content.ComponentName
import android.content.Context
import android.os.Handler
import android.os.Looper
import java.io.Serializable
import xyz.be.common.flutter.FlutterEvent
import xyz.be.common.flutter.RouteLink
import xyz.be.common.widget.MakeNormalCallDialog
import xyz.be.model.Data
import xyz.be.model.FreeCallInformation

/**
 * Holds no state, so each instance from `newInstance` behaves the same.
 */
class FreeCallUtils {
    companion object {
        @JvmStatic
        fun newInstance(): FreeCallUtils {
            return FreeCallUtils()
        }
    }

    /**
     * Returns a map with the keys "config" and "action". The config marks the call as incoming,
     * describes the caller as the peer with `is_driver` false and the local driver with
     * `is_driver` true, and uses the room id as `engagement_id`. A null event becomes an empty
     * action string.
     */
    fun inComingCall(freeCallInformation: FreeCallInformation, event: String?): HashMap<String, Serializable> {
        val peer = hashMapOf(
            "avatar" to freeCallInformation.image,
            "id" to freeCallInformation.id,
            "is_driver" to false,
            "name" to freeCallInformation.name
        )
        val currentUser = hashMapOf(
            "avatar" to Data.driverImage,
            "id" to Data.driverId,
            "is_driver" to true,
            "name" to Data.driverName
        )
        val config = hashMapOf(
            "is_incoming" to true,
            "peer" to peer,
            "current_user" to currentUser,
            "engagement_id" to freeCallInformation.roomId,
            "access_token" to Data.accessToken,
            "client_id" to freeCallInformation.clientId,
            "flavor" to "prod"
        )
        return hashMapOf(
            "config" to config,
            "action" to (event ?: "")
        )
    }

    /**
     * Passes a null event, so the action is "", and asks for CallKit. Nothing happens if
     * `flutterEvent` is null.
     */
    fun startInComingCAll(
        activity: Context,
        freeCallInformation: FreeCallInformation,
        flutterEvent: FlutterEvent?
    ) {
        flutterEvent
            ?.startFreeCall(
                activity = activity,
                route = RouteLink.becall,
                extra = inComingCall(freeCallInformation, null),
                startCallKit = true
            )
    }

    /**
     * Every app task whose base intent targets this app's package is moved to the front; tasks
     * with no base component are skipped.
     */
    fun moveTaskToFront(context: Context) {
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        am.appTasks.forEach {
            val component: ComponentName? = it?.taskInfo?.baseIntent?.component
            if (component?.packageName == context.packageName) {
                it.moveToFront()
            }
        }
    }

    fun makeFreeCall(
        activity: Context,
        flutterEvent: FlutterEvent?,
        isDelivery: Boolean,
        isCallCenter: Boolean = false
    ) {
        // When the availability check fails, the busy callback is posted to the main looper, and a
        // dialog for a normal call is shown only if a pickup phone number exists. The method then
        // returns without starting a free call.
        if (!Utils.isAvailableForFreeCall(activity = activity, needToShowToast = true)) {
            Handler(Looper.getMainLooper()).post(BusyCallRunnable(flutterEvent))
            val phoneNumber = Data.customerData?.pickUpInformation?.pickUpPhoneNo
            if (phoneNumber != null) {
                MakeNormalCallDialog.getInstanceAndShow(
                    context = activity,
                    phoneNumber = phoneNumber,
                    onDialogShown = DialogShownAction,
                    onDialogDismissAction = DialogDismissAction
                )?.show()
            }
            return
        }
        // Stays an empty map when there is no customer data and this is not a call-center call.
        var peer: Map<String, Any?> = emptyMap()
        var engagementId = ""
        val serviceType = if (isDelivery) "pad" else "trans"
        Data.customerData?.let {
            val avatar: String
            val name: String
            val phone: String
            val id: String
            // For smart-logistic customers the peer comes from the current order. If there is no
            // current order, every field, including the engagement id, is an empty string.
            if (it.isSmartLogistic == true) {
                val currentOrder = it.currentOrder
                if (currentOrder != null) {
                    avatar = currentOrder.userImage ?: ""
                    name = currentOrder.userName ?: ""
                    phone = currentOrder.userPhoneNo ?: ""
                    id = "${currentOrder.userId}"
                    engagementId = "${it.currentOrder?.engagementId}"
                } else {
                    avatar = ""
                    name = ""
                    phone = ""
                    id = ""
                    engagementId = ""
                }
            } else {
                avatar = it.pickUpInformation.pickUpImage ?: ""
                name = it.pickUpInformation.userName
                phone = it.pickUpInformation.pickUpPhoneNo ?: ""
                // A call-center call replaces the user id with the literal id "call_center".
                id = if (!isCallCenter) {
                    "${it.userId}"
                } else {
                    "call_center"
                }
                engagementId = "${it.engagementId}"
            }
            peer = hashMapOf(
                "avatar" to avatar,
                "id" to id,
                "is_driver" to false,
                "phone" to phone,
                "name" to name
            )
        } ?: run {
            // Runs only when `customerData` is null. In that case only a call-center call gets a
            // placeholder peer with empty fields.
            if (isCallCenter) {
                peer = hashMapOf(
                    "avatar" to "",
                    "id" to "call_center",
                    "is_driver" to false,
                    "phone" to "",
                    "name" to ""
                )
            }
        }
        val currentUser = hashMapOf(
            "avatar" to Data.driverImage,
            "id" to Data.driverId,
            "is_driver" to true,
            "name" to Data.driverName
        )
        // Differs from the incoming config in that `is_incoming` is false, no `client_id` is sent,
        // and `service_type` is "pad" for delivery and "trans" otherwise.
        val config = hashMapOf(
            "is_incoming" to false,
            "peer" to peer,
            "current_user" to currentUser,
            "engagement_id" to engagementId,
            "access_token" to Data.accessToken,
            "flavor" to "prod",
            "service_type" to serviceType
        )
        // For call-center calls, the `service` key and the route both use `RouteLink.callCenter`.
        // For example, `isCallCenter = true` sends `route = callCenter`, while false sends
        // `becall`.
        if (isCallCenter) {
            config["service"] = RouteLink.callCenter
        }
        val extra = hashMapOf(
            "config" to config,
            "action" to ""
        )
        val route = if (isCallCenter) RouteLink.callCenter else RouteLink.becall
        flutterEvent?.startFreeCall(
            activity = activity,
            route = route,
            extra = extra,
            startCallKit = false
        )
    }

    /**
     * Wraps the busy notification so it can be posted to the main looper; it does nothing if the
     * event is null.
     */
    class BusyCallRunnable(private val event: FlutterEvent?) : Runnable {

        override fun run() {
            event?.onBusyCall()
        }

    }

    /**
     * No-op callbacks are passed to the normal-call dialog for its shown and dismissed events.
     */
    object DialogShownAction : (Dialog) -> Unit {
        override fun invoke(dialog: Dialog) {
            // Do nothing
        }
    }

    object DialogDismissAction : (Dialog) -> Unit {
        override fun invoke(dialog: Dialog) {
            // Do nothing
        }
    }
}
