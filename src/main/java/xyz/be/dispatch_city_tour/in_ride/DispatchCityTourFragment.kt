/*
 * Drives the in-ride screen for a scheduled city tour trip. It listens to shared home events and
 * to its own view model, binds the current trip into two bottom sheet layouts (a compact content
 * view and a detail view), and sends button taps into the arrive, start, fare, cancel, chat and
 * call flows. The current trip is held in cityTourViewModel.currentCustomerInformation as an
 * Event. Observers consume it once through contentIfNotHandled, while click handlers read it again
 * with peekContent. Navigation uses deep-link URIs, and any navigation exception is turned into a
 * reset broadcast.
 */
package xyz.be.dispatch_city_tour.in_ride

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.view.ViewCompat
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.google.android.gms.maps.model.LatLng
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.sharedViewModel
import org.koin.android.viewmodel.ext.android.viewModel
import unnamed.CancelScheduleType
import unnamed.CancelTripCallback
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
import xyz.be.common.flutter.FlutterEvent
import xyz.be.common.flutter.RouteLink
import xyz.be.common.ga.GaEvents
import xyz.be.common.listener.OnTransportContactListener
import xyz.be.common.sharing.HomeSharedViewModel
import xyz.be.common.utils.Event
import xyz.be.common.utils.Log
import xyz.be.common.utils.callPhoneNumber
import xyz.be.common.utils.openNavigationIntent
import xyz.be.common.utils.setSafeOnClickListener
import xyz.be.common.widget.CancelScheduleTripDialog
import xyz.be.common.widget.DispatchFragment
import xyz.be.dispatch_city_tour.R
import xyz.be.dispatch_city_tour.databinding.FragmentDispatchCityTourBinding
import xyz.be.locationService.manager.LocationUpdateManager
import xyz.be.model.BaseData
import xyz.be.model.CustomerInformation
import xyz.be.model.Data
import xyz.be.model.DataFlutter
import xyz.be.model.EngagementStatus
import xyz.be.repository.mapping.revertToJsonString
import xyz.be.repository.utils.ApiResponseFlags

class DispatchCityTourFragment : DispatchFragment() {

    companion object {
        @JvmStatic
        fun newInstance() = DispatchCityTourFragment()
    }

    /**
     * Fragment-scoped view model that owns the current trip, the chat count and the repositories;
     * it is exposed to the base class through the viewModel override below.
     */
    private val cityTourViewModel by viewModel<DispatchCityTourViewModel>()
    override val viewModel: BaseViewModel
        get() = cityTourViewModel

    /**
     * Koin's sharedViewModel is scoped to the host activity, so user status and ride results
     * posted elsewhere reach this fragment.
     */
    private val sharedViewModel by sharedViewModel<HomeSharedViewModel>()

    override fun initUI() = Unit

    override fun initCallInApp() {
        // When beSureContext() is true, no CallInApp is created and callInApp stays uninitialized.
        if (beSureContext()) return
        callInApp = CallInApp(
            requireContext(),
            cityTourViewModel.autosRepository,
            cityTourViewModel.commonSharedPref
        )
    }

    override fun initHomeObservable() {
        sharedViewModel.run {
            // contentIfNotHandled consumes the event even when it is not a city tour, so a later
            // observer will not see that same status.
            onCurrentUserStatusEvent.observe(viewLifecycleOwner) {
                it.contentIfNotHandled?.let { value ->
                    // Only city tour trips are handled by this screen
                    if (value.isCityTour) {
                        cityTourViewModel.currentCustomerInformation.postEvent(value)
                    }
                }
            }
            // An arrival result counts as success only when its flag equals ACTION_COMPLETE.
            onArrivedEvent.observe(
                viewLifecycleOwner,
                RideEventObserver(ApiResponseFlags.ACTION_COMPLETE, "onArrivedEvent")
            )
            // A start result counts as success only when its flag equals RIDE_STARTED.
            onStartedEvent.observe(
                viewLifecycleOwner,
                RideEventObserver(ApiResponseFlags.RIDE_STARTED, "onStartedEvent")
            )
            // When a fare arrives, it is stored on the global customer data, the child fragment
            // tagged with the engagement id is removed, and the end-ride screen opens.
            onCalculatedFareEvent.observe(viewLifecycleOwner) {
                it.contentIfNotHandled?.let { fareInfo ->
                    Data.customerData?.fareInformation = fareInfo
                    // The tag is built from the current engagementId; if no trip is loaded, it
                    // becomes "DispatchFragment-null".
                    removeChildFragment(
                        "DispatchFragment-${cityTourViewModel.currentCustomerInformation.value?.peekContent()?.engagementId}"
                    )
                    try {
                        // findNavController throws when no controller is attached, and navigate
                        // throws for an unmatched deep link; both end in the reset broadcast
                        // below.
                        findNavController().navigate(Uri.parse("driver://transportEndRideFragment"))
                    } catch (e: Exception) {
                        context?.sendResetBroadcast()
                    }
                }
            }
        }
    }

