/*
 * Runs the home map screen for a driver and turns pushed intents into ride-request dialogs,
 * dispatch child screens, snackbars and map markers. Trip state is shared through the global Data
 * object, activity-scoped view models and shared preferences. currentDispatchTag records which
 * child fragment, a request dialog or a dispatch screen, is attached at any moment.
 * onActivityCreated binds the map, the observers, the click listeners and the interval timers.
 * onResume starts the timers and onPause and onDestroyView stop them. checkingForTripInformation
 * picks the screen state from Data.customerData, and clearDispatchData resets that state before
 * taking the next queued request from QueueDispatch.
 */
package xyz.be.home

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController

import com.google.android.gms.maps.model.LatLng

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.Timer

import kotlin.concurrent.fixedRateTimer

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

import unnamed.AcceptRideRequestObserver
import unnamed.AfterFinishTripObserver
import unnamed.AutoAcceptCallback
import unnamed.AutoAcceptRefresh
import unnamed.BeFarWaitingTimeObserver
import unnamed.BeMarketNotesClickListener
import unnamed.BeNowClickListener
import unnamed.BeNowObserver
import unnamed.CalculateFareObserver
import unnamed.CancelHomeDispatchClickListener
import unnamed.CanceledCallback
import unnamed.CloseNotesClickListener
import unnamed.CurrentCustomerInformationObserver
import unnamed.CurrentUserStatusObserver
import unnamed.CustomerCancelOrderCallback
import unnamed.CustomerInformationClickListener
import unnamed.DeliveredDataObserver
import unnamed.DirectionCombiner
import unnamed.DirectionObserver
import unnamed.DropOffCombiner
import unnamed.DynamicSurgeLocationCallback
import unnamed.DynamicSurgeTick
import unnamed.FakeLocationAppsCallback
import unnamed.FreeUserStatusTick
import unnamed.HeatMapVehicleObserver
import unnamed.HomeDispatchActiveObserver
import unnamed.LastLocationCallback
import unnamed.LegendBarCallback
import unnamed.LocateClickListener
import unnamed.ManualSurgeTick
import unnamed.MapLoadedObserver
import unnamed.MapRefreshTick
import unnamed.MarkersObserver
import unnamed.MenuClickListener
import unnamed.MessageDismissAction
import unnamed.MockLocationDismissCallback
import unnamed.ModelEventObserver
import unnamed.MyLocationObserver
import unnamed.NewRequestFailObserver
import unnamed.OnlineObserver
import unnamed.PeekHeightObserver
import unnamed.PickUpCombiner
import unnamed.PolygonListener
import unnamed.PolylineObserver
import unnamed.PowerClickListener
import unnamed.RedDotCombiner
import unnamed.RedDotObserver
import unnamed.ReminderHomeDispatchTimeoutObserver
import unnamed.RetrieveCampaignObserver
import unnamed.RetrieveScheduleBookingObserver
import unnamed.RetrieveTipObserver
import unnamed.RetryCustomerInformationObserver
import unnamed.SamplingClickListener
import unnamed.ScheduleBookingClickListener
import unnamed.ScheduleCancelledCallback
import unnamed.ScheduledTripTick
import unnamed.SharedEventObserver
import unnamed.SucceededCallback
import unnamed.SuggestChatCallback
import unnamed.SurgeObserver
import unnamed.ToggleDestinationFailedObserver
import unnamed.ToggleDestinationObserver
import unnamed.TooltipInfoClickListener
import unnamed.TrafficClickListener
import unnamed.TrafficObserver
import unnamed.UpdateTipObserver
import unnamed.UserStatusTick
import unnamed.ViewDeliveryPointClickListener

import xyz.be.amp.controller.AMPController
import xyz.be.camera.presentation.TakePhotosActivity
import xyz.be.common.base.BaseHomeFragment
import xyz.be.common.base.BaseViewModel
import xyz.be.common.base.NotificationReceiver
import xyz.be.common.dispatch.QueueDispatch
import xyz.be.common.extension.beGone
import xyz.be.common.extension.beVisible
import xyz.be.common.extension.beVisibleIf
import xyz.be.common.extension.combineLatest
import xyz.be.common.extension.formatCurrencyKValue
import xyz.be.common.extension.formatCurrencyValue
import xyz.be.common.extension.formatScheduledFor
import xyz.be.common.extension.getListOfFakeLocationApps
import xyz.be.common.extension.parseDateTimeIso8601
import xyz.be.common.extension.removeFragmentByTag
import xyz.be.common.extension.replaceFragmentByTag
import xyz.be.common.extension.sendResetBroadcast
import xyz.be.common.extension.showSnackbar
import xyz.be.common.extension.toSpannableLinkifyStyle
import xyz.be.common.extension.vectorDrawableToBitmap
import xyz.be.common.flutter.FlutterEvent
import xyz.be.common.flutter.FlutterResult
import xyz.be.common.flutter.RouteLink
import xyz.be.common.ga.AnalyticsTrackers
import xyz.be.common.ga.GaDeliveryEvents
import xyz.be.common.ga.GaEvents
import xyz.be.common.listener.MainListener
import xyz.be.common.listener.StateBottomSheetBehavior
import xyz.be.common.sharing.HomeSharedViewModel
import xyz.be.common.utils.AppsflyerUtils
import xyz.be.common.utils.Event
import xyz.be.common.utils.InsiderTrackingUtils
import xyz.be.common.utils.IntervalTimer
import xyz.be.common.utils.Log
import xyz.be.common.utils.RingHelper
import xyz.be.common.utils.setSafeOnClickListener
import xyz.be.common.widget.AlertTimeOutDialog
import xyz.be.common.widget.ConfirmationDialog
import xyz.be.common.widget.NewRequestDialog
import xyz.be.dispatch_city_tour.in_ride.DispatchCityTourFragment
import xyz.be.dispatch_delivery_multiple.in_ride.BeforeEndTripDialog
import xyz.be.dispatch_delivery_multiple.in_ride.DispatchDelivery4hFragment
import xyz.be.dispatch_delivery_multiple.in_ride.DispatchDeliveryMultipleFragment
import xyz.be.dispatch_far.DispatchFarFragment
import xyz.be.dispatch_transport_multiple.in_ride.DispatchTransportMultipleFragment
import xyz.be.home.common.MarkerProvider
import xyz.be.home.databinding.FragmentHomeBinding
import xyz.be.home.profile.UpdateProfileDialogFragment
import xyz.be.home.tips.TipsDialog
import xyz.be.home.widget.GoodReviewDialog
import xyz.be.home.widget.ReminderAutoAcceptDialog
import xyz.be.home.widget.ReminderRideCancelledDialog
import xyz.be.home.widget.ReminderStartRideDialog
import xyz.be.home.widget.ReminderTurnOffFakeGPSDialog
import xyz.be.home.widget.SuggestChatDialog
import xyz.be.home.widget.WakeUpScheduleBookingDialog
import xyz.be.locationService.manager.LocationUpdateManager
import xyz.be.map.handler.BeMapHandler
import xyz.be.map.utils.isNotNullOrWrong
import xyz.be.model.BeFarStep
import xyz.be.model.ChatMessage
import xyz.be.model.CustomerInformation
import xyz.be.model.Data
import xyz.be.model.DataFlutter
import xyz.be.model.EngagementStatus
import xyz.be.model.RedDotInformation
import xyz.be.repository.utils.NotificationFlags
import xyz.be.share.CommonSharedPref
import xyz.be.share.DeliverySharedPref
import xyz.be.share.online.PowerViewModel

/**
 * Hosts the map and the dispatch child fragments, and receives results from Flutter routes through
 * FlutterResult. It is registered for those results in onCreate and unregistered in onDestroy.
 * Several members read or write globals in Data and DataFlutter, so the order of calls matters.
 * For example, clearDispatchData nulls Data.customerData before fetchTripInfo runs.
 */
class HomeFragment : BaseHomeFragment(), FlutterResult {

    /**
     * Koin's sharedViewModel scopes these view models to the host activity. Other fragments in the
     * same activity therefore see the same instances and the same LiveData values.
     */
    private val homeViewModel: HomeViewModel by sharedViewModel()

    private val powerViewModel: PowerViewModel by sharedViewModel()
    private val homeSharedViewModel: HomeSharedViewModel by sharedViewModel()
    val flutterEvent: FlutterEvent by inject()
    private val deliverySharedPref: DeliverySharedPref by inject()
    val commonSharedPref: CommonSharedPref by inject()

    /**
     * Resolved on first use, so the fragment must already be attached to a navigation host at that
     * point.
     */
    private val navController: NavController by lazy { findNavController() }
    /**
     * Lazy because MarkerProvider needs a context. It must not be touched before the fragment is
     * attached.
     */
    private val markerProvider: MarkerProvider by lazy { MarkerProvider(requireContext()) }

    /**
     * Every timer field stays null until onActivityCreated creates it. Any ?. call on one before
     * that does nothing.
     */
    private var currentMapIntervalTimer: IntervalTimer? = null
    private var getCurrentUserStatusFreeIntervalTimer: IntervalTimer? = null
    private var refreshTimer30s: IntervalTimer? = null

    /**
     * The two surge timers are nulled in onDestroyView. A recreated view then builds fresh
     * instances in onActivityCreated.
     */
    private var manualSurgeIntervalTimer: IntervalTimer? = null
    private var dynamicSurgeIntervalTimer: IntervalTimer? = null
    private var fetchScheduledTripIntervalTimer: IntervalTimer? = null

    /**
     * A java.util.Timer runs its task on its own background thread. notifyStartRideReminder
     * cancels it before replacing it, and onDestroy cancels it.
     */
    private var startRideReminderTimer: Timer? = null

    /**
     * Registered in onCreate and unregistered in onDestroy, so it also receives intents while the
     * view is destroyed. Every extractor is applied to every intent. One intent can therefore
     * trigger several of the branches below, and each branch fires only when its extractor yields
     * data or true.
     */
    private val broadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Before a new request is handed on, the tips dialog is closed through touchOutside
            // and the good-review dialog is dismissed.
            newRequestRideExtractor(intent)?.let { data ->
                Log.e("QueueDispatchReceiver", "broadcastReceiver ${data.engagementId}")
                Log.e("FCM-Home", "onNewRequestRideData ${data.engagementId}")
                tipsDialog?.touchOutside()
                goodReviewDialog?.dismiss()

                this@HomeFragment.onNewRequestRide(data)
            }

            cancelRequestRideExtractor(intent)?.let { data ->
                Log.e("FCM-Home", "onCancelRequestRideData ${data.engagementId}")
                this@HomeFragment.onCancelRequest(data)
            }

