/*
 * Drives the in-trip screen for a smart-logistic delivery, where the driver calls, chats,
 * navigates and moves the current order from arrival through pickup photos, start and end.
 * Customer data comes in through onUpdateCustomerInfo and is kept in the view model; view-model
 * events drive redraws, end-of-ride handling, location checks and errors. Compose content is given
 * this fragment, so its public state and on* handlers are what the UI reads and calls. App-wide
 * events for chat, cancel, new orders, 4h point choice and Flutter results are subscribed in
 * onViewCreated and must be unsubscribed in onDestroyView. The map route is redrawn from the
 * engagement status each time the status UI is refreshed.
 */
package xyz.be.driver.ui.dispatch.delivery_smart_logistic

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
import unnamed.CustomerInfoObserver
import unnamed.CustomerLocationEventHandler
import unnamed.DeliveryEndTripRatingCallback
import unnamed.IntripExpandClickListener
import unnamed.ShowErrorStateLambda
import unnamed.SmartLogisticInTripContent
import xyz.be.be_call.BeCall
import xyz.be.common.base.AppEventCenter
import xyz.be.common.base.ChatMessageEventListener
import xyz.be.common.base.ChooseDelivery4hOrderListener
import xyz.be.common.base.CustomerCancelEventListener
import xyz.be.common.base.FlutterResultEventListener
import xyz.be.common.base.NewOrderAddedEventListener
import xyz.be.common.extension.showErrorDialog
import xyz.be.common.flutter.FlutterNavigator
import xyz.be.common.flutter.FlutterResult
import xyz.be.common.flutter.RouteLink
import xyz.be.common.flutter.model.FlutterChatData
import xyz.be.common.utils.AppEnvironment
import xyz.be.common.utils.callPhoneNumber
import xyz.be.common.utils.eventObserve
import xyz.be.common.utils.openNavigationIntent
import xyz.be.core.AppNavigator
import xyz.be.core.config.RemoteConfig
import xyz.be.core.config.UserConfig
import xyz.be.core.location.AppLocationProvider
import xyz.be.core.tracker.AppTracker
import xyz.be.core.tracker.InternalTracker
import xyz.be.core.tracker.TrackLevel
import xyz.be.core.user.UserCache
import xyz.be.core.user.UserInfo
import xyz.be.driver.R
import xyz.be.driver.app.trackInTripFlow
import xyz.be.driver.app.user.BehaviorReasonsProvider
import xyz.be.driver.app.user.getPerfectRideRequestTime
import xyz.be.driver.databinding.FragmentIntripDeliveryBinding
import xyz.be.driver.gatracker.GaEventsConstant
import xyz.be.driver.gatracker.componentViewGiftOrderAnonymousInTrip
import xyz.be.driver.gatracker.deliveryDefaultEvent
import xyz.be.driver.gatracker.deliveryEndEvent
import xyz.be.driver.gatracker.googleMapNavigation
import xyz.be.driver.gatracker.normalCallTracking
import xyz.be.driver.gatracker.rideFreeCallTracking
import xyz.be.driver.gatracker.selectArrivedPADScreen
import xyz.be.driver.gatracker.selectEndPADScreen
import xyz.be.driver.gatracker.selectOpenListOrderScreen
import xyz.be.driver.gatracker.selectShowCustomerInformationFromInTrip
import xyz.be.driver.gatracker.selectStartPADScreen
import xyz.be.driver.gatracker.selectTakePhotosPADScreen
import xyz.be.driver.gatracker.trackingEndRideAfterReceivePR
import xyz.be.driver.gatracker.viewPADScreen
import xyz.be.driver.ui.dispatch.TripDispatchFragment
import xyz.be.driver.ui.endride.ConfirmEndDeliveryV2Activity
import xyz.be.driver.ui.image_preview.ImageViewerDialog
import xyz.be.driver.ui.map.utils.toLatLng
import xyz.be.driver.ui.takephoto.TakePhotoSetting
import xyz.be.driver.ui.takephoto.TakePhotosV2Activity
import xyz.be.driver.util.toOutgoingCallRequest
import xyz.be.model.ChatMessage
import xyz.be.model.CustomerInformation
import xyz.be.model.DataFlutter
import xyz.be.model.Delivery4hInformation
import xyz.be.model.EngagementStatus
import xyz.be.share.CommonSharedPref
import xyz.be.share.DeliverySharedPref
import xyz.be.utils.CriteriaCollector
import xyz.be.utils.JsonConverter
import xyz.be.utils.Once

