/*
 * Turns a tapped profile menu item into navigation: a native or Flutter screen, a web page, a deep
 * link, or the phone dialer. handle dispatches on the item's type. Every type except NORMAL passes
 * the item's name and content straight to AppNavigator. NORMAL items go to handleInAppMenu, which
 * dispatches on the item's tag and reads user, config, toggle and session values at that moment.
 * Many branches also record a screen view with AppTracker. Types or tags that are not listed do
 * nothing.
 */
package xyz.be.driver.ui.account

import android.app.Activity
import android.net.Uri
import java.net.URLEncoder
import xyz.be.common.flutter.FlutterNavigator
import xyz.be.common.utils.InsiderTrackingUtils
import xyz.be.common.utils.phoneDial
import xyz.be.core.AppNavigator
import xyz.be.core.TripEngagementManager
import xyz.be.core.config.UserConfig
import xyz.be.core.tracker.AppTracker
import xyz.be.core.user.SessionInfo
import xyz.be.core.user.UserExtra
import xyz.be.core.user.UserInfo
import xyz.be.core.user.UserToggles
import xyz.be.driver.R
import xyz.be.model.MenuItem
import xyz.be.model.MenuTag
import xyz.be.model.MenuType

/**
 * Only reads from its collaborators and keeps no state of its own, so each call sees whatever the
 * user, config, toggle and session objects hold at that time.
 */
