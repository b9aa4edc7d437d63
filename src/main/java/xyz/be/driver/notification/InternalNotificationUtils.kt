/*
 * Turns two in-app events into local notifications: each handler reads a localized title and
 * message from resources and passes them to a newly created MessagingHandler. Only the
 * accepted-stack-trip path first signals a new order through AppEventCenter.
 */
package xyz.be.driver.notification

import android.content.Context
import xyz.be.common.base.AppEventCenter
import xyz.be.driver.R

object InternalNotificationUtils {
    fun handleAcceptStackTripEvent(context: Context) {
        AppEventCenter.sendNewOrderAdded(true)
        val handler = MessagingHandler()
        val title = context.getString(R.string.new_request_added_title)
        val message = context.getString(R.string.new_request_added_message)
        handler.pushInternalNotification(title, message)
    }

    fun handleExceedSpeedEvent(context: Context) {
        val handler = MessagingHandler()
        val title = context.getString(R.string.notification_exceed_speed_limit_title)
        val message = context.getString(R.string.notification_exceed_speed_limit_message)
        handler.pushInternalNotification(title, message)
    }
}