class TripDeliverySmartLogisticInTripFragment : TripDispatchFragment() {
    private lateinit var binding: FragmentIntripDeliveryBinding

    val viewModel: TripDeliverySmartLogisticInTripViewModel by viewModel()
    val userInfo: UserInfo by inject()
    private val userConfig: UserConfig by inject()
    private val userCache: UserCache by inject()
    val remoteConfig: RemoteConfig by inject()
    val appNavigator: AppNavigator by inject()
    private val flutterNavigator: FlutterNavigator by inject()
    val locationProvider: AppLocationProvider by inject()
    val commonSharedPref: CommonSharedPref by inject()
    private val deliverySharedPref: DeliverySharedPref by inject()
    private val jsonConverter: JsonConverter by inject()
    val appTracker: AppTracker by inject()
    val internalTracker: InternalTracker by inject()
    private val behaviorReasonsProvider: BehaviorReasonsProvider by inject()
    private val beCall: BeCall by inject()

    /**
     * Reads through to the view model on every access, so it always reflects the latest info
     * passed to onUpdateCustomerInfo.
     */
    val customerInfo: CustomerInformation get() = viewModel.customerInfo

    /**
     * Compose snapshot state, so composables that read it recompose when it changes; null means no
     * dialog is set.
     */
    val dialogState = mutableStateOf<DialogState?>(null)
    /**
     * Set to true when a new order is added to the trip; it is never reset in this class.
     */
    val stackOrderState = mutableStateOf(false)
    val findingNextPointState = mutableStateOf(false)

    /**
     * Zero means not yet known; onUpdateCustomerInfo sets it once from the first order that has an
     * engagement id.
     */
    var currentEngagementId = 0
    var skipEndRide = false
    /**
     * Last height pushed to the dispatch container; starting at 0 means the first non-zero layout
     * always gets forwarded.
     */
    private var composeContainerHeight = 0
    /**
     * Set by the new-order event and cleared when the driver opens the order list; refreshRedDot
     * reads it for 2h deliveries.
     */
    private var hasNewOrder = false

