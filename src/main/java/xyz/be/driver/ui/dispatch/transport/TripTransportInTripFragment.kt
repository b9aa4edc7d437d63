/*
 * Drives the in-trip screen of a transport ride by hosting a Compose UI that renders the view
 * model's customer info. The UI is handed helper objects built around this fragment, whose public
 * handlers navigate, dial, chat and log tracking events. Trip data enters through
 * onUpdateCustomerInfo into the view model. The view model's LiveData then feeds both the
 * composition and the map redraw in updateEngagementStatusUI. A fragment-owned dialogState carries
 * the confirm or error dialog: onUserAction sets it, and the composition shows a ConfirmDialog
 * whose callbacks receive the same holder. Registrations made in onViewCreated are undone in
 * onDestroyView, and a periodic looper offers a start-ride reminder only while the trip is
 * arrived.
 */
package xyz.be.driver.ui.dispatch.transport

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.viewModel
import unnamed.CancelTripClickAction
import unnamed.ClearStateAction9
import unnamed.ClearTripTransportStateLambda
import unnamed.ConfirmStartRideErrorClick
import unnamed.EndTripClickAction
import unnamed.EngagementStatusUpdater
import unnamed.FreeCallReference
import unnamed.NormalCallReference
import unnamed.OnChatReference3
import unnamed.PickUpErrorLambda
import unnamed.ShowErrorLambda
import unnamed.StopRingingAction2
import unnamed.TransportCancelEndTripLambda
import unnamed.TransportClearStateCallback
import unnamed.TransportCloseAction
import unnamed.TransportClosePickUpErrorAction
import unnamed.TransportExpandToggleClickListener
import unnamed.TransportOpenDetailRef
import unnamed.TransportResetStateAction
import unnamed.TransportUserActionRef
import unnamed.TripCallRiderAction
import unnamed.TripErrorHighlightHandler
import unnamed.TripMapNavigationRef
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
import xyz.be.core.AppNavigator
import xyz.be.core.config.RemoteConfig
import xyz.be.core.location.AppLocationProvider
import xyz.be.core.tracker.AppTracker
import xyz.be.core.tracker.InternalTracker
import xyz.be.core.tracker.TrackLevel
import xyz.be.core.user.UserToggles
import xyz.be.driver.R
import xyz.be.driver.app.trackInTripFlow
import xyz.be.driver.databinding.FragmentDispatchTransportV2Binding
import xyz.be.driver.gatracker.GaEventsConstant
import xyz.be.driver.gatracker.componentViewConfirmEndTrip
import xyz.be.driver.gatracker.displayHomeScreen
import xyz.be.driver.gatracker.googleMapNavigation
import xyz.be.driver.gatracker.normalCallTracking
import xyz.be.driver.gatracker.rideDefaultEventHasEngagementId
import xyz.be.driver.gatracker.rideFreeCallTracking
import xyz.be.driver.gatracker.screenViewInTripTransport
import xyz.be.driver.gatracker.selectArrivedInTransitScreen
import xyz.be.driver.gatracker.selectButtonArrivedStop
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

/**
 * Members such as viewModel, appNavigator, customerInformation and doCancelTrip are public because
 * helper objects built with this fragment, for example CancelScheduleDialogListener, reach them.
 */
class TripTransportInTripFragment : TripDispatchFragment() {
  companion object {
    /**
     * Takes no arguments and sets no bundle; all trip data arrives later through
     * onUpdateCustomerInfo.
     */
    fun newInstance(): TripTransportInTripFragment {
      return TripTransportInTripFragment()
    }
  }

  /**
   * Assigned in onCreateView; reading it earlier throws, and it is not cleared in onDestroyView.
   */
  private lateinit var uiBinding: FragmentDispatchTransportV2Binding

  /**
   * Last height pushed to dispatchContainer; it starts at 0, so the first nonzero layout height is
   * always pushed.
   */
  private var containerHeight = 0

  val viewModel: TripTransportInTripViewModel by viewModel()

  private val appLocationProvider: AppLocationProvider by inject()

  val commonSharedPref: CommonSharedPref by inject()

  private val transportSharedPref by inject<TransportSharedPref>()
  val appNavigator: AppNavigator by inject()

