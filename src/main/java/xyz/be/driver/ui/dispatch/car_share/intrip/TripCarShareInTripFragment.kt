package xyz.be.driver.ui.dispatch.car_share.intrip

import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.mutableStateOf
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.google.android.gms.maps.model.LatLng
import java.util.Locale
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.sharedViewModel
import org.koin.android.viewmodel.ext.android.viewModel
import org.maplibre.navigation.android.navigation.ui.v5.NavigationLauncher
import unnamed.ActionType
import xyz.be.be_call.BeCall
import xyz.be.common.ActionLooper
import xyz.be.common.base.AppEventCenter
import xyz.be.common.base.ChatMessageEventListener
import xyz.be.common.base.FlutterResultEventListener
import xyz.be.common.base.NewOrderAddedEventListener
import xyz.be.common.base.OpenRequestDetailListener
import xyz.be.common.flutter.FlutterResult
import xyz.be.common.flutter.RouteLink
import xyz.be.common.flutter.model.FlutterChatData
import xyz.be.common.location.provider.AppLocationProvider
import xyz.be.common.location.provider.AppLocationUpdateListener
import xyz.be.common.utils.BeDialogUtils
import xyz.be.common.utils.DisplayDistanceFormatter
import xyz.be.common.utils.callPhoneNumber
import xyz.be.common.utils.eventObserve
import xyz.be.common.utils.openNavigationIntent
import xyz.be.core.AppNavigator
import xyz.be.core.config.RemoteConfig
import xyz.be.core.config.UserConfig
import xyz.be.core.tracker.AppTracker
import xyz.be.core.user.AppUserManager
import xyz.be.driver.R
import xyz.be.driver.databinding.FragmentDispatchTransportV2Binding
import xyz.be.driver.gatracker.componentViewConfirmStartRide
import xyz.be.driver.gatracker.selectArrivedInTransitScreen
import xyz.be.driver.gatracker.selectButtonEndTrip
import xyz.be.driver.gatracker.selectOpenTripDetail
import xyz.be.driver.gatracker.selectStartInTransitScreen
import xyz.be.driver.ui.dispatch.TripDispatchFragment
import xyz.be.driver.ui.dispatch.ui.NavigationService
import xyz.be.driver.ui.home.map.NavigationServiceViewModel
import xyz.be.driver.ui.inride.ChangeDestinationDialog
import xyz.be.driver.ui.inride.ChangePickUpDialog
import xyz.be.driver.ui.main_dialog.ReminderStartRideDialog
import xyz.be.driver.util.toOutgoingCallCarShareRequest
import xyz.be.model.ChatMessage
import xyz.be.model.CustomerInformation
import xyz.be.model.DataFlutter
import xyz.be.model.SpeedLimitedData
import xyz.be.model.dynamic_service.SubTripDetail
import xyz.be.share.CommonSharedPref
import xyz.be.share.TransportSharedPref
import xyz.be.utils.Once

class TripCarShareInTripFragment : TripDispatchFragment() {

    companion object {
        /**
         * Takes no arguments; the fragment gets its trip data from the CustomerInformation pushed
         * in through onUpdateCustomerInfo.
         */
        fun newInstance(): TripCarShareInTripFragment {
            return TripCarShareInTripFragment()
        }
    }

    /**
     * Scoped to this fragment, while navigationServiceViewModel is shared through Koin's
     * sharedViewModel, so the chosen navigation service is kept outside this fragment.
     */
    private val viewModel: TripCarShareInTripViewModel by viewModel()
    private val navigationServiceViewModel: NavigationServiceViewModel by sharedViewModel()

    private val locationProvider: AppLocationProvider by inject()

    private val commonSharedPref: CommonSharedPref by inject()
    private val transportSharedPref: TransportSharedPref by inject()
    private val appNavigator by inject<AppNavigator>()
    private val tracker: AppTracker by inject()
    private val remoteConfig: RemoteConfig by inject()
    private val beCall: BeCall by inject()

    // Ticks every 5 minutes to remind the driver to start the ride.
    private val remindLooper = ActionLooper(300_000L, ::onRemindStartTripTick)

