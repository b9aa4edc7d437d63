/*
 * Routes an incoming deep-link Uri to a screen by its host. Each host is looked up in three
 * top-level lists, and handle tries the Flutter list first, then the web-view list, then the
 * native list, so the first match wins. Flutter hosts call FlutterNavigator, often passing query
 * values or the whole link string. Web-view hosts build a finportal URL that carries the session
 * access token and open it through AppNavigator. User, session, toggle and config objects supply
 * the values placed into links and the flags that choose between screens.
 */
package xyz.be.driver.app

import android.content.Context
import android.net.Uri
import java.net.URLEncoder
import xyz.be.common.base.AppEventCenter
import xyz.be.common.flutter.FlutterNavigator
import xyz.be.core.AppNavigator
import xyz.be.core.TripEngagementManager
import xyz.be.core.config.UserConfig
import xyz.be.core.user.SessionInfo
import xyz.be.core.user.UserExtra
import xyz.be.core.user.UserInfo
import xyz.be.core.user.UserToggles
import xyz.be.driver.R
import xyz.be.utils.JsonConverter

/**
 * Holds only injected collaborators and no state of its own, so one instance can handle any number
 * of links; every value is read from them at handle time.
 */
class DeepLinkHandler(
    private val userInfo: UserInfo,
    private val userExtra: UserExtra,
    private val userToggles: UserToggles,
    private val userConfig: UserConfig,
    private val sessionInfo: SessionInfo,
    private val appNavigator: AppNavigator,
    private val flutterNavigator: FlutterNavigator,
    private val jsonConverter: JsonConverter,
    private val tripEngagementManager : TripEngagementManager,
) {

    fun isNativeLink(host: String): Boolean {
        return nativeLinkHosts.contains(host)
    }

    fun isWebViewLink(host: String): Boolean {
        return webViewLinkHosts.contains(host)
    }

    /**
     * "incentive" is not in flutterLinkHosts but is in webViewLinkHosts, so with the flag off this
     * returns false and handle falls through to the portal page; with it on, the Flutter branch
     * wins because handle checks it first.
     */
    fun isFlutterLink(host: String): Boolean {
        // "incentive" opens in Flutter only when the new incentive screen is enabled
        if ("incentive" == host) return userConfig.isEnableNewDriverIncentive
        return flutterLinkHosts.contains(host) == true
    }


    /**
     * True when handle has a branch list holding the host.
     */
    fun isWhiteList(host: String): Boolean {
        return isFlutterLink(host) || isWebViewLink(host) || isNativeLink(host)
    }

    fun handle(context: Context, uri: Uri) {
        var title: String = ""
        var url: String = ""
        // A missing host becomes the empty string, which no list holds, so such a link does
        // nothing.
        val host = uri.host ?: ""
        if (isFlutterLink(host)) {
            when (uri.host) {
                "exam" -> {
                    val testId = uri.getQueryParameter("id") ?: ""
                    // With an id, e.g. exam?id=12, the detail screen for test 12 opens; without
                    // one, the exam list opens in the UI style chosen by config.
                    if (testId.isNotEmpty()) flutterNavigator.toExamDetailScreenByTestId(context,testId)
                    else flutterNavigator.toExamScreen(context, userConfig.isEnableNewUiDriverTests)

                }

                "return_order" -> {
                    flutterNavigator.toReturnOrderFlowScreen(context)
                }

                "help" -> {
                    // Only paths beginning with /mail build the support form URL; any other help
                    // path opens the Flutter help center tagged as coming from the profile.
                    if (uri.path!!.startsWith("/mail")) {
                        // Each value is form-encoded as UTF-8 (a space becomes +), so values
                        // containing &, = or spaces do not break the query string.
                        val name = URLEncoder.encode(userInfo.driverName, "utf-8")
                        val phone = URLEncoder.encode(userInfo.driverPhone, "utf-8")
                        val email = URLEncoder.encode(userExtra.email, "utf-8")
                        val token = URLEncoder.encode(sessionInfo.accessToken, "utf-8")
                        url = "https://support.example/driver/general?name=$name&phone=$phone&email=$email&access_token=$token"
                        appNavigator.openWebByUrl(context, "", url)
                    } else {
                        flutterNavigator.toHelpCenterScreen(context, FlutterNavigator.HelpCenterSource.PROFILE)
                    }
                }

                "wallet" -> {
                    // Prefers the QR-specific name and phone and falls back to the driver's own
                    // when those are empty.
                    val name = userInfo.cakeQRName.ifEmpty { userInfo.driverName }
                    val phone = userInfo.cakeQRPhone.ifEmpty { userInfo.driverPhone }
                    // The path picks a sub-screen: a path of /topup gives "topup", and no path
                    // gives the empty string.
                    val screen = uri.path?.removePrefix("/") ?: ""
                    flutterNavigator.toDriverAccountScreen(context, userInfo.cakeQRCode, name, phone, screen)
                }

                "begroup.onelink.me" -> {
                    flutterNavigator.toReferralScreen(context)
                }

                "incentive" -> {
                    flutterNavigator.toProgramRewardScreen(context)
                }

                "registration" -> {
                    // /online paths start the exam flow; any other registration path opens the
                    // fixed hub page.
                    if (uri.path!!.startsWith("/online"))
                        flutterNavigator.toExamScreen(context,userConfig.isEnableNewUiDriverTests)
                    else
                        appNavigator.openWebByUrl(context, "", "https://www.example/tin-tuc/hub")
                }

                "pages" -> {
                    // Hosts that receive the full link string leave reading its parameters to the
                    // Flutter side.
                    flutterNavigator.toPageBuilderScreen(context, uri.toString())
                }

                "performance" -> {
                    flutterNavigator.toOperationRateScreen(context)
                }

                "loyalty" -> {
                    flutterNavigator.toLoyaltyScreen(context)
                }

                "help_center" -> {
                    flutterNavigator.toHelpCenterScreen(context, uri.toString())
                }

                "vehicle_insurance_home" -> {
                    flutterNavigator.toInsuranceScreen(context, uri.toString())
                }

                "lending" -> {
                    flutterNavigator.toLendingScreen(context)
                }

                "vehicle_insurance" -> {
                    flutterNavigator.toInsuranceScreen(context, uri.toString())
                }

                "promotion" -> {
                    flutterNavigator.toPromotionScreen(context, uri.toString())
                }

                "classify_service" -> {
                    val serviceType = uri.getQueryParameter("service_type") ?: ""
                    val source =
                        uri.getQueryParameter("tag") ?: ""
                    val screenName = uri.getQueryParameter("screen_name") ?: ""
                    val screenId = uri.getQueryParameter("page_id") ?: ""
                    val engagementId = uri.getQueryParameter("engagement_id") ?: ""
                    val orderId = uri.getQueryParameter("order_id") ?: ""
                    val beServiceType = uri.getQueryParameter("be_service_type") ?: ""
                    // Only service_type exactly "1" opens call support; any other value, including
                    // a missing one, opens chat support with the same arguments, each missing
                    // parameter passed as an empty string.
                    if (serviceType == "1") {
                        flutterNavigator.toCallSupportScreen(
                            context = context,
                            tag = source,
                            screenName = screenName,
                            pageId = screenId,
                            engagementId = engagementId,
                            orderId = orderId,
                            serviceType = beServiceType,
                        )
                    } else {
                        flutterNavigator.toChatSupportScreen(
                            context = context,
                            tag = source,
                            screenName = screenName,
                            pageId = screenId,
                            engagementId = engagementId,
                            orderId = orderId,
                            serviceType = beServiceType
                        )
                    }
                }

                "telco" -> {
                    flutterNavigator.toTelcoScreen(context, uri.toString())
                }

                "history" -> {
                    val id = uri.getQueryParameter("id") ?: ""
                    // Uses the same path-to-screen rule as wallet; the id is passed as-is and may
                    // be empty.
                    val screen = uri.path?.removePrefix("/") ?: ""
                    flutterNavigator.toHistoryScreen(context, id, screen)
                }

                "reviews" -> {
                    flutterNavigator.toReviewsScreen(context)
                }

                "lottery" -> {
                    flutterNavigator.toLotteryScreen(context, uri.toString())
                }

                "inbox" -> {
                    val id = uri.getQueryParameter("id") ?: ""
                    // No id opens the inbox list.
                    if (id.isEmpty()) {
                        flutterNavigator.toInboxScreen(context)
                    } else {
                        // With an id, the Flutter side is told the message id before its detail
                        // screen opens.
                        AppEventCenter.sendUpdateFlutter(id)
                        flutterNavigator.toInboxDetailScreen(
                            context = context,
                            id = id
                        )
                    }
                }

                "cash_collecting" -> {
                    // Trip and online state are read once, when the link is handled, and passed as
                    // plain values.
                    flutterNavigator.toCashCollectingScreen(
                        context = context,
                        isInTrip = tripEngagementManager.isInTrip(),
                        isDriverOnline = userToggles.isDriverOnline,
                        driverSupportNumber = userConfig.driverSupportNumber,
                        deepLink = uri.toString()
                    )
                }
            }
        } else if (isWebViewLink(host)) {
            when (uri.host) {
                "incentive" -> {
                    val path = webViewPathMap[uri.host]
                    url = "https://finportal.example/$path?access_token=${sessionInfo.accessToken}"
                    title = context.getString(R.string.incentive)
                }

                "earning" -> {
                    val id = uri.getQueryParameter("id") ?: ""
                    val path = uri.path ?: ""
                    val sb =
                        StringBuilder("https://finportal.example/")
                    if (id.isNotEmpty() && path.contains("/trip"))
                        sb.append(webViewPathMap["/trip"])
                    else sb.append(webViewPathMap[uri.host])

                    url = sb.append("?access_token=${sessionInfo.accessToken}")
                        .append("&id=$id")
                        .toString()

                    val earningTitle = context.getString(R.string.earnings)
                    title = earningTitle
                }

                "web" -> {
                    // Only an https address on a site this handler itself opens is shown; any
                    // other leaves url empty, so nothing opens.
                    url = uri.getQueryParameter("url")?.takeIf { link ->
                        Uri.parse(link).let { web -> web.scheme == "https" && web.host in listOf("finportal.example", "support.example", "www.example") }
                    } ?: ""
                }

                "help_center" -> {
                    flutterNavigator.toHelpCenterScreen(context, uri.toString())
                }

                "pages" -> {
                    flutterNavigator.toPageBuilderScreen(context, uri.toString())
                }
            }
            // Branches that navigate by themselves leave url empty, so no web view opens for them;
            // the title is set only for incentive and earning.
            if (url.isNotEmpty())
                appNavigator.openWebByUrl(context, title, url)
        } else if (isNativeLink(host)) {
            // Native screens take no parameters from the link; the host alone selects them.
            when (uri.host) {
                "app_check" -> {
                    appNavigator.toAppCheckScreen(context)
                }

                "profile" -> {
                    appNavigator.toProfileDetailsScreen(context)
                }
            }
        }
    }
}

/**
 * Host lists are top-level mutable ArrayLists shared by every handler; contains scans them in
 * order, and a host in more than one list goes to the first branch handle tries.
 */
val nativeLinkHosts = arrayListOf("profile", "ride", "app_check")

val webViewLinkHosts = arrayListOf("incentive","incentivev2", "earning", "web")

/**
 * "incentive" is not listed here; isFlutterLink admits it only through the config flag.
 */
val flutterLinkHosts = arrayListOf(
    "history",
    "inbox",
    "wallet",
    "performance",
    "help",
    "registration",
    "loyalty",
    "reviews",
    "telco",
    "vehicle_insurance_home",
    "lottery",
    "vehicle_insurance",
    "cash_collecting",
    "lending",
    "promotion",
    "begroup.onelink.me",
    "return_order",
    "exam",
    "pages",
    "help_center",
    "classify_service",
)

/**
 * Keys mix host names and path segments: earning looks up its host or "/trip", and incentive looks
 * up its host.
 */
val webViewPathMap = hashMapOf(
    "earning" to "driver-earning",
    "incentive" to "driver-incentive",
    "/day" to "driver-statement",
    "/trip" to "trip-detail"
)
