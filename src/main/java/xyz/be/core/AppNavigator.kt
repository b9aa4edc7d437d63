/*
 * Declares the screens and links the app can navigate to: splash and main entry, deep links and
 * web pages, the driver's profile and settings screens, and per-service order screens keyed by
 * engagement id. Only signatures are declared here; each implementation decides how a screen is
 * opened. Most methods take the Context to start from. goToRegisterShift, goToHome, openWebUrl,
 * navigateToReviewScreen and gotoPaidSuccessScreen take none, so their implementation supplies its
 * own.
 */
package xyz.be.core

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Bundle
import androidx.annotation.StringRes
import xyz.be.model.BaseData
import xyz.be.model.schedule.ScheduledCleanOptions

interface AppNavigator {
    /**
     * There are two splash entries: this one takes a deep-link string and a support flag, both
     * defaulting to null, and the next one takes a Uri.
     */
    fun toSplashScreen(context: Context, deeplink: String? = null, showSupport: Boolean? = null)
    fun toSplashScreen(context: Context, uri: Uri?)
    /**
     * data and extras are optional and default to null.
     */
    fun toMainScreen(context: Context, data: Uri? = null, extras: Bundle? = null)

    /**
     * Deep links arrive either as a JSON object tied to an activity or as a Uri.
     */
    fun handleDeepLink(activity: Activity, data: org.json.JSONObject?)
    fun openDeepLink(context: Context, uri: Uri)
    fun openDeepLinkInternal(context: Context, uri: Uri)
    /**
     * A web page opens either from a URL or from HTML content, each with an optional title.
     */
    fun openWebByUrl(activity: Context, title: String?, url: String?)
    fun openWebByContent(activity: Context, title: String?, htmlContent: String?)
    fun openWebUrl(url: String?)
    fun toMarkDownScreen(activity: Context, title: String?, url: String?)
    fun navigateToReviewWebView(context: Context, title: String?, url: String?, showToolbar: Boolean)
    fun openTopUp(context: Context)
    /**
     * scheduledCleanOptions may be null.
     */
    fun openChooseService(
        context: Context,
        isEnableScheduledSortOption: Boolean,
        scheduledCleanOptions: ScheduledCleanOptions?,
        title: String,
        maxDisplayedDaysForSchedule: Int,
    )

    fun toProfileDetailsScreen(context: Context)
    fun toEditProfileScreen(context: Context)
    fun toSupportMethodScreen(context: Context)
    fun toTrainingHubScreen(context: Context)
    /**
     * The annotation lets lint check that titleRes is a string resource id.
     */
    fun startTestTrainingActivity(context: Context, @StringRes titleRes: Int)
    fun toFavoriteDestinationScreen(context: Context)
    fun toAMPScreen(context: Context)
    fun toAppCheckScreen(context: Context)
    fun toAppSettingScreen(context: Context)
    fun toBeNowScreen(context: Context)
    fun toInboxScreen(context: Context)
    /**
     * campaignId is a Long, unlike the Int engagement ids used further down.
     */
    fun toInboxDetailScreen(context: Context, campaignId: Long)
    fun toContractListScreen(context: Context)
    fun toContractDetailScreen(context: Context, id: String, contractUrl: String, cookieName: String, cookieValue: String)
    fun toEmergencyContactListScreen(context: Context)
    fun toAddNewContactScreen(context: Context)
    fun toPickContactScreen(context: Context)
    fun toWorkingLocationHomeScreen(context: Context)
    fun goToRegisterShift()
    fun goToHome()
    fun toCameraFaceDetectionScreen(context: Context, imageNote: String, useAndroidKit: Boolean, limitAndroidKit: Int)

    fun toCustomerInformationScreen(context: Context, orderId: Int, engagementId: Int)
    /**
     * This and toShareServiceDetailScreen default engagementId to 0 and sessionId to null, so a
     * caller can pass either one.
     */
    fun toCancelRideNormalScreen(context: Context, engagementId: Int = 0, sessionId: String? = null)
    fun toCancelRideWithPhotoScreen(context: Context, engagementId: Int)
    fun toDispatchTransportDetailScreen(context: Context, engagementId: Int)
    fun toDispatchFarForthDetailScreen(context: Context, engagementId: Int)
    fun toDispatchFarRoundDetailScreen(context: Context, engagementId: Int)
    fun toDeliverySingleDetailScreen(context: Context, engagementId: Int)
    fun toDeliveryMultipleDetailScreen(context: Context, engagementId: Int)
    fun toDelivery2hDetailScreen(context: Context, engagementId: Int)
    fun toDelivery2hListOrderScreen(context: Context, engagementId: Int)
    fun toBeCleanDetailScreen(context: Context, engagementId: Int)
    fun toShareServiceDetailScreen(context: Context, engagementId: Int = 0, sessionId: String? = null)
    /**
     * The car-share screen is reached by session id alone.
     */
    fun toCarShareDetailScreen(context: Context, sessionId: String)
    fun toRouteScreen(context: Context)
    fun toPerfectRideTransportScreen(context: Context, engagementId: Int)
    fun toPerfectRideDeliveryScreen(context: Context, engagementId: Int)
    fun toPerfectRideDeliveryMultipleScreen(context: Context, engagementId: Int)

    /**
     * End-of-ride screens come one per service; the food screen also needs the order id.
     */
    fun toTransportServiceEndRideScreen(context: Context, engagementId: Int)
    fun toShareServiceEndRideScreen(context: Context, engagementId: Int)
    fun toDeliveryServiceEndRideScreen(context: Context, engagementId: Int)
    fun toFoodServiceEndRideScreen(context: Context, engagementId: Int, orderId: Int)
    fun toBeCleanServiceEndRideScreen(context: Context, engagementId: Int)
    fun toDelivery4hReceiptScreen(context: Context, engagementId: Int)
    /**
     * Takes a BaseData object rather than an id.
     */
    fun navigateToReviewScreen(data: BaseData)
    /**
     * engagementId is a String here, unlike the Int ids of the other screens.
     */
    fun gotoPaidSuccessScreen(engagementId: String, endActivity: Boolean, isCash: Boolean)
}
