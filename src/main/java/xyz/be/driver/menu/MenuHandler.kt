/*
 * Routes taps on the navigation drawer's menu entries to their destinations. The click lambda
 * dispatches on the item's type to open a markdown, web-view or deep-link screen. Normal items go
 * on to clickMenuNormal, which dispatches again on the item's tag to a Flutter route, a native
 * activity, a NavController deep link, the dialer or a web page, and most of these also log a
 * screen view. The adapter is built once from the menu list with that lambda, and setUpMenu
 * attaches it to a RecyclerView together with a scroll observer. The access token from
 * updateAccessToken is read only while a web-page URL or support query is being built, so it must
 * be set before those items are tapped.
 */
package xyz.be.driver.menu

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import androidx.navigation.NavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import xyz.be.amp.view.AMPActivity
import xyz.be.call_in_app.utils.FreeCallUtils
import xyz.be.common.extension.getRunningOrNull
import xyz.be.common.flutter.FlutterEvent
import xyz.be.common.flutter.RouteLink
import xyz.be.common.ga.AnalyticsTrackers
import xyz.be.common.listener.MainListener
import xyz.be.common.ui.markdown.MarkDownActivity
import xyz.be.common.utils.phoneDial
import xyz.be.common.utils.setSafeOnClickListener
import xyz.be.driver.deeplink.ResultActivity
import xyz.be.favorite.FavoriteDestinationActivity
import xyz.be.model.Data
import xyz.be.model.MenuItem
import xyz.be.model.MenuTag
import xyz.be.model.MenuType
import xyz.be.share.web.WebViewActivity
import java.net.URLEncoder

/**
 * navController serves the in-app deep links (training hub, profile), and drawerListener closes
 * the drawer. menuList feeds both the adapter and the scroll threshold, flutterEvent opens Flutter
 * routes, and activity goes to analytics, the free-call helper and the dialer.
 */
class MenuHandler(val navController: NavController, val drawerListener: MainListener, val menuList: List<MenuItem>, val flutterEvent: FlutterEvent, val activity: Activity) {

    /**
     * Null until updateAccessToken runs; the incentive and earning URLs interpolate it as it is,
     * while the email-support query encodes an empty string in its place.
     */
    private var accessToken: String? = null

