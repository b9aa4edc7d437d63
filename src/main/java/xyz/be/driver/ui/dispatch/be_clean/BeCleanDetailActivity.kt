/*
 * Shows the details of a driver's in-progress clean engagement on a Compose screen and turns each
 * screen callback into tracking plus an action: chat, free or normal call, support, cancel, fare
 * tracking or map navigation. Callers open it through start(), which passes the engagement id.
 * onCreate keeps the screen open only when the trip manager's started engagement has that id, and
 * then seeds the view model with its customer data. Listeners registered in onCreate and removed
 * in onDestroy keep the customer info and chat count current, or close the screen on a cancel
 * event. Every handler reads customerInformation from the view model, so it depends on that
 * seeding having happened.
 */
package xyz.be.driver.ui.dispatch.be_clean

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity

import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.viewModel
import org.maplibre.navigation.android.navigation.ui.v5.NavigationLauncher

import xyz.be.be_call.BeCall
import xyz.be.common.base.AppEventCenter
import xyz.be.common.base.CancelRequestRideEventListener
import xyz.be.common.base.ChatMessageEventListener
import xyz.be.common.base.FlutterResultEventListener
import xyz.be.common.extension.parseDateTimeIso8601
import xyz.be.common.flutter.FlutterNavigator
import xyz.be.common.flutter.FlutterResult
import xyz.be.common.flutter.RouteLink
import xyz.be.common.flutter.model.FlutterChatData
import xyz.be.common.location.provider.AppLocationProvider
import xyz.be.common.utils.BeDialogUtils
import xyz.be.common.utils.CleverTapTrackingUtils
import xyz.be.common.utils.callPhoneNumber
import xyz.be.common.utils.eventObserve
import xyz.be.common.utils.openNavigationIntent
import xyz.be.common.widget.CancelScheduleTripDialog
import xyz.be.common.widget.ConfirmationVerticalDialog
import xyz.be.core.AppNavigator
import xyz.be.core.EngagementUpdateListener
import xyz.be.core.TripEngagementManager
import xyz.be.core.config.RemoteConfig
import xyz.be.core.data.EngagementData
import xyz.be.core.data.StartedEngagementData
import xyz.be.core.tracker.AppTracker
import xyz.be.core.tracker.InternalTracker
import xyz.be.core.tracker.TrackLevel
import xyz.be.core.user.AppUserManager
import xyz.be.core.user.UserInfo
import xyz.be.driver.R
import xyz.be.driver.app.getStartedCustomerData
import xyz.be.driver.app.safeStartActivity
import xyz.be.driver.app.trackInTripFlow
import xyz.be.driver.gatracker.selectCancelCleanRequest
import xyz.be.driver.gatracker.selectChatCleanDetail
import xyz.be.driver.gatracker.selectCloseCleanDetail
import xyz.be.driver.gatracker.selectFreeCallCleanDetail
import xyz.be.driver.gatracker.selectNormalCallCleanDetail
import xyz.be.driver.gatracker.selectSupportCleanDetail
import xyz.be.driver.gatracker.selectViewPaymentDetail
import xyz.be.driver.ui.cancel.be_clean.CancelBeCleanActivity
import xyz.be.driver.ui.dispatch.ui.NavigationService
import xyz.be.driver.ui.home.map.NavigationServiceViewModel
import xyz.be.driver.util.toOutgoingCallRequest
import xyz.be.model.CancelRideInfo
import xyz.be.model.ChatMessage
import xyz.be.model.CustomerInformation
import xyz.be.model.DataFlutter
import xyz.be.new_core_ui.components.snackbar.BeSnackBar
import xyz.be.new_core_ui.components.snackbar.SnackBarCategory
import xyz.be.new_core_ui.components.snackbar.SnackBarGravity
import xyz.be.new_core_ui.components.snackbar.SnackBarType
import xyz.be.new_core_ui.components.snackbar.SnackBarUiState
import xyz.be.share.CommonSharedPref
import xyz.be.utils.Once

class BeCleanDetailActivity : AppCompatActivity() {

