/*
 * Wraps the AppsFlyer SDK singleton to build OneLink invite URLs and send ride booking events.
 * Both link builders set global SDK state, the invite OneLink and in one case the customer user
 * id, before an asynchronous generateLink call, and only the success callback restores the OneLink
 * and sets the customer user id to the driver id. The event senders map nullable ride fields to a
 * fixed set of keys, replacing nulls with empty strings or zeros.
 */
package xyz.be.common.utils

import android.content.Context
import com.appsflyer.AppsFlyerLib
import com.appsflyer.CreateOneLinkHttpTask
import com.appsflyer.share.ShareInviteHelper

object AppsflyerUtils {

    /**
     * Generates an invite link with the cake OneLink, package data and campaign values; generator
     * receives the trimmed URL only on success, and on error nothing is restored or returned.
     */
    fun generateCakeLink(
        context: Context,
        driverId: Int,
        driverPhone: String,
        generator: (link: String) -> Unit
    ) {
        val haibaCode = "YOUR_CAKE_ONELINK_ID"
        AppsFlyerLib.getInstance().setAppInviteOneLink(haibaCode)
        AppsFlyerLib.getInstance().setAndroidIdData("xyz.be.cake")
        // Turns an international number into local form, e.g. +84901234567 becomes 0901234567;
        // every +84 in the string is replaced, not just a leading one.
        val phoneNo = driverPhone.replace("+84", "0")
        // The phone number is the customer user id only until onResponse swaps in the driver id.
        AppsFlyerLib.getInstance().setCustomerUserId(phoneNo)
        AppsFlyerLib.getInstance().setAdditionalData(hashMapOf<String, Any>("campaign" to "D2R_112021"))

        // ShareInviteHelper builds from the OneLink set just above, so setAppInviteOneLink must
        // precede this call.
        val linkGenerator = ShareInviteHelper.generateInviteUrl(context)
        linkGenerator.setCampaign("button_be_app")

        linkGenerator.generateLink(context, object : CreateOneLinkHttpTask.ResponseListener {
            override fun onResponse(link: String) {
                Log.d("AppsFlyerLib Invite Link: ", link)
                generator(link.trim())
                // Runs after generator, so the caller sees the link before the shared SDK state
                // changes back.
                AppsFlyerLib.getInstance().setAppInviteOneLink("YOUR_ONELINK_ID")
                AppsFlyerLib.getInstance().setCustomerUserId(driverId.toString())
            }

            // Only logs; generator is never called, and the OneLink and customer id keep the
            // values set before generation.
            override fun onResponseError(error: String) {
                Log.d("AppsFlyerLib onResponseError: ", error)
            }
        })
    }

    fun generateReferralLink(
        context: Context,
        driverId: Int,
        code: String,
        generator: (link: String) -> Unit
    ) {
        // Unlike generateCakeLink this sets no customer id, package data or campaign before
        // generation; the referral code travels as a URL parameter.
        val defaultCode = "YOUR_ONELINK_ID"
        AppsFlyerLib.getInstance().setAppInviteOneLink(defaultCode)
        val linkGenerator = ShareInviteHelper.generateInviteUrl(context)
        linkGenerator.addParameter("referral_code", code)
        linkGenerator.generateLink(context, object : CreateOneLinkHttpTask.ResponseListener {
            override fun onResponse(link: String) {
                Log.d("AppsFlyerLib Invite Link: ", link)
                generator(link.trim())
                AppsFlyerLib.getInstance().setAppInviteOneLink("YOUR_ONELINK_ID")
                AppsFlyerLib.getInstance().setCustomerUserId(driverId.toString())
            }

            // On failure the referral OneLink stays set and the caller gets no callback.
            override fun onResponseError(error: String) {
                Log.d("AppsFlyerLib onResponseError: ", error)
            }
        })
    }

    /**
     * Get AppsFlyer UID
     */
    fun getId(context: Context): String {
        return AppsFlyerLib.getInstance().getAppsFlyerUID(context)
    }

