/*
 * Routes in-process events through LocalBroadcastManager: each send method wraps one payload in an
 * Intent under a fixed extra key and broadcasts it, and each register method subscribes a receiver
 * to one action. Most events share the general action, so a receiver added with registerBroadCast
 * gets all of them and must tell them apart by which extra key is present. Kill, reset, tip and
 * free-call-rating events each use their own action and need their own register call. A receiver
 * gets only what is sent after it is registered, and unRegisterBroadCast undoes any of these
 * registrations.
 */
package xyz.be.common.base

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import xyz.be.model.ChatMessage
import xyz.be.model.ChatSupportInformation
import xyz.be.model.CustomerInformation
import xyz.be.model.RedDotInformation
import xyz.be.model.StringeeInformation
import xyz.be.model.TipInformation

object NotificationReceiver {

    /**
     * Action shared by the general events; the receiver from registerBroadCast sees every intent
     * sent with it, whatever its payload.
     */
    private val NOTIFICATION_INTENT_NAME = "xyz.be.common.base.NotificationReceiver"
    /**
     * Unlike the other actions this one has no package prefix; only the free-call-rating send and
     * register pair use it.
     */
    private val NOTIFICATION_FREE_CALL_RATING_INTENT_NAME = "intent_free_call_rating"
    private val NOTIFICATION_KILL_INTENT_NAME = "xyz.be.common.base.KillReceiver"
    private val NOTIFICATION_RESET_INTENT_NAME = "xyz.be.common.base.ResetReceiver"
    private val NOTIFICATION_TIP_INTENT_NAME = "xyz.be.common.base.TipReceiver"

    /**
     * Public and equal to KEY_DATA_KEY_KILL_APP, so outside code can read the flag from a kill
     * intent by this name.
     */
    const val INTENT_KILL_APP = "xyz.be.driver.is_kill"
    /**
     * Public and equal to KEY_DATA_RESET_APP, so outside code can read the flag from a reset
     * intent by this name.
     */
    const val INTENT_RESET_APP = "xyz.be.driver.is_reset"

    const val INTENT_ACTION_HAS_REQUEST = "xyz.be.driver.INTENT_ACTION_HAS_REQUEST"

    /**
     * Extra keys: on the shared action the key an intent carries is what identifies the event, so
     * each key used there must stay distinct from the others.
     */
    private val KEY_DATA_LOCATION = "notification_on_update_location"
    private val KEY_DATA_REQUEST_RIDE = "notification_on_new_request_ride"
    private val KEY_DATA_CANCEL_REQUEST_RIDE = "notification_on_cancel_request_ride"
    /**
     * Private; receivers reach it through KEY_DATA_MESSAGE at the end of this object.
     */
    private val KEY_DATA_FREE_CALL_RATING = "key_data_message"
    private val KEY_DATA_CHAT_MESSAGE = "notification_on_new_chat_message"
    private val KEY_DATA_CHAT_SUPPORT = "notification_on_chat_support_information"
    private val KEY_DATA_PAYMENT = "notification_on_paid_success"
    private val KEY_DATA_SHOW_MESSAGE = "notification_on_show_msg"
    private val KEY_DATA_TIPS_INFORMATION = "notification_on_tip_information"
    private val KEY_DATA_STRINGEE_STATUS = "notification_on_stringee_status"
    private val KEY_DATA_REFRESH = "notification_on_refresh_ride_data_new"
    private val KEY_DATA_REMINDER_SCHEDULE = "notification_on_reminder_schedule"
    private val KEY_DATA_KEY_KILL_APP = "xyz.be.driver.is_kill"
    private val KEY_DATA_RESET_APP = "xyz.be.driver.is_reset"
    private val KEY_DATA_SHOW_TIPS = "notification_on_show_tips"

    /**
     * getInstance returns one process-wide instance, so every register and send call here reaches
     * the same dispatcher whatever Context is passed.
     */
    fun getLocalBroadcastManager(context: Context): LocalBroadcastManager {
        return LocalBroadcastManager.getInstance(context)
    }

    fun registerBroadCast(context: Context, broadcastReceiver: BroadcastReceiver) {
        getLocalBroadcastManager(context).registerReceiver(
            broadcastReceiver,
            IntentFilter(NOTIFICATION_INTENT_NAME)
        )
    }

    fun registerForceKillBroadCast(context: Context, broadcastReceiver: BroadcastReceiver) {
        getLocalBroadcastManager(context)
            .registerReceiver(broadcastReceiver, IntentFilter(NOTIFICATION_KILL_INTENT_NAME))
    }

    fun registerFreeCallRatingBroadCast(context: Context, broadcastReceiver: BroadcastReceiver) {
        getLocalBroadcastManager(context)
            .registerReceiver(
                broadcastReceiver,
                IntentFilter(NOTIFICATION_FREE_CALL_RATING_INTENT_NAME)
            )
    }

    fun registerResetBroadCast(context: Context, broadcastReceiver: BroadcastReceiver) {
        getLocalBroadcastManager(context).registerReceiver(
            broadcastReceiver, IntentFilter(
                NOTIFICATION_RESET_INTENT_NAME
            )
        )
    }

    fun registerTipBroadCast(context: Context, broadcastReceiver: BroadcastReceiver) {
        getLocalBroadcastManager(context).registerReceiver(
            broadcastReceiver,
            IntentFilter(NOTIFICATION_TIP_INTENT_NAME)
        )
    }

    /**
     * Like the other send methods, returns true only if at least one registered filter matched the
     * action; delivery to the receivers happens later on the main thread, not inside this call.
     */
    fun sendCancelRequestRide(context: Context, data: CustomerInformation): Boolean {
        val intent = Intent(NOTIFICATION_INTENT_NAME)
        intent.putExtra(KEY_DATA_CANCEL_REQUEST_RIDE, data)
        return getLocalBroadcastManager(context).sendBroadcast(intent)
    }