    companion object {
        /**
         * Stores the id under the "engagementId" key, the same key the lazy engagementId property
         * reads, so the two must change together.
         */
        fun start(context: Context, engagementId: Int) {
            val intent = Intent(context, BeCleanDetailActivity::class.java)
            intent.putExtra("engagementId", engagementId)
            context.safeStartActivity(intent)
        }
    }

    /**
     * Falls back to 0 when the extra is absent, and that 0 is still compared against the started
     * engagement's id in onCreate.
     */
    private val engagementId by lazy { intent.getIntExtra("engagementId", 0) }

    private val viewModel by viewModel<BeCleanDetailViewModel>()

    private val navigationServiceViewModel by viewModel<NavigationServiceViewModel>()

    private val tripEngagementManager: TripEngagementManager by inject()

    private val flutterNavigator: FlutterNavigator by inject()

    private val appNavigator: AppNavigator by inject()

    val internalTracker: InternalTracker by inject()

    private val commonSharedPref: CommonSharedPref by inject()

    val appTracker: AppTracker by inject()

    private val remoteConfig: RemoteConfig by inject()

    private val beCall: BeCall by inject()

    private val appLocationProvider: AppLocationProvider by inject()

    private val appUserManager: AppUserManager by inject()

    private val userInfo: UserInfo by inject()

    /**
     * Subscribes all listeners before checking the engagement id, so they are registered even when
     * the screen closes at once; onDestroy removes them in either case.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses slide_up for both the enter and exit animation; every path that closes the screen,
        // apart from onActivityResult, uses slide_down instead.
        overridePendingTransition(R.anim.slide_up, R.anim.slide_up)
        setContent {
            BeCleanDetailScreen(
                viewModel = viewModel,
                navigationServiceViewModel = navigationServiceViewModel,
                remoteConfig = remoteConfig,
                commonSharedPref = commonSharedPref,
                onClose = { onCloseScreen() },
                onChat = { onChat() },
                onFreeCall = { onFreeCall() },
                onNormalCall = { onNormalCall() },
                onSupport = { onOpenSupport() },
                onTripFare = { onOpenTripFare() },
                onCancelTrip = { onCancelTrip() },
                onSelectMapNavigation = { onSelectMapNavigation(it) }
            )
        }
        // A null or empty message is ignored, so only real error text opens a dialog.
        viewModel.errorMessageEvent.eventObserve(this) {
            if (!it.isNullOrEmpty()) BeDialogUtils.showSubTitleDialog(this, supportFragmentManager, it)
        }
        // The event carries a (url, title) pair, which is handed to the web view in title, url
        // order.
        viewModel.showContractEvent.eventObserve(this) { (url, title) ->
            appNavigator.navigateToReviewWebView(this, title, url, false)
        }
        tripEngagementManager.subscribeUpdate(engagementUpdateListener)
        AppEventCenter.subscribe(chatMessageListener)
        AppEventCenter.subscribe(flutterResultListener)
        AppEventCenter.subscribe(cancelRequestRideListener)
        // Only a started engagement with the same id is accepted: for an id of 42 and started data
        // of 42 the info is set; any other id, or no started data, closes the screen with
        // slide_down.
        val currentEngagement = tripEngagementManager.getStartedCustomerData()
        if (currentEngagement?.engagementId == engagementId) {
            viewModel.setCustomerInfo(currentEngagement)
        } else {
            finish()
            overridePendingTransition(R.anim.slide_down, R.anim.slide_down)
        }
    }

    /**
     * Replaces the customer info on every StartedEngagementData update without comparing
     * engagement ids; other kinds of EngagementData are ignored.
     */
    private val engagementUpdateListener = object : EngagementUpdateListener {
        override fun onUpdate(data: EngagementData) {
            if (data is StartedEngagementData) {
                viewModel.setCustomerInfo(data.customerData)
            }
        }
    }

    override fun onDestroy() {
        tripEngagementManager.unsubscribeUpdate(engagementUpdateListener)
        AppEventCenter.unsubscribe(chatMessageListener)
        AppEventCenter.unsubscribe(flutterResultListener)
        AppEventCenter.unsubscribe(cancelRequestRideListener)
        super.onDestroy()
    }