    /**
     * Holds the one dialog the Compose panel shows, with null meaning none; it is Compose state
     * read inside setContent, so each assignment recomposes the panel.
     */
    private val dialogState = mutableStateOf<ActionDialogState?>(null)
    /**
     * The last status and reference id passed to the route drawing, with -1 meaning none yet;
     * updateEngagementStatusUI compares against them to skip repeated draws.
     */
    private var lastStatus = -1
    private var lastReferenceId: Int = -1

    private val userConfig: UserConfig by inject()
    private val appUserManager: AppUserManager by inject()

    /**
     * Lazy, so userConfig is first read when a speed is first formatted.
     */
    private val distanceFormatter: DisplayDistanceFormatter by lazy {
        DisplayDistanceFormatter(userConfig)
    }

    /**
     * Calls openNavigation with null, which makes it fall back to the service stored in
     * navigationServiceViewModel.
     */
    private val resumeAction = Once {
        openNavigation(null)
    }

    /**
     * The text of one dialog plus the ActionType that onDialogConfirm dispatches on; callers pass
     * empty strings for a title or cancel text the dialog does not have.
     */
    class ActionDialogState(
        val title: String,
        val message: String,
        val confirmText: String,
        val cancelText: String,
        val action: ActionType
    )

    private val chatMessageListener = object : ChatMessageEventListener {
        override fun onEvent(data: ChatMessage) {
            // Counts a new message only when it belongs to the current sub-trip's engagement;
            // messages for other engagements are ignored.
            if (getCurrentSubTrip()?.engagementId == data.engagementId) {
                viewModel.updateChatCount(true)
            }
        }
    }

    private val flutterResultListener = object : FlutterResultEventListener {
        override fun onEvent(data: FlutterResult) {
            // Handles only chat-screen results. With a result map, the engagement id is read from
            // it, and a missing or non-string value falls back to an empty string; without a map,
            // the id in DataFlutter is compared instead. Either way the count is cleared only for
            // the current sub-trip's engagement.
            if (data.resultCode == RouteLink.chat_screen) {
                val result = data.result
                if (result != null) {
                    val engagementId = result["engagementId"] as? String ?: ""
                    if (getCurrentSubTrip()?.engagementId == engagementId) {
                        viewModel.clearChatCount(engagementId)
                    }
                } else {
                    if (getCurrentSubTrip()?.engagementId == DataFlutter.engagementId?.toString()) {
                        viewModel.clearChatCount(getCurrentSubTrip()?.engagementId.toString())
                    }
                }
            }
        }
    }

    private val openRequestDetailListener = object : OpenRequestDetailListener {
        // Any request-detail event opens the trip detail, whatever Int it carries.
        override fun onEvent(data: Int) {
            onOpenTripDetail()
        }
    }

    private val locationUpdateListener = object : AppLocationUpdateListener {
        // Rebuilds the speed-limit data on each location fix, pairing the customer's limit with
        // the fix's speed. A fix at 10 m/s gives a current speed of 36.0, and both display strings
        // are lowercased with Locale.ROOT so the device locale does not change the casing.
        override fun onUpdateLocation(location: Location) {
            // Location speed is in m/s; multiplying by 3.6 gives km/h.
            viewModel.notifySpeedLimitedDataChanged(
                SpeedLimitedData(
                    viewModel.customerInfo.isLimitedSpeed,
                    location.speed * 3.6,
                    viewModel.customerInfo.limitedSpeed,
                    getString(
                        R.string.transport_limited_speed_from_customer_request,
                        distanceFormatter.formatSpeed(viewModel.customerInfo.limitedSpeed).lowercase(
                            Locale.ROOT
                        )
                    ),
                    distanceFormatter.formatSpeed(3.6 * location.speed, true)
                        .lowercase(Locale.ROOT)
                )
            )
        }
    }

    private val newOrderAddedListener = object : NewOrderAddedEventListener {
        override fun onEvent(data: Boolean) {
            // Reacts only to true and only while attached, since getString needs a context. It
            // first sends the close-route-screen event, then shows the new-request dialog, whose
            // confirm does nothing in onDialogConfirm.
            if (data) {
                if (isAdded) {
                    AppEventCenter.sendCloseRouteScreen()
                    dialogState.value = ActionDialogState(
                        getString(R.string.new_request_added_title),
                        getString(R.string.new_request_added_message),
                        getString(R.string.understood),
                        "",
                        ActionType.NEW_REQUEST_ADDED,
                    )
                }
            }
        }
    }