    /**
     * Flag-only events always put true, so it is the key's presence, not its value, that marks the
     * event.
     */
    fun sendPaidSuccess(context: Context): Boolean {
        val intent = Intent(NOTIFICATION_INTENT_NAME)
        intent.putExtra(KEY_DATA_PAYMENT, true)
        return getLocalBroadcastManager(context).sendBroadcast(intent)
    }

    fun sendNewChatMessage(context: Context, data: ChatMessage): Boolean {
        val intent = Intent(NOTIFICATION_INTENT_NAME)
        intent.putExtra(KEY_DATA_CHAT_MESSAGE, data)
        return getLocalBroadcastManager(context).sendBroadcast(intent)
    }

    /**
     * data may be null; the extra is still put under the key.
     */
    fun sendChatSupport(context: Context, data: ChatSupportInformation?): Boolean {
        val intent = Intent(NOTIFICATION_INTENT_NAME)
        intent.putExtra(KEY_DATA_CHAT_SUPPORT, data)
        return getLocalBroadcastManager(context).sendBroadcast(intent)
    }

    fun sendShowMessageFromFCM(context: Context, data: CustomerInformation): Boolean {
        val intent = Intent(NOTIFICATION_INTENT_NAME)
        intent.putExtra(KEY_DATA_SHOW_MESSAGE, data)
        return getLocalBroadcastManager(context).sendBroadcast(intent)
    }

    /**
     * Sent on its own action, so only receivers from registerFreeCallRatingBroadCast get it, not
     * those from registerBroadCast.
     */
    fun sendFreeCallRating(context: Context, data: String): Boolean {
        val intent = Intent(NOTIFICATION_FREE_CALL_RATING_INTENT_NAME)
        intent.putExtra(KEY_DATA_FREE_CALL_RATING, data)
        return getLocalBroadcastManager(context).sendBroadcast(intent)
    }

    /**
     * Sent on the tip action, so only receivers from registerTipBroadCast get it; data may be
     * null.
     */
    fun sendTipInfo(context: Context, data: TipInformation?): Boolean {
        val intent = Intent(NOTIFICATION_TIP_INTENT_NAME)
        intent.putExtra(KEY_DATA_TIPS_INFORMATION, data)
        return getLocalBroadcastManager(context).sendBroadcast(intent)
    }

    fun sendStringeeStatus(context: Context, data: StringeeInformation): Boolean {
        val intent = Intent(NOTIFICATION_INTENT_NAME)
        intent.putExtra(KEY_DATA_STRINGEE_STATUS, data)
        return getLocalBroadcastManager(context).sendBroadcast(intent)
    }

    fun sendRequestRefreshRideData(context: Context): Boolean {
        val intent = Intent(NOTIFICATION_INTENT_NAME)
        intent.putExtra(KEY_DATA_REFRESH, true)
        return getLocalBroadcastManager(context).sendBroadcast(intent)
    }

    fun sendReminderScheduleData(context: Context, data: CustomerInformation): Boolean {
        val intent = Intent(NOTIFICATION_INTENT_NAME)
        intent.putExtra(KEY_DATA_REMINDER_SCHEDULE, data)
        return getLocalBroadcastManager(context).sendBroadcast(intent)
    }

    fun sendNewRequestRide(context: Context, data: CustomerInformation): Boolean {
        val intent = Intent(NOTIFICATION_INTENT_NAME)
        intent.putExtra(KEY_DATA_REQUEST_RIDE, data)
        return getLocalBroadcastManager(context).sendBroadcast(intent)
    }

    fun sendUpdateCustomerLocation(context: Context, data: RedDotInformation): Boolean {
        val intent = Intent(NOTIFICATION_INTENT_NAME)
        intent.putExtra(KEY_DATA_LOCATION, data)
        return getLocalBroadcastManager(context).sendBroadcast(intent)
    }

    /**
     * isKill is sent as given, so a false value also reaches kill receivers.
     */
    fun sendForceKillApp(context: Context, isKill: Boolean): Boolean {
        val intent = Intent(NOTIFICATION_KILL_INTENT_NAME)
        intent.putExtra(KEY_DATA_KEY_KILL_APP, isKill)
        return getLocalBroadcastManager(context).sendBroadcast(intent)
    }

    /**
     * Sent on the reset action with the flag always true; only receivers from
     * registerResetBroadCast get it.
     */
    fun sendResetApp(context: Context): Boolean {
        val intent = Intent(NOTIFICATION_RESET_INTENT_NAME)
        intent.putExtra(KEY_DATA_RESET_APP, true)
        return getLocalBroadcastManager(context).sendBroadcast(intent)
    }

    fun sendShowTips(context: Context): Boolean {
        val intent = Intent(NOTIFICATION_INTENT_NAME)
        intent.putExtra(KEY_DATA_SHOW_TIPS, true)
        return getLocalBroadcastManager(context).sendBroadcast(intent)
    }

    /**
     * LocalBroadcastManager drops every filter this receiver was registered with, so one call
     * undoes any of the register methods above for it.
     */
    fun unRegisterBroadCast(context: Context, broadcastReceiver: BroadcastReceiver) {
        getLocalBroadcastManager(context).unregisterReceiver(broadcastReceiver)
    }

    /**
     * Exposes the private free-call-rating key so receivers can read the string put by
     * sendFreeCallRating.
     */
    val KEY_DATA_MESSAGE
        get() = KEY_DATA_FREE_CALL_RATING
}
