/*
 * Hosts the in-trip screen for a transport trip: a Compose UI fed by view-model LiveData, plus map
 * drawing, calls, chat, navigation and tracking driven by its button callbacks. Trip updates
 * arrive through onUpdateCustomerInfo, which stores them in the view model and starts or stops a
 * five-minute reminder looper. The view model's customer-info LiveData then redraws the map routes
 * through updateEngagementStatusUI. The customerInfo property reads through to the view model on
 * every access, so each handler acts on the latest update. Confirm dialogs are shown by setting
 * pendingDialog, which the composition observes. Listeners and subscriptions added in
 * onViewCreated are removed in onDestroyView, and back presses are swallowed while the view
 * exists.
 */
package xyz.be.driver.ui.dispatch.far_forth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import org.koin.android.ext.android.get
import org.koin.android.viewmodel.ext.android.getViewModel
import unnamed.CancelReasonHandler
import unnamed.ErrorHighlightHandler
import unnamed.ExpandClickListener
import unnamed.FarForthPickUpErrorHandler
import unnamed.FarForthStopRingingAction
import unnamed.ShowFarRoundErrorLambda
import xyz.be.be_call.BeCall
import xyz.be.common.base.AppEventCenter
import xyz.be.common.base.ChatMessageEventListener
import xyz.be.common.base.FlutterResultEventListener
import xyz.be.common.flutter.FlutterResult
import xyz.be.common.flutter.RouteLink
import xyz.be.common.flutter.model.FlutterChatData
import xyz.be.common.utils.ActionLooper
import xyz.be.common.utils.callPhoneNumber
import xyz.be.common.utils.eventObserve
import xyz.be.common.utils.openNavigationIntent
import xyz.be.common.widget.ErrorDialogV2
import xyz.be.core.location.AppLocationProvider
import xyz.be.core.config.RemoteConfig
import xyz.be.core.AppNavigator
import xyz.be.core.tracker.AppTracker
import xyz.be.core.tracker.InternalTracker
import xyz.be.core.tracker.TrackLevel
import xyz.be.core.user.UserToggles
import xyz.be.driver.R
import xyz.be.driver.app.trackInTripFlow
import xyz.be.driver.databinding.FragmentDispatchTransportV2Binding
import xyz.be.driver.gatracker.GaEventsConstant
import xyz.be.driver.gatracker.normalCallTracking
import xyz.be.driver.gatracker.rideDefaultEventHasEngagementId
import xyz.be.driver.gatracker.rideFreeCallTracking
import xyz.be.driver.gatracker.componentViewConfirmEndTrip
import xyz.be.driver.gatracker.displayHomeScreen
import xyz.be.driver.gatracker.googleMapNavigation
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
import xyz.be.model.ChatMessage
import xyz.be.model.CustomerInformation
import xyz.be.model.DataFlutter
import xyz.be.model.DriverGroupType
import xyz.be.model.EngagementStatus
import xyz.be.share.CommonSharedPref
import xyz.be.share.TransportSharedPref
import xyz.be.utils.Once

