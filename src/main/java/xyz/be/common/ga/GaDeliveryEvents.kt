/*
 * Sends delivery analytics events. Each public method picks a fixed or given event name, fills a
 * Bundle through buildEventBundle with named arguments taken from its parameters and the shared
 * Data state, writes the bundle to the debug log, and passes it to AnalyticsTrackers. Parameters
 * left null never reach the bundle, so each event carries only the keys its caller sets. If
 * AnalyticsTrackers.getInstance() returns null, the event is still logged but not tracked.
 */
package xyz.be.common.ga

import android.os.Build
import android.os.Bundle
import android.util.Log
import xyz.be.model.Data

object GaDeliveryEvents {
    /**
     * Log tag; it is the simple class name of this object.
     */
    val TAG: String = GaDeliveryEvents::class.java.simpleName

    /**
     * Every parameter defaults to null, so callers name only the fields they need.
     */
    private fun buildEventBundle(orderId: String? = null, driverStatus: String? = null, autoAcceptStatus: String? = null,
                                 fare: Double? = null, deviceModel: String? = null, appMode: String? = null,
                                 paymentMethod: Int? = null, clickDeclineButton: String?=null,
                                 msgContent: String? = null, reason: String? = null,city: String? = null): Bundle {

        return Bundle().apply {
            // Driver and city IDs are added only when Data.inApp is non-null.
            if(Data.inApp != null){
                add("driver_id", Data.driverId)
                add("city", Data.cityId)
            }
            add("order_id", orderId)
            add("driver_status", driverStatus)
            add("auto_accept_status", autoAcceptStatus)
            add("fare", fare)
            add("device_model", deviceModel)
            add("app_mode", appMode)
            add("payment_method", paymentMethod)
            add("click_decline_button", clickDeclineButton)
            add("msg_content", msgContent)
            add("reason" , reason)
            // "city" is written twice: a null city leaves Data.cityId in place, while a non-null
            // city replaces it.
            add("city",city)
        }
    }

    /**
     * Only String, Int and Double values are stored; null or any other type, such as Long, is
     * skipped silently, so the key is left out.
     */
    fun Bundle.add(key: String, value: Any?) {
        when (value) {
            is String -> putString(key, value)
            is Int -> putInt(key, value)
            is Double -> putDouble(key, value)
        }
    }
    /**
     * "minimize" when Data.appMinimized is true, otherwise "open".
     */
    private fun getAppState() = if(Data.appMinimized) "minimize" else "open"

    private fun getAutoAcceptState() = if(Data.autoAcceptRide) "On" else "Off"

    /**
     * Writes only to the debug log; tracking is a separate call made after it.
     */
    private fun logDeliveryEvent(eventName:String, bundle: Bundle){
        Log.d(TAG, "GA deliveryEvent: Name= $eventName DATA=${bundle.log()}")
    }


    /**
     * A Double order ID becomes text through toString, so 12345.0 is sent as "12345.0".
     */
    fun deliveryAcceptEvent(eventName:String, orderId : Double) {
        val bundle = buildEventBundle(
            orderId=orderId.toString(),
            autoAcceptStatus = getAutoAcceptState(),
            deviceModel = Build.MODEL,
            driverStatus = if(Data.driverOnline) "On" else "Off",
            appMode = getAppState()
        )
        logDeliveryEvent(eventName, bundle)
        AnalyticsTrackers.getInstance()?.trackEvent(eventName, bundle)
    }

    /**
     * A call with just a name resolves here, not to the overload below, because Kotlin prefers the
     * candidate that needs no default arguments; a null name sends nothing.
     */
    fun deliveryDefaultEvent(eventName: String?) {
        eventName?.also {
            val bundle = buildEventBundle(
                orderId=Data.customerData?.engagementId.toString(),
                deviceModel = Build.MODEL
            )
            logDeliveryEvent(it, bundle)
            AnalyticsTrackers.getInstance()?.trackEvent(it, bundle)
        }
    }

    /**
     * Same as the overload above but adds "reason"; it is reached only when a reason argument is
     * passed.
     */
    fun deliveryDefaultEvent(eventName: String?, reason: String? = null) {
        eventName?.also {
            val bundle = buildEventBundle(
                orderId=Data.customerData?.engagementId.toString(),
                reason = reason,
                deviceModel = Build.MODEL
            )
            logDeliveryEvent(it, bundle)
            AnalyticsTrackers.getInstance()?.trackEvent(it, bundle)
        }
    }

    /**
     * Takes a non-null name and sends the current engagement ID and device model.
     */
    fun deliveryDeliveryTakePhotoEvent(eventName: String) {
        val bundle = buildEventBundle(
            orderId=Data.customerData?.engagementId.toString(),
            deviceModel = Build.MODEL
        )
        logDeliveryEvent(eventName, bundle)
        AnalyticsTrackers.getInstance()?.trackEvent(eventName, bundle)
    }

    /**
     * Unlike the other events it sends no device model or auto-accept state; an Int order ID of 42
     * becomes "42".
     */
    fun deliveryEndEvent(eventName: String, fare: Double, orderId: Int, paymentMethod: Int, reason: String? = null) {
        val bundle = buildEventBundle(
            orderId = orderId.toString(),
            fare = fare,
            paymentMethod = paymentMethod,
            reason = reason,
        )

        logDeliveryEvent(eventName, bundle)
        AnalyticsTrackers.getInstance()?.trackEvent(eventName, bundle)
    }

    /**
     * Fixed event name; the bundle holds the message text plus the driver and city IDs when
     * Data.inApp is set.
     */
    fun deliveryMsgEvent(msgContent: String) {
        val bundle = buildEventBundle(
            msgContent = msgContent,
        )
        logDeliveryEvent("delivery_home_acknowledged_msg", bundle)
        AnalyticsTrackers.getInstance()?.trackEvent("delivery_home_acknowledged_msg", bundle)
    }

    /**
     * The decline type is stored under "click_decline_button".
     */
    fun deliveryDeclineEvent(orderId : Double,declineType: String){
        val bundle = buildEventBundle(
            orderId=orderId.toString(),
            autoAcceptStatus = getAutoAcceptState(),
            deviceModel = Build.MODEL,
            appMode = getAppState(),
            clickDeclineButton = declineType,
        )
        logDeliveryEvent("delivery_home_acknowledged_decline", bundle)
        AnalyticsTrackers.getInstance()?.trackEvent("delivery_home_acknowledged_decline", bundle)
    }

    /**
     * The order ID is already text, so it is stored as given.
     */
    fun deliveryNewRequestEvent(orderId : String){
        val bundle = buildEventBundle(
            orderId=orderId,
            driverStatus = if(Data.driverOnline) "On" else "Off",
            autoAcceptStatus = getAutoAcceptState(),
            deviceModel = Build.MODEL,
            appMode = getAppState(),
        )
        logDeliveryEvent("delivery_home_acknowledged", bundle)
        AnalyticsTrackers.getInstance()?.trackEvent("delivery_home_acknowledged", bundle)
    }

    /**
     * Joins each entry as key=value; with a trailing semicolon, e.g.
     * "fare=10.5;payment_method=1;", for the debug log only.
     */
    fun Bundle.log() : String {
        val str = StringBuilder()
        keySet().forEach {
            str.append(it).append("=").append(get(it)).append(";")
        }
        return str.toString()
    }

}