    /**
     * Passed to MenuAdapter as the per-item click callback; launches use the clicked view's
     * context, not the held activity.
     */
    private val itemClickListener = { view: View, item: MenuItem ->
        val context: Context = view.context
        when (item.type) {
            // Normal items carry a tag, and the actual destination is picked from that tag in
            // clickMenuNormal.
            MenuType.NORMAL ->{
                clickMenuNormal(context, item)
            }
            MenuType.MARKDOWN ->{
                MarkDownActivity.newIntent(context, item.name, item.content).let {
                    context.startActivity(it)
                }
            }
            MenuType.URL ->{
                // URL items give their content to the web view through newUrl, and HTML items in
                // the next branch give it through newHtmlContent; both pass the item name
                // alongside.
                context.startActivity(WebViewActivity.newUrl(context, item.name, item.content))
            } 
            MenuType.HTML ->{
                context.startActivity(WebViewActivity.newHtmlContent(context, item.name, item.content))
            }
            MenuType.DEEP_LINK ->{
               // Empty or null content is skipped; otherwise the URI goes to the app's own
               // ResultActivity, and any exception from parsing or launching is only printed, so
               // the tap has no visible effect.
               if (!TextUtils.isEmpty(item.content)) {
                   try {
                       context.startActivity(ResultActivity.newIntent(context, Uri.parse(item.content), true))
                   } catch (e: Exception) {
                       e.printStackTrace()
                   }
               }
            }
            // Links meant for other apps go out as an ACTION_VIEW intent; startActivity throws
            // when no installed app can handle it, and the catch below turns that into the
            // fallback.
            MenuType.DEEP_LINK_OTHER_APP ->{
                try {
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(item.content)))
                } catch (e: Exception) {
                    e.printStackTrace()
                    // No app can open the link: show the Facebook page in the in-app web view instead
                    if (item.content.contains("fb")) {
                        context.startActivity(
                            WebViewActivity.newUrl(
                                context,
                                item.name,
                                "https://www.facebook.com/driveracademy"
                            )
                        )
                    }
                }
            }
            else -> {

            }
        }
        if (item.type != MenuType.SUB_MENU) {
            // Sub-menu parents only expand or collapse in place, so the drawer stays open for
            // them; every other type closes it after its action, including types that reach the
            // empty else branch.
            drawerListener.closeDrawerMenu()
        }
    }

    /**
     * Properties initialise in declaration order, so itemClickListener must stay above this line
     * to be set when the adapter receives it.
     */
    val adapter: MenuAdapter = MenuAdapter(menuList, 0, itemClickListener)


    /**
     * Tags with no branch here do nothing, but the drawer is still closed afterwards by the click
     * lambda.
     */
    private fun clickMenuNormal(
        context: Context,
        item: MenuItem
    ) {
                when(item.tag){
                    MenuTag.HOME -> {
                        // HOME starts a free call with isFromMakeFreeCall false and isFirstApi
                        // true, and logs no screen view.
                        FreeCallUtils.newInstance().makeFreeCall(activity,flutterEvent, isFromMakeFreeCall = false, isFirstApi = true)
                    }
                    MenuTag.REFERRAL_CODE ->{
                        flutterEvent.flutterDeepLink(
                            context,
                            RouteLink.referral
                        )
                        // When AnalyticsTrackers.getInstance() returns null, the safe call skips
                        // the screen view without an error; the same holds for every tracking call
                        // below.
                        AnalyticsTrackers.getInstance()?.trackScreenView(
                            activity,
                            "referral_code"
                        )
                    }
                    MenuTag.ACTIVITY_RATE -> {
                        flutterEvent.flutterDeepLink(
                            context,
                            RouteLink.operation_rate
                        )
                        AnalyticsTrackers.getInstance()?.trackScreenView(
                            activity,
                            "performance"
                        )
                    }
                    MenuTag.WALLET -> {
                        flutterEvent.flutterDeepLink(
                            context,
                            RouteLink.driver_account
                        )
                        AnalyticsTrackers.getInstance()?.trackScreenView(
                            activity,
                            "wallet"
                        )
                    }
                    MenuTag.INCENTIVE -> {
                        // Only an explicit true opens the Flutter reward program; anything else
                        // falls back to the web portal page.
                        if (Data.enableNewDriverIncentive == true) {
                            flutterEvent.flutterDeepLink(
                                context,
                                RouteLink.programReward
                            )
                        } else {
                            // Portal page chosen by the menu tag
                            val driverIncentivePath = when (item.tag) {
                                // item.tag is INCENTIVE inside this branch, so this is the arm
                                // that gets taken.
                                MenuTag.INCENTIVE -> "/driver-incentive"
                                MenuTag.EARNING -> "/driver-earning"
                                else -> ""
                            }
                            context.startActivity(
                                WebViewActivity.newUrl(
                                    context,
                                    item.name,
                                    "https://finportal.driverapp.example/${driverIncentivePath}?access_token=$accessToken"
                                )
                            )
                        }
                        // Logged for both the Flutter path and the web-portal path.
                        AnalyticsTrackers.getInstance()?.trackScreenView(
                            activity,
                            "incentive"
                        )
                    }
                    MenuTag.EARNING -> {
                        // Earning always opens the web portal page; unlike incentive, there is no
                        // flag that switches it to a Flutter route.
                        context.startActivity(
                            WebViewActivity.newUrl(
                                context,
                                item.name,
                                "https://finportal.driverapp.example//driver-earning?access_token=$accessToken"
                            )
                        )
                        AnalyticsTrackers.getInstance()?.trackScreenView(
                            activity,
                            "earning"
                        )
                    }
                    MenuTag.AMP ->{
                        // AMP here and favourite destinations below are native screens started
                        // through their own launch helpers.
                        AMPActivity.launch(context)
                        AnalyticsTrackers.getInstance()?.trackScreenView(
                            activity,
                            "amp"
                        )
                    }
                    MenuTag.CHAT_SUPPORT ->{
                        // The access token here comes from Data, not from this handler's
                        // accessToken field, and the driver id is sent as text.
                        flutterEvent.flutterDeepLink(context,RouteLink.chat_box,
                                hashMapOf(
                                    "is_driver" to true,
                                    "flavor" to "prod",
                                    "access_token" to Data.accessToken,
                                    "user_name" to Data.driverName,
                                    "user_id" to Data.driverId.toString()
                            )
                        )
                        AnalyticsTrackers.getInstance()?.trackScreenView(
                            activity,
                            "chatbox"
                        )
                    }

                    MenuTag.FAVORITE_DES ->{
                        FavoriteDestinationActivity.launch(context)
                        AnalyticsTrackers.getInstance()?.trackScreenView(
                            activity,
                            "favorite_destination"
                        )
                    }

                    MenuTag.INBOX ->{
                        flutterEvent.flutterDeepLink(context,RouteLink.inbox)
                        AnalyticsTrackers.getInstance()?.trackScreenView(
                            activity,
                            "inbox"
                        )
                    }

                    MenuTag.HISTORY ->{
                        flutterEvent.flutterDeepLink(context,RouteLink.history)
                        AnalyticsTrackers.getInstance()?.trackScreenView(
                            activity,
                            "history"
                        )
                    }

                    MenuTag.TRAINING_HUB ->{
                        // Training hub goes through a NavController deep-link URI, closes the
                        // drawer itself and logs no screen view; the click lambda then calls
                        // closeDrawerMenu again.
                        navController.navigate(Uri.parse("xyz.be.driver://training_hub"))
                        drawerListener.closeDrawerMenu()
                    }

                     MenuTag.LOYALTY ->{
                        flutterEvent.flutterDeepLink(context, RouteLink.loyalty)
                        AnalyticsTrackers.getInstance()?.trackScreenView(
                            activity,
                            "loyalty"
                        )
                     }
                     MenuTag.REVIEW -> {
                         flutterEvent.flutterDeepLink(context,RouteLink.reviews)
                         AnalyticsTrackers.getInstance()?.trackScreenView(
                             activity,
                             "reviews"
                         )
                     }
                     MenuTag.CALL_SUPPORT -> {
                         // If getRunningOrNull returns null the dial is skipped, yet the screen
                         // view below is still logged.
                         activity.getRunningOrNull()?.let { it1 ->
                             it1.phoneDial(Data.driverSupportNumber)
                         }
                         AnalyticsTrackers.getInstance()?.trackScreenView(
                             activity,
                             "help"
                         )
                     }

                     MenuTag.EMAIL_SUPPORT ->{
                         // Each field is form-encoded as UTF-8, so spaces become '+' and reserved
                         // characters are percent-escaped; for example, a driver named Ann Lee is
                         // sent as name=Ann+Lee. A null token is replaced by an empty string
                         // before it is encoded.
                         val support =  "name=${ URLEncoder.encode(Data.driverName, "utf-8")}&" +
                                 "email=${URLEncoder.encode(Data.driverEmail, "utf-8")}&" +
                                 "phone=${URLEncoder.encode(Data.driverPhone, "utf-8")}&" +
                                 "access_token=${ URLEncoder.encode(accessToken ?: "", "utf-8")  }"
                         context.startActivity(
                             WebViewActivity.newUrl(
                                 context,
                                 item.name,
                                 "https://salesforce.driverapp.example/driver/general?$support"
                             )
                         )
                         // Logs under the same name as call support, so analytics does not tell
                         // the two channels apart.
                         AnalyticsTrackers.getInstance()?.trackScreenView(
                             activity,
                             "help"
                         )
                     }

                     // Telco, insurance and COVID testing open Flutter routes without logging a
                     // screen view.
                     MenuTag.TELCO -> {
                         flutterEvent.flutterDeepLink(context, RouteLink.telco)
                     }
                     MenuTag.INSURANCE -> {
                         flutterEvent.flutterDeepLink(context, RouteLink.insurance)
                     }
                     MenuTag.COVID_TESTING ->{
                         flutterEvent.flutterDeepLink(context, RouteLink.covidTesting)
                     }

                    else ->{

                    }
                }

    }

    /**
     * Returns this so the call can be chained after construction; the drawer is closed after
     * navigating to the profile deep link.
     */
    fun setClickProfile(view: View) : MenuHandler{
        view.setSafeOnClickListener{
            navController.navigate(Uri.parse("xyz.be.driver://profile"))
            drawerListener.closeDrawerMenu()
        }
        return this
    }

    fun setUpMenu(recyclerView: RecyclerView){

        // Size of the last group's sub-menu, or 0 when the list is empty or that group has none.
        // It is read once here, so later changes to that list do not move the threshold.
        val subCount = if(menuList.isEmpty()) 0 else menuList.last().subMenu?.size ?: 0

        // Scroll to the end when the changed items sit near the bottom, so an expanded last group stays visible
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
                super.onItemRangeChanged(positionStart, itemCount)
                // The unchecked cast throws if the RecyclerView has no layout manager or one that
                // is not a LinearLayoutManager, so one must be set before any change notification
                // arrives.
                val posLast = (recyclerView.layoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition()
                // Scrolls only when the last fully visible row lies past itemCount - (subCount +
                // 2). For example, with 10 rows and a last group of 3 children the threshold is 5,
                // so a last fully visible row of 6 to 9 triggers a scroll to row 9.
                if (posLast > adapter.itemCount - (subCount + 2)) {
                    recyclerView.scrollToPosition(adapter.itemCount - 1)
                }
            }
        })

        recyclerView.adapter = adapter
    }

    /**
     * URLs are built at click time, so a new token applies from the next tap onward.
     */
    fun updateAccessToken(accessToken: String?) {
        this.accessToken = accessToken
    }
}
