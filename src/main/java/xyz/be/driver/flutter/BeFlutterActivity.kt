/*
 * Hosts a Flutter screen as an Android activity, and tracks the live instance in a companion field
 * so that a new start first finishes the old one and waits for it to be destroyed. In onCreate it
 * subscribes a set of listeners to AppEventCenter, and these forward app events such as power
 * state, location, cash collecting, lending, admin actions, broadcasts and chat into the
 * FlutterFactoryEvent. The first time the Flutter UI is displayed, it registers with the factory,
 * pushes the last known location, runs the initializer and invokes the launch channel with the
 * intent's arguments. onDestroy undoes the subscriptions and registrations and releases the
 * factory, while activity results and Flutter results are passed back through the stored method
 * channel result or the event center.
 */
package xyz.be.driver.flutter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import io.flutter.embedding.android.FlutterActivity
import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import xyz.be.common.AppDispatchers
import xyz.be.common.base.AdminActionEventListener
import xyz.be.common.base.AppEventCenter
import xyz.be.common.base.CancelRequestRideEventListener
import xyz.be.common.base.CashCollectingEventListener
import xyz.be.common.base.CustomerCancelEventListener
import xyz.be.common.base.DriverLendingEventListener
import xyz.be.common.base.FlutterBroadcastEventListener
import xyz.be.common.base.FlutterChatEventListener
import xyz.be.common.base.FreeCallRatingEventListener
import xyz.be.common.base.LocationUpdateEventListener
import xyz.be.common.base.NewOrderAddedEventListener
import xyz.be.common.base.UpdateViewOnlineEventListener
import xyz.be.common.extension.hideKeyboard
import xyz.be.common.extension.showSnackbar
import xyz.be.common.flutter.FlutterFactoryEvent
import xyz.be.common.flutter.FlutterResult
import xyz.be.common.flutter.FlutterResultHandler
import xyz.be.common.flutter.RouteLink
import xyz.be.common.flutter.model.FlutterBroadcastData
import xyz.be.common.flutter.model.FlutterChatData
import xyz.be.common.utils.Log
import xyz.be.common.utils.RequestCode
import xyz.be.core.location.AppLocationProvider
import xyz.be.model.CancelRideInfo
import xyz.be.model.CashCollectingInformation
import xyz.be.model.DataFlutter
import xyz.be.model.DriverLendingInformation
import xyz.be.share.CommonSharedPref

class BeFlutterActivity : FlutterActivity(), FlutterResultHandler {
    companion object {
        const val ARGUMENT_CHANNEL = "channel"
        /**
         * Shared by all instances; SupervisorJob keeps one failed restart coroutine from
         * cancelling the scope for later starts.
         */
        private val scope = CoroutineScope(AppDispatchers.MAIN + SupervisorJob())

        /**
         * Set in onCreate and cleared at the end of onDestroy; close, start and isActive all read
         * it.
         */
        private var current: BeFlutterActivity? = null
        /**
         * Changed only through setTopScreen; the cancel-ride and chat listeners compare it with
         * RouteLink values.
         */
        private var topScreen: String? = null

        private fun requestStart(context: Context, transparentBackground: Boolean, arguments: HashMap<String, *>?) {
            val intent = Intent(context, BeFlutterActivity::class.java)
            // Android requires FLAG_ACTIVITY_NEW_TASK when startActivity is called from a
            // non-Activity context.
            if (context !is Activity) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            if (transparentBackground) {
                intent.putExtra("background_mode", "transparent")
            }
            // Read back by extrasLazy; a null map here ends up as an empty HashMap there.
            intent.putExtra("extra_arguments", arguments)
            context.startActivity(intent)
        }

        fun close() {
            current?.let {
                // Skips finish when the instance is already finishing or destroyed.
                if (it.isFinishing.not() && it.isDestroyed.not()) {
                    it.finish()
                }
            }
        }

        fun isScreenRunning(screen: String): Boolean{
            return screen == topScreen
        }

        fun setTopScreen(screen: String){
            topScreen = screen
        }

        /**
         * @param transparentBackground starts the screen with a transparent Flutter background
         */
        fun start(
            context: Context,
            transparentBackground: Boolean = false,
            arguments: HashMap<String, *>? = null
        ) {
            current.let { activity ->
                if (activity != null) {
                    // Finish the running instance and wait until it is destroyed before starting a new one
                    scope.launch {
                        activity.finish()
                        // Polls every 100 ms, so an old instance destroyed 250 ms after finish is
                        // seen on the check at about 300 ms, and only then is the new one
                        // requested.
                        while (isActive && !activity.isDestroyed) {
                            delay(100)
                        }

                        requestStart(context, transparentBackground, arguments)
                    }
                } else {
                    requestStart(context, transparentBackground, arguments)
                }
            }
        }

        /**
         * True from onCreate until the instance is destroyed; the cancel-ride and chat listeners
         * also call it.
         */
        fun isActive(): Boolean {
            return current != null && current!!.isDestroyed.not()
        }

    }

