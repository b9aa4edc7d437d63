/*
 * Receives push payloads as JSON text, reads their integer "flag" and routes each kind to a branch
 * that parses the payload, updates trip state, posts app events and usually shows a system
 * notification. New ride requests are acknowledged to the server off the main thread, and the
 * acknowledgement response decides whether the ride was assigned at once or queued for the driver
 * to decide. Cancellation-type pushes funnel into handleRideCancelled, which records tracking
 * events before refreshing the engagement. Almost every visible alert goes through
 * showNotification, which builds a high-priority notification and briefly wakes the screen.
 * Collaborators come from Koin, and the two trip managers are fetched lazily and cast to the
 * driver-app classes.
 */
package xyz.be.driver.notification

import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.AudioManager
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import android.text.TextUtils

import androidx.core.app.NotificationCompat

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONObject
import org.koin.core.KoinComponent
import org.koin.core.get
import org.koin.core.inject

import xyz.be.be_call.BeCall
import xyz.be.common.AppDispatchers
import xyz.be.common.base.AppEventCenter
import xyz.be.common.exception.BeApiErrorException
import xyz.be.common.exception.BeRuntimeException
import xyz.be.common.extension.getCurrentTimeInUTC
import xyz.be.common.flutter.RouteLink
import xyz.be.common.notification.NotificationCenter
import xyz.be.common.utils.AppsflyerUtils
import xyz.be.common.utils.InsiderTrackingUtils
import xyz.be.common.utils.Log
import xyz.be.common.utils.SoundMediaPlayer
import xyz.be.common.PlatformSupporter
import xyz.be.core.TripEngagementManager
import xyz.be.core.TripRequestManager
import xyz.be.core.location.AppLocationProvider
import xyz.be.core.tracker.AppTracker
import xyz.be.core.tracker.InternalTracker
import xyz.be.core.user.UserCache
import xyz.be.core.user.UserInfo
import xyz.be.core.user.UserToggles
import xyz.be.driver.R
import xyz.be.driver.app.BeTripEngagementManager
import xyz.be.driver.app.BeTripRequestManager
import xyz.be.driver.app.startedCustomerData
import xyz.be.driver.app.user.storePerfectTimeRequest
import xyz.be.driver.deeplink.EmptyActivity
import xyz.be.driver.deeplink.ResultActivity
import xyz.be.driver.flutter.BeFlutterActivity
import xyz.be.driver.gatracker.showReminderNotification
import xyz.be.driver.ui.MainActivity
import xyz.be.driver.ui.map.utils.toLatLng
import xyz.be.driver.ui.triprequest.RequestMultiServiceActivity
import xyz.be.model.DataFlutter
import xyz.be.model.RequestRideInfo
import xyz.be.remote.model.entity.InboxNotificationEntity
import xyz.be.remote.model.entity.pre_tip.PreTipEntity
import xyz.be.repository.AutosRepository
import xyz.be.repository.DPRepository
import xyz.be.repository.mapping.mapToDomain
import xyz.be.repository.utils.ApiResponseFlags
import xyz.be.repository.utils.NotificationFlags
import xyz.be.repository.utils.parseEntityToDomain
import xyz.be.repository.utils.parseToBlockService
import xyz.be.repository.utils.parseToCancelRideInfo
import xyz.be.repository.utils.parseToChangePickUpInformation
import xyz.be.repository.utils.parseToChatSupportInformation
import xyz.be.repository.utils.parseToCashCollecting
import xyz.be.repository.utils.parseToDisplayMessageWithHighlight
import xyz.be.repository.utils.parseToDriverLending
import xyz.be.repository.utils.parseToInboxNotification
import xyz.be.repository.utils.parseToMessageRideInfo
import xyz.be.repository.utils.parseToRedDotInformation
import xyz.be.repository.utils.parseToReminderNotification
import xyz.be.repository.utils.parseToRequestRideInfo
import xyz.be.repository.utils.parseToScheduledRideInfo
import xyz.be.repository.utils.parseToTipInformation
import xyz.be.repository.utils.mappingChatMessage
import unnamed.SurgeNotificationCoroutine
import xyz.be.share.CommonSharedPref
import xyz.be.share.TransportSharedPref
import xyz.be.utils.Result

