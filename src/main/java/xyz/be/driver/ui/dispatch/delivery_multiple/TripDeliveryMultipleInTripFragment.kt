/*
 * Runs the in-trip screen of a multi-drop delivery. The view model holds the current
 * CustomerInformation and every handler reads it. onViewCreated builds the Compose content and
 * connects the view model's events to callback objects. It also subscribes three AppEventCenter
 * listeners and a layout listener, and onDestroyView removes all four. The public handlers each
 * log a tracking event and then place a call, open a screen or send a request to the view model.
 * onUserAction branches on engagement status, moving a trip from arrived at pickup, to photos and
 * start, to ending at the drop-off.
 */
package xyz.be.driver.ui.dispatch.delivery_multiple

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.mutableStateOf
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.model.LatLng
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.viewModel
import unnamed.ComposeContentFactory
import unnamed.DispatchMapRefresher
import unnamed.EndDeliveryCustomerCallback
import unnamed.EndTripRatingCallback
import unnamed.ExpandToggleClickListener
import unnamed.DeliveryLocationCallback
import unnamed.MultipleDeliveryErrorStateHandler
import xyz.be.be_call.BeCall
import xyz.be.common.base.AppEventCenter
import xyz.be.common.base.ChatMessageEventListener
import xyz.be.common.base.DeliveryThisOrderListener
import xyz.be.common.base.FlutterResultEventListener
import xyz.be.common.extension.showErrorDialog
import xyz.be.common.flutter.FlutterResult
import xyz.be.common.flutter.RouteLink
import xyz.be.common.flutter.model.FlutterChatData
import xyz.be.common.utils.AppEnvironment
import xyz.be.common.utils.callPhoneNumber
import xyz.be.common.utils.eventObserve
import xyz.be.common.utils.openNavigationIntent
import xyz.be.common.widget.ErrorDialogV2
import xyz.be.core.AppNavigator
import xyz.be.core.config.RemoteConfig
import xyz.be.core.config.UserConfig
import xyz.be.core.location.AppLocationProvider
import xyz.be.core.tracker.AppTracker
import xyz.be.core.tracker.InternalTracker
import xyz.be.core.tracker.TrackLevel
import xyz.be.core.user.UserCache
import xyz.be.core.user.UserInfo
import xyz.be.core.user.UserToggles
import xyz.be.driver.R
import xyz.be.driver.app.trackInTripFlow
import xyz.be.driver.app.user.getPerfectRideRequestTime
import xyz.be.driver.databinding.FragmentIntripDeliveryBinding
import xyz.be.driver.gatracker.GaEventsConstant
import xyz.be.driver.gatracker.componentViewGiftOrderAnonymousInTrip
import xyz.be.driver.gatracker.googleMapNavigation
import xyz.be.driver.gatracker.normalCallTracking
import xyz.be.driver.gatracker.rideDefaultEventHasEngagementId
import xyz.be.driver.gatracker.rideFreeCallTracking
import xyz.be.driver.gatracker.selectArrivedPADScreen
import xyz.be.driver.gatracker.selectEndPADScreen
import xyz.be.driver.gatracker.selectFreeCall
import xyz.be.driver.gatracker.selectNormalCall
import xyz.be.driver.gatracker.selectOpenChat
import xyz.be.driver.gatracker.selectOpenListPointScreen
import xyz.be.driver.gatracker.selectShowCustomerInformationFromInTrip
import xyz.be.driver.gatracker.selectStartPADScreen
import xyz.be.driver.gatracker.selectTakePhotosPADScreen
import xyz.be.driver.gatracker.trackingEndRideAfterReceivePR
import xyz.be.driver.gatracker.viewPADScreen
import xyz.be.driver.ui.dispatch.TripDispatchFragment
import xyz.be.driver.ui.dispatch.delivery_list.DeliveryListActivity
import xyz.be.driver.ui.endride.ConfirmEndDeliveryV2Activity
import xyz.be.driver.ui.map.utils.toLatLng
import xyz.be.driver.ui.takephoto.TakePhotoSetting
import xyz.be.driver.ui.takephoto.TakePhotosV2Activity
import xyz.be.driver.util.toOutgoingCallRequest
import xyz.be.model.ChatMessage
import xyz.be.model.CustomerInformation
import xyz.be.model.DataFlutter
import xyz.be.model.DropOffInformation
import xyz.be.model.EngagementStatus
import xyz.be.share.CommonSharedPref
import xyz.be.share.DeliverySharedPref
import xyz.be.utils.CriteriaCollector
import xyz.be.utils.Once

