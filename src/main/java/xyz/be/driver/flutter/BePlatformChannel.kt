/*
 * Bridges the driver app and Flutter over the main and pay channel processors. The constructor
 * registers this object and a PaymentWebViewCallHandler with the main processor, and this object
 * with the pay processor. stopListening removes those same three registrations, and release drops
 * pending main-thread posts and releases both processors. register and unRegister track the
 * Flutter activity. Navigation started by a Dart call uses that activity only while it is still
 * running, and otherwise falls back to the constructor's context. Outgoing events either go
 * straight through invokeMethod or are posted to the main looper by onBroadcastEventToFlutter.
 */
package xyz.be.driver.flutter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import unnamed.DisableIncentiveAction
import unnamed.MultiTaskRunnable2
import unnamed.PaymentWebViewCallHandler
import xyz.be.be_call.BeCall
import xyz.be.common.AppDispatchers
import xyz.be.common.flutter.FlutterFactoryEvent
import xyz.be.common.flutter.FlutterInitializer
import xyz.be.common.flutter.FlutterNavigator
import xyz.be.common.flutter.FlutterResultHandler
import xyz.be.common.flutter.MainFlutterChannelProcessor
import xyz.be.common.flutter.PayFlutterChannelProcessor
import xyz.be.common.flutter.RouteLink
import xyz.be.core.AppNavigator
import xyz.be.core.TripEngagementManager
import xyz.be.core.config.UserConfig
import xyz.be.core.location.AppLocationProvider
import xyz.be.core.tracker.AppTracker
import xyz.be.core.user.AppUserManager
import xyz.be.driver.app.DeepLinkHandler
import xyz.be.model.CashCollectingInformation
import xyz.be.model.DriverLendingInformation
import xyz.be.repository.AutosRepository
import xyz.be.share.CommonSharedPref

/**
 * The native side of the driver channel: sends native events to Dart, runs the Dart calls that
 * have a native effect and hands every Dart call on to the registered result handlers.
 */
