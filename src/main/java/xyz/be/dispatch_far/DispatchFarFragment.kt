/*
 * Shows one round-trip (BeFar) dispatch in a bottom sheet with two stacked layers: a compact
 * content layout and a detail layout that cross-fade as the sheet slides. Customer data reaches
 * the view model's currentCustomerInformation from the fragment arguments, the shared home status
 * event or a status refresh. CurrentCustomerObserver renders that data and sets the sheet lock and
 * free-call visibility. The swipe button's label, derived from the round-trip step, selects the
 * next action, and success results arrive through view model and shared events that trigger
 * another status refresh. While the driver waits for the way back, a timer refreshes the elapsed
 * waiting time each minute; it is cancelled when the step moves on or the view is destroyed.
 */
package xyz.be.dispatch_far

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.net.toUri
import androidx.core.view.ViewCompat
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import java.util.Timer
import kotlin.concurrent.fixedRateTimer
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.sharedViewModel
import org.koin.android.viewmodel.ext.android.viewModel
import xyz.be.call_in_app.utils.CallInApp
import xyz.be.call_in_app.utils.startCallInApp
import xyz.be.common.extension.formatScheduledFrom
import xyz.be.common.extension.formatScheduledTo
import xyz.be.common.extension.getCurrentWaitingTimeBeFar
import xyz.be.common.extension.getDateTimeFromMinute
import xyz.be.common.extension.parseDateTimeIso8601
import xyz.be.common.extension.sendResetBroadcast
import xyz.be.common.extension.setFormatText
import xyz.be.common.extension.showErrorDialog
import xyz.be.common.extension.toSpannableLinkifyStyle
import xyz.be.common.flutter.FlutterEvent
import xyz.be.common.flutter.RouteLink
import xyz.be.common.ga.GaEvents
import xyz.be.common.listener.LockableBottomSheetBehavior
import xyz.be.common.listener.OnTransportContactListener
import xyz.be.common.sharing.HomeSharedViewModel
import xyz.be.common.utils.Event
import xyz.be.common.utils.Log
import xyz.be.common.utils.callPhoneNumber
import xyz.be.common.utils.openNavigationIntent
import xyz.be.common.utils.setSafeOnClickListener
import xyz.be.common.widget.CancelScheduleTripDialog
import xyz.be.common.widget.ConfirmationDialog
import xyz.be.common.widget.ConfirmationVerticalDialog
import xyz.be.common.widget.DispatchFragment
import xyz.be.dispatch_far.databinding.FragmentDispatchFarBinding
import xyz.be.locationService.manager.LocationUpdateManager
import xyz.be.model.BeFarStep
import xyz.be.model.CustomerInformation
import xyz.be.model.Data
import xyz.be.model.DataFlutter
import xyz.be.model.EngagementStatus
import xyz.be.repository.mapping.revertToJsonString
import xyz.be.repository.utils.ApiResponseFlags
import kotlin.math.roundToLong

class DispatchFarFragment : DispatchFragment() {
  private lateinit var binding: FragmentDispatchFarBinding

  /**
   * Scoped to this fragment, while homeSharedViewModel is shared with the activity so that status,
   * arrival, start and fare events from the home screen reach this screen.
   */
  override val viewModel: DispatchFarViewModel by viewModel()
  private val homeSharedViewModel: HomeSharedViewModel by sharedViewModel()

  /**
   * Exposed to the base class through flutterEvent; every use in this class goes through a safe
   * call.
   */
  private val mFlutterEvent: FlutterEvent? by inject<FlutterEvent>()

  override val flutterEvent: FlutterEvent?
    get() = mFlutterEvent

  /**
   * Assigned in initCallInApp; reading it before that assignment throws
   * UninitializedPropertyAccessException, and CurrentCustomerObserver reads it whenever free call
   * is visible.
   */
  private lateinit var callInApp: CallInApp