    /**
     * Send AppsFlyer tracking event: Ride booking cancelled
     */
    fun sendEventRideBookingCancelled(
        context: Context,
        afPrice: Int?,
        afCurrency: String?,
        afDestinationA: String?,
        afDestinationB: String?,
        afDistance: Double?,
        afContentType: String?,
        afDriverId: String?,
        afPaymentMethodType: Int?,
        afCity: String?,
        afOrderId: String?,
        afCanceledBy: String?,
        afCancellationReason: String?,
    ) {
        // A null price becomes the Double 0.0 while a given price stays an Int, so the type of
        // af_price depends on input; every key is always sent.
        AppsFlyerLib.getInstance().trackEvent(
            context,
            AFInAppEventType.AF_RIDE_BOOKING_CANCELLED,
            mapOf(
                "af_price" to (afPrice ?: 0.0),
                "af_currency" to (afCurrency ?: ""),
                "af_destination_a" to (afDestinationA ?: ""),
                "af_destination_b" to (afDestinationB ?: ""),
                "distance" to (afDistance ?: 0.0),
                "af_content_type" to (afContentType ?: ""),
                "driver_id" to (afDriverId ?: ""),
                "payment_method_type" to (afPaymentMethodType ?: 0),
                "af_city" to (afCity ?: ""),
                "order_id" to (afOrderId ?: ""),
                "canceled_by" to (afCanceledBy ?: ""),
                "cancelation_reason" to (afCancellationReason ?: ""),
            )
        )
    }

    /**
     * Send AppsFlyer tracking event: Ride booking completed
     */
    fun sendEventRideBookingCompleted(
        context: Context,
        afPrice: Int?,
        afCurrency: String?,
        afDestinationA: String?,
        afDestinationB: String?,
        afDistance: Double?,
        afContentType: String?,
        afDriverId: String?,
        afPaymentMethodType: Int?,
        afCity: String?,
        afOrderId: String?
    ) {
        // Same mapping as the cancelled event, without canceled_by and cancelation_reason.
        AppsFlyerLib.getInstance().trackEvent(
            context,
            AFInAppEventType.AF_RIDE_BOOKING_COMPLETED,
            mapOf(
                "af_price" to (afPrice ?: 0.0),
                "af_currency" to (afCurrency ?: ""),
                "af_destination_a" to (afDestinationA ?: ""),
                "af_destination_b" to (afDestinationB ?: ""),
                "distance" to (afDistance ?: 0.0),
                "af_content_type" to (afContentType ?: ""),
                "driver_id" to (afDriverId ?: ""),
                "payment_method_type" to (afPaymentMethodType ?: 0),
                "af_city" to (afCity ?: ""),
                "order_id" to (afOrderId ?: ""),
            )
        )
    }

    /**
     * Send AppsFlyer tracking event: Ride booking confirmed
     */
    fun sendEventRideBookingConfirmed(
        context: Context,
        afPrice: Int?,
        afCurrency: String?,
        afDestinationA: String?,
        afDestinationB: String?,
        afDistance: Double?,
        afContentType: String?,
        afDriverId: String?,
        afPaymentMethodType: Int?,
        afCity: String?,
        afOrderId: String?
    ) {
        // Here a null price falls back to the Int 0, matching the type of a supplied price.
        AppsFlyerLib.getInstance().trackEvent(
            context,
            AFInAppEventType.AF_RIDE_BOOKING_CONFIRMED,
            mapOf(
                "af_price" to (afPrice ?: 0),
                "af_currency" to (afCurrency ?: ""),
                "af_destination_a" to (afDestinationA ?: ""),
                "af_destination_b" to (afDestinationB ?: ""),
                "distance" to (afDistance ?: 0.0),
                "af_content_type" to (afContentType ?: ""),
                "driver_id" to (afDriverId ?: ""),
                "payment_method_type" to (afPaymentMethodType ?: 0),
                "af_city" to (afCity ?: ""),
                "order_id" to (afOrderId ?: ""),
            )
        )
    }
}
