/*
 * Drives the driver's in-trip screen for a round trip or a plain transport trip by rendering
 * TransportInTripUI in a compose container. Its button callbacks are routed to tracking, calls,
 * chat, map navigation and view-model requests. New trip data arrives through
 * onUpdateCustomerInfo, is stored as viewModel.customerData and is read back everywhere through
 * customerInfo. The view model's LiveData drives both the compose state and the map drawing in
 * updateEngagementStatusUI. Confirmation and error prompts share one dialogState slot that the
 * composition renders and clears. Two loopers, two event-bus listeners and a layout listener are
 * started in onViewCreated or on status changes and torn down in onDestroyView.
 */
package xyz.be.driver.ui.dispatch.far_round

import android.os.Bundle
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.viewModel
import unnamed.ExpandModeClickListener2
import xyz.be.be_call.BeCall
import xyz.be.common.base.AppEventCenter
import xyz.be.common.base.ChatMessageEventListener
import xyz.be.common.base.FlutterResultEventListener
import xyz.be.common.extension.getCurrentWaitingTimeBeFar
import xyz.be.common.flutter.FlutterResult
import xyz.be.common.flutter.RouteLink
import xyz.be.common.flutter.model.FlutterChatData
import xyz.be.common.utils.ActionLooper
import xyz.be.common.utils.callPhoneNumber
import xyz.be.common.utils.eventObserve
import xyz.be.common.utils.openNavigationIntent
import xyz.be.common.widget.CancelScheduleTripDialog
import xyz.be.common.widget.ErrorDialogV2
import xyz.be.core.AppNavigator
import xyz.be.core.config.RemoteConfig
import xyz.be.core.location.AppLocationProvider
import xyz.be.core.tracker.AppTracker
import xyz.be.core.tracker.InternalTracker
import xyz.be.core.tracker.TrackLevel
import xyz.be.core.user.UserToggles
import xyz.be.driver.R
import xyz.be.driver.app.trackInTripFlow
import xyz.be.driver.databinding.FragmentDispatchFarV2Binding
import xyz.be.driver.gatracker.GaEventsConstant
import xyz.be.driver.gatracker.componentViewConfirmEndTrip
import xyz.be.driver.gatracker.displayHomeScreen
import xyz.be.driver.gatracker.googleMapNavigation
import xyz.be.driver.gatracker.normalCallTracking
import xyz.be.driver.gatracker.rideDefaultEventHasEngagementId
import xyz.be.driver.gatracker.rideFreeCallTracking
import xyz.be.driver.gatracker.screenViewInTripTransport
import xyz.be.driver.gatracker.selectArrivedInTransitScreen
import xyz.be.driver.gatracker.selectButtonEndTrip
import xyz.be.driver.gatracker.selectFreeCall
import xyz.be.driver.gatracker.selectNormalCall
import xyz.be.driver.gatracker.selectOpenChat
import xyz.be.driver.gatracker.selectOpenTripDetail
import xyz.be.driver.gatracker.selectStartInTransitScreen
import xyz.be.driver.ui.dispatch.TripDispatchFragment
import xyz.sytera.ui.dispatch.ui.ConfirmDialog
import xyz.sytera.ui.dispatch.ui.TransportInTripUI
import xyz.be.driver.ui.inride.ChangeDestinationDialog
import xyz.be.driver.ui.inride.ChangePickUpDialog
import xyz.be.driver.ui.main_dialog.ReminderStartRideDialog
import xyz.be.driver.util.toOutgoingCallRequest
import xyz.be.model.BeFarStep
import xyz.be.model.ChatMessage
import xyz.be.model.CustomerInformation
import xyz.be.model.DataFlutter
import xyz.be.model.DriverGroupType
import xyz.be.model.EngagementStatus
import xyz.be.share.CommonSharedPref
import xyz.be.share.TransportSharedPref
import xyz.be.utils.Once

/**
 * onUpdateCustomerInfo is overridden from TripDispatchFragment and is the entry point for fresh
 * trip data.
 */