    override fun initObservable() {
        cityTourViewModel.run {
            currentCustomerInformation.observe(viewLifecycleOwner, CustomerInfoObserver())
            // The same unread count goes to both layouts, so the badge matches whether the sheet
            // is collapsed or expanded.
            countMessageStatus.observe(viewLifecycleOwner) {
                binding.contentCityTourLayout.viewContactContent.setChatCount(it)
                binding.detailCityTourLayout.viewContactDetail.setChatCount(it)
            }
        }
    }

    /**
     * A single listener serves the contact views in both layouts, so every call and chat path
     * reads the trip the same way.
     */
    private val contactListener = object : OnTransportContactListener {
        override fun onCall() {
            GaEvents.normalCallTracking("trip detail", "trans")
            // Dials the pickup contact number, not the rider's; if there is no trip or number,
            // nothing happens.
            cityTourViewModel.currentCustomerInformation.value?.peekContent()?.pickUpInformation?.pickUpPhoneNo?.let {
                requireActivity().callPhoneNumber(
                    it
                )
            }
        }

        override fun onCallRider() {
            cityTourViewModel.currentCustomerInformation.value?.peekContent()?.rider?.phoneNo?.let {
                requireActivity().callPhoneNumber(
                    it
                )
            }
        }

        override fun onChat() {
            cityTourViewModel.currentCustomerInformation.value?.peekContent()
                ?.let { customer ->
                    if (beSureContext()) return@let
                    // The unread count is cleared before the chat opens, and the chat receives the
                    // engagement id plus the free-call visibility computed in
                    // CustomerInfoObserver.
                    cityTourViewModel.updateCountChatMessage(0)
                    flutterEvent?.onChat(
                        requireContext(),
                        customer.engagementId,
                        0,
                        DataFlutter.isVisibleFreeCall,
                        true
                    )
                }
        }

        override fun onFreeCall() {
            GaEvents.rideFreeCallTracking("ride_free_call_trip_detail", null)
            requireActivity().startCallInApp(flutterEvent, false)
        }
    }

    override fun initListener() {

        // This runs on every layout pass. The peek height always equals the compact layout's
        // height, so the collapsed sheet shows exactly that layout, and the chat count is
        // refreshed with null.
        binding.viewBottomSheet.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            behavior.peekHeight = binding.contentCityTourLayout.root.height
            cityTourViewModel.updateCountChatMessage(null)
        }

        // Cross-fades the two layouts by slide offset. For example, at 0 (collapsed) the content
        // alpha is 1 and the detail alpha is 0; at 0.5 both are 0.5; at 1 only the detail shows.
        // Elevation follows the same split so the more visible layer is drawn on top.
        behavior.onSlide { offset ->
            binding.contentCityTourLayout.viewContentCityTour.alpha = 1 - offset
            binding.detailCityTourLayout.viewDetailCityTour.alpha = offset
            ViewCompat.setElevation(binding.contentCityTourLayout.viewContentCityTour, 1 - offset)
            ViewCompat.setElevation(binding.detailCityTourLayout.viewDetailCityTour, offset)
        }