            // The chat engagement id comes from the message when it has one, and otherwise from
            // DataFlutter.engagementId. The free-call flag is false when there is no current trip.
            newChatMessageExtractor(intent)?.let { data ->
                flutterEvent.onChat(
                    context,
                    data.engagementId?.toInt() ?: DataFlutter.engagementId,
                    DataFlutter.isDelivery,
                    Data.customerData?.isVisibleFreeCall(data.engagementId?.toInt()) ?: false,
                    false
                )
            }

            // This extractor always returns a Boolean. Only true triggers a status refresh, and
            // that refresh shows progress.
            refreshRideDataFlagExtractor(intent).let { flag ->
                Log.e("FCM-Home", "onRequestRefreshRideData ${flag}")
                if (flag) {
                    this@HomeFragment.retrieveCurrentUserStatus(true)
                }
            }

            // A location push moves the red dot only when it belongs to the current trip. For
            // smart-logistic trips the id compared is the current order's engagement id, and for
            // other trips it is the trip's own id. Example: the current order has id 42, so a push
            // for 42 draws the dot at its coordinates and a push for 41 is dropped. With no
            // current trip, every push is dropped.
            updateLocationExtractor(intent)?.let { data ->
                Log.e("FCM-Home", "RED-DOT $data")
                val customerData = Data.customerData
                if (customerData != null) {
                    val engagementId =
                        if (customerData.isSmartLogistic == true) customerData.currentOrder?.engagementId
                        else customerData.engagementId

                    if (data.engagementId == engagementId) {
                        this@HomeFragment.showRedDotMarker(LatLng(data.lat, data.lng))
                    }
                }
            }

            showMessageExtractor(intent)?.let { data ->
                Log.e("FCM-Home", "onShowMessageFromFCM")
                this@HomeFragment.showMessageFromAnywhere(data.message.orEmpty())
            }

            // Tips are fetched again only when the flag is set, no trip is active and the request
            // queue is empty. The log line runs for every intent.
            val showTips = showTipsFlagExtractor(intent)
            Log.e("FCM-Home", "onShowTips")
            if (showTips && Data.customerData == null && QueueDispatch.isEmpty()) {
                this@HomeFragment.tipsDialog?.touchOutside()
                this@HomeFragment.homeViewModel.retrieveTips()
            }

