/*
 * Receives FCM pushes and routes each one. Pushes whose data marks the source as Insider go to the
 * Insider SDK. All others pass their message field to the injected MessagingDispatcher, tagged as
 * FCM.
 */
package xyz.be.driver.notification

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.useinsider.insider.Insider
import org.koin.android.ext.android.inject

class BeFirebaseMessagingService : FirebaseMessagingService() {
    private val messagingDispatcher: MessagingDispatcher by inject()

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        if (remoteMessage.data["source"] == "Insider") {
            Insider.Instance.handleFCMNotification(applicationContext, remoteMessage)
        } else {
            val payload = remoteMessage.data["message"]
            // A non-Insider push without a message field is dropped silently.
            if (payload != null) {
                messagingDispatcher.onReceiveMessage(MessagingSource.FCM, payload)
            }
        }
    }

    /**
     * Only delegates to the base class; the token is not stored or sent here.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
    }
}
