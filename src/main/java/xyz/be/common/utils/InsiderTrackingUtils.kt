/*
 * Sends analytics events to the Insider SDK. Each method opens an event with tagEvent, adds typed
 * parameters and calls build() to submit it. trackStatic takes arbitrary key–value maps, and the
 * other methods send fixed, named events.
 */
package xyz.be.common.utils

import com.useinsider.insider.Insider

object InsiderTrackingUtils {
    fun trackSubmitPhone(registrationMethod: String) {
        Insider.Instance.tagEvent("ins_submit_phone")
            .addParameterWithString("ins_registration_method", registrationMethod)
            .build()
    }

    /**
     * Maps each value to the matching typed parameter call; the when matches exact runtime types,
     * so Long, Float and null values fall to the else branch, where they are logged and dropped.
     */
    fun trackStatic(tagName: String, params: Map<String, Any?>, isAddScreenView: Boolean = false) {
        val event = Insider.Instance.tagEvent(tagName)
        for ((key, value) in params) {
            // A "screen_view" entry is left out unless the caller asks for it.
            if (!isAddScreenView && key == "screen_view") continue
            when (value) {
                is String -> event.addParameterWithString(key, value)
                is Double -> event.addParameterWithDouble(key, value)
                is Boolean -> event.addParameterWithBoolean(key, value)
                is Int -> event.addParameterWithInt(key, value)
                else -> {
                    Log.d("Insider-Tracking", "Is not support type $value of event $tagName")
                }
            }
        }
        // Logging comes after build(), so the log shows the parameters as they were sent.
        event.build()
        Log.d("Insider-Tracking", "eventTag: ${event.name} Params: ${event.parameters}")
    }

    /**
     * Sends the confirmed-booking event; the completed event below uses the same parameter set.
     */
    fun trackRideBookingConfirm(
        price: Int,
        distance: Double,
        contentType: String,
        paymentMethodType: String,
        orderId: String,
        driverId: String
    ) {
        Insider.Instance.tagEvent("ins_ride_booking_confirmed")
            .addParameterWithInt("ins_price", price)
            .addParameterWithDouble("ins_distance", distance)
            .addParameterWithString("ins_content_type", contentType)
            .addParameterWithString("ins_payment_method_type", paymentMethodType)
            .addParameterWithString("ins_order_id", orderId)
            .addParameterWithString("ins_driver_id", driverId)
            .build()
    }

    fun trackRideBookingComplete(
        price: Int,
        distance: Double,
        contentType: String,
        paymentMethodType: String,
        orderId: String,
        driverId: String
    ) {
        Insider.Instance.tagEvent("ins_ride_booking_completed")
            .addParameterWithInt("ins_price", price)
            .addParameterWithDouble("ins_distance", distance)
            .addParameterWithString("ins_content_type", contentType)
            .addParameterWithString("ins_payment_method_type", paymentMethodType)
            .addParameterWithString("ins_order_id", orderId)
            .addParameterWithString("ins_driver_id", driverId)
            .build()
    }

    /**
     * Extends the booking parameter set with who cancelled and why, under the keys
     * "ins_canceled_by" and "ins_cancellation_reason".
     */
    fun trackRideBookingCancelled(
        price: Int,
        distance: Double,
        contentType: String,
        paymentMethodType: String,
        cancelledBy: String,
        cancellationReason: String,
        orderId: String,
        driverId: String
    ) {
        Insider.Instance.tagEvent("ins_ride_booking_cancelled")
            .addParameterWithInt("ins_price", price)
            .addParameterWithDouble("ins_distance", distance)
            .addParameterWithString("ins_content_type", contentType)
            .addParameterWithString("ins_payment_method_type", paymentMethodType)
            .addParameterWithString("ins_canceled_by", cancelledBy)
            .addParameterWithString("ins_cancellation_reason", cancellationReason)
            .addParameterWithString("ins_order_id", orderId)
            .addParameterWithString("ins_driver_id", driverId)
            .build()
    }

    /**
     * Sends the driver id under the "insider_user_id" key.
     */
    fun trackSideMenuSelectInsurance(driverId: String) {
        Insider.Instance.tagEvent("insider_sidemenu_select_insurance")
            .addParameterWithString("insider_user_id", driverId)
            .build()
    }
}
