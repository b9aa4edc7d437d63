/*
 * Entry activity for deep-link URIs. It checks the link's host against the DeepLinkHandler
 * whitelist, then sends the link on in one of three ways. Flutter links go to the handler directly
 * while the Flutter screen is active. With no access token, the link goes to the splash screen.
 * Otherwise it goes to the main screen. It always finishes itself, and a link whose host is not
 * whitelisted is dropped.
 */
package xyz.be.driver.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import org.koin.android.ext.android.inject

import xyz.be.core.AppNavigator
import xyz.be.core.user.SessionInfo
import xyz.be.driver.app.DeepLinkHandler
import xyz.be.driver.flutter.BeFlutterActivity

class ResultActivity : AppCompatActivity() {
    private val sessionInfo: SessionInfo by inject(mode = LazyThreadSafetyMode.NONE)
    private val appNavigator: AppNavigator by inject(mode = LazyThreadSafetyMode.NONE)
    private val deepLinkHandler: DeepLinkHandler by inject(mode = LazyThreadSafetyMode.NONE)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no intent data, an empty host is passed to the whitelist check.
        if (deepLinkHandler.isWhiteList(intent?.data?.host ?: "")) {
            val insiderDeepLink = intent.data
            // The URI is parsed again from its string form. A blank string gives null, which is
            // passed on to the navigator calls below.
            val deepLink = if (insiderDeepLink != null && insiderDeepLink.toString().isNotBlank()) Uri.parse(insiderDeepLink.toString())
                else null
            // Flutter links are handled here only while BeFlutterActivity is active. Otherwise
            // they fall through to the session check and go to splash or main like any other link.
            if (deepLinkHandler.isFlutterLink(deepLink?.host ?: "") && BeFlutterActivity.isActive()) {
                deepLink?.let {
                    deepLinkHandler.handle(this, it)
                }
            } else if (sessionInfo.accessToken.isEmpty()) {
                appNavigator.toSplashScreen(this, deepLink)
            } else {
                appNavigator.toMainScreen(this, deepLink)
            }
        }
        // Runs whether or not the host was whitelisted, so this activity never stays on screen.
        finish()
    }

    companion object {
        /**
         * Builds an intent carrying the URI as its data, which onCreate reads for the whitelist
         * check, plus an is_in_app boolean extra that defaults to false.
         */
        fun newIntent(context: Context, data: Uri, isInApp: Boolean = false) =
            Intent(context, ResultActivity::class.java).apply {
                this.data = data
                this.putExtra("is_in_app", isInApp)
            }
    }
}