            // A scheduled-trip reminder rings and shows the wake-up dialog. That dialog's
            // dismissal confirms the booking.
            reminderScheduleExtractor(intent)?.let { data ->
                Log.e("FCM-Home", "onReminderScheduledTrip")
                this@HomeFragment.showWakeUpScheduleBookingDialog(data)
            }
        }
    }

    /**
     * Each extractor is a function-typed field bound to a shared instance. The receiver only calls
     * it with the incoming intent and never changes it.
     */
    private val newRequestRideExtractor: (Intent) -> CustomerInformation? =
        NewRequestRideExtractor.instance
    private val newChatMessageExtractor: (Intent) -> ChatMessage? =
        NewChatMessageExtractor.instance
    private val cancelRequestRideExtractor: (Intent) -> CustomerInformation? =
        CancelRequestRideExtractor.instance
    private val refreshRideDataFlagExtractor: (Intent) -> Boolean =
        RefreshRideDataFlagExtractor.instance
    private val updateLocationExtractor: (Intent) -> RedDotInformation? =
        UpdateLocationExtractor.instance
    private val showMessageExtractor: (Intent) -> CustomerInformation? =
        ShowMessageExtractor.instance
    private val showTipsFlagExtractor: (Intent) -> Boolean =
        ShowTipsFlagExtractor.instance
    private val reminderScheduleExtractor: (Intent) -> CustomerInformation? =
        ReminderScheduleExtractor.instance


    /**
     * Assigned in onCreateView. Reading it earlier throws UninitializedPropertyAccessException,
     * and every binding access below relies on a view existing.
     */
    private lateinit var binding: FragmentHomeBinding

    /**
     * Created in onActivityCreated. getBehavior throws if it is called before then.
     */
    private lateinit var stateBottomSheetBehavior: StateBottomSheetBehavior
    /**
     * Dialog references are kept so that later events can dismiss them. For example, a new request
     * closes tipsDialog and goodReviewDialog, and onPause dismisses suggestChatDialog.
     */
    private var tipsDialog: TipsDialog? = null
    private var beforeEndHomeDispatchTripDialog: BeforeEndHomeDispatchTripDialog? = null
    private var goodReviewDialog: GoodReviewDialog? = null
    private var suggestChatDialog: SuggestChatDialog? = null
    private var wakeUpScheduleBookingDialog: WakeUpScheduleBookingDialog? = null
    private var alertTimeOutDialog: AlertTimeOutDialog? = null
    private var ringHelper: RingHelper? = null
    private var tooltipInfoAnimator: ObjectAnimator? = null

    /**
     * The default snackbar length in milliseconds. Some calls pass 4000 or 5000 explicitly
     * instead.
     */
    private val snackbarDuration = 3000
    private val mainAction: MainListener? by lazy { activity as? MainListener }
    /**
     * An empty string means no dispatch child is attached. Otherwise it holds
     * "NewRequestDialog-<id>" or "DispatchFragment-<id>". replaceDispatchFragment uses it to skip
     * duplicates and onNewRequestRide uses it to skip repeated requests. handleAutoAccept,
     * clearDispatchData and routeToAppropriateDispatchScreen use it to remove the current child.
     */
    private var currentDispatchTag = ""
    /**
     * Makes sure "home_create" is tracked only on the first onResume of this fragment instance.
     */
    private var firstResume = true

    /**
     * Built once from the vector drawable at 0.6 scale and reused for every red-dot update.
     */
    private val redDotBitmap: Bitmap by lazy {
        ContextCompat.getDrawable(
            requireContext(),
            R.drawable.ic_red_dot
        ).vectorDrawableToBitmap(scale = 0.6f)
    }
    /**
     * Tied to the fragment's lifecycle and childFragmentManager, not to the view's lifecycle. The
     * polygon handler is enabled on creation.
     */
    private val beMapHandler by lazy {
        BeMapHandler.create(requireContext(), childFragmentManager, lifecycle)
            .apply { setEnablePolygonHandler(true) }
    }

    /**
     * These four LiveData sources are observed only through beMapHandler.combineWithMapReady in
     * onActivityCreated. Writers set them and never touch the map directly.
     */
    private val polylineData = MutableLiveData<Pair<List<LatLng>, Boolean>>()
    private val dropOffMarkersData = MutableLiveData<List<Pair<LatLng, Bitmap>>>()
    private val pickUpMarkersData = MutableLiveData<List<Pair<LatLng, Bitmap>>>()
    private val redDotData = MutableLiveData<Pair<LatLng, Bitmap>>()

    override fun getBehavior(): StateBottomSheetBehavior = stateBottomSheetBehavior

    override fun getViewModel(): BaseViewModel = homeViewModel

    /**
     * Opens the photo screen for the current engagement. It passes 1 as the engagement id when
     * there is no trip, along with the constant 2 and the reference id. Request code 1111 is the
     * one onActivityResult checks.
     */
    private fun doSampling(referenceId: String) {
        val customerData = Data.customerData
        val intent = TakePhotosActivity.newIntent(
            requireContext(),
            customerData?.engagementId ?: 1,
            2,
            referenceId
        )
        startActivityForResult(intent, 1111)
    }

    /**
     * Maps a vehicle type to a colour resource id. Types 1 and 6 get color_pad_polyline and every
     * other value gets the default. For example, 6 yields the pad colour and 2 yields the default.
     */
    private fun getPolylineColor(vehicleType: Int): Int {
        val color: Int
        when (vehicleType) {
            1, 6 -> color =
                R.color.color_pad_polyline
            else -> color = R.color.color_default_polyline
        }
        return color
    }

    /**
     * Perfect rides skip drawing altogether. Otherwise the red dot and pickup markers are posted
     * first, and then a route from the driver to the pickup point is requested. No route is
     * requested when the driver's location is unknown.
     */
    override fun onDrawPolylineToPickUp(customerInformation: CustomerInformation) {
        if (customerInformation.isPerfectRide == true) return

        showPickUpLocation(customerInformation)
        pickUpMarkersData.value = markerProvider.pickUp(customerInformation)

        val myLocation = LocationUpdateManager.getMyLocation(homeViewModel.commonSharedPref)
        var pickUpLocation: LatLng? = null
        var tripId = 0

        // For smart-logistic trips the route is requested only while the current order is ACCEPTED
        // or DEFAULT. Any other status, or a missing order, leaves pickUpLocation null and skips
        // the request.
        if (customerInformation.isSmartLogistic == true) {
            val currentOrder = customerInformation.currentOrder
            val pickUpStatuses = listOf(EngagementStatus.ACCEPTED.value, EngagementStatus.DEFAULT.value)

            if (currentOrder != null && pickUpStatuses.contains(currentOrder.engagementStatus)) {
                pickUpLocation = LatLng(
                    currentOrder.pickUpLatitude,
                    currentOrder.pickUpLongitude
                )
                // A missing order engagement id is sent as trip id 0.
                tripId = currentOrder.engagementId ?: 0
            }
        } else {
            pickUpLocation = LatLng(
                customerInformation.pickUpInformation.pickUpLatitude,
                customerInformation.pickUpInformation.pickUpLongitude
            )
            tripId = customerInformation.engagementId
        }

        if (myLocation != null && pickUpLocation != null) {
            homeViewModel.getDirections(
                origin = LatLng(myLocation.latitude, myLocation.longitude),
                destination = pickUpLocation,
                vehicleType = customerInformation.tripType,
                tripId = tripId
            )
        }
    }

    /**
     * Markers are always refreshed before any routing. onlyMarkerKeepRoute makes
     * non-smart-logistic trips reuse the last route instead of requesting a new one.
     */
    override fun onDrawPolylineToDropOff(
        customerInformation: CustomerInformation,
        onlyMarkerKeepRoute: Boolean
    ) {
        if (customerInformation.isPerfectRide == true) return

        Log.e("HomeFragment", "onDrawPolylineToDropOff onlyMarker = $onlyMarkerKeepRoute")

        Log.e("HomeFragment", "show pick-up marker")
        pickUpMarkersData.value = markerProvider.pickUp(customerInformation)
        showPickUpLocation(customerInformation)

        // More than one drop-off goes through markerProvider.dropOff. Exactly one builds a single
        // marker pair. An empty list leaves the previous drop-off markers unchanged.
        if (customerInformation.dropOffInformation.size > 1) {
            Log.e("HomeFragment", "show mutiple drop-off marker")
            dropOffMarkersData.value = markerProvider.dropOff(customerInformation)
        } else {
            customerInformation.dropOffInformation.firstOrNull()?.let { dropOffInformation ->
                Log.e("HomeFragment", "show single drop-off marker")
                dropOffMarkersData.value = mutableListOf(
                    Pair(
                        first = LatLng(
                            dropOffInformation.dropOffLatitude,
                            dropOffInformation.dropOffLongitude
                        ),
                        second = markerProvider.dropOffMarkerBitmap
                    )
                )
            }
        }

        val myLocation = LocationUpdateManager.getMyLocation(homeViewModel.commonSharedPref)
        if (myLocation != null) {
            // Order status picks the destination. ACCEPTED routes to pickup. ARRIVED routes to
            // drop-off only after the photo is taken. STARTED routes to drop-off. Any other status
            // requests no route. These requests always send trip id 0.
            if (customerInformation.isSmartLogistic == true) {
                customerInformation.currentOrder?.let { order ->
                    val location: LatLng? = when {
                        order.engagementStatus == EngagementStatus.ACCEPTED.value -> {
                            order.pickUpLocation
                        }
                        order.engagementStatus == EngagementStatus.ARRIVED.value -> {
                            if (customerInformation.doneTakePhoto) order.dropOffLocation else null
                        }
                        order.engagementStatus == EngagementStatus.STARTED.value -> {
                            order.dropOffLocation
                        }
                        else -> null
                    }
                    location?.let {
                        homeViewModel.getDirections(
                            origin = LatLng(myLocation.latitude, myLocation.longitude),
                            destination = it,
                            vehicleType = customerInformation.tripType,
                            tripId = 0
                        )
                    }
                }
            } else {
                // The branch order matters: onlyMarkerKeepRoute wins even for a started trip and
                // only re-posts the previous direction. A trip that has neither started nor had
                // its photo taken requests no route.
                when {
                    onlyMarkerKeepRoute -> homeViewModel.rePostDirection()

                    customerInformation.isStartedTrip || customerInformation.doneTakePhoto -> {
                        Log.e(
                            "HomeFragment",
                            "call API route"
                        )
                        // locationDestination yields both the target point and a status, and
                        // getDirections forwards that status together with the order and
                        // engagement ids.
                        val (firstDest, status) = customerInformation.locationDestination

                        val locationDestination = firstDest

                        homeViewModel.getDirections(
                            LatLng(myLocation.latitude, myLocation.longitude),
                            locationDestination,
                            customerInformation.tripType,
                            customerInformation.orderId,
                            customerInformation.engagementId,
                            status
                        )
                    }
                }
            }
        }
    }

    /**
     * Clears all markers first, then adds exactly one marker for the current round-trip step and
     * routes to it. Going forth targets the first drop-off, and that first() call needs at least
     * one drop-off entry. Waiting targets the going-forth drop point. Going back and end-trip
     * target the pickup. Without roundBeFar only the clearing happens, and an unknown step adds no
     * marker and no route.
     */
    override fun onDrawPolylineBeFar(customerInfor: CustomerInformation) {
        if (customerInfor.isPerfectRide == true) return

        beMapHandler.removeAllMarker()
        var location: LatLng? = null
        customerInfor.roundBeFar?.let { roundBeFar ->
            when (roundBeFar.step) {
                BeFarStep.IN_GOING_FORTH.value -> {
                    location = LatLng(
                        customerInfor.dropOffInformation.first().dropOffLatitude,
                        customerInfor.dropOffInformation.first().dropOffLongitude
                    )
                    beMapHandler.addMarker(location, markerProvider.dropOffMarkerBitmap, markerId = 2)
                }
                BeFarStep.WAITING_FOR_COME_BACK.value -> {
                    location = LatLng(roundBeFar.goingForthDropLatitude, roundBeFar.goingForthDropLongitude)
                    beMapHandler.addMarker(location, markerProvider.pickupTransportMarkerBitmap, markerId = 1)
                }
                BeFarStep.IN_GOING_BACK.value,
                BeFarStep.END_TRIP.value -> {
                    location = customerInfor.pickUpInformation.location
                    beMapHandler.addMarker(location, markerProvider.dropOffMarkerBitmap, markerId = 2)
                }
            }

            location?.let {
                val myLocation = LocationUpdateManager.getMyLocation(homeViewModel.commonSharedPref)
                if (myLocation != null) {
                    homeViewModel.getDirections(
                        LatLng(myLocation.latitude, myLocation.longitude),
                        it,
                        customerInfor.tripType,
                        tripId = customerInfor.engagementId
                    )
                }
            }
        }
    }

    /**
     * Acts only on request code 1111 with RESULT_OK. It records the sampled engagement id, or 0
     * with no trip, hides the sampling button and shows a 4-second snackbar. Cancelled results are
     * ignored.
     */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1111) {
            if (resultCode == Activity.RESULT_OK) {
                val customerData = Data.customerData
                commonSharedPref.samplingEngId = (customerData?.engagementId ?: 0)
                binding.btnSampling.beGone()

                val successMess = getString(R.string.send_sampling_success)
                showSnackbar(successMess, 4000, true)
            }
        }
    }

    /**
     * Runs after onCreateView, so binding exists here. The map is initialised before any map-bound
     * observer is attached. The bottom-sheet behaviour is created before its peekHeightLiveData is
     * read. Every observer uses viewLifecycleOwner, so it is dropped when the view is destroyed.
     * The timers are created last.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        Log.e("HomeFragment", "onActivityCreated")

        beMapHandler.apply {
            initMapView(binding.mapContainer)
            setPolygonListener(PolygonListener(this@HomeFragment))
            binding.mapContainer.setOnBeDragListener(MapDragListener(this@HomeFragment))
        }

        // The peek height starts at 0, so the dispatch sheet shows nothing until a dispatch screen
        // changes it. removeChildFragment sets it back to 0.
        stateBottomSheetBehavior = StateBottomSheetBehavior(binding.viewContentDispatch)
        stateBottomSheetBehavior.peekHeight = 0

        beMapHandler.apply {
            combineWithMapReady(stateBottomSheetBehavior.peekHeightLiveData).observe(
                viewLifecycleOwner,
                PeekHeightObserver(this@HomeFragment)
            )
            mapLoaded.observe(viewLifecycleOwner, MapLoadedObserver(this@HomeFragment))

            combineWithMapReady(polylineData).observe(
                viewLifecycleOwner,
                PolylineObserver(this)
            )

            // The online state feeds both this map observer and the BeNow combination below, so it
            // is observed twice.
            combineWithMapReady(powerViewModel.online).observe(
                viewLifecycleOwner, OnlineObserver(this, this@HomeFragment)
            )

            combineWithMapReady(homeViewModel.traffic).observe(
                viewLifecycleOwner, TrafficObserver(this)
            )

            // Manual and dynamic surge results share one observer type, told apart only by its
            // first constructor argument.
            combineWithMapReady(homeViewModel.manualSurgeResult).observe(
                viewLifecycleOwner, SurgeObserver(0, this@HomeFragment)
            )

            combineWithMapReady(homeViewModel.dynamicSurgeResult).observe(
                viewLifecycleOwner, SurgeObserver(1, this@HomeFragment)
            )

            // The direction result passes through DirectionCombiner before it reaches the
            // observer. PolylineObserver draws from polylineData, which is a separate source.
            combineWithMapReady(
                homeViewModel.direction,
                DirectionCombiner.instance
            ).observe(viewLifecycleOwner, DirectionObserver(this@HomeFragment))

            // BeNow availability and the online state are combined without waiting for the map, so
            // the BeNow button can update before the map is ready.
            combineLatest(
                homeViewModel.beNowAvailable,
                powerViewModel.online
            ).observe(viewLifecycleOwner, BeNowObserver(this@HomeFragment))

            homeViewModel.retrieveTip.observe(viewLifecycleOwner,
                RetrieveTipObserver(this@HomeFragment))

            homeViewModel.updateTip.observe(viewLifecycleOwner, UpdateTipObserver.instance)

            combineWithMapReady(
                dropOffMarkersData,
                DropOffCombiner.instance
            ).observe(viewLifecycleOwner, MarkersObserver(0, this@HomeFragment))

            combineWithMapReady(
                pickUpMarkersData,
                PickUpCombiner.instance
            ).observe(viewLifecycleOwner, MarkersObserver(1, this@HomeFragment))

            combineWithMapReady(
                redDotData,
                RedDotCombiner.instance
            ).observe(viewLifecycleOwner, RedDotObserver(this@HomeFragment))
        }

        // Each click builds a new listener object and invokes it with the clicked view. The
        // listeners therefore hold no state between clicks.
        binding.btnMenu.setSafeOnClickListener { MenuClickListener(this).invoke(it) }
        binding.btnPower.setSafeOnClickListener { PowerClickListener(this).invoke(it) }
        binding.btnTraffic.setSafeOnClickListener { TrafficClickListener(this).invoke(it) }
        binding.btnLocate.setSafeOnClickListener { LocateClickListener(binding, this).invoke(it) }
        binding.btnCloseNotes.setSafeOnClickListener { CloseNotesClickListener(binding, this).invoke(it) }
        binding.btnBeNow.setSafeOnClickListener { BeNowClickListener(this).invoke(it) }
        binding.btnViewDeliveryPoint.setSafeOnClickListener {
            ViewDeliveryPointClickListener(binding, this).invoke(it)
        }
        binding.tvTooltipInfo.setSafeOnClickListener { TooltipInfoClickListener(binding).invoke(it) }
        binding.btnCustomerInformation.setSafeOnClickListener {
            CustomerInformationClickListener(this).invoke(it)
        }
        binding.btnBeMarketNotes.setSafeOnClickListener { BeMarketNotesClickListener(this).invoke(it) }
        binding.btnCancelHomeDispatch.setSafeOnClickListener {
            CancelHomeDispatchClickListener(this).invoke(it)
        }
        binding.viewScheduleBooking.setSafeOnClickListener { ScheduleBookingClickListener(this).invoke(it) }

        // Needs binding, so it can only run after onCreateView.
        updateScheduleBooking()

        binding.btnSampling.setSafeOnClickListener { SamplingClickListener(this).invoke(it) }

        binding.vwLegendBar.setCallback(LegendBarCallback(this))

        LocationUpdateManager.newMyLocation.observe(viewLifecycleOwner, MyLocationObserver(this))

        // Creates the ring helper while a context is sure to be available, so later callers get
        // the cached instance.
        ringHelperOrCreate()

        homeViewModel.apply {
            Log.e("HomeFragment", "initObservable")

            // Both this view model and the fragment are passed in, so the observer can act on
            // either when the current customer information changes.
            currentCustomerInformation.observe(viewLifecycleOwner, CurrentCustomerInformationObserver(this, this@HomeFragment))
            retryCustomerInformation.observe(
                viewLifecycleOwner,
                RetryCustomerInformationObserver(this@HomeFragment)
            )

            acceptRideRequest.observe(viewLifecycleOwner, AcceptRideRequestObserver(this@HomeFragment))
            // Several model events share ModelEventObserver and are told apart by its first
            // argument. The same pattern is used for SharedEventObserver below.
            rejectRequest.observe(
                viewLifecycleOwner,
                ModelEventObserver(2, this@HomeFragment)
            )
            confirmArrived.observe(
                viewLifecycleOwner,
                ModelEventObserver(3, this@HomeFragment)
            )
            startRideData.observe(
                viewLifecycleOwner,
                ModelEventObserver(4, this@HomeFragment)
            )
            calculateFare.observe(viewLifecycleOwner, CalculateFareObserver(this@HomeFragment))

            reminderHomeDispatchTimeout.observe(
                viewLifecycleOwner,
                ReminderHomeDispatchTimeoutObserver(this@HomeFragment)
            )
            newRequestFail.observe(
                viewLifecycleOwner,
                NewRequestFailObserver(this@HomeFragment)
            )

            confirmScheduleBooking.observe(
                viewLifecycleOwner,
                ModelEventObserver(0, this@HomeFragment)
            )
            retrieveScheduleBooking.observe(viewLifecycleOwner, RetrieveScheduleBookingObserver(this@HomeFragment))

            deliveredData.observe(viewLifecycleOwner, DeliveredDataObserver(this, this@HomeFragment))
            postChat.observe(viewLifecycleOwner, ModelEventObserver(1, this@HomeFragment))

            retrieveCampaign.observe(viewLifecycleOwner, RetrieveCampaignObserver(this, this@HomeFragment))

            heatMapVehicle.observe(
                viewLifecycleOwner,
                HeatMapVehicleObserver(this, this@HomeFragment))
        }

        powerViewModel.apply {
            homeDispatchActive.observe(
                viewLifecycleOwner,
                HomeDispatchActiveObserver(this, this@HomeFragment)
            )
            toggleDestination.observe(
                viewLifecycleOwner,
                ToggleDestinationObserver(this@HomeFragment)
            )
            toggleDestinationFailed.observe(
                viewLifecycleOwner,
                ToggleDestinationFailedObserver(this, this@HomeFragment)
            )
        }

        homeSharedViewModel.apply {
            onCurrentUserStatusEvent.observe(viewLifecycleOwner, CurrentUserStatusObserver(this@HomeFragment))

            cancelRideSuccess.observe(
                viewLifecycleOwner,
                SharedEventObserver(1, this@HomeFragment)
            )

            updateLastInformation.observe(
                viewLifecycleOwner,
                SharedEventObserver(2, this@HomeFragment)
            )

            beFarActualWaitingTime.observe(viewLifecycleOwner, BeFarWaitingTimeObserver(this@HomeFragment))

            afterCancelledTripHomeDispatch.observe(
                viewLifecycleOwner,
                SharedEventObserver(3, this@HomeFragment)
            )

            afterFinishTripHomeDispatch.observe(
                viewLifecycleOwner,
                AfterFinishTripObserver(this@HomeFragment)
            )

            onViewPerfectRideEvent.observe(
                viewLifecycleOwner,
                SharedEventObserver(4, this@HomeFragment)
            )

            onMarkDelivery.observe(viewLifecycleOwner,
                SharedEventObserver(5, this@HomeFragment))

            onUpdateProfileDialogDismiss.observe(viewLifecycleOwner,
                SharedEventObserver(6, this@HomeFragment))

            onParentCancelRideRequired.observe(viewLifecycleOwner,
                SharedEventObserver(0, this@HomeFragment))
        }

        when {
            Data.driverBlocked -> {
                showDriverBlockedDialog(isBlock = true)
            }

            Data.driverDeActive -> {
                showDriverBlockedDialog(isBlock = false)
            }

            Data.uploadDocumentMessage -> {
                UpdateProfileDialogFragment.getInstanceAndShow(childFragmentManager)
            }

            else -> {
                showGoodReviewDialog()
            }
        }

        // Runs after every observer is registered. At its end it publishes Data.customerData
        // through onCurrentUserStatusEvent.
        checkingForTripInformation()

        // The intervals are 15 s for user status, 30 s for map refresh and 20 s for free-user
        // status. The two surge timers use Data.heatMapIntervalTimer with an extra 1500L argument,
        // and the scheduled-trip timer uses 60 s. Only the scheduled-trip timer passes true as the
        // third argument. onResume starts the first two, onNewRequestRide starts the free-status
        // timer and updateHeatMapTimers controls the surge pair.
        currentMapIntervalTimer =
            IntervalTimer(15000, lifecycle, false, tickCallback = UserStatusTick(this))

        refreshTimer30s = IntervalTimer(
            30000,
            lifecycle,
            false,
            tickCallback = MapRefreshTick(this)
        )

        getCurrentUserStatusFreeIntervalTimer = IntervalTimer(
            20000,
            lifecycle,
            false,
            tickCallback = FreeUserStatusTick(this)
        )

        manualSurgeIntervalTimer = IntervalTimer(
            Data.heatMapIntervalTimer,
            lifecycle,
            false,
            1500L,
            ManualSurgeTick(this)
        )

        dynamicSurgeIntervalTimer = IntervalTimer(
            Data.heatMapIntervalTimer,
            lifecycle,
            false,
            1500L,
            DynamicSurgeTick(this)
        )

        fetchScheduledTripIntervalTimer = IntervalTimer(
            60000,
            lifecycle,
            true,
            tickCallback = ScheduledTripTick(this)
        )
    }

    /**
     * Any caller in this fragment, or any delegate holding it, can force a status refresh. The
     * argument only controls whether progress is shown.
     */
    override fun retrieveCurrentUserStatus(showProgress: Boolean) {
        homeViewModel.getUserStatus(showProgress)
    }

    /**
     * The broadcast receiver and the Flutter result hook are registered here, once per fragment
     * instance rather than once per view. onDestroy undoes both in the same pairing, and
     * Data.homeFragmentRunning marks the span between the two.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Data.homeFragmentRunning = true
        NotificationReceiver.registerBroadCast(requireContext(), broadcastReceiver)
        flutterEvent.registerFlutterResult(this)
    }

    /**
     * A new binding is inflated every time the view is recreated. The log shows whether an earlier
     * binding already existed. Setting lifecycleOwner lets data-bound LiveData stop when the view
     * is destroyed.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Log.e("HomeFragment", "onCreateView ${this::binding.isInitialized}")
        binding = FragmentHomeBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner

        binding.viewModel = homeViewModel
        binding.powerViewModel = powerViewModel

        beMapHandler.checkLocationPermission(requireActivity())
        return binding.root
    }

    /**
     * Undoes onCreate. The reminder timer is cancelled so its background thread stops posting
     * dialogs. ringHelperOrCreate may create a helper only to stop it when none existed yet.
     */
    override fun onDestroy() {
        Data.homeFragmentRunning = false
        startRideReminderTimer?.cancel()
        NotificationReceiver.unRegisterBroadCast(requireContext(), broadcastReceiver)
        ringHelperOrCreate().stopRing()
        flutterEvent.unRegisterFlutterResult(this)
        super.onDestroy()
    }

    /**
     * The map is cleared and view-bound UI is released before super. The false map-availability
     * event tells other screens sharing homeSharedViewModel that the map is gone. Only the surge
     * timers are nulled, and onActivityCreated reassigns all timers for the next view.
     */
    override fun onDestroyView() {
        Log.e("HomeFragment", "onDestroyView")
        beMapHandler.clearMap()
        alertTimeOutDialog?.dismiss()
        tooltipInfoAnimator?.cancel()
        homeViewModel.removeLifecycle(viewLifecycleOwner)
        homeSharedViewModel.onMapAvailableEvent.value = Event(false)

        Log.e("HomeFragment", "clearIntervalTimer")
        cancelIntervalTimer()
        manualSurgeIntervalTimer = null
        dynamicSurgeIntervalTimer = null

        super.onDestroyView()
    }

    /**
     * Drop-off markers are nulled at the source so a later map-ready combine does not redraw them.
     * Heat-map timers are then re-evaluated from the current flags.
     */
    override fun clearMap() {
        Log.e("HomeFragment", "clearMap")
        dropOffMarkersData.value = null
        beMapHandler.clearMap()
        binding.vwLegendBar.beGone()

        Log.e("shouldShowHeatMap", "clearMap")
        updateHeatMapTimers()
    }

    /**
     * The good-review and suggest-chat dialogs close when the screen leaves the foreground, and
     * only the 30-second refresh timer is stopped here.
     */
    override fun onPause() {
        super.onPause()
        goodReviewDialog?.dismiss()
        suggestChatDialog?.dismiss()
        refreshTimer30s?.cancel()
        Log.e("HomeFragment", "onPause")
    }

    /**
     * Copies the global online and auto-accept flags into powerViewModel, re-evaluates the
     * heat-map timers and starts the refresh and status timers.
     */
    override fun onResume() {
        super.onResume()

        Log.e("HomeFragment", "onResume")
        powerViewModel.enableOnline = Data.driverOnline
        powerViewModel.autoAccept = Data.autoAcceptRide

        Log.e("shouldShowHeatMap", "onResume")
        updateHeatMapTimers()

        refreshTimer30s?.start()
        currentMapIntervalTimer?.start()

        // The flag is cleared before the snackbar is shown, so the PIN message appears on one
        // resume only.
        if (commonSharedPref.setupPinFirstTime == true) {
            commonSharedPref.setupPinFirstTime = false
            showSnackbar(
                message = getString(R.string.setup_pin_success),
                duration = 5000
            )
        }

        if (firstResume) {
            firstResume = false
            AnalyticsTrackers.instance?.trackScreenView(requireActivity(), "home_create")
        }
        AnalyticsTrackers.instance?.trackScreenView(requireActivity(), "home_resume")
    }

    /**
     * Picks the screen state from Data.customerData. A pending wake-up takes first priority, then
     * an active trip, then a required parent cancel or end, and clearing otherwise. An ended trip
     * with a newer request waiting is cleared without pulling the queue, and that request is shown
     * instead. An ended trip without one opens the rating route once. A running trip is routed to
     * its dispatch screen. The event at the end always publishes the resulting Data.customerData,
     * which is null after any clearing.
     */
    private fun checkingForTripInformation() {
        Log.e("HomeFragment", "checkingForTripInformation NULL is ${Data.customerData == null}")
        Log.e("HomeFragment", "Data.isTripInActive is ${Data.customerData?.isTripInActive}")

        if (Data.customerData?.needShowWakeUp == true) {
            showWakeUpScheduleBookingDialog(Data.customerData)
        } else if (Data.customerData?.isTripInActive == true) {
            Data.customerData?.let { customerData ->
                if (Data.customerData?.engagementStatus == EngagementStatus.ENDED.value) {
                    // getContentIfNotHandled consumes the event, so a later pass over an ended
                    // trip does not replay the same request.
                    val newestRequest = homeViewModel.newestRequestData.value?.getContentIfNotHandled()
                    if (newestRequest != null) {
                        Data.isRatingShowing = false
                        // Passes false so fetchTripInfo does not also show a queued request before
                        // the newest one is shown.
                        clearDispatchData(false)
                        onNewRequestRide(newestRequest)
                        if (newestRequest.userData != null) {
                            showSnackbar(
                                message = getString(R.string.inform_new_trip),
                                duration = snackbarDuration
                            )
                        }
                    } else {
                        val endedCustomerData = Data.customerData
                        if (endedCustomerData != null) {
                            Log.e("HomeFragment", "showing rating ${Data.isRatingShowing}")
                            // Data.isRatingShowing keeps repeated checks from opening the rating
                            // route twice. It is reset in onFlutterResult once the rating route
                            // returns.
                            if (!Data.isRatingShowing) {
                                homeViewModel.blockWhileRatingShowing.value = Event(true)
                                Data.isRatingShowing = true
                                flutterEvent.flutterDeepLink(
                                    requireContext(),
                                    RouteLink.rating,
                                    hashMapOf(
                                        "engagement_id" to endedCustomerData.engagementId,
                                        "customer_id" to endedCustomerData.userId,
                                        "power_status" to Data.driverOnline
                                    )
                                )
                            }
                        } else {
                            GaDeliveryEvents.deliveryDefaultEvent("null_customer_data")
                            clearDispatchData(true)
                        }
                    }
                } else {
                    // The BeNow flag comes from shared preferences and is set before routing, so
                    // the dispatch screen and later checks see it.
                    customerData.isBeNow = homeViewModel.commonSharedPref.isBeNowRide
                    routeToAppropriateDispatchScreen(customerData)
                    // The start-ride reminder runs only for a ride that has arrived and is not a
                    // delivery. Any other state cancels it.
                    notifyStartRideReminder(customerData.isArrived && !customerData.isDelivery)
                    fetchTripInfo()
                }
            }
        } else if (Data.customerData?.parentCancelRideRequired == true) {
            // A required parent cancel sends reason id 0 with an empty text, then clears the trip
            // and pulls the next queued request.
            homeViewModel.cancelRideWithReason(
                Data.customerData?.engagementId ?: 0,
                Data.customerData?.userId ?: 0,
                0,
                ""
            )
            clearDispatchData(true)
        } else if (Data.customerData?.parentEndRideRequired == true) {
            // When navigation to the delivery end-ride route throws, for example because no
            // destination matches, the activity is reset through a broadcast instead.
            BeforeEndTripDialog.getInstanceAndShow(requireContext(), DialogInterface.OnDismissListener {
                try {
                    findNavController().navigate(Uri.parse("driver://delivery4hEndRideFragment"))
                } catch (e: Exception) {
                    activity?.sendResetBroadcast()
                }
            })
        } else {
            clearDispatchData(true)
        }

        homeSharedViewModel.onCurrentUserStatusEvent.value = Event(Data.customerData)
    }

    /**
     * Like acceptRequest, arriveRide and calculateFare, this sends nothing when the driver's
     * location is unknown.
     */
    override fun startRide(customerInformation: CustomerInformation?) {
        LocationUpdateManager.getMyLocation(commonSharedPref)?.let { currentLocation ->
            homeViewModel.startRide(customerInformation, currentLocation)
        }
    }

    /**
     * Shows QueueDispatch.first() when the queue has an item. Otherwise it updates the
     * home-dispatch request banner, which only appears when there is no trip and a destination
     * session is active.
     */
    private fun fetchTripInfo() {
        Log.e("HomeFragment", "onReCheckNewRequest queue is NULL ${QueueDispatch.isEmpty()}")
        Log.e("QueueDispatchNext", QueueDispatch.getItems().toString())

        QueueDispatch.first()?.let {
            Log.e("QueueDispatchNext", "next ${it.engagementId}")
            onNewRequestRide(it)
        } ?: run {
            Log.e("QueueDispatchNext", "no more request")
            updateRequestHomeDispatchVisibility()
        }

    }

    /**
     * Common cleanup runs before the flag switch. It stops the ring, cancels the start-ride
     * reminder and closes chat. A stored newest request is dropped only when it is the one being
     * cancelled.
     */
    private fun onCancelRequest(cancelCustomerInformation: CustomerInformation) {
        Log.e(
            "HomeFragment",
            "onCancelRequest flag=${cancelCustomerInformation.flag} - ${cancelCustomerInformation.engagementId}"
        )

        ringHelperOrCreate().stopRing()
        notifyStartRideReminder(enable = false)

        flutterEvent.closeChat()

        val newestRequestData = homeViewModel.newestRequestData.value
        if (newestRequestData?.peekContent()?.engagementId ==
            cancelCustomerInformation.engagementId) {
            homeViewModel.newestRequestData.postValue(Event(null))
        }

        when (cancelCustomerInformation.flag) {
            // All three schedule-cancel flags show the same dialog. Only an overlap cancel uses
            // different text, and the scheduled time is formatted into it when the trip has one.
            NotificationFlags.SCHEDULE_CANCEL_BEFORE_WAKE_UP.flag,
            NotificationFlags.SCHEDULE_CANCEL_BY_CUSTOMER.flag,
            NotificationFlags.SCHEDULE_CANCEL_BY_OVERLAPPING.flag -> {
                beSureContext(true)
                ReminderRideCancelledDialog.getInstanceAndShow(
                    context = requireContext(),
                    title = getString(R.string.schedule_booking_cancelled),
                    content = getString(
                        if (cancelCustomerInformation.flag == NotificationFlags.SCHEDULE_CANCEL_BY_OVERLAPPING.flag)
                            R.string.customer_cancel_schedule_booking_while_other_trip
                        else
                            R.string.customer_cancel_schedule_booking,
                        cancelCustomerInformation.scheduledTrip?.scheduledFor?.let {
                            it.parseDateTimeIso8601().formatScheduledFor()
                        }
                    ),
                    dismissCallback = ScheduleCancelledCallback(this)
                )
            }

            // A cancelled request that is at the front of the queue goes through the full cancel
            // flow, which removes its dialog and shows the next one. A request further back is
            // only dequeued, with no UI change.
            NotificationFlags.REQUEST_CANCELLED.flag -> {
                if (QueueDispatch.isFirstRequestRide(cancelCustomerInformation)) {
                    onNewRequestCancel(cancelCustomerInformation)
                } else {
                    QueueDispatch.dequeue(cancelCustomerInformation)
                }
            }

            NotificationFlags.RIDE_CANCELLED_BY_CUSTOMER.flag -> {
                Log.e("HomeFragment", "cancel PR ${Data.customerData?.perfectRideInfo}")

                AnalyticsTrackers.instance?.trackScreenView(requireActivity(), "home_resume")

                // When the current trip has perfect-ride info, only that info is cleared.
                // removeChildFragment is then called with true, which re-runs
                // checkingForTripInformation, and the return skips the rest of this branch.
                Data.customerData?.perfectRideInfo?.let { perfectRide ->
                    showSnackbar(
                        message = getString(
                            R.string.perfect_ride_cancelled
                        ),
                        duration = snackbarDuration
                    )

                    Data.customerData?.perfectRideInfo = null
                    homeSharedViewModel.onCurrentUserStatusEvent.value = Event(Data.customerData)
                    removeChildFragment("DispatchFragment-${perfectRide.engagementId}", true)
                    return
                }

                // Remember the cancellation when the home screen is not in the foreground
                if (view == null
                    || viewLifecycleOwner.lifecycle.currentState != Lifecycle.State.RESUMED) {
                    homeViewModel.onCancelWhileAnotherActivity.value = Event(true)
                }

                // Smart-logistic trips wait for a confirmation dialog, and
                // CustomerCancelOrderCallback handles the aftermath. Other trips are cleared
                // immediately with a snackbar.
                if (Data.customerData?.isSmartLogistic == true) {
                    ConfirmationDialog.getInstanceAndShow(
                        context = requireContext(),
                        content = getString(R.string.customer_cancel_order),
                        dismissCallback = CustomerCancelOrderCallback(this, this, cancelCustomerInformation)
                    )
                } else {
                    clearDispatchData(true)

                    showSnackbar(
                        message = getString(R.string.customer_cancel_ride),
                        duration = snackbarDuration
                    )
                }

                updateRequestHomeDispatchVisibility()
                suggestChatDialog?.dismiss()
            }

            // A request accepted by another driver follows the plain cancel path, with no
            // analytics.
            NotificationFlags.RIDE_ACCEPTED_BY_OTHER_DRIVER.flag -> {
                onNewRequestCancel(cancelCustomerInformation)
            }

            else -> {
                // Analytics are sent before cleanup. Deliveries log a decline. For rides, a
                // non-null message is logged as "manual" and a missing one as "timeout".
                val isDelivery = cancelCustomerInformation.isDelivery
                if (isDelivery) {
                    GaDeliveryEvents.deliveryDeclineEvent(
                        requestId = cancelCustomerInformation.engagementId,
                        snapSheetState = "Off"
                    )
                } else {
                    if (cancelCustomerInformation.message != null)
                        GaEvents.rideHomeDeclineEvent(
                            state = "manual",
                            fareFactor = cancelCustomerInformation.fareFactor
                        )
                    else {
                        GaEvents.rideHomeDeclineEvent(
                            state = "timeout",
                            fareFactor = cancelCustomerInformation.fareFactor
                        )
                    }
                }
                onNewRequestCancel(cancelCustomerInformation)
            }
        }
    }

    /**
     * The snackbar is skipped while auto-accept is on. Its text is the server message when there
     * is one, then the localized string, then a literal for when no context exists.
     */
    private fun onNewRequestCancel(cancelCustomerInformation: CustomerInformation) {
        ringHelperOrCreate().stopRing()
        Log.e(
            "HomeFragment",
            "onNewRequestCancel flag=${cancelCustomerInformation.flag} - ${cancelCustomerInformation.message}"
        )

        if (!Data.autoAcceptRide)
            showSnackbar(
                message = cancelCustomerInformation.message ?: context?.getString(R.string.cancel_request_ride) ?: "Đã từ chối chuyến",
                duration = snackbarDuration
            )
        QueueDispatch.dequeue(cancelCustomerInformation)

        // With an ongoing trip the second argument is true. removeChildFragment then re-runs
        // checkingForTripInformation instead of removing the dialog by tag. Without a trip the
        // dialog is removed by its tag.
        removeChildFragment(
            "NewRequestDialog-${cancelCustomerInformation.engagementId}",
            Data.customerData != null
        )
        // Shows the next queued request, if there is one, right after the cancelled one is
        // removed.
        fetchTripInfo()
    }

    /**
     * A request that arrives on the receipt screen is stored instead of shown, and ringing alerts
     * the driver. It replaces the stored one only when it has no user id or nothing is stored yet.
     * Example: request A is stored, B with user id 7 arrives and A is kept; C without a user id
     * arrives and replaces A.
     */
    private fun onNewRequestRide(newRequestData: CustomerInformation) {
        homeViewModel.onCancelWhileAnotherActivity.value = Event(false)
        Log.e("HomeFragment", "checkInReceiptScreen ${newRequestData.engagementId}")
        if (Data.customerData?.engagementStatus == EngagementStatus.RECEIPT.value) {
            ringHelperOrCreate().playRing()
            if (newRequestData.userData?.userId == null || homeViewModel.newestRequestData.value?.peekContent() == null)
                homeViewModel.newestRequestData.postValue(Event(newRequestData))
            return
        }

        // A request whose engagement id matches the id in the current dispatch tag is skipped.
        // That tag may belong to the request dialog or to the dispatch screen.
        if (currentDispatchTag.endsWith("-${newRequestData.engagementId}")) {
            return
        }

        Log.e("HomeFragment", "onNewRequestRide ${newRequestData.engagementId}")

        // Passing true only hides the home-dispatch banner. The reminder and timer view are left
        // running.
        toggleNewRequestView(true)

        if (newRequestData.isDelivery) {
            GaDeliveryEvents.deliveryNewRequestEvent(
                orderId = newRequestData.orderId.toString()
            )
        } else {
            GaEvents.rideHomeEvent(fareFactor = newRequestData.fareFactor)
            AnalyticsTrackers.instance?.trackScreenView(requireActivity(), "ride_home")
        }

        // The free-user status timer starts with the first request and is not stopped anywhere in
        // this fragment.
        getCurrentUserStatusFreeIntervalTimer?.start()
        // The request data is passed twice to the handler, which drives dialog creation from here
        // on.
        NewRequestDialogHandler(this, newRequestData, newRequestData).onNewRequestRide()
    }

    /**
     * Asks for the last location only while beSureContext() is false and the fragment is added,
     * not detached and not being removed. LastLocationCallback continues the flow.
     */
    private fun onClickPowerButton() {
        if (!beSureContext() && !isDetached && !isRemoving && isAdded) {
            beMapHandler.getLastLocation(callback = LastLocationCallback(this))
        }
    }

    /**
     * The province id is passed with the location callback, which makes the dynamic-surge request
     * once a location is known.
     */
    private fun requestDynamicSurge(provinceId: Int) {
        beMapHandler.getLastLocation(callback = DynamicSurgeLocationCallback(
            this, provinceId))
    }

    override fun acceptRequest(customerInformation: CustomerInformation?) {
        LocationUpdateManager.getMyLocation(commonSharedPref)?.let { lastLocation ->
            homeViewModel.acceptRequestRide(customerInformation, lastLocation)
        }
    }

    /**
     * Unlike the other trip actions, rejecting needs no location and is always sent.
     */
    override fun cancelRequest(customerInformation: CustomerInformation?) {
        homeViewModel.rejectRideRequest(customerInformation)
    }

    override fun arriveRide(customerInformation: CustomerInformation?) {
        LocationUpdateManager.getMyLocation(commonSharedPref)?.let { myLocation ->
            homeViewModel.markArrived(customerInformation, myLocation)
        }
    }

    override fun calculateFare(customerInformation: CustomerInformation?) {
        LocationUpdateManager.getMyLocation(commonSharedPref)?.let { myLocation ->
            homeViewModel.calculateFare(customerInformation, myLocation)
        }
    }

    /**
     * A rating result resets the rating guards and fires the home-dispatch finish event for
     * home-dispatch trips. It then schedules the off-status check. With perfect-ride info it
     * refreshes status and returns without clearing, showing a snackbar only when isPerfectRide is
     * true. Otherwise the trip is cleared. A schedule-booking result only refreshes status
     * quietly, and any other result code is ignored.
     */
    override fun onFlutterResult(resultCode: String?, result: Map<*, *>?) {
        if (resultCode == RouteLink.rating) {
            GaEvents.rideEndEvent()
            Data.isRatingShowing = false
            homeViewModel.blockWhileRatingShowing.value = Event(false)
            Log.e("HomeFragment", "After rating")

            val customerData = Data.customerData
            if (customerData?.isHomeDispatchTrip == true) {
                homeSharedViewModel.afterFinishTripHomeDispatch.value = Event(true)
                Log.e("HOME-DISPATCH", "fired event after home dispatch")
            }

            AMPController.getInstance(requireContext()).scheduleCheckOffStatusAfterEndTripOff()

            Data.customerData?.perfectRideInfo?.let { perfectRideInfo ->
                if (perfectRideInfo.isPerfectRide == true)
                    showSnackbar(
                        message = getString(
                            R.string.inform_new_trip
                        ),
                        duration = snackbarDuration
                    )
                Log.e("HomeFragment", "get user from Data.customerData?.perfectRideInfo")
                retrieveCurrentUserStatus(true)
                return
            }
            clearDispatchData(true)
        } else if (resultCode == RouteLink.schedule_booking) {
            Log.e("HomeFragment", "get user from RouteLink.schedule_booking")
            retrieveCurrentUserStatus(false)
        }
    }

    /**
     * Draws the red dot from the current coordinates of the order, for smart-logistic trips, or of
     * the pickup. A smart-logistic trip without an order draws nothing.
     */
    private fun showPickUpLocation(customerInformation: CustomerInformation) {
        val latLng = if (customerInformation.isSmartLogistic == true) {
            customerInformation.currentOrder?.let {
                LatLng(
                    it.currentLatitude,
                    it.currentLongitude
                )
            }
        } else {
            LatLng(
                customerInformation.pickUpInformation.currentLatitude,
                customerInformation.pickUpInformation.currentLongitude
            )
        }
        latLng?.let { lastLatLng -> showRedDotMarker(lastLatLng) }
    }

    // Reminds the driver every 5 minutes to start the ride
    private fun notifyStartRideReminder(enable: Boolean) {
        Log.e("notifyStartRideReminder", enable.toString())
        // Any earlier timer is always cancelled first, so calling this with false simply stops the
        // reminder.
        startRideReminderTimer?.cancel()
        if (enable) {
            // Both the delay and the period are 5 × 60 × 1000 = 300000 ms. The timer is non-daemon
            // and its task runs on the timer thread.
            startRideReminderTimer = fixedRateTimer(
                name = "timerStartRideReminder",
                daemon = false,
                initialDelay = 5 * 60 * 1000.toLong(),
                period = 5 * 60 * 1000.toLong()
            ) {
                // Dialogs and ringing must run on the main thread, so each tick posts its work to
                // the main looper.
                Handler(Looper.getMainLooper()).post {
                    ringHelperOrCreate().playRing()
                    ReminderStartRideDialog.getInstanceAndShow(
                        context = requireContext(),
                        content = getString(R.string.reminder_start_ride),
                        dismissCallback = { ringHelperOrCreate().stopRing() }
                    )
                }
            }
        }
    }

    /**
     * Only a request-dialog child is removed, and a dispatch screen stays. The whole request queue
     * is then emptied, since auto-accept supersedes every pending request. A started trip gets an
     * extra snackbar. AutoAcceptRefresh runs 150 ms later on the calling thread's looper, after
     * the status refresh has been requested.
     */
    private fun handleAutoAccept(autoAcceptCustomerInformation: CustomerInformation) {
        if (currentDispatchTag.contains("NewRequestDialog-")) {
            removeFragmentByTag(currentDispatchTag)
            currentDispatchTag = ""
        }

        QueueDispatch.clear()

        ReminderAutoAcceptDialog.getInstanceAndShow(
            context = requireContext(),
            content = getString(R.string.auto_accept_message),
            dismissCallback = AutoAcceptCallback(this, autoAcceptCustomerInformation)
        )

        if (Data.customerData?.isStartedTrip == true) {
            val perfectRideText = getString(R.string.inform_auto_accept_perfect_ride)
            showSnackbar(message = perfectRideText, duration = 5000)
        }

        trackAutoAccept(autoAcceptCustomerInformation)
        Log.e("HomeFragment", "get user from handleAutoAccept")
        retrieveCurrentUserStatus(true)

        Handler().postDelayed(AutoAcceptRefresh(this), 150)
    }

    /**
     * The tag is set before onShow, so the dialog is attached under it. clearDispatchData and
     * handleAutoAccept can later remove it by that tag, and onNewRequestRide uses it to skip a
     * repeat of the same engagement. Data is loaded after the dialog is shown.
     */
    private fun handleNewQuestDialog(newRequestDialog: NewRequestDialog, newRequestData: CustomerInformation) {
        Log.e("QueueDispatchDialog", "request show ${newRequestData.engagementId}")
        currentDispatchTag = "NewRequestDialog-${newRequestData.engagementId}"
        Log.e("HomeFragment-TAG", "request show ${currentDispatchTag}")

        newRequestDialog.onShow(
            ringHelperOrCreate(),
            childFragmentManager,
            currentDispatchTag
        )

        newRequestDialog.loadData(newRequestData)
    }

    /**
     * Wires the cancel and success results of a request dialog back to this fragment. The success
     * callback also keeps a reference to the dialog.
     */
    private fun handler(newRequestDialog: NewRequestDialog) {
        newRequestDialog.setOnCanceled(CanceledCallback(this))
        newRequestDialog.setOnSucceeded(SucceededCallback(this, newRequestDialog))
    }

    /**
     * Only the first mock-location app's process name appears in the text, while the full list
     * goes to the callback. An empty list shows nothing.
     */
    private fun showMockLocationDialog() {
        val fakeLocationApps = requireContext().getListOfFakeLocationApps()
        if (fakeLocationApps.isNotEmpty()) {
            val mockApp = fakeLocationApps[0].processName
            ReminderTurnOffFakeGPSDialog.getInstanceAndShow(
                requireContext(),
                getString(R.string.disable_mock_location, mockApp),
                MockLocationDismissCallback(this),
                FakeLocationAppsCallback(this, fakeLocationApps)
            )
        }
    }

    /**
     * Suggests chat at most once per engagement. The last engagement id shown is stored in
     * showAutoChat. Example: the stored id is 15, so an accepted ride with id 15 is skipped. Id
     * 16, accepted, not BeNow and not smart logistic, shows the dialog and stores 16.
     */
    private fun showSuggestChatDialog(customerInformation: CustomerInformation?) {
        if (context != null && customerInformation != null) {
            Log.e(
                "SHOW-CHAT",
                "${customerInformation.isBeNow}${!customerInformation.isAccepted}" +
                        "${commonSharedPref.showAutoChat == customerInformation.engagementId}"
            )
            if (!customerInformation.isBeNow && customerInformation.isAccepted
                && commonSharedPref.showAutoChat != customerInformation.engagementId
                && customerInformation.isSmartLogistic != true
            ) {
                commonSharedPref.showAutoChat = customerInformation.engagementId
                suggestChatDialog = SuggestChatDialog.getInstanceAndShow(
                    requireContext(),
                    SuggestChatCallback(this, customerInformation)
                )
            }
        }
    }

    /**
     * The BeNow button needs the driver online, no trip and BeNow available. Going offline or
     * entering a trip resets the heat map and legend and stops both surge timers.
     */
    private fun toggleViewOnMap() {
        val isOnlineAndFree = Data.driverOnline && !Data.isInTrip
        binding.btnBeNow.beVisibleIf(isOnlineAndFree && homeViewModel.beNowAvailable.value == true)
        binding.viewScheduleBooking.beVisibleIf(Data.scheduleBookingEnable)
        if (!Data.driverOnline || Data.isInTrip) {
            homeViewModel.resetHeatMap()
            binding.vwLegendBar.resetAndGone()
            cancelIntervalTimer()
        }
    }

    /**
     * Sends auto-accept analytics to three trackers. Missing fares and distances become 0 and
     * missing text becomes "". Addresses come from the current order for smart-logistic trips and
     * from the pickup and first drop-off otherwise.
     */
    private fun trackAutoAccept(it: CustomerInformation) {
        if (it.isDelivery)
            GaDeliveryEvents.deliveryAcceptEvent(
                "delivery_home_acknowledged_accept_auto",
                it.orderId
            )
        else {
            GaEvents.rideHomeAcceptEvent(it.fareFactor, it.engagementId)
            AnalyticsTrackers.instance?.trackScreenView(requireActivity(), "ride_arriving")
        }
        InsiderTrackingUtils.trackRideBookingConfirm(
            fare = it.fareInformation?.fareInsider ?: 0,
            distance = it.distance ?: 0.0,
            serviceType = it.serviceTypeRequest?.toString() ?: "",
            paymentMethod = it.paymentMethod.toString(),
            orderId = it.orderId.toString(),
            customerId = Data.driverId.toString()
        )

        AppsflyerUtils.sendEventRideBookingConfirmed(
            context = requireContext(),
            deliveryFee = it.fareInformation?.fareInsider ?: 0,
            currencyCode = it.currency,
            source = if (it.isSmartLogistic == true) it.currentOrder?.pickUpAddress ?: "" else it.pickUpInformation.pickUpAddress,
            destination = if (it.isSmartLogistic == true) it.currentOrder?.dropOffAddress ?: "" else it.firstDropOffInformation.dropOffAddress,
            distance = it.distance,
            serviceType = it.serviceTypeName,
            customerId = Data.driverId.toString(),
            paymentMethod = it.paymentMethod,
            cityId = Data.cityId.toString(),
            tripId = it.engagementId.toString()
        )
    }

    /**
     * Shows at most once per calendar day, keyed by a "ddMM" string. Example: the stored key is
     * "0503", so 5 March gives "0503" and is skipped, while 6 March gives "0603", which is shown
     * and stored. The dialog's action opens the reviews route.
     */
    private fun showGoodReviewDialog() {
        val now = SimpleDateFormat("ddMM", Locale.getDefault()).format(Calendar.getInstance().time)
        if (Data.driverGoodReview != null && commonSharedPref.goodReviewDate != now) {
            commonSharedPref.goodReviewDate = now
            goodReviewDialog = GoodReviewDialog
                .getInstanceAndShow(requireContext()) {
                    flutterEvent.flutterDeepLink(requireContext(), RouteLink.reviews)
                    AnalyticsTrackers.instance?.trackScreenView(requireActivity(), "reviews")
                }
        }
    }

    /**
     * Resets all trip state: the route flag, Data.customerData (published as null), the message
     * count, the stored engagement id (-1), the last red dot and the Flutter ids. It then removes
     * the current child and stops the start-ride reminder. With true, the next queued request is
     * shown.
     */
    private fun clearDispatchData(isNotDispatch: Boolean = true) {
        Log.e("HomeFragment", "clearDispatchData")
        homeViewModel.enableRoute = false
        Data.customerData = null
        homeSharedViewModel.onCurrentUserStatusEvent.value = Event(Data.customerData)
        commonSharedPref.countMessageStatus = 0
        commonSharedPref.engagementId = -1
        commonSharedPref.lastRedDot = null

        DataFlutter.engagementId = null
        DataFlutter.isDelivery = null

        removeChildFragment(currentDispatchTag)
        notifyStartRideReminder(enable = false)

        if (isNotDispatch) fetchTripInfo()
    }

    /**
     * With perfectRideRemove true nothing is removed, and the trip check runs again instead.
     * Otherwise the sheet collapses to zero height, the child is removed, the tag is reset, the
     * trip widgets are hidden and the view-model data and map are cleared.
     */
    override fun removeChildFragment(tag: String, perfectRideRemove: Boolean) {
        Log.e("HomeFragment", "removeChildFragment $tag-$perfectRideRemove")
        if (perfectRideRemove) {
            checkingForTripInformation()
            return
        }
        getBehavior().peekHeight = 0
        getBehavior().setCollapsed()
        removeFragmentByTag(tag)

        Log.e("HomeFragment-TAG", "remove child ${currentDispatchTag}")
        currentDispatchTag = ""

        updateNotes(customerInformation = null)
        updateCustomerInformationButton(customerInfor = null)
        updateDeliveryPoint(customerInfor = null)
        updateBeMarketNotes(null)

        homeViewModel.clearData()
        clearMap()
    }

    /**
     * When isNormalCase is false the dispatch screen gets null data. Type is chosen in order:
     * delivery (4h for smart logistic, otherwise multiple), round-trip BeFar, city tour (built
     * with no data), and transport multiple for everything else.
     */
    private fun navigateToDispatchFragment(data: CustomerInformation, isNormalCase: Boolean) {
        val dataFragment = if (isNormalCase) data else null
        val fragmentTag = "DispatchFragment-${data.engagementId}"

        when {
            data.isDelivery -> {
                val fragment = when (data.isSmartLogistic) {
                    true -> DispatchDelivery4hFragment.newInstance(dataFragment)
                    else -> DispatchDeliveryMultipleFragment.newInstance(dataFragment)
                }
                replaceDispatchFragment(
                    fragment = fragment,
                    tag = fragmentTag
                )
            }

            data.isRoundTripBeFar -> {
                replaceDispatchFragment(
                    fragment = DispatchFarFragment.newInstance(dataFragment),
                    tag = fragmentTag
                )
            }

            data.isCityTour -> {
                replaceDispatchFragment(fragment = DispatchCityTourFragment.newInstance(), tag = fragmentTag)
            }

            else -> {
                replaceDispatchFragment(
                    fragment = DispatchTransportMultipleFragment.newInstance(dataFragment),
                    tag = fragmentTag
                )
            }
        }
    }

    /**
     * Skipped during a perfect ride. When the given point fails isNotNullOrWrong, the last saved
     * red dot is used, and (0.0, 0.0) when nothing is saved. A valid point is shown and saved only
     * while no trip is started. Otherwise marker id 3 is removed.
     */
    private fun showRedDotMarker(it: LatLng) {
        if (Data.customerData?.perfectRideInfo != null) return

        val destinationLatLng = if (it.isNotNullOrWrong()) {
            it
        } else commonSharedPref.lastRedDot?.let {
            Log.e("jdoe", "showRedDotMarker  ${it.first},${it.second}")
            LatLng(
                it.first.toDouble(),
                it.second.toDouble()
            )
        } ?: LatLng(0.0, 0.0)

        val isInTrip = Data.isAnyTripInStarted
        val visibility = destinationLatLng.isNotNullOrWrong() && !isInTrip
        Log.e("HomeFragment", "show red-dot $visibility ${destinationLatLng.latitude},${destinationLatLng.longitude}")
        if (visibility) {
            redDotData.value = Pair(destinationLatLng, redDotBitmap)
            commonSharedPref.lastRedDot = Pair(destinationLatLng.latitude, destinationLatLng.longitude)
        } else beMapHandler.removeMarker(3)
    }

    /**
     * Rings and stops the scheduled-trip timer while the dialog is up. Dismissing it stops the
     * ring and confirms the booking at the driver's location. With no location known, nothing is
     * confirmed. A missing booking id is sent as "".
     */
    private fun showWakeUpScheduleBookingDialog(data: CustomerInformation?) {
        ringHelperOrCreate().playRing()
        fetchScheduledTripIntervalTimer?.cancel()

        wakeUpScheduleBookingDialog = WakeUpScheduleBookingDialog.getInstanceAndShow(
            context = requireContext(),
            content = getString(
                if (data?.isDelivery == true)
                    R.string.schedule_booking_reminder_pad
                else R.string.schedule_booking_reminder,
                data?.scheduledTrip?.scheduledFor?.let {
                    it.parseDateTimeIso8601().formatScheduledFor()
                }
            ),
            dismissCallback = {
                wakeUpScheduleBookingDialog = null
                ringHelperOrCreate().stopRing()
                LocationUpdateManager.getMyLocation(homeViewModel.commonSharedPref)?.let { myLocation ->
                    homeViewModel.confirmScheduleBooking(
                        data?.scheduledTrip?.bookingId ?: "",
                        data?.engagementId.toString(),
                        myLocation.latitude,
                        myLocation.longitude
                    )
                }
            }
        )
    }

    /**
     * The tooltip shows only while schedule booking is enabled and tooltipScheduleBooking is below
     * 2. The count badge shows only above 0. The tooltip then slides 0 to 15 px and back forever,
     * 700 ms per pass after a 200 ms delay.
     */
    private fun updateScheduleBooking() {
        binding.viewScheduleBooking.beVisibleIf(Data.scheduleBookingEnable)

        binding.tvTooltipScheduleBooking.beVisibleIf(
            Data.scheduleBookingEnable
                    && commonSharedPref.tooltipScheduleBooking < 2
        )

        binding.tvCountScheduledTrip.text = "${Data.currentScheduleBookingCount}"
        binding.tvCountScheduledTrip.beVisibleIf(Data.currentScheduleBookingCount > 0)

        if (Data.scheduleBookingEnable) {
            val animator = ObjectAnimator.ofFloat(binding.tvTooltipScheduleBooking, "translationX", 0f, 15f)
            animator.repeatCount = ObjectAnimator.INFINITE
            animator.repeatMode = ObjectAnimator.REVERSE
            animator.startDelay = 200
            animator.duration = 700
            animator.start()
        } else {
            binding.tvTooltipScheduleBooking.beGone()
        }
    }

    /**
     * Does nothing when the fragment has no context, so pushes received while detached are
     * dropped.
     */
    private fun showMessageFromAnywhere(message: String) {
        context?.let {
            ConfirmationDialog.getInstanceAndShow(
                context = it,
                content = message,
                dismissCallback = MessageDismissAction.instance
            )
        }
    }

    /**
     * Created on first use with requireContext, then cached for the fragment's lifetime. The cast
     * always succeeds because the field was just set.
     */
    private fun ringHelperOrCreate(): RingHelper {
        if (ringHelper == null) {
            ringHelper = RingHelper.getInstance(requireContext(), homeViewModel.commonSharedPref)
        }
        return ringHelper as RingHelper
    }

    /**
     * Stores the trip globally, removes any previous child and sets the Flutter ids. The order id
     * is used for smart logistic, and isDelivery is stored as 1 or 0. It then refreshes the trip
     * widgets and turns off the first active destination session. Engagement id 0 triggers a
     * status refresh instead of opening a dispatch screen.
     */
    private fun routeToAppropriateDispatchScreen(currentUserStatus: CustomerInformation) {
        currentUserStatus.apply {
            Log.e("HomeFragment", "routeToAppropriateDispatchScreen")
            Data.customerData = this
            Log.e("HomeFragment", this.toString())

            removeChildFragment(currentDispatchTag)

            DataFlutter.engagementId = when {
                isSmartLogistic == true -> currentOrder?.engagementId
                else -> engagementId
            }
            DataFlutter.isDelivery = when {
                isDelivery -> 1
                else -> 0
            }

            updateNotes(customerInformation = this)
            updateCustomerInformationButton(customerInfor = this)
            updateDeliveryPoint(customerInfor = this)
            updateBeMarketNotes(customerInformation = this)

            alertTimeOutDialog?.dismiss()

            Data.activeDestinationSessions.firstOrNull()?.let { destinationSession ->
                powerViewModel.toggleDestination(
                    destinationSession.destinationId,
                    false,
                    false
                )
            }

            if (engagementId == 0) {
                retrieveCurrentUserStatus(true)
            } else {
                navigateToDispatchFragment(currentUserStatus, isNormalCase = false)
            }
        }
    }

    /**
     * A non-blank server message is shown as is. A null or blank one falls back to the blocked or
     * deactivated text.
     */
    private fun showDriverBlockedDialog(isBlock: Boolean) {
        ConfirmationDialog.getInstanceAndShow(
            context = requireContext(),
            content = Data.driverBlockMsg
                ?.takeIf { it.isNotBlank() } ?: getString(
                if (isBlock) R.string.login_driver_blocked else R.string.login_driver_de_active
            ),
            dismissCallback = DialogNoOpAction.instance
        )
    }

    /**
     * Stops only the two surge timers, through onCancel rather than cancel. The status and refresh
     * timers keep running.
     */
    fun cancelIntervalTimer() {
        Log.e("HomeFragment", "cancelIntervalTimer")
        manualSurgeIntervalTimer?.onCancel()
        dynamicSurgeIntervalTimer?.onCancel()
    }

    /**
     * The banner appears only with no current trip and at least one active destination session.
     */
    private fun updateRequestHomeDispatchVisibility() {
        binding.viewRequestHomeDispatch.beVisibleIf(
            Data.customerData == null && !Data.activeDestinationSessions.isNullOrEmpty()
        )
    }

    /**
     * The same tag is a no-op, so routing twice to "DispatchFragment-88" keeps the existing screen
     * instead of replacing it.
     */
    private fun replaceDispatchFragment(fragment: Fragment, tag: String) {
        if (currentDispatchTag == tag) return
        currentDispatchTag = tag
        Log.e("HomeFragment-TAG", "start business $currentDispatchTag")
        replaceFragmentByTag(R.id.view_content_dispatch, fragment, tag)
    }

    /**
     * Both timers are always stopped first. The manual timer restarts when the heat map should
     * show. The dynamic timer restarts only when dynamic surge is also enabled. Example:
     * shouldShowHeatMap true and enableDynamicSurgeHeatmap false runs the manual timer only.
     */
    private fun updateHeatMapTimers() {
        Log.e("shouldShowHeatMap", Data.shouldShowHeatMap.toString())
        Log.e("enableDynamicSurgeHeatmap", Data.enableDynamicSurgeHeatmap.toString())

        manualSurgeIntervalTimer?.cancel()
        dynamicSurgeIntervalTimer?.cancel()

        if (!Data.shouldShowHeatMap) return

        manualSurgeIntervalTimer?.start()

        if (!Data.enableDynamicSurgeHeatmap) return

        dynamicSurgeIntervalTimer?.start()
    }

    /**
     * The banner is hidden either way. Only false also turns off the home-dispatch reminder and
     * stops the request timer view.
     */
    private fun toggleNewRequestView(isNewRequest: Boolean) {
        if (!isNewRequest) {
            homeViewModel.notifyHomeDispatchReminder(false)
            binding.tvTimeRequest.stop()
        }
        binding.viewRequestHomeDispatch.beGone()
    }

    /**
     * Every call starts by hiding the button and stopping the ripple, so a null trip leaves both
     * off. The button shows for deliveries that are not BeMarket. The points label shows for
     * multiple or smart-logistic trips. The COD text uses the K format for smart logistic.
     */
    private fun updateDeliveryPoint(customerInfor: CustomerInformation?) {
        binding.btnViewDeliveryPoint.beGone()
        binding.rippleDeliveryPoint.stopRippleAnimation()

        if (customerInfor == null) return
        customerInfor.let {
            binding.btnViewDeliveryPoint.beVisibleIf(
                it.isDelivery && customerInfor.isBeMarket != true
            )

            binding.tvTotalPoints.beVisibleIf(it.isDeliveryMultiple || customerInfor.isSmartLogistic == true)
            binding.tvNumPoint.text = when {
                customerInfor.isSmartLogistic == true -> {
                    getString(R.string.count_order, customerInfor.delivery4hInformation.size)
                }
                else -> getString(R.string.total_stop_point, customerInfor.totalDeliveries)
            }
            binding.tvCod.text = when {
                customerInfor.isSmartLogistic == true ->
                    String.format(getString(R.string.new_request_cod), customerInfor.currentCod.formatCurrencyKValue())
                else -> String.format(getString(R.string.new_request_cod), customerInfor.currentCod.formatCurrencyValue())
            }
        }

        // The red-dot hint needs all of these: a multiple-delivery trip, fewer shows than
        // Data.redDotMultipleDestinationCount, a visible button, a stored engagement id different
        // from this one, and start available. Example: count 1 below 3, stored "100" and
        // engagement 101 start the ripple. Any failed check falls through and hides the hint.
        if (customerInfor.isDeliveryMultiple &&
            deliverySharedPref.redDotShowTimeCount < Data.redDotMultipleDestinationCount &&
            binding.btnViewDeliveryPoint.visibility == View.VISIBLE) {
            val currentRedDotEngagementId = deliverySharedPref.engagementIdShowedRedDot
            val engagementId = customerInfor.engagementId.toString()

            if (!currentRedDotEngagementId.contentEquals(engagementId)) {
                if (customerInfor.isDeliveryStartAvailable) {
                    binding.viewRedDotNotification.beVisible()
                    binding.rippleDeliveryPoint.startRippleAnimation()
                    return
                }
            }
        }
        binding.viewRedDotNotification.beGone()
        binding.rippleDeliveryPoint.stopRippleAnimation()
    }

    /**
     * Resets first, so a null trip leaves the button and tooltip hidden. The button shows when COD
     * is above 0, from the order for smart logistic and from the fare otherwise. The tooltip
     * animates only until the driver has viewed the customer information, and it is kept in a
     * field so the next call can cancel it.
     */
    private fun updateCustomerInformationButton(customerInfor: CustomerInformation?) {
        binding.btnCustomerInformation.beGone()
        binding.tvTooltipInfo.beGone()
        tooltipInfoAnimator?.cancel()

        if (customerInfor == null) return

        val showButton = when {
            customerInfor.isSmartLogistic == true -> {
                (customerInfor.currentOrder?.codAmount ?: 0.0) > 0
            }
            else -> (customerInfor.fareInformation?.totalCodAmount ?: 0.0) > 0
        }
        binding.btnCustomerInformation.beVisibleIf(showButton)
        if (binding.btnCustomerInformation.visibility == View.VISIBLE && deliverySharedPref.viewCustomerInformation.not()) {
            binding.tvTooltipInfo.beVisible()

            val animator = ObjectAnimator.ofFloat(binding.tvTooltipInfo, "translationX", 0f, 15f)
            tooltipInfoAnimator = animator
            animator.repeatCount = ObjectAnimator.INFINITE
            animator.repeatMode = ObjectAnimator.REVERSE
            animator.startDelay = 200
            animator.duration = 1000
            animator.start()
        }
    }

    /**
     * Notes are hidden once the trip starts or once they were shown for this engagement. Otherwise
     * visibility follows shouldDisplayNotes, the text comes from the order for smart logistic, and
     * links in the text are styled.
     */
    private fun updateNotes(customerInformation: CustomerInformation?) {
        val DEBUG_TAG = "HomeFragment"
        Log.e(DEBUG_TAG, "updateNotes ${customerInformation?.notes}")
        customerInformation?.let { customerData ->
            if (customerData.isStartedTrip || commonSharedPref.lastShowNote == customerData.engagementId) {
                binding.viewNotes.beGone()
                return
            }

            binding.viewNotes.beVisibleIf(customerData.shouldDisplayNotes)

            binding.tvNotes.text = when {
                customerData.isSmartLogistic == true ->
                    customerData.currentOrder?.notes.orEmpty()
                else -> customerData.notes
            }

            with(binding.tvNotes) {
                toSpannableLinkifyStyle()
            }

            return
        }

        binding.viewNotes.beGone()
    }

    /**
     * The button is shown only for a BeMarket trip. A null trip hides it.
     */
    private fun updateBeMarketNotes(customerInformation: CustomerInformation?) {
        customerInformation?.let {
            binding.btnBeMarketNotes.beVisibleIf(customerInformation.isBeMarket == true)
            return
        }

        binding.btnBeMarketNotes.beGone()
    }
}