class TripFarRoundInTripFragment : TripDispatchFragment() {
    /**
     * Set in onCreateView; reading it earlier throws, so the layout listener and the composition
     * only reach it from onViewCreated onward.
     */
    private lateinit var uiBinding: FragmentDispatchFarV2Binding
    internal val viewModel: TripFarRoundInTripViewModel by viewModel()
    private val locationProvider: AppLocationProvider by inject()
    private val commonSharedPref: CommonSharedPref by inject()
    private val transportSharedPref: TransportSharedPref by inject()
    /**
     * Internal visibility lets CancelScheduleTripClickListener reach navigator, customerInfo and
     * doCancelTrip.
     */
    internal val navigator: AppNavigator by inject()
    internal val tracker: AppTracker by inject()
    private val internalTracker: InternalTracker by inject()
    private val userToggles: UserToggles by inject()
    private val remoteConfig: RemoteConfig by inject()
    private val beCall: BeCall by inject()

    /**
     * Fires onRemindStartTripTick every five minutes (5 × 60,000 = 300,000 ms); it is started and
     * stopped in onUpdateCustomerInfo depending on whether the driver is marked arrived.
     */
    private val remindStartRideLooper =
        ActionLooper(
            delayMillis = 5 * DateUtils.MINUTE_IN_MILLIS,
            block = ::onRemindStartTripTick
        )
    /**
     * Refreshes the shown waiting time once a minute (60,000 ms) while a round trip waits for the
     * return leg; updateWaitingTimer starts and stops it.
     */
    private val waitingTimeLooper =
        ActionLooper(
            delayMillis = DateUtils.MINUTE_IN_MILLIS,
            block = ::onUpdateWaitingTimeTick
        )
    /**
     * Last height pushed to dispatchContainer; it starts at 0, so the first non-zero layout height
     * is always sent.
     */
    private var containerHeight = 0

    // Keeps the dispatch container height in sync with the compose content.
    private val globalLayoutListener =
        ViewTreeObserver.OnGlobalLayoutListener { updateDispatchContainerHeight() }
    /**
     * One dialog slot shared by every confirmation and error prompt. A non-null value makes the
     * composition show ConfirmDialog, and every button sets it back to null. Assigning a new value
     * replaces any prompt still on screen.
     */
    internal val dialogState = mutableStateOf<ConfirmDialogData?>(null)

    /**
     * Content and follow-up for the pending dialog; action decides what confirming does.
     */
    class ConfirmDialogData(
        val title: String,
        val message: String,
        val confirmText: String,
        val cancelText: String,
        val action: ConfirmAction
    )

    /**
     * The four trip actions run a step on confirm; the three ERROR_ values only close the dialog,
     * whichever button is pressed.
     */
    enum class ConfirmAction {
        TRANSPORT_END_RIDE,
        ROUNDTRIP_END_FORTH,
        ROUNDTRIP_GOING_BACK,
        ROUNDTRIP_END_RIDE,
        ERROR_PICK_UP,
        ERROR_START_RIDE,
        ERROR_DEFAULT
    }

    /**
     * Reads through to the view model on every access, so each handler sees the data last stored
     * by onUpdateCustomerInfo rather than a captured snapshot.
     */
    internal val customerInfo: CustomerInformation
        get() = viewModel.customerData

    /**
     * Screen-view tracking run from onResume; the block runs only when get() yields it, and a null
     * result skips it.
     */
    private val resumeAction =
        Once<() -> Unit> {
            tracker.screenViewInTripTransport()
            internalTracker.trackInTripFlow(
                tripId = customerInfo.engagementId.toString(),
                action = "in_trip_screen.screen_view",
                info =
                    "service_type: ${customerInfo.vehicleType}, " +
                        "trip_status: ${customerInfo.engagementStatus}",
                level = TrackLevel.TRACE
            )
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager attaches the returned root to the
        // container itself.
        uiBinding = FragmentDispatchFarV2Binding.inflate(inflater, container, false)
        return uiBinding.root
    }