  val appTracker: AppTracker by inject()

  val internalTracker: InternalTracker by inject()

  val userToggles: UserToggles by inject()

  val remoteConfig: RemoteConfig by inject()

  private val beCall: BeCall by inject()

  /**
   * Read fresh from the view model on every access, so once onUpdateCustomerInfo replaces
   * customerInfo, every handler below sees the new trip data.
   */
  val customerInformation: CustomerInformation
    get() = viewModel.customerInfo

  /**
   * Period is 5 * 60 * 1000 = 300000 ms. onUpdateCustomerInfo starts it only for an arrived trip
   * and stops it otherwise, and onDestroyView stops it as well.
   */
  private val handler = ActionLooper(5 * 60 * 1000L, ::onRemindStartTripTick)

  /**
   * Holder for the dialog the composition shows; null means no dialog. Because ConfirmDialogState
   * is not a data class, each new instance compares unequal and triggers recomposition.
   */
  val dialogState: MutableState<ConfirmDialogState?> = mutableStateOf(null)

  /**
   * onResume calls get() on every resume and invokes the lambda only when get() returns non-null.
   */
  private val onResumeAction = Once<() -> Unit> {
    appTracker.screenViewInTripTransport()
    internalTracker.trackInTripFlow(
      customerInformation.engagementId.toString(),
      "in_trip_screen.screen_view",
      "service_type: ${customerInformation.vehicleType}, trip_status: ${customerInformation.engagementStatus}",
      level = TrackLevel.TRACE
    )
  }

