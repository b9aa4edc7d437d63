/*
 * Builds analytics payloads as Android Bundles and passes each one to AppTracker.trackEvent under
 * a fixed or caller-given event name. Most events start from buildBaseBundle, which stamps ids, a
 * timestamp and trip data taken from the tracker's userInfo and customerData. rideDefaultBundle
 * and rideHomeBundle add more keys on top of that base, and each event function then adds its own
 * fields before sending. A few events start from an empty Bundle and carry only their own keys.
 * Every call reads the current userInfo and customerData and builds a new Bundle, so no state is
 * kept between events.
 */
package xyz.be.driver.gatracker

import android.location.Location
import android.os.Bundle
import xyz.be.core.tracker.AppTracker
import xyz.be.model.DataFlutter

// Smart-logistic trips take their engagement and session ids from the current order.
internal fun AppTracker.buildBaseBundle(): Bundle {
    // Any missing customerData, current order or id falls back to 0, so both id keys are always
    // present. For example, a smart-logistic trip with a null currentOrder sends engagement_id 0,
    // and a null customerData takes the else branch and also gives 0.
    return Bundle().apply {
        val tempEngagementId = if (customerData?.isSmartLogistic == true) {
            customerData?.currentOrder?.engagementId ?: 0
        } else {
            customerData?.engagementId ?: 0
        }
        val tempSessionId = if (customerData?.isSmartLogistic == true) {
            customerData?.currentOrder?.sessionId ?: 0
        } else {
            customerData?.sessionId ?: 0
        }
        putInt("driver_id", userInfo.driverId)
        putInt("city_id", userInfo.cityId)
        putInt("registered_vehicle_id", userInfo.vehicleType.value)
        putInt("engagement_id", tempEngagementId)
        putInt("session_id", tempSessionId)
        putInt("service_id", customerData?.vehicleType?.value ?: 0)
        // The timestamp is read when the bundle is built, just before each event is sent.
        putLong("timestamp", System.currentTimeMillis())
    }
}

fun AppTracker.rideDefaultBundle(): Bundle {
    return buildBaseBundle().apply {
        // The city id is sent twice, under city_id from the base bundle and under city.
        putInt("city", userInfo.cityId)
    }
}

fun AppTracker.rideDefaultBundle(engagementId: Int): Bundle {
    return buildBaseBundle().apply {
        putInt("city", userInfo.cityId)
        // A Bundle key holds only one value. An engagementId of 0 keeps the Int engagement_id from
        // the base bundle, while any other value replaces it with a String under the same key. For
        // example, 57 becomes "57".
        if (engagementId != 0) {
            putString("engagement_id", "$engagementId")
        }
    }
}

fun AppTracker.rideDefaultEventHasEngagementId(eventName: String, engagementId: Int, isAutoAccept: Boolean) {
    rideDefaultBundle(engagementId).apply {
        // The boolean is sent as the text "on" or "off" rather than as a Bundle boolean.
        putString("auto_accept_status", if (isAutoAccept) "on" else "off")
        trackEvent(eventName, this)
    }
}

fun AppTracker.beNowEvent(location: Location) {
    buildBaseBundle().apply {
        putString("driver_city", userInfo.cityId.toString())
        // Latitude and longitude are joined with an underscore, for example 10.5_106.7.
        putString("driver_location", "${location.latitude}_${location.longitude}")
        putString("vehicle_type", userInfo.vehicleType.value.toString())
        trackEvent("tap_benow_icon", this)
    }
}

fun AppTracker.beNowEventRequest(location: Location) {
    buildBaseBundle().apply {
        putString("driver_city", userInfo.cityId.toString())
        putString("driver_location", "${location.latitude}_${location.longitude}")
        putString("vehicle_type", userInfo.vehicleType.value.toString())
        trackEvent("request_connection_code", this)
    }
}

fun AppTracker.beNowEventResponse(
    connection_key: String?,
    response_connection_code: String?
) {
    buildBaseBundle().apply {
        putString("driver_city", userInfo.cityId.toString())
        putString("vehicle_type", userInfo.vehicleType.value.toString())
        // Both values may be null, and putString stores the null under its key.
        putString("connection_key", connection_key)
        putString("response_connection_code", response_connection_code)
        trackEvent("response_connection_code", this)
    }
}

fun AppTracker.logCrashEvent(exStr: String) {
    // rideDefaultBundle is used here, so crash events carry both city and city_id.
    rideDefaultBundle().apply {
        putString("crash_reason", exStr)
        trackEvent("on_crash_event", this)
    }
}

fun AppTracker.logDispatchMessagingEvent(uuid: String, receiveTime: Long, messageSource: String) {
    buildBaseBundle().apply {
        putString("uuid", uuid)
        putLong("receive_time", receiveTime)
        putString("messaging_source", messageSource)
        trackEvent("dispatch_messaging", this)
    }
}

fun AppTracker.rideEndEvent() {
    trackEvent("end_ride_on_rating_showing", rideDefaultBundle())
}

fun AppTracker.rideHomeBundle(fareFactor: Double): Bundle {
    return rideDefaultBundle().apply {
        // fareFactor is sent under auto_surge. The decline and accept events below build on this
        // same bundle.
        putDouble("auto_surge", fareFactor)
    }
}

fun AppTracker.rideHomeEvent(fareFactor: Double) {
    trackEvent("ride_home_acknowledged", rideHomeBundle(fareFactor))
}