class ProfileOptionHandler(
    private val activity: Activity,
    private val userInfo: UserInfo,
    private val userExtra: UserExtra,
    private val userConfig: UserConfig,
    private val userToggles: UserToggles,
    private val sessionInfo: SessionInfo,
    private val appTracker: AppTracker,
    private val appNavigator: AppNavigator,
    private val flutterNavigator: FlutterNavigator,
    private val tripEngagementManager: TripEngagementManager
) {

    /**
     * The type decides how item.content is read: a markdown location, a web address, a deep link
     * URI or raw HTML. item.name serves as the title where one is taken.
     */
    fun handle(item: MenuItem) {
        when (item.type) {
            MenuType.NORMAL -> handleInAppMenu(item)
            MenuType.MARKDOWN -> appNavigator.toMarkDownScreen(
                activity = activity,
                title = item.name,
                url = item.content
            )
            MenuType.URL -> appNavigator.openWebByUrl(
                activity = activity,
                title = item.name,
                url = item.content
            )
            MenuType.DEEP_LINK_OTHER_APP -> {
                // Uri.parse does not validate its input, so any content string reaches
                // openDeepLink as parsed.
                val uri = Uri.parse(item.content)
                appNavigator.openDeepLink(activity, uri)
            }
            MenuType.HTML -> {
                appNavigator.openWebByContent(
                    activity = activity,
                    title = item.name,
                    htmlContent = item.content
                )
            }
            else -> {
                // Ignore
            }
        }
    }

    /**
     * Tags are only consulted for NORMAL items; a tag on any other type is never looked at.
     */
    private fun handleInAppMenu(item: MenuItem) {
        when (item.tag) {
            MenuTag.ACTIVITY_RATE -> {
                flutterNavigator.toOperationRateScreen(activity)
                appTracker.trackScreenView(activity, "performance")
            }

            MenuTag.WALLET -> {
                flutterNavigator.run {
                    // ifEmpty falls back only on an empty string. For example, a cakeQRPhone of ""
                    // sends driverPhone instead. The QR code itself has no fallback.
                    val phone = userInfo.cakeQRPhone.ifEmpty { userInfo.driverPhone }
                    val name = userInfo.cakeQRName.ifEmpty { userInfo.driverName }
                    toDriverAccountScreen(activity, userInfo.cakeQRCode, name, phone)
                }
                appTracker.trackScreenView(activity, "wallet")
            }

            MenuTag.HISTORY -> {
                flutterNavigator.toHistoryScreen(activity)
                appTracker.trackScreenView(activity, "history")
            }

            MenuTag.INBOX -> {
                flutterNavigator.toInboxScreen(activity)
                appTracker.trackScreenView(activity, "inbox")
            }

            MenuTag.REFERRAL_CODE -> {
                flutterNavigator.toReferralScreen(activity)
                appTracker.trackScreenView(activity, "referral_code")
            }

            MenuTag.INCENTIVE -> {
                // The new reward screen needs the new-incentive flag. When the UI toggle is also
                // on, it additionally needs isIncentiveNewUIAvailable. For example, enabled=true,
                // toggle=true, available=false takes the web branch.
                if (userConfig.isEnableNewDriverIncentive &&
                    (!userConfig.isEnableDriverIncentiveUiToggle || userToggles.isIncentiveNewUIAvailable)
                ) {
                    flutterNavigator.toProgramRewardScreen(activity, userConfig.isEnableDriverIncentiveUiToggle)
                } else {
                    val title = activity.getString(R.string.incentive)
                    // The web fallback puts the current session access token in the query string,
                    // so the page opens already tied to the session.
                    appNavigator.openWebByUrl(
                        activity,
                        title,
                        "https://finportal.driver.example/driver-incentive?access_token=" + sessionInfo.accessToken
                    )
                }
                // Tracked as "incentive" whichever branch ran.
                appTracker.trackScreenView(activity, "incentive")
            }

            MenuTag.LOYALTY -> {
                flutterNavigator.toLoyaltyScreen(activity)
                appTracker.trackScreenView(activity, "loyalty")
            }

            MenuTag.EMAIL_SUPPORT -> {
                // Each value is URL-encoded as UTF-8, so spaces or "&" in a name or email stay
                // inside their own query parameter. The page title is left empty.
                appNavigator.openWebByUrl(
                    activity,
                    "",
                    "https://support.driver.example/driver/general?name=" +
                        URLEncoder.encode(userInfo.driverName, "utf-8") +
                        "&phone=" + URLEncoder.encode(userInfo.driverPhone, "utf-8") +
                        "&email=" + URLEncoder.encode(userExtra.email, "utf-8") +
                        "&access_token=" + URLEncoder.encode(sessionInfo.accessToken, "utf-8")
                )
                // Shares the "help" screen name with CALL_SUPPORT, so the two cannot be told apart
                // by screen name alone.
                appTracker.trackScreenView(activity, "help")
            }

            MenuTag.CALL_SUPPORT -> {
                // Dials the configured support number through the phoneDial extension on the
                // activity.
                activity.phoneDial(userConfig.driverSupportNumber)
                appTracker.trackScreenView(activity, "help")
            }

            MenuTag.CHAT_SUPPORT -> {
                flutterNavigator.toChatSupportScreen(activity, "")
                appTracker.trackScreenView(activity, "chatbox")
            }

            // Unlike CHAT_SUPPORT, no screen view is recorded here.
            MenuTag.FREECALL_SUPPORT -> {
                flutterNavigator.toCallSupportScreen(activity, "")
            }

            MenuTag.TRAINING_HUB -> {
                // The academy flag chooses between the Flutter academy and the native training
                // hub. Both are tracked as "driver_academy".
                if (userConfig.isEnableDriverAcademy) {
                    flutterNavigator.toDriverAcademyScreen(activity)
                } else {
                    appNavigator.toTrainingHubScreen(activity)
                }
                appTracker.trackScreenView(activity, "driver_academy")
            }

            MenuTag.REVIEW -> {
                flutterNavigator.toReviewsScreen(activity)
                appTracker.trackScreenView(activity, "reviews")
            }

            MenuTag.AMP -> {
                appNavigator.toAMPScreen(activity)
                appTracker.trackScreenView(activity, "amp")
            }
            MenuTag.BE_INNOFIN -> {
                // Trip state, online state and the support number are evaluated at tap time and
                // passed along; no screen view is recorded.
                flutterNavigator.toCashCollectingScreen(
                    activity,
                    tripEngagementManager.isInTrip(),
                    userToggles.isDriverOnline,
                    userConfig.driverSupportNumber
                )
            }

            MenuTag.RETURN_ORDER_FLOW -> {
                flutterNavigator.toReturnOrderFlowScreen(activity)
            }

            MenuTag.DRIVER_ACHIEVEMENT -> {
                flutterNavigator.toAchievementScreen(activity)
            }
            MenuTag.PROMOTION -> {
                flutterNavigator.toPromotionScreen(activity)
            }
            MenuTag.LOTTERY -> {
                flutterNavigator.toLotteryScreen(activity)
            }
            MenuTag.INSURANCE -> {
                flutterNavigator.toInsuranceScreen(activity)
                // Records the event through InsiderTrackingUtils instead of AppTracker, with
                // driverId converted to a string.
                InsiderTrackingUtils.trackSideMenuSelectInsurance(userInfo.driverId.toString())
            }
            MenuTag.TELCO -> {
                flutterNavigator.toTelcoScreen(activity)
            }
            MenuTag.HELP_CENTER -> {
                // The PROFILE source tells the help center that it was opened from this menu.
                flutterNavigator.toHelpCenterScreen(activity, FlutterNavigator.HelpCenterSource.PROFILE)
            }
            MenuTag.DRIVER_APP_CHECK -> {
                appNavigator.toAppCheckScreen(activity)
            }
            else -> {
                // Ignore
            }
        }
    }

}
