/*
 * Runs the in-trip screen for a single delivery. It inflates a view binding, hosts Compose
 * content, and turns the driver's taps into view-model calls, phone and chat actions, activity
 * launches and tracking. Trip data is read through customerInformation, which reads the view
 * model's current customerInfo on every access, so replacements pushed through
 * onUpdateCustomerInfo reach every handler. The main action button moves the trip forward by
 * engagement status: mark arrival, take photos, start the ride, then check the distance to the
 * drop-off before ending. The photo step's OK result comes back through onActivityResult to start
 * the delivery. Listeners and subscriptions added in onViewCreated are removed again in
 * onDestroyView.
 */
package xyz.be.driver.ui.dispatch.delivery

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.OnBackPressedCallback
import com.google.android.gms.maps.model.LatLng
import androidx.compose.runtime.mutableStateOf
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer

import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.viewModel

import unnamed.ContainerLayoutListener
import unnamed.DeliveryErrorCallback
import unnamed.ExpandModeClickListener
import unnamed.InTripErrorDialog
import unnamed.SingleInTripEndCheckLambda
import unnamed.TripDeliveryInfoCallback
import unnamed.TripEndRatingCallback
import unnamed.TripInTripContent

import xyz.be.be_call.BeCall
import xyz.be.common.base.AppEventCenter
import xyz.be.common.base.ChatMessageEventListener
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
import xyz.be.driver.gatracker.selectShowCustomerInformationFromInTrip
import xyz.be.driver.gatracker.selectStartPADScreen
import xyz.be.driver.gatracker.selectTakePhotosPADScreen
import xyz.be.driver.gatracker.trackingEndRideAfterReceivePR
import xyz.be.driver.gatracker.viewPADScreen
import xyz.be.driver.ui.dispatch.TripDispatchFragment
import xyz.be.driver.ui.endride.ConfirmEndDeliveryV2Activity
import xyz.be.driver.ui.map.utils.toLatLng
import xyz.be.driver.ui.takephoto.TakePhotoSetting
import xyz.be.driver.ui.takephoto.TakePhotosV2Activity
import xyz.be.driver.util.toOutgoingCallRequest
import xyz.be.model.ChatMessage
import xyz.be.model.CustomerInformation
import xyz.be.model.DataFlutter
import xyz.be.model.EngagementStatus
import xyz.be.share.CommonSharedPref
import xyz.be.utils.Once

class TripDeliverySingleInTripFragment : TripDispatchFragment() {

    /**
     * Assigned in onCreateView, so reading it before the view exists throws; handlers that use it
     * must run only while the view is alive.
     */
    lateinit var uiBinding: FragmentIntripDeliveryBinding
    val viewModel: TripDeliverySingleInTripViewModel by viewModel()
    val locationProvider: AppLocationProvider by inject()
    val commonSharedPref: CommonSharedPref by inject()
    val appNavigator: AppNavigator by inject()
    private val userCache: UserCache by inject()
    private val userConfig: UserConfig by inject()
    val remoteConfig: RemoteConfig by inject()
    /**
     * Compose-observed dialog state where null means no dialog is shown; onCallReceiver sets it to
     * show the anonymous-gift notice.
     */
    val dialogState = mutableStateOf<DialogState?>(null)

    val tracker: AppTracker by inject()
    private val internalTracker: InternalTracker by inject()
    val userInfo: UserInfo by inject()
    private val userToggles: UserToggles by inject()
    private val beCall: BeCall by inject()
    /**
     * Last height sent to dispatchContainer; starts at 0 so the first non-zero layout height is
     * always pushed.
     */
    private var containerHeight: Int = 0
    private val containerLayoutListener = ContainerLayoutListener(this, 1)

    // Tracks the screen view on the first resume only.
    private val resumeAction = Once<() -> Unit> {
        tracker.viewPADScreen()

        internalTracker.trackInTripFlow(
            tripId = customerInformation.engagementId.toString(),
            action = "in_trip_screen.screen_view",
            info = "service_type: ${customerInformation.vehicleType}, trip_status: ${customerInformation.engagementStatus}",
            level = TrackLevel.TRACE
        )
    }

    /**
     * No backing field, so each read goes to viewModel.customerInfo and always sees the latest
     * assignment from onUpdateCustomerInfo.
     */
    val customerInformation: CustomerInformation
        get() = viewModel.customerInfo