    /**
     * Both accessors read viewModel.customerInfo, which onUpdateCustomerInfo replaces on every
     * update, so callers see the latest info.
     */
    fun getCurrentSubTrip(): SubTripDetail? {
        return viewModel.customerInfo.currentSubTrip
    }

    fun getCustomerInfo(): CustomerInformation {
        return viewModel.customerInfo
    }

    private lateinit var uiBinding: FragmentDispatchTransportV2Binding

    /**
     * The last height passed on; starting at 0 means the first non-zero height that is laid out is
     * forwarded.
     */
    private var composeHeight: Int = 0

    /**
     * Runs on every global layout pass but forwards the panel's height only when it changed:
     * passes of 320, 320 and 400 forward 320 once and then 400.
     */
    private val syncDispatchContainerHeight = ViewTreeObserver.OnGlobalLayoutListener {
        if (composeHeight != uiBinding.composeContainer.height) {
            composeHeight = uiBinding.composeContainer.height
            dispatchContainer.setDispatchContainerHeight(composeHeight)
        }
    }

    /**
     * Called by remindLooper with a tick count. On tick 1, with an arrived sub-trip and a context,
     * it shows the reminder dialog if getInstance returns one and starts ringing, and closing the
     * dialog stops the ringing. Any tick above 1 stops the looper, so tick 1 with no arrived
     * sub-trip does nothing and tick 2 ends the reminders.
     */
    private fun onRemindStartTripTick(tick: Int) {
        val currentSubTrip = getCustomerInfo().currentSubTrip
        if (currentSubTrip != null && currentSubTrip.isArrived() && tick == 1) {
            context?.let { context ->
                val title = getString(R.string.reminder_start_ride_title)
                val message = getString(R.string.reminder_start_ride)
                ReminderStartRideDialog.getInstance(
                    context,
                    title,
                    message,
                )?.let { dialog ->
                    dialog.show {
                        stopRinging()
                    }
                    startRinging()
                }
            }
        } else if (tick > 1) {
            remindLooper.stop()
        }
    }

    /**
     * Navigating needs a context, but the end-trip tracking fires even without one. A missing
     * engagement id becomes 0, and a non-numeric one makes toInt throw.
     */
    private fun navigateToEndRideScreen() {
        context?.let { context ->
            appNavigator.toShareServiceEndRideScreen(context, getCurrentSubTrip()?.engagementId?.toInt() ?: 0)
        }
        tracker.selectButtonEndTrip(
            getCurrentSubTrip()?.vehicleType ?: 0,
            getCurrentSubTrip()?.engagementId?.toInt() ?: 0,
        )
    }

    private fun onChat() {
        val currentPoint = getCustomerInfo().currentPoint
        // Sends the chat event only when there is a sub-trip. parseInt needs a numeric engagement
        // id and the !! needs a current point; otherwise this throws.
        getCurrentSubTrip()?.let { subTrip ->
            AppEventCenter.sendFlutterChatEvent(
                FlutterChatData(
                    Integer.parseInt(subTrip.engagementId),
                    0,
                    DataFlutter.isVisibleFreeCall,
                    true,
                    subTrip.vehicleType,
                    currentPoint!!.contactDetail.isInternationalPhone,
                )
            )
        }
    }

    private fun onFreeCall() {
        // Builds the outgoing call request from the sub-trip, and does nothing without one.
        getCurrentSubTrip()?.let { subTrip ->
            beCall.requestCall(subTrip.toOutgoingCallCarShareRequest())
        }
    }

    private fun onNormalCall() {
        val currentPoint = getCustomerInfo().currentPoint
        // Does nothing without a current point. International numbers are not dialed; a dialog
        // with the blocked message is shown instead, and only when a context exists.
        if (currentPoint != null) {
            if (currentPoint.contactDetail.isInternationalPhone) {
                context?.let { context ->
                    BeDialogUtils.showSubTitleDialog(
                        context,
                        childFragmentManager,
                        getString(R.string.international_blocked_message),
                    )
                }
            } else {
                requireActivity().callPhoneNumber(currentPoint.contactDetail.phoneNo)
            }
        }
    }