    /**
     * Resolved through Koin on first access of factoryEvent, taking the activity's flutterEngine
     * at that moment as its parameter.
     */
    private val factoryEventLazy = inject<FlutterFactoryEvent>(mode = LazyThreadSafetyMode.NONE) {
        parametersOf(flutterEngine)
    }

    private val initializerLazy = lazy {
        factoryEvent.getInitializer()
    }

    private val mainProcessorLazy = lazy {
        factoryEvent.getMainProcessor()
    }

    /**
     * Falls back to an empty map when the extra is absent or is not a HashMap.
     */
    private val extrasLazy = lazy {
        (intent.extras?.getSerializable("extra_arguments") as? HashMap<String, Any>) ?: HashMap()
    }

    private val sharedPrefLazy = inject<CommonSharedPref>(mode = LazyThreadSafetyMode.NONE)
    private val locationProviderLazy = inject<AppLocationProvider>(mode = LazyThreadSafetyMode.NONE)
    /**
     * Answered with the payment OTP result in onActivityResult.
     */
    var mMethodChannelResult: MethodChannel.Result? = null

    /**
     * Limits the setup in onFlutterUiDisplayed to the first display of each instance.
     */
    private var uiInitialized = false


    private val updateViewOnlineListener = object : UpdateViewOnlineEventListener {
        override fun onEvent(data: Boolean) {
            factoryEvent.onPower(data)
        }
    }
    private val locationUpdateListener = object : LocationUpdateEventListener {
        override fun onEvent(data: Pair<Double, Double>) {
            factoryEvent.updateLocation(data.first, data.second)
        }
    }
    private val cashCollectingListener = object : CashCollectingEventListener {
        override fun onEvent(data: CashCollectingInformation) {
            Log.e("FCM-Home", "onCashCollecting")
            factoryEvent.onCashCollecting(data)
        }
    }
    private val driverLendingListener = object : DriverLendingEventListener {
        override fun onEvent(data: DriverLendingInformation) {
            Log.e("FCM-Home", "onDriverLending")
            factoryEvent.onDriverLending(data)
        }
    }
    private val adminActionListener = object : AdminActionEventListener {
        override fun onEvent(data: Boolean) {
            // A false event is ignored; a true one closes both the chat and the tutorial.
            if (data) {
                Log.e("FCM-Home", "onActionByAdmin $data")
                factoryEvent.closeChat()
                factoryEvent.closeTutorial()
            }
        }
    }
    private val newOrderAddedListener = object : NewOrderAddedEventListener {
        override fun onEvent(data: Boolean) {
            if (data) {
                factoryEvent.closeTutorial()
            }
        }
    }
    private val customerCancelListener = object : CustomerCancelEventListener {
        override fun onEvent(data: Boolean) {
            if (data) {
                factoryEvent.closeChat()
                factoryEvent.closeTutorial()
            }
        }
    }
    private val flutterBroadcastListener = object : FlutterBroadcastEventListener {
        override fun onEvent(data: FlutterBroadcastData) {
            factoryEvent.onBroadcastEventToFlutter(data.type, data.data)
        }
    }
    private val freeCallRatingListener = object : FreeCallRatingEventListener {
        override fun onEvent(data: String) {
            this@BeFlutterActivity.showSnackbar(data, 5000)
        }
    }
    private val cancelRequestRideListener = object : CancelRequestRideEventListener{
        override fun onEvent(data: CancelRideInfo) {
            // Finishes this activity only while the food driver photo screen is on top.
            if(isActive() && topScreen == RouteLink.taking_food_driver_photo){
                finish()
            }
        }
    }

    private val flutterChatListener = object : FlutterChatEventListener{
        override fun onEvent(data: FlutterChatData) {
            // Forwards only when the chat screen is on top and the event belongs to the engagement
            // in DataFlutter, then re-invokes chatChannel with the fresh chat parameters.
            if (isActive() && topScreen == RouteLink.chat_screen && DataFlutter.engagementId == data.engagementId){
                val data = hashMapOf(
                    "channel" to "chatChannel",
                    "engagement_id" to data.engagementId,
                    "is_delivery" to data.isDelivery,
                    "is_visible_free_call" to data.isVisibleFreeCall,
                    "vehicle_type" to data.vehicleType,
                    "is_international_phone" to data.isInternationalPhone
                )
                mainProcessorLazy.value.invokeMethod("chatChannel", data)
            }
        }

    }