/**
 * Stateless apart from its injected collaborators and its coroutine scope, so one instance can
 * handle any number of pushes; each call to handleNotificationData is handled on its own.
 */
class MessagingHandler : KoinComponent {

    /**
     * Coroutines start on the main dispatcher unless a launch names another one. The SupervisorJob
     * lets one failed child end without cancelling the other jobs in this scope.
     */
    private val scope = CoroutineScope(AppDispatchers.MAIN + SupervisorJob())
    /**
     * Several members are internal rather than private, so other code in the same module that is
     * handed this handler can read them.
     */
    internal val context by inject<Context>()
    internal val userInfo by inject<UserInfo>()
    private val userToggle by inject<UserToggles>()
    private val userCache by inject<UserCache>()
    private val autosRepository by inject<AutosRepository>()
    internal val dpRepository by inject<DPRepository>()
    private val commonSharedPref by inject<CommonSharedPref>()
    private val transportSharedPref by inject<TransportSharedPref>()
    private val locationProvider by inject<AppLocationProvider>()
    internal val platformSupporter by inject<PlatformSupporter>()
    internal val appTracker by inject<AppTracker>()
    private val internalTracker by inject<InternalTracker>()

    /**
     * Resolved on first use, not at construction. The cast throws ClassCastException if Koin is
     * bound to a TripRequestManager other than BeTripRequestManager.
     */
    private val tripRequestManager by lazy {
        get<TripRequestManager>() as BeTripRequestManager
    }
    /**
     * Public and lazy like tripRequestManager, with the same cast rule; it is read by most
     * branches to refresh or query the current engagement.
     */
    val tripEngagementManager by lazy {
        get<TripEngagementManager>() as BeTripEngagementManager
    }
    private val beCall by inject<BeCall>()

    /**
     * Reads the flag on each call rather than caching it, so the answer reflects the moment of the
     * call.
     */
    internal fun isMainRunning(): Boolean = platformSupporter.isMainRunning

    /**
     * Runs on the IO dispatcher from the REQUEST branch, because sendAcknowledge returns its
     * Result directly and would block the calling thread. It reports the request to the server and
     * then acts on the reply flag. If the call fails with a non-API error, a BeRuntimeException is
     * thrown for the caller to log, while API errors are only logged here.
     */
    private fun sendAckAndProcessRequest(info: RequestRideInfo) {
        // If a trip is already started, the time this new request arrived is stored before the
        // acknowledgement goes out.
        if (tripEngagementManager.startedCustomerData?.isStartedTrip == true) {
            userCache.storePerfectTimeRequest(System.currentTimeMillis())
        }
        // Sent before the network call, so listeners learn of the request even if the
        // acknowledgement later fails.
        AppEventCenter.sendHasRequest()
        val latLng = locationProvider.lastLocation.toLatLng()
        // Booleans are sent as 1 or 0. isScheduleBooking is nullable, so null counts as 0, like
        // false. Example: isBeNow = true and isScheduleBooking = null send 1 and 0.
        val result = autosRepository.sendAcknowledge(
            getCurrentTimeInUTC(),
            info.engagementId,
            if (info.isBeNow) 1 else 0,
            info.homeDispatchEligible,
            info.destinationSessionId,
            info.destinationId,
            if (info.isScheduleBooking == true) 1 else 0,
            info.nearbyPointCaptured,
            AckState.NORMAL.ordinal,
            null,
            null,
            latLng.latitude,
            latLng.longitude
        )
        if (result is Result.Success) {
            val data = result.data
            // The reply decides the path. Example: a userId with flag SHOW_ERROR_MESSAGE is in
            // ignoredResponseFlags, so it is not treated as assigned, and since that flag is not
            // ACK_RECEIVED, neither branch runs and nothing more happens.
            val hasCustomer = data.userData?.userId != null
            val isNotIgnored = data.flag !in ignoredResponseFlags
            val isAckReceived = data.flag == ApiResponseFlags.ACK_RECEIVED.flag
            if (hasCustomer && isNotIgnored) {
                // The request was accepted directly: the response already carries the customer
                data.engagementId = info.engagementId
                showNewRequestNotification(
                    data.pickUpInformation.pickUpAddress,
                    data.lastDropOffInformation.dropOffAddress.orEmpty(),
                    false
                )
                // After the broadcast, every queued request is dropped and the engagement is
                // reloaded, since the driver now has this ride.
                AppEventCenter.sendAutoAcceptedRequest(data)
                tripRequestManager.clearAllWaitingRequests()
                tripEngagementManager.forceUpdateEngagement()
            } else if (isAckReceived) {
                // Only acknowledged: queue the request for the driver to decide
                info.receiveNewRequestTime = System.currentTimeMillis()
                // The time is stamped on the request before it is queued, so the wait list can see
                // when it arrived.
                tripRequestManager.addToWaitListAndProcess(info)
                AppEventCenter.sendNewRequestV2Event(data.engagementId)
                showNewRequestNotification(
                    info.pickUpInformation.pickUpAddress,
                    info.getLastDropOffInformation().dropOffAddress.orEmpty(),
                    true
                )
            }
        } else {
            // The cast holds because Result here has only Success and Error in the paths this code
            // uses; another subtype would throw ClassCastException.
            val throwable = (result as Result.Error).throwable
            if (throwable !is BeApiErrorException) {
                // Non-API failures become BeRuntimeException so that the catch in the REQUEST
                // branch, which only catches that type, logs them.
                throw BeRuntimeException("New Request Ack Failed: $throwable")
            }
            Log.w(
                "MessagingHandlerV2",
                "New Request Ack Failed: Flag ${throwable.flag} - ${throwable.message}"
            )
        }
    }