    /**
     * Counts a chat message only for this engagement: the message's string id is parsed, so "42"
     * matches engagement 42, while a non-numeric id parses to null and never matches.
     */
    private val chatMessageListener = object : ChatMessageEventListener {
        override fun onEvent(data: ChatMessage) {
            data.engagementId?.let { engagementId ->
                if (customerInformation.engagementId == engagementId.toIntOrNull()) {
                    viewModel.updateChatCount(true)
                }
            }
        }
    }

    /**
     * Clears the unread count after the chat screen returns, comparing ids as strings. When the
     * result map is present, a missing or non-string "engagementId" becomes "" and matches
     * nothing. When the map is null, the shared DataFlutter.engagementId decides instead.
     */
    private val flutterResultListener = object : FlutterResultEventListener {
        override fun onEvent(data: FlutterResult) {
            if (data.resultCode == RouteLink.chat_screen) {
                data.result?.let {
                    val engagementId = it["engagementId"] as? String ?: ""
                    if (customerInformation.engagementId.toString() == engagementId) {
                        viewModel.clearChatCount(engagementId)
                    }
                } ?: run {
                    if (customerInformation.engagementId == DataFlutter.engagementId) {
                        viewModel.clearChatCount(customerInformation.engagementId.toString())
                    }
                }
            }
        }
    }

    /**
     * Closes the screen on any cancel event, without checking which engagement was cancelled.
     */
    private val cancelRequestRideListener = object : CancelRequestRideEventListener {
        override fun onEvent(data: CancelRideInfo) {
            this@BeCleanDetailActivity.finish()
            this@BeCleanDetailActivity.overridePendingTransition(R.anim.slide_down, R.anim.slide_down)
        }
    }

    /**
     * Request code 1116 is the one onActivityResult matches to run the post-cancel tracking and
     * finish.
     */
    private fun doCancelTrip(information: CustomerInformation) {
        startActivityForResult(
            CancelBeCleanActivity.newIntent(this, information.engagementId),
            1116
        )
    }

    /**
     * Checks run in order: the scheduled-trip question wins over the home-dispatch confirmation,
     * and only when neither applies does the cancel screen open directly. isHomeDispatchTrip is
     * compared with true, so null falls through to the direct path.
     */
    private fun onCancelTrip() {
        appTracker.selectCancelCleanRequest(
            customerInformation.pickUpInformation.packageName ?: "",
            customerInformation.engagementId.toString()
        )
        if (customerInformation.needAskBeforeCancelScheduled) {
            CancelScheduleTripDialog.newInstance().show(
                supportFragmentManager,
                object : CancelScheduleTripDialog.OnClickListener {
                    override fun onOkClick() {
                        doCancelTrip(customerInformation)
                    }

                    // Opens a guide page through the app's deep-link handling; the dialog's OK
                    // button is the only route from this branch to cancelling.
                    override fun onSeeMoreClick() {
                        appNavigator.openDeepLink(
                            this@BeCleanDetailActivity,
                            Uri.parse("https://rider-blog.example/scheduled-trip-guide/")
                        )
                    }
                }
            )
        } else if (customerInformation.isHomeDispatchTrip == true) {
            ConfirmationVerticalDialog.newInstance(
                getString(R.string.cancel_this_ride),
                getString(R.string.cancel_ride_alert),
                getString(R.string.cancel_this_ride),
                getString(R.string.continue_this_ride)
            ).show(supportFragmentManager) { doCancelTrip(customerInformation) }
        } else {
            val information = customerInformation
            startActivityForResult(
                CancelBeCleanActivity.newIntent(this, information.engagementId),
                1116
            )
        }
    }

