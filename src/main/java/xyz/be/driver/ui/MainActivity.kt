/*
 * Runs the driver's main screen: a bottom-navigation page container, a trip dispatch panel and a
 * Compose dialog layer, all driven by app-wide events about requests, cancellations, chats,
 * engagement changes, network and location. onCreate inflates the binding, wires observers on
 * MainViewModel and PowerViewModel, subscribes the listener fields to AppEventCenter, the trip
 * engagement manager and the location sources, shows at most one account-status dialog, handles
 * the launching intent and restores any started or finished engagement. onDestroy undoes the same
 * subscriptions. Engagement updates flow through onEngagementUpdateListener into showDispatch or
 * clearEngagementState, which keep tripDispatchFragment, homeFragment and the shared DataFlutter
 * fields in step. Most handlers live in the companion object, take the activity as a parameter and
 * reach its internal members.
 */
package xyz.be.driver.ui

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.location.Location
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.PowerManager
import android.provider.Settings
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.play.core.review.ReviewManagerFactory
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.ConfirmDialogContent
import unnamed.DeeplinkDialogObserver
import xyz.be.be_call.BeCall
import xyz.be.common.base.AcceptRequestErrorListener
import xyz.be.common.base.AccountBlockedEventListener
import xyz.be.common.base.ActiveDriverListener
import xyz.be.common.base.AdminActionEventListener
import xyz.be.common.base.AppEventCenter
import xyz.be.common.base.AutoAcceptedRequestEventListener
import xyz.be.common.base.CancelRequestRideEventListener
import xyz.be.common.base.ChatMessageEventListener
import xyz.be.common.base.DriverCancelTripEventListener
import xyz.be.common.base.FetchCakeQrEventListener
import xyz.be.common.base.FlutterChatEventListener
import xyz.be.common.base.FlutterResultEventListener
import xyz.be.common.base.FreeCallRatingEventListener
import xyz.be.common.base.NetworkConnectionListener
import xyz.be.common.base.NewOrderConfirmationEventListener
import xyz.be.common.base.ReminderScheduleEventListener
import xyz.be.common.base.ResetAppEventListener
import xyz.be.common.base.ReturnOrderFlowEventListener
import xyz.be.common.base.ShowMessageEventListener
import xyz.be.common.base.UpdateReadInboxEventListener
import xyz.be.common.extension.formatScheduledFor
import xyz.be.common.extension.getListOfFakeLocationApps
import xyz.be.common.extension.parseDateTimeIso8601
import xyz.be.common.extension.showErrorDialog
import xyz.be.common.extension.showSnackbar
import xyz.be.common.flutter.FlutterNavigator
import xyz.be.common.flutter.FlutterResult
import xyz.be.common.flutter.RouteLink
import xyz.be.common.flutter.model.FlutterChatData
import xyz.be.common.listener.StateBottomSheetBehavior
import xyz.be.common.utils.ActionLooper
import xyz.be.common.utils.AppsflyerUtils
import xyz.be.common.utils.DefaultIntervalTime
import xyz.be.common.utils.InsiderTrackingUtils
import xyz.be.common.utils.Log
import xyz.be.common.utils.RequestCode
import xyz.be.common.utils.RingHelper
import xyz.be.common.utils.eventObserve
import xyz.be.common.utils.isLocationPermissionGranted
import xyz.be.common.utils.isPostNotificationGranted
import xyz.be.common.utils.openAppSetting
import xyz.be.common.utils.requestLocationPermission
import xyz.be.common.utils.requestPostNotificationPermission
import xyz.be.common.utils.shouldRequestLocationPermission
import xyz.be.common.widget.ConfirmationDialogFragment
import xyz.be.common.widget.ErrorDialogV2
import xyz.be.common.widget.UpdateAppDialog
import xyz.be.core.AppNavigator
import xyz.be.core.EngagementUpdateListener
import xyz.be.core.ScheduledBookingManager
import xyz.be.core.TripEngagementManager
import xyz.be.core.TripRequestManager
import xyz.be.core.config.RemoteConfig
import xyz.be.core.config.UserConfig
import xyz.be.core.data.CanceledEngagementData
import xyz.be.core.data.EngagementData
import xyz.be.core.data.FinishedEngagementData
import xyz.be.core.data.StartedEngagementData
import xyz.be.core.location.AppLocationProvider
import xyz.be.core.location.AppLocationUpdateListener
import xyz.be.core.tracker.AppTracker
import xyz.be.core.ui.NewDispatchContainer
import xyz.be.core.user.AppUserManager
import xyz.be.core.user.UserInfo
import xyz.be.core.user.UserStatus
import xyz.be.core.user.UserToggles
import xyz.be.core.user.UserUnsolvedResolution
import xyz.be.driver.R
import xyz.be.driver.app.App
import xyz.be.driver.app.DeepLinkHandler
import xyz.be.driver.app.getStartedCustomerData
import xyz.be.driver.app.safeStartActivity
import xyz.be.driver.app.user.BeAppUserManager
import xyz.be.driver.databinding.ActivityMain2Binding
import xyz.be.driver.flutter.BeFlutterActivity
import xyz.be.driver.gatracker.deliveryAcceptEvent
import xyz.be.driver.gatracker.deliveryDeclineEvent
import xyz.be.driver.gatracker.deliveryNewRequestEvent
import xyz.be.driver.gatracker.displayHomeScreen
import xyz.be.driver.gatracker.newRequest
import xyz.be.driver.gatracker.rating
import xyz.be.driver.gatracker.rideEndEvent
import xyz.be.driver.gatracker.rideHomeAcceptEvent
import xyz.be.driver.gatracker.rideHomeDeclineEvent
import xyz.be.driver.gatracker.rideHomeEvent
import xyz.be.driver.gatracker.selectReminderNotification
import xyz.be.driver.gatracker.selectSurgeNotification
import xyz.be.driver.gatracker.showInAppReview
import xyz.be.driver.gatracker.viewPopUpAccessLocationScreen
import xyz.be.driver.gatracker.viewPopUpOnBoarding
import xyz.be.driver.location.BeAppLocationManager
import xyz.be.driver.location.BeMockLocationException
import xyz.be.driver.location.LocationStatusListener
import xyz.be.driver.ui.account.UpdateProfileDialogFragment
import xyz.be.driver.ui.dispatch.TripDispatchFragment
import xyz.be.driver.ui.dispatch.TripServiceType
import xyz.be.driver.ui.dispatch.toDispatchToken
import xyz.be.driver.ui.home.AbstractHomeFragment
import xyz.be.driver.ui.home.HomeFragment
import xyz.be.driver.ui.main_dialog.GoodReviewDialog
import xyz.be.driver.ui.main_dialog.ReminderAutoAcceptDialog
import xyz.be.driver.ui.main_dialog.ReminderRideCancelledDialog
import xyz.be.driver.ui.main_dialog.ReminderTurnOffFakeGPSDialog
import xyz.be.driver.ui.main_dialog.WakeUpScheduleBookingDialog
import xyz.be.driver.ui.map.utils.toLatLng
import xyz.be.driver.ui.power.PowerViewModel
import xyz.be.model.BuildConfig
import xyz.be.model.CancelRideInfo
import xyz.be.model.ChatMessage
import xyz.be.model.CustomerInformation
import xyz.be.model.DataFlutter
import xyz.be.model.DisplayMessageWithHighlight
import xyz.be.model.EngagementStatus
import xyz.be.model.ForceUpdateAppInfo
import xyz.be.model.Highlight
import xyz.be.model.MessageRideInfo
import xyz.be.model.PreTip
import xyz.be.model.ScheduledRideInfo
import xyz.be.model.TipInformation
import xyz.be.model.VehicleType
import xyz.be.model.food.FoodConfiguration
import xyz.be.repository.utils.NotificationFlags
import xyz.be.share.CommonSharedPref
import xyz.be.utils.CriteriaCollector

/**
 * Serves as NewDispatchContainer and MainPrompter.Container. The interface overrides near the end
 * of the class pass their calls to homeFragment, mainViewModel or the bottom sheet behaviour.
 * attachPrompter in onCreate and detachPrompter in onDestroy bracket the prompter's use of this
 * activity.
 */
class MainActivity : AppCompatActivity(), NewDispatchContainer, MainPrompter.Container {

    /**
     * Kept so showGpsRequiredDialog can dismiss the dialog once location comes back on, and so it
     * does not build a second one while the first is still showing.
     */
    private var gpsDialog: AlertDialog? = null
    /**
     * Set to true when the driver taps OK on the location explanation dialog, so the next onResume
     * (which runs after the system permission prompt closes) does not ask again.
     * onRequestPermissionsResult resets it on both outcomes.
     */
    internal var locationDialogShown: Boolean = false
    /**
     * Makes onResume start a location fetch only on the first resume that finds location enabled.
     * Later GPS-on changes call requestLowAccuracyLocation directly through onGpsStatusListener.
     */
    private var locationUpdatesStarted: Boolean = false

    /**
     * Each dialog reference stays non-null while the dialog exists, so repeated triggers do not
     * stack copies. Each one's destroy callback sets it back to null.
     */
    internal var locationPermissionDialog: ConfirmationDialogFragment? = null
    internal var overlayPermissionDialog: ConfirmationDialogFragment? = null
    internal var deepLinkDialog: ConfirmationDialogFragment? = null
    /**
     * Created in onCreate after the bottom navigation listener is registered. The listener only
     * fires on a later selection, so the lateinit field is set by the time it is read.
     */
    private lateinit var mainPageManager: MainPageManager
    /**
     * Internal so that companion helpers such as the inbox badge functions can reach the bottom
     * navigation view.
     */
    internal lateinit var uiBinding: ActivityMain2Binding
    internal val mainViewModel: MainViewModel by viewModel()
    private val powerViewModel: PowerViewModel by viewModel()
    /**
     * Koin resolves the injected dependencies below lazily, on their first access.
     */
    internal val userConfig by inject<UserConfig>()
    private val remoteConfig by inject<RemoteConfig>()
    internal val commonSharedPref by inject<CommonSharedPref>()
    internal val flutterNavigator by inject<FlutterNavigator>()
    private val appLocationProvider by inject<AppLocationProvider>()
    private val appNavigator by inject<AppNavigator>()
    internal val appTracker by inject<AppTracker>()
    private val beAppLocationManager by inject<BeAppLocationManager>()
    internal val tripEngagementManager by inject<TripEngagementManager>()
    private val scheduledBookingManager by inject<ScheduledBookingManager>()
    internal val appUserManager by inject<AppUserManager>()
    private val ringHelper by inject<RingHelper>()
    private val deepLinkHandler by inject<DeepLinkHandler>()