class TripFarForthInTripFragment : TripDispatchFragment() {
    /**
     * Like the other dependencies below, this is lazy with thread-safety mode NONE, so it is
     * resolved on first use and must only be touched from one thread. It is internal so other code
     * in the module can reach it.
     */
    internal val viewModel: TripFarForthInTripViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel()
    }
    private val locationProvider by lazy(LazyThreadSafetyMode.NONE) {
        get<AppLocationProvider>()
    }
    private val commonSharedPref by lazy(LazyThreadSafetyMode.NONE) {
        get<CommonSharedPref>()
    }
    private val transportSharedPref by lazy(LazyThreadSafetyMode.NONE) {
        get<TransportSharedPref>()
    }
    /**
     * Internal because CancelScheduleTripClickListener calls openDeepLink on it.
     */
    internal val appNavigator by lazy(LazyThreadSafetyMode.NONE) {
        get<AppNavigator>()
    }
    internal val appTracker by lazy(LazyThreadSafetyMode.NONE) {
        get<AppTracker>()
    }

    private val internalTracker by lazy(LazyThreadSafetyMode.NONE) {
        get<InternalTracker>()
    }

    private val userToggles by lazy(LazyThreadSafetyMode.NONE) {
        get<UserToggles>()
    }

    private val remoteConfig by lazy(LazyThreadSafetyMode.NONE) {
        get<RemoteConfig>()
    }

    private val beCall by lazy(LazyThreadSafetyMode.NONE) {
        get<BeCall>()
    }

    /**
     * Runs onRemindStartTripTick with a 300000 ms (five-minute) delay. onUpdateCustomerInfo starts
     * or stops it by isArrived, and onDestroyView always stops it.
     */
    private val remindLooper = ActionLooper(delayMillis = 300000, block = this::onRemindStartTripTick)
    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var uiBinding: FragmentDispatchTransportV2Binding
    /**
     * Last height forwarded to dispatchContainer. It starts at 0, so the first non-zero measured
     * height is always sent.
     */
    private var lastComposeHeight = 0

    /**
     * Kept in a field so onDestroyView can remove this same instance; a fresh lambda would not
     * match the registered listener.
     */
    private val globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        syncDispatchHeight()
    }

    // Kind of confirm or error dialog shown over the in-trip compose content.
    internal enum class ConfirmAction { TRANSPORT_END_RIDE, ERROR_PICK_UP, ERROR_START_RIDE, ERROR_DEFAULT }

    /**
     * Text and kind for one confirm dialog; pendingDialog holds at most one of these at a time.
     */
    internal class ConfirmDialogData(
        val title: String,
        val message: String,
        val confirmText: String,
        val cancelText: String,
        val action: ConfirmAction,
    )
    /**
     * Compose state. Assigning a ConfirmDialogData shows ConfirmDialog on the next recomposition,
     * and null hides it. Every button of every dialog resets it to null.
     */
    internal val pendingDialog = mutableStateOf<ConfirmDialogData?>(null)

    // Screen-view tracking, fired only once.
    private val resumeAction = Once<() -> Unit> {
        appTracker.screenViewInTripTransport()
        /**
         * Built from customerInfo at the first resume, so it reports the trip status at that
         * moment, not at construction.
         */
        internalTracker.trackInTripFlow(
            customerInfo.engagementId.toString(),
            "in_trip_screen.screen_view",
            "service_type: ${customerInfo.vehicleType}, trip_status: ${customerInfo.engagementStatus}",
            level = TrackLevel.TRACE
        )
    }

    companion object {
        fun newInstance(): TripFarForthInTripFragment {
            return TripFarForthInTripFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToRoot false; the fragment framework attaches the returned root.
        uiBinding = FragmentDispatchTransportV2Binding.inflate(inflater, container, false)
        return uiBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        uiBinding.apply {
            // Only with an attached context; without one the icon keeps its layout background.
            context?.let {
                iconIntripStatus.setBackgroundDrawable(
                    ContextCompat.getDrawable(it, R.drawable.be_ics_picon_arrows_expand_less24)
                )
            }
            // ExpandClickListener receives both this fragment and the binding.
            viewExpand.setOnClickListener(ExpandClickListener(this@TripFarForthInTripFragment, this))
            composeContainer.apply {
                setContent {
                    setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                    // remember returns the same pendingDialog MutableState across recompositions.
                    // Reading its value below subscribes this composition to changes.
                    val dialogState = remember { pendingDialog }
                    // Each state argument is a LiveData observed as Compose state, so view-model
                    // updates recompose the UI. The initial values (expanded true, loading false,
                    // the saved message count) apply until the LiveData emits.
                    TransportInTripUI(
                        dataState = viewModel.getUpdateCustomerInfoEvent().observeAsState(),
                        expandState = viewModel.isExpandMode().observeAsState(true),
                        loadingState = viewModel.isLoading().observeAsState(false),
                        messageCountState = viewModel.getCountMessageStatus().observeAsState(
                            commonSharedPref.countMessageStatus
                        ),
                        showTripEarning = DriverGroupType.isShowEarning(remoteConfig.showIncomeValue),
                        showTripFare = remoteConfig.showTripFare,
                        onUserActionClickListener = this@TripFarForthInTripFragment::onUserAction,
                        onMapNavigationClickListener = this@TripFarForthInTripFragment::onMapNavigation,
                        onFreeCallClickListener = this@TripFarForthInTripFragment::onFreeCall,
                        onCallRiderClickListener = this@TripFarForthInTripFragment::onCallRider,
                        onChatClickListener = this@TripFarForthInTripFragment::onChat,
                        onNormalCallClickListener = this@TripFarForthInTripFragment::onNormalCall,
                        onDetailClickListener = this@TripFarForthInTripFragment::onOpenTripDetail
                    )

                    val pending = dialogState.value
                    if (pending != null) {
                        // Picks the close, confirm and cancel callbacks for each action. Every
                        // lambda ends in Unit so all branches yield a Triple of () -> Unit.
                        val (onDismiss, onConfirm, onCancel) = when (pending.action) {
                            // Only this action does extra work: confirm opens the end-ride screen
                            // before clearing the dialog.
                            ConfirmAction.TRANSPORT_END_RIDE -> Triple(
                                { dialogState.value = null; Unit },
                                { navigateToEndRideScreen(); dialogState.value = null; Unit },
                                { dialogState.value = null; Unit },
                            )
                            // The error actions only dismiss the dialog, whichever button is
                            // pressed.
                            ConfirmAction.ERROR_PICK_UP -> Triple(
                                { dialogState.value = null; Unit },
                                { dialogState.value = null; Unit },
                                { dialogState.value = null; Unit },
                            )
                            ConfirmAction.ERROR_START_RIDE,
                            ConfirmAction.ERROR_DEFAULT -> Triple(
                                { dialogState.value = null; Unit },
                                { dialogState.value = null; Unit },
                                { dialogState.value = null; Unit },
                            )
                        }
                        ConfirmDialog(
                            title = pending.title,
                            message = pending.message,
                            confirmButtonText = pending.confirmText,
                            cancelButtonText = pending.cancelText,
                            onCancelListener = onCancel,
                            onConfirmListener = onConfirm,
                            onCloseListener = onDismiss,
                        )
                    }
                }
            }
            // An enabled callback that does nothing blocks back navigation on this screen. Tying
            // it to viewLifecycleOwner removes it when the view is destroyed.
            val dispatcher = requireActivity().onBackPressedDispatcher
            dispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    /*no_op*/
                }
            })
            viewModel.apply {
                // Redraws map routes on every customer-info emission; the Compose UI observes the
                // same LiveData separately.
                getUpdateCustomerInfoEvent().observe(viewLifecycleOwner, this@TripFarForthInTripFragment::updateEngagementStatusUI)
                // The error and cancel-reason streams go to handler classes that each receive this
                // fragment.
                getErrorMessageEvent().eventObserve(viewLifecycleOwner, ShowFarRoundErrorLambda(this@TripFarForthInTripFragment))
                getPickUpErrorEvent().eventObserve(viewLifecycleOwner, FarForthPickUpErrorHandler(this@TripFarForthInTripFragment))
                getStartRideErrorEvent().eventObserve(viewLifecycleOwner, ErrorHighlightHandler(this@TripFarForthInTripFragment))
                getGetCancelReason().observe(viewLifecycleOwner, CancelReasonHandler(this@TripFarForthInTripFragment))
            }
            // Each layout pass calls syncDispatchHeight, which forwards only changed heights.
            composeContainer.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
        }
        // Both listeners are fields initialised at construction, so they exist here even though
        // they are declared lower in the class. Each subscribe is paired with an unsubscribe in
        // onDestroyView.
        AppEventCenter.subscribe(chatMessageListener)
        AppEventCenter.subscribe(flutterResultListener)
    }

    override fun onDestroyView() {
        uiBinding.apply {
            // Removes the exact listener instance added in onViewCreated, before the view is torn
            // down.
            composeContainer.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
        }
        AppEventCenter.unsubscribe(chatMessageListener)
        AppEventCenter.unsubscribe(flutterResultListener)
        // Stops reminders so no dialog or ringing starts after the view is gone.
        remindLooper.stop()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // When get() returns null, ?.invoke skips the call and nothing is tracked.
        resumeAction.get()?.invoke()
    }

    /**
     * Reads the container height after layout. For heights 0, 640, 640,
     * setDispatchContainerHeight(640) is called only once.
     */
    private fun syncDispatchHeight() {
        if (lastComposeHeight != uiBinding.composeContainer.height) {
            lastComposeHeight = uiBinding.composeContainer.height
            dispatchContainer.setDispatchContainerHeight(lastComposeHeight)
        }
    }

    /**
     * Reads through to viewModel on every access, so handlers see whatever onUpdateCustomerInfo
     * stored last.
     */
    internal val customerInfo: CustomerInformation
        get() = viewModel.customerInfo


    override fun onUpdateCustomerInfo(info: CustomerInformation) {
        // An update arriving while the fragment is not added changes nothing, including the
        // looper.
        if (!isAdded) return
        // The reminder runs only while isArrived holds: an arrived update starts it, and any other
        // status stops it.
        if (info.isArrived) {
            remindLooper.start()
        } else {
            remindLooper.stop()
        }
        viewModel.apply {
            // Stored before notifying, so anything the notification triggers reads this update
            // through the customerInfo getter.
            this.customerInfo = info
            notifyCustomerInfoChanged()
            if (checkChangeDestination()) {
                transportSharedPref.engagementIdChangeDestination = info.engagementId
                ChangeDestinationDialog.getInstanceAndShow(requireContext(), info)
            }
            if (checkChangePickUp()) {
                val dialog =
                    ChangePickUpDialog.newInstance(info.pickUpInformation.pickUpAddress)
                // Shown with parentFragmentManager, whereas the international-call error uses
                // childFragmentManager.
                dialog.show(parentFragmentManager)
            }
        }
    }

    private fun onRemindStartTripTick(timeTick: Int) {
        // A tick value of 0 never shows a reminder.
        if (timeTick == 0) return
        // Reads the live customerInfo, so no reminder appears once the status has moved past
        // arrived.
        if (customerInfo.isArrived) {
            context?.let {
                // getInstance may return null, and then neither the dialog nor ringing starts.
                // Otherwise ringing starts right after show, and FarForthStopRingingAction is
                // handed to the dialog.
                ReminderStartRideDialog.getInstance(
                    it,
                    getString(R.string.reminder_start_ride_title),
                    getString(R.string.reminder_start_ride)
                )?.apply {
                    show(FarForthStopRingingAction(this@TripFarForthInTripFragment))
                    this@TripFarForthInTripFragment.startRinging()
                }
            }
        }
    }

    internal fun onUserAction() {
        internalTracker.trackInTripFlow(
            customerInfo.engagementId.toString(),
            "in_trip_screen.click_action_button",
            "service_type: ${customerInfo.vehicleType}, trip_status: ${customerInfo.engagementStatus}",
            level = TrackLevel.TRACE
        )
        // Branches are checked in order: accepted marks arrival at pick-up, started asks to
        // confirm the drop-off, and any other status starts the ride.
        when {
            customerInfo.isAccepted -> {
                // With no last known location the arrival is not sent, but both tracking events
                // still fire.
                locationProvider.lastLocation?.let {
                    viewModel.markPickUpArrived(it)
                }
                appTracker.rideDefaultEventHasEngagementId(
                    "ride_arriving_tap_on_arrived_button",
                    customerInfo.engagementId,
                    userToggles.isAutoAcceptRide
                )
                appTracker.selectArrivedInTransitScreen(customerInfo.engagementId)
            }
            customerInfo.isStartedTrip -> {
                // While the trip cannot end yet, the tap does nothing beyond the trace event
                // above.
                if (customerInfo.isTransportCanEndTrip) {
                    pendingDialog.value = ConfirmDialogData(
                        title = getString(R.string.confirm_drop_off),
                        message = getString(R.string.confirm_drop_off_message),
                        confirmText = getString(R.string.confirm),
                        cancelText = getString(R.string.cancel_single),
                        action = ConfirmAction.TRANSPORT_END_RIDE,
                    )
                    appTracker.componentViewConfirmEndTrip()
                }
            }
            else -> {
                locationProvider.lastLocation?.let {
                    viewModel.startRide(it)
                }

                appTracker.rideDefaultEventHasEngagementId(
                    "ride_pickup_start_ride",
                    customerInfo.engagementId,
                    userToggles.isAutoAcceptRide
                )
                appTracker.selectStartInTransitScreen(customerInfo.engagementId)
            }
        }
    }

    internal fun updateEngagementStatusUI(information: CustomerInformation) {
        // Compares the raw status with EngagementStatus values. Accepted draws the route to
        // pick-up. Started clears the map, then draws the route to drop-off. Arrived and any other
        // status leave the map unchanged.
        when (information.engagementStatus) {
            EngagementStatus.ACCEPTED.value -> {
                dispatchContainer.onDrawPolylineToPickUp(information)
            }
            EngagementStatus.ARRIVED.value -> {
            }
            EngagementStatus.STARTED.value -> {
                dispatchContainer.apply {
                    clearMap()
                    onDrawPolylineToDropOff(information)
                }
            }
            else -> {
            }
        }
    }

    internal fun onChat() {
        // Chat opens through an app event rather than the navigator. flutterResultListener clears
        // the unread count when the chat screen result comes back.
        AppEventCenter.sendFlutterChatEvent(
            FlutterChatData(
                customerInfo.engagementId,
                0,
                DataFlutter.isVisibleFreeCall(),
                true,
                customerInfo.vehicleType?.value,
                customerInfo.isInternationalPhone
            )
        )
        // A missing vehicleType is tracked as 0, as in the other select events.
        appTracker.selectOpenChat(customerInfo.vehicleType?.value ?: 0, customerInfo.engagementId)
        // Only statuses present in the mapping produce this extra event.
        GaEventsConstant.eventNameTapOnChatMapping[customerInfo.engagementStatus]?.let {
            appTracker.rideDefaultEventHasEngagementId(
                it, customerInfo.engagementId, userToggles.isAutoAcceptRide
            )
        }
        internalTracker.trackInTripFlow(
            customerInfo.engagementId.toString(),
            "in_trip_screen.click_message",
            "service_type: ${customerInfo.vehicleType}, trip_status: ${customerInfo.engagementStatus}",
            level = TrackLevel.TRACE
        )
    }

    internal fun onCallRider() {
        appTracker.selectNormalCall(customerInfo.vehicleType?.value ?: 0, customerInfo.engagementId)
        // Dials the rider's phone number. With no rider or no number, only the tracking happens.
        customerInfo.rider?.phoneNo?.let { requireActivity().callPhoneNumber(it) }

        internalTracker.trackInTripFlow(
            customerInfo.engagementId.toString(),
            "in_trip_screen.click_normal_call",
            "service_type: ${customerInfo.vehicleType}, trip_status: ${customerInfo.engagementStatus}",
            level = TrackLevel.TRACE
        )
    }

    internal fun onFreeCall() {
        appTracker.selectFreeCall(customerInfo.vehicleType?.value ?: 0, customerInfo.engagementId)
        appTracker.rideFreeCallTracking("ride_free_call_trip_detail", null)
        // The free call goes through beCall, with a request built from the current customerInfo.
        beCall.requestCall(customerInfo.toOutgoingCallRequest())

        internalTracker.trackInTripFlow(
            customerInfo.engagementId.toString(),
            "in_trip_screen.click_free_call",
            "service_type: ${customerInfo.vehicleType}, trip_status: ${customerInfo.engagementStatus}",
            level = TrackLevel.TRACE
        )
    }

    internal fun onMapNavigation() {
        // Passes the transport locations and the byCarActive flag. With no context no navigation
        // opens, yet all the tracking below still runs.
        context?.openNavigationIntent(
            customerInfo.locationTransportMultiple,
            customerInfo.byCarActive
        )
        GaEventsConstant.eventNameNavigationMapping[customerInfo.engagementStatus]?.let {
            appTracker.rideDefaultEventHasEngagementId(
                it, customerInfo.engagementId, userToggles.isAutoAcceptRide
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

    internal fun onNormalCall() {
        appTracker.selectNormalCall(customerInfo.vehicleType?.value ?: 0, customerInfo.engagementId)
        appTracker.normalCallTracking("trip detail", "trans")
        GaEventsConstant.eventNameTapOnCallMapping[customerInfo.engagementStatus]?.let {
            appTracker.rideDefaultEventHasEngagementId(
                it, customerInfo.engagementId, userToggles.isAutoAcceptRide
            )
        }
        // International numbers are blocked, and an error dialog is shown instead of dialing.
        // Otherwise the pick-up phone number is dialed, not the rider number that onCallRider
        // uses.
        if (customerInfo.isInternationalPhone) {
            ErrorDialogV2.newInstance(message = getString(R.string.international_blocked_message)).apply {
                show(this@TripFarForthInTripFragment.childFragmentManager) {}
            }
        } else {
            customerInfo.pickUpInformation.pickUpPhoneNo?.let {
                requireActivity().callPhoneNumber(
                    it
                )
            }
        }

        // Logs the same click_normal_call event name as onCallRider.
        internalTracker.trackInTripFlow(
            customerInfo.engagementId.toString(),
            "in_trip_screen.click_normal_call",
            "service_type: ${customerInfo.vehicleType}, trip_status: ${customerInfo.engagementStatus}",
            level = TrackLevel.TRACE
        )
    }

    internal fun onOpenTripDetail() {
        // Tracking and navigation need a context; the trace event below is sent either way.
        context?.let {
            appTracker.selectOpenTripDetail(
                customerInfo.vehicleType?.value ?: 0,
                customerInfo.engagementId
            )
            appNavigator.toDispatchFarForthDetailScreen(
                it,
                customerInfo.engagementId
            )
        }

        internalTracker.trackInTripFlow(
            customerInfo.engagementId.toString(),
            "in_trip_screen.click_detail",
            "service_type: ${customerInfo.vehicleType}, trip_status: ${customerInfo.engagementStatus}",
            level = TrackLevel.TRACE
        )
    }

    private val chatMessageListener = object : ChatMessageEventListener {
        override fun onEvent(data: ChatMessage) {
            // The message's engagement id is a string parsed with toIntOrNull. Messages for other
            // engagements do not change the count.
            if (data.engagementId?.toIntOrNull() == customerInfo.engagementId) {
                viewModel.updateChatCount()
            }
        }
    }

    private val flutterResultListener = object : FlutterResultEventListener {
        override fun onEvent(data: FlutterResult) {
            // Returning from the chat screen resets the unread counter.
            if (data.resultCode == RouteLink.chat_screen) {
                viewModel.clearChatCount()
            }
        }
    }

    /**
     * Public entry used by CancelScheduleTripClickListener. The parameter shadows the customerInfo
     * property, so the caller's object is used throughout. Without a context, nothing happens.
     */
    fun doCancelTrip(customerInfo: CustomerInformation) {
        context?.let { c ->
            appNavigator.toCancelRideNormalScreen(c, customerInfo.engagementId)
            GaEventsConstant.eventNameTapOnCancelMapping[customerInfo.engagementStatus]?.let {
                appTracker.rideDefaultEventHasEngagementId(
                    it, customerInfo.engagementId, userToggles.isAutoAcceptRide
                )
            }
            appTracker.displayHomeScreen()
        }
    }

    /**
     * Called from the TRANSPORT_END_RIDE confirm button. Without a context the screen does not
     * open, but both end-ride events are still tracked.
     */
    internal fun navigateToEndRideScreen() {
        context?.let {
            appNavigator.toTransportServiceEndRideScreen(it, customerInfo.engagementId)
        }
        appTracker.rideDefaultEventHasEngagementId(
            "ride_intransit_tap_end_ride",
            customerInfo.engagementId,
            userToggles.isAutoAcceptRide
        )
        appTracker.selectButtonEndTrip(customerInfo.vehicleType?.value ?: 0, customerInfo.engagementId)
    }
}