    /**
     * Records analytics and an internal trace before checking availability, so taps are logged
     * even when chat is unavailable.
     */
    private fun onChat() {
        appTracker.selectChatCleanDetail(customerInformation.sessionId, customerInformation.engagementId)
        internalTracker.trackInTripFlow(
            customerInformation.engagementId.toString(),
            "in_trip_detail_screen.click_message",
            "service_type: ${customerInformation.vehicleType}, trip_status: ${customerInformation.engagementStatus}",
            level = TrackLevel.TRACE
        )
        if (customerInformation.textMessageAvailable) {
            // Chat opens through an app event rather than a direct navigation call; the free-call
            // flag comes from the shared DataFlutter state, not from the customer info.
            AppEventCenter.sendFlutterChatEvent(
                FlutterChatData(
                    customerInformation.engagementId,
                    1,
                    DataFlutter.isVisibleFreeCall,
                    true,
                    customerInformation.vehicleType?.value,
                    customerInformation.isInternationalPhone
                )
            )
        } else {
            // Shows the same unavailable snackbar that onFreeCall uses when its feature flag is
            // off.
            BeSnackBar.showSnackBar(
                supportFragmentManager,
                SnackBarUiState(
                    SnackBarCategory.NON_TITLE,
                    SnackBarType.GENERAL,
                    SnackBarGravity.TOP,
                    10000L,
                    description = getString(R.string.feature_not_available)
                )
            )
        }
    }

    /**
     * Logs the close tap to both trackers first, then finishes with the slide_down animation used
     * by the other close paths.
     */
    private fun onCloseScreen() {
        appTracker.selectCloseCleanDetail(customerInformation.sessionId, customerInformation.engagementId)
        internalTracker.trackInTripFlow(
            customerInformation.engagementId.toString(),
            "in_trip_detail_screen.click_close",
            "service_type: ${customerInformation.vehicleType}, trip_status: ${customerInformation.engagementStatus}",
            level = TrackLevel.TRACE
        )
        finish()
        overridePendingTransition(R.anim.slide_down, R.anim.slide_down)
    }

    /**
     * Free calls go through beCall using a request built from the current customer info; when
     * freeCallAvailable is false, only a snackbar shows.
     */
    private fun onFreeCall() {
        appTracker.selectFreeCallCleanDetail(customerInformation.sessionId, customerInformation.engagementId)
        internalTracker.trackInTripFlow(
            customerInformation.engagementId.toString(),
            "in_trip_detail_screen.click_free_call",
            "service_type: ${customerInformation.vehicleType}, trip_status: ${customerInformation.engagementStatus}",
            level = TrackLevel.TRACE
        )
        if (customerInformation.freeCallAvailable) {
            beCall.requestCall(customerInformation.toOutgoingCallRequest())
        } else {
            BeSnackBar.showSnackBar(
                supportFragmentManager,
                SnackBarUiState(
                    SnackBarCategory.NON_TITLE,
                    SnackBarType.GENERAL,
                    SnackBarGravity.TOP,
                    10000L,
                    description = getString(R.string.feature_not_available)
                )
            )
        }
    }

    /**
     * International numbers are never dialed from here; a dialog explains the block instead.
     */
    private fun onNormalCall() {
        appTracker.selectNormalCallCleanDetail(customerInformation.sessionId, customerInformation.engagementId)
        internalTracker.trackInTripFlow(
            customerInformation.engagementId.toString(),
            "in_trip_detail_screen.click_normal_call",
            "service_type: ${customerInformation.vehicleType}, trip_status: ${customerInformation.engagementStatus}",
            level = TrackLevel.TRACE
        )
        if (customerInformation.isInternationalPhone) {
            BeDialogUtils.showSubTitleDialog(
                this,
                supportFragmentManager,
                getString(R.string.international_blocked_message)
            )
        } else {
            // When the pickup phone number is null, the tap is tracked but nothing else happens.
            customerInformation.pickUpInformation.pickUpPhoneNo?.let {
                callPhoneNumber(it)
            }
        }
    }

    private fun onOpenSupport() {
        appTracker.selectSupportCleanDetail(customerInformation.sessionId, customerInformation.engagementId)
        internalTracker.trackInTripFlow(
            customerInformation.engagementId.toString(),
            "in_trip_detail_screen.click_support",
            "service_type: ${customerInformation.vehicleType}, trip_status: ${customerInformation.engagementStatus}",
            level = TrackLevel.TRACE
        )
        // Opens the help center with the in-trip source and this engagement's id, using the
        // TRANSPORT service type.
        flutterNavigator.toHelpCenterScreen(
            this,
            FlutterNavigator.HelpCenterSource.IN_TRIP,
            customerInformation.engagementId.toString(),
            serviceType = FlutterNavigator.HelpCenterServiceType.TRANSPORT.value
        )
    }