    private val foodConfiguration by inject<FoodConfiguration>()
    private val tripRequestManager by inject<TripRequestManager>()
    private val beCall by inject<BeCall>()

    // New Dispatch View related
    private lateinit var bottomSheetBehavior: StateBottomSheetBehavior
    /**
     * Set only through onHomeTabInstalled, so it stays null until the home tab reports in. Every
     * call goes through ?. and is silently dropped before then.
     */
    internal var homeFragment: HomeFragment? = null
    /**
     * Holds at most one dispatch fragment. showDispatch reuses it when the engagement id matches
     * and otherwise removes it before creating a new one.
     */
    private var tripDispatchFragment: TripDispatchFragment? = null
    /**
     * Records which container the current dispatch fragment went into, so closeDispatch knows
     * whether to zero the container height or collapse the bottom sheet.
     */
    private var dispatchV2Enabled = false

    /**
     * True between onResume and onPause. The analytics calls receive it as the UI-visible flag.
     */
    private var foreground: Boolean = false

    // Ticks once per second while the activity is alive
    private val actionLooper = ActionLooper(1000L) { tick -> onActionTick(this, tick) }

    /**
     * Compose state for the main dialog layer. onNetworkConnectionListener is the only writer
     * here: null hides the dialog and a MainDialogState describes one to show.
     */
    val dialogState: MutableState<MainDialogState?> = mutableStateOf(null)

    /**
     * These getters call the user manager on every access, so each read reflects the current user
     * state rather than a copy taken at creation.
     */
    private val userInfo: UserInfo
        get() = appUserManager.getUserInfo()

    private val userToggles: UserToggles
        get() = appUserManager.getUserToggles()

    private val userUnsolvedResolution: UserUnsolvedResolution
        get() = appUserManager.getUserUnsolvedResolution()

    /**
     * Handles requests that the backend accepted automatically; all of the work happens in the
     * companion's onProcessAutoAcceptedRequest.
     */
    private val onAutoAcceptedRequest = object : AutoAcceptedRequestEventListener {
        override fun onEvent(data: CustomerInformation) {
            onProcessAutoAcceptedRequest(this@MainActivity, data)
        }
    }

    /**
     * Handles any cancellation notice; onCancelRequest branches on the notification flag inside
     * CancelRideInfo.
     */
    private val onCancelRequestRide = object : CancelRequestRideEventListener {
        override fun onEvent(data: CancelRideInfo) {
            onCancelRequest(this@MainActivity, data)
        }
    }

    /**
     * An admin action clears the food configuration and the whole engagement state only when the
     * payload is true; false is ignored.
     */
    private val onActionByAdmin = object : AdminActionEventListener {
        override fun onEvent(data: Boolean) {
            if (data) {
                foodConfiguration.clearData()
                clearEngagementState()
            }
        }
    }

    /**
     * Shows the wake-up dialog for a scheduled trip, with a ringtone, through
     * showScheduleReminder.
     */
    private val onReminderScheduledTrip = object : ReminderScheduleEventListener {
        override fun onEvent(data: ScheduledRideInfo) {
            showScheduleReminder(data)
        }
    }

    /**
     * The Boolean payload is ignored; any event refetches the inbox, and the fetchInbox observer
     * then redraws the badge.
     */
    private val onUpdateReadInbox = object : UpdateReadInboxEventListener {
        override fun onEvent(data: Boolean) {
            mainViewModel.fetchInbox()
        }
    }

    /**
     * The cake QR request needs a location, so the event is dropped without retry when the
     * location provider has no last fix yet.
     */
    private val onFetchCakeQr = object : FetchCakeQrEventListener {
        override fun onEvent(data: Boolean) {
            val lastLocation = appLocationProvider.lastLocation
            if (lastLocation != null) {
                mainViewModel.fetchCakeQR(AppsflyerUtils.getId(this@MainActivity), lastLocation)
            }
        }
    }

    /**
     * A return-order PreTip is shown as the single deep-link dialog that openDeeplinkDialog
     * manages.
     */
    private val onRemindReturnOrder = object : ReturnOrderFlowEventListener {
        override fun onEvent(data: PreTip) {
            openDeeplinkDialog(this@MainActivity, data)
        }
    }

    /**
     * Resets the app by opening the splash screen and finishing this activity.
     */
    private val onResetApp = object : ResetAppEventListener {
        override fun onEvent(data: Boolean) {
            resetSplash(this@MainActivity)
        }
    }

    /**
     * The payload string is shown as-is in a snackbar for 5000 ms.
     */
    private val onFreeCallRating = object : FreeCallRatingEventListener {
        override fun onEvent(data: String) {
            showSnackbar(data, 5000)
        }
    }

    /**
     * Builds a one-off OK dialog for the highlighted block message. Only the first highlight, when
     * any exists, becomes a tappable link; others are ignored.
     */
    private val onAccountBlockedEvent = object : AccountBlockedEventListener {
        override fun onEvent(data: DisplayMessageWithHighlight) {
            val fragment = ConfirmationDialogFragment()
            fragment.setMessage(data.messageHighlight)
            fragment.setPositiveText(getString(R.string.ok))
            if (data.highlight.isNotEmpty()) {
                val highlight = data.highlight[0]
                fragment.setMessageLink(highlight.highlightText, highlight.deepLink)
            }
            fragment.show(supportFragmentManager, "")
        }
    }

    /**
     * A null or empty message shows nothing. Otherwise the text appears in an OK dialog.
     */
    private val onShowMessage = object : ShowMessageEventListener {
        override fun onEvent(data: MessageRideInfo) {
            val message = data.message ?: ""
            if (message.isNotEmpty()) {
                ConfirmationDialogFragment().setMessage(message)
                    .setPositiveText("OK")
                    .show(supportFragmentManager, "")
            }
        }
    }

    /**
     * Each location fix reported as coming from a mock provider triggers checkMockLocation, which
     * acts only in the production flavor and only when the provider has recorded a mock location.
     */
    private val onLocationUpdateListener = object : AppLocationUpdateListener {
        override fun onUpdateLocation(location: Location) {
            if (location.isFromMockProvider) {
                checkMockLocation()
            }
        }
    }

    /**
     * GPS turned on starts a low-accuracy fetch. GPS turned off shows the non-cancellable
     * GPS-required dialog.
     */
    private val onGpsStatusListener = object : LocationStatusListener {
        override fun onStatusChange(isOn: Boolean) {
            if (isOn) {
                requestLowAccuracyLocation()
            } else {
                showGpsRequiredDialog()
            }
        }
    }

    /**
     * Opens the Flutter chat screen for an engagement unless that same engagement's chat is
     * already on screen, the event is not meant to be shown, or a call is in progress.
     */
    private val onFlutterChat = object : FlutterChatEventListener {
        override fun onEvent(data: FlutterChatData) {
            val isChatScreenRunning = BeFlutterActivity.isActive() &&
                BeFlutterActivity.isScreenRunning(RouteLink.chat_screen)
            val isSameEngagement = DataFlutter.engagementId == data.engagementId
            // Example: with the chat screen running for engagement 42, an event for 42 is ignored,
            // an event for 43 opens a new chat, and any event during an ongoing call is dropped.
            if (!(isChatScreenRunning && isSameEngagement) && data.isShow && !beCall.isCallOngoing()) {
                // Recorded before the screen starts, so the next event's isSameEngagement check
                // and the chat-support deep link both see this engagement.
                DataFlutter.engagementId = data.engagementId
                // These keys and values form the argument map that BeFlutterActivity receives. The
                // channel value picks the chat channel.
                val map = hashMapOf(
                    "channel" to "chatChannel",
                    "engagement_id" to data.engagementId,
                    "is_delivery" to data.isDelivery,
                    "is_visible_free_call" to data.isVisibleFreeCall,
                    "vehicle_type" to data.vehicleType,
                    "is_international_phone" to data.isInternationalPhone
                )
                BeFlutterActivity.start(this@MainActivity, arguments = map)
            }
        }
    }

    /**
     * Routes results returned from Flutter screens by their resultCode string. Codes other than
     * the four handled here are ignored.
     */
    private val onFlutterResult = object : FlutterResultEventListener {
        override fun onEvent(data: FlutterResult) {
            val resultCode = data.resultCode
            if (resultCode == "openDeepLink") {
                val result = data.result
                if (result != null) {
                    // The result map must hold a String under "data", because the cast throws on
                    // any other type. An empty link is skipped.
                    val link = result["data"] as String
                    link.takeIf { it.isNotEmpty() }?.let {
                        deepLinkHandler.handle(this@MainActivity, Uri.parse(it))
                    }
                }
            } else if (resultCode == RouteLink.rating) {
                // Every rating result logs the ride-end event. The in-app review also needs the
                // configured interval to have passed, a non-null result and no active trip.
                appTracker.rideEndEvent()
                if (needShowInAppReview(this@MainActivity) && data.result != null &&
                    !tripEngagementManager.isInTrip()
                ) {
                    requestInAppReview()
                }
            } else if (resultCode == RouteLink.schedule_booking) {
                // Returning from the schedule booking screen asks the engagement manager for fresh
                // data, since bookings may have changed there.
                tripEngagementManager.requestUpdateEngagement()
            } else if (resultCode == RouteLink.service_config) {
                // After service configuration the driver profile is reloaded, but only when a last
                // location exists.
                val lastLocation = appLocationProvider.lastLocation
                if (lastLocation != null) {
                    mainViewModel.getDriverProfile(lastLocation)
                }
            }
        }
    }

