/*
 * Builds analytics parameter bundles from the global driver state in Data and DataFlutter and
 * hands each one, under a fixed or caller-given event name, to the AnalyticsTrackers singleton.
 * Most ride events start from one of the two rideDefaultBundle overloads, and rideHomeBundle adds
 * the surge factor on top of the parameterless one. The call and BeNow events build their own
 * bundles instead, and store the city as a string under driver_city. Each send goes through
 * getInstance()?, so while no tracker instance exists the event is dropped without error. The two
 * crash methods end the process right after tracking.
 */
package xyz.be.common.ga

import android.location.Location
import android.os.Bundle
import android.os.Process
import android.util.Log
import xyz.be.model.Data
import xyz.be.model.DataFlutter

object GaEvents {
    /**
     * Adds auto_accept_status to the parameterless base bundle, so driver_id and city appear only
     * when Data.inApp is set.
     */
    fun rideDefaultEvent(eventName: String) {
        Log.d("GaEvents", "rideDefaultEvent: tlmarsh eventName: $eventName")
        val bundle = rideDefaultBundle()
        bundle.putString("auto_accept_status", autoAccept)
        AnalyticsTrackers.getInstance()?.trackEvent(eventName, bundle)
    }

    /**
     * Returns a new Bundle on each call, so callers can add keys without affecting other events.
     */
    fun rideDefaultBundle(): Bundle {
        val bundle = Bundle()
        // Driver fields are only added once the in-app flag is known
        if (Data.inApp != null) {
            bundle.putString("driver_id", Data.driverId.toString())
            bundle.putInt("city", Data.cityId)
        }
        return bundle
    }

    /**
     * Read on every access rather than cached, so it reflects the current Data.autoAcceptRide
     * value. For example, true gives "on" and false gives "off".
     */
    val autoAccept: String
        get() = if (Data.autoAcceptRide) "on" else "off"

    fun rideHomeEvent(fareFactor: Double) {
        Log.d("GaEvents", "rideDefaultEvent: tlmarsh eventName: ride_home_acknowledged")
        AnalyticsTrackers.getInstance()?.trackEvent("ride_home_acknowledged", rideHomeBundle(fareFactor))
    }

    /**
     * This and the next four methods share one shape: a fresh bundle with engagementId and
     * driverId as ints under camelCase keys, unlike the snake_case driver_id string used by the
     * ride bundles.
     */
    fun missingMainActivityEvent(engagementId: Int, driverId: Int) {
        val bundle = Bundle()
        bundle.putInt("engagementId", engagementId)
        bundle.putInt("driverId", driverId)
        AnalyticsTrackers.getInstance()?.trackEvent("ride_home_missing_trip_main_activity", bundle)
        Log.d("GaEvents", "rideDefaultEvent: ride_home_missing_trip_activity")
    }

    fun missingMainActivityEvent2(engagementId: Int, driverId: Int) {
        val bundle = Bundle()
        bundle.putInt("engagementId", engagementId)
        bundle.putInt("driverId", driverId)
        AnalyticsTrackers.getInstance()?.trackEvent("ride_home_missing_trip_activity_2", bundle)
        Log.d("GaEvents", "rideDefaultEvent: ride_home_missing_trip_activity")
    }

    fun missingHomeFragmentEvent(engagementId: Int, driverId: Int) {
        val bundle = Bundle()
        bundle.putInt("engagementId", engagementId)
        bundle.putInt("driverId", driverId)
        AnalyticsTrackers.getInstance()?.trackEvent("ride_home_missing_trip_home_fragment", bundle)
        Log.d("GaEvents", "rideDefaultEvent: ride_home_missing_trip_fragment")
    }

    fun missingHomeFragmentEvent2(engagementId: Int, driverId: Int) {
        val bundle = Bundle()
        bundle.putInt("engagementId", engagementId)
        bundle.putInt("driverId", driverId)
        AnalyticsTrackers.getInstance()?.trackEvent("ride_home_missing_trip_fragment_2", bundle)
        Log.d("GaEvents", "rideDefaultEvent: ride_home_missing_trip_fragment")
    }

    fun missingHomeFragmentScheduleWakeup(engagementId: Int, driverId: Int) {
        val bundle = Bundle()
        bundle.putInt("engagementId", engagementId)
        bundle.putInt("driverId", driverId)
        AnalyticsTrackers.getInstance()?.trackEvent("schedule_booking_missing_wake_up_fcm", bundle)
        Log.d("GaEvents", "rideDefaultEvent: schedule_booking_missing_wake_up_fcm")
    }