    /**
     * Only records tracking events; no fare screen is opened from this activity.
     */
    private fun onOpenTripFare() {
        internalTracker.trackInTripFlow(
            customerInformation.engagementId.toString(),
            "in_trip_detail_screen.click_fare_detail",
            "service_type: ${customerInformation.vehicleType}, trip_status: ${customerInformation.engagementStatus}",
            level = TrackLevel.TRACE
        )
        appTracker.selectViewPaymentDetail(
            customerInformation.pickUpInformation.packageName ?: "",
            customerInformation.engagementId.toString()
        )
    }

    /**
     * Saves the choice in the navigation view model first, then passes the service explicitly so
     * startNavigation does not rely on the stored value.
     */
    private fun onSelectMapNavigation(service: NavigationService) {
        navigationServiceViewModel.updateSelectedNavigationService(service)
        startNavigation(service)
    }

    /**
     * Only a RESULT_OK from the cancel screen acts: it reports the request's last status, then
     * finishes without the slide_down transition used elsewhere.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // result of CancelBeCleanActivity
            1116 -> {
                if (resultCode == RESULT_OK) {
                    // Tracking needs a payment summary; the amount is the second summary entry, so
                    // a summary with fewer than two entries reports 0.0. The screen finishes even
                    // when there is no summary.
                    customerInformation.paymentDetail?.summary?.let { summary ->
                        val amount = summary.getOrNull(1)?.value ?: 0.0
                        CleverTapTrackingUtils.trackLastStatusOfCleanRequest(
                            this,
                            (customerInformation.userData?.userId).toString(),
                            (userInfo.driverId).toString(),
                            customerInformation.requestMadeOn.parseDateTimeIso8601(),
                            customerInformation.orderId.toString(),
                            amount,
                            customerInformation.paymentMethod,
                            customerInformation.pickUpInformation.pickUpLatitude,
                            customerInformation.pickUpInformation.pickUpLongitude,
                            userInfo.cityId,
                            false
                        )
                    }
                    finish()
                }
            }
        }
    }

    /**
     * Reads the view model on every access, so each handler sees the info from the latest
     * setCustomerInfo call, whether from onCreate or from an engagement update.
     */
    val customerInformation: CustomerInformation
        get() = viewModel.getCustomerInfo()

    /**
     * Wraps the chat-count refresh, with false passed to updateChatCount, so that onResume runs it
     * only when Once.get() hands it back.
     */
    private val resumeAction = Once<() -> Unit> { viewModel.updateChatCount(false) }

    override fun onResume() {
        super.onResume()
        // When get() returns null, nothing runs on this resume.
        resumeAction.get()?.invoke()
    }

    /**
     * A null argument falls back to the service stored in the navigation view model. For example,
     * startNavigation(null) after BeMap was selected uses BeMap.
     */
    fun startNavigation(navigationService: NavigationService?) {
        val selectedService = navigationService ?: navigationServiceViewModel.selectedNavigationService.value
        // Without a destination, no navigation starts and no message shows.
        val destination = customerInformation.locationBeFar ?: return
        // BeMap runs in-app navigation from the last known location to the destination; with no
        // last location, it silently does nothing. Any other service hands the destination to an
        // external navigation intent.
        if (selectedService == NavigationService.BeMap) {
            appLocationProvider.lastLocation?.let {
                NavigationLauncher.startBeNavigation(
                    this,
                    appUserManager.getSessionInfo().accessToken,
                    customerInformation.vehicleGroup?.value,
                    it.latitude,
                    it.longitude,
                    destination.latitude,
                    destination.longitude,
                    false
                )
            }
        } else {
            openNavigationIntent(destination, customerInformation.byCarActive)
        }
    }

}