    /**
     * Confirms the driver's own cancellation with a snackbar shown for the default interval.
     */
    private val onDriverCancelTripListener = object : DriverCancelTripEventListener {
        override fun onEvent(data: Unit) {
            showSnackbar(getString(R.string.you_have_canceled_the_trip), DefaultIntervalTime.snackBarTime)
        }
    }

    /**
     * Turns an incoming chat message into a FlutterChatData event for onFlutterChat, filling trip
     * details from the started engagement when one exists.
     */
    private val onNewChatMessage = object : ChatMessageEventListener {
        override fun onEvent(data: ChatMessage) {
            val customerData = tripEngagementManager.getStartedCustomerData()
            // Counts food delivery as delivery too, and the flag is passed on as 1 or 0. With no
            // started engagement every trip field falls back to false or null.
            val isDelivery = customerData != null && (customerData.isDelivery || customerData.isFoodDelivery)
            // A message with no engagement id uses the engagement stored in DataFlutter. A
            // non-numeric id string makes toInt throw.
            val engagementId = data.engagementId?.toInt() ?: DataFlutter.engagementId
            val isVisibleFreeCall = customerData?.isVisibleFreeCall(data.engagementId?.toInt()) ?: false
            val vehicleType = customerData?.vehicleType?.value
            val isInternationalPhone = customerData?.isInternationalPhone ?: false
            // Passes false in the fourth position, where the CHAT_MESSAGE notification path in
            // handleIntent passes true.
            AppEventCenter.sendFlutterChatEvent(
                FlutterChatData(
                    engagementId,
                    if (isDelivery) 1 else 0,
                    isVisibleFreeCall,
                    false,
                    vehicleType,
                    isInternationalPhone
                )
            )
        }
    }

    /**
     * Refreshes the home menu, the map views and the schedule booking views on every update, then
     * acts on the kind of engagement data.
     */
    private val onEngagementUpdateListener = object : EngagementUpdateListener {
        override fun onUpdate(data: EngagementData) {
            homeFragment?.updateMenuView()
            homeFragment?.toggleViewOnMap()
            homeFragment?.updateScheduleBookingViews()
            when (data) {
                is StartedEngagementData -> {
                    homeFragment?.updateScheduleBookingViews()
                    homeFragment?.onEngagementUpdated(data.customerData)
                    onEngagementUpdate(this@MainActivity, data.customerData)
                }

                is FinishedEngagementData -> {
                    homeFragment?.onEngagementEnded(data.customerData)
                    // The rating screen is skipped for 2h and 4h deliveries, but the engagement
                    // state is cleared either way.
                    if (!data.customerData.isDelivery2h && !data.customerData.isDelivery4h) {
                        openRatingScreen(data.customerData)
                    }
                    clearEngagementState()
                }

                is CanceledEngagementData -> {
                    homeFragment?.onEngagementEnded(data.customerData)
                    clearEngagementState()
                }
            }
        }
    }

    /**
     * Stops the request ringtone once a new order is confirmed.
     */
    private val onNewOrderConfirmationEventListener = object : NewOrderConfirmationEventListener {
        override fun onEvent(data: Boolean) {
            stopRinging(this@MainActivity)
        }
    }

    /**
     * The accept error is shown only when tripRequestManager holds no queued next request;
     * otherwise it is dropped.
     */
    private val onAcceptRequestErrorListener = object : AcceptRequestErrorListener {
        override fun onEvent(data: String) {
            if (tripRequestManager.nextRequest == null) {
                showErrorDialog(data)
            }
        }
    }

    /**
     * An active-driver event gives the one-time first-active app rating a chance to run.
     */
    private val onActiveDriverListener = object : ActiveDriverListener {
        override fun onEvent(data: Unit) {
            promptAppRating()
        }
    }

    /**
     * Connection restored hides the main dialog. Connection lost shows the interrupted-connection
     * dialog with empty confirm and cancel texts.
     */
    private val onNetworkConnectionListener = object : NetworkConnectionListener {
        override fun onEvent(data: Boolean) {
            if (data) {
                dialogState.value = null
            } else {
                dialogState.value = MainDialogState(
                    getString(R.string.connection_interrupted),
                    getString(R.string.connection_interrupted_message),
                    R.drawable.ic_network_connection_interrupted,
                    "",
                    "",
                    MainDialogAction.NETWORK_CONNECTION
                )
            }
        }
    }