        binding.contentCityTourLayout.run {

            btnGoogleMapNavigation.setSafeOnClickListener {
                if (beSureContext()) return@setSafeOnClickListener
                cityTourViewModel.currentCustomerInformation.value?.peekContent()?.pickUpInformation?.let { info ->
                    requireContext().openNavigationIntent(
                        LatLng(
                            info.pickUpLatitude,
                            info.pickUpLongitude
                        )
                    )
                }
            }

            btnSwipe.setListener(onSwipeListener)

            // Arrival goes ahead only when a stored location exists; the location itself is not
            // passed to arriveRide, which receives only the current trip.
            btnArrived.setSafeOnClickListener {
                LocationUpdateManager.getMyLocation(
                    cityTourViewModel.commonSharedPref
                )?.let {
                    cityTourViewModel.currentCustomerInformation.value?.peekContent()
                        ?.let {
                            if (beSureContext()) return@let
                            arriveRide(it)
                        }
                }

            }

            // The branch is chosen by comparing the button's visible center text with the
            // start_trip string. A label matching that string starts the ride. Otherwise a started
            // trip goes to fare calculation, and anything else, including a missing trip, triggers
            // a status refresh.
            btnSwipe.setOnSwipeEnd {
                if (binding.contentCityTourLayout.btnSwipe.getCenterText().text.toString() == getString(
                        R.string.start_trip
                    )
                ) {
                    startRide(cityTourViewModel.currentCustomerInformation.value?.peekContent())
                } else {
                    cityTourViewModel.currentCustomerInformation.value?.peekContent()
                        ?.let {
                            if (it.isStartedTrip) {
                                calculateFare(
                                    cityTourViewModel.currentCustomerInformation.value?.peekContent()
                                )
                            } else retrieveCurrentUserStatus(true)
                        }
                        ?: retrieveCurrentUserStatus(true)
                }
            }

            viewContactContent.setListener(contactListener)
        }

        binding.detailCityTourLayout.run {

            // Both branches open the same cancel deep link, carrying the engagementId, userId and
            // referenceId as path segments. When needAskBeforeCancelScheduled is set, the
            // confirmation dialog's onCancel must fire first.
            btnCancel.setSafeOnClickListener {
                cityTourViewModel.currentCustomerInformation.value?.peekContent()
                    ?.let { data ->
                        if (data.needAskBeforeCancelScheduled) {
                            CancelScheduleTripDialog.getInstanceAndShow(
                                requireContext(),
                                CancelScheduleType.TRIP,
                                object : CancelTripCallback {
                                    override fun onCancel() {
                                        try {
                                            findNavController().navigate(
                                                Uri.parse("driver://dispatchCancelRideFragment/${data.engagementId}/${data.userId}/${data.referenceId}")
                                            )
                                        } catch (e: Exception) {
                                            context?.sendResetBroadcast()
                                        }
                                    }
                                }
                            )
                        } else {
                            try {
                                findNavController().navigate(
                                    Uri.parse(
                                        "driver://dispatchCancelRideFragment/${data.engagementId}/${data.userId}/${data.referenceId}"
                                    )
                                )
                            } catch (e: Exception) {
                                context?.sendResetBroadcast()
                            }

                        }
                    }
            }
            // Closing only collapses the sheet, which moves the onSlide offset back toward 0.
            btnClose.setSafeOnClickListener {
                behavior.setCollapsed()
            }

            btnContractDetail.setSafeOnClickListener {
                // Sends the whole customer object, serialized to JSON under the "data" key, to the
                // Flutter trip contract route.
                cityTourViewModel.currentCustomerInformation.value?.peekContent()
                    ?.let { customer ->
                        if (beSureContext()) return@let
                        flutterEvent?.flutterDeepLink(
                            requireContext(),
                            RouteLink.trip_contract,
                            hashMapOf(
                                "data" to customer.revertToJsonString()
                            )
                        )
                    }
            }

            // Uses the same listener as the compact layout, so calls and chat behave the same from
            // either view.
            viewContactDetail.setListener(contactListener)
        }