    override fun onDestroyView() {
        // Teardown mirrors onViewCreated: the layout listener, both event subscriptions and the
        // loopers are released before the view goes, so none of them calls back into a destroyed
        // binding.
        uiBinding.composeContainer.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
        AppEventCenter.unsubscribe(onNewChatMessage)
        AppEventCenter.unsubscribe(onFlutterResult)
        remindStartRideLooper.stop()
        waitingTimeLooper.stop()
        waitingTimeLooper.stop()
        // Broadcasts an empty waiting-time string so listeners receive a cleared value once this
        // screen's view is gone.
        AppEventCenter.sendBeFarActualWaitingTime("")
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        resumeAction.get()?.invoke()
    }

    override fun onUpdateCustomerInfo(info: CustomerInformation) {
        // Ignored when the fragment isn't attached, because the dialog steps below need
        // requireContext and parentFragmentManager.
        if (!isAdded) return
        // Arrival starts the five-minute start-ride reminder and any other state stops it, so the
        // reminder never keeps running past the arrived stage.
        if (info.isArrived) {
            remindStartRideLooper.start()
        } else {
            remindStartRideLooper.stop()
        }
        // Stored before the checks so that any view-model state they use, and every later
        // customerInfo read, already reflects this update.
        viewModel.customerData = info
        if (viewModel.checkChangeDestination()) {
            // Records which engagement had its destination changed before the dialog is shown.
            transportSharedPref.engagementIdChangeDestination = info.engagementId
            ChangeDestinationDialog.getInstanceAndShow(requireContext(), info)
        }
        if (viewModel.checkChangePickUp()) {
            val dialog = ChangePickUpDialog.newInstance(info.pickUpInformation.pickUpAddress)
            dialog.show(parentFragmentManager)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no context (fragment detached) the status icon is simply left unset.
        context?.let {
            uiBinding.iconIntripStatus.setBackgroundDrawable(
                ContextCompat.getDrawable(it, R.drawable.be_ics_picon_arrows_expand_less24)
            )
        }
        uiBinding.viewExpand.setOnClickListener(ExpandModeClickListener2(this, uiBinding))
        uiBinding.composeContainer.apply {
            setContent {
                // The composition is disposed with the view tree's lifecycle, which follows the
                // fragment's view rather than the fragment itself.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                val updateCustomerInfo = viewModel.updateCustomerInfo.observeAsState()
                // These initial values (expanded, not loading, the saved message count) are shown
                // until each LiveData first emits.
                val isExpandMode = viewModel.isExpandMode.observeAsState(true)
                val isLoading = viewModel.isLoading.observeAsState(false)
                val countMessageStatus =
                    viewModel.countMessageStatus.observeAsState(commonSharedPref.countMessageStatus)
                // remember keeps the same fragment-owned state object across recompositions, so
                // writes from callbacks or handlers trigger recomposition.
                val confirmDialogState = remember { dialogState }

                // Each function reference hands a button to this fragment's handlers; the
                // remote-config values are read each time this composable runs.
                TransportInTripUI(
                    updateCustomerInfo,
                    isExpandMode,
                    isLoading,
                    countMessageStatus,
                    remoteConfig.showTripFare,
                    DriverGroupType.isShowEarning(remoteConfig.showIncomeValue),
                    ::onUserAction,
                    ::onMapNavigation,
                    ::onOpenTripDetail,
                    ::onCallRider,
                    ::onChat,
                    ::onNormalCall,
                    ::onFreeCall
                )

                // Only one dialog renders at a time. Each branch picks what confirm does, and
                // every path clears the state first, so the dialog closes before any navigation or
                // request starts.
                confirmDialogState.value?.let { state ->
                    val onDismiss: () -> Unit
                    val onConfirm: () -> Unit
                    val onCancel: () -> Unit
                    when (state.action) {
                        ConfirmAction.TRANSPORT_END_RIDE -> {
                            onDismiss = { confirmDialogState.value = null }
                            onConfirm = {
                                confirmDialogState.value = null
                                navigateToEndRideScreen()
                            }
                            onCancel = { confirmDialogState.value = null }
                        }
                        ConfirmAction.ROUNDTRIP_END_FORTH -> {
                            onDismiss = { confirmDialogState.value = null }
                            onConfirm = {
                                confirmDialogState.value = null
                                onEndGoingForthRide()
                            }
                            onCancel = { confirmDialogState.value = null }
                        }
                        ConfirmAction.ROUNDTRIP_GOING_BACK -> {
                            onDismiss = { confirmDialogState.value = null }
                            onConfirm = {
                                confirmDialogState.value = null
                                onStartGoingBackRide()
                            }
                            onCancel = { confirmDialogState.value = null }
                        }
                        ConfirmAction.ROUNDTRIP_END_RIDE -> {
                            onDismiss = { confirmDialogState.value = null }
                            onConfirm = {
                                confirmDialogState.value = null
                                navigateToEndRideScreen()
                            }
                            onCancel = { confirmDialogState.value = null }
                        }
                        // Error prompts carry no follow-up; all three buttons just close them.
                        ConfirmAction.ERROR_PICK_UP,
                        ConfirmAction.ERROR_START_RIDE,
                        ConfirmAction.ERROR_DEFAULT -> {
                            onDismiss = { confirmDialogState.value = null }
                            onConfirm = { confirmDialogState.value = null }
                            onCancel = { confirmDialogState.value = null }
                        }
                    }
                    ConfirmDialog(
                        title = state.title,
                        message = state.message,
                        confirmButtonText = state.confirmText,
                        cancelButtonText = state.cancelText,
                        onCloseListener = onDismiss,
                        onConfirmListener = onConfirm,
                        onCancelListener = onCancel
                    )
                }
            }
        }

        // Back presses are consumed without action for as long as the view lifecycle lasts, so the
        // back button can't leave this screen.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // do nothing
                }
            }
        )

        // Each emitted trip update redraws the map route and re-evaluates the waiting timer.
        viewModel.updateCustomerInfo.observe(viewLifecycleOwner) {
            updateEngagementStatusUI(it)
        }
        // Each error source maps to its own ConfirmAction, although all three show the same
        // confirm-only dialog.
        viewModel.errorMessageEvent.eventObserve(viewLifecycleOwner, ::onErrorMessage)
        viewModel.pickUpErrorEvent.eventObserve(viewLifecycleOwner) { onPickUpError(it.message) }
        viewModel.startRideErrorEvent.eventObserve(viewLifecycleOwner) { onStartRideError(it.message) }
        // Any cancel-reason emission opens the scheduled-trip cancel dialog; the emitted value
        // itself isn't read.
        viewModel.getCancelReason.observe(viewLifecycleOwner, ::onCancelReason)

        // Registered after the composition is set and removed again in onDestroyView.
        uiBinding.composeContainer.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
        AppEventCenter.subscribe(onNewChatMessage)
        AppEventCenter.subscribe(onFlutterResult)
    }

    /**
     * Pushes the compose container height only when it changed, since global-layout callbacks fire
     * on every layout pass. Example: heights 0, 420, 420 send 420 once.
     */
    private fun updateDispatchContainerHeight() {
        if (containerHeight != uiBinding.composeContainer.height) {
            containerHeight = uiBinding.composeContainer.height
            dispatchContainer.setDispatchContainerHeight(containerHeight)
        }
    }

    /**
     * Step-driven. WAITING_FOR_COME_BACK starts the one-minute tick, and END_TRIP or IN_GOING_BACK
     * stop it and clear the shown time. Any other step, or a null roundBeFar (step null), leaves
     * the looper as it was.
     */
    fun updateWaitingTimer(information: CustomerInformation) {
        val step = information.roundBeFar?.step
        if (step == BeFarStep.WAITING_FOR_COME_BACK.value) {
            waitingTimeLooper.start()
        } else if (step == BeFarStep.END_TRIP.value || step == BeFarStep.IN_GOING_BACK.value) {
            waitingTimeLooper.stop()
            AppEventCenter.sendBeFarActualWaitingTime("")
        }
    }

    private fun onCancelReason(reason: Once<Boolean>) {
        val dialog = CancelScheduleTripDialog.newInstance()
        dialog.show(parentFragmentManager, CancelScheduleTripClickListener(this))
    }

    /**
     * Only ACCEPTED, ARRIVED and STARTED act; other statuses leave the map and timer untouched.
     * The map is drawn from the passed information, while the timer reads customerInfo, which is
     * the view model's current data.
     */
    internal fun updateEngagementStatusUI(information: CustomerInformation) {
        when (information.engagementStatus) {
            EngagementStatus.ACCEPTED.value -> {
                dispatchContainer.onDrawPolylineToPickUp(information)
                updateWaitingTimer(customerInfo)
            }
            EngagementStatus.ARRIVED.value -> {
                updateWaitingTimer(customerInfo)
            }
            EngagementStatus.STARTED.value -> {
                // The map is cleared first so the pickup route drawn during ACCEPTED doesn't
                // remain under the round-trip route.
                dispatchContainer.clearMap()
                dispatchContainer.onDrawPolylineBeFar(information)
                updateWaitingTimer(customerInfo)
            }
        }
    }

    /**
     * Reached from CancelScheduleTripClickListener.onOkClick. Without a context nothing happens,
     * not even tracking; a status with no mapped event skips only that event.
     */
    internal fun doCancelTrip(information: CustomerInformation) {
        context?.let { context ->
            navigator.toCancelRideNormalScreen(context, information.engagementId)
            GaEventsConstant.eventNameTapOnCancelMapping[information.engagementStatus]?.let { event ->
                tracker.rideDefaultEventHasEngagementId(
                    event,
                    information.engagementId,
                    userToggles.isAutoAcceptRide
                )
            }
            tracker.displayHomeScreen()
        }
    }

    /**
     * Navigation needs a context, but both tracking calls run regardless. A null vehicle type is
     * tracked as 0.
     */
    internal fun navigateToEndRideScreen() {
        context?.let { context ->
            navigator.toTransportServiceEndRideScreen(context, customerInfo.engagementId)
        }
        tracker.rideDefaultEventHasEngagementId(
            "ride_intransit_tap_end_ride",
            customerInfo.engagementId,
            userToggles.isAutoAcceptRide
        )
        tracker.selectButtonEndTrip(customerInfo.vehicleType?.value ?: 0, customerInfo.engagementId)
    }

    /**
     * Dials the rider's own number when present; tracking runs even if there is no number.
     */
    internal fun onCallRider() {
        tracker.selectNormalCall(customerInfo.vehicleType?.value ?: 0, customerInfo.engagementId)
        customerInfo.rider?.phoneNo?.let { phoneNo ->
            requireActivity().callPhoneNumber(phoneNo)
        }
        internalTracker.trackInTripFlow(
            tripId = customerInfo.engagementId.toString(),
            action = "in_trip_screen.click_normal_call",
            info =
                "service_type: ${customerInfo.vehicleType}, " +
                    "trip_status: ${customerInfo.engagementStatus}",
            level = TrackLevel.TRACE
        )
    }

    /**
     * Chat opens through an AppEventCenter event rather than direct navigation. Unread counts are
     * cleared later, when the chat route reports back through onFlutterResult.
     */
    internal fun onChat() {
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
        tracker.selectOpenChat(customerInfo.vehicleType?.value ?: 0, customerInfo.engagementId)
        GaEventsConstant.eventNameTapOnChatMapping[customerInfo.engagementStatus]?.let { event ->
            tracker.rideDefaultEventHasEngagementId(
                event,
                customerInfo.engagementId,
                userToggles.isAutoAcceptRide
            )
        }
        internalTracker.trackInTripFlow(
            tripId = customerInfo.engagementId.toString(),
            action = "in_trip_screen.click_message",
            info =
                "service_type: ${customerInfo.vehicleType}, " +
                    "trip_status: ${customerInfo.engagementStatus}",
            level = TrackLevel.TRACE
        )
    }

    /**
     * Needs a last known location; with none, the request is skipped without any message.
     */
    internal fun onEndGoingForthRide() {
        locationProvider.lastLocation?.let { viewModel.endGoingForthRide(it, 0.0) }
    }

    /**
     * Same location requirement as onEndGoingForthRide.
     */
    internal fun onStartGoingBackRide() {
        locationProvider.lastLocation?.let { viewModel.startGoingBackRide(it, 0.0) }
    }

    /**
     * Starts the in-app call for any trip, unlike onNormalCall, which refuses international
     * numbers.
     */
    internal fun onFreeCall() {
        tracker.selectFreeCall(customerInfo.vehicleType?.value ?: 0, customerInfo.engagementId)
        tracker.rideFreeCallTracking("ride_free_call_trip_detail", null)
        beCall.requestCall(customerInfo.toOutgoingCallRequest())
        internalTracker.trackInTripFlow(
            tripId = customerInfo.engagementId.toString(),
            action = "in_trip_screen.click_free_call",
            info =
                "service_type: ${customerInfo.vehicleType}, " +
                    "trip_status: ${customerInfo.engagementStatus}",
            level = TrackLevel.TRACE
        )
    }

    /**
     * Opens external navigation to locationBeFar and passes byCarActive along; the tracking below
     * runs even without a context.
     */
    internal fun onMapNavigation() {
        context?.let { context ->
            context.openNavigationIntent(customerInfo.locationBeFar!!, customerInfo.byCarActive)
        }
        GaEventsConstant.eventNameNavigationMapping[customerInfo.engagementStatus]?.let { event ->
            tracker.rideDefaultEventHasEngagementId(
                event,
                customerInfo.engagementId,
                userToggles.isAutoAcceptRide
            )
        }
        tracker.googleMapNavigation(customerInfo)
        internalTracker.trackInTripFlow(
            tripId = customerInfo.engagementId.toString(),
            action = "in_trip_screen.click_route",
            info =
                "service_type: ${customerInfo.vehicleType}, " +
                    "trip_status: ${customerInfo.engagementStatus}",
            level = TrackLevel.TRACE
        )
    }

    internal fun onNormalCall() {
        tracker.selectNormalCall(customerInfo.vehicleType?.value ?: 0, customerInfo.engagementId)
        tracker.normalCallTracking("trip detail", "trans")
        GaEventsConstant.eventNameTapOnCallMapping[customerInfo.engagementStatus]?.let { event ->
            tracker.rideDefaultEventHasEngagementId(
                event,
                customerInfo.engagementId,
                userToggles.isAutoAcceptRide
            )
        }
        // International numbers are never dialed and an error dialog shows instead; the tracking
        // before and after still runs. This dials the pickup contact number, whereas onCallRider
        // dials the rider's number.
        if (customerInfo.isInternationalPhone) {
            ErrorDialogV2.newInstance(message = getString(R.string.international_blocked_message))
                .show(childFragmentManager) {}
        } else {
            customerInfo.pickUpInformation.pickUpPhoneNo?.let { phoneNo ->
                requireActivity().callPhoneNumber(phoneNo)
            }
        }
        internalTracker.trackInTripFlow(
            tripId = customerInfo.engagementId.toString(),
            action = "in_trip_screen.click_normal_call",
            info =
                "service_type: ${customerInfo.vehicleType}, " +
                    "trip_status: ${customerInfo.engagementStatus}",
            level = TrackLevel.TRACE
        )
    }

    /**
     * Navigation and its tracker event need a context; the internal trace is logged either way.
     */
    internal fun onOpenTripDetail() {
        context?.let { context ->
            tracker.selectOpenTripDetail(customerInfo.vehicleType?.value ?: 0, customerInfo.engagementId)
            navigator.toDispatchFarRoundDetailScreen(context, customerInfo.engagementId)
        }
        internalTracker.trackInTripFlow(
            tripId = customerInfo.engagementId.toString(),
            action = "in_trip_screen.click_detail",
            info =
                "service_type: ${customerInfo.vehicleType}, " +
                    "trip_status: ${customerInfo.engagementStatus}",
            level = TrackLevel.TRACE
        )
    }

    /**
     * The single action button changes meaning with trip state, checked in this order: accepted
     * marks arrival, started asks to confirm a drop-off or round-trip step, and anything else
     * (e.g. arrived) starts the forth leg. The internal trace is logged before the branch.
     */
    internal fun onUserAction() {
        internalTracker.trackInTripFlow(
            tripId = customerInfo.engagementId.toString(),
            action = "in_trip_screen.click_action_button",
            info =
                "service_type: ${customerInfo.vehicleType}, " +
                    "trip_status: ${customerInfo.engagementStatus}",
            level = TrackLevel.TRACE
        )
        when {
            customerInfo.isAccepted -> {
                // Without a location the arrival request is skipped, but the tracking below still
                // fires.
                val lastLocation = locationProvider.lastLocation
                if (lastLocation != null) {
                    viewModel.markArrivedPickUp(lastLocation)
                }
                tracker.rideDefaultEventHasEngagementId(
                    "ride_arriving_tap_on_arrived_button",
                    customerInfo.engagementId,
                    userToggles.isAutoAcceptRide
                )
                tracker.selectArrivedInTransitScreen(customerInfo.engagementId)
            }
            customerInfo.isStartedTrip -> {
                // Round trips pick the dialog by step: IN_GOING_FORTH ends the forth leg and
                // WAITING_FOR_COME_BACK starts the return. Any other step (e.g. IN_GOING_BACK)
                // confirms the final drop-off through ROUNDTRIP_END_RIDE.
                if (customerInfo.roundBeFar != null) {
                    when (customerInfo.roundBeFar!!.step) {
                        BeFarStep.IN_GOING_FORTH.value -> {
                            dialogState.value =
                                ConfirmDialogData(
                                    title = getString(R.string.far_confirm_drop_customer_off_forth),
                                    message =
                                        getString(R.string.far_confirm_drop_customer_off_message),
                                    confirmText = getString(R.string.finish_forth),
                                    cancelText = getString(R.string.cancel_single),
                                    action = ConfirmAction.ROUNDTRIP_END_FORTH
                                )
                        }
                        BeFarStep.WAITING_FOR_COME_BACK.value -> {
                            dialogState.value =
                                ConfirmDialogData(
                                    title = getString(R.string.far_confirm_start_going_back),
                                    message =
                                        getString(R.string.far_confirm_start_going_back_message),
                                    confirmText = getString(R.string.start_back),
                                    cancelText = getString(R.string.cancel_single),
                                    action = ConfirmAction.ROUNDTRIP_GOING_BACK
                                )
                        }
                        else -> {
                            dialogState.value =
                                ConfirmDialogData(
                                    title = getString(R.string.far_confirm_drop_customer_off_back),
                                    message =
                                        getString(R.string.far_confirm_drop_customer_off_message),
                                    confirmText = getString(R.string.finish_forth),
                                    cancelText = getString(R.string.cancel_single),
                                    action = ConfirmAction.ROUNDTRIP_END_RIDE
                                )
                        }
                    }
                } else if (customerInfo.isTransportCanEndTrip) {
                    // A plain transport trip gets a dialog only when isTransportCanEndTrip holds;
                    // otherwise the tap does nothing beyond the trace.
                    dialogState.value =
                        ConfirmDialogData(
                            title = getString(R.string.confirm_drop_off),
                            message = getString(R.string.confirm_drop_off_message),
                            confirmText = getString(R.string.confirm),
                            cancelText = getString(R.string.cancel_single),
                            action = ConfirmAction.TRANSPORT_END_RIDE
                        )
                    tracker.componentViewConfirmEndTrip()
                }
            }
            else -> {
                // Starting the forth leg also needs a location; tracking runs either way.
                locationProvider.lastLocation?.let { viewModel.startGoingForthRide(it) }
                tracker.rideDefaultEventHasEngagementId(
                    "ride_pickup_start_ride",
                    customerInfo.engagementId,
                    userToggles.isAutoAcceptRide
                )
                tracker.selectStartInTransitScreen(customerInfo.engagementId)
            }
        }
    }

    /**
     * The three error handlers differ only in the ConfirmAction they set.
     */
    private fun onErrorMessage(message: String) {
        showConfirmErrorDialog(
            title = "",
            message = message,
            action = ConfirmAction.ERROR_DEFAULT,
            confirmText = getString(R.string.confirm),
            cancelText = ""
        )
    }

    private fun onPickUpError(message: String) {
        showConfirmErrorDialog(
            title = "",
            message = message,
            action = ConfirmAction.ERROR_PICK_UP,
            confirmText = getString(R.string.confirm),
            cancelText = ""
        )
    }

    private fun onStartRideError(message: String) {
        showConfirmErrorDialog(
            title = "",
            message = message,
            action = ConfirmAction.ERROR_START_RIDE,
            confirmText = getString(R.string.confirm),
            cancelText = ""
        )
    }

    /**
     * A zero duration returns early, so that tick shows nothing; otherwise the reminder appears
     * only while the trip is still arrived. A null dialog instance means no dialog and no ringing.
     * Ringing starts after show, and the block passed to show calls stopRinging.
     */
    private fun onRemindStartTripTick(timeDuration: Int) {
        if (timeDuration == 0) return
        if (customerInfo.isArrived) {
            context?.let { context ->
                ReminderStartRideDialog.getInstance(
                    context = context,
                    title = getString(R.string.reminder_start_ride_title),
                    message = getString(R.string.reminder_start_ride)
                )?.let { dialog ->
                    dialog.show { stopRinging() }
                    startRinging()
                }
            }
        }
    }

    /**
     * Writing dialogState replaces any dialog already on screen.
     */
    private fun showConfirmErrorDialog(
        title: String,
        message: String,
        action: ConfirmAction,
        confirmText: String,
        cancelText: String
    ) {
        dialogState.value =
            ConfirmDialogData(
                title = title,
                message = message,
                confirmText = confirmText,
                cancelText = cancelText,
                action = action
            )
    }

    /**
     * Counts only messages for this trip: the event's string engagement id is parsed to Int, and a
     * missing or non-numeric id parses to null.
     */
    private val onNewChatMessage =
        object : ChatMessageEventListener {
            override fun onEvent(data: ChatMessage) {
                if (data.engagementId?.toIntOrNull() == customerInfo.engagementId) {
                    viewModel.updateChatCount()
                }
            }
        }

    /**
     * Only a result coming back from the chat route clears the unread count.
     */
    private val onFlutterResult =
        object : FlutterResultEventListener {
            override fun onEvent(data: FlutterResult) {
                if (data.resultCode == RouteLink.chat_screen) {
                    viewModel.clearChatCount()
                }
            }
        }

    /**
     * Updates the actual waiting time shown for a far round trip.
     */
    private fun onUpdateWaitingTimeTick(timeDuration: Int) {
        // Without a context, no update is sent for that tick. The elapsed wait is computed from
        // the forth leg's end time and formatted into the waited string before it is broadcast.
        context?.let { context ->
            val actualWaitingTime =
                context.getCurrentWaitingTimeBeFar(
                    goingForthEndTime = customerInfo.roundBeFar?.goingForthEndTime
                )
            val actualWaitingTimeString = getString(R.string.waited, actualWaitingTime)
            AppEventCenter.sendBeFarActualWaitingTime(actualWaitingTimeString)
        }
    }

    /**
     * Takes no arguments; the fragment receives its trip data through onUpdateCustomerInfo rather
     * than fragment arguments.
     */
    companion object {
        fun newInstance(): TripFarRoundInTripFragment = TripFarRoundInTripFragment()
    }
}