    companion object {
        fun newInstance(): TripDeliverySingleInTripFragment {
            return TripDeliverySingleInTripFragment()
        }

        /**
         * Pushes the height only when it changed, e.g. cached 0 and a measured 640 sends 640,
         * while a later layout that still measures 640 sends nothing, so repeated global-layout
         * passes do not spam the dispatch container.
         */
        fun TripDeliverySingleInTripFragment.updateContainerHeight() {
            if (containerHeight != uiBinding.composeContainer.height) {
                containerHeight = uiBinding.composeContainer.height
                dispatchContainer.setDispatchContainerHeight(containerHeight)
            }
        }
    }

    /**
     * Tells the dialog's consumer which case it is handling, so a confirm press can be routed per
     * case.
     */
    enum class DialogAction {
        ERROR_DEFAULT,
        GIFT_ANONYMOUS,
    }

    class DialogState(
        val title: String,
        val message: String,
        val confirmText: String,
        val cancelText: String,
        val action: DialogAction
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        uiBinding = FragmentIntripDeliveryBinding.inflate(inflater, container, false)
        return uiBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The drawable is set only while attached to a context; with no context the icon keeps its
        // layout default.
        context?.let {
            uiBinding.iconIntripStatus.setBackgroundDrawable(ContextCompat.getDrawable(it, R.drawable.be_ics_picon_arrows_expand_less24))
        }
        uiBinding.viewExpand.setOnClickListener(ExpandModeClickListener(this, uiBinding))
        uiBinding.composeContainer.setContent {
            TripInTripContent(uiBinding.composeContainer, this)
        }

        // Back press is consumed and ignored while in trip.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                }
            },
        )

        viewModel.updateCustomerInfoEvent.observe(
            viewLifecycleOwner,
            Observer(TripDeliveryInfoCallback(this))
        )
        viewModel.errorMessageEvent.eventObserve(
            viewLifecycleOwner,
            DeliveryErrorCallback(this)
        )
        // The end-of-trip fallback in onUserAction for recipient bookings asks for the customer
        // location; its result arrives here and is checked again.
        viewModel.fetchCustomerLocation.eventObserve(
            viewLifecycleOwner,
            SingleInTripEndCheckLambda(this, viewModel)
        )
        viewModel.endParentRideEvent.observe(
            viewLifecycleOwner,
            Observer(TripEndRatingCallback(this))
        )
        // Each addition here has a matching removal in onDestroyView; adding one without the other
        // would keep this fragment reachable after its view is gone.
        uiBinding.composeContainer.viewTreeObserver.addOnGlobalLayoutListener(containerLayoutListener)
        AppEventCenter.subscribe(chatMessageListener)
        AppEventCenter.subscribe(flutterResultListener)
    }

    /**
     * Loads the delivery point only when a start is allowed (forced or isDeliveryStartAvailable)
     * and no drop-off is in progress yet. For example, forced with dropOffInProgress null calls
     * chooseDeliveryPoint; forced with a drop-off already set falls through to an engagement
     * refresh. A null forceReload counts as not forced.
     */
    fun handleDeliveryStart(forceReload: Boolean?) {
        if (forceReload == true || customerInformation.isDeliveryStartAvailable) {
            if (customerInformation.dropOffInProgress == null) {
                viewModel.chooseDeliveryPoint()
                return
            }
        }
        tripEngagementManager.requestUpdateEngagement()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored, so backing out of the photo screen leaves the
        // trip in the ARRIVED state.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            // Matches the request code used when the photo screen is launched from onUserAction,
            // so finishing the photos starts the delivery with a forced reload.
            1001 -> {
                handleDeliveryStart(true)
            }
        }
    }

    override fun onUpdateCustomerInfo(info: CustomerInformation) {
        // Updates pushed while the fragment is detached are dropped instead of touching the view
        // model.
        if (isAdded) {
            with(viewModel) {
                // The new info must be in place before the notify call, so observers read the
                // replaced data.
                customerInfo = info
                notifyCustomerInfoChanged()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        resumeAction.get()?.invoke()
    }

    override fun onDestroyView() {
        // Removals come before super.onDestroyView, while uiBinding and its view tree still point
        // at the live views.
        uiBinding.composeContainer.viewTreeObserver.removeOnGlobalLayoutListener(containerLayoutListener)
        AppEventCenter.unsubscribe(chatMessageListener)
        AppEventCenter.unsubscribe(flutterResultListener)
        super.onDestroyView()
    }

    /**
     * Property initializers run at construction, so this listener exists before onViewCreated
     * subscribes it.
     */
    private val chatMessageListener = object : ChatMessageEventListener {
        override fun onEvent(data: ChatMessage) {
            // The message's engagement id arrives as a string and is parsed. A null or non-numeric
            // id gives null and never matches. For example, "482" matches only when the current
            // engagementId equals 482, and then the unread count is bumped.
            if (data.engagementId?.toIntOrNull()?.equals(customerInformation.engagementId) == true) {
                viewModel.updateChatCount()
            }
        }
    }

    private val flutterResultListener = object : FlutterResultEventListener {
        override fun onEvent(data: FlutterResult) {
            // Returning from the chat screen means the messages were seen, so the unread count is
            // reset.
            if (data.resultCode == RouteLink.chat_screen) {
                viewModel.clearChatCount()
            }
        }
    }

    fun endDelivery() {
        // Ending shortly after a perfect-ride request is tracked separately.
        if (System.currentTimeMillis() - userCache.getPerfectRideRequestTime() < 1000L) {
            tracker.trackingEndRideAfterReceivePR(customerInformation.engagementId)
        }
        // With no known last location, no end request is sent at all.
        locationProvider.lastLocation?.let {
            viewModel.endDelivery(it, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 3)
        }
    }

    /**
     * Calls the first drop-off contact directly, without the anonymous-gift check or tracking that
     * onCallReceiver applies; no phone number means no action.
     */
    fun onActionCallReceiver() {
        customerInformation.firstDropOffInformation.dropOffPhoneNo?.let {
            requireActivity().callPhoneNumber(it)
        }
    }

    fun onCallReceiver() {
        tracker.selectNormalCall(customerInformation.vehicleType?.value ?: 0, customerInformation.engagementId)
        // Only the first drop-off is looked at, which fits a single-delivery trip.
        val giftAttribute = customerInformation.firstDropOffInformation.giftAttribute
        if (giftAttribute?.isAnonymous == true) {
            // Anonymous gift orders must not reveal the receiver, so show a notice instead of calling.
            tracker.componentViewGiftOrderAnonymousInTrip()
            dialogState.value = DialogState(
                title = getString(R.string.gift_order_anonymous_title),
                message = getString(R.string.gift_order_anonymous_note),
                confirmText = getString(R.string.understood),
                cancelText = "",
                action = DialogAction.GIFT_ANONYMOUS
            )
        } else {
            customerInformation.firstDropOffInformation.dropOffPhoneNo?.let {
                requireActivity().callPhoneNumber(it)
            }
        }
        // Logged whichever branch ran, so a click is recorded even when no call was placed.
        internalTracker.trackInTripFlow(
            tripId = customerInformation.engagementId.toString(),
            action = "in_trip_screen.click_normal_call",
            info = "service_type: ${customerInformation.vehicleType}, trip_status: ${customerInformation.engagementStatus}",
            level = TrackLevel.TRACE
        )
    }

    fun onChat() {
        AppEventCenter.sendFlutterChatEvent(
            FlutterChatData(
                customerInformation.engagementId,
                0,
                DataFlutter.isVisibleFreeCall,
                true,
                customerInformation.vehicleType?.value,
                customerInformation.isInternationalPhone
            )
        )
        tracker.selectOpenChat(customerInformation.vehicleType?.value ?: 0, customerInformation.engagementId)
        // The tap is tracked only for statuses listed in the mapping; other statuses skip this
        // event.
        GaEventsConstant.eventNameTapOnChatMapping[customerInformation.engagementStatus]?.let {
            tracker.rideDefaultEventHasEngagementId(it, customerInformation.engagementId, userToggles.isAutoAcceptRide)
        }
        internalTracker.trackInTripFlow(
            tripId = customerInformation.engagementId.toString(),
            action = "in_trip_screen.click_message",
            info = "service_type: ${customerInformation.vehicleType}, trip_status: ${customerInformation.engagementStatus}",
            level = TrackLevel.TRACE
        )
    }

    fun onFreeCall() {
        // Both tracking events are sent before the call request, so they are recorded whatever the
        // call outcome is.
        tracker.selectFreeCall(customerInformation.vehicleType?.value ?: 0, customerInformation.engagementId)
        tracker.rideFreeCallTracking("ride_free_call_trip_detail", null)
        beCall.requestCall(customerInformation.toOutgoingCallRequest())
        internalTracker.trackInTripFlow(
            tripId = customerInformation.engagementId.toString(),
            action = "in_trip_screen.click_free_call",
            info = "service_type: ${customerInformation.vehicleType}, trip_status: ${customerInformation.engagementStatus}",
            level = TrackLevel.TRACE
        )
    }

    fun onMapNavigation() {
        context?.let {
            // Opens external navigation toward the trip's transport locations; without a context
            // nothing opens, but the tracking below still runs.
            it.openNavigationIntent(customerInformation.locationTransportMultiple, customerInformation.byCarActive)
        }
        GaEventsConstant.eventNameNavigationMapping[customerInformation.engagementStatus]?.let {
            tracker.rideDefaultEventHasEngagementId(it, customerInformation.engagementId, userToggles.isAutoAcceptRide)
        }
        tracker.googleMapNavigation(customerInformation)
        internalTracker.trackInTripFlow(
            tripId = customerInformation.engagementId.toString(),
            action = "in_trip_screen.click_route",
            info = "service_type: ${customerInformation.vehicleType}, trip_status: ${customerInformation.engagementStatus}",
            level = TrackLevel.TRACE
        )
    }

    /**
     * Calls the pickup contact, unlike the receiver calls, which use the first drop-off's number.
     */
    fun onNormalCall() {
        tracker.selectNormalCall(customerInformation.vehicleType?.value ?: 0, customerInformation.engagementId)
        tracker.normalCallTracking("trip detail", "trans")
        GaEventsConstant.eventNameTapOnCallMapping[customerInformation.engagementStatus]?.let {
            tracker.rideDefaultEventHasEngagementId(it, customerInformation.engagementId, userToggles.isAutoAcceptRide)
        }
        // International numbers are never dialled from here; the driver gets a blocking notice
        // instead.
        if (customerInformation.isInternationalPhone) {
            ErrorDialogV2.newInstance(message = getString(R.string.international_blocked_message))
                .show(childFragmentManager, InTripErrorDialog.TAG)
        } else {
            customerInformation.pickUpInformation.pickUpPhoneNo?.let {
                requireActivity().callPhoneNumber(it)
            }
        }
        internalTracker.trackInTripFlow(
            tripId = customerInformation.engagementId.toString(),
            action = "in_trip_screen.click_normal_call",
            info = "service_type: ${customerInformation.vehicleType}, trip_status: ${customerInformation.engagementStatus}",
            level = TrackLevel.TRACE
        )
    }

    fun onOpenTripDetail() {
        context?.let {
            appNavigator.toDeliverySingleDetailScreen(it, customerInformation.engagementId)
        }
        internalTracker.trackInTripFlow(
            tripId = customerInformation.engagementId.toString(),
            action = "in_trip_screen.click_detail",
            info = "service_type: ${customerInformation.vehicleType}, trip_status: ${customerInformation.engagementStatus}",
            level = TrackLevel.TRACE
        )
    }

    /**
     * Each tap is logged first, then handled by engagement status in three branches: before
     * arrival, arrived, and after start.
     */
    fun onUserAction() {
        internalTracker.trackInTripFlow(
            tripId = customerInformation.engagementId.toString(),
            action = "in_trip_screen.click_action_button",
            info = "service_type: ${customerInformation.vehicleType}, trip_status: ${customerInformation.engagementStatus}",
            level = TrackLevel.TRACE
        )
        val engagementStatus = customerInformation.engagementStatus
        // DEFAULT and ACCEPTED both mean the driver has not reached the pickup yet, so the tap
        // marks arrival using the last known location, if there is one.
        if (engagementStatus == EngagementStatus.DEFAULT.value || engagementStatus == EngagementStatus.ACCEPTED.value) {
            locationProvider.lastLocation?.let {
                viewModel.markPickUpArrived(it)
            }
            tracker.rideDefaultEventHasEngagementId(
                "ride_arriving_tap_on_arrived_button",
                customerInformation.engagementId,
                userToggles.isAutoAcceptRide
            )
            tracker.selectArrivedPADScreen()
        } else if (engagementStatus == EngagementStatus.ARRIVED.value) {
            // ARRIVED with no drop-off in progress means the start photos are still owed. Once a
            // drop-off is set, the same tap starts the ride instead.
            if (customerInformation.dropOffInProgress == null) {
                // Photos are required before starting; whitelisted environments skip the limits.
                var minImageToUploadStart = 0
                val maxImageToUploadStart: Int
                // Outside the whitelist both limits come from user config; inside it both become
                // 0, e.g. a config of min 2 and max 5 turns into min 0 and max 0.
                if (!AppEnvironment.IS_WHITE_LIST) {
                    minImageToUploadStart = userConfig.minImageToUploadStart
                    maxImageToUploadStart = userConfig.maxImageToUploadStart
                } else {
                    maxImageToUploadStart = 0
                }
                // Request code 1001 ties the photo result to onActivityResult, which then calls
                // handleDeliveryStart(true).
                startActivityForResult(
                    TakePhotosV2Activity.newIntent(
                        requireContext(),
                        customerInformation.engagementId,
                        maxPhoto = maxImageToUploadStart,
                        setting = TakePhotoSetting(minImageToUploadStart)
                    ),
                    1001
                )
                tracker.selectTakePhotosPADScreen()
            } else {
                locationProvider.lastLocation?.let {
                    viewModel.startRide(it)
                }
                tracker.selectStartPADScreen()
            }
        } else {
            // Any other status is treated as ready to end, but ending is allowed only near the
            // drop-off.
            tracker.selectEndPADScreen()
            val currentLatLng = locationProvider.lastLocation.toLatLng()
            val (isNearDropOff, dropOffLatLng) = viewModel.verifyDistanceToDropOff(currentLatLng)
            // Near the drop-off, the confirmation screen opens. Recipient bookings first fetch the
            // customer's location, whose result is handled by the fetchCustomerLocation observer.
            // All other cases get the blocking error.
            if (isNearDropOff) {
                openConfirmEndDelivery()
            } else if (customerInformation.isRecipientBooking) {
                viewModel.fetchCustomerLocation(customerInformation.engagementId)
            } else {
                showErrorEndTrip(currentLatLng, dropOffLatLng)
            }
        }
    }

    fun showCustomerInformation() {
        tracker.selectShowCustomerInformationFromInTrip()
        context?.let {
            appNavigator.toCustomerInformationScreen(it, customerInformation.orderId, customerInformation.engagementId)
        }
    }

    fun showErrorEndTrip(currentLatLng: LatLng, dropOffLatLng: LatLng) {
        // Both positions are logged before the dialog, so a driver who cannot end the trip leaves
        // a record with both coordinates.
        viewModel.logStuckEndTrip(currentLatLng, dropOffLatLng)
        showErrorDialog(getString(R.string.prevent_near_drop_off_location))
    }

    fun updateEngagementStatusUI(information: CustomerInformation) {
        // Statuses not listed here leave the map as it is.
        when (information.engagementStatus) {
            EngagementStatus.ACCEPTED.value -> {
                // Draws the pickup route without clearing, so anything already on the map stays.
                dispatchContainer.onDrawPolylineToPickUp(information)
            }
            EngagementStatus.ARRIVED.value -> {
                // An ARRIVED trip switches to the drop-off route only once a drop-off is in
                // progress; before that the pickup drawing stays.
                if (information.dropOffInProgress != null) {
                    dispatchContainer.clearMap()
                    dispatchContainer.onDrawPolylineToDropOff(information)
                }
            }
            EngagementStatus.STARTED.value -> {
                // Clearing first keeps the earlier pickup route from staying next to the new
                // drop-off route.
                dispatchContainer.clearMap()
                dispatchContainer.onDrawPolylineToDropOff(information)
            }
        }
    }

    fun onOpenDeliveryList() {
    }

    fun openConfirmEndDelivery() {
        // When no drop-off is in progress, the screen gets a delivery id of 0 and a COD amount of
        // 0.0 instead of null.
        val dropOffInProgress = customerInformation.dropOffInProgress
        startActivity(
            ConfirmEndDeliveryV2Activity.newIntent(
                context = requireContext(),
                engagementId = customerInformation.engagementId,
                referenceId = customerInformation.referenceId,
                deliveryId = dropOffInProgress?.deliveryId ?: 0,
                tripType = customerInformation.tripType,
                codeAmount = dropOffInProgress?.codAmount ?: 0.0
            )
        )
    }
}