    /**
     * Sends an acknowledgement with a given state and no ride details, on the IO dispatcher. The
     * repository result is not read.
     */
    private suspend fun sendAckRequestSilently(
        engagementId: String,
        requestTime: String,
        ackState: AckState
    ) {
        withContext(AppDispatchers.IO) {
            val latLng = locationProvider.lastLocation.toLatLng()
            // engagementId must be a decimal integer string; toInt throws NumberFormatException
            // otherwise, and that exception reaches the caller.
            autosRepository.sendAcknowledge(
                requestTime,
                engagementId.toInt(),
                0,
                null,
                null,
                null,
                0,
                null,
                ackState.ordinal,
                null,
                null,
                latLng.latitude,
                latLng.longitude
            )
        }
    }

    /**
     * Resets the unread chat counter, then builds the tap target and text for a new request. V2
     * trips open RequestMultiServiceActivity; other trips open the main component with CLEAR_TOP.
     */
    fun showNewRequestNotification(
        pickUpAddress: String,
        dropOffAddress: String,
        isV2Trip: Boolean
    ) {
        commonSharedPref.countMessageStatus = 0
        val intent = if (isV2Trip) {
            Intent(context, RequestMultiServiceActivity::class.java)
        } else {
            Intent().apply {
                component =
                    ComponentName(
                        context,
                        platformSupporter.getMainComponentName()
                    )
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
        }
        // While the driver is on a trip, the text names both addresses; otherwise a generic string
        // is used and the addresses are ignored.
        val message = if (tripEngagementManager.isInTrip()) {
            context.getString(
                R.string.new_perfect_ride_for_you,
                pickUpAddress,
                dropOffAddress
            )
        } else {
            context.getString(R.string.new_ride_request_for_you)
        }
        val title = context.getString(R.string.app_name)
        showNotification(
            title = title,
            content = message,
            intent = intent
        )
    }

    /**
     * A null message or a failed parse throws inside the try, so it is only logged and no event is
     * sent. Because the engagement refresh and the cancel event come after the two tracking calls,
     * an exception thrown by either tracker also skips them.
     */
    fun handleRideCancelled(message: String?) {
        try {
            val data = message?.parseToCancelRideInfo() ?: throw BeRuntimeException("Unable to parse Cancel Request Data")

            // Missing fare and distance are sent as 0 and 0.0, and a missing service type as an
            // empty string, so tracking always gets a value.
            InsiderTrackingUtils.trackRideBookingCancelled(
                data.fareInformation?.fareInsider ?: 0,
                data.distance ?: 0.0,
                data.serviceTypeRequest?.toString() ?: "",
                data.paymentMethod.toString(),
                "Passenger",
                "",
                data.orderId.toString(),
                userInfo.driverId.toString()
            )
            AppsflyerUtils.sendEventRideBookingCancelled(
                context,
                data.fareInformation?.fareInsider ?: 0,
                data.currency,
                data.pickUpInformation.pickUpAddress,
                data.getFirstDropOffInformation().dropOffAddress,
                data.distance,
                data.serviceTypeRequest?.toString(),
                userInfo.driverId.toString(),
                data.paymentMethod,
                userInfo.cityId.toString(),
                data.engagementId.toString(),
                "Passenger",
                ""
            )
            // The engagement is reloaded before listeners get the cancel event.
            tripEngagementManager.forceUpdateEngagement()
            AppEventCenter.sendCancelRequestRide(data)
        } catch (exception: Exception) {
            Log.w("MessagingHandlerV2", exception.toString())
        }
    }

    /**
     * Shortcut that always opens MainActivity when the notification is tapped.
     */
    fun pushInternalNotification(title: String, content: String) {
        showNotification(title, content, Intent(context, MainActivity::class.java))
    }

    /**
     * Blank content, such as an empty or whitespace message, returns before anything is shown and
     * before the screen is woken.
     */
    fun showNotification(title: String, content: String, intent: Intent) {
        if (content.isBlank()) return
        val style = NotificationCompat.BigTextStyle().bigText(content)
        NotificationCenter.notificationBuilder(context)
            .setHighPriority()
            .setTitle(title)
            .setContent(content)
            .setAutoCancel(true)
            .setPlaySound(true)
            .setTicker(content)
            .setStyle(style)
            .setSmallIcon(R.drawable.ic_notification_small)
            .setLargeIcon(
                BitmapFactory.decodeResource(
                    context.resources,
                    R.drawable.ic_notification_large
                )
            )
            .setContentIntent(
                PendingIntent.getActivity(
                    context,
                    0,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            ).setWhen(System.currentTimeMillis())
            .show(1)

        // Wake the screen briefly so the notification is seen
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        // The wake lock has a 15-second timeout, so it releases itself without an explicit release
        // call.
        powerManager.newWakeLock(
            PowerManager.ACQUIRE_CAUSES_WAKEUP or PowerManager.SCREEN_BRIGHT_WAKE_LOCK,
            context.javaClass.name
        ).acquire(15_000)
    }


    /**
     * Entry point for a push payload. JSONObject throws JSONException on malformed text or a
     * missing or non-integer "flag", and that exception is not caught here. Flags with no branch
     * fall into the empty else and are ignored.
     */
    fun handleNotificationData(message: String) {
        val jBody = JSONObject(message)
        val flagNo = jBody.getInt("flag")
        val flag = NotificationFlags.from(flagNo)
        when (flag) {
            NotificationFlags.REQUEST -> {
                // Parsing and the acknowledgement run on IO. A request that fails to parse is
                // dropped silently. Only BeRuntimeException is caught, so other exceptions end
                // this coroutine without reaching the handler's other jobs.
                scope.launch(AppDispatchers.IO) {
                    val info = message.parseToRequestRideInfo() ?: return@launch
                    try {
                        sendAckAndProcessRequest(info)
                    } catch (e: BeRuntimeException) {
                        Log.w("MessagingHandlerV2", e.toString())
                    }
                }
            }

            NotificationFlags.REQUEST_TIMEOUT,
            NotificationFlags.RIDE_ACCEPTED_BY_OTHER_DRIVER,
            -> {
                // Timeouts and rides taken by another driver reuse the cancel path, so they
                // refresh the engagement and post the cancel event, with no notification of their
                // own.
                handleRideCancelled(message)
            }

            NotificationFlags.DISPLAY_MESSAGE -> {
                val entity = message.parseToInboxNotification()
                // Nothing happens for an unparsable payload or an empty message, not even the
                // Flutter update below.
                if (entity == null || TextUtils.isEmpty(entity.message)) return
                var targetActivity: Class<*> = EmptyActivity::class.java
                var uri: Uri? = null

                // The deep link is used only while the main app is running; otherwise the tap
                // opens EmptyActivity with no data.
                if (!TextUtils.isEmpty(entity.deepLink) && platformSupporter.isMainRunning) {
                    try {
                        uri = Uri.parse(entity.deepLink)
                        targetActivity = ResultActivity::class.java
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
                AppEventCenter.sendUpdateFlutter("")
                Handler(Looper.getMainLooper()).postDelayed(
                    {
                    },
                    250
                )
                // When a link was parsed, it becomes the intent data, so the ResultActivity
                // receives it as the intent URI.
                val intent = Intent().apply {
                    setClass(context, targetActivity)
                    uri?.let { data = it }
                }
                val title = entity.title ?: ""
                val content = entity.message ?: ""
                showNotification(title, content, intent)
            }
            NotificationFlags.CHANGE_PICKUP -> {
                try {
                    // The engagement id is saved to shared preferences before the engagement
                    // update is requested.
                    val data = message.parseToChangePickUpInformation() ?: throw BeRuntimeException("Unable to parse ChangePickup Data")
                    transportSharedPref.engagementIdChangePickUp = data.engagementId
                    tripEngagementManager.requestUpdateEngagement()
                    val title = data.title
                    // This local message shadows the raw payload parameter for the rest of the
                    // block.
                    val message = data.message
                    showNotification(title, message, Intent(context, EmptyActivity::class.java))
                } catch (e: Exception) {
                    Log.w("MessagingHandlerV2", e.toString())
                }
            }

            NotificationFlags.CHAT_MESSAGE -> {
                try {
                    val chatMessage = message.mappingChatMessage()
                        ?: throw BeRuntimeException("Unable to Parse Chat Message")
                    // The unread counter and the chat event are updated before the checks below,
                    // so in-app listeners see every message even when no notification is shown.
                    commonSharedPref.countMessageStatus = commonSharedPref.countMessageStatus + 1
                    AppEventCenter.sendNewChatMessage(chatMessage)
                    // Returning inside try skips the notification but keeps the counter increment.
                    if (beCall.isCallOngoing()) return
                    // Also suppressed when the Flutter chat screen for this same engagement is in
                    // front. A non-numeric engagementId makes toInt throw; the catch logs it and
                    // no notification is shown.
                    if (BeFlutterActivity.isActive() &&
                        DataFlutter.engagementId == chatMessage.engagementId?.toInt() &&
                        BeFlutterActivity.isScreenRunning(RouteLink.chat_screen)
                    ) return

                    val title = chatMessage.title ?: context.getString(R.string.app_name)
                    val content = chatMessage.message
                        ?: context.getString(R.string.new_message_for_you)
                    // Tapping opens MainActivity with the chat flag and engagement id as extras.
                    val intent = Intent(context, MainActivity::class.java).apply {
                        putExtra("flag", NotificationFlags.CHAT_MESSAGE.toString())
                        putExtra("chat_engagement_data", chatMessage.engagementId)
                    }
                    showNotification(title, content, intent)
                } catch (e: Exception) {
                    Log.w("MessagingHandlerV2", e.toString())
                }
            }

            NotificationFlags.SCHEDULE_REMINDER -> {
                // The payload is parsed twice, independently: once as a message and once as a
                // scheduled ride. Either part can succeed alone. Example: a null message turns
                // into "", which showNotification ignores, while the reminder event is still sent.
                message.parseToMessageRideInfo()?.let {
                    val title = context.getString(R.string.app_name)
                    val content = it.message
                    showNotification(
                        title,
                        content ?: "",
                        Intent(context, MainActivity::class.java)
                    )
                }
                message.parseToScheduledRideInfo()
                    ?.let {
                        AppEventCenter.sendReminderSchedule(it)
                    }
            }

            NotificationFlags.SCHEDULE_CANCEL_BY_INSUFFICIENT_WALLET_BALANCE -> {
                // The cancel handling runs first and does not depend on the notification parse
                // below. If that parse fails, the cancel still takes effect but no notification is
                // shown.
                handleRideCancelled(message)
                val info = message.parseToMessageRideInfo()
                if (info == null) return
                val title = info.title ?: context.getString(R.string.app_name)
                // Each missing field falls back to a string resource, so a parsed payload always
                // yields a non-blank notification.
                val content = info.message ?: context.getString(R.string.customer_cancel_schedule_booking)
                showNotification(title, content, Intent(context, MainActivity::class.java))
            }

            NotificationFlags.NO_DRIVERS_AVAILABLE -> {
                // Only sends the has-request event; no notification is shown.
                AppEventCenter.sendHasRequest()
            }

            NotificationFlags.REQUEST_CANCELLED,
            NotificationFlags.FOOD_CANCELLED_BY_ADMIN,
            NotificationFlags.FOOD_CANCELLED_BY_SYSTEM,
            NotificationFlags.RIDE_CANCELLED_BY_CUSTOMER,
            NotificationFlags.RIDE_CANCELLED_BY_RESTAURANT,
            NotificationFlags.SCHEDULE_CANCEL_BY_CUSTOMER,
            NotificationFlags.SCHEDULE_CANCEL_BEFORE_WAKE_UP,
            NotificationFlags.SCHEDULE_CANCEL_BY_OVERLAPPING,
            -> {
                // Only a cancellation by the customer shows its own notification. A null parse or
                // null message falls back to a fixed built-in text.
                if (flag == NotificationFlags.RIDE_CANCELLED_BY_CUSTOMER) {
                    val info = message.parseToMessageRideInfo()
                    showNotification(
                        context.getString(R.string.app_name),
                        info?.message ?: "Khách hàng đã hủy chuyến.",
                        Intent(context, EmptyActivity::class.java)
                    )
                }

                // The beep plays for the flags that NotificationFlags.isCanceled accepts, using
                // the music stream and the stored max-volume setting.
                if (NotificationFlags.isCanceled(flag)) {
                    SoundMediaPlayer.startSound(
                        context,
                        R.raw.start_ride_accept_beep,
                        AudioManager.STREAM_MUSIC,
                        commonSharedPref.isMaxVolume
                    )
                }
                // Every flag in this group ends in the shared cancel path, after any notification
                // and sound.
                handleRideCancelled(message)
            }

            NotificationFlags.CHANGE_DESTINATION,
            NotificationFlags.FORCE_COMPLETE_BY_ADMIN,
            -> {
                try {
                    // A parse failure throws inside the try and is only logged, so the engagement
                    // update is skipped too.
                    val info = message.parseToMessageRideInfo()
                        ?: throw BeRuntimeException("Unable to parse Change Ride Status Data")
                    tripEngagementManager.requestUpdateEngagement()
                    // The update is requested even when the message is null; only the notification
                    // depends on the message.
                    info.message?.let { message ->
                        val title = context.getString(R.string.app_name)
                        showNotification(title, message, Intent(context, MainActivity::class.java))
                    }
                } catch (e: Exception) {
                    Log.w("MessagingHandlerV2", e.toString())
                }
            }

            // admin update engagement request
            NotificationFlags.FOOD_COMPLETE_BY_ADMIN -> {
                // No notification here; the engagement is reloaded before the admin-action event
                // is sent.
                tripEngagementManager.forceUpdateEngagement()
                AppEventCenter.sendActionByAdmin()
            }

            // innofin processing
            NotificationFlags.INNOFIN,
            NotificationFlags.CANCEL_INNOFIN,
            -> {
                // Both flags parse to the same data, and the event is sent before the screen
                // check, so listeners always receive it.
                val data = message.parseToCashCollecting() ?: return
                AppEventCenter.sendCashCollecting(data)
                
                // Check if cash collecting screen is foreground
                if (BeFlutterActivity.isActive() && BeFlutterActivity.isScreenRunning(RouteLink.cash_collecting)) return
                
                // Both flags tap through with the INNOFIN flag extra, so MainActivity cannot tell
                // a cancel from a new one by this extra alone.
                val intent = Intent(context, MainActivity::class.java).apply {
                    putExtra("flag", NotificationFlags.INNOFIN.toString())
                }
                showNotification(data.title, data.message, intent)
            }

            NotificationFlags.UPDATE_LOAN_STATUS,
            NotificationFlags.DRIVER_LENDING,
            -> {
                // Loan status updates and lending pushes both send the DRIVER_LENDING flag extra
                // with the deep link and registration id.
                val data = message.parseToDriverLending() ?: return
                AppEventCenter.sendDriverLending(data)
                val intent = Intent(context, MainActivity::class.java)
                intent.putExtra("flag", NotificationFlags.DRIVER_LENDING.toString())
                intent.putExtra("deep_link_data", data.deeplink)
                intent.putExtra("lending_registration_id", data.registrationId)
                showNotification(data.title, data.message, intent)
            }

            NotificationFlags.DRIVER_REMINDER_ORDER -> {
                // Parses through the generic entity parser into PreTipEntity and maps it to its
                // domain form; a failed parse yields null and ends this branch.
                val data = message.parseEntityToDomain(PreTipEntity::class.java) { mapToDomain() } ?: return
                AppEventCenter.sendReturnOrderFlow(data)
                // Title, message and link are also stored in shared preferences, so they outlast
                // the notification.
                commonSharedPref.remindTitle = data.title
                commonSharedPref.remindMessage = data.message
                commonSharedPref.remindLink = data.deeplink
                val intent = Intent(context, EmptyActivity::class.java)
                showNotification(data.title, data.message, intent)
            }

            NotificationFlags.ACTIVE_DRIVER -> {
                val data: InboxNotificationEntity =
                    message.parseToInboxNotification() ?: return
                // An empty message ends the branch before the event and the rating preference are
                // set, so a payload with no message has no effect.
                if (TextUtils.isEmpty(data.message)) return
                AppEventCenter.sendActiveDriverEvent()
                commonSharedPref.showAppRatingOnFirstActive = true
                showNotification(
                    data.title ?: "",
                    data.message ?: "",
                    Intent(context, EmptyActivity::class.java)
                )
            }

            NotificationFlags.OFFLINE_SURGE_EVENT -> {
                // Runs only while the driver is offline and a last location is known.
                if (userToggle.isDriverOnline) return

                val location = locationProvider.lastLocation ?: return
                // This job runs on its own scope, not the handler's; a high-surge area nearby raises
                // the surge notification.
                CoroutineScope(AppDispatchers.IO).launch {
                    // Exceptions thrown by the surge check are not caught in this branch.
                    SurgeNotificationCoroutine(this@MessagingHandler, location).invoke()
                }
            }

            NotificationFlags.REMIND_COMPLETE_DOCUMENTATION -> {
                val data = message.parseToReminderNotification() ?: return
                // EmptyActivity receives a bundle class name plus the title and event name as
                // extras.
                val intent = Intent(
                    context,
                    EmptyActivity::class.java
                ).apply {
                    putExtra("bundle_class_name", "notification_remind_register")
                    putExtra("notification_remind_register_title", data.title)
                    putExtra("notification_remind_register_event_name", data.eventName)
                }
                showNotification(data.title, data.message, intent)
                // The reminder is tracked after it is shown, using the same title and event name.
                appTracker.showReminderNotification(data.title, data.eventName)
            }

            NotificationFlags.ACCOUNT_BLOCKED -> {
                val data = message.parseToDisplayMessageWithHighlight() ?: return
                // The blocked-account event is sent before the notification is shown.
                AppEventCenter.sendAccountBlockedEvent(data)
                val intent = Intent(context, EmptyActivity::class.java)
                showNotification(data.title, data.message, intent)
            }

            NotificationFlags.CHAT_SUPPORT -> {
                // Tapping opens MainActivity with the chat-support flag extra.
                val data = message.parseToChatSupportInformation() ?: return
                val intent = Intent(context, MainActivity::class.java).apply {
                    putExtra("flag", NotificationFlags.CHAT_SUPPORT.toString())
                }
                showNotification(data.title, data.message, intent)
            }

            NotificationFlags.DISPLAY_MESSAGE_POPUP,
            NotificationFlags.SHOW_MESSAGE_INFORMATION,
            -> {
                // Both flags only post an in-app message event; no system notification is shown.
                message.parseToMessageRideInfo()?.let {
                    AppEventCenter.sendShowMessage(it)
                }
            }

            NotificationFlags.UPDATE_CUSTOMER_CURRENT_LOCATION -> {
                // Only posts the customer location update event; nothing is shown.
                message.parseToRedDotInformation()?.let {
                    AppEventCenter.sendUpdateCustomerLocation(it)
                }
            }

            NotificationFlags.BLOCK_SERVICE,
            NotificationFlags.UNBLOCK_SERVICE,
            -> {
                // The message part and the block-service part are parsed independently, so either
                // one can succeed alone.
                message.parseToMessageRideInfo()?.let {
                    AppEventCenter.sendShowMessage(it)
                }
                message.parseToBlockService()?.let {
                    val type = it.type
                    val prevSelected = it.prevSelected

                }
            }

            NotificationFlags.DRIVER_OUT_POOL -> {
                // An empty or missing message makes showNotification return early, so a parsed
                // payload with no text shows nothing.
                val int = message.parseToMessageRideInfo()
                int?.let {
                    val title = it.title ?: context.getString(R.string.app_name)
                    val content = it.message ?: ""
                    showNotification(title, content, Intent(context, EmptyActivity::class.java))
                }
            }

            NotificationFlags.BE_BIKE_PLUS -> {
                // Same handling as DRIVER_OUT_POOL: title falls back to the app name, and a
                // missing message shows nothing.
                val int = message.parseToMessageRideInfo()
                int?.let {
                    val title = it.title ?: context.getString(R.string.app_name)
                    val content = it.message ?: ""
                    showNotification(title, content, Intent(context, EmptyActivity::class.java))
                }
            }
            NotificationFlags.QR_PAID_SUCCESS -> {
                // Only sends the paid-success event; no notification is shown.
                AppEventCenter.sendPaidSuccess()
            }

            NotificationFlags.TIP_INFORMATION -> {
                val data = message.parseToTipInformation() ?: return
                Log.e("onTipInformation", data.toString())
                // The engagement is reloaded for every tip push, whether or not the driver is on a
                // trip.
                tripEngagementManager.forceUpdateEngagement()
                // During a trip the tap opens MainActivity with no extras. Otherwise the tip flag
                // and the whole parsed object are attached, which compiles only if that type can
                // be put in an Intent extra.
                val intent = if (data.isIntrip) {
                    Intent(context, MainActivity::class.java)
                } else {
                    Intent(context, MainActivity::class.java).apply {
                        putExtra("flag", NotificationFlags.TIP_INFORMATION.toString())
                        putExtra("deep_link_data", data)
                    }
                }
                showNotification(data.title, data.message, intent)
            }

            NotificationFlags.FREE_CALL_INIT,
            NotificationFlags.FREE_CALL_END,
            -> {
                // Call pushes are passed on as the already-parsed JSON object, with no
                // notification from this class.
                beCall.handlePushNotification(jBody)
            }
            else -> {
            }
        }
    }

    companion object {
        /**
         * Reply flags that block the auto-accept path in sendAckAndProcessRequest even when the
         * response carries a customer id.
         */
        private val ignoredResponseFlags = arrayOf(
            ApiResponseFlags.SHOW_ERROR_MESSAGE.flag,
            ApiResponseFlags.RIDE_ACCEPTED_BY_OTHER_DRIVER.flag
        )
    }

}