  /**
   * One listener instance serves both the content and the detail contact views, so both layers
   * trigger the same actions.
   */
  private val contactListener = object : OnTransportContactListener {
    override fun onCall() {
      viewModel.currentCustomerInformation.value?.peekContent()?.let {
        it.pickUpInformation.pickUpPhoneNo?.let { phoneNo ->
          requireActivity().callPhoneNumber(phoneNo)
        }
        // The tracking event is sent whenever customer data exists, even when there is no pick-up
        // phone number to dial.
        GaEvents.normalCallTracking("trip detail", "trans")
      }
    }

    override fun onCallRider() {
      viewModel.currentCustomerInformation.value?.peekContent()?.run {
        rider?.let { rider ->
          rider.phoneNo?.let { phoneNumber ->
            requireActivity().callPhoneNumber(phoneNumber)
          }
        }
      }
    }

    override fun onChat() {
      viewModel.currentCustomerInformation.value?.peekContent()?.let {
        if (beSureContext()) return
        // The unread count is zeroed before the chat opens, and onFlutterResult zeroes it again
        // when the chat screen reports back.
        viewModel.updateCountChatMessage(0)
        mFlutterEvent?.onChat(requireContext(), it.engagementId, 0, DataFlutter.isVisibleFreeCall, true)
      }
    }

    override fun onFreeCall() {
      GaEvents.rideFreeCallTracking("ride_free_call_trip_detail", null)
      startCallInApp(requireActivity(), mFlutterEvent, false)
    }
  }