    private fun onOpenRouteClickListener() {
        context?.let { context ->
            appNavigator.toRouteScreen(context)
        }
    }

    private fun onOpenTripDetail() {
        // The tracking and the navigation both run only while a context exists. The detail screen
        // is keyed by the sub-trip's session id, with an empty fallback.
        context?.let { context ->
            tracker.selectOpenTripDetail(
                getCurrentSubTrip()?.vehicleType ?: 0,
                getCurrentSubTrip()?.engagementId?.toInt() ?: 0,
            )
            appNavigator.toCarShareDetailScreen(context, getCurrentSubTrip()?.sessionId ?: "")
        }
    }

    /**
     * Stores the chosen service in the shared view model and passes it to openNavigation directly,
     * so this open does not read the stored value.
     */
    private fun onSelectMapNavigation(navigationService: NavigationService) {
        navigationServiceViewModel.updateSelectedNavigationService(navigationService)
        openNavigation(navigationService)
    }

    private fun onUserAction() {
        // Moves the ride on by one step according to the sub-trip's state, and returns early when
        // there is no sub-trip.
        val subTrip = getCurrentSubTrip() ?: return
        if (subTrip.isAccepted()) {
            // Accepted: marks pick-up arrival at the last known location. With no location nothing
            // is sent, but the arrival tap is still tracked.
            locationProvider.lastLocation?.let { location ->
                viewModel.markPickUpArrived(location)
            }
            tracker.selectArrivedInTransitScreen(getCurrentSubTrip()?.engagementId?.toInt() ?: 0)
        } else if (subTrip.isStartedTrip()) {
            // Started: asks to confirm drop-off; confirming leads to the end-ride screen through
            // onDialogConfirm.
            dialogState.value = ActionDialogState(
                getString(R.string.confirm_drop_off),
                getString(R.string.confirm_drop_off_message),
                getString(R.string.confirm),
                getString(R.string.cancel_single),
                ActionType.TRANSPORT_END_RIDE,
            )
        } else {
            // Any other state is handled as ready to start, and the start tap is tracked.
            tracker.selectStartInTransitScreen(getCurrentSubTrip()?.engagementId?.toInt() ?: 0)
            // Ask for confirmation when the ride is started too soon after arriving.
            if ((System.currentTimeMillis() - viewModel.timeMarkArrived) / 1000 < remoteConfig.timeConfirmStartRide) {
                // Elapsed time is whole seconds from integer division. Arriving 10,000 ms ago
                // gives 10, so with a timeConfirmStartRide of 30 this dialog shows, and confirming
                // it starts the ride through CONFIRM_START_RIDE.
                dialogState.value = ActionDialogState(
                    getString(R.string.driver_got_attention),
                    getString(R.string.confirm_start_ride),
                    getString(R.string.understood),
                    "",
                    ActionType.CONFIRM_START_RIDE,
                )
                tracker.componentViewConfirmStartRide()
            } else {
                // Past the threshold the ride starts at once, again only when a last location
                // exists.
                locationProvider.lastLocation?.let { location ->
                    viewModel.startRide(location)
                }
            }
        }
    }

    private fun updateEngagementStatusUI(info: CustomerInformation) {
        // Draws only when the current point's status or reference id differs from the last drawn
        // pair. A null current point is stored as -1 for both, but its null status never equals
        // the stored -1, so such updates draw every time.
        if (lastStatus == info.currentPoint?.status && lastReferenceId == info.currentPoint?.referenceId) {
            return
        }
        lastStatus = info.currentPoint?.status ?: -1
        lastReferenceId = info.currentPoint?.referenceId ?: -1
        dispatchContainer.onDrawPolylineToPoint(info)
    }

    private fun onDialogConfirm(action: ActionType) {
        // Only TRANSPORT_END_RIDE and CONFIRM_START_RIDE act; error dialogs and the new-request
        // notice just close. Starting the ride needs a last known location.
        when (action) {
            ActionType.TRANSPORT_END_RIDE -> navigateToEndRideScreen()
            ActionType.ERROR_PICK_UP,
            ActionType.ERROR_START_RIDE,
            ActionType.ERROR_DEFAULT,
            ActionType.ERROR_MARK_ARRIVED -> Unit
            ActionType.CONFIRM_START_RIDE -> locationProvider.lastLocation?.let { location ->
                viewModel.startRide(location)
            }
            ActionType.NEW_REQUEST_ADDED -> Unit
        }
    }

