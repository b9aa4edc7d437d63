/*
 * Sends driver analytics events to CleverTap through its default instance, one function per event.
 * The values go in as a map of event properties. When no default instance is available, the event
 * is dropped without an error.
 */
package xyz.be.common.utils

import android.content.Context
import com.clevertap.android.sdk.CleverTapAPI

/**
 * Event and property names are the keys the analytics side receives.
 */
object CleverTapTrackingUtils {
    fun trackLastStatusOfCleanRequest(
        context: Context,
        userId: String,
        driverId: String,
        requestMadeOn: Long,
        orderId: String,
        amount: Double,
        paymentMethod: Int,
        pickUpLatitude: Double,
        pickUpLongitude: Double,
        cityId: Int,
        isCompleted: Boolean
    ) {
        // getDefaultInstance returns null when the SDK has no account configured; the safe call
        // then skips the push.
        CleverTapAPI.getDefaultInstance(context)?.pushEvent(
            "last_status_of_clean_request",
            mapOf(
                "user_id" to userId,
                "driver_id" to driverId,
                "request_made_on" to requestMadeOn,
                "order_id" to orderId,
                "amount" to amount,
                "payment_method" to paymentMethod,
                "pickup_latitude" to pickUpLatitude,
                "pickup_longitude" to pickUpLongitude,
                "city_id" to cityId,
                "is_completed" to isCompleted
            )
        )
    }

    /**
     * Records, under the driver's id, that the driver picked insurance in the side menu.
     */
    fun trackSideMenuSelectInsurance(context: Context, driverId: String) {
        CleverTapAPI.getDefaultInstance(context)?.pushEvent(
            "side_menu_select_insurance",
            mapOf("driver_id" to driverId)
        )
    }
}