        // Back presses are consumed without action on this screen
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {}
            })

    }

    /**
     * Seeds the screen only when no trip is loaded yet. It uses the last status held by the shared
     * view model, without consuming it, and returns early for a non-city-tour status.
     */
    override fun loadInitData() {

        if (cityTourViewModel.currentCustomerInformation.value?.peekContent() == null) {
            sharedViewModel.onCurrentUserStatusEvent.value?.peekContent()?.let {
                if (!it.isCityTour) return
                // An engagementId of zero or less is not treated as a real trip, so a fresh status
                // is requested instead of posting it.
                if (it.engagementId <= 0) {
                    retrieveCurrentUserStatus(true)
                } else cityTourViewModel.currentCustomerInformation.postEvent(it)
            } ?: {
                Log.e("CURRENT_USER_STATUS", "loadInitData")
                retrieveCurrentUserStatus(true)
            }()
        }
    }

    /**
     * Applies each new trip once: it persists the engagement id, binds both layouts, updates the
     * map by status, collapses the sheet, and sets up free call.
     */
    private inner class CustomerInfoObserver : Observer<Event<CustomerInformation?>> {
        override fun onChanged(value: Event<CustomerInformation?>) {
            value.contentIfNotHandled?.let { data ->
                if (beSureContext()) return@let
                if (data.engagementId <= 0) {
                    retrieveCurrentUserStatus(true)
                } else {
                    // Persists the engagement id to shared preferences so code reading
                    // commonSharedPref sees the active trip.
                    cityTourViewModel.commonSharedPref.engagementId = data.engagementId
                    binding.run {
                        contentCityTourLayout.run {
                            customerInformation = data
                            // The pickup window is built from the ISO 8601 scheduledFrom and
                            // scheduledTo values. If either is missing, null is passed into the
                            // format string in its place.
                            tvScheduleTime.setFormatText(
                                getString(
                                    R.string.schedule_pick_up_at,
                                    data.scheduledTrip?.scheduledFrom?.parseDateTimeIso8601()
                                        ?.formatScheduledFrom(),
                                    data.scheduledTrip?.scheduledTo?.parseDateTimeIso8601()
                                        ?.formatScheduledTo()
                                )
                            )

                        }
                        detailCityTourLayout.run {
                            customerInformation = data
                            tvNote.toSpannableLinkifyStyle()
                        }
                    }
                    // ACCEPTED draws the route to pickup, ARRIVED keeps the map as is, and STARTED
                    // clears it; any other status leaves the map untouched.
                    when (data.engagementStatus) {
                        EngagementStatus.ACCEPTED.value -> onDrawPolylineToPickUp(data)
                        EngagementStatus.ARRIVED.value -> Unit
                        EngagementStatus.STARTED.value -> {
                            clearMap()
                        }
                    }
                    // The sheet is collapsed after every applied update, so new trip data always
                    // appears in the compact layout first.
                    behavior.setCollapsed()

                    // Free call shows only when the stored enableCallInApp flag is exactly 1 and
                    // the trip reports freeCallAvailable. The result goes into the global
                    // DataFlutter so onChat reads the same value.
                    DataFlutter.isVisibleFreeCall = cityTourViewModel.commonSharedPref.enableCallInApp == 1 && data.freeCallAvailable
                    binding.contentCityTourLayout.viewContactContent.setFreeCallVisible(
                        DataFlutter.isVisibleFreeCall
                    )
                    binding.detailCityTourLayout.viewContactDetail.setFreeCallVisible(
                        DataFlutter.isVisibleFreeCall
                    )
                    // The call-in-app session is requested only when free call is visible, using
                    // the instance built in initCallInApp.
                    if (DataFlutter.isVisibleFreeCall) cityTourViewModel.requestCallInApp(
                        callInApp,
                        data
                    )
                }
            }
        }
    }

    // Refreshes the user status when the event reports the expected flag, otherwise shows the error
    private inner class RideEventObserver(
        private val successFlag: ApiResponseFlags,
        private val eventName: String
    ) : Observer<Event<BaseData>> {
        /**
         * Each event is handled once. A matching flag refreshes the status with false, unlike the
         * other refresh calls in this screen, which pass true; any other flag shows the event's
         * message.
         */
        override fun onChanged(value: Event<BaseData>) {
            value.contentIfNotHandled?.let {
                if (it.flag == successFlag.flag) {
                    Log.e("CURRENT_USER_STATUS", eventName)
                    retrieveCurrentUserStatus(false)
                } else {
                    showErrorDialog(it.message)
                }
            }
        }
    }

    override fun onFlutterResult(
        resultCode: String?, result: Map<*, *>?
    ) {
        // Only a result from the chat screen is handled; it clears the unread count. All other
        // result codes are ignored.
        when (resultCode) {
            RouteLink.chat_screen -> {
                cityTourViewModel.updateCountChatMessage(0)
            }
        }
    }

    override fun updateCountChatMessage(count: Int?) {
        // The count argument is ignored, and null is always passed on to the view model.
        cityTourViewModel.updateCountChatMessage(null)
    }

    /**
     * Injected by Koin and nullable, so every Flutter call in this screen goes through a safe call
     * and is skipped when no instance is provided.
     */
    override val flutterEvent: FlutterEvent? by inject()

    /**
     * Both properties are lateinit, so any access before they are assigned throws.
     */
    lateinit var callInApp: CallInApp
    lateinit var binding: FragmentDispatchCityTourBinding
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout's viewModel is set for data binding, and the lifecycle owner is the view's
        // own, so LiveData bound in the layout stops updating once the view is destroyed.
        binding = FragmentDispatchCityTourBinding.inflate(inflater, container, false)
        binding.viewModel = cityTourViewModel
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }
}
