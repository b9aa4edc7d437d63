/*
 * Sends delivery-flow analytics events through AppTracker.trackEvent. Each public extension
 * converts its arguments to strings or numbers and hands them to buildDeliveryBundle, which writes
 * base fields taken from the tracker's userInfo and customerData, then the event's optional
 * fields. Some events use a fixed name and others take one from the caller. Nothing is kept
 * between calls, so each bundle reflects the tracker state at the moment of the call.
 */
package xyz.be.driver.gatracker

import android.os.Bundle
import xyz.be.core.tracker.AppTracker

/**
 * Builds the analytics Bundle with the mandatory tracker fields plus the given optional parameters.
 */
private fun buildDeliveryBundle(
    tracker: AppTracker,
    orderId: String? = null,
    driverStatus: String? = null,
    autoAcceptStatus: String? = null,
    fare: Double? = null,
    deviceModel: String? = null,
    appMode: String? = null,
    paymentMethod: Int? = null,
    clickDeclineButton: String? = null,
    msgContent: String? = null,
    reason: String? = null,
    city: String? = null,
): Bundle {
    // Base keys are written first. A null customerData or nested value becomes 0 rather than
    // leaving the key out, so every event carries all seven base keys.
    return Bundle().apply {
        // Default/Mandatory parameters

        // Logic to determine engagementId and sessionId based on isSmartLogistic and active order
        val finalEngagementId = if (tracker.customerData?.isSmartLogistic == true) {
            // For smart logistic customers the ids come from the current order, so with no current
            // order engagement_id is 0 even if customerData.engagementId is set.
            tracker.customerData?.currentOrder?.engagementId ?: 0
        } else {
            tracker.customerData?.engagementId ?: 0
        }

        val finalSessionId = if (tracker.customerData?.isSmartLogistic == true) {
            tracker.customerData?.currentOrder?.sessionId ?: 0
        } else {
            tracker.customerData?.sessionId ?: 0
        }

        // service_id comes from the customer's vehicle type, while registered_vehicle_id comes
        // from the driver's userInfo.
        val finalServiceId = tracker.customerData?.vehicleType?.value ?: 0

        putInt("driver_id", tracker.userInfo.driverId)
        putInt("city_id", tracker.userInfo.cityId)
        putInt("registered_vehicle_id", tracker.userInfo.vehicleType.value)
        putInt("engagement_id", finalEngagementId)
        putInt("session_id", finalSessionId)
        putInt("service_id", finalServiceId)
        // The timestamp is taken when the bundle is built.
        putLong("timestamp", System.currentTimeMillis())

        // Optional parameters
        add("order_id", orderId)
        // Each builder call fills only the optional values its event needs; fare stays a Double
        // and payment_method an Int.
        add("driver_status", driverStatus)
        add("auto_accept_status", autoAcceptStatus)
        add("fare", fare)
        add("device_model", deviceModel)
        add("app_mode", appMode)
        add("payment_method", paymentMethod)
        add("click_decline_button", clickDeclineButton)
        add("msg_content", msgContent)
        add("reason", reason)
        add("city", city)
    }
}

/**
 * Booleans map to "On" or "Off"; appMode is "minimize" when isUiVisible is true and "open"
 * otherwise.
 */
fun AppTracker.deliveryNewRequestEvent(
    orderId: String,
    isDriverOnline: Boolean,
    isAutoAccept: Boolean,
    isUiVisible: Boolean
) {
    val params = buildDeliveryBundle(
        this,
        orderId = orderId,
        driverStatus = if (isDriverOnline) "On" else "Off",
        autoAcceptStatus = if (isAutoAccept) "On" else "Off",
        deviceModel = android.os.Build.MODEL,
        appMode = if (isUiVisible) "minimize" else "open"
    )
    trackEvent("delivery_home_acknowledged", params)
}

/**
 * orderId is a Double, so 123.0 is sent as the text "123.0".
 */
fun AppTracker.deliveryAcceptEvent(
    eventName: String,
    orderId: Double,
    isDriverOnline: Boolean,
    isAutoAccept: Boolean,
    isUiVisible: Boolean
) {
    val params = buildDeliveryBundle(
        this,
        orderId = orderId.toString(),
        driverStatus = if (isDriverOnline) "On" else "Off",
        autoAcceptStatus = if (isAutoAccept) "On" else "Off",
        deviceModel = android.os.Build.MODEL,
        appMode = if (isUiVisible) "minimize" else "open"
    )
    trackEvent(eventName, params)
}

/**
 * Decline events carry no driver_status; declineType goes under click_decline_button unchanged.
 */
fun AppTracker.deliveryDeclineEvent(
    orderId: Double,
    declineType: String,
    isAutoAccept: Boolean,
    isUiVisible: Boolean
) {
    val params = buildDeliveryBundle(
        this,
        orderId = orderId.toString(),
        autoAcceptStatus = if (isAutoAccept) "On" else "Off",
        deviceModel = android.os.Build.MODEL,
        appMode = if (isUiVisible) "minimize" else "open",
        clickDeclineButton = declineType
    )
    trackEvent("delivery_home_acknowledged_decline", params)
}

/**
 * This does nothing for a null name. A call that passes only a name resolves to this overload,
 * because Kotlin prefers it over filling the other overload's default reason.
 */
fun AppTracker.deliveryDefaultEvent(eventName: String?) {
    eventName?.let {
        // A null customerData gives the order id "null", and this id ignores the smart logistic
        // branch used for engagement_id.
        val params = buildDeliveryBundle(
            this,
            orderId = customerData?.engagementId.toString(),
            deviceModel = android.os.Build.MODEL
        )
        trackEvent(eventName, params)
    }
}

/**
 * reason defaults to null, and the event has no device model.
 */
fun AppTracker.deliveryEndEvent(
    eventName: String,
    fare: Double,
    orderId: Int,
    paymentMethod: Int,
    reason: String? = null
) {
    val params = buildDeliveryBundle(
        this,
        orderId = orderId.toString(),
        fare = fare,
        paymentMethod = paymentMethod,
        reason = reason
    )
    trackEvent(eventName, params)
}

fun AppTracker.deliveryDefaultEvent(eventName: String?,reason: String? = null) {
    eventName?.let {
        val params = buildDeliveryBundle(
            this,
            orderId = customerData?.engagementId.toString(),
            deviceModel = android.os.Build.MODEL,
            reason = reason
        )
        trackEvent(eventName, params)
    }
}

/**
 * The bundle holds only the base fields plus msg_content.
 */
fun AppTracker.deliveryMsgEvent(msgContent: String) {
    val params = buildDeliveryBundle(this, msgContent = msgContent)
    trackEvent("delivery_home_acknowledged_msg", params)
}

/**
 * This builds the same bundle as deliveryDefaultEvent, but the name must be non-null.
 */
fun AppTracker.deliveryDeliveryTakePhotoEvent(eventName: String) {
    val params = buildDeliveryBundle(
        this,
        orderId = customerData?.engagementId.toString(),
        deviceModel = android.os.Build.MODEL
    )
    trackEvent(eventName, params)
}