    /**
     * When an in-app call returns with a non-OK result and extras, offers to dial the same number
     * with the system dialer, using the phone extra the call screen returned.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data != null && requestCode == RequestCode.RC_CALL_IN_APP && resultCode != RESULT_OK) {
            val phone = data.getStringExtra("phone")
            ConfirmationDialogFragment()
                .setMessage(getString(xyz.be.common.R.string.mkc_call_in_app_fail))
                .setPositiveText(getString(xyz.be.common.R.string.accept))
                .setNegativeText(getString(xyz.be.common.R.string.cancel))
                .setPositiveClick {
                    startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")))
                }
                .show(supportFragmentManager, "")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Null is passed instead of savedInstanceState, so the framework restores no saved
        // fragment state. Fragments are set up again by the code below.
        super.onCreate(null)
        // Marked as running as early as possible; onDestroy clears the flag just before the final
        // super call.
        isRunning = true
        // An activity opened from a surge notification logs the tap with the surge flags and
        // values from the extras. Missing extras become false, an empty string or 0.0.
        if (intent?.getStringExtra("bundle_class_name") == "SurgeArea") {
            val isInSurgeArea = intent?.getBooleanExtra("bundle_surge_in_area", false) ?: false
            val isForeground = intent?.getBooleanExtra("bundle_is_foreground", false) ?: false
            val messageSurge = intent?.getStringExtra("bundle_surge_message") ?: ""
            val surgeValue = intent?.getDoubleExtra("bundle_surge_value", 0.0) ?: 0.0

            appTracker.selectSurgeNotification(
                isForeground,
                isInSurgeArea,
                messageSurge,
                surgeValue
            )
        }else if(intent?.getStringExtra("bundle_class_name") == "notification_remind_register"){
            val title = intent?.getStringExtra("notification_remind_register_title") ?: ""
            val eventName = intent?.getStringExtra("notification_remind_register_event_name") ?: ""
            appTracker.selectReminderNotification(
                title = title,
                eventName = eventName)
        }
        uiBinding = ActivityMain2Binding.inflate(layoutInflater)
        setContentView(uiBinding.root)
        // The sheet starts with a zero peek height, which keeps the legacy dispatch area hidden
        // until a dispatch is shown.
        bottomSheetBehavior = StateBottomSheetBehavior(uiBinding.viewContentDispatch)
        bottomSheetBehavior.peekHeight = 0
        // Finds the position of the selected item and passes it to mainPageManager, so menu order
        // must match page order. Example: tapping the third item calls changeFragment(2).
        uiBinding.bottomNavigationView.setOnItemSelectedListener { item ->
            val menu = uiBinding.bottomNavigationView.menu
            for (index in 0 until menu.size()) {
                if (menu.getItem(index).itemId == item.itemId) {
                    mainPageManager.changeFragment(index)
                }
            }
            // Returning true keeps the tapped item highlighted as selected.
            true
        }

        // Hosts the Compose confirmation dialog layer in composeContainer, with this activity
        // passed in as its host.
        uiBinding.composeContainer.setContent {
            ConfirmDialogContent(uiBinding.composeContainer, this)()
        }

        mainPageManager = MainPageManager(
            uiBinding.pageContainer,
            supportFragmentManager
        )

        // These observers use the activity as lifecycle owner, so they deliver only while it is at
        // least started and stop on destroy.
        mainViewModel.let {
            it.profileUpdateEvent.eventObserve(this) {
                homeFragment?.updateMenuView()
            }
            it.fetchInbox.observe(this) { inbox ->
                val count = inbox.unread
                // A positive unread count draws or replaces the badge on the inbox tab. Zero or
                // below removes it.
                if (count > 0) {
                    showInboxBadge(this, count)
                } else {
                    hideInboxBadge(this)
                }
            }
            it.forceUpdateAppInfo.observe(this) { forceUpdateInfo ->
                handleForceUpdateApp(this, forceUpdateInfo)
            }
        }

        // Any change to the online state redraws the home menu.
        powerViewModel.getOnline().observe(this) {
            homeFragment?.updateMenuView()
        }
        // Both the sheet's peek height and the V2 container height feed the same placeholder, so
        // whichever value changed last decides its height.
        bottomSheetBehavior.peekHeightLiveData.observe(this) {
            homeFragment?.updatePlaceholderHeight(it)
        }
        mainViewModel.dispatchContainerHeight.observe(this) {
            homeFragment?.updatePlaceholderHeight(it)
        }

        // Attaches the prompter before any event listener is subscribed, so prompts raised by
        // early events have this activity as their host.
        attachPrompter()

        // Each subscription here is matched by an unsubscribe of the same listener instance in
        // onDestroy. A new listener needs both, or it will outlive the activity.
        AppEventCenter.subscribe(onAutoAcceptedRequest)
        AppEventCenter.subscribe(onCancelRequestRide)
        AppEventCenter.subscribe(onActionByAdmin)
        AppEventCenter.subscribe(onReminderScheduledTrip)
        AppEventCenter.subscribe(onUpdateReadInbox)
        AppEventCenter.subscribe(onFetchCakeQr)
        AppEventCenter.subscribe(onRemindReturnOrder)
        AppEventCenter.subscribe(onResetApp)
        AppEventCenter.subscribe(onFreeCallRating)
        AppEventCenter.subscribe(onAccountBlockedEvent)
        AppEventCenter.subscribe(onShowMessage)
        AppEventCenter.subscribe(onFlutterChat)
        AppEventCenter.subscribe(onFlutterResult)
        AppEventCenter.subscribe(onDriverCancelTripListener)
        AppEventCenter.subscribe(onNewChatMessage)

        AppEventCenter.subscribe(onNewOrderConfirmationEventListener)

        AppEventCenter.subscribe(onAcceptRequestErrorListener)
        AppEventCenter.subscribe(onActiveDriverListener)

        AppEventCenter.subscribe(onNetworkConnectionListener)

        tripEngagementManager.subscribeUpdate(onEngagementUpdateListener)

        // GPS status is subscribed through BeAppLocationManager's static API, while fixes come
        // from the injected AppLocationProvider.
        BeAppLocationManager.subscribeLocationStatus(onGpsStatusListener)
        appLocationProvider.subscribeUpdates(onLocationUpdateListener)

        // Sends the driver to the battery-optimisation exemption screen at most five times in
        // total, with the count kept in commonSharedPref. Example: a stored count of 4 becomes 5
        // and the screen opens; at 5 it is skipped.
        try {
            if (ContextCompat.getSystemService(this, PowerManager::class.java)
                    ?.isIgnoringBatteryOptimizations(packageName) == false
            ) {
                if (commonSharedPref.askedTurnOfBatteryCount < 5) {
                    // The count goes up before startActivity, so a launch that fails with
                    // ActivityNotFoundException still uses one of the five attempts.
                    commonSharedPref.askedTurnOfBatteryCount = commonSharedPref.askedTurnOfBatteryCount + 1
                    val intent = Intent()
                    intent.action = Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS
                    intent.data = Uri.parse("package:$packageName")
                    startActivity(intent)
                }
            }
        } catch (ex: ActivityNotFoundException) {
            ex.printStackTrace()
        }


        // The flag lives in the companion object, so the referral link is generated once per
        // process, not once per activity instance.
        if (!cakeLinkGenerated) {
            cakeLinkGenerated = true
            AppsflyerUtils.generateCakeLink(
                this,
                userInfo.driverId,
                userInfo.driverPhone
            ) { link ->
                mainViewModel.updateReferralLink(link)
            }
        }
        // Only one startup dialog is shown, checked in this order: blocked, suspended, document
        // upload needed, and otherwise the daily good-review dialog.
        if (appUserManager.getUserStatus() is UserStatus.Blocked) {
            val userBlock = (appUserManager.getUserStatus() as UserStatus.Blocked)
            var message: String? = userBlock.reason
            // A null or empty reason falls back to the generic blocked text. Suspended accounts
            // use the deactivated text below.
            if (message.isNullOrEmpty()) {
                message = getString(R.string.login_driver_blocked)
            }
            showBlockedDialog(message, userBlock.highlight)
        } else if (appUserManager.getUserStatus() is UserStatus.Suspended) {
            val userBlock = (appUserManager.getUserStatus() as UserStatus.Suspended)
            var message: String? = userBlock.reason
            if (message.isNullOrEmpty()) {
                message = getString(R.string.login_driver_de_active)
            }
            showBlockedDialog(message, userBlock.highlight)
        } else if (appUserManager.getUserExtra().isUploadDocMessage()) {
            appTracker.viewPopUpOnBoarding()
            // The flag for testing online is passed to the dialog. ShowUpdateDocumentListener
            // receives the dialog's outcome.
            val dialog = UpdateProfileDialogFragment.newInstance(
                appUserManager.getUserExtra().isEnableTestingOnline()
            )
            dialog.show(supportFragmentManager, ShowUpdateDocumentListener(this))

        } else {
            showGoodReviewDialog()
        }

        // Runs the deep-link dialog observer in lifecycleScope, which cancels it when the activity
        // is destroyed.
        lifecycleScope.launch {
            DeeplinkDialogObserver(this@MainActivity).observe()
        }

        // Starts the initial inbox, cached deep-link dialog and force-update checks. Their results
        // arrive through the observers registered above.
        mainViewModel.fetchInbox()
        mainViewModel.checkDeeplinkDialogCache()
        mainViewModel.checkForceUpdateApp()

        // Handles the launching intent's flags and deep link. handleIntent clears the extras, and
        // the action is then nulled, so later reads of getIntent see neither.
        handleIntent(intent)
        intent.action = null

        // Restores engagement state already held by the manager. A started trip gets its dispatch
        // panel and either its wake-up reminder or a forced refresh. A finished trip gets its
        // rating screen and a cleanup.
        val engagementData = tripEngagementManager.engagementData
        if (engagementData is StartedEngagementData) {
            homeFragment?.onEngagementUpdated(engagementData.customerData)
            showDispatch(engagementData.customerData)

            if (engagementData.customerData.needShowWakeUp) {
                showScheduleReminder(engagementData.customerData.toScheduledRideInfo())
            } else {
                tripEngagementManager.forceUpdateEngagement()
            }
        } else if (engagementData is FinishedEngagementData) {
            openRatingScreen(engagementData.customerData)
            clearEngagementState()
        }

        // Selects the first page after any restored dispatch, which has already requested the home
        // tab through selectedItemId.
        mainPageManager.changeFragment(0)
        actionLooper.start()
    }


    override fun onDestroy() {
        // The looper stops first, so no tick reaches the view model while the subscriptions below
        // are being removed.
        actionLooper.stop()
        AppEventCenter.unsubscribe(onAutoAcceptedRequest)
        AppEventCenter.unsubscribe(onCancelRequestRide)
        AppEventCenter.unsubscribe(onActionByAdmin)
        AppEventCenter.unsubscribe(onReminderScheduledTrip)
        AppEventCenter.unsubscribe(onUpdateReadInbox)
        AppEventCenter.unsubscribe(onFetchCakeQr)
        AppEventCenter.unsubscribe(onRemindReturnOrder)
        AppEventCenter.unsubscribe(onResetApp)
        AppEventCenter.unsubscribe(onFreeCallRating)
        AppEventCenter.unsubscribe(onAccountBlockedEvent)
        AppEventCenter.unsubscribe(onShowMessage)
        AppEventCenter.unsubscribe(onFlutterChat)
        AppEventCenter.unsubscribe(onFlutterResult)
        AppEventCenter.unsubscribe(onDriverCancelTripListener)
        AppEventCenter.unsubscribe(onNewChatMessage)
        AppEventCenter.unsubscribe(onNewOrderConfirmationEventListener)

        AppEventCenter.unsubscribe(onAcceptRequestErrorListener)
        AppEventCenter.unsubscribe(onActiveDriverListener)
        AppEventCenter.unsubscribe(onNetworkConnectionListener)

        tripEngagementManager.unsubscribeUpdate(onEngagementUpdateListener)

        BeAppLocationManager.unsubscribeLocationStatus(onGpsStatusListener)
        appLocationProvider.unsubscribeUpdates(onLocationUpdateListener)

        detachPrompter()

        // Cleared just before the final super call, so isRunning stays true for the whole
        // teardown.
        isRunning = false
        super.onDestroy()
    }

    /**
     * The three polyline callbacks pass the route drawing to the home map fragment and do nothing
     * while it is not installed.
     */
    override fun onDrawPolylineBeFar(cusInfo: CustomerInformation) {
        homeFragment?.onDrawPolylineBeFar(cusInfo)
    }

    override fun onDrawPolylineToDropOff(
        cusInfo: CustomerInformation,
        onlyMarkerKeepRoute: Boolean
    ) {
        homeFragment?.onDrawPolylineToDropOff(cusInfo, onlyMarkerKeepRoute)
    }

    override fun onDrawPolylineToPickUp(cusInfo: CustomerInformation) {
        homeFragment?.onDrawPolylineToPickUp(cusInfo)
    }

    /**
     * Called when the home tab is installed. An AbstractHomeFragment that is not a HomeFragment
     * leaves homeFragment null.
     */
    fun onHomeTabInstalled(fragment: AbstractHomeFragment) {
        homeFragment = fragment as? HomeFragment
    }