/**
 * onUpdateCustomerInfo overrides a hook of TripDispatchFragment, and updateEngagementStatusUI
 * draws routes through its dispatchContainer.
 */
class TripDeliveryMultipleInTripFragment : TripDispatchFragment() {

    /**
     * Created through Koin's viewModel delegate, and it owns customerInfo, so the state outlives
     * view recreation as far as that view model scope allows.
     */
    val viewModel: TripDeliveryMultipleInTripViewModel by viewModel()

    /**
     * Koin's inject resolves each dependency lazily on first access. The non-private ones are
     * reachable from the callback classes that receive this fragment.
     */
    val locationProvider by inject<AppLocationProvider>()
    val commonSharedPref by inject<CommonSharedPref>()
    private val navigator by inject<AppNavigator>()
    val userInfo by inject<UserInfo>()
    private val userToggles by inject<UserToggles>()
    private val driverConfig by inject<UserConfig>()
    private val userCache by inject<UserCache>()
    val remoteConfig by inject<RemoteConfig>()
    private val deliverySharedPref by inject<DeliverySharedPref>()

    /**
     * Null means no dialog is shown. Because it is Compose state, any composable reading it
     * recomposes when onCallReceiver assigns a new DialogState.
     */
    val dialogState =
        mutableStateOf<DialogState?>(null)

    /**
     * Holds everything one dialog needs, and action tells whoever handles the buttons which case
     * raised it.
     */
    data class DialogState(
        val title: String,
        val message: String,
        val confirmText: String,
        val cancelText: String,
        val action: ActionType
    )

    /**
     * onCallReceiver in this class sets GIFT_ANONYMOUS, and no code here sets ERROR_DEFAULT.
     */
    enum class ActionType {
        ERROR_DEFAULT,
        GIFT_ANONYMOUS
    }

    val appTracker by inject<AppTracker>()
    private val internalTracker by inject<InternalTracker>()
    private val beCall by inject<BeCall>()

    /**
     * Reads through to the view model on every access rather than keeping a copy, so after
     * onUpdateCustomerInfo replaces it, every handler sees the new trip data.
     */
    val customerInfo: CustomerInformation
        get() = viewModel.customerInfo

    /**
     * Holds the last height pushed to dispatchContainer. It starts at 0, so the first layout with
     * a nonzero height is always sent.
     */
    private var containerHeight = 0

