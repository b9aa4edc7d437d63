/*
 * Checks that DeepLinkHandler opens a web deep link only when its decoded url points at the app's
 * own site. The handler is built with fixed user, config and session values. The navigator is a
 * dynamic proxy that records the third argument of every openWebByUrl call. The other
 * collaborators are proxies that throw on any call, so the test also fails if this path touches
 * them.
 */
package xyz.be.driver.app

import android.app.Application
import android.net.Uri
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import xyz.be.common.flutter.FlutterNavigator
import xyz.be.core.AppNavigator
import xyz.be.core.TripEngagementManager
import xyz.be.core.config.UserConfig
import xyz.be.core.user.SessionInfo
import xyz.be.core.user.UserExtra
import xyz.be.core.user.UserInfo
import xyz.be.core.user.UserToggles
import xyz.be.model.VehicleType
import xyz.be.utils.JsonConverter

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeepLinkHandlerTest {
    private val opened = mutableListOf<String>()
    private val handler = DeepLinkHandler(
        UserInfo(1, "", "", "", "", "", "", 5f, false, 1, "", "", "", "", "", VehicleType.BE_BIKE),
        UserExtra("", false, false, false, false, emptyList(), emptyList(), emptyList()),
        UserToggles(),
        UserConfig(1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 0, 300_000L, 1.0, "km", "+84", "",
            false, false, false, false, false, false, false, false, false, false, false, false, false, false),
        SessionInfo("", "token-42"),
        AppNavigator::class.java.cast(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AppNavigator::class.java)) { _, method, args ->
            if (method.name == "openWebByUrl") opened += args[2] as String
            // Navigator calls other than openWebByUrl are accepted and ignored.
            null
        }),
        unused(FlutterNavigator::class.java),
        unused(JsonConverter::class.java),
        unused(TripEngagementManager::class.java),
    )

    @Test
    fun aWebLinkOpensOnlyAnAddressOfTheAppsOwnSite() {
        val context = RuntimeEnvironment.getApplication()
        // The url parameter is percent-encoded and names another site, so nothing may open.
        handler.handle(context, Uri.parse("be://web?url=https%3A%2F%2Fother.example%2Flogin"))
        handler.handle(context, Uri.parse("be://web?url=https%3A%2F%2Ffinportal.example%2Fdriver-earning"))
        // Only the link to the app's own site was opened, and its url arrived decoded.
        assertEquals(listOf("https://finportal.example/driver-earning"), opened)
    }

    /**
     * Builds a proxy for any interface that throws UnsupportedOperationException on every call.
     */
    private fun <T> unused(type: Class<T>): T = type.cast(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(type)) { _, _, _ ->
        throw UnsupportedOperationException()
    })
}
