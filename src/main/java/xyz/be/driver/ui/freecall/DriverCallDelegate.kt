/*
 * Supplies the call library with what it needs from the driver app: the Android context, an
 * environment built from the app flavor and a fresh client info, the signed-in driver as a
 * participant with an access token, event tracking, and the activity class that hosts the call
 * screen. Each provider builds its values anew from ClientInfoFactory and AppUserManager, so
 * nothing is cached between calls.
 */
package xyz.be.driver.ui.freecall

import android.content.Context

import io.flutter.embedding.android.FlutterActivity

import xyz.be.be_call.BeCallAppType
import xyz.be.be_call.BeCallDelegate
import xyz.be.be_call.BeCallEnvironment
import xyz.be.be_call.BeCallNotificationConfig
import xyz.be.be_call.BeCallParticipant
import xyz.be.common.base.AppEventCenter
import xyz.be.common.utils.AppEnvironment
import xyz.be.core.tracker.AppTracker
import xyz.be.core.user.AppUserManager
import xyz.be.driver.R
import xyz.be.remote.ClientInfoFactory

class DriverCallDelegate(
    val context: Context,
    private val userManager: AppUserManager,
    private val clientInfoFactory: ClientInfoFactory,
    val appTracker: AppTracker
) : BeCallDelegate {

    override fun provideContext(): Context {
        return context
    }

    /**
     * Marks the app as the driver type and sends call notifications to the channel id, name and
     * small icon given below.
     */
    override fun provideEnvironment(): BeCallEnvironment {
        val clientInfo = clientInfoFactory.create()
        return BeCallEnvironment(
            flavor = AppEnvironment.APP_FLAVOR_NAME,
            clientId = clientInfo.clientId,
            appType = BeCallAppType.DRIVER,
            locale = clientInfo.locale,
            notificationConfig = BeCallNotificationConfig(
                channelId = "important_updates_channel",
                channelName = "Important Updates",
                notificationIcon = R.drawable.ic_notification_small
            )
        )
    }

    /**
     * Calls the completion synchronously with the driver fields and the access token from the same
     * client info. The numeric driver id is converted to a string id.
     */
    override fun provideUserInfo(completion: (BeCallParticipant, token: String) -> Unit) {
        val clientInfo = clientInfoFactory.create()
        val userInfo = userManager.getUserInfo()
        completion.invoke(
            BeCallParticipant(
                id = userInfo.driverId.toString(),
                isDriver = true,
                name = userInfo.driverName,
                avatar = userInfo.driverImage,
                phone = userInfo.driverPhone
            ), clientInfo.accessToken
        )
    }

    override fun showDialog(
        title: String,
        message: String,
        positiveButtonTitle: String,
        positiveButtonCallback: () -> Unit,
        negativeButtonTitle: String,
        negativeButtonCallback: () -> Unit
    ): Boolean {
        // Returns false without showing anything or invoking either callback.
        return false
    }

    override fun showSuccessMessage(message: String) {
        // An empty message is dropped, so only non-empty text reaches the free call rating event.
        if (message.isNotEmpty()) {
            AppEventCenter.sendFreeCallRating(message)
        }
    }

    override fun trackEvent(eventName: String, params: Map<String, Any>) {
        appTracker.trackEvent(eventName, params)
    }

    override fun provideCallActivityClass(): Class<out FlutterActivity> {
        return FreeCallActivity::class.java
    }
}