  // Same instance is added and removed, so the listener is really detached
  private val containerLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
    updateContainerHeight()
  }

  /**
   * Runs on every global layout pass but forwards only real changes. For example, a change from 0
   * to 640 pushes 640 once, and later passes at 640 do nothing.
   */
  private fun updateContainerHeight() {
    if (containerHeight != uiBinding.composeContainer.height) {
      containerHeight = uiBinding.composeContainer.height
      dispatchContainer.setDispatchContainerHeight(containerHeight)
    }
  }

  /**
   * Everything, tracking included, sits inside context?.let, so a detached fragment neither
   * navigates nor logs. The tap event is logged only when the status has an entry in
   * eventNameTapOnCancelMapping.
   */
  fun doCancelTrip(information: CustomerInformation) {
    context?.let {
      appNavigator.toCancelRideNormalScreen(it, information.engagementId)
      GaEventsConstant.eventNameTapOnCancelMapping[information.engagementStatus]?.let { event ->
        appTracker.rideDefaultEventHasEngagementId(event, information.engagementId, userToggles.isAutoAcceptRide)
      }
      appTracker.displayHomeScreen()
    }
  }

  /**
   * Navigation needs a context, but the two tracking calls run regardless, so they are logged even
   * when the fragment is detached. A null vehicle type is reported as 0.
   */
  fun navigateToEndRideScreen() {
    context?.let {
      appNavigator.toTransportServiceEndRideScreen(it, customerInformation.engagementId)
    }
    appTracker.rideDefaultEventHasEngagementId(
      "ride_intransit_tap_end_ride",
      customerInformation.engagementId,
      userToggles.isAutoAcceptRide
    )
    appTracker.selectButtonEndTrip(customerInformation.vehicleType?.value ?: 0, customerInformation.engagementId)
  }

  /**
   * Dials the rider's phone number. With no rider or no number, nothing is dialed, but both
   * trackers still log the tap.
   */
  fun onCallRider() {
    appTracker.selectNormalCall(customerInformation.vehicleType?.value ?: 0, customerInformation.engagementId)
    customerInformation.rider?.phoneNo?.let {
      requireActivity().callPhoneNumber(it)
    }
    internalTracker.trackInTripFlow(
      customerInformation.engagementId.toString(),
      "in_trip_screen.click_normal_call",
      "service_type: ${customerInformation.vehicleType}, trip_status: ${customerInformation.engagementStatus}",
      level = TrackLevel.TRACE
    )
  }

  /**
   * Sends the chat request as an app event rather than navigating itself. The unread count is
   * later cleared by flutterResultListener when the chat screen returns a result.
   */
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
    appTracker.selectOpenChat(customerInformation.vehicleType?.value ?: 0, customerInformation.engagementId)
    GaEventsConstant.eventNameTapOnChatMapping[customerInformation.engagementStatus]?.let { event ->
      appTracker.rideDefaultEventHasEngagementId(event, customerInformation.engagementId, userToggles.isAutoAcceptRide)
    }
    internalTracker.trackInTripFlow(
      customerInformation.engagementId.toString(),
      "in_trip_screen.click_message",
      "service_type: ${customerInformation.vehicleType}, trip_status: ${customerInformation.engagementStatus}",
      level = TrackLevel.TRACE
    )
  }

  /**
   * Logs both trackers first, then hands beCall an outgoing call request built from the whole
   * customerInformation.
   */
  fun onFreeCall() {
    appTracker.selectFreeCall(customerInformation.vehicleType?.value ?: 0, customerInformation.engagementId)
    appTracker.rideFreeCallTracking("ride_free_call_trip_detail", null)
    beCall.requestCall(customerInformation.toOutgoingCallRequest())
    internalTracker.trackInTripFlow(
      customerInformation.engagementId.toString(),
      "in_trip_screen.click_free_call",
      "service_type: ${customerInformation.vehicleType}, trip_status: ${customerInformation.engagementStatus}",
      level = TrackLevel.TRACE
    )
  }

  /**
   * Opens an external navigation intent over all transport locations, passing byCarActive along.
   * The status-specific event is logged only when the status appears in
   * eventNameNavigationMapping.
   */
  fun onMapNavigation() {
    context?.let {
      it.openNavigationIntent(customerInformation.locationTransportMultiple, customerInformation.byCarActive)
    }
    GaEventsConstant.eventNameNavigationMapping[customerInformation.engagementStatus]?.let { event ->
      appTracker.rideDefaultEventHasEngagementId(event, customerInformation.engagementId, userToggles.isAutoAcceptRide)
    }
    appTracker.googleMapNavigation(customerInformation)
    internalTracker.trackInTripFlow(
      customerInformation.engagementId.toString(),
      "in_trip_screen.click_route",
      "service_type: ${customerInformation.vehicleType}, trip_status: ${customerInformation.engagementStatus}",
      level = TrackLevel.TRACE
    )
  }

  /**
   * International numbers get the blocked-message dialog instead of a call. Otherwise it dials the
   * pick-up phone number, not the rider phone used by onCallRider, and a null number dials
   * nothing.
   */
  fun onNormalCall() {
    appTracker.selectNormalCall(customerInformation.vehicleType?.value ?: 0, customerInformation.engagementId)
    appTracker.normalCallTracking("trip detail", "trans")
    GaEventsConstant.eventNameTapOnCallMapping[customerInformation.engagementStatus]?.let { event ->
      appTracker.rideDefaultEventHasEngagementId(event, customerInformation.engagementId, userToggles.isAutoAcceptRide)
    }
    if (customerInformation.isInternationalPhone) {
      ErrorDialogV2.newInstance(message = getString(R.string.international_blocked_message))
        .show(childFragmentManager)
    } else {
      customerInformation.pickUpInformation.pickUpPhoneNo?.let {
        requireActivity().callPhoneNumber(it)
      }
    }
    internalTracker.trackInTripFlow(
      customerInformation.engagementId.toString(),
      "in_trip_screen.click_normal_call",
      "service_type: ${customerInformation.vehicleType}, trip_status: ${customerInformation.engagementStatus}",
      level = TrackLevel.TRACE
    )
  }

  /**
   * selectOpenTripDetail is logged only when a context exists, while the internal trace is logged
   * either way.
   */
  fun onOpenTripDetail() {
    context?.let {
      appTracker.selectOpenTripDetail(customerInformation.vehicleType?.value ?: 0, customerInformation.engagementId)
      appNavigator.toDispatchTransportDetailScreen(it, customerInformation.engagementId)
    }
    internalTracker.trackInTripFlow(
      customerInformation.engagementId.toString(),
      "in_trip_screen.click_detail",
      "service_type: ${customerInformation.vehicleType}, trip_status: ${customerInformation.engagementStatus}",
      level = TrackLevel.TRACE
    )
  }

  // The first tick is skipped; later ticks remind the driver to start the ride while arrived
  private fun onRemindStartTripTick(tick: Int) {
    // isArrived is checked again at every tick, not only when onUpdateCustomerInfo starts the
    // looper.
    if (tick != 0 && customerInformation.isArrived) {
      context?.let {
        // getInstance may return null, in which case no reminder appears. Otherwise the dialog is
        // shown with a StopRingingAction2 built on this fragment and then starts ringing.
        ReminderStartRideDialog.getInstance(
          it,
          getString(R.string.reminder_start_ride_title),
          getString(R.string.reminder_start_ride)
        )?.run {
          show(StopRingingAction2(this@TripTransportInTripFragment))
          startRinging()
        }
      }
    }
  }

  /**
   * Picks one action by trip status: accepted marks pick-up arrived, started either asks to
   * confirm drop-off or marks an arrived stop, and any other status starts the ride. Each
   * view-model call needs a last known location; without one, the call is skipped but the tap is
   * still tracked.
   */
  fun onUserAction() {
    internalTracker.trackInTripFlow(
      customerInformation.engagementId.toString(),
      "in_trip_screen.click_action_button",
      "service_type: ${customerInformation.vehicleType}, trip_status: ${customerInformation.engagementStatus}",
      level = TrackLevel.TRACE
    )
    if (customerInformation.isAccepted) {
      appLocationProvider.lastLocation?.let {
        viewModel.markPickUpArrived(it)
      }
      appTracker.rideDefaultEventHasEngagementId(
        "ride_arriving_tap_on_arrived_button",
        customerInformation.engagementId,
        userToggles.isAutoAcceptRide
      )
      appTracker.selectArrivedInTransitScreen(customerInformation.engagementId)
    } else if (customerInformation.isStartedTrip) {
      // Drop-off confirmation goes through dialogState, which the composition turns into a
      // ConfirmDialog wired to the TRANSPORT_END_RIDE callbacks.
      if (customerInformation.isTransportCanEndTrip) {
        dialogState.value = ConfirmDialogState(
          getString(R.string.confirm_drop_off),
          getString(R.string.confirm_drop_off_message),
          getString(R.string.confirm),
          getString(R.string.cancel_single),
          ConfirmAction.TRANSPORT_END_RIDE
        )
        appTracker.componentViewConfirmEndTrip()
      } else {
        appLocationProvider.lastLocation?.let {
          viewModel.markArrivedStopPoint(it)
        }
        appTracker.selectButtonArrivedStop(customerInformation.vehicleType?.value ?: 0, customerInformation.engagementId)
      }
    } else {
      appLocationProvider.lastLocation?.let {
        viewModel.startRide(it)
      }
      appTracker.rideDefaultEventHasEngagementId(
        "ride_pickup_start_ride",
        customerInformation.engagementId,
        userToggles.isAutoAcceptRide
      )
      appTracker.selectStartInTransitScreen(customerInformation.engagementId)
    }
  }

  /**
   * The when has no else branch, so statuses other than the three listed leave the map unchanged.
   */
  fun updateEngagementStatusUI(information: CustomerInformation) {
    when (information.engagementStatus) {
      EngagementStatus.ACCEPTED.value -> dispatchContainer.onDrawPolylineToPickUp(information)
      // Nothing is redrawn while waiting at pick-up
      EngagementStatus.ARRIVED.value -> Unit
      EngagementStatus.STARTED.value -> {
        // Cleared first so the pick-up polyline is not left beside the drop-off one.
        dispatchContainer.clearMap()
        dispatchContainer.onDrawPolylineToDropOff(information)
      }
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // attachToParent is false because the fragment manager attaches the returned root itself.
    uiBinding = FragmentDispatchTransportV2Binding.inflate(inflater, container, false)
    return uiBinding.root
  }

  /**
   * Removes the layout listener and both event-center subscriptions added in onViewCreated, and
   * stops the reminder looper, all before super. This ties them to the view's lifetime rather than
   * the fragment's.
   */
  override fun onDestroyView() {
    uiBinding.composeContainer.viewTreeObserver.removeOnGlobalLayoutListener(containerLayoutListener)
    AppEventCenter.unsubscribe(chatMessageListener)
    AppEventCenter.unsubscribe(flutterResultListener)
    handler.stop()
    super.onDestroyView()
  }

  override fun onResume() {
    super.onResume()
    onResumeAction.get()?.invoke()
  }

  /**
   * Ignored while the fragment is not added. The reminder looper runs only for an arrived trip,
   * and the view model receives the new info and is notified before the two change checks run.
   */
  override fun onUpdateCustomerInfo(info: CustomerInformation) {
    if (!isAdded) return
    if (info.isArrived) {
      handler.start()
    } else {
      handler.stop()
    }
    viewModel.run {
      customerInfo = info
      notifyCustomerInfoChanged()

      if (checkChangeDestination()) {
        transportSharedPref.engagementIdChangeDestination = info.engagementId
        ChangeDestinationDialog.getInstanceAndShow(
          requireContext(),
          info
        )
      }

      if (checkChangePickUp()) {
        val changePickUpDialog =
          ChangePickUpDialog.newInstance(info.pickUpInformation.pickUpAddress)
        // Shown on parentFragmentManager, whereas the ErrorDialogV2 in onNormalCall uses
        // childFragmentManager.
        changePickUpDialog.show(parentFragmentManager)
      }
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    uiBinding.run {
      context?.apply {
        iconIntripStatus.setBackgroundDrawable(
          ContextCompat.getDrawable(this, R.drawable.be_ics_picon_arrows_expand_less24)
        )
      }
      viewExpand.setOnClickListener(TransportExpandToggleClickListener(this@TripTransportInTripFragment, uiBinding))
      // The composition reads the view model's LiveData as state, with defaults until the first
      // value arrives: expanded true, loading false, and the message count taken from
      // commonSharedPref.
      composeContainer.setContent {
        // Disposes the composition when the view tree's lifecycle is destroyed, so it ends with
        // the fragment view rather than the fragment.
        composeContainer.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        val customerInfo = viewModel.updateCustomerInfoEvent.observeAsState()
        val isExpand = viewModel.isExpandMode.observeAsState(true)
        val loading = viewModel.isLoading.observeAsState(false)
        val countMessage = viewModel.countMessageStatus.observeAsState(commonSharedPref.countMessageStatus)
        // remember keeps the same fragment-owned MutableState across recompositions. The callback
        // objects below receive this holder, so they can change or clear the dialog.
        val dialogStateHolder = remember { dialogState }
        TransportInTripUI(
          customerInfo,
          isExpand,
          loading,
          countMessage,
          remoteConfig.showTripFare,
          DriverGroupType.isShowEarning(remoteConfig.showIncomeValue),
          TransportUserActionRef(this@TripTransportInTripFragment),
          TripMapNavigationRef(this@TripTransportInTripFragment),
          TransportOpenDetailRef(this@TripTransportInTripFragment),
          TripCallRiderAction(this@TripTransportInTripFragment),
          OnChatReference3(this@TripTransportInTripFragment),
          NormalCallReference(this@TripTransportInTripFragment),
          FreeCallReference(this@TripTransportInTripFragment)
        )

        dialogStateHolder.value?.let { dialog ->
          val (onPrimary, onSecond, onDismiss) = when (dialog.action) {
            ConfirmAction.TRANSPORT_END_RIDE -> Triple<() -> Unit, () -> Unit, () -> Unit>(
              EndTripClickAction(this@TripTransportInTripFragment, dialogStateHolder),
              TransportCancelEndTripLambda(this@TripTransportInTripFragment, dialogStateHolder),
              remember(dialogStateHolder) { ClearTripTransportStateLambda(dialogStateHolder) }
            )
            // Confirm and cancel both use TransportClosePickUpErrorAction, so either button takes
            // the same path for a pick-up error.
            ConfirmAction.ERROR_PICK_UP -> Triple<() -> Unit, () -> Unit, () -> Unit>(
              TransportClosePickUpErrorAction(this@TripTransportInTripFragment, dialogStateHolder),
              TransportClosePickUpErrorAction(this@TripTransportInTripFragment, dialogStateHolder),
              remember(dialogStateHolder) { ClearStateAction9(dialogStateHolder) }
            )
            ConfirmAction.ERROR_START_RIDE -> Triple<() -> Unit, () -> Unit, () -> Unit>(
              TransportCloseAction(this@TripTransportInTripFragment, dialogStateHolder),
              ConfirmStartRideErrorClick(this@TripTransportInTripFragment, dialogStateHolder),
              remember(dialogStateHolder) { TransportClearStateCallback(dialogStateHolder) }
            )
            // The default error dialog gets callbacks built only from the holder, none from the
            // fragment.
            ConfirmAction.ERROR_DEFAULT -> Triple<() -> Unit, () -> Unit, () -> Unit>(
              remember(dialogStateHolder) { TransportResetStateAction(dialogStateHolder) },
              remember(dialogStateHolder) { ClearTripTransportStateLambda(dialogStateHolder) },
              remember(dialogStateHolder) { TransportClearStateCallback(dialogStateHolder) }
            )
          }

          ConfirmDialog(
            title = dialog.title,
            message = dialog.message,
            confirmButtonText = dialog.confirmText,
            cancelButtonText = dialog.cancelText,
            onConfirmListener = onPrimary,
            onCancelListener = onSecond,
            onCloseListener = onDismiss
          )
        }
      }

      // Registered with viewLifecycleOwner, so the callback is removed when the view is destroyed.
      requireActivity().onBackPressedDispatcher.addCallback(
        viewLifecycleOwner,
        object : OnBackPressedCallback(true) {
          override fun handleOnBackPressed() {
            // Back presses are swallowed on this screen
          }
        }
      )

      // All observers are bound to viewLifecycleOwner and stop with the view. The three error
      // events use eventObserve, while customer info and the cancel reason use plain observe.
      viewModel.updateCustomerInfoEvent.observe(
        viewLifecycleOwner,
        EngagementStatusUpdater(this@TripTransportInTripFragment)
      )

      viewModel.errorMessageEvent.eventObserve(
        viewLifecycleOwner,
        ShowErrorLambda(this@TripTransportInTripFragment)
      )

      viewModel.pickUpErrorEvent.eventObserve(
        viewLifecycleOwner,
        PickUpErrorLambda(this@TripTransportInTripFragment)
      )

      viewModel.startRideErrorEvent.eventObserve(
        viewLifecycleOwner,
        TripErrorHighlightHandler(this@TripTransportInTripFragment)
      )

      viewModel.getCancelReason.observe(
        viewLifecycleOwner,
        CancelTripClickAction(this@TripTransportInTripFragment)
      )

      uiBinding.composeContainer.viewTreeObserver.addOnGlobalLayoutListener(containerLayoutListener)

      // Subscribed here and unsubscribed in onDestroyView, so chat and result events reach this
      // fragment only while its view exists.
      AppEventCenter.subscribe(chatMessageListener)
      AppEventCenter.subscribe(flutterResultListener)
    }
  }

  private val chatMessageListener = object : ChatMessageEventListener {
    override fun onEvent(data: ChatMessage) {
      // The event carries the engagement id as a string. toIntOrNull turns a null or non-numeric
      // id into null, which never matches, while "123" matches engagement 123.
      if (data.engagementId?.toIntOrNull() == customerInformation.engagementId) {
        viewModel.updateChatCount()
      }
    }
  }

  private val flutterResultListener = object : FlutterResultEventListener {
    override fun onEvent(data: FlutterResult) {
      // Only results from the chat screen clear the unread count; results from other routes are
      // ignored.
      if (data.resultCode == RouteLink.chat_screen) {
        viewModel.clearChatCount()
      }
    }
  }

  /**
   * Selects which callback triple the composition wires into the ConfirmDialog.
   */
  enum class ConfirmAction {
    TRANSPORT_END_RIDE,
    ERROR_PICK_UP,
    ERROR_START_RIDE,
    ERROR_DEFAULT
  }

  /**
   * A plain class, so two states with identical texts are still distinct values to mutableStateOf.
   */
  class ConfirmDialogState(
    val title: String,
    val message: String,
    val confirmText: String,
    val cancelText: String,
    val action: ConfirmAction
  )
}