    val factoryEvent get() = factoryEventLazy.value

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than RESULT_OK is ignored, so mMethodChannelResult is left unanswered
        // in that case.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                RequestCode.PAYMENT_OTP -> {
                    if (data != null) {
                        val map = HashMap<String, Any>()
                        map["isSuccess"] = data.getBooleanExtra("payment_result_flag", false)
                        map["url"] = data.getStringExtra("payment_url_flag") ?: ""
                        // Sent as an integer rather than a boolean, so a true close flag becomes 1
                        // and an absent one becomes 0.
                        map["isClose"] = if (data.getBooleanExtra("payment_close_flag", false)) 1 else 0

                        mMethodChannelResult?.success(map)
                    }
                }
                RequestCode.REQUEST_CODE_TAKE_PHOTO_CANCEL -> {
                    // A missing "response_pics" list is reported as an empty list.
                    data?.extras?.let { bundle ->
                        factoryEvent.onTakePhotoResult(bundle.getStringArrayList("response_pics") ?: listOf())
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // current and all subscriptions are set before super.onCreate, so they are in place during
        // the Flutter setup that super.onCreate performs.
        current = this
        AppEventCenter.subscribe(updateViewOnlineListener)
        AppEventCenter.subscribe(locationUpdateListener)
        AppEventCenter.subscribe(cashCollectingListener)
        AppEventCenter.subscribe(driverLendingListener)
        AppEventCenter.subscribe(adminActionListener)
        AppEventCenter.subscribe(newOrderAddedListener)
        AppEventCenter.subscribe(customerCancelListener)
        AppEventCenter.subscribe(flutterBroadcastListener)
        AppEventCenter.subscribe(flutterChatListener)
        AppEventCenter.subscribe(cancelRequestRideListener)
        AppEventCenter.subscribe(freeCallRatingListener)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        hideKeyboard()
        // Resets the stored message status count each time the screen is destroyed.
        sharedPrefLazy.value.countMessageStatus = 0

        AppEventCenter.unsubscribe(updateViewOnlineListener)
        AppEventCenter.unsubscribe(locationUpdateListener)
        AppEventCenter.unsubscribe(cashCollectingListener)
        AppEventCenter.unsubscribe(driverLendingListener)
        AppEventCenter.unsubscribe(adminActionListener)
        AppEventCenter.unsubscribe(newOrderAddedListener)
        AppEventCenter.unsubscribe(customerCancelListener)
        AppEventCenter.unsubscribe(flutterBroadcastListener)
        AppEventCenter.unsubscribe(flutterChatListener)
        AppEventCenter.unsubscribe(cancelRequestRideListener)
        AppEventCenter.unsubscribe(freeCallRatingListener)
        // Reverses the setup from onFlutterUiDisplayed: marks the view hidden, drops both
        // registrations, then stops listening and releases the factory.
        factoryEvent.apply {
            updateFlutterViewVisibleChannel(false)
            unRegisterFlutterResult(this@BeFlutterActivity)
            stopListening()
            unRegister(this@BeFlutterActivity)
            release()
        }

        super.onDestroy()

        // Cleared last, so close and isActive stop referring to this instance only after teardown.
        current = null
    }

    override fun onFlutterUiDisplayed() {
        super.onFlutterUiDisplayed()
        if (!uiInitialized) {
            factoryEvent.apply {
                register(this@BeFlutterActivity)
                registerFlutterResult(this@BeFlutterActivity)
            }
            locationProviderLazy.value.lastLocation?.let {
                factoryEvent.updateLocation(it.latitude, it.longitude)
            }

            initializerLazy.value.init()

            val extras = extrasLazy.value
            // The "channel" argument picks the method to invoke, so a start with channel set to
            // "chatChannel" invokes chatChannel, while no such key gives "navigateChannel".
            val channel = if (extras.containsKey(ARGUMENT_CHANNEL)) {
                extras[ARGUMENT_CHANNEL] as String
            } else {
                "navigateChannel"
            }

            mainProcessorLazy.value.invokeMethod(channel, extras)

            // Set after the launch call, so later displays of this instance only signal visibility
            // again.
            uiInitialized = true
        }

        // Sent on every display, paired with the false sent in onDestroy.
        factoryEvent.updateFlutterViewVisibleChannel(true)
    }

    override fun onPostResume() {
        // An exception from the framework's post-resume step is logged and closes the screen
        // instead of propagating.
        try{
            super.onPostResume()
        }
        catch (e: Exception){
            Log.w("BeFlutterActivity", e.toString())
            finish()
        }
    }

    override fun onFlutterResult(resultCode: String?, result: Map<*, *>?) {
        // Wraps the Flutter result code and payload into a FlutterResult and publishes it to
        // AppEventCenter subscribers.
        AppEventCenter.sendFlutterResultEvent(FlutterResult(resultCode = resultCode, result = result))
    }
}