    /**
     * Handles flags and deep links from intents delivered to the existing instance. setIntent is
     * not called, so getIntent still returns the original intent.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.let {
            handleIntent(it)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar home button runs the superclass back handling directly, which bypasses this
        // class's empty onBackPressed.
        if (item.itemId == android.R.id.home) {
            super.onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        // From here on the UI counts as hidden for analytics until the next onResume.
        foreground = false
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Runs for every request code, including the notification permission request, and checks
        // only location permission. Granted starts a fetch. Otherwise an error dialog sends the
        // driver to app settings and closes every activity in the task.
        if (this.isLocationPermissionGranted) {
            requestLowAccuracyLocation()
            locationDialogShown = false
        } else {
            ErrorDialogV2.newInstance(
                message = getString(R.string.missing_location_permission)
            ).show(supportFragmentManager) {
                locationDialogShown = false
                openAppSetting()
                finishAffinity()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        foreground = true
        // Syncs PowerViewModel with the stored online and auto-accept toggles on each return to
        // the screen.
        powerViewModel.setEnableOnline(userToggles.isDriverOnline)
        powerViewModel.setAutoAccept(userToggles.isAutoAcceptRide)

        // The PIN success snackbar shows once, because the flag is cleared before the snackbar is
        // shown.
        if (commonSharedPref.setupPinFirstTime == true) {
            commonSharedPref.setupPinFirstTime = false
            showSnackbar(getString(R.string.setup_pin_success), 5000)
        }
        // Each resume re-checks for mock locations and GPS, so changes made in system settings are
        // picked up.
        checkMockLocation()
        showGpsRequiredDialog()

        // Opens the pending return-order screen, then marks that resolution solved through the
        // BeAppUserManager extension scope.
        if (userUnsolvedResolution.hasOrderNeedReturn()) {
            flutterNavigator.toReturnOrderDetailScreen(
                context = this,
                orderData = userUnsolvedResolution.getOrderReturn()
            )
            with(BeAppUserManager) { appUserManager.solveOrderReturnResolution() }
        }
        // The cash-collecting screen opens on each resume while the user manager still reports a
        // trip that needs cash collected; nothing here clears that state.
        if (userUnsolvedResolution.hasTripNeedCollectCash()) {
            flutterNavigator.toCashCollectingScreen(
                this,
                tripEngagementManager.isInTrip(),
                userToggles.isDriverOnline,
                userConfig.driverSupportNumber,
                userUnsolvedResolution.getCollectCashTripId()
            )
        }
        promptAppRating()
        // Without overlay permission the driver is asked on each resume until Cancel sets
        // askedOverlayApp. Accepting only opens the settings screen, so a driver who leaves it off
        // is asked again.
        if (!Settings.canDrawOverlays(this)) {
            if (commonSharedPref.askedOverlayApp.not() && overlayPermissionDialog == null) {
                overlayPermissionDialog = ConfirmationDialogFragment().setMessage(
                    getString(
                        R.string.app_needs_overlay_permission
                    )
                ).setPositiveText(getString(R.string.accept))
                    .setNegativeText(getString(R.string.cancel)).setPositiveClick {
                        startActivity(
                            Intent(
                                Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                Uri.parse("package:$packageName")
                            )
                        )
                    }.setNegativeClick {
                        commonSharedPref.askedOverlayApp = true
                    }.setDestroyCallback {
                        overlayPermissionDialog = null
                    }
                overlayPermissionDialog?.show(supportFragmentManager, "")
            }
        }
        // The first time, the permission is requested directly and the attempt is recorded. After
        // that, a non-cancellable dialog offers the request again, and Cancel closes every
        // activity in the task.
        if (!isPostNotificationGranted) {
            if (commonSharedPref.askedPostNotiPermission) {
                AlertDialog.Builder(this).setCancelable(false)
                    .setMessage(R.string.app_needs_post_noti_permission)
                    .setPositiveButton(R.string.accept) { _, _ ->
                        requestPostNotificationPermission()
                    }
                    .setNegativeButton(R.string.cancel) { _, _ ->
                        finishAffinity()
                    }.show()
            } else {
                requestPostNotificationPermission()
                commonSharedPref.askedPostNotiPermission = true
            }
        }

        // When location permission is still needed and no prompt is in flight, an online driver is
        // forced offline with the last known position, the popup is tracked and the explanation
        // dialog is shown if not already present.
        if (shouldRequestLocationPermission && !locationDialogShown) {
            if (userToggles.isDriverOnline) {
                powerViewModel.turnOnDriverAvailability(
                    online = false,
                    latLng = appLocationProvider.lastLocation.toLatLng(),
                    forceOffline = true
                )
            }
            appTracker.viewPopUpAccessLocationScreen(tripEngagementManager.isInTrip())

            if (locationPermissionDialog == null) {
                val title = getString(R.string.dialog_location_permission_title)
                val content = getString(R.string.dialog_location_permission_description)
                locationPermissionDialog =
                    ConfirmationDialogFragment().setTitle(title)
                        .setMessage(content)
                        .setPositiveText(getString(R.string.ok))
                        .setPositiveClick {
                            locationDialogShown = true
                            requestLocationPermission()
                        }.setDestroyCallback {
                            locationPermissionDialog = null
                        }
                locationPermissionDialog?.show(supportFragmentManager, "")
            }
        }
        // Starts the first location fetch once location services are enabled.
        // locationUpdatesStarted keeps later resumes from repeating it.
        if (BeAppLocationManager.isLocationEnabled() && !locationUpdatesStarted) {
            requestLowAccuracyLocation()
            locationUpdatesStarted = true
        }
    }

    /**
     * Reads the "flag" extra, treating a missing one as empty, and routes the intent to the
     * matching Flutter screen or chat event, then passes any data URI to the deep-link handler.
     * Unknown flags skip straight to the deep-link step.
     */
    fun handleIntent(intent: Intent) {
        val notificationFlag = intent.getStringExtra("flag").orEmpty()
        when (NotificationFlags.from(notificationFlag)) {
            NotificationFlags.INNOFIN -> {
                flutterNavigator.toCashCollectingScreen(
                    context = this,
                    isInTrip = tripEngagementManager.isInTrip(),
                    isDriverOnline = userToggles.isDriverOnline,
                    driverSupportNumber = userConfig.driverSupportNumber
                )
            }

            NotificationFlags.CHAT_MESSAGE -> {
                val customerData = tripEngagementManager.getStartedCustomerData()
                // The engagement id extra must be numeric when present, or toInt throws. Free call
                // is marked visible whenever an id is present.
                val engagementIdValue = intent.getStringExtra("chat_engagement_data")?.toInt()
                // isDelivery stays null, and so its 1/0 code stays null, when no engagement has
                // started.
                val isDelivery = customerData?.let { it.isDelivery || it.isFoodDelivery }
                val isVisibleFreeCall = engagementIdValue != null
                AppEventCenter.sendFlutterChatEvent(
                    FlutterChatData(
                        engagementIdValue,
                        isDelivery?.let { if (it) 1 else 0 },
                        isVisibleFreeCall,
                        true,
                        customerData?.vehicleType?.value,
                        customerData?.isInternationalPhone == true
                    )
                )
                Log.e("HOR", "send chat message")

            }

            NotificationFlags.CHAT_SUPPORT -> {
                flutterNavigator.toChatBoxScreen(
                    context = this,
                    driverId = userInfo.driverId.toString(),
                    driverName = userInfo.driverName,
                    orderId = DataFlutter.orderId?.toString() ?: "",
                    engagementId = DataFlutter.engagementId?.toString() ?: "",
                    accessToken = appUserManager.getSessionInfo().accessToken
                )
                appTracker.trackScreenView(
                    this,
                    "chatbox"
                )
            }

            NotificationFlags.TIP_INFORMATION -> {
                // On API 33 and above the typed getParcelable overload is used. Older versions use
                // the deprecated untyped one.
                val data = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent.extras?.getParcelable(
                        "deep_link_data",
                        TipInformation::class.java
                    )
                } else {
                    @Suppress("DEPRECATION") intent.extras?.getParcelable<TipInformation>("deep_link_data")
                }
                // A missing or unreadable tip payload opens nothing.
                if (data != null) {
                    flutterNavigator.toHistoryScreen(
                        this,
                        data.engagementId.toString(),
                        "history"
                    )
                }
            }

            NotificationFlags.DRIVER_LENDING -> {
                // Defaults to -1 when the notification carries no registration id, and to an empty
                // deep link.
                val lendingRegistrationId = intent.getIntExtra("lending_registration_id", -1)
                val deepLinkData = intent.getStringExtra("deep_link_data") ?: ""
                flutterNavigator.toLendingScreen(
                    this,
                    registrationId = lendingRegistrationId,
                    deepLink = deepLinkData
                )
            }

            else -> {

            }
        }

        // A data URI is handled in addition to any flag branch above, so one intent can both open
        // a screen and follow a deep link.
        intent.data?.let {
            deepLinkHandler.handle(this, it)
        }