class BePlatformChannel(
    private val context: Context,
    private val userConfig: UserConfig,
    private val deepLinkHandler: DeepLinkHandler,
    private val mainFlutterChannelProcessor: MainFlutterChannelProcessor,
    private val payFlutterChannelProcessor: PayFlutterChannelProcessor,
    private val commonSharedPref: CommonSharedPref,
    private val flutterNavigator: FlutterNavigator,
    private val tripEngagementManager: TripEngagementManager,
    val autosRepository: AutosRepository,
    private val locationProvider: AppLocationProvider,
    private val userManager: AppUserManager,
    private val appNavigator: AppNavigator,
    private val appTracker: AppTracker,
    private val beCall: BeCall,
) : FlutterFactoryEvent, MethodChannel.MethodCallHandler {

    /**
     * Main-dispatcher scope with a SupervisorJob, so one failed launch does not cancel later ones.
     */
    private val scope = CoroutineScope(AppDispatchers.MAIN + SupervisorJob())
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Keeps insertion order, so handlers are notified in the order they registered, and a handler
     * registered twice is notified only once.
     */
    private val resultHandlers = LinkedHashSet<FlutterResultHandler>()
    private val paymentHandler = PaymentWebViewCallHandler(this)
    private val gson = Gson()

    val methodChannel: MainFlutterChannelProcessor get() = mainFlutterChannelProcessor
    /**
     * Changed only by register and unRegister; readers go through getRunningOrNull.
     */
    var currentActivity: Activity? = null
        private set

    init {
        mainFlutterChannelProcessor.addHandler(this)
        mainFlutterChannelProcessor.addHandler(paymentHandler)
        payFlutterChannelProcessor.addHandler(this)
    }

    /**
     * Returns null for a null activity, or for one that is finishing or destroyed.
     */
    fun getRunningOrNull(activity: Activity?): Activity? =
        activity?.takeUnless { it.isFinishing || it.isDestroyed }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        // This method returns here without replying and without notifying the result handlers.
        if (call.method == "openWebViewPayment") return
        // Null when the arguments are absent or are not a map; every lookup below then falls back
        // to its default.
        val args = call.arguments as? Map<*, *>
        val activity = getRunningOrNull(currentActivity) ?: context
        when (call.method) {
            ACTION_OPEN_FAVORITE_DESTINATION -> appNavigator.toFavoriteDestinationScreen(activity)
            ACTION_INPUT_OTP_SUCCESS -> commonSharedPref.inputOTPSuccess = true
            // A missing or non-Boolean value stores false.
            ACTION_UPDATE_RING_VOLUME -> commonSharedPref.isMaxVolume = args?.get("is_max_volume") as? Boolean ?: false
            ACTION_SHOW_CALL_CENTER -> flutterNavigator.toCallSupportScreen(
                activity,
                tag = args?.get("tag")?.toString() ?: "",
                engagementId = args?.get("engagement_id")?.toString() ?: "",
                orderId = args?.get("order_id")?.toString() ?: "",
            )
            ACTION_SHOW_CHAT_BOX -> flutterNavigator.toChatBoxScreen(
                activity,
                driverId = userManager.getUserInfo().driverId.toString(),
                driverName = userManager.getUserInfo().driverName,
                orderId = args?.get("order_id")?.toString() ?: "",
                engagementId = args?.get("engagement_id")?.toString() ?: "",
                accessToken = userManager.getSessionInfo().accessToken,
            )
            OPEN_DEEP_LINK -> (args?.get("url") ?: args?.get("deep_link"))?.toString()
                ?.takeIf { it.isNotBlank() && deepLinkHandler.isWhiteList(Uri.parse(it).host ?: "") }
                ?.let { deepLinkHandler.handle(activity, Uri.parse(it)) }
            "disableIncentive" -> scope.launch(block = DisableIncentiveAction(this))
        }
        // Runs for every method that reaches this point, whether or not the when above matched it.
        // Iterating over a copy lets a handler register or unregister during its callback without
        // a ConcurrentModificationException. The reply is success(null) whatever the method did.
        resultHandlers.toList().forEach { it.onFlutterResult(call.method, args) }
        result.success(null)
    }

    override fun register(beFlutterActivity: Activity) {
        currentActivity = beFlutterActivity
    }

    override fun unRegister(beFlutterActivity: Activity?) {
        // With a non-null argument, the field is cleared only if that same instance is current, so
        // a late unRegister from an older activity leaves a newer one registered.
        if (beFlutterActivity == null || currentActivity === beFlutterActivity) currentActivity = null
    }

    override fun updateLocation(latitude: Double?, longitude: Double?) {
        // Nothing is sent unless both coordinates are present.
        if (latitude == null || longitude == null) return
        mainFlutterChannelProcessor.invokeMethod(LOCATION_CHANNEL, hashMapOf("lat" to latitude, "lng" to longitude))
    }

    /**
     * toMap round-trips the object through JSON, so numeric fields arrive as Double; for example,
     * an Int 5 becomes 5.0.
     */
    override fun onCashCollecting(cashCollectingInformation: CashCollectingInformation) =
        onBroadcastEventToFlutter("cash_collecting", toMap(cashCollectingInformation))

    override fun onDriverLending(lendingInfo: DriverLendingInformation) =
        onBroadcastEventToFlutter("driver_lending", toMap(lendingInfo))

    override fun onPower(power: Boolean) = onBroadcastEventToFlutter("power", mapOf("online" to power))

    /**
     * Restarts the current activity's own class with FLAG_ACTIVITY_REORDER_TO_FRONT, which brings
     * an existing instance forward; does nothing when no activity is running.
     */
    override fun reOrderToFontFlutterActivity() {
        val activity = getRunningOrNull(currentActivity) ?: return
        activity.startActivity(Intent(activity, activity.javaClass).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT))
    }

    override fun closeChat() = mainFlutterChannelProcessor.invokeMethod(CHAT_KEY, hashMapOf("action" to "close"))

    override fun onBroadcastEventToFlutter(type: String, data: Map<String, Any>) {
        // Posting lets callers on any thread send events, which are delivered on the main looper
        // in posting order; release removes any that are still pending.
        mainHandler.post(MultiTaskRunnable2(1, this, type, data))
    }

    override fun updateFlutterViewVisibleChannel(isVisible: Boolean) =
        mainFlutterChannelProcessor.invokeMethod(VISIBLE_CHANNEL, hashMapOf("visible" to isVisible))

    override fun closeTutorial() = popToScreen(RouteLink.tut)

    override fun registerFlutterResult(flutterResultHandler: FlutterResultHandler) {
        resultHandlers.add(flutterResultHandler)
    }

    override fun unRegisterFlutterResult(flutterResultHandler: FlutterResultHandler) {
        resultHandlers.remove(flutterResultHandler)
    }

    override fun popToScreen(action: String) =
        mainFlutterChannelProcessor.invokeMethod(FLUTTER_NAVIGATE_KEY, hashMapOf("action" to "pop", "route" to action))

    override fun onRefreshInbox() = onBroadcastEventToFlutter("refresh_inbox", emptyMap())

    override fun release() {
        // A null token removes every callback and message on this handler, including queued
        // broadcasts.
        mainHandler.removeCallbacksAndMessages(null)
        mainFlutterChannelProcessor.release()
        payFlutterChannelProcessor.release()
    }

    override fun onTakePhotoResult(result: List<String>) =
        onBroadcastEventToFlutter("take_photo_result", mapOf("photos" to result))

    override fun closeFlutterScreenWithoutResult() {
        getRunningOrNull(currentActivity)?.finish()
    }

    override fun stopListening() {
        mainFlutterChannelProcessor.removeHandler(this)
        mainFlutterChannelProcessor.removeHandler(paymentHandler)
        payFlutterChannelProcessor.removeHandler(this)
    }

    /**
     * Builds a new initializer on each call from the user manager's current user info, extra and
     * session info.
     */
    override fun getInitializer(): FlutterInitializer = BeFlutterInitializer(
        userConfig,
        userManager.getUserInfo(),
        userManager.getUserExtra(),
        userManager.getSessionInfo(),
        locationProvider,
        mainFlutterChannelProcessor,
        commonSharedPref,
    )

    override fun getMainProcessor(): MainFlutterChannelProcessor = mainFlutterChannelProcessor

    /**
     * Serializes the object to JSON and parses it back as a Map, so nested objects become maps and
     * null fields are left out.
     */
    @Suppress("UNCHECKED_CAST")
    private fun toMap(value: Any): Map<String, Any> =
        gson.fromJson(gson.toJson(value), Map::class.java) as Map<String, Any>

    private companion object {
        const val LOCATION_CHANNEL = "location_channel"
        const val VISIBLE_CHANNEL = "flutterViewVisibleChannel"
    }
}