    // Kept as a single instance so the same listener can be removed in onDestroyView
    private val containerLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        // Runs on every global layout pass, and syncContainerHeight drops the passes where the
        // height has not changed.
        syncContainerHeight()
    }

    // Tracks the screen view only on the first resume
    private val resumeAction = Once<Function0<Unit>> {
        appTracker.viewPADScreen()
        // Logs an internal trace with the same service type and trip status detail string that
        // every click handler below uses.
        internalTracker.trackInTripFlow(
            customerInfo.engagementId.toString(),
            "in_trip_screen.screen_view",
            "service_type: ${customerInfo.vehicleType}, trip_status: ${customerInfo.engagementStatus}",
            level = TrackLevel.TRACE
        )
    }

    /**
     * Parses the event's engagement id as Int before comparing. A null or non-numeric id gives
     * null, which never equals the current trip's id, so that message is ignored.
     */
    private val chatMessageListener = object : ChatMessageEventListener {
        override fun onEvent(data: ChatMessage) {
            val isCurrentConversation =
                data.engagementId?.toIntOrNull() == customerInfo.engagementId
            if (!isCurrentConversation) return
            viewModel.updateChatCount()
        }
    }

    /**
     * Clears the unread chat count when a result arrives from the Flutter chat route, because the
     * driver has just seen the conversation.
     */
    private val flutterResultListener = object : FlutterResultEventListener {
        override fun onEvent(data: FlutterResult) {
            if (data.resultCode == RouteLink.chat_screen)
                viewModel.clearChatCount()
        }
    }

    /**
     * Passes a drop-off chosen elsewhere in the app to the view model, which decides how to route
     * to it.
     */
    private val deliveryOrderListener = object : DeliveryThisOrderListener {
        override fun onEvent(data: DropOffInformation) {
            viewModel.chooseDeliveryPoint(data)
        }
    }

    companion object {
        /**
         * Takes no arguments; trip data reaches the fragment later through onUpdateCustomerInfo.
         */
        fun newInstance() = TripDeliveryMultipleInTripFragment()
    }

    /**
     * Assigned in onCreateView. onDestroyView also reads it to detach the layout listener, so it
     * must not be cleared before that.
     */
    private lateinit var uiBinding: FragmentIntripDeliveryBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        uiBinding = FragmentIntripDeliveryBinding.inflate(inflater, container, false).also {
            uiBinding = it
        }

        return uiBinding.root
    }

    /**
     * Updates that arrive while the fragment is not attached are dropped. Otherwise the new info
     * is stored and the view model is told it changed.
     */
    override fun onUpdateCustomerInfo(info: CustomerInformation) {
        if (!isAdded) return
        viewModel.customerInfo = info
        viewModel.notifyCustomerInfoChanged()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before the Compose content is set, so the view model already holds the
        // multiple-delivery condition on the first composition.
        refreshMultipleCondition()
        context?.let {
            // The status icon starts with the expand-less arrow, and ExpandToggleClickListener
            // receives the binding so it can change the view on tap.
            uiBinding.iconIntripStatus.setBackgroundDrawable(
                ContextCompat.getDrawable(
                    it,
                    R.drawable.be_ics_picon_arrows_expand_less24
                )
            )
        }

        uiBinding.viewExpand.setOnClickListener(
            ExpandToggleClickListener(this, uiBinding)
        )

        // ComposeContentFactory receives both the ComposeView and this fragment, which is how the
        // composed UI can reach the public handlers and dialogState.
        uiBinding.composeContainer.apply {
            setContent {
                ComposeContentFactory(this, this@TripDeliveryMultipleInTripFragment)()
            }
        }

        // Back presses are consumed while this screen is shown
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                }
            })

        // The five view model observers are bound to viewLifecycleOwner and detach with the view.
        // The AppEventCenter subscriptions below do not, so onDestroyView removes them by hand.
        viewModel.updateCustomerInfoEvent.observe(
            viewLifecycleOwner,
            EndDeliveryCustomerCallback(this)
        )

        viewModel.errorMessageEvent.eventObserve(
            viewLifecycleOwner,
            MultipleDeliveryErrorStateHandler(this)
        )

        viewModel.chooseDeliveryPointEvent.eventObserve(
            viewLifecycleOwner,
            DispatchMapRefresher(this)
        )

        viewModel.endParentRideEvent.observe(
            viewLifecycleOwner,
            EndTripRatingCallback(this)
        )

        viewModel.fetchCustomerLocation.eventObserve(
            viewLifecycleOwner,
            DeliveryLocationCallback(this, viewModel)
        )

        // Adds the same listener instance that onDestroyView removes.
        uiBinding.composeContainer.viewTreeObserver.addOnGlobalLayoutListener(containerLayoutListener)

        // Each view creation subscribes once, and onDestroyView unsubscribes the same three
        // objects, so subscriptions do not pile up when the view is rebuilt.
        AppEventCenter.subscribe(chatMessageListener)
        AppEventCenter.subscribe(flutterResultListener)
        AppEventCenter.subscribe(deliveryOrderListener)
    }

    override fun onResume() {
        super.onResume()
        // get() can return null, so the safe call skips the tracking on later resumes.
        resumeAction.get()?.invoke()
    }

    /**
     * Pushes the Compose container height to dispatchContainer only when it changes. For example,
     * layouts at 0 then 320 then 320 send 320 once.
     */
    private fun syncContainerHeight() {
        if (containerHeight != uiBinding.composeContainer.height) {
            containerHeight = uiBinding.composeContainer.height
            dispatchContainer.setDispatchContainerHeight(containerHeight)
        }
    }

    /**
     * Cancelled or failed results are ignored. Request code 1001 is the one onUserAction uses when
     * launching the photo activity, and any other code does nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) {
            return
        }

        when (requestCode) {
            1001 -> {
                handleDeliveryStartResult(true)
            }
        }
    }

    /**
     * A null isSuccess counts as false. If the result succeeded or the trip allows starting
     * delivery, a drop-off already in progress triggers an engagement refresh and no drop-off
     * triggers choosing one. Otherwise the engagement is only refreshed. For example, true with no
     * drop-off calls chooseDeliveryPoint.
     */
    fun handleDeliveryStartResult(isSuccess: Boolean?) {
        viewModel.apply {
            if (isSuccess == true || customerInfo.isDeliveryStartAvailable)
                if (customerInfo.dropOffInProgress != null) {
                    tripEngagementManager.requestUpdateEngagement()
                } else {
                    chooseDeliveryPoint()
                }
            else {
                tripEngagementManager.requestUpdateEngagement()
            }
        }
    }

    /**
     * Detaches the layout listener and the three event subscriptions before calling super, while
     * uiBinding still refers to this view.
     */
    override fun onDestroyView() {
        uiBinding.composeContainer.viewTreeObserver.removeOnGlobalLayoutListener(containerLayoutListener)
        AppEventCenter.unsubscribe(chatMessageListener)
        AppEventCenter.unsubscribe(flutterResultListener)
        AppEventCenter.unsubscribe(deliveryOrderListener)
        super.onDestroyView()
    }

    /**
     * The condition is true only for a multiple-delivery trip whose engagement id differs from the
     * one stored as having shown the red dot. For example, stored "123" with current id 123 gives
     * false.
     */
    private fun refreshMultipleCondition() {
        val condition = CriteriaCollector(customerInfo.isDeliveryMultiple)
            .and(
                !deliverySharedPref.engagementIdShowedRedDot.contentEquals(customerInfo.engagementId.toString())
            ).condition
        viewModel.updateMultipleCondition(condition)
    }

    /**
     * A null argument falls back to the trip's first drop-off. If that drop-off has no phone
     * number, nothing is dialed.
     */
    fun callDropOffPhone(information: DropOffInformation?) {
        val phoneNo =
            (information ?: customerInfo.firstDropOffInformation).dropOffPhoneNo
        phoneNo?.let {
            requireActivity().callPhoneNumber(phoneNo)
        }
    }

    /**
     * When no drop-off is in progress, the confirm screen receives deliveryId 0 and a collection
     * amount of 0.0.
     */
    fun openConfirmEndDelivery() {
        val context = requireContext()
        context.run {
            startActivity(
                ConfirmEndDeliveryV2Activity.newIntent(
                    context = this,
                    engagementId = customerInfo.engagementId,
                    referenceId = customerInfo.referenceId,
                    deliveryId = customerInfo.dropOffInProgress?.deliveryId ?: 0,
                    tripType = customerInfo.tripType,
                    codeAmount = customerInfo.dropOffInProgress?.codAmount ?: 0.0
                )
            )
        }
    }

    /**
     * Without a last known location, nothing is sent to the view model, so the delivery is not
     * ended. The perfect-ride tracking above still runs.
     */
    fun endDelivery() {
        // Ending within a second of a perfect-ride request is tracked separately
        if (System.currentTimeMillis() - userCache.getPerfectRideRequestTime() < 1000L) {
            appTracker.trackingEndRideAfterReceivePR(customerInfo.engagementId)
        }
        locationProvider.lastLocation?.let {
            viewModel.endDelivery(it, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 3)
        }
    }

    /**
     * Only the drop-off in progress is checked for an anonymous gift. When there is none,
     * callDropOffPhone receives null and dials the first drop-off.
     */
    fun onCallReceiver() {
        appTracker.selectNormalCall(customerInfo.vehicleType?.value ?: 0, customerInfo.engagementId)
        val dropOffInProgress = customerInfo.dropOffInProgress
        if (dropOffInProgress?.giftAttribute?.isAnonymous == true) {
            // Anonymous gift orders show a notice instead of calling the receiver
            appTracker.componentViewGiftOrderAnonymousInTrip()
            // The cancel text is empty, so this dialog offers only the confirm button.
            dialogState.value = DialogState(
                getString(R.string.gift_order_anonymous_title),
                getString(R.string.gift_order_anonymous_note),
                getString(R.string.understood),
                "",
                ActionType.GIFT_ANONYMOUS
            )
        } else {
            callDropOffPhone(dropOffInProgress)
        }
        internalTracker.trackInTripFlow(
            customerInfo.engagementId.toString(),
            "in_trip_screen.click_normal_call",
            "service_type: ${customerInfo.vehicleType}, trip_status: ${customerInfo.engagementStatus}",
            level = TrackLevel.TRACE
        )
    }

    /**
     * Sends the chat-open event first. The GA event fires only when the current engagement status
     * has an entry in the tap-on-chat mapping.
     */
    fun onChat() {
        AppEventCenter.sendFlutterChatEvent(
            FlutterChatData(
                customerInfo.engagementId,
                0,
                DataFlutter.isVisibleFreeCall,
                true,
                customerInfo.vehicleType?.value,
                customerInfo.isInternationalPhone
            )
        )
        appTracker.selectOpenChat(customerInfo.vehicleType?.value ?: 0, customerInfo.engagementId)
        GaEventsConstant.eventNameTapOnChatMapping[customerInfo.engagementStatus]?.let {
            appTracker.rideDefaultEventHasEngagementId(
                it,
                customerInfo.engagementId,
                userToggles.isAutoAcceptRide
            )
        }
        internalTracker.trackInTripFlow(
            customerInfo.engagementId.toString(),
            "in_trip_screen.click_message",
            "service_type: ${customerInfo.vehicleType}, trip_status: ${customerInfo.engagementStatus}",
            level = TrackLevel.TRACE
        )
    }

    /**
     * Places the in-app call through BeCall, using a request built from the current customer info.
     */
    fun onFreeCall() {
        appTracker.selectFreeCall(customerInfo.vehicleType?.value ?: 0, customerInfo.engagementId)
        appTracker.rideFreeCallTracking("ride_free_call_trip_detail", null)
        beCall.requestCall(customerInfo.toOutgoingCallRequest())
        internalTracker.trackInTripFlow(
            customerInfo.engagementId.toString(),
            "in_trip_screen.click_free_call",
            "service_type: ${customerInfo.vehicleType}, trip_status: ${customerInfo.engagementStatus}",
            level = TrackLevel.TRACE
        )
    }

    /**
     * The navigation intent opens only while a context exists, but all the tracking below runs
     * either way.
     */
    fun onMapNavigation() {
        context?.let {
            it.openNavigationIntent(customerInfo.locationTransportMultiple, customerInfo.byCarActive)
        }
        GaEventsConstant.eventNameNavigationMapping[customerInfo.engagementStatus]?.let {
            appTracker.rideDefaultEventHasEngagementId(
                it,
                customerInfo.engagementId,
                userToggles.isAutoAcceptRide
            )
        }
        appTracker.googleMapNavigation(customerInfo)
        internalTracker.trackInTripFlow(
            customerInfo.engagementId.toString(),
            "in_trip_screen.click_route",
            "service_type: ${customerInfo.vehicleType}, trip_status: ${customerInfo.engagementStatus}",
            level = TrackLevel.TRACE
        )
    }

    /**
     * Calls the pickup phone number, not a drop-off number. International numbers are blocked with
     * an error dialog instead of being dialed.
     */
    fun onNormalCall() {
        appTracker.selectNormalCall(customerInfo.vehicleType?.value ?: 0, customerInfo.engagementId)
        appTracker.normalCallTracking("trip detail", "trans")
        GaEventsConstant.eventNameTapOnCallMapping[customerInfo.engagementStatus]?.let {
            appTracker.rideDefaultEventHasEngagementId(
                it,
                customerInfo.engagementId,
                userToggles.isAutoAcceptRide
            )
        }
        if (customerInfo.isInternationalPhone) {
            ErrorDialogV2.newInstance(message = getString(R.string.international_blocked_message))
                .show(childFragmentManager)
        } else {
            customerInfo.pickUpInformation.pickUpPhoneNo?.let {
                requireActivity().callPhoneNumber(it)
            }
        }
        internalTracker.trackInTripFlow(
            customerInfo.engagementId.toString(),
            "in_trip_screen.click_normal_call",
            "service_type: ${customerInfo.vehicleType}, trip_status: ${customerInfo.engagementStatus}",
            level = TrackLevel.TRACE
        )
    }

    /**
     * Stores the red-dot engagement id before refreshMultipleCondition, so the condition turns
     * false for this trip before the list screen opens.
     */
    fun onOpenDeliveryList() {
        appTracker.selectOpenListPointScreen()
        deliverySharedPref.engagementIdShowedRedDot = customerInfo.engagementId.toString()
        refreshMultipleCondition()
        DeliveryListActivity.start(requireContext(), customerInfo.engagementId)
        internalTracker.trackInTripFlow(
            customerInfo.engagementId.toString(),
            "in_trip_screen.click_order_list",
            "service_type: ${customerInfo.vehicleType}, trip_status: ${customerInfo.engagementStatus}",
            level = TrackLevel.TRACE
        )
    }

    /**
     * Opens the detail screen only while attached to a context, and the trace is logged either
     * way.
     */
    fun onOpenTripDetail() {
        context?.let {
            navigator.toDeliveryMultipleDetailScreen(it, customerInfo.engagementId)
        }
        internalTracker.trackInTripFlow(
            customerInfo.engagementId.toString(),
            "in_trip_screen.click_detail",
            "service_type: ${customerInfo.vehicleType}, trip_status: ${customerInfo.engagementStatus}",
            level = TrackLevel.TRACE
        )
    }

    /**
     * Logs the click first, then chooses an action by engagement status: DEFAULT or ACCEPTED marks
     * arrival at pickup, ARRIVED goes to photos or start, and any other status tries to end the
     * delivery.
     */
    fun onUserAction() {
        internalTracker.trackInTripFlow(
            customerInfo.engagementId.toString(),
            "in_trip_screen.click_action_button",
            "service_type: ${customerInfo.vehicleType}, trip_status: ${customerInfo.engagementStatus}",
            level = TrackLevel.TRACE
        )
        val engagementStatus = customerInfo.engagementStatus
        if (engagementStatus == EngagementStatus.DEFAULT.value ||
            engagementStatus == EngagementStatus.ACCEPTED.value
        ) {
            // With no last location, no arrival request is sent, but both tracking calls below
            // still fire.
            locationProvider.lastLocation?.let {
                viewModel.markPickUpArrived(it)
            }
            appTracker.rideDefaultEventHasEngagementId(
                "ride_arriving_tap_on_arrived_button",
                customerInfo.engagementId,
                userToggles.isAutoAcceptRide
            )
            appTracker.selectArrivedPADScreen()
        } else if (engagementStatus == EngagementStatus.ARRIVED.value) {
            if (customerInfo.dropOffInProgress == null) {
                // Photos are required before the delivery can start
                var minImage = 0
                var maxImage = 0
                if (!AppEnvironment.IS_WHITE_LIST) {
                    minImage = driverConfig.minImageToUploadStart
                    maxImage = driverConfig.maxImageToUploadStart
                }
                // The result comes back through onActivityResult with code 1001, which leads to
                // handleDeliveryStartResult(true).
                startActivityForResult(
                    TakePhotosV2Activity.newIntent(
                        requireContext(),
                        customerInfo.engagementId,
                        maxPhoto = maxImage,
                        setting = TakePhotoSetting(minImage)
                    ),
                    1001
                )
                appTracker.selectTakePhotosPADScreen()
            } else {
                // With a drop-off already in progress, the photo step is skipped and the ride
                // starts from the last location, if one exists.
                locationProvider.lastLocation?.let {
                    viewModel.startRide(it)
                }
                appTracker.selectStartPADScreen()
            }
        } else {
            appTracker.selectEndPADScreen()
            val currentLatLng = locationProvider.lastLocation.toLatLng()
            // The view model returns whether the driver is near the drop-off, plus the drop-off
            // position. Near opens the confirm screen, a recipient booking refetches the location
            // for DeliveryLocationCallback to handle, and anything else shows the error.
            val (isNearDropOff, dropOffLatLng) = viewModel.verifyDistanceToDropOff(currentLatLng)
            if (isNearDropOff) {
                openConfirmEndDelivery()
            } else if (customerInfo.isRecipientBooking) {
                viewModel.fetchCustomerLocation(customerInfo.engagementId)
            } else {
                showErrorEndTrip(currentLatLng, dropOffLatLng)
            }
        }
    }

    fun showCustomerInformation() {
        appTracker.selectShowCustomerInformationFromInTrip()
        context?.let {
            navigator.toCustomerInformationScreen(it, customerInfo.orderId, customerInfo.engagementId)
        }
    }

    /**
     * Logs the stuck end attempt with both positions before showing the distance error dialog.
     */
    fun showErrorEndTrip(currentLatLng: LatLng, dropOffLatLng: LatLng) {
        viewModel.logStuckEndTrip(currentLatLng, dropOffLatLng)
        showErrorDialog(getString(R.string.prevent_near_drop_off_location))
    }

    /**
     * ACCEPTED draws the route to pickup. ARRIVED redraws to the drop-off only once a drop-off is
     * in progress, and STARTED always does. Other statuses leave the map untouched.
     */
    fun updateEngagementStatusUI(information: CustomerInformation) {
        when (information.engagementStatus) {
            EngagementStatus.ACCEPTED.value -> {
                dispatchContainer.onDrawPolylineToPickUp(information)
            }
            EngagementStatus.ARRIVED.value -> {
                if (information.dropOffInProgress != null) {
                    dispatchContainer.clearMap()
                    dispatchContainer.onDrawPolylineToDropOff(information)
                }
            }
            EngagementStatus.STARTED.value -> {
                dispatchContainer.clearMap()
                dispatchContainer.onDrawPolylineToDropOff(information)
            }
        }
    }
}
