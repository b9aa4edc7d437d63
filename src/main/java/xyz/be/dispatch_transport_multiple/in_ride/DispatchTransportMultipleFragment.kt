/*
 * Runs the in-ride screen for a transport trip, shown as a bottom sheet whose collapsed content
 * layout cross-fades into a detail layout as it is dragged. Trip data (CustomerInformation) comes
 * from the fragment arguments, the shared HomeSharedViewModel status event or
 * retrieveCurrentUserStatus. It is posted as an Event into viewModel.currentCustomerInformation,
 * whose observer binds both layouts, draws the route, sends the AMP command for the status and
 * sets free-call visibility and the sheet lock. Buttons and the swipe control start, arrive, end
 * or cancel the trip. Their results come back as shared-view-model or view-model events: these
 * update the global Data.customerData and re-emit the status, re-fetch it, or navigate away by
 * deep link. Observers take each Event once with getContentIfNotHandled, while click handlers read
 * the latest value with peekContent.
 */
package xyz.be.dispatch_transport_multiple.in_ride

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.navigation.fragment.findNavController
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.sharedViewModel
import org.koin.android.viewmodel.ext.android.viewModel
import xyz.be.amp.controller.AMPController
import xyz.be.amp.controller.CommandSelection
import xyz.be.call_in_app.utils.CallInApp
import xyz.be.call_in_app.utils.startCallInApp
import xyz.be.common.base.BaseViewModel
import xyz.be.common.extension.formatScheduledFrom
import xyz.be.common.extension.formatScheduledTo
import xyz.be.common.extension.parseDateTimeIso8601
import xyz.be.common.extension.sendResetBroadcast
import xyz.be.common.extension.setFormatText
import xyz.be.common.extension.showErrorDialog
import xyz.be.common.extension.toSpannableLinkifyStyle
import xyz.be.common.extension.vectorDrawableToBitmapWithText
import xyz.be.common.flutter.FlutterEvent
import xyz.be.common.flutter.RouteLink
import xyz.be.common.ga.AnalyticsTrackers
import xyz.be.common.ga.GaEvents
import xyz.be.common.ga.GaEventsConstant
import xyz.be.common.listener.LockableBottomSheetBehavior
import xyz.be.common.listener.OnTransportContactListener
import xyz.be.common.sharing.HomeSharedViewModel
import xyz.be.common.utils.Event
import xyz.be.common.utils.Log
import xyz.be.common.utils.RingHelper
import xyz.be.common.utils.callPhoneNumber
import xyz.be.common.utils.openNavigationIntent
import xyz.be.common.utils.setSafeOnClickListener
import xyz.be.common.widget.CancelScheduleTripDialog
import xyz.be.common.widget.ConfirmationDialog
import xyz.be.common.widget.ConfirmationVerticalDialog
import xyz.be.common.widget.DispatchFragment
import xyz.be.dispatch_transport_multiple.R
import xyz.be.dispatch_transport_multiple.databinding.FragmentDispatchTransportMultipleBinding
import xyz.be.locationService.manager.LocationUpdateManager
import xyz.be.model.CustomerInformation
import xyz.be.model.Data
import xyz.be.model.DataFlutter
import xyz.be.model.EngagementStatus
import xyz.be.repository.mapping.revertToJsonString
import xyz.be.repository.utils.ApiResponseFlags

/**
 * Implements the DispatchFragment hooks for loading data, observing, building the UI, wiring
 * listeners and setting up in-app calls.
 */
class DispatchTransportMultipleFragment : DispatchFragment() {
    companion object {
        @JvmStatic
        fun newInstance(customerInformation: CustomerInformation? = null): DispatchTransportMultipleFragment {
            val fragment = DispatchTransportMultipleFragment()

            val args = Bundle()
            // The key "data" must match the one loadInitData reads back with getParcelable.
            args.putParcelable("data", customerInformation)
            fragment.arguments = args

            return fragment
        }
    }

    /**
     * Assigned in onCreateView; any observer or listener that touches it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentDispatchTransportMultipleBinding

    /**
     * Scoped to this fragment, while sharedViewModel below is the activity-scoped Koin instance
     * that carries trip status between screens.
     */
    private val viewModel: DispatchTransportMultipleViewModel by viewModel()
    private val sharedViewModel by sharedViewModel<HomeSharedViewModel>()
    /**
     * Injected lazily by Koin and exposed to the base class through the flutterEvent override.
     */
    private val mFlutterEvent: FlutterEvent? by inject<FlutterEvent>()
    override val flutterEvent: FlutterEvent?
        get() = mFlutterEvent
    override fun getViewModel(): BaseViewModel = viewModel