    fun trackingEndRideAfterReceivePR(engagementId: Int, driverId: Int) {
        val bundle = Bundle()
        bundle.putInt("engagementId", engagementId)
        bundle.putInt("driverId", driverId)
        AnalyticsTrackers.getInstance()?.trackEvent("tracking_end_trip_pr", bundle)
        Log.d("GaEvents", "rideDefaultEvent: tracking_end_trip_pr")
    }

    /**
     * declineType may be null, and putString stores the null under decline_type.
     */
    fun rideHomeDeclineEvent(declineType: String?, fareFactor: Double) {
        Log.d("GaEvents", "rideDefaultEvent: tlmarsh eventName: ride_home_acknowledged_decline")
        val bundle = rideHomeBundle(fareFactor)
        bundle.putString("decline_type", declineType)
        AnalyticsTrackers.getInstance()?.trackEvent("ride_home_acknowledged_decline", bundle)
    }

    /**
     * Inherits the Data.inApp condition from rideDefaultBundle(), so auto_surge is always present
     * but the driver fields may not be.
     */
    fun rideHomeBundle(fareFactor: Double): Bundle {
        val bundle = rideDefaultBundle()
        bundle.putDouble("auto_surge", fareFactor)
        return bundle
    }

    /**
     * Uses the engagement overload, so driver_id and city are sent even when Data.inApp is null.
     */
    fun rideDefaultEventHasEngagementId(eventName: String, engagementId: Int) {
        Log.d("GaEvents", "rideDefaultEventHasEngagementId: tlmarsh eventName: $eventName")
        val bundle = rideDefaultBundle(engagementId)
        bundle.putString("auto_accept_status", autoAccept)
        AnalyticsTrackers.getInstance()?.trackEvent(eventName, bundle)
    }

    /**
     * Unlike the parameterless overload, this one adds the driver fields unconditionally. The
     * value 0 is treated as "no engagement": rideDefaultBundle(0) has no engagement_id, while
     * rideDefaultBundle(42) stores it as the string "42".
     */
    fun rideDefaultBundle(engagementId: Int): Bundle {
        val bundle = Bundle()
        bundle.putString("driver_id", Data.driverId.toString())
        bundle.putInt("city", Data.cityId)
        if (engagementId != 0) {
            bundle.putString("engagement_id", engagementId.toString())
        }
        return bundle
    }

    /**
     * auto_accept_status is added here because rideHomeBundle does not include it.
     */
    fun rideHomeAcceptEvent(fareFactor: Double, engagementId: Int) {
        Log.d("GaEvents", "rideDefaultEvent: tlmarsh eventName: ride_home_acknowledged_accept")
        val bundle = rideHomeBundle(fareFactor)
        bundle.putString("auto_accept_status", autoAccept)
        // Written unconditionally, so an engagementId of 0 is sent as "0" rather than left out as
        // in rideDefaultBundle(Int).
        bundle.putString("engagement_id", engagementId.toString())
        AnalyticsTrackers.getInstance()?.trackEvent("ride_home_acknowledged_accept", bundle)
    }

    fun rideEndTripEnterTollFee(tollFee: Double, engagementId: Int) {
        Log.d("GaEvents", "rideDefaultEvent: tlmarsh eventName: ride_endtrip_enter_toll")
        val bundle = rideDefaultBundle()
        bundle.putDouble("toll_value", tollFee)
        // Same 0 check as rideDefaultBundle(Int), applied to the parameterless base so the
        // Data.inApp condition still decides the driver fields.
        if (engagementId != 0) {
            bundle.putString("engagement_id", engagementId.toString())
        }
        AnalyticsTrackers.getInstance()?.trackEvent("ride_endtrip_enter_toll", bundle)
    }

    fun rideEndEvent() {
        val bundle = rideDefaultBundle()
        AnalyticsTrackers.getInstance()?.trackEvent("end_ride_on_rating_showing", bundle)
    }

    /**
     * Nothing is tracked when Data.customerData is null. All trip details are read from that
     * snapshot at call time.
     */
    fun rideCancelEvent(eventName: String, cancelReason: String?) {
        Log.d("GaEvents", "rideCancelEvent: tlmarsh eventName: $eventName")
        val customerData = Data.customerData
        if (customerData != null) {
            val bundle = rideDefaultBundle()
            // Falls back to 0.0 when either fareInformation or fareOriginal is null, so a missing
            // fare and a zero fare look the same. Distance follows the same rule.
            bundle.putDouble("fare", customerData.fareInformation?.fareOriginal ?: 0.0)
            bundle.putDouble("distance", customerData.distance ?: 0.0)
            bundle.putInt("payment_method", customerData.paymentMethod)
            bundle.putString("customer_rating", customerData.rating)
            bundle.putDouble("auto_surge", customerData.fareFactor)
            bundle.putString("cancel_reason", cancelReason)
            bundle.putString("engagement_id", customerData.engagementId.toString())
            AnalyticsTrackers.getInstance()?.trackEvent(eventName, bundle)
        }
    }

