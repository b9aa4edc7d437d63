/*
 * Routes a deep link by its host. Flutter hosts go to handleFlutterDeepLink, which maps the host
 * to a RouteLink route plus arguments and sends them through FlutterEvent. Web-view hosts build a
 * portal URL that carries the access token and open it in WebViewActivity. Other recognised hosts
 * are handed to the NavController. Links with no host, or a host matching none of these, are
 * ignored.
 */
package xyz.be.driver.deeplink

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import com.squareup.moshi.Moshi
import xyz.be.common.flutter.FlutterEvent
import xyz.be.common.flutter.RouteLink
import xyz.be.common.utils.DeepLinkHost
import xyz.be.common.utils.WebViewDict
import xyz.be.driver.R
import xyz.be.model.Data
import xyz.be.model.MenuItem
import xyz.be.model.MenuTag
import xyz.be.share.web.WebViewActivity

fun handleDeepLink(
    activity: Activity,
    intent: Intent?,
    navController: NavController,
    flutterEvent: FlutterEvent
) {
    // The host is read before the let. A null or empty host returns before any branch runs.
    val host = intent?.data?.host
    intent?.data?.let {
        if (TextUtils.isEmpty(host)) return
        when {
            // The checks run in this order, so a host that several DeepLinkHost checks accept
            // takes the first matching branch.
            DeepLinkHost.isFlutter(host) -> {
                handleFlutterDeepLink(it, flutterEvent, activity)
            }
            DeepLinkHost.isWebView(host) -> {
                // Route stays empty for hosts with no case below, and the emptiness check after
                // the when then opens nothing.
                var route = ""
                var title = ""
                val accessToken = Data.accessToken
                when (it.host) {
                    "incentive" -> {
                        title = activity.resources.getString(R.string.incentive)
                        // The path is looked up in WebViewDict by host and the access token is
                        // appended as a query parameter, giving the portal address, then
                        // paths["incentive"], then "?access_token=T".
                        route = "https://finportal.example/" + WebViewDict.paths[it.host] + "?access_token=$accessToken"
                    }
                    "earning" -> {
                        var params = "?access_token=$accessToken"
                        title = activity.getString(R.string.earnings)
                        var path = WebViewDict.paths.get(it.host)
                        // A /trip path with a non-empty id switches to the path WebViewDict keys
                        // by "/trip" and appends the id, e.g. earning/trip?id=42 ends in
                        // "?access_token=T&id=42". Without an id, the general earnings path is
                        // used.
                        if (it.path?.equals("/trip", ignoreCase = true) == true) {
                            if (!it.getQueryParameter("id").isNullOrEmpty()) {
                                path = WebViewDict.paths.get(it.path)
                                params += "&id=" + it.getQueryParameter("id")
                            }
                        }
                        route =
                            "https://finportal.example/" + path + params
                    }
                    "web" -> {
                        title = ""
                        // Only an https address on a site this helper itself opens is shown; any
                        // other leaves route empty, so nothing opens.
                        route = it.getQueryParameter("url")?.takeIf { link ->
                            Uri.parse(link).let { web -> web.scheme == "https" && web.host in listOf("finportal.example", "www.news.example") }
                        } ?: ""
                    }
                }

                if (!TextUtils.isEmpty(route))
                    activity.startActivity(
                        WebViewActivity.newUrl(activity, title, route)
                    )
            }
            DeepLinkHost.isNormal(host) -> {
                when (it.host) {
                    "ride" -> {
                        return
                    }
                    else -> {
                        var uri: Uri? = null
                        try {
                            uri = if (it.pathSegments?.isEmpty() == true) {
                                it
                            } else {
                                try {
                                    Uri.parse(it.scheme + "://" + it.host)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    null
                                }
                            }
                            uri?.let { uri ->
                                activity.intent.data = it
                                // Single-top stops a second copy of the destination from stacking
                                // when it is already on top. Exceptions from navigate, such as a
                                // link with no matching destination, are caught and printed.
                                navController.navigate(
                                    uri,
                                    NavOptions.Builder().setLaunchSingleTop(true).build()
                                )
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }
                }
            }
            else -> {
                return
            }
        }
    }
}

/**
 * Maps a Flutter link's host to a route and an argument map. Unknown hosts leave route empty, so
 * no event is sent.
 */
fun handleFlutterDeepLink(
    uri: Uri,
    flutterEvent: FlutterEvent,
    context: Context
) {
    var route: String? = ""
    val arguments = HashMap<String, Any?>()

    when (uri.host) {
        "loyalty" -> {
            route = RouteLink.loyalty
        }
        "wallet" -> {
            // The path minus its leading slash becomes the action, e.g. "/x" gives "x".
            if (uri.path.isNullOrEmpty().not()) {
                arguments["action"] = uri.path?.removePrefix("/")
            }
            route = RouteLink.driver_account
        }
        "inbox" -> {
             // The inbox id is passed only when present and non-empty.
             uri.getQueryParameter("id")?.let {
                 if (it.isNotEmpty()) {
                     arguments["id"] = it
                 }
             }
            route = RouteLink.inbox
        }
        "performance" -> {
            route = RouteLink.operation_rate
        }
        "incentive" -> {
            route = RouteLink.programReward
        }
        "covid-testing" -> {
            // covid-testing, vehicle_insurance_home and telco pass the whole link as "deeplink",
            // but only when it has a path.
            if (uri.path.isNullOrEmpty().not()) {
                arguments["deeplink"] = uri.toString()
            }
            route = RouteLink.covidTesting
        }
        "vehicle_insurance_home" -> {
            if (uri.path.isNullOrEmpty().not()) {
                arguments["deeplink"] = uri.toString()
            }
            route = RouteLink.insurance
        }
        "registration" -> {
            // Only the exact path /online opens the exam screen. Any other path, or none, opens
            // the hub page in WebViewActivity directly and leaves route empty, so no Flutter event
            // follows.
            if (uri.path.equals("/online")) {
                route = RouteLink.exam_screen
            } else {
                context.startActivity(
                    WebViewActivity.newUrl(
                        context,
                        "",
                        "https://www.news.example/tin-tuc/hub"
                    )
                )
            }
        }
        "telco" -> {
            if (uri.path.isNullOrEmpty().not()) {
                arguments["deeplink"] = uri.toString()
            }
            route = RouteLink.telco
        }
        "reviews" -> {
            route = RouteLink.reviews
        }
        "history" -> {
            var id = uri.getQueryParameter("id")
            // History needs both a path and an id. If either is missing, the screen opens with no
            // arguments.
            if (uri.path.isNullOrEmpty().not() && id.isNullOrEmpty().not()) {
                arguments["action"] = uri.path?.removePrefix("/")
                arguments["id"] = id
            }
            route = RouteLink.history
        }
        "help" -> {
            var listMenu:MenuItem? = null
            // The last menu tagged SUPPORT is kept, because the loop does not stop at the first
            // match.
            Data.menus.forEach { menu ->
                if (menu.tag == MenuTag.SUPPORT){
                    listMenu = menu
                }
            }
            // With no SUPPORT menu, route stays empty and a help link sends nothing.
            if(listMenu != null){
                val moshi = Moshi.Builder().build()
                val jsonAdapter = moshi.adapter(MenuItem::class.java)
                var listMenuString: String? = null
                // If serialization fails, listMenuString stays null, and that null is still stored
                // under "listMenu".
                try {
                    listMenuString = jsonAdapter.toJson(listMenu)
                } catch (e: Exception) {
                }
                arguments["listMenu"] = listMenuString
                if (uri.path.isNullOrEmpty().not()) {
                    arguments["action"] = uri.path?.removePrefix("/")
                }
                route = RouteLink.submenu.takeIf { it!= null } ?: ""
            }

        }
    }

    // TextUtils.isEmpty treats null as empty, so the ?: "" below only satisfies the non-null
    // parameter type.
    if (TextUtils.isEmpty(route).not()) {
        flutterEvent.flutterDeepLink(
            context,
            route ?: "",
            arguments
        )
    }
}