    /**
     * Created only in initCallInApp when beSureContext() is false. The currentCustomerInformation
     * observer passes it to requestCallInApp, so it must already be set when free call turns
     * visible.
     */
    private lateinit var callInApp: CallInApp

    /**
     * One listener is shared by all four contact views, in both the collapsed and the detail
     * layouts, so every handler reads the current trip rather than a captured one.
     */
    private val contactListener = object : OnTransportContactListener {
        override fun onCall() {
            // Dials the pickup phone number if present, then logs the tap event mapped from
            // engagementStatus; statuses with no mapping are not logged.
            viewModel.currentCustomerInformation.value?.peekContent()?.apply {
                GaEvents.normalCallTracking("trip detail", "trans")
                pickUpInformation.pickUpPhoneNo?.apply {
                    requireActivity().callPhoneNumber(this)
                }
                GaEventsConstant.eventNameTapOnCallMapping[engagementStatus]?.let {
                    GaEvents.rideDefaultEventHasEngagementId(it, engagementId)
                }
            }
        }

        override fun onCallRider() {
            viewModel.currentCustomerInformation.value?.peekContent()?.apply {
                // Nothing happens when there is no rider or the rider has no phone number.
                rider?.phoneNo?.let {
                    requireActivity().callPhoneNumber(it)
                }
            }
        }

        override fun onChat() {
            viewModel.currentCustomerInformation.value?.peekContent()?.apply {
                // Resets the unread badge to 0 before opening chat and passes the free-call flag
                // last computed by the currentCustomerInformation observer.
                if (beSureContext().not()) {
                    viewModel.updateCountChatMessage(
                        0
                    )
                    mFlutterEvent?.onChat(requireContext(), engagementId, 0, DataFlutter.isVisibleFreeCall, true)

                    GaEventsConstant.eventNameTapOnChatMapping[engagementStatus]?.let {
                        GaEvents.rideDefaultEventHasEngagementId(it, engagementId)
                    }
                }
            }
        }

        // Needs no trip data; the in-app call is started straight from the activity.
        override fun onFreeCall() {
            GaEvents.rideFreeCallTracking("ride_free_call_trip_detail", null)
            requireActivity().startCallInApp(mFlutterEvent, false)
        }
    }