    // Keeps the dispatch container height in sync with the compose container
    private val composeContainerLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        // Global layout fires on every layout pass, so the height is forwarded only when it
        // actually changed.
        if (composeContainerHeight != binding.composeContainer.height) {
            composeContainerHeight = binding.composeContainer.height
            dispatchContainer.setDispatchContainerHeight(composeContainerHeight)
        }
    }

    /**
     * The screen-view tracking is wrapped in Once and fetched with get() in onResume; when get()
     * yields null, nothing is tracked.
     */
    private val onResumeAction = Once {
        appTracker.viewPADScreen()
        internalTracker.trackInTripFlow(
            customerInfo.engagementId.toString(),
            "in_trip_screen.screen_view",
            "service_type: ${customerInfo.vehicleType}, trip_status: ${customerInfo.engagementStatus}",
            level = TrackLevel.TRACE,
        )
    }

    /**
     * Tells the dialog UI which action a confirmed DialogState belongs to.
     */
    enum class ActionType {
        ERROR_DEFAULT,
        GIFT_ANONYMOUS,
    }

    /**
     * Holds the texts and action for the dialog published through dialogState.
     */
    class DialogState(
        val title: String,
        val message: String,
        val confirmText: String,
        val cancelText: String,
        val action: ActionType,
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentIntripDeliveryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Asks any open 2h/4h order list to close, since it belongs to this trip screen.
        AppEventCenter.sendCloseDelivery2h4hListOrder()
        // The listener and event subscriptions added in onViewCreated are removed here by the same
        // instances. If one were missed, a destroyed view would keep getting callbacks that touch
        // binding.
        binding.composeContainer.viewTreeObserver.removeOnGlobalLayoutListener(composeContainerLayoutListener)
        //Unsubscribe
        AppEventCenter.unsubscribe(chatMessageListener)
        AppEventCenter.unsubscribe(customerCancelListener)
        AppEventCenter.unsubscribe(newOrderAddedListener)
        AppEventCenter.unsubscribe(flutterResultListener)
        AppEventCenter.unsubscribe(chooseDelivery4hOrderListener)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        onResumeAction.get()?.invoke()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK from the photo activity started in onUserAction is handled; cancelled
        // or other results are ignored.
        when (resultCode) {
            Activity.RESULT_OK -> when (requestCode) {
                REQUEST_BYPASS_PHOTOS -> if (data != null && data.extras != null) {
                    // A missing flag reads as false, which leads to an engagement update instead
                    // of a bypass.
                    val isByPass = data.extras!!.getBoolean(
                        "responses_by_pas",
                        false
                    )
                    if (isByPass) {
                        // With bypass set, the route jumps straight to drop-off because the map is
                        // cleared and redrawn here rather than waiting for a status change.
                        customerInfo.byPassTakePhotos = true
                        // Update map
                        dispatchContainer.clearMap()
                        drawRouteToDropOff()
                    } else {
                        tripEngagementManager.requestUpdateEngagement()
                    }
                }
            }
        }
    }

    override fun onUpdateCustomerInfo(info: CustomerInformation) {
        // Example: first info with an order of engagement 57 sets 57; later infos never change it.
        // If the order is null, the value stays 0 and the next update tries again.
        if (currentEngagementId == 0) currentEngagementId = info.currentOrder?.engagementId ?: 0
        viewModel.customerInfo = info
        // The view model then emits updateCustomerInfoEvent, which CustomerInfoObserver handles.
        viewModel.notifyUpdateCustomerInfo()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before any other setup so the red-dot state reflects the info already held when the
        // view is built.
        refreshRedDot()

        context?.let { context ->
            binding.iconIntripStatus.setBackgroundDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.be_ics_picon_arrows_expand_less24
                )
            )
        }
        binding.viewExpand.setOnClickListener(IntripExpandClickListener(this, binding))
        binding.composeContainer.setContent {
            SmartLogisticInTripContent(binding.composeContainer, this@TripDeliverySmartLogisticInTripFragment)()
        }

        // An enabled callback that does nothing consumes every back press while the view lifecycle
        // is active, so back does not leave this screen.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
            }
        })

        // All observers are bound to viewLifecycleOwner, so they stop with the view and are
        // re-added if the view is recreated.
        viewModel.updateCustomerInfoEvent.observe(viewLifecycleOwner, CustomerInfoObserver(this@TripDeliverySmartLogisticInTripFragment, viewModel))

        viewModel.endRideEvent.eventObserve(viewLifecycleOwner, DeliveryEndTripRatingCallback(this@TripDeliverySmartLogisticInTripFragment))

        viewModel.fetchCustomerLocation.observe(viewLifecycleOwner, CustomerLocationEventHandler(this@TripDeliverySmartLogisticInTripFragment, viewModel))

        viewModel.errorMessageEvent.eventObserve(viewLifecycleOwner, ShowErrorStateLambda(this@TripDeliverySmartLogisticInTripFragment))

        // Paired with the removal in onDestroyView.
        binding.composeContainer.viewTreeObserver.addOnGlobalLayoutListener(composeContainerLayoutListener)
        //Subscribe
        AppEventCenter.subscribe(chatMessageListener)
        AppEventCenter.subscribe(customerCancelListener)
        AppEventCenter.subscribe(newOrderAddedListener)
        AppEventCenter.subscribe(flutterResultListener)
        AppEventCenter.subscribe(chooseDelivery4hOrderListener)
    }

    private val chatMessageListener = object : ChatMessageEventListener {
        override fun onEvent(data: ChatMessage) {
            // The event carries the id as a string; example: "123" becomes 123 and matches an
            // order with engagement 123, raising the unread chat count.
            if (customerInfo.currentOrder?.engagementId == data.engagementId?.toIntOrNull()) viewModel.updateChatCount()
        }
    }

    private val customerCancelListener = object : CustomerCancelEventListener {
        override fun onEvent(data: Boolean) {
            // isAdded guards against events that arrive after the fragment is detached.
            if (data && isAdded) AppEventCenter.sendCloseDelivery2h4hListOrder()
        }
    }

    private val newOrderAddedListener = object : NewOrderAddedEventListener {
        override fun onEvent(data: Boolean) {
            // Unlike refreshRedDot, this turns the red dot on directly, with no check of the
            // stored engagement.
            if (data && isAdded) {
                stackOrderState.value = true
                AppEventCenter.sendCloseDelivery2h4hListOrder()
                hasNewOrder = true
                viewModel.updateRedDotViewList(true)
            }
        }
    }

    val chooseDelivery4hOrderListener = object : ChooseDelivery4hOrderListener {
        override fun onEvent(data: Delivery4hInformation) {
            // Forwards the chosen 4h point to the view model only while the fragment is attached.
            if (isAdded) viewModel.chooseDelivery4hPoint(data)
        }
    }

    private val flutterResultListener = object : FlutterResultEventListener {
        override fun onEvent(data: FlutterResult) {
            // Returning from the chat screen clears the unread count that chatMessageListener
            // raised.
            if (data.resultCode == RouteLink.chat_screen) {
                viewModel.clearChatCount()
            }
        }
    }

    /**
     * Feeds three inputs into CriteriaCollector's and-chain: pickup photos not yet taken, driver
     * arrived, and pickup photos enabled in config. A null current order makes the first input
     * false.
     */
    fun canTakePickupPhotos() =
        CriteriaCollector(customerInfo.currentOrder?.isTakenPickupPhotos() == false)
            .and(customerInfo.isArrived)
            .and(userConfig.isEnablePickupPhoto)
            .condition

    /**
     * Example: stored id "42" and current engagement 42 makes isNewEngagement false, so the dot is
     * off. With stored "41", a 4h delivery shows the dot. A 2h delivery shows it only with more
     * than one point or after a new order arrived.
     */
    fun refreshRedDot() {
        val isNewEngagement =
            !deliverySharedPref.engagementIdShowedRedDot.contentEquals(customerInfo.engagementId.toString())
        val isDelivery2hAndHasNewOrder =
            customerInfo.isDelivery2h && (customerInfo.delivery4hInformation.size > 1 || hasNewOrder)
        viewModel.updateRedDotViewList(isNewEngagement && (customerInfo.isDelivery4h || isDelivery2hAndHasNewOrder))
    }

    /**
     * Missing order fields fall back to 0 or 0.0 before they are passed to the confirm screen.
     */
    fun openConfirmEndDelivery() {
        startActivity(
            ConfirmEndDeliveryV2Activity.newIntent(
                requireContext(),
                customerInfo.currentOrder?.engagementId ?: 0,
                customerInfo.referenceId,
                customerInfo.currentOrder?.deliveryId ?: 0,
                customerInfo.tripType,
                customerInfo.currentOrder?.getTotalCod() ?: 0.0,
            )
        )
        appTracker.deliveryEndEvent(
            "pad_delivering_tap_delivered_button",
            customerInfo.fareInformation?.fareOriginal ?: 0.0,
            customerInfo.orderId,
            customerInfo.paymentMethod,
            null,
        )
    }

    fun drawRouteToDropOff() {
        // Example: stored 57 and current order 57 gives true; a null order gives false.
        val shouldSkipUpdate =
            customerInfo.currentOrder?.let {
                deliverySharedPref.engagementIdHasDrawRoute == it.engagementId
            } == true
        // Reset shared pref
        deliverySharedPref.engagementIdHasDrawRoute = -1
        dispatchContainer.onDrawPolylineToDropOff(customerInfo, shouldSkipUpdate)
    }

    fun callDropOffPhone() {
        customerInfo.currentOrder?.dropOffPhoneNo?.let { requireActivity().callPhoneNumber(it) }
    }

    fun endDelivery() {
        // Ending right after a perfect-ride request is tracked separately
        if (System.currentTimeMillis() - userCache.getPerfectRideRequestTime() < 1000L) {
            appTracker.trackingEndRideAfterReceivePR(customerInfo.currentOrder?.engagementId ?: 0)
        }
        // With no last known location, no end request is sent at all.
        locationProvider.lastLocation?.let { location ->
            viewModel.endDelivery(
                0.0,
                0.0,
                location.latitude.toString(),
                location.longitude.toString(),
                location,
                0.0,
                0.0,
                0.0,
                0.0,
                0.0,
                0.0,
                0.0,
                0.0,
                3,
                customerInfo.currentOrder?.engagementId ?: 0,
            )
        }
    }

    fun onCallReceiver() {
        // For anonymous gift orders the receiver's number is not dialled; a dialog is shown
        // instead.
        if (customerInfo.currentOrder?.giftAttribute?.isAnonymous == true) {
            appTracker.componentViewGiftOrderAnonymousInTrip()
            dialogState.value = DialogState(
                getString(R.string.gift_order_anonymous_title),
                getString(R.string.gift_order_anonymous_note),
                getString(R.string.understood),
                "",
                ActionType.GIFT_ANONYMOUS,
            )
        } else {
            callDropOffPhone()
        }
        // Tracked in both branches, under the same label that onNormalCall uses.
        internalTracker.trackInTripFlow(
            customerInfo.engagementId.toString(),
            "in_trip_screen.click_normal_call",
            "service_type: ${customerInfo.vehicleType}, trip_status: ${customerInfo.engagementStatus}",
            level = TrackLevel.TRACE,
        )
    }

    fun onChat() {
        AppEventCenter.sendFlutterChatEvent(
            FlutterChatData(
                customerInfo.currentOrder?.engagementId,
                1,
                DataFlutter.isVisibleFreeCall,
                true,
                customerInfo.vehicleType?.value,
            )
        )
        // Only statuses that have an entry in the map send an event; others send none.
        GaEventsConstant.eventDeliveryTapChatSender[customerInfo.currentOrder?.engagementStatus]?.let {
            appTracker.deliveryDefaultEvent(it)
        }
        internalTracker.trackInTripFlow(
            customerInfo.engagementId.toString(),
            "in_trip_screen.click_message",
            "service_type: ${customerInfo.vehicleType}, trip_status: ${customerInfo.engagementStatus}",
            level = TrackLevel.TRACE,
        )
    }

    fun onFreeCall() {
        appTracker.rideFreeCallTracking("ride_free_call_trip_detail", null)
        // Builds the call request from the whole customer info.
        beCall.requestCall(customerInfo.toOutgoingCallRequest())
        internalTracker.trackInTripFlow(
            customerInfo.engagementId.toString(),
            "in_trip_screen.click_free_call",
            "service_type: ${customerInfo.vehicleType}, trip_status: ${customerInfo.engagementStatus}",
            level = TrackLevel.TRACE,
        )
    }

    fun onMapNavigation() {
        val information = customerInfo
        // Before delivery start is available the target is the pickup point, then the drop-off; a
        // null order sends navigation to (0, 0).
        val destination = if (information.isDeliveryStartAvailable) {
            information.currentOrder?.let { LatLng(it.dropOffLatitude, it.dropOffLongitude) } ?: LatLng(0.0, 0.0)
        } else {
            information.currentOrder?.let { LatLng(it.pickUpLatitude, it.pickUpLongitude) } ?: LatLng(0.0, 0.0)
        }
        requireContext().openNavigationIntent(destination, customerInfo.byCarActive)
        appTracker.googleMapNavigation(information)
        internalTracker.trackInTripFlow(
            customerInfo.engagementId.toString(),
            "in_trip_screen.click_route",
            "service_type: ${customerInfo.vehicleType}, trip_status: ${customerInfo.engagementStatus}",
            level = TrackLevel.TRACE,
        )
    }

    fun onNormalCall() {
        val information = customerInfo
        appTracker.normalCallTracking("trip detail", "pad")
        // Calls the pickup phone, where onCallReceiver calls the drop-off phone.
        information.currentOrder?.pickUpPhoneNo?.let { requireActivity().callPhoneNumber(it) }
        GaEventsConstant.eventDeliveryCallSender[information.currentOrder?.engagementStatus]?.let {
            appTracker.deliveryDefaultEvent(it)
        }
        internalTracker.trackInTripFlow(
            customerInfo.engagementId.toString(),
            "in_trip_screen.click_normal_call",
            "service_type: ${customerInfo.vehicleType}, trip_status: ${customerInfo.engagementStatus}",
            level = TrackLevel.TRACE,
        )
    }

    fun onOpenDeliveryList() {
        // The flag is cleared and the engagement stored as seen before refreshRedDot, so
        // isNewEngagement turns false and the dot goes off.
        hasNewOrder = false
        deliverySharedPref.engagementIdShowedRedDot = customerInfo.engagementId.toString()
        refreshRedDot()
        appTracker.selectOpenListOrderScreen()
        context?.let { appNavigator.toDelivery2hListOrderScreen(it, customerInfo.engagementId) }
        internalTracker.trackInTripFlow(
            customerInfo.engagementId.toString(),
            "in_trip_screen.click_order_list",
            "service_type: ${customerInfo.vehicleType}, trip_status: ${customerInfo.engagementStatus}",
            level = TrackLevel.TRACE,
        )
    }

    fun onOpenTripDetail() {
        context?.let { appNavigator.toDelivery2hDetailScreen(it, customerInfo.engagementId) }
        internalTracker.trackInTripFlow(
            customerInfo.engagementId.toString(),
            "in_trip_screen.click_detail",
            "service_type: ${customerInfo.vehicleType}, trip_status: ${customerInfo.engagementStatus}",
            level = TrackLevel.TRACE,
        )
    }

    /**
     * Moves the order one step by its status: DEFAULT or ACCEPTED marks arrival, ARRIVED takes
     * pickup photos or starts the ride, and any other status tries to end the delivery.
     */
    fun onUserAction() {
        internalTracker.trackInTripFlow(
            customerInfo.engagementId.toString(),
            "in_trip_screen.click_action_button",
            "service_type: ${customerInfo.vehicleType}, trip_status: ${customerInfo.engagementStatus}",
            level = TrackLevel.TRACE,
        )
        when (customerInfo.currentOrder?.engagementStatus) {
            EngagementStatus.DEFAULT.value, EngagementStatus.ACCEPTED.value -> {
                // Without a last location the tap only records tracking.
                locationProvider.lastLocation?.let { viewModel.markPickUpArrived(it) }
                appTracker.selectArrivedPADScreen()
            }
            EngagementStatus.ARRIVED.value -> {
                if (canTakePickupPhotos()) {
                    customerInfo.currentOrder?.engagementId?.let { engagementId ->
                        var minImage = 0
                        var maxImage = 0
                        // On whitelisted builds min and max stay 0; otherwise the limits come from
                        // config.
                        if (!AppEnvironment.IS_WHITE_LIST) {
                            minImage = userConfig.minImageToUploadStart
                            maxImage = userConfig.maxImageToUploadStart
                        }
                        // The result comes back to onActivityResult under REQUEST_BYPASS_PHOTOS.
                        startActivityForResult(
                            TakePhotosV2Activity.newIntent(
                                context = requireContext(),
                                engagementId = engagementId,
                                maxPhoto = maxImage,
                                setting = TakePhotoSetting(minImage),
                            ),
                            REQUEST_BYPASS_PHOTOS,
                        )
                        appTracker.selectTakePhotosPADScreen()
                    }
                    // Sent even when the engagement id is null and no photo screen opens.
                    appTracker.deliveryDefaultEvent("pad_pickup_tap_takephoto_button")
                } else {
                    locationProvider.lastLocation?.let { viewModel.startRide(it) }
                    appTracker.selectStartPADScreen()
                }
            }
            else -> {
                appTracker.selectEndPADScreen()
                // With no last location, (0, 0) is checked against the drop-off.
                val currentLocation = locationProvider.lastLocation?.toLatLng() ?: LatLng(0.0, 0.0)
                // The view model returns whether the driver is near the drop-off and the drop-off
                // point used.
                val (isNearDropOff, dropOffLocation) = viewModel.verifyDistanceToDropOff(currentLocation)
                if (isNearDropOff) {
                    openConfirmEndDelivery()
                } else if (customerInfo.currentOrder?.isRecipientBooking == true) {
                    viewModel.fetchCustomerLocation(customerInfo.currentOrder?.engagementId ?: 0, true)
                } else {
                    showErrorEndTrip(currentLocation, dropOffLocation)
                }
            }
        }
    }

    fun onViewPhotos() {
        // The images are copied into a mutable list, or an empty list is used when there is none;
        // viewing starts at index 0.
        ImageViewerDialog.newInstance(customerInfo.currentOrder?.images?.toMutableList() ?: ArrayList(), 0)
            .show(parentFragmentManager, "ImageViewerDialog")
    }

    fun showCustomerInformation() {
        appTracker.selectShowCustomerInformationFromInTrip()
        context?.let {
            appNavigator.toCustomerInformationScreen(
                it,
                customerInfo.currentOrder!!.orderId ?: 0,
                customerInfo.currentOrder!!.engagementId ?: 0,
            )
        }
    }

    fun showErrorEndTrip(currentLocation: LatLng, dropOffLocation: LatLng) {
        // The stuck attempt is logged with both points before the error is shown.
        viewModel.logStuckEndTrip(currentLocation, dropOffLocation)
        showErrorDialog(getString(R.string.prevent_near_drop_off_location))
    }

    fun updateEngagementStatusUI(information: CustomerInformation) {
        // Each handled status clears the map before drawing; other statuses leave the map as it
        // is.
        when (information.currentOrder?.engagementStatus) {
            EngagementStatus.ACCEPTED.value -> {
                dispatchContainer.clearMap()
                drawRouteToDropOff()
            }
            EngagementStatus.ARRIVED.value -> {
                dispatchContainer.clearMap()
                // The pickup polyline uses the view model's customerInfo rather than the
                // parameter.
                dispatchContainer.onDrawPolylineToPickUp(customerInfo)
                // When no pickup photos are needed, the drop-off route is drawn too; otherwise it
                // waits for the photo result or a later status.
                if (!canTakePickupPhotos()) drawRouteToDropOff()
            }
            EngagementStatus.STARTED.value -> {
                dispatchContainer.clearMap()
                drawRouteToDropOff()
            }
        }
    }

    companion object {
        /**
         * Ties startActivityForResult in onUserAction to the branch in onActivityResult.
         */
        const val REQUEST_BYPASS_PHOTOS = 1001

        fun newInstance(): TripDeliverySmartLogisticInTripFragment = TripDeliverySmartLogisticInTripFragment()
    }

}