        // Clearing the extras means handling the same intent again finds no flag.
        intent.extras?.clear()
    }

    /**
     * Acts only in the production flavor and only when the provider holds a mock location. It logs
     * both locations and the list of fake-location apps, then shows a dialog whose callback closes
     * every activity in the task.
     */
    fun checkMockLocation() {
        if (!BuildConfig.IS_PROD_FLAVOR) return
        if (appLocationProvider.mockLocation == null) return
        mainViewModel.logFraudInformation(
            fusedLocation = appLocationProvider.lastLocation,
            gpsLocation = appLocationProvider.mockLocation,
            list = getListOfFakeLocationApps()
        )
        val reminderTurnOffFakeGPSDialog = ReminderTurnOffFakeGPSDialog.newInstance()
        reminderTurnOffFakeGPSDialog.show(supportFragmentManager) {
            finishAffinity()
        }
    }



    /**
     * Shows the good-review dialog at most once per day. The day is stored as a ddMM string, for
     * example "0503", and compared with today's. Its callback opens the reviews screen and logs
     * the view.
     */
    internal fun showGoodReviewDialog() {
        val dateFormat = SimpleDateFormat("ddMM", Locale.getDefault())
        val todayDate = dateFormat.format(Calendar.getInstance().time)

        if (userUnsolvedResolution.hasGoodReview() && commonSharedPref.goodReviewDate != todayDate) {
            // The day is saved before the dialog shows, so it counts as shown even if the driver
            // dismisses it.
            commonSharedPref.goodReviewDate = todayDate
            val goodReviewInformation = userUnsolvedResolution.getGoodReviewInfo()
            val reminderAlertGoodReviewDialog = GoodReviewDialog.newInstance(goodReviewInformation)
            reminderAlertGoodReviewDialog.show(supportFragmentManager) {
                flutterNavigator.toReviewsScreen(this)
                appTracker.trackScreenView(this, "reviews")
            }
        }
    }

    /**
     * Gives the dispatch content the legacy bottom sheet behaviour created in onCreate.
     */
    override fun getStateBottomBehaviour(): StateBottomSheetBehavior = bottomSheetBehavior

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
    }

    override val hostContext: Context
        get() = this
    /**
     * The content root exists once setContentView has run in onCreate. The !! assumes nothing
     * reads this earlier.
     */
    override val hostContentView: View
        get() = findViewById<View>(android.R.id.content)!!

    /**
     * Stored in the view model, whose LiveData then resizes the home placeholder through the
     * observer set up in onCreate.
     */
    override fun setDispatchContainerHeight(height: Int) {
        mainViewModel.setDispatchContainerHeight(height)
    }

    override fun clearMap() {
        homeFragment?.clearMap()
    }

    /**
     * State here lives for the whole process and is shared by every MainActivity instance.
     */
    companion object {
        private var cakeLinkGenerated = false
        /**
         * True from the start of onCreate until just before onDestroy finishes. Other code can
         * read it to tell whether an instance is currently alive.
         */
        var isRunning: Boolean = false

        /**
         * With FLAG_ACTIVITY_CLEAR_TOP, an existing MainActivity in the task has the activities
         * above it finished and receives the intent.
         */
        fun bringToFront(context: Context) {
            val intent = Intent(
                context,
                MainActivity::class.java
            )
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            context.safeStartActivity(intent)
        }

        /**
         * Optional deep link and extras are copied into the launch intent, where onCreate or
         * onNewIntent pass them to handleIntent.
         */
        fun start(context: Context, deepLinkData: Uri? = null, bundle: Bundle? = null) {
            val intent = Intent(
                context,
                MainActivity::class.java
            )
            deepLinkData?.let {
                intent.data = it
            }
            bundle?.let {
                intent.putExtras(it)
            }

            context.safeStartActivity(intent)
        }

        /**
         * Maps a started engagement to reminder data. The booking id is empty and the times are
         * null when the engagement has no scheduled trip.
         */
        private fun CustomerInformation.toScheduledRideInfo(): ScheduledRideInfo = ScheduledRideInfo(
            engagementId,
            scheduledTrip?.bookingId ?: "",
            scheduledTrip?.scheduledFor,
            scheduledTrip?.scheduledFrom,
            scheduledTrip?.scheduledTo,
            isDelivery
        )

        /**
         * Shows the update dialog only when the info says an update exists. isForce is passed
         * through, and the dialog's action opens the store URL.
         */
        internal fun handleForceUpdateApp(activity: MainActivity, info: ForceUpdateAppInfo) {
            if (info.isUpdate) {
                UpdateAppDialog.show(activity, info.title, info.message, info.isForce) {
                    openPlayStore(activity, info.url)
                }
            }
        }

        /**
         * Any exception from parsing the URL or opening the deep link is printed and swallowed,
         * leaving the dialog's action without effect.
         */
        internal fun openPlayStore(activity: MainActivity, url: String) {
            try {
                val uri = Uri.parse(url)
                activity.appNavigator.openDeepLink(activity, uri)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Refetches scheduled bookings once every sixty ticks and only while some exist. Example:
         * tick 120 with 2 bookings fetches; tick 121, or tick 120 with none, does nothing.
         */
        internal fun onActionTick(activity: MainActivity, tick: Int) {
            if (tick % 60 == 0 && activity.scheduledBookingManager.currentScheduledBookingCount > 0) {
                activity.mainViewModel.fetchScheduledBookings()
            }
        }

        internal fun hideInboxBadge(activity: MainActivity) {
            // The inbox is the fourth tab (child index 3). A badge is taken to be present exactly
            // when that item view has three children, and it is the last child.
            val menuView = activity.uiBinding.bottomNavigationView.menuView as? BottomNavigationMenuView
            if (menuView != null) {
                val itemView = menuView.getChildAt(3) as? BottomNavigationItemView
                if (itemView != null && itemView.childCount == 3) {
                    itemView.removeViewAt(itemView.childCount - 1)
                }
            }
        }

        /**
         * Replaces any existing badge with a new one, so repeated calls never stack badges. Counts
         * above 99 show "99+". Example: 7 shows "7" and 150 shows "99+".
         */
        internal fun showInboxBadge(activity: MainActivity, count: Int) {
            val menuView = activity.uiBinding.bottomNavigationView.menuView as? BottomNavigationMenuView
            if (menuView != null) {
                val itemView = menuView.getChildAt(3) as? BottomNavigationItemView
                if (itemView != null) {
                    if (itemView.childCount == 3) {
                        itemView.removeViewAt(itemView.childCount - 1)
                    }
                    val badge = LayoutInflater.from(activity).inflate(R.layout.item_badge, menuView, false)
                    badge.findViewById<TextView>(R.id.badge)!!.text =
                        if (count > 99) "99+" else count.toString()
                    itemView.addView(badge)
                }
            }
        }

        /**
         * Stops the home request view, brings the screen forward when the driver is idle and logs
         * analytics. It then shows a dialog or adds to the current trip, and refreshes the
         * engagement 150 ms later.
         */
        private fun onProcessAutoAcceptedRequest(
            activity: MainActivity, information: CustomerInformation
        ) {
            activity.homeFragment?.stopRequestHomeDispatchView(true)
            if (!activity.tripEngagementManager.isInTrip()) {
                bringToFront(activity)
            }
            // Delivery and ride requests log different events. A food delivery also logs a
            // new-request event, in addition to the delivery or ride event.
            if (information.isDelivery) {
                activity.appTracker.deliveryNewRequestEvent(
                    orderId = information.orderId.toString(),
                    isDriverOnline = activity.userToggles.isDriverOnline,
                    isAutoAccept = activity.userToggles.isAutoAcceptRide,
                    isUiVisible = activity.foreground
                )
            } else {
                activity.appTracker.rideHomeEvent(fareFactor = information.fareFactor)
                activity.appTracker.trackScreenView(
                    activity,
                    "ride_home"
                )
            }

            if (information.isFoodDelivery) {
                activity.appTracker.newRequest()
            }

            // A 2h delivery accepted during a trip is announced as an added order. Otherwise a
            // confirmation dialog appears, and closing it refreshes the engagement.
            if (information.vehicleType == VehicleType.BE_DELIVERY_2H) {
                if (activity.tripEngagementManager.isInTrip()) {
                    AppEventCenter.sendNewOrderAdded(true)
                } else {
                    val acceptMessage =
                        activity.getString(R.string.auto_accept_delivery_2h)
                    val instance = ReminderAutoAcceptDialog.getInstanceAndShow(
                        activity, acceptMessage
                    )
                    instance?.show {
                        activity.tripEngagementManager.requestUpdateEngagement()
                    }
                }
                activity.trackAutoAcceptedBooking(information)
                // The no-argument Handler posts to the calling thread's looper, here the main
                // thread, so the refresh runs 150 ms later after the code above has finished.
                Handler().postDelayed(
                    { activity.tripEngagementManager.requestUpdateEngagement() }, 150
                )

            } else {
                val userData = information.userData
                // Other services need userData. Without it nothing beyond the analytics above
                // happens: no dialog, no accept tracking and no refresh.
                if (userData != null) {

                    // Food orders name the first drop-off's user, so dropOffInformation must not
                    // be empty. Other trips name the pick-up user.
                    val customerName = if (information.isFoodDelivery) {
                        information.dropOffInformation[0].userName
                    } else {
                        information.pickUpInformation.userName
                    }
                    val message = activity.getString(
                        R.string.auto_accept_notifying,
                        information.getPickUpAddressPair.first,
                        customerName
                    )
                    val instance = ReminderAutoAcceptDialog.getInstanceAndShow(
                        activity, message
                    )

                    // Closing the auto-accept dialog stops the ringtone.
                    instance?.show {
                        stopRinging(activity)
                    }

                    // When already in a trip, a snackbar also tells the driver that the next ride
                    // was auto-accepted.
                    if (activity.tripEngagementManager.isInTrip()) {
                        val autoAcceptMessage =
                            activity.getString(R.string.inform_auto_accept_perfect_ride)
                        activity.showSnackbar(autoAcceptMessage, 5000)
                    }

                    activity.trackAutoAcceptedBooking(information)
                    Handler().postDelayed(
                        { activity.tripEngagementManager.requestUpdateEngagement() }, 150
                    )
                }
            }
        }

        /**
         * Every cancellation first stops the ringtone and broadcasts a customer-cancel event. The
         * rest depends on the flag.
         */
        private fun onCancelRequest(activity: MainActivity, info: CancelRideInfo) {
            activity.ringHelper.stopRing()
            AppEventCenter.sendCustomerCancel(true)

            when (NotificationFlags.from(info.flag)) {
                // A cancelled request needs no work beyond the ringtone stop and broadcast above.
                NotificationFlags.REQUEST_CANCELLED -> {}
                NotificationFlags.RIDE_CANCELLED_BY_CUSTOMER,
                NotificationFlags.FOOD_CANCELLED_BY_SYSTEM,
                NotificationFlags.FOOD_CANCELLED_BY_ADMIN,
                NotificationFlags.RIDE_CANCELLED_BY_RESTAURANT -> {

                    activity.appTracker.displayHomeScreen()
                    activity.foodConfiguration.clearData()

                    val customerData =
                        activity.tripEngagementManager.getStartedCustomerData()

                    // During a trip: a perfect ride gets a snackbar, smart logistics gets a dialog
                    // naming the cancelled stop, and anything else gets the standard cancel
                    // dialog. Outside a trip the standard dialog always shows.
                    if (activity.tripEngagementManager.isInTrip()) {
                        if (customerData?.perfectRideInfo != null) {
                            val message =
                                activity.getString(R.string.perfect_ride_cancelled)
                            MainPrompter.showSnackBar(message, 3000)

                        } else if (customerData?.isSmartLogistic == true) {
                            // Only the 4h stop whose engagement id matches the cancellation is
                            // named. When none matches, no dialog appears.
                            val delivery4hInformation =
                                customerData.delivery4hInformation.firstOrNull {
                                    it.engagementId == info.engagementId
                                }
                            delivery4hInformation?.let {
                                val name = it.pickUpName.orEmpty()
                                ConfirmationDialogFragment()
                                    .setTitle(
                                        activity.getString(R.string.cancel_notifying)
                                    )
                                    .setMessage(
                                        activity.getString(
                                            R.string.customer_cancel_pad, name
                                        ),
                                        true
                                    )
                                    .setPositiveText(activity.getString(R.string.ok))
                                    .setPositiveClick {
                                        activity.tripEngagementManager
                                            .requestUpdateEngagement()
                                    }
                                    .show(activity.supportFragmentManager, "")
                            }
                        } else {
                            activity.showCancelDialog(info, customerData)
                        }
                    } else {
                        activity.showCancelDialog(info, customerData)
                    }

                    // After any of these cancellations the home request view returns and the
                    // engagement is refreshed, whichever message was shown.
                    activity.homeFragment?.showRequestHomeDispatchView()
                    activity.tripEngagementManager.requestUpdateEngagement()
                }
                NotificationFlags.SCHEDULE_CANCEL_BY_CUSTOMER,
                NotificationFlags.SCHEDULE_CANCEL_BY_OVERLAPPING,
                NotificationFlags.SCHEDULE_CANCEL_BEFORE_WAKE_UP -> {

                    // The overlapping case gets its own wording. All three cases insert the
                    // scheduled time, formatted from its ISO 8601 form, or null when it is absent.
                    val title = activity.getString(R.string.schedule_booking_cancelled)
                    val message = activity.getString(
                        if (NotificationFlags.from(info.flag) == NotificationFlags.SCHEDULE_CANCEL_BY_OVERLAPPING) {
                            R.string.customer_cancel_schedule_booking_while_other_trip
                        } else {
                            R.string.customer_cancel_schedule_booking
                        },
                        info.scheduledTrip?.scheduledFor?.parseDateTimeIso8601()
                            ?.formatScheduledFor()
                    )

                    ReminderRideCancelledDialog.newInstance(title, message)
                        .show(activity.supportFragmentManager) {
                            activity.tripEngagementManager.requestUpdateEngagement()
                        }
                }

                NotificationFlags.SCHEDULE_CANCEL_BY_INSUFFICIENT_WALLET_BALANCE -> {

                    // The server's own title and message take priority. The generic
                    // scheduled-cancel texts fill in for whichever is null.
                    val title = info.title
                        ?: activity.getString(R.string.schedule_booking_cancelled)
                    val message = info.message
                        ?: activity.getString(
                            R.string.customer_cancel_schedule_booking,
                            info.scheduledTrip?.scheduledFor?.parseDateTimeIso8601()
                                ?.formatScheduledFor()
                        )

                    ReminderRideCancelledDialog.newInstance(title, message)
                        .show(activity.supportFragmentManager) {
                            activity.tripEngagementManager.requestUpdateEngagement()
                        }
                }

                else -> {
                    // Every flag except accepted-by-another-driver logs a decline. Deliveries log
                    // "Off". A ride logs "manual" when the notice carries a message and "timeout"
                    // when it does not.
                    if (info.flag != NotificationFlags.RIDE_ACCEPTED_BY_OTHER_DRIVER.flag) {

                        if (info.isDelivery) {
                            activity.appTracker.deliveryDeclineEvent(
                                orderId = info.engagementId.toDouble(),
                                declineType = "Off",
                                isAutoAccept = activity.userToggles.isAutoAcceptRide,
                                isUiVisible = activity.foreground
                            )
                        } else {
                            if (info.message != null) {
                                activity.appTracker.rideHomeDeclineEvent(
                                    declineType = "manual",
                                    fareFactor = info.fareFactor
                                )
                            }
                            if (info.message == null) {
                                activity.appTracker.rideHomeDeclineEvent(
                                    declineType = "timeout",
                                    fareFactor = info.fareFactor
                                )
                            }
                        }
                    }


                    // The driver sees the snackbar only when neither auto-accept nor a trip is
                    // active. The server message is used when present, else a default.
                    if (!activity.userToggles.isAutoAcceptRide &&
                        !activity.tripEngagementManager.isInTrip()
                    ) {
                        val defaultMsg =
                            activity.getString(R.string.cancel_request_ride)
                        activity.showSnackbar(info.message ?: defaultMsg, 3000)
                    }

                    activity.ringHelper.stopRing()
                }
            }
        }

        private fun onEngagementUpdate(
            activity: MainActivity, information: CustomerInformation
        ) {
            // Update Free Call available
            DataFlutter.isVisibleFreeCall = CriteriaCollector(activity.remoteConfig.enableCallInApp).apply {
                if (!information.isFoodDelivery) {
                    and(information.isPerfectRide != true)
                    and(information.isAnonymousUser != true)
                }
                val freeCallAvailable = if (information.isSmartLogistic == true) {
                    information.currentOrder?.freeCallAvailable ?: false
                } else {
                    information.freeCallAvailable
                }
                and(freeCallAvailable)
            }.condition

            activity.homeFragment?.onEngagementUpdated(information)

            // Creates or refreshes the dispatch panel, whose reuse rule in showDispatch keeps a
            // same-engagement update from rebuilding it.
            activity.showDispatch(information)
            val engagementStatus = information.engagementStatus
            // Arrival logs the pick-up screen for rides and stops any ringtone. Start logs the
            // in-transit screen for rides. Deliveries log neither.
            if (engagementStatus == EngagementStatus.ARRIVED.value) {
                if (!information.isDelivery) {
                    activity.appTracker.trackScreenView(
                        activity,
                        "ride_pickup"
                    )
                }
                activity.ringHelper.stopRing()
            } else if (engagementStatus == EngagementStatus.STARTED.value) {
                if (!information.isDelivery) {
                    activity.appTracker.trackScreenView(
                        activity,
                        "ride_in_transit"
                    )
                }

            }
            // An engagement flagged for wake-up shows the scheduled reminder dialog, with its
            // ringtone, on each update that carries the flag.
            if (information.needShowWakeUp) {
                activity.showScheduleReminder(information.toScheduledRideInfo())
            }
        }

        internal fun openDeeplinkDialog(activity: MainActivity, tip: PreTip) {
            // Navigation uses the app's top activity when one is known, so the splash screen opens
            // over whatever is in front, falling back to this activity.
            val topActivity = (activity.application as? App)?.topActivity ?: activity
            // At most one deep-link dialog exists. A second event while one is showing is dropped,
            // but the cached dialog data is cleared in both cases.
            if (activity.deepLinkDialog == null) {
                activity.deepLinkDialog = ConfirmationDialogFragment()
                    .setTitle(tip.popupTitle)
                    .setMessage(tip.popupMessage)
                    .setPositiveText(activity.getString(R.string.text_view_detail))
                    .setNegativeText(activity.getString(R.string.skip))
                    .setPositiveClick {
                        activity.appNavigator.toSplashScreen(
                            context = topActivity,
                            deeplink = tip.deeplink,
                            showSupport = null
                        )
                    }.setDestroyCallback {
                        activity.deepLinkDialog = null
                    }

                activity.deepLinkDialog?.show(
                    activity.supportFragmentManager,
                    ""
                )
            }

            activity.mainViewModel.clearDeepLinkDialogCache()
        }

        /**
         * Opens the splash screen with a fade transition and finishes this activity, so the reset
         * starts from a fresh main screen.
         */
        private fun resetSplash(activity: MainActivity) {
            activity.appNavigator.toSplashScreen(activity)
            @Suppress("DEPRECATION") activity.overridePendingTransition(
                R.anim.fade_in,
                R.anim.fade_out
            )
            activity.finish()
        }

        /**
         * Returns true when more than timeCallInAppReview minutes have passed since the stored
         * timestamp. Example: a 30-minute limit becomes 1,800,000 ms, so a check 31 minutes after
         * the last one returns true and one at 29 minutes returns false.
         */
        private fun needShowInAppReview(activity: MainActivity): Boolean {
            val lastCheckTime = activity.commonSharedPref.inAppReviewTimeStamp
            val limitMinute = activity.remoteConfig.timeCallInAppReview
            val currentTime = System.currentTimeMillis()
            // calculator limit minute to milliseconds
            val calculatorLimitMinuteToMillis = limitMinute * 60 * 1000
            // calculator difference between current time and last check time
            val differenceBetweenCurrentTimeAndLastCheckTime = currentTime - lastCheckTime

            return differenceBetweenCurrentTimeAndLastCheckTime > calculatorLimitMinuteToMillis
        }

        internal fun stopRinging(activity: MainActivity) {
            activity.ringHelper.stopRing()
        }
    }

    /**
     * Logs an auto-accepted booking: a delivery accept event or a ride accept plus the arriving
     * screen view, then the booking-confirm events for both tracking services.
     */
    private fun trackAutoAcceptedBooking(booking: CustomerInformation) {
        if (booking.isDelivery) {
            appTracker.deliveryAcceptEvent(
                "delivery_home_acknowledged_accept_auto",
                booking.orderId.toDouble(),
                userToggles.isDriverOnline,
                userToggles.isAutoAcceptRide,
                foreground
            )
        } else {
            appTracker.rideHomeAcceptEvent(
                fareFactor = booking.fareFactor,
                engagementId = booking.engagementId,
                isAutoAccept = userToggles.isAutoAcceptRide
            )



            appTracker.trackScreenView(
                this,
                "ride_arriving"
            )
        }


        // A missing fare or distance is sent as 0, and a missing service type as an empty string.
        InsiderTrackingUtils.trackRideBookingConfirm(
            price = booking.fareInformation?.fareInsider ?: 0,
            distance = booking.distance ?: 0.0,
            contentType = booking.serviceTypeRequest?.toString().orEmpty(),
            paymentMethodType = booking.paymentMethod.toString(),
            orderId = booking.orderId.toString(),
            driverId = userInfo.driverId.toString()
        )

        // Smart-logistics bookings take both addresses from currentOrder, with empty strings when
        // there is no current order. Other bookings take them from the first drop-off and the
        // pick-up information.
        val pickupAddress = if (booking.isSmartLogistic == true) {
            booking.currentOrder?.pickUpAddress.orEmpty()
        } else {
            booking.firstDropOffInformation.dropOffAddress
        }

        val destinationAddress = if (booking.isSmartLogistic == true) {
            booking.currentOrder?.dropOffAddress.orEmpty()
        } else {
            booking.pickUpInformation.pickUpAddress
        }

        AppsflyerUtils.sendEventRideBookingConfirmed(
            this,
            booking.fareInformation?.fareInsider ?: 0,
            booking.currency,
            pickupAddress,
            destinationAddress,
            booking.distance,
            booking.serviceTypeName,
            userInfo.driverId.toString(),
            booking.paymentMethod,
            userInfo.cityId.toString(),
            booking.engagementId.toString()
        )
    }

    /**
     * Restaurant, admin and system food cancellations each get a 3-second snackbar. Every other
     * flag gets a dialog naming the pick-up address, with the wording chosen by delivery, and its
     * OK refreshes the engagement.
     */
    fun showCancelDialog(info: CancelRideInfo, customerData: CustomerInformation?) = if (info.flag == NotificationFlags.RIDE_CANCELLED_BY_RESTAURANT.flag) {
        showSnackbar(getString(R.string.merchant_cancel_ride), 3000)
    } else if (info.flag == NotificationFlags.FOOD_CANCELLED_BY_ADMIN.flag) {
        showSnackbar(getString(R.string.msg_food_ride_canceled_by_admin), 3000)
    } else if (info.flag == NotificationFlags.FOOD_CANCELLED_BY_SYSTEM.flag) {
        showSnackbar(getString(R.string.msg_food_ride_canceled_by_system), 3000)
    } else {
        val cancelNotifyRes = if (info.isDelivery) R.string.customer_cancel_pad else R.string.customer_cancel_transport

        ConfirmationDialogFragment()
            .setTitle(getString(R.string.cancel_notifying))
            .setMessage(getString(cancelNotifyRes, customerData?.getPickUpAddressPair?.first), true)
            .setPositiveText(getString(R.string.ok))
            .setPositiveClick { tripEngagementManager.requestUpdateEngagement() }
            .show(supportFragmentManager, "")
    }

    /**
     * Shows the blocked or suspended message with an OK button. A highlight, when present, turns
     * part of the text into a deep link.
     */
    fun showBlockedDialog(message: String, actionBlock: Highlight?) {
        val blockedDialog = ConfirmationDialogFragment()
            .setMessage(message)
            .setPositiveText(getString(R.string.ok))

        actionBlock?.let {
            blockedDialog.setMessageLink(it.highlightText, it.deepLink)
        }

        blockedDialog.show(supportFragmentManager, "")
    }

    /**
     * The review prompt is logged as shown before the request completes. The review flow launches
     * only when the request succeeds; failures are ignored.
     */
    fun requestInAppReview() {
        val manager = ReviewManagerFactory.create(this)
        val request = manager.requestReviewFlow()
        appTracker.showInAppReview()
        request.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                manager.launchReviewFlow(this, task.result)
            }
        }
    }

    /**
     * Opens the Flutter rating screen for the finished engagement, using vehicle id 0 when the
     * type is unknown. Food deliveries also log a rating event.
     */
    fun openRatingScreen(customerData: CustomerInformation) {
        flutterNavigator.toRatingScreen(
            context = this,
            customerId = customerData.userId,
            engagementId = customerData.engagementId,
            vehicleId = customerData.vehicleType?.value ?: 0
        )

        if (customerData.isFoodDelivery) {
            appTracker.rating()
        }
    }

    /**
     * Starts the ringtone before showing the wake-up dialog. Confirming sends the booking id,
     * engagement and current coordinates when a last location exists, and stops the ringtone
     * either way.
     */
    fun showScheduleReminder(rideInfo: ScheduledRideInfo?) {
        ringHelper.playRing(this)

        // Delivery bookings use the delivery wording. Any other or null ride info uses the ride
        // wording.
        val scheduleReminderMessageResId = if (rideInfo?.isDelivery == true) {
            R.string.schedule_booking_reminder_pad
        } else {
            R.string.schedule_booking_reminder
        }

        val scheduledFor = rideInfo?.scheduledFor?.parseDateTimeIso8601()?.formatScheduledFor()
        val message = getString(scheduleReminderMessageResId, scheduledFor)

        WakeUpScheduleBookingDialog.getInstanceAndShow(
            this,
            message
        )?.show {
            val lastLocation = appLocationProvider.lastLocation
            if (lastLocation != null) {
                mainViewModel.confirmScheduleBooking(
                    rideInfo?.bookingId ?: "",
                    rideInfo?.engagementId.toString(),
                    lastLocation.latitude,
                    lastLocation.longitude
                )
            }
            stopRinging(this)
        }
    }


   fun showDispatch(customerInformation: CustomerInformation) {
        // An update for the engagement already on screen is passed into the existing fragment
        // without rebuilding it.
        if (tripDispatchFragment != null) {
            if (tripDispatchFragment!!.engagementId == customerInformation.engagementId) {
                tripDispatchFragment!!.onUpdateCustomerInfo(customerInformation)
                return
            }
        }

        // A different engagement replaces the old fragment, which is removed only if it is still
        // attached.
        if (tripDispatchFragment != null) {
            removeDispatchFragment(tripDispatchFragment!!)
        }

        val tripDispatchToken = customerInformation.toDispatchToken()
        // The container choice depends only on whether the service type is BE_FOOD. Food
        // dispatches use the legacy bottom sheet container and every other type uses the V2
        // container.
        dispatchV2Enabled = CriteriaCollector(false)
            .or(tripDispatchToken.serviceType != TripServiceType.BE_FOOD)
            .condition

        tripDispatchFragment = TripDispatchFragment.create(tripDispatchToken)

        tripDispatchFragment?.let {
            if (!it.isAdded) {
                if (dispatchV2Enabled) {
                    supportFragmentManager.beginTransaction()
                        .replace(R.id.view_content_dispatch_v2, it, "")
                        .commitAllowingStateLoss()
                } else {
                    supportFragmentManager.beginTransaction()
                        .replace(R.id.view_content_dispatch, it, "")
                        .commitAllowingStateLoss()
                }
            }
        }
        // Selecting the home tab runs the listener from onCreate, which switches the page
        // container to the home page.
        uiBinding.bottomNavigationView.selectedItemId = R.id.homeFragment
    }



    fun removeDispatchFragment(tripDispatchFragment: TripDispatchFragment) {
        // commitAllowingStateLoss lets the removal go through even after the state has been saved,
        // for example while the activity is stopped.
        if (tripDispatchFragment.isAdded) { // Ensure the fragment is added to the activity
            supportFragmentManager.beginTransaction().remove(tripDispatchFragment)
                .commitAllowingStateLoss() // Remove the specified fragment
        }
    }

    /**
     * Hides whichever container the current dispatch used, removes the fragment, forgets it and
     * tells the home fragment to clear its dispatch state.
     */
    override fun closeDispatch() {
        if (dispatchV2Enabled) {
            setDispatchContainerHeight(0)
        } else {
            bottomSheetBehavior.peekHeight = 0
            bottomSheetBehavior.setCollapsed()
        }

        tripDispatchFragment?.let { removeDispatchFragment(it) }
        tripDispatchFragment = null
        homeFragment?.onClearDispatch()
    }

    /**
     * Dismisses the dialog when location is on. Otherwise it builds a new non-cancellable dialog
     * only when none is showing, and its button opens the location settings screen.
     */
    fun showGpsRequiredDialog() {
        if (BeAppLocationManager.isLocationEnabled()) {
            gpsDialog?.dismiss()
        } else if (gpsDialog == null || !gpsDialog!!.isShowing) {
            gpsDialog =
                AlertDialog.Builder(this).setCancelable(false)
                    .setMessage(getString(xyz.be.common.R.string.app_need_active_gps))
                    .setPositiveButton(
                        getString(xyz.be.common.R.string.go_to_setting)
                    ) { _, _ ->
                        startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                    }
                    .create()

            gpsDialog!!.show()
        }
    }

    /**
     * The one-time first-active review runs only outside a trip. The flag is cleared only when the
     * review is actually requested, so a call during a trip leaves it for a later call.
     */
    fun promptAppRating() {
        if (commonSharedPref.showAppRatingOnFirstActive) {
            val inTrip = tripEngagementManager.isInTrip()
            if (!inTrip) {
                commonSharedPref.showAppRatingOnFirstActive = false
                requestInAppReview()
            }
        }
    }

    /**
     * Forces an engagement refresh, clears the route, forgets the chat engagement, resets the
     * message counter and red dot, and closes the dispatch panel.
     */
    fun clearEngagementState() {
        tripEngagementManager.forceUpdateEngagement()
        homeFragment?.disableRoute()
        DataFlutter.engagementId = null
        commonSharedPref.countMessageStatus = 0
        commonSharedPref.lastRedDot = null
        closeDispatch()
    }

    fun requestLowAccuracyLocation() {
        // Does nothing unless location is enabled and permission is granted. The fetch runs in
        // lifecycleScope and is cancelled with the activity.
        if (BeAppLocationManager.isLocationEnabled() && isLocationPermissionGranted) {
            lifecycleScope.launch {
                try {
                    appLocationProvider.getLowAccuracyLocation()
                } catch (e: BeMockLocationException) {
                    checkMockLocation()
                    return@launch
                } catch (e: Exception) {
                    return@launch
                }

                try {
                    // The home fragment hears about the result only after a successful fetch. A
                    // mock-location error raised there also runs the fraud check, and others are
                    // swallowed.
                    homeFragment?.onRequestLocationResult()
                } catch (e: BeMockLocationException) {
                    checkMockLocation()
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * Describes the main Compose dialog: texts, an icon resource and an action tag for the
     * buttons.
     */
    class MainDialogState(
        val title: String,
        val message: String,
        val icon: Int,
        val confirmText: String,
        val cancelText: String,
        val action: MainDialogAction
    )

    /**
     * NETWORK_CONNECTION is the only action, used by the connection-interrupted dialog.
     */
    enum class MainDialogAction {
        NETWORK_CONNECTION
    }
}