    override fun initCallInApp() {
        viewModel.apply {
            if (!beSureContext()) {
                // Builds the call helper from the repository and shared preferences held by the
                // view model.
                callInApp = CallInApp(requireContext(), getCustomerInfoUserCase.autosRepository, commonSharedPref)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Log.e("Perfect", "DispatchTransportMultipleFragment onCreateView")
        binding =
            FragmentDispatchTransportMultipleBinding.inflate(inflater, container, false).apply {
                viewModel = this@DispatchTransportMultipleFragment.viewModel
                lifecycleOwner = viewLifecycleOwner
            }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        Log.e("Perfect", "DispatchTransportMultipleFragment onDestroyView ${viewModel.currentCustomerInformation.value?.peekContent()?.engagementId} - $tag")
    }

    /**
     * The incoming count is not used. The view model gets null, the same call
     * updatePeekHeightBottomSheet makes on each layout change.
     */
    override fun updateCountChatMessage(countChatMessage: Int?) {
        viewModel.updateCountChatMessage(null)
    }

    override fun loadInitData() {
        // Runs only while no trip is held, so a view recreated over a surviving view model does
        // not post the trip again. Sources are tried in order: arguments, then the shared status,
        // then a server fetch.
        if (viewModel.currentCustomerInformation.value?.peekContent() == null) {
            arguments?.getParcelable<CustomerInformation>("data")?.apply {
                // apply is inline, so this return leaves loadInitData itself. An excluded trip is
                // neither posted nor fetched.
                if (isExcludedTrip(this)) return

                // postValue delivers on the main thread later, so the observer in initObservable
                // sees the trip after this method returns.
                viewModel.currentCustomerInformation.postValue(Event(this))
                return
            }
            sharedViewModel.onCurrentUserStatusEvent.value?.peekContent()?.apply {
                if (isExcludedTrip(this)) return

                // Example: a shared status with engagementId 0 is not shown; the status is fetched
                // from the server instead.
                if (engagementId <= 0) {
                    retrieveCurrentUserStatus(true)
                } else {
                    viewModel.currentCustomerInformation.postValue(Event(this))
                }
                return
            }
            Log.e("CURRENT_USER_STATUS", "loadInitData")
            retrieveCurrentUserStatus(true)
        }
    }

    /**
     * True when the trip is a delivery, a round-trip be-far or a city tour; such trips are left to
     * other screens and never posted here.
     */
    fun isExcludedTrip(customerInformation: CustomerInformation): Boolean {
        return customerInformation.isDelivery || customerInformation.isRoundTripBeFar || customerInformation.isCityTour
    }

    override fun initHomeObservable() {
        sharedViewModel.apply {
            // Each new status is forwarded into the fragment's view model unless excluded. A
            // content already taken by another handler comes back as null and is ignored.
            onCurrentUserStatusEvent.observe(viewLifecycleOwner) {
                val customerInformation = it.getContentIfNotHandled()
                customerInformation?.apply {
                    Log.e("HomeFragment", "set currentCustomerInformation from home")
                    if (isExcludedTrip(this).not()) {
                        viewModel.currentCustomerInformation.postValue(Event(this))
                    }
                }
            }
            onArrivedEvent.observe(viewLifecycleOwner) {
                val event = it.getContentIfNotHandled()
                event?.apply {
                    // On success the global trip is marked ARRIVED and re-emitted synchronously.
                    // The observer above then posts it, and dataBinding sends CMD_ARRIVED for the
                    // new status.
                    if (this.flag == ApiResponseFlags.ACTION_COMPLETE.flag) {
                        Log.e("CURRENT_USER_STATUS", "onArrivedEvent")
                        Data.customerData?.engagementStatus = EngagementStatus.ARRIVED.value
                        // If Data.customerData is null, the wrapped null is skipped by the status
                        // observer.
                        sharedViewModel.onCurrentUserStatusEvent.value = Event(Data.customerData)
                    } else {
                        this@DispatchTransportMultipleFragment.showErrorDialog(this.message)
                    }
                }
            }
            onStartedEvent.observe(viewLifecycleOwner) {
                val event = it.getContentIfNotHandled()
                event?.apply {
                    // Same path as arrival: RIDE_STARTED sets STARTED, and the rebind clears the
                    // map and draws the route to drop-off.
                    if (this.flag == ApiResponseFlags.RIDE_STARTED.flag) {
                        Log.e("CURRENT_USER_STATUS", "onStartedEvent")
                        Data.customerData?.engagementStatus = EngagementStatus.STARTED.value
                        sharedViewModel.onCurrentUserStatusEvent.value = Event(Data.customerData)
                    } else {
                        this@DispatchTransportMultipleFragment.showErrorDialog(this.message)
                    }
                }
            }
            onCalculatedFareEvent.observe(viewLifecycleOwner) {
                val fareInformation = it.getContentIfNotHandled()
                fareInformation?.apply {
                    // Stores the fare on the global trip before leaving the screen, so the
                    // end-ride destination can read it from there.
                    calculatedFare = true
                    Data.customerData?.fareInformation = this

                    // The tag format "DispatchFragment-<engagementId>" must match the one btnClose
                    // uses; with no current trip the id part reads "null".
                    removeChildFragment("DispatchFragment-${viewModel.currentCustomerInformation.value?.peekContent()?.engagementId}")

                    try {
                        // navigate throws when no destination matches the deep link or no
                        // NavController is found. The catch then sends the reset broadcast
                        // instead.
                        findNavController().navigate(Uri.parse("driver://transportEndRideFragment"))
                    } catch (e: Exception) {
                        activity?.sendResetBroadcast()
                    }
                }
            }
        }
    }

    override fun initObservable() {
        viewModel.apply {
            Log.e("DEV", "currentCustomerInformation - 1")
            // Central binding step. A non-positive engagementId means the trip is unknown, so the
            // status is fetched again; otherwise the layouts are bound and the sheet mode is
            // chosen.
            currentCustomerInformation.observe(viewLifecycleOwner) {
                // An already-handled Event yields null here, so rotation or re-observation does
                // not rebind or resend AMP commands.
                val customerInformation = it.getContentIfNotHandled() ?: return@observe
                if (beSureContext()) return@observe

                if (customerInformation.engagementId <= 0) {
                    this@DispatchTransportMultipleFragment.retrieveCurrentUserStatus(true)
                } else {
                    dataBinding(customerInformation)
                    if (customerInformation.isPerfectRide == true) {
                        // A perfect ride keeps the detail sheet expanded and locked
                        behavior.setExpanded()
                        // Only the detail views hide free call here; the content views keep
                        // whatever visibility they last had.
                        binding.detailTransportMultipleLayout.viewContactDetail.setFreeCallVisible(false)
                        binding.detailTransportMultipleLayout.viewContactDetailOther.setFreeCallVisible(false)
                        (behavior.behavior as LockableBottomSheetBehavior<View>).setLocked(true)
                    } else {
                        (behavior.behavior as LockableBottomSheetBehavior<View>).setLocked(false)
                        behavior.setCollapsed()
                        // Example: enableCallInApp 1, not a perfect ride and freeCallAvailable
                        // true gives true; any one failing gives false. The result is kept on
                        // DataFlutter because onChat reads it later.
                        DataFlutter.isVisibleFreeCall = commonSharedPref.enableCallInApp == 1 &&
                                customerInformation.isPerfectRide != true &&
                                customerInformation.freeCallAvailable
                        binding.contentTransportMultipleLayout.viewContactContent.setFreeCallVisible(DataFlutter.isVisibleFreeCall)
                        binding.contentTransportMultipleLayout.viewContactContentOther.setFreeCallVisible(DataFlutter.isVisibleFreeCall)
                        binding.detailTransportMultipleLayout.viewContactDetail.setFreeCallVisible(DataFlutter.isVisibleFreeCall)
                        binding.detailTransportMultipleLayout.viewContactDetailOther.setFreeCallVisible(DataFlutter.isVisibleFreeCall)
                        if (DataFlutter.isVisibleFreeCall) {
                            // callInApp must already be initialised by initCallInApp at this
                            // point.
                            requestCallInApp(callInApp, customerInformation)
                        }
                        commonSharedPref.engagementId = customerInformation.engagementId
                        // The engagement id is recorded on transportSharedPref before the
                        // change-destination dialog is shown.
                        if (checkChangeDestination()) {
                            transportSharedPref.engagementIdChangeDestination = customerInformation.engagementId
                            ChangeDestinationDialog.getInstanceAndShow(requireContext(), customerInformation)
                        }
                    }
                }
            }
            // A confirmed stop point triggers a fresh status fetch, so the screen rebinds with
            // server data; any other flag shows the server message.
            confirmArrivedStopPoint.observe(viewLifecycleOwner) {
                val data = it.getContentIfNotHandled()
                data?.apply {
                    if (this.flag == ApiResponseFlags.ACTION_COMPLETE.flag) {
                        Log.e("CURRENT_USER_STATUS", "confirmArrivedStopPoint")
                        this@DispatchTransportMultipleFragment.retrieveCurrentUserStatus(false)
                    } else {
                        showErrorDialog(this.message)
                    }
                }
            }
            countMessageStatus.observe(viewLifecycleOwner) {
                // The count is forced to 0 for a perfect ride and pushed to all four contact views
                // so both sheet states agree.
                var count = it
                // No unread chat badge for a perfect ride
                if (currentCustomerInformation.value?.peekContent()?.isPerfectRide == true) {
                    count = 0
                }
                binding.contentTransportMultipleLayout.viewContactContent.setChatCount(count)
                binding.contentTransportMultipleLayout.viewContactContentOther.setChatCount(count)
                binding.detailTransportMultipleLayout.viewContactDetail.setChatCount(count)
                binding.detailTransportMultipleLayout.viewContactDetailOther.setChatCount(count)
            }
        }
    }

    override fun initUI() {
        if (beSureContext()) return

        // The first drop-off marker is drawn with the label "1"; dataBinding labels the second one
        // "2" on multi-drop trips.
        binding.detailTransportMultipleLayout.ivDropOff.setImageBitmap(
            ContextCompat.getDrawable(requireContext(), R.drawable.ic_destination_yellow).vectorDrawableToBitmapWithText(requireContext(), "1", isBold = true)
        )
    }

    override fun initListener() {
        binding.apply {
            // Recomputing on every layout keeps the collapsed sheet exactly as tall as the content
            // layout, even after bound text changes its height.
            viewBottomSheet.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> updatePeekHeightBottomSheet() }

            behavior.onSlide { slideOffset ->
                updateUI(slideOffset)
            }

            contentTransportMultipleLayout.apply {
                // Opens external navigation to locationTransportMultiple and logs the event mapped
                // from the current status.
                btnGoogleMapNavigation.setSafeOnClickListener {
                    this@DispatchTransportMultipleFragment.viewModel.currentCustomerInformation.value?.peekContent()?.apply {
                        val location = locationTransportMultiple
                        if (beSureContext().not()) {
                            requireContext().openNavigationIntent(location)
                            GaEventsConstant.eventNameNavigationMapping[engagementStatus]?.let {
                                GaEvents.rideDefaultEventHasEngagementId(it, engagementId)
                            }
                        }
                    }
                }
                btnSwipe.listener = onSwipeListener
                btnArrived.setSafeOnClickListener {
                    // The event is logged even when confirmArrived does nothing for lack of a
                    // location; the id defaults to 0 when no trip is held.
                    confirmArrived()
                    GaEvents.rideDefaultEventHasEngagementId("ride_arriving_tap_on_arrived_button", this@DispatchTransportMultipleFragment.viewModel.currentCustomerInformation.value?.peekContent()?.engagementId ?: 0)
                }
                btnSwipe.apply {
                    setOnSwipeEnd {
                        if (beSureContext().not()) {
                            val customerInformation = this@DispatchTransportMultipleFragment.viewModel.currentCustomerInformation.value?.peekContent()
                            val text = centerText.text.toString()
                            // The action is chosen from the label on the swipe control, and the
                            // branches are checked in order. A start label starts the ride, a
                            // stop-point label marks arrival, a started trip ends, and anything
                            // else refreshes the status.
                            when {
                                text == getString(R.string.start_trip) -> {
                                    startRide(customerInformation)
                                    GaEvents.rideDefaultEventHasEngagementId("ride_pickup_start_ride", customerInformation?.engagementId ?: 0)
                                }
                                text == getString(R.string.end_stop_point) -> {
                                    val latLng = LocationUpdateManager.getMyLocation(this@DispatchTransportMultipleFragment.viewModel.commonSharedPref)
                                    // Without a known location the swipe does nothing and no
                                    // request is sent.
                                    if (latLng != null) {
                                        this@DispatchTransportMultipleFragment.viewModel.markArrivedStopPoint(latLng)
                                    }
                                }
                                customerInformation?.isStartedTrip == true -> {
                                    // Be-far trips ask for confirmation before fare calculation.
                                    // The tracking below fires on the swipe whatever the dialog
                                    // answer.
                                    if (customerInformation.isBeFar) {
                                        ConfirmationDialog.getInstanceAndShow(
                                            requireContext(),
                                            getString(R.string.do_you_want_finish_ride),
                                            positive = getString(R.string.finish),
                                            onCancel = {},
                                            onConfirm = { calculateFare(customerInformation) }
                                        )
                                    } else {
                                        calculateFare(customerInformation)
                                    }
                                    GaEvents.rideDefaultEventHasEngagementId("ride_intransit_tap_end_ride", customerInformation.engagementId)
                                }
                                else -> {
                                    // The label matched no known state, so the server status is
                                    // fetched to resync the screen.
                                    retrieveCurrentUserStatus(true)
                                }
                            }
                        }
                    }
                }
                viewContactContent.setListener(contactListener)
                viewContactContentOther.setListener(contactListener)
                llPerfectRide.setSafeOnClickListener {
                    // Tells the home screen, through the shared view model, to show the
                    // perfect-ride view.
                    sharedViewModel.onViewPerfectRideEvent.value = Event(true)
                }
            }
            detailTransportMultipleLayout.apply {
                btnCancel.setSafeOnClickListener {
                    if (beSureContext().not()) {
                        this@DispatchTransportMultipleFragment.viewModel.currentCustomerInformation.value?.peekContent()?.apply {
                            // Scheduled trips that need a prompt get the schedule-cancel dialog,
                            // and home-dispatch trips get a vertical confirmation. Other trips
                            // cancel at once; this@apply keeps the trip as the receiver inside the
                            // dialog lambdas.
                            if (needAskBeforeCancelScheduled) {
                                CancelScheduleTripDialog.getInstanceAndShow(
                                    requireContext(),
                                    {},
                                    { doCancelTrip(this@apply) }
                                )
                            } else if (isHomeDispatchTrip == true) {
                                ConfirmationVerticalDialog.getInstanceAndShow(
                                    requireContext(),
                                    getString(R.string.cancel_ride_alert),
                                    getString(R.string.cancel_this_ride),
                                    getString(R.string.cancel_this_ride),
                                    getString(R.string.continue_this_ride),
                                    {},
                                    { doCancelTrip(this@apply) },
                                    false
                                )
                            } else {
                                doCancelTrip(this)
                            }
                        }
                    }
                }
                btnClose.setSafeOnClickListener {
                    // For a perfect ride, closing detaches the status observer first, so status
                    // events arriving while the child fragment is removed no longer repost the
                    // trip. Otherwise close only collapses the sheet.
                    if (this@DispatchTransportMultipleFragment.viewModel.currentCustomerInformation.value?.peekContent()?.isPerfectRide == true) {
                        sharedViewModel.onCurrentUserStatusEvent.removeObservers(viewLifecycleOwner)
                        removeChildFragment("DispatchFragment-${this@DispatchTransportMultipleFragment.viewModel.currentCustomerInformation.value?.peekContent()?.engagementId}", true)
                    } else {
                        behavior.setCollapsed()
                    }
                }
                btnContractDetail.setSafeOnClickListener {
                    this@DispatchTransportMultipleFragment.viewModel.currentCustomerInformation.value?.peekContent()?.apply {
                        if (beSureContext().not()) {
                            // Sends the whole trip, serialised to JSON under "data", to the
                            // Flutter contract route.
                            mFlutterEvent?.flutterDeepLink(requireContext(), RouteLink.trip_contract, hashMapOf("data" to revertToJsonString()))
                        }
                    }
                }
                viewContactDetail.setListener(contactListener)
                viewContactDetailOther.setListener(contactListener)
            }
        }
        // Tied to the view lifecycle, so the callback goes away with the view; while active it
        // swallows back presses.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Back presses are consumed while this screen is shown
            }
        })
    }

    private fun confirmArrived() {
        // A known location is required before arriving, though only the trip itself is passed on;
        // with no location the tap does nothing.
        val latLng = LocationUpdateManager.getMyLocation(viewModel.commonSharedPref)
        if (latLng != null) {
            viewModel.currentCustomerInformation.value?.peekContent()?.apply {
                if (beSureContext().not()) {
                    arriveRide(this)
                }
            }
        }
    }

    /**
     * Starts at creation time, so a full expansion in the first 2 seconds does not stop the ring
     * or log the open-detail event.
     */
    private var lastUpdateTime = System.currentTimeMillis()

    // Cross-fades the collapsed content and the detail layout while the bottom sheet slides
    private fun updateUI(slideOffset: Float) {
        if (slideOffset == 1.0f || slideOffset == 0.0f) {
            Log.e("Perfect", "updateUI ${viewModel.currentCustomerInformation.value?.peekContent()?.engagementId} - $tag")
        }
        binding.apply {
            // Example: slideOffset 0.25 gives the content alpha 0.75 and the detail 0.25;
            // elevations take the same values in pixels, so the more visible layer sits on top.
            val invertedOffset = 1 - slideOffset

            contentTransportMultipleLayout.viewContentTransportMultiple.alpha = invertedOffset
            detailTransportMultipleLayout.viewDetailTransportMultiple.alpha = slideOffset

            ViewCompat.setElevation(contentTransportMultipleLayout.viewContentTransportMultiple, invertedOffset)
            ViewCompat.setElevation(detailTransportMultipleLayout.viewDetailTransportMultiple, slideOffset)

            // Throttled to once per 2000 ms at full expansion. Example: opening at 5000 ms with
            // lastUpdateTime 0 fires, while reopening at 6500 ms (1500 ms later) does not.
            if (slideOffset == 1.0f && System.currentTimeMillis() - lastUpdateTime > 2000) {
                lastUpdateTime = System.currentTimeMillis()
                if (beSureContext().not()) {
                    RingHelper.getInstance(requireContext(), this@DispatchTransportMultipleFragment.viewModel.commonSharedPref).stopRing()
                }
                // Reads the global Data.customerData rather than the view model's trip for the
                // event name and id.
                GaEventsConstant.eventNameOpenRideDetail[Data.customerData?.engagementStatus]?.let {
                    GaEvents.rideDefaultEventHasEngagementId(it, Data.customerData?.engagementId ?: 0)
                }
            }
        }
    }

    private fun updatePeekHeightBottomSheet() {
        binding.apply {
            // set peek height bottom sheet
            behavior.peekHeight = contentTransportMultipleLayout.root.height
            // Refreshes the chat badge on each sheet layout change.
            this@DispatchTransportMultipleFragment.viewModel.updateCountChatMessage(null)
        }
    }

    private fun doCancelTrip(customerInformation: CustomerInformation) {
        try {
            // The deep link carries engagementId, userId and referenceId as path segments. If
            // navigate throws, the tracking calls below are skipped and the reset broadcast is
            // sent.
            findNavController().navigate(
                Uri.parse(
                        "driver://dispatchCancelRideFragment/${customerInformation.engagementId}/${customerInformation.userId}/${customerInformation.referenceId}"
                )
            )

            GaEventsConstant.eventNameTapOnCancelMapping[customerInformation.engagementStatus]?.let {
                GaEvents.rideDefaultEventHasEngagementId(it, customerInformation.engagementId)
            }

            AnalyticsTrackers.getInstance()?.trackScreenView(requireActivity(), "home_resume")
        } catch (e: Exception) {
            activity?.sendResetBroadcast()
        }
    }

    /**
     * Binds the trip into both layouts, then runs the per-status side effects. ACCEPTED draws the
     * pickup route and sends CMD_ACCEPT_TRIP, ARRIVED sends CMD_ARRIVED, and STARTED clears the
     * map and draws the drop-off route. Other statuses get neither a route nor a command.
     */
    private fun dataBinding(customerInformation: CustomerInformation) {
        binding.apply {
            // return@apply leaves only the apply block, which here is the whole body, so nothing
            // is bound.
            if (beSureContext()) return@apply

            contentTransportMultipleLayout.customerInformation = customerInformation
            // With no scheduled trip, null reaches formatScheduledFrom and formatScheduledTo, and
            // their null handling decides the text.
            contentTransportMultipleLayout.tvScheduleTime.setFormatText(
                getString(
                    R.string.schedule_pick_up_at,
                    customerInformation.scheduledTrip?.scheduledFrom?.parseDateTimeIso8601()
                        .formatScheduledFrom(),
                    customerInformation.scheduledTrip?.scheduledTo?.parseDateTimeIso8601()
                        .formatScheduledTo()
                )
            )
            detailTransportMultipleLayout.customerInformation = customerInformation
            // Turns links in the note text into styled, clickable spans after the binding sets it.
            detailTransportMultipleLayout.tvNote.toSpannableLinkifyStyle()
            if (beSureContext().not()) {
                when (customerInformation.engagementStatus) {
                    EngagementStatus.ACCEPTED.value -> {
                        onDrawPolylineToPickUp(customerInformation)
                        AMPController.getInstance(requireContext())
                            .doBusinessCommand(CommandSelection.CMD_ACCEPT_TRIP, customerInformation)
                    }
                    EngagementStatus.ARRIVED.value -> {
                        AMPController.getInstance(requireActivity())
                            .doBusinessCommand(CommandSelection.CMD_ARRIVED, customerInformation)
                    }
                    EngagementStatus.STARTED.value -> {
                        AMPController.getInstance(requireActivity())
                            .doBusinessCommand(CommandSelection.CMD_START_TRIP, customerInformation)
                        clearMap()
                        onDrawPolylineToDropOff(customerInformation)
                    }
                }
            }

            // Multi-drop trips show a second marker labelled "2"; single-drop trips show the plain
            // drop-off icon.
            detailTransportMultipleLayout.ivDropOff1.also {
                if (customerInformation.isTransportMultiple) {
                    it.setImageBitmap(
                        ContextCompat.getDrawable(requireContext(), R.drawable.ic_destination_yellow).vectorDrawableToBitmapWithText(requireContext(), "2", isBold = true)
                    )
                } else {
                    it.setImageResource(R.drawable.ic_drop_off_location)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Logged on every resume, including returns from chat or other screens.
        AnalyticsTrackers.getInstance()?.trackScreenView(requireActivity(), "ride_in_trip")
    }

    override fun onFlutterResult(methodName: String?, resultObject: Map<*, *>?) {
        when (methodName) {
            // Returning from the Flutter chat screen clears the unread count; other method names
            // are ignored.
            RouteLink.chat_screen -> viewModel.updateCountChatMessage(0)
        }
    }

}