  companion object {
    @JvmStatic
    fun newInstance(customerInformation: CustomerInformation? = null): DispatchFarFragment {
      return DispatchFarFragment().apply {
        arguments = Bundle().apply {
          putParcelable("data", customerInformation)
        }
      }
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // The view model and viewLifecycleOwner are given to the binding so layout expressions observe
    // LiveData only while the view exists.
    binding = FragmentDispatchFarBinding.inflate(inflater, container, false)
      .apply {
        viewModel = this@DispatchFarFragment.viewModel
        lifecycleOwner = viewLifecycleOwner
      }

    return binding.root
  }

  override fun initListener() {
    // The peek height is recomputed on every layout change of the trip detail view, so the
    // collapsed sheet keeps matching the content layer's current height.
    binding.viewTripDetail.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
      updatePeekHeightBottomSheet()
    }

    behavior.onSlide { ratio -> updateUI(ratio) }

    binding.contentFarLayout.apply {
      btnSwipe.setListener(onSwipeListener)
      btnArrived.setSafeOnClickListener { confirmArrived() }
      // The action is chosen by comparing the button's visible label with string resources, so the
      // text set by updateSwipeText acts as the state here; changing either side changes the
      // routing.
      btnSwipe.setOnSwipeEnd {
        if (beSureContext()) return@setOnSwipeEnd
        val customerInfo = viewModel.currentCustomerInformation.value?.peekContent()
        when (btnSwipe.centerText.text.toString()) {
          // Starting the way forth runs at once, without a confirmation dialog.
          getString(R.string.start_going_forth_ride) -> startRide(customerInfo)
          getString(R.string.end_going_forth_ride) -> {
            ConfirmationDialog.getInstanceAndShow(
              requireContext(),
              getString(R.string.finish_forth_inform, getDateTimeFromMinute(requireContext(), customerInfo?.roundBeFar?.waitingTime ?: 0L)),
              secondaryText = getString(R.string.finish_forth),
              onCancel = {},
              onSubmit = {
                endGoingForthRide(customerInfo)
              }
            )
          }
          getString(R.string.start_going_back_ride) -> {
            ConfirmationDialog.getInstanceAndShow(
              requireContext(),
              getString(R.string.do_you_want_back),
              secondaryText = getString(R.string.start_back),
              onCancel = {},
              onSubmit = {
                startGoingBackRide(customerInfo)
              }
            )
          }
          else -> {
            // Covers the end_going_back label and any other text: a started trip is finished
            // through onSwipe after confirmation, using an empty list when tripIds is null;
            // otherwise the status is refreshed instead.
            if (customerInfo?.isStartedTrip == true) {
              ConfirmationDialog.getInstanceAndShow(
                requireContext(),
                btnSwipe.context.getString(R.string.do_you_want_finish_ride),
                secondaryText = getString(R.string.finish_forth),
                onCancel = {},
                onSubmit = {
                  onSwipe(customerInfo.tripIds ?: emptyList())
                }
              )
            } else {
              retrieveCurrentUserStatus(true)
            }
          }
        }
      }

      // Navigation opens only when locationBeFar is non-null; otherwise the tap does nothing.
      btnGoogleMapNavigation.setSafeOnClickListener {
        viewModel.currentCustomerInformation.value?.peekContent()?.let {
          val location = it.locationBeFar ?: return@let
          if (beSureContext()) return@setSafeOnClickListener
          requireContext().openNavigationIntent(location)
        }
      }

      viewContactContent.apply {
        setListener(contactListener)
      }

      llPerfectRide.setSafeOnClickListener {
        homeSharedViewModel.onViewPerfectRideEvent.value = Event(true)
      }
    }

    binding.detailFarLayout.apply {
      btnCancel.setSafeOnClickListener {
        viewModel.currentCustomerInformation.value?.peekContent()?.let { information ->
          if (beSureContext()) return@setSafeOnClickListener
          // The checks run in order: the scheduled-trip question comes first, then the
          // home-dispatch confirmation, and any other trip is cancelled directly.
          if (information.needAskBeforeCancelScheduled) {
            CancelScheduleTripDialog.getInstanceAndShow(requireContext(), {}, { doCancelTrip(information) })
            return@let
          }
          if (information.isHomeDispatchTrip == true) {
            ConfirmationVerticalDialog.getInstanceAndShow(
              requireContext(),
              getString(R.string.cancel_ride_alert),
              getString(R.string.cancel_this_ride),
              getString(R.string.cancel_this_ride),
              getString(R.string.continue_this_ride),
              {},
              { doCancelTrip(information) },
              false
            )
          } else {
            doCancelTrip(information)
          }
        }
      }

      btnClose.setSafeOnClickListener {
        // A perfect ride is locked expanded by CurrentCustomerObserver, so close removes the whole
        // child fragment instead of collapsing. Status observers are removed first so that a later
        // status event cannot rebind this fragment.
        val tripDetailExpanded = viewModel.currentCustomerInformation.value?.peekContent()?.isPerfectRide
        if (tripDetailExpanded == true) {
          homeSharedViewModel.onCurrentUserStatusEvent.removeObservers(viewLifecycleOwner)
          // The tag is built as DispatchFragment- followed by the engagement id, the same format
          // used in the fare observer.
          removeChildFragment("DispatchFragment-${viewModel.currentCustomerInformation.value?.peekContent()?.engagementId}", true)
          return@setSafeOnClickListener
        }
        behavior.setCollapsed()
      }

      btnContractDetail.setSafeOnClickListener {
        viewModel.currentCustomerInformation.value?.peekContent()?.let {
          if (beSureContext()) return@setSafeOnClickListener

          // The whole customer record is passed to the contract route as JSON under the key
          // "data".
          mFlutterEvent?.flutterDeepLink(
            requireContext(), RouteLink.trip_contract, hashMapOf("data" to (it.revertToJsonString())))
        }
      }

      viewContactDetail.setListener(contactListener)
    }

    // The callback is enabled and empty, so back presses are consumed while this view's lifecycle
    // is active.
    requireActivity().onBackPressedDispatcher.addCallback(
      viewLifecycleOwner,
      object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {}
      }
    )
  }

  private fun confirmArrived() {
    // Arrival proceeds only when a stored location is available; otherwise the tap has no effect.
    if (LocationUpdateManager.getMyLocation(viewModel.commonSharedPref) != null) {
      viewModel.currentCustomerInformation.value?.peekContent()?.let {
        if (beSureContext()) return
        arriveRide(it)
      }
    }
  }

  private fun doCancelTrip(it: CustomerInformation) {
    // The deep link carries engagementId, userId and referenceId as path segments; if navigation
    // throws for any reason, a reset broadcast is sent instead.
    try {
      findNavController().navigate(
        "driver://dispatchCancelRideFragment/${it.engagementId}/${it.userId}/${it.referenceId}".toUri())
    } catch (e: Exception) {
      activity?.sendResetBroadcast()
    }
  }

  override fun initObservable() {
    viewModel.currentCustomerInformation.observe(
      viewLifecycleOwner, CurrentCustomerObserver(this, viewModel))

    // The same unread count is shown on both contact views.
    viewModel.countMessageStatus.observe(viewLifecycleOwner, Observer {
      binding.contentFarLayout.viewContactContent.setChatCount(it)
      binding.detailFarLayout.viewContactDetail.setChatCount(it)
    })

    viewModel.endGoingForthRideData.observe(viewLifecycleOwner, Observer {
      // contentIfNotHandled lets each result act once, even if a new view re-observes the same
      // LiveData.
      it.contentIfNotHandled?.let { result ->
        if (result.flag == ApiResponseFlags.END_GOING_FORTH_SUCCESS.flag) {
          Log.e("CURRENT_USER_STATUS", "endGoingForthRideData")
          // A success triggers a refresh with false, whereas the paths that have no usable
          // customer data pass true.
          retrieveCurrentUserStatus(false)
        } else {
          viewModel.showErrorDialog(result.message)
        }
      }
    })

    viewModel.startGoingBackRideData.observe(viewLifecycleOwner, Observer {
      it.contentIfNotHandled?.let { result ->
        if (result.flag == ApiResponseFlags.START_GOING_BACK_SUCCESS.flag) {
          Log.e("CURRENT_USER_STATUS", "startGoingBackRideData")
          retrieveCurrentUserStatus(false)
        } else {
          viewModel.showErrorDialog(result.message)
        }
      }
    })
  }

  override fun initHomeObservable() {
    // isInvalidRide filters the shared status, so data that is not a BeFar round trip, or data
    // arriving while the fragment is being removed, never reaches the view model.
    homeSharedViewModel.onCurrentUserStatusEvent.observe(viewLifecycleOwner, Observer {
      it.contentIfNotHandled?.let { customer ->
        if (isInvalidRide(customer)) return@let
        viewModel.currentCustomerInformation.value = Event(customer)
      }
    })

    homeSharedViewModel.onArrivedEvent.observe(viewLifecycleOwner, Observer {
      it.contentIfNotHandled?.let { result ->
        if (result.flag == ApiResponseFlags.ACTION_COMPLETE.flag) {
          Log.e("CURRENT_USER_STATUS", "onArrivedEvent")
          // On arrival the global customerData is marked ARRIVED locally and re-emitted as a
          // status event. The observer above then feeds it to currentCustomerInformation, and
          // dataBinding runs its ARRIVED branch without a server refresh.
          Data.customerData?.apply {
            this.engagementStatus = EngagementStatus.ARRIVED.value
          }
          homeSharedViewModel.onCurrentUserStatusEvent.value = Event(Data.customerData)
        } else {
          showErrorDialog(result.message)
        }
      }
    })

    homeSharedViewModel.onStartedEvent.observe(viewLifecycleOwner, Observer {
      it.contentIfNotHandled?.let { result ->
        if (result.flag == ApiResponseFlags.RIDE_STARTED.flag) {
          Log.e("CURRENT_USER_STATUS", "onStartedEvent")
          retrieveCurrentUserStatus(false)
        } else {
          showErrorDialog(result.message)
        }
      }
    })

    // The fare is stored on the global customer data, this child fragment is removed, and the
    // end-ride screen opens; if navigation fails, a reset broadcast is sent.
    homeSharedViewModel.onCalculatedFareEvent.observe(viewLifecycleOwner, Observer {
      it.contentIfNotHandled?.let { fareInformation ->
        Data.customerData?.apply {
          this.fareInformation = fareInformation
        }

        removeChildFragment("DispatchFragment-${viewModel.currentCustomerInformation.value?.peekContent()?.engagementId}")
        try {
          findNavController().navigate("driver://transportEndRideFragment".toUri())
        } catch (e: Exception) {
          activity?.sendResetBroadcast()
        }
      }
    })
  }

  override fun loadInitData() {
    // The sources are tried in order: arguments, the last shared status, then a server refresh.
    // This runs only when the view model holds no customer yet, so a recreated view keeps the data
    // already loaded. Invalid argument data returns without trying the later sources.
    if (viewModel.currentCustomerInformation.value?.peekContent() == null) {
      (arguments?.getParcelable<CustomerInformation>("data"))?.let { customerInformation ->
        if (isInvalidRide(customerInformation)) return@loadInitData
        viewModel.currentCustomerInformation.value = Event(customerInformation)
        return@loadInitData
      }

      homeSharedViewModel.onCurrentUserStatusEvent.value?.peekContent()?.let { customer ->
        if (isInvalidRide(customer)) return@loadInitData
        // An engagementId of zero or less is treated as no usable ride, so the status is fetched
        // again.
        if (customer.engagementId <= 0) {
          retrieveCurrentUserStatus(true)
          return@loadInitData
        }
        viewModel.currentCustomerInformation.value = Event(customer)
        return@loadInitData
      }

      Log.e("CURRENT_USER_STATUS", "loadInitData")
      retrieveCurrentUserStatus(true)
    }
  }

  override fun initUI(){
  }

  /**
   * A ride is rejected when it is not a BeFar round trip or when this fragment is already being
   * removed.
   */
  private fun isInvalidRide(customerInformation: CustomerInformation) =
    customerInformation.isRoundTripBeFar.not() || isRemoving

  /**
   * The two layers cross-fade: at ratio 0.25 the content layer gets alpha 0.75 and the detail
   * layer 0.25.
   */
  private fun updateUI(ratio: Float) {
    binding.apply {
      contentFarLayout.viewContentFar.alpha = 1 - ratio
      detailFarLayout.viewDetailFar.alpha = ratio
      // Elevation follows the same split, so the more visible layer draws above the other.
      ViewCompat.setElevation(contentFarLayout.viewContentFar, 1 - ratio)
      ViewCompat.setElevation(detailFarLayout.viewDetailFar, ratio)
    }
  }

  /**
   * Setting the peek height to the content layer's height makes the collapsed sheet show exactly
   * that layer; the chat count is also refreshed with null.
   */
  private fun updatePeekHeightBottomSheet() {
    binding.apply {
      behavior.peekHeight = contentFarLayout.root.height
      this@DispatchFarFragment.viewModel.updateCountChatMessage(null)
    }
  }

  override fun updateCountChatMessage(count: Int?) {
    viewModel.updateCountChatMessage(null)
  }

  private fun dataBinding(customer: CustomerInformation) {
    binding.apply {
      contentFarLayout.customerInformation = customer
      // The schedule line is formatted from the ISO-8601 scheduledFrom and scheduledTo values;
      // either part is null when the trip has no schedule.
      contentFarLayout.tvScheduleTime.setFormatText(
        getString(
          R.string.schedule_pick_up_at,
          customer.scheduledTrip?.scheduledFrom?.parseDateTimeIso8601()?.formatScheduledFrom(),
          customer.scheduledTrip?.scheduledTo?.parseDateTimeIso8601()?.formatScheduledTo()
        )
      )

      detailFarLayout.customerInformation = customer
      detailFarLayout.tvNote.toSpannableLinkifyStyle()

      // Only ACCEPTED, ARRIVED and STARTED get extra work: ACCEPTED draws the route to pick-up,
      // STARTED draws the BeFar route, and every other status only binds the layouts.
      when (customer.engagementStatus) {
        EngagementStatus.ACCEPTED.value -> {
          this@DispatchFarFragment.viewModel.currentCustomerInformation.value?.peekContent()?.let {
            onDrawPolylineToPickUp(it)
          }
          updateWaitingTime(customer)
        }

        EngagementStatus.ARRIVED.value -> {
          updateSwipeText(customer)
          updateWaitingTime(customer)
        }

        EngagementStatus.STARTED.value -> {
          updateSwipeText(customer)
          updateWaitingTime(customer)
          this@DispatchFarFragment.viewModel.currentCustomerInformation.value?.peekContent()?.let {
            onDrawPolylineBeFar(it)
          }
        }
      }
    }
  }

  private fun updateSwipeText(customer: CustomerInformation) {
    binding.apply {
      // IN_GOING_FORTH maps to the end-forth label and WAITING_FOR_COME_BACK to start-back.
      // IN_GOING_BACK and END_TRIP both map to end-back, which the swipe handler routes to its
      // else branch. A null or any other step maps to start-forth.
      contentFarLayout.btnSwipe.centerText.text = when (customer.roundBeFar?.step) {
        BeFarStep.IN_GOING_FORTH.value -> getString(R.string.end_going_forth_ride)
        BeFarStep.WAITING_FOR_COME_BACK.value -> getString(R.string.start_going_back_ride)
        BeFarStep.IN_GOING_BACK.value -> getString(R.string.end_going_back_ride)
        BeFarStep.END_TRIP.value -> getString(R.string.end_going_back_ride)
        else -> getString(R.string.start_going_forth_ride)
      }
    }
  }

  /**
   * At most one timer runs at a time, because every start cancels the previous one.
   */
  var timer: Timer? = null
  private fun updateWaitingTime(customer: CustomerInformation) {
    if (beSureContext()) return
    binding.detailFarLayout.tvTimeWaiting.text =
      when (customer.roundBeFar?.step) {
        // The text is cleared here and then filled by the timer's first tick; that tick starts
        // with no delay but posts its update to the UI thread, so it lands after this assignment.
        BeFarStep.WAITING_FOR_COME_BACK.value -> {
          startRealtimeUpdate(customer)
          ""
        }
        BeFarStep.END_TRIP.value,
        BeFarStep.IN_GOING_BACK.value -> {
          // Counting stops and the shared live text is cleared; the actual waiting time is rounded
          // with roundToLong, so 12.6 becomes 13.
          timer?.cancel()
          homeSharedViewModel.beFarActualWaitingTime.value = null
          getString(R.string.waited, getDateTimeFromMinute(requireContext(), customer.roundBeFar?.actualWaitingTime?.roundToLong() ?: 0L))
        }
        else -> {
          // Every other step shows the planned waiting time, with 0 when it is absent.
          getString(R.string.waiting_time, getDateTimeFromMinute(requireContext(), customer.roundBeFar?.waitingTime ?: 0L))
        }
      }
  }

  // Refreshes the elapsed waiting time every minute while waiting for the way back
  private fun startRealtimeUpdate(customer: CustomerInformation) {
    // Cancelling first keeps repeated bindings in the waiting step from stacking timers.
    timer?.cancel()
    // The first run has no delay and later runs come every 60000 ms; the body runs on the timer's
    // own non-daemon thread, not the UI thread.
    timer = fixedRateTimer("updateRealtimeWaitingTime", false, 0L, 60000L) {
      updateRealTime(customer)
    }
  }

  private fun updateRealTime(customer: CustomerInformation) {
    if (beSureContext()) return
    // Elapsed time is recomputed from goingForthEndTime on every tick rather than incremented, so
    // late or skipped ticks do not accumulate error.
    val beFarWaitingTime = getCurrentWaitingTimeBeFar(requireContext(), customer.roundBeFar?.goingForthEndTime)
    // The view is touched only through runOnUiThread, and the shared value uses postValue, which
    // may be called from a background thread.
    activity?.runOnUiThread {
      binding.detailFarLayout.tvTimeWaiting.text = getString(R.string.waiting_time, beFarWaitingTime)
    }
    homeSharedViewModel.beFarActualWaitingTime.postValue(getString(R.string.waited, beFarWaitingTime))
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // The timer holds this customer and touches the binding, so it is stopped together with the
    // view.
    timer?.cancel()
    // Clearing the shared value stops other observers from showing stale waiting text.
    homeSharedViewModel.beFarActualWaitingTime.value = null
  }

  override fun onFlutterResult(resultCode: String?, result: Map<*, *>?) {
    // Only the chat screen's result is handled; it zeroes the unread count.
    if (resultCode == RouteLink.chat_screen) {
      viewModel.updateCountChatMessage(0)
    }
  }

  override fun initCallInApp() {
    if (beSureContext()) return
    // The call helper is built from the view model's repository and shared preferences.
    callInApp = CallInApp(requireContext(), viewModel.getCustomerInfoUserCase.autosRepository, viewModel.commonSharedPref)
  }

  /**
   * The suppression covers the unchecked cast of Any to Event<CustomerInformation?> in onChanged.
   */
  @Suppress("UNCHECKED_CAST")
  private class CurrentCustomerObserver(
    private val fragment: DispatchFarFragment,
    private val viewModel: DispatchFarViewModel
  ) : Observer<Any> {
    override fun onChanged(value: Any?) {
      (value as Event<CustomerInformation?>).contentIfNotHandled?.let { customerInformation ->
        if (fragment.beSureContext()) return@let
        // Invalid engagement ids trigger a refresh and skip binding entirely.
        if (customerInformation.engagementId <= 0) {
          fragment.retrieveCurrentUserStatus(true)
          return@onChanged
        }

        fragment.dataBinding(customerInformation)

        // A perfect ride keeps the sheet expanded and locked and hides free call, including the
        // global DataFlutter flag that onChat also passes on.
        if (customerInformation.isPerfectRide == true) {
          fragment.behavior.setExpanded()
          DataFlutter.isVisibleFreeCall = false
          fragment.binding.contentFarLayout.viewContactContent.setFreeCallVisible(false)
          fragment.binding.detailFarLayout.viewContactDetail.setFreeCallVisible(false)
          // The behavior must be a LockableBottomSheetBehavior; any other type makes this cast
          // throw ClassCastException.
          fragment.behavior.behavior.apply {
            (this as LockableBottomSheetBehavior<View>).setLocked(true)
          }
        } else {
          fragment.behavior.behavior.apply {
            (this as LockableBottomSheetBehavior<View>).setLocked(false)
          }
          fragment.behavior.setCollapsed()
          viewModel.apply {
            // The engagement id is saved to shared preferences only on this non-perfect-ride path.
            commonSharedPref.engagementId = customerInformation.engagementId
            // Free call is visible only when enableCallInApp equals 1, the ride is not a perfect
            // ride and freeCallAvailable is true.
            DataFlutter.isVisibleFreeCall = fragment.viewModel.commonSharedPref.enableCallInApp == 1 && (customerInformation.isPerfectRide != true) && customerInformation.freeCallAvailable
            fragment.binding.contentFarLayout.viewContactContent.setFreeCallVisible(DataFlutter.isVisibleFreeCall)
            fragment.binding.detailFarLayout.viewContactDetail.setFreeCallVisible(DataFlutter.isVisibleFreeCall)
            if (DataFlutter.isVisibleFreeCall) {
              // The call-in-app request is made only when free call is visible, and it reads the
              // lateinit callInApp.
              this.requestCallInApp(fragment.callInApp, customerInformation)
            }
          }
        }
      }
    }
  }
}