    /**
     * Opens navigation to the current point and needs a context. A null service falls back to the
     * one stored in navigationServiceViewModel. BeMap starts the in-app navigator from the
     * driver's last location and does nothing without one; any other service goes through
     * openNavigationIntent with byCarActive. Missing destination coordinates default to 0.0.
     */
    fun openNavigation(navigationService: NavigationService?) {
        val currentPoint = getCustomerInfo().currentPoint
        if (currentPoint != null) {
            context?.let { context ->
                val selectedService =
                    navigationService ?: navigationServiceViewModel.selectedNavigationService.value
                if (selectedService == NavigationService.BeMap) {
                    val driverLocation = locationProvider.lastLocation
                    if (driverLocation != null) {
                        NavigationLauncher.startBeNavigation(
                            context,
                            appUserManager.getSessionInfo().accessToken,
                            getCustomerInfo().vehicleGroup?.value,
                            driverLocation.latitude,
                            driverLocation.longitude,
                            currentPoint.locationDetail?.latitude ?: 0.0,
                            currentPoint.locationDetail?.longitude ?: 0.0,
                            false
                        )
                    }
                } else {
                    context.openNavigationIntent(
                        LatLng(
                            currentPoint.locationDetail?.latitude ?: 0.0,
                            currentPoint.locationDetail?.longitude ?: 0.0
                        ), getCustomerInfo().byCarActive
                    )
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates without attaching to the container. uiBinding is lateinit, so it must be set
        // here before onViewCreated and onDestroyView use it.
        uiBinding = FragmentDispatchTransportV2Binding.inflate(inflater, container, false)
        return uiBinding.root
    }

    override fun onDestroyView() {
        // Undoes each registration made at the end of onViewCreated and stops the reminder looper,
        // while uiBinding still holds the view.
        uiBinding.composeContainer.viewTreeObserver.removeOnGlobalLayoutListener(
            syncDispatchContainerHeight
        )
        AppEventCenter.unsubscribe(chatMessageListener)
        AppEventCenter.unsubscribe(flutterResultListener)
        AppEventCenter.unsubscribe(openRequestDetailListener)
        AppEventCenter.unsubscribe(newOrderAddedListener)
        locationProvider.unsubscribeUpdates(locationUpdateListener)
        remindLooper.stop()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // get() may return null, in which case nothing is opened on this resume.
        resumeAction.get()?.invoke()
    }

    override fun onUpdateCustomerInfo(info: CustomerInformation) {
        // Ignores updates while detached, since getString and the dialogs below need a context.
        if (!isAdded) return
        val subTrip = info.currentSubTrip
        // The reminder looper runs only while the sub-trip is arrived and is stopped in every
        // other case, including a missing sub-trip.
        if (subTrip == null || !subTrip.isArrived()) {
            remindLooper.stop()
        } else {
            remindLooper.start()
        }
        // The info is stored before the notify and before checkChangeDestination and
        // checkChangePickUp run, so those calls see this update.
        viewModel.customerInfo = info
        viewModel.notifyCustomerInfoChanged()
        // Location speed is in m/s; multiplying by 3.6 gives km/h.
        val speed = (locationProvider.lastLocation?.speed?.toDouble() ?: 0.0) * 3.6
        // Without a last location the current speed is 0.0.
        viewModel.notifySpeedLimitedDataChanged(
            SpeedLimitedData(
                info.isLimitedSpeed,
                speed,
                info.limitedSpeed,
                getString(
                    R.string.transport_limited_speed_from_customer_request,
                    distanceFormatter.formatSpeed(info.limitedSpeed).lowercase(Locale.ROOT)
                ),
                distanceFormatter.formatSpeed(speed, true).lowercase(Locale.ROOT)
            )
        )
        if (viewModel.checkChangeDestination()) {
            // The engagement id is saved to shared prefs before the change-destination dialog is
            // shown; requireContext throws if no context is attached.
            transportSharedPref.engagementIdChangeDestination = info.engagementId
            ChangeDestinationDialog.getInstanceAndShow(
                requireContext(),
                info
            )
        }
        if (viewModel.checkChangePickUp()) {
            // Shown on the parent fragment manager with the pick-up address from this update.
            ChangePickUpDialog.newInstance(info.pickUpInformation.pickUpAddress).show(parentFragmentManager)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        context?.let { context ->
            uiBinding.iconIntripStatus.setBackgroundDrawable(
                ContextCompat.getDrawable(context, R.drawable.be_ics_picon_arrows_expand_less24)
            )
        }
        uiBinding.viewExpand.setOnClickListener {
            // Toggles the panel: a visible panel becomes GONE with the arrow turned 180 degrees,
            // and a hidden one becomes VISIBLE with the rotation reset to 0.
            val expanded = uiBinding.composeContainer.visibility == View.VISIBLE
            uiBinding.composeContainer.visibility = if (expanded) View.GONE else View.VISIBLE
            uiBinding.iconIntripStatus.rotation = if (expanded) 180f else 0f
        }
        with(uiBinding.composeContainer) {
            // Wires the panel to this fragment's handlers. Confirm clears dialogState before
            // acting, so the dialog is gone before the action runs.
            setContent {
                DispatchCustomUI2(
                    layoutHelper = this,
                    viewModel = viewModel,
                    dialogState = dialogState.value,
                    onUserAction = { onUserAction() },
                    onChat = { onChat() },
                    onFreeCall = { onFreeCall() },
                    onNormalCall = { onNormalCall() },
                    onOpenRoute = { onOpenRouteClickListener() },
                    onOpenTripDetail = { onOpenTripDetail() },
                    onSelectMapNavigation = { navigationService -> onSelectMapNavigation(navigationService) },
                    onDismissDialog = { dialogState.value = null },
                    onConfirmDialog = { action ->
                        dialogState.value = null
                        onDialogConfirm(action)
                    },
                )
            }
        }
        // Enabled from creation and added with viewLifecycleOwner, so it is removed together with
        // the view.
        val onBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Back presses are ignored while the trip is in progress.
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            onBackPressedCallback
        )
        // Each customer-info update event goes to updateEngagementStatusUI, which filters out
        // repeats.
        viewModel.getUpdateCustomerInfoEvent().observe(viewLifecycleOwner, Observer {
            updateEngagementStatusUI(it)
        })
        // Each error event replaces dialogState with its message and an ActionType that
        // onDialogConfirm ignores, so confirming only closes the dialog.
        viewModel.getErrorMessageEvent().eventObserve(viewLifecycleOwner) { message ->
            dialogState.value = ActionDialogState(
                "",
                message,
                getString(R.string.understood),
                "",
                ActionType.ERROR_DEFAULT,
            )
        }
        viewModel.getPickUpErrorEvent().eventObserve(viewLifecycleOwner) { message ->
            dialogState.value = ActionDialogState(
                "",
                message.message,
                getString(R.string.understood),
                "",
                ActionType.ERROR_PICK_UP,
            )
        }
        viewModel.getMarkArrivedErrorEvent().eventObserve(viewLifecycleOwner) { message ->
            dialogState.value = ActionDialogState(
                "",
                message.message,
                getString(R.string.understood),
                "",
                ActionType.ERROR_MARK_ARRIVED,
            )
        }
        viewModel.getStartRideErrorEvent().eventObserve(viewLifecycleOwner) { message ->
            dialogState.value = ActionDialogState(
                "",
                message.message,
                getString(R.string.understood),
                "",
                ActionType.ERROR_START_RIDE,
            )
        }
        // A speed alert starts ringing.
        viewModel.getAlertExceedSpeedEvent().eventObserve(viewLifecycleOwner) {
            startRinging()
        }
        // Listeners are registered last, after the binding, panel and observers are set up, and
        // are removed in onDestroyView.
        uiBinding.composeContainer.viewTreeObserver.addOnGlobalLayoutListener(syncDispatchContainerHeight)
        AppEventCenter.subscribe(chatMessageListener)
        AppEventCenter.subscribe(flutterResultListener)
        AppEventCenter.subscribe(openRequestDetailListener)
        AppEventCenter.subscribe(newOrderAddedListener)
        locationProvider.subscribeUpdates(locationUpdateListener)
    }
}