fun AppTracker.rideHomeDeclineEvent(declineType: String?, fareFactor: Double) {
    rideHomeBundle(fareFactor).apply {
        putString("decline_type", declineType)
        trackEvent("ride_home_acknowledged_decline", this)
    }
}

fun AppTracker.rideHomeAcceptEvent(fareFactor: Double, engagementId: Int, isAutoAccept: Boolean) {
    rideHomeBundle(fareFactor).apply {
        putString("auto_accept_status", if (isAutoAccept) "on" else "off")
        // Unlike rideDefaultBundle(engagementId), this always overwrites engagement_id with a
        // String, even when the id is 0.
        putString("engagement_id", "$engagementId")
        trackEvent("ride_home_acknowledged_accept", this)
    }
}

fun AppTracker.rideCancelEvent(eventName: String, cancelReason: String?) {
    // When customerData is null, no event is sent. Inside the block, this@run is customerData and
    // the plain this is the Bundle.
    customerData?.run {
        rideDefaultBundle().apply {
            putDouble("fare", this@run.fareInformation?.fareOriginal ?: 0.0)
            putDouble("distance", this@run.distance ?: 0.0)
            putInt("payment_method", this@run.paymentMethod)
            putString("customer_rating", this@run.rating)
            putDouble("auto_surge", this@run.fareFactor)
            putString("cancel_reason", cancelReason)
            // This replaces the base Int with a String of customerData.engagementId. It applies
            // even on smart-logistic trips, where the base value came from currentOrder.
            putString("engagement_id", this@run.engagementId.toString())
            trackEvent(eventName, this)
        }
    }
}

fun AppTracker.rideEndTripEnterTollFee(tollFee: Double, engagementId: Int) {
    rideDefaultBundle().apply {
        putDouble("toll_value", tollFee)
        if (engagementId != 0) {
            putString("engagement_id", "$engagementId")
        }
        trackEvent("ride_endtrip_enter_toll", this)
    }
}

fun AppTracker.trackingEndRideAfterReceivePR(engagementId: Int) {
    buildBaseBundle().apply {
        // The camelCase keys engagementId and driverId are added next to the snake_case ones from
        // the base bundle, so the payload carries both spellings.
        putInt("engagementId", engagementId)
        putInt("driverId", userInfo.driverId)
        trackEvent("tracking_end_trip_pr", this)
    }
}

fun AppTracker.rideFreeCallTracking(eventName: String, duration : Int?) {
    buildBaseBundle().apply {
        putString("driver_city", userInfo.cityId.toString())
        // When duration is null, the call_duration key is left out entirely.
        if(duration != null) putInt("call_duration", duration)
        trackEvent(eventName, this)
    }
}

fun AppTracker.normalCallTracking(screenName : String, service: String?) {
    buildBaseBundle().apply {
        putString("driver_city", userInfo.cityId.toString())
        putString("screen", screenName)
        putString("service", service)
        putBoolean("freecall_available", DataFlutter.isVisibleFreeCall)
        trackEvent("driver_normal_call", this)
    }
}

fun AppTracker.sendArrivedTracking(isAuto : Boolean) {
    buildBaseBundle().apply {
        // The event name, not a parameter, records whether arrival was automatic or manual.
        val event = if (isAuto) "arrived_auto_driver" else "arrived_manual_driver"
        trackEvent(event, this)
    }
}

@JvmOverloads
fun AppTracker.trackInstallerPackageName(installerPackageName: String) {
    // This starts from an empty Bundle, so none of the base ids or the timestamp are included.
    Bundle().apply {
        putInt("driver_id", userInfo.driverId)
        putString("package_name", installerPackageName)
        trackEvent("installer_package_name", this)
    }
}

@JvmOverloads
fun AppTracker.trackRecoverTripOnReceiptScreen(tripId: Int) {
    Bundle().apply {
        putInt("driver_id", userInfo.driverId)
        putInt("recover_trip_id", tripId)
        trackEvent("recover_trip_on_receipt_screen", this)
    }
}

@JvmOverloads
fun AppTracker.trackEndSessionFailed(reason: String) {
    buildBaseBundle().apply {
        putInt("driverId", userInfo.driverId)
        putString("reason", reason)
        trackEvent("end_session_failed", this)
    }
}

fun AppTracker.trackRideFail(fleet: Int, engagementId: Long, reason: String, code: Int, message: String) {
    buildBaseBundle().apply {
        putInt("fleet", fleet)
        // The engagement id is a Long here, while other events send it as an Int or a String.
        putLong("engagementId", engagementId)
        putString("reason", reason)
        putInt("code", code)
        putString("message", message)
        trackEvent("ride_fail", this)
    }
}

@JvmOverloads
fun AppTracker.trackPreventEmulatorEvent() {
    // The event is sent with an empty parameter bundle.
    Bundle().apply {
        trackEvent("prevent_emulator", this)
    }
}

fun AppTracker.trackCheckGooglePlayServiceError(errorResult: Int) {
    Bundle().apply {
        putInt("error_result", errorResult)
        trackEvent("check_google_play_service_error", this)
    }
}

fun AppTracker.trackExceptionBroadcast(message: String?) {
    buildBaseBundle().apply {
        putString("exception_broadcast_message", message)
        trackEvent("exception_broadcast", this)
    }
}

fun AppTracker.trackApiSendAcceptRequestRide(isSuccess: Boolean, message: String) {
    buildBaseBundle().apply {
        // The outcome is stored as a real Bundle boolean under result.
        putBoolean("result", isSuccess)
        putString("message", message)
        trackEvent("accept_ride_request_api", this)
    }
}