    /**
     * Uses driver_city as a string here, where the ride bundles use city as an int.
     */
    fun normalCallTracking(screenName: String, service: String?) {
        val bundle = Bundle()
        bundle.putString("driver_id", Data.driverId.toString())
        bundle.putString("driver_city", Data.cityId.toString())
        bundle.putString("screen", screenName)
        bundle.putString("service", service)
        bundle.putBoolean("freecall_available", DataFlutter.isVisibleFreeCall)
        AnalyticsTrackers.getInstance()?.trackEvent("driver_normal_call", bundle)
    }

    fun rideFreeCallTracking(eventName: String, duration: Int?) {
        val bundle = Bundle()
        bundle.putString("driver_id", Data.driverId.toString())
        bundle.putString("driver_city", Data.cityId.toString())
        // call_duration is left out entirely when the duration is null, so a missing duration and
        // a zero duration stay distinguishable.
        if (duration != null) {
            bundle.putInt("call_duration", duration)
        }
        AnalyticsTrackers.getInstance()?.trackEvent(eventName, bundle)
    }

    /**
     * The mode is encoded in the event name rather than as a parameter, so the bundle is empty.
     */
    fun sendArrivedTracking(isAuto: Boolean) {
        val bundle = Bundle()
        AnalyticsTrackers.getInstance()?.trackEvent(if (isAuto) "arrived_auto_driver" else "arrived_manual_driver", bundle)
    }

    /**
     * The tracking call is made first, because System.exit ends the process and nothing after this
     * call runs.
     */
    fun logCrashEvent(exStr: String) {
        val bundle = rideDefaultBundle()
        bundle.putString("crash_reason", exStr)
        AnalyticsTrackers.getInstance()?.trackEvent("on_crash_event", bundle)
        System.exit(0)
    }

    /**
     * Same ordering as logCrashEvent, but this one ends the process by killing its own pid.
     */
    fun logCrashNotificationEvent() {
        val bundle = rideDefaultBundle()
        AnalyticsTrackers.getInstance()?.trackEvent("on_crash_notification_event", bundle)
        Process.killProcess(Process.myPid())
    }

    fun beNowEvent(location: Location) {
        val bundle = Bundle()
        bundle.putString("driver_id", Data.driverId.toString())
        bundle.putString("driver_city", Data.cityId.toString())
        // Joins latitude and longitude with an underscore. For example, 10.5 and 106.7 give
        // "10.5_106.7".
        bundle.putString("driver_location", location.latitude.toString() + "_" + location.longitude)
        // When Data.vehicleType is null, the nullable toString yields the literal string "null"
        // rather than omitting the key.
        bundle.putString("vehicle_type", Data.vehicleType?.value.toString())
        AnalyticsTrackers.getInstance()?.trackEvent("tap_benow_icon", bundle)
    }

    fun beNowEventRequest(location: Location) {
        val bundle = Bundle()
        bundle.putString("driver_id", Data.driverId.toString())
        bundle.putString("driver_city", Data.cityId.toString())
        bundle.putString("driver_location", location.latitude.toString() + "_" + location.longitude)
        bundle.putString("vehicle_type", Data.vehicleType?.value.toString())
        AnalyticsTrackers.getInstance()?.trackEvent("request_connection_code", bundle)
    }

    /**
     * Both values are stored as given, so either one may be null in the bundle.
     */
    fun beNowEventResponse(connection_key: String?, response_connection_code: String?) {
        val bundle = Bundle()
        bundle.putString("driver_id", Data.driverId.toString())
        bundle.putString("driver_city", Data.cityId.toString())
        bundle.putString("vehicle_type", Data.vehicleType?.value.toString())
        bundle.putString("connection_key", connection_key)
        bundle.putString("response_connection_code", response_connection_code)
        AnalyticsTrackers.getInstance()?.trackEvent("response_connection_code", bundle)
    }

    /**
     * The driver id goes under user_id and the city under city_id, unlike the driver_city key used
     * by the other call and BeNow events.
     */
    fun tipEventEvent(isClose: Boolean) {
        val bundle = Bundle()
        bundle.putString("user_id", Data.driverId.toString())
        bundle.putString("city_id", Data.cityId.toString())
        AnalyticsTrackers.getInstance()?.trackEvent(if (isClose) "ride_tip_close_click" else "ride_tip_details_click", bundle)
    }
}
