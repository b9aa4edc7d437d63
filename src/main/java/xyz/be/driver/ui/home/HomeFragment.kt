/*
 * Runs the driver's home map screen: it draws pickup, drop-off and live customer markers, route
 * polylines and surge heat maps, and shows or hides the home buttons, notes, balance and tooltips
 * to match the trip and online state. onViewCreated wires click handlers, starts observers on the
 * view models, builds the refresh timers and subscribes the AppEventCenter listeners, and
 * onDestroyView undoes each of these. Trip state is always read through getCurrentCustomer, backed
 * by TripEngagementManager, and draw calls reach the map through three marker LiveData fields and
 * BeMapHandler. Heat maps and their timers run only while no customer is started; toggleViewOnMap
 * stops them once a trip begins and refreshHeatMap starts them again.
 */
package xyz.be.driver.ui.home

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.mutableStateOf
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope

import com.google.android.gms.maps.model.LatLng

import java.util.ArrayList

import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

import unnamed.HeatMapLegendClickAction
import unnamed.VehicleHeatMapHandler
import xyz.be.common.AppDispatchers
import xyz.be.common.base.AfterFinishTripHomeDispatchEventListener
import xyz.be.common.base.AppEventCenter
import xyz.be.common.base.BeFarActualWaitingTimeEventListener
import xyz.be.common.base.CustomerLocationEventListener
import xyz.be.common.base.FaceDetectionEventListener
import xyz.be.common.base.FavorDestinationUpdateEventListener
import xyz.be.common.base.OnlineStatusListener
import xyz.be.common.base.StartFaceDetectionEventListener
import xyz.be.common.base.UpdateLastInformationEventListener
import xyz.be.common.binding.*
import xyz.be.common.extension.*
import xyz.be.common.flutter.FlutterNavigator
import xyz.be.common.utils.ActionLooper
import xyz.be.common.utils.IntervalTimer
import xyz.be.common.utils.RingHelper
import xyz.be.common.utils.createSafeObserver
import xyz.be.common.utils.eventObserve
import xyz.be.common.utils.setSafeOnClickListener
import xyz.be.core.AppNavigator
import xyz.be.core.ScheduledBookingManager
import xyz.be.core.TripEngagementManager
import xyz.be.core.config.UserConfig
import xyz.be.core.location.AppLocationProvider
import xyz.be.core.tracker.AppTracker
import xyz.be.core.tracker.InternalTracker
import xyz.be.core.tracker.TrackLevel
import xyz.be.core.user.AppUserManager
import xyz.be.core.user.UserInfo
import xyz.be.core.user.UserToggles
import xyz.be.driver.R
import xyz.be.driver.app.getStartedCustomerData
import xyz.be.driver.app.getUpdatedCustomerData
import xyz.be.driver.app.isDelivery2h
import xyz.be.driver.app.trackHomeFlow
import xyz.be.driver.app.trackInTripFlow
import xyz.be.driver.app.user.BehaviorReasonsProvider
import xyz.be.driver.databinding.FragmentHome2Binding
import xyz.be.driver.gatracker.*
import xyz.be.driver.ui.MainActivity
import xyz.be.driver.ui.be_food.in_ride.receipt.ReceiptActivity
import xyz.be.driver.ui.favor_destination.FavorDestinationHomeViewModel
import xyz.be.driver.ui.main_dialog.ReminderFavorDestinationDialog
import xyz.be.driver.ui.map.handler.BeMapHandler
import xyz.be.driver.ui.map.handler.combineWithMapReady
import xyz.be.driver.ui.map.utils.*
import xyz.be.driver.ui.power.PowerDialogFragment
import xyz.be.driver.ui.power.PowerViewModel
import xyz.be.driver.ui.takephoto.TakePhotosActivity
import xyz.be.model.BeFarStep
import xyz.be.model.CustomerInformation
import xyz.be.model.DataFlutter
import xyz.be.model.EnableAccountModel
import xyz.be.model.EngagementStatus
import xyz.be.model.FaceDetectionStatus
import xyz.be.model.FaceRecognize
import xyz.be.model.RedDotInformation
import xyz.be.model.VehicleType
import xyz.be.share.CommonSharedPref
import xyz.be.share.TransportSharedPref
import xyz.be.utils.CriteriaCollector
import xyz.be.utils.JsonConverter
import xyz.be.utils.Once

/**
 * Fills in the trip hooks of AbstractHomeFragment (onClearDispatch, onEngagementUpdated,
 * onEngagementEnded, onLocationAvailable). It also exposes internal fields and helpers that the
 * home handlers and composables created here call back into.
 */
class HomeFragment : AbstractHomeFragment() {

  companion object {
    /**
     * Builds a fragment with no arguments, so all of its state comes from injected managers and
     * view models.
     */
    fun newInstance(): HomeFragment {
      return HomeFragment()
    }
  }

  /**
   * Created in onViewCreated with a callback that refetches Be Now status. It is started in
   * onResume and restarted by onLocateClicked. It stays null before the first view exists, so the
   * safe calls on it do nothing until then.
   */
  internal var actionTimer: IntervalTimer? = null

  /**
   * Refreshes the auto heat map. It is built in onViewCreated, started only by refreshHeatMap when
   * there is no current customer, and cancelled and set to null in onDestroyView.
   */
  private var heatMapTimer: IntervalTimer? = null
  /**
   * Requests dynamic surge polygons for the visible map area. It is started by refreshHeatMap only
   * when there is no current customer and isEnableDynamicSurgeHeatMap is on.
   */
  private var dynamicSurgeTimer: IntervalTimer? = null

  /**
   * Assigned in onCreateView. Event listeners can fire when no view exists, so they check
   * isSafeUi, which tests isInitialized, before touching it.
   */
  internal lateinit var uiBinding: FragmentHome2Binding

  /**
   * Set by startFaceDetectionListener just before it opens the camera screen, and keeps the
   * account data of the last detection started.
   */
  internal var faceDetectionAccount: EnableAccountModel? = null
  /**
   * onActionTick compares this to the current time in milliseconds to decide whether non-food
   * notes expire.
   */
  internal var lastSyncTime = 0L
  internal var pendingAction: Once<() -> Unit>? = null
  /**
   * Scoped to this fragment, while the two sharedViewModel fields below are shared with the host
   * activity through Koin.
   */
  internal val homeViewModel: HomeViewModel by viewModel()
  internal val powerViewModel: PowerViewModel by sharedViewModel()
  internal val favorDestinationViewModel: FavorDestinationHomeViewModel by sharedViewModel()

  internal val userConfig: UserConfig by inject()
  private val flutterNavigator: FlutterNavigator by inject()
  internal val sharedPref: CommonSharedPref by inject()
  internal val transportSharedPref: TransportSharedPref by inject()
  internal val appNavigator: AppNavigator by inject()
  internal val locationProvider: AppLocationProvider by inject()
  private val jsonConverter: JsonConverter by inject()
  internal val appTracker: AppTracker by inject()
  internal val internalTracker: InternalTracker by inject()
  private val userManager: AppUserManager by inject()
  val tripEngagementManager: TripEngagementManager by inject()
  private val scheduledBookingManager: ScheduledBookingManager by inject()
  private val behaviorReasonsProvider: BehaviorReasonsProvider by inject()
  /**
   * Lazy because requireContext only works once the fragment is attached, so it must first be used
   * after attachment.
   */
  private val markerProvider: MarkerProvider by lazy {
    MarkerProvider(requireContext())
  }
  private val ringHelper: RingHelper by inject()

  /**
   * Holds the id of the last campaign from retrieveCampaign and is passed to TakePhotosActivity as
   * the photo source.
   */
  internal var photoSource = ""
  /**
   * Holds the two tooltip animators, which repeat forever. onDestroyView cancels and clears them
   * so they do not keep animating views that are gone.
   */
  private val tooltipAnimators: ArrayList<ObjectAnimator> = arrayListOf()
  /**
   * Started in onCreate and stopped in onDestroy, so it runs for the whole fragment lifetime
   * rather than the view lifetime, calling onActionTick with a tick count.
   */
  private val actionLooper = ActionLooper(1000L, ::onActionTick)
  /**
   * Compose state that stays null until the first face detection result arrives. Each event
   * replaces it with a new FaceDetectionState object.
   */
  internal val faceDetectionState = mutableStateOf<FaceDetectionState?>(null)

  /**
   * Sends the home screen view trace from onResume through Once.get.
   */
  private val screenViewOnce = Once<() -> Unit> {
    internalTracker.trackHomeFlow("home_screen.screen_view", level = TrackLevel.TRACE)
  }

  /**
   * Read again from AppUserManager on every access, so it always reflects the latest stored user.
   */
  private val userInfo: UserInfo
    get() = userManager.getUserInfo()

  internal val userToggles: UserToggles
    get() = userManager.getUserToggles()

  // Heat maps are only drawn while there is no started customer
  internal val shouldShowHeatMap: Boolean
    get() = getCurrentCustomer() == null

  /**
   * Only request code 1111 with RESULT_OK is handled; this is the code openTakePhotos uses.
   * Storing the engagement id as samplingEngId makes onEngagementUpdated skip retrieveCampaign for
   * that same engagement. With no current customer, 0 is stored. The 1003 result from the shopping
   * cart screen is not handled here.
   */
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    if (requestCode == 1111 && resultCode == Activity.RESULT_OK) {
      sharedPref.samplingEngId = getCurrentCustomer()?.engagementId ?: 0
      uiBinding.btnSampling.beGone()
      showSnackbar(getString(R.string.send_sampling_success), 4000, true)
    }
  }

  /**
   * Moves the red dot only when the event belongs to the current trip. For smart logistic trips
   * the current order's engagement id is used instead of the trip's. For example, an event with
   * engagementId 42 moves the dot when the current order is 42, and is ignored when it is 43 or
   * when no order is set.
   */
  private val customerLocationListener = object : CustomerLocationEventListener {
    override fun onEvent(data: RedDotInformation) {
      val info = getCurrentCustomer() ?: return
      val engagementId = if (info.isSmartLogistic == true) {
        info.currentOrder?.engagementId
      } else {
        info.engagementId
      }
      if (engagementId != null && data.engagementId == engagementId) {
        updateRedDot(LatLng(data.lat, data.lng))
      }
    }
  }

  /**
   * Refreshes notes and cart only for a true event while the view is usable. Both views read the
   * current customer again rather than taking data from the event.
   */
  private val updateLastInformationListener = object : UpdateLastInformationEventListener {
    override fun onEvent(data: Boolean) {
      if (data && isSafeUi()) {
        updateNotesView(getCurrentCustomer())
        updateShoppingCartView(getCurrentCustomer())
      }
    }
  }

  /**
   * Runs onClearDispatch through lifecycleScope on AppDispatchers.MAIN, so the map and view work
   * happens on that dispatcher and is cancelled if the lifecycle is destroyed first.
   */
  private val afterFinishTripListener = object : AfterFinishTripHomeDispatchEventListener {
    override fun onEvent(data: Boolean) {
      if (data && isSafeUi()) {
        lifecycleScope.launch(AppDispatchers.MAIN) {
          onClearDispatch()
        }
      }
    }
  }

  /**
   * An empty string hides the waiting-time view. Any other text shows it and replaces its Compose
   * content with that text.
   */
  private val waitingTimeListener = object : BeFarActualWaitingTimeEventListener {
    override fun onEvent(data: String) {
      if (isSafeUi()) {
        with(uiBinding.viewWaitingTime) {
          if (data.isEmpty()) {
            beGone()
          } else {
            beVisible()
            setContent {
              FarWaitingTimeContent(this, data)()
            }
          }
        }
      }
    }
  }

  private val favorDestinationUpdateListener = object : FavorDestinationUpdateEventListener {
    override fun onEvent(data: Unit) {
      fetchFavorDestinationInfo()
    }
  }

  /**
   * An online status event with no known last location is dropped without calling the power view
   * model.
   */
  private val onlineStatusListener = object : OnlineStatusListener {
    override fun onEvent(data: Boolean) {
      val location = locationProvider.lastLocation ?: return
      powerViewModel.turnOnDriverAvailability(data, location.toLatLng())
    }
  }

  /**
   * Turns a face recognition result into the dialog state: a tracker event, an icon, a confirm
   * text, an optional cancel text and an action type. A status that matches no branch keeps the
   * defaults: PENDING, empty texts and icon 0, with the title and message still copied from the
   * event.
   */
  private val faceDetectionListener = object : FaceDetectionEventListener {
    override fun onEvent(data: FaceRecognize) {
      var title = data.title
      var message = data.content
      var actionText = ""
      var actionCancel = ""
      var actionIcon = 0
      var actionType = FaceDetectionAction.PENDING

      when (data.status) {
        FaceDetectionStatus.PENDING.value -> { // pending
          appTracker.componentViewCompleteFaceDetection()
          actionText = getString(R.string.understood)
          actionIcon = R.drawable.ic_face_detection_pending
          actionType = FaceDetectionAction.PENDING
        }

        FaceDetectionStatus.APPROVED.value -> { // approved
          appTracker.componentViewPassedFaceDetection()
          actionIcon = R.drawable.ic_face_detection_passed
          actionText = getString(R.string.continue_use)
          actionType = FaceDetectionAction.APPROVED
        }

        FaceDetectionStatus.REJECT.value -> { // rejected
          actionType = FaceDetectionAction.REJECT
          // A reject below the limit offers a retry with a cancel button. A reject at the limit
          // shows the limited icon and only an acknowledge button.
          if (!data.isLimit) {
            appTracker.componentViewRetryFaceDetection()
            actionIcon = R.drawable.ic_face_detection_rejected
            actionText = getString(R.string.face_detection_retry_process)
            actionCancel = getString(R.string.cancel_single)
          } else {
            appTracker.componentViewFailedFaceDetection()
            actionIcon = R.drawable.ic_face_detection_limited
            actionText = getString(R.string.understood)
          }
        }

        // The limit status sets no icon, so the state carries icon 0.
        FaceDetectionStatus.LIMIT.value -> { // limit
          actionType = FaceDetectionAction.LIMIT
          appTracker.componentViewFailedFaceDetectionExceeded()
          actionText = getString(R.string.understood)
        }

        FaceDetectionStatus.ERROR.value -> { // error
          actionType = FaceDetectionAction.ERROR
          appTracker.componentViewIncompleteFaceDetection()
          actionText = getString(R.string.btn_retry)
          actionCancel = getString(R.string.cancel_single)
        }
      }

      faceDetectionState.value = FaceDetectionState(title, message, actionIcon, actionText, actionCancel, actionType)
    }
  }

  /**
   * Returns before storing the account when the fragment has no context, so faceDetectionAccount
   * only changes when the camera screen can actually open.
   */
  private val startFaceDetectionListener = object : StartFaceDetectionEventListener {
    override fun onEvent(data: EnableAccountModel) {
      val context = context ?: return
      faceDetectionAccount = data
      appNavigator.toCameraFaceDetectionScreen(context, data.imageNote, data.useAndroidKit, data.limitAndroidKit)
    }
  }

  /**
   * Starting the looper here, not in onViewCreated, means ticks also arrive while the view is
   * destroyed. onActionTick reads uiBinding only through hideNotes, and only when a customer
   * exists.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    activity?.let { activity ->
      appTracker.trackScreenView(activity, "home_create")
    }
    actionLooper.start()
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // Inflated without attaching to the container, as the fragment framework requires. Views are
    // wired later, in onViewCreated.
    uiBinding = FragmentHome2Binding.inflate(inflater, container, false)
    return uiBinding.root
  }

  /**
   * The looper is stopped before super.onDestroy so no tick runs during or after teardown.
   */
  override fun onDestroy() {
    actionLooper.stop()
    super.onDestroy()
  }

  /**
   * Unsubscribes all eight listeners that onViewCreated subscribes. Without this, each new view
   * would add another set of subscriptions that still point at the old fragment state.
   */
  override fun onDestroyView() {
    AppEventCenter.run {
      unsubscribe(customerLocationListener)
      unsubscribe(updateLastInformationListener)
      unsubscribe(afterFinishTripListener)
      unsubscribe(waitingTimeListener)
      unsubscribe(favorDestinationUpdateListener)
      unsubscribe(onlineStatusListener)
      unsubscribe(faceDetectionListener)
      unsubscribe(startFaceDetectionListener)
    }

    // Setting the timers to null after cancelling them makes the later safe calls in
    // refreshHeatMap and toggleViewOnMap do nothing until onViewCreated builds new timers.
    ringHelper.stopRing()
    mapHandler.clearMap()
    heatMapTimer?.onCancel()
    dynamicSurgeTimer?.onCancel()
    heatMapTimer = null
    dynamicSurgeTimer = null
    tooltipAnimators.run {
      forEach { it.cancel() }
      clear()
    }
    super.onDestroyView()
  }

  /**
   * Rendered once from the vector drawable at 0.6 of the expected ratio and reused for every red
   * dot update.
   */
  private val redDotBitmap: Bitmap by lazy {
    ContextCompat.getDrawable(requireContext(), R.drawable.ic_red_dot)
      .vectorDrawableToBitmap(ratioExpected = 0.6f)
  }

  /**
   * Lazy, and bound to the fragment's lifecycle and child fragment manager. Polygon handling is
   * enabled on creation, before initMapView or setPolygonListener run in onViewCreated.
   */
  internal val mapHandler: BeMapHandler by lazy {
    BeMapHandler.create(requireContext(), childFragmentManager, lifecycle, locationProvider).apply {
      enablePolygonHandler = true
    }
  }

  /**
   * The three marker streams are written with postValue and drawn by observers in onViewCreated.
   * Drop-offs use marker type 2, pickups type 1 and the red dot type 3, and posting null removes
   * every marker of that type.
   */
  private val dropOffMarkers = MutableLiveData<List<Pair<LatLng, Bitmap>>?>()
  internal val pickUpMarkers = MutableLiveData<List<Pair<LatLng, Bitmap>>?>()
  internal val redDotMarker = MutableLiveData<Pair<LatLng, Bitmap>?>()

  /**
   * countMessageStatus is reset only when no trip is in progress. Notes, cart and map are cleared
   * either way.
   */
  override fun onClearDispatch() {
    if (!tripEngagementManager.isInTrip()) {
      sharedPref.countMessageStatus = 0
    }
    updateNotesView(null)
    updateShoppingCartView(null)
    clearMap()
  }

  /**
   * Chooses the round-trip target from roundBeFar.step. Going forth targets the first drop-off,
   * waiting to come back targets the outbound drop point, and going back or trip end targets the
   * pickup. Each branch also places its marker. The going-forth branch expects at least one
   * drop-off, since first() throws on an empty list.
   */
  fun onDrawPolylineBeFar(info: CustomerInformation) {
    if (info.isPerfectRide == true) return
    // All markers are cleared first so the single marker for the current step is the only one
    // shown.
    mapHandler.removeAllMarker()
    val pathLatLng: LatLng? = info.roundBeFar?.let { roundBeFar ->
      when (roundBeFar.step) {
        BeFarStep.IN_GOING_FORTH.value -> {
          LatLng(info.dropOffInformation.first().dropOffLatitude, info.dropOffInformation.first().dropOffLongitude).also {
            mapHandler.addMarker(it, markerProvider.newDropOffMarkerBitmap, type = 2)
          }
        }

        BeFarStep.WAITING_FOR_COME_BACK.value -> {
          LatLng(roundBeFar.goingForthDropLatitude, roundBeFar.goingForthDropLongitude).also {
            mapHandler.addMarker(it, markerProvider.pickupTransportMarkerBitmap, type = 1)
          }
        }

        BeFarStep.IN_GOING_BACK.value, BeFarStep.END_TRIP.value -> {
          info.pickUpInformation.location.also {
            mapHandler.addMarker(it, markerProvider.newDropOffMarkerBitmap, type = 2)
          }
        }

        else -> null
      }
    }
    // A route is requested only when both a step target and a last location exist; an unknown step
    // or a missing location leaves the map with just the marker.
    pathLatLng?.let { latLng ->
      locationProvider.lastLocation?.let { location ->
        homeViewModel.getDirections(LatLng(location.latitude, location.longitude), latLng, info.tripType, engagementId = info.engagementId)
      }
    }
  }

  /**
   * Only home dispatch trips trigger a refetch of the favorite destination info.
   */
  override fun onEngagementEnded(info: CustomerInformation) {
    if (info.isHomeDispatchTrip == true) {
      favorDestinationViewModel.fetchFavorDestinationInfo()
    }
  }

  override fun onLocationAvailable() {
  }

  /**
   * Runs on each engagement change. It publishes the engagement id to DataFlutter (the current
   * order's id for smart logistic trips), refreshes notes and cart, stops home dispatch and
   * recomputes button visibility.
   */
  override fun onEngagementUpdated(info: CustomerInformation) {
    DataFlutter.engagementId = if (info.isSmartLogistic == true) {
      info.currentOrder?.engagementId
    } else {
      info.engagementId
    }
    updateNotesView(info)
    updateShoppingCartView(info)
    favorDestinationViewModel.stopHomeDispatch()
    toggleViewOnMap()
    // The suggested chat dialog appears at most once per engagement, tracked in showAutoChat. For
    // example, with showAutoChat at 10, an accepted non-Be-Now update for engagement 11 shows the
    // dialog and stores 11, so later updates for 11 skip it. isOrder is 1 for delivery or food
    // delivery, otherwise 0.
    if (!info.isBeNow && info.isAccepted && sharedPref.showAutoChat != info.engagementId && info.isSmartLogistic != true) {
      sharedPref.showAutoChat = info.engagementId
      var content = behaviorReasonsProvider.inTripSuggestedChat
      if (content.isEmpty()) {
        content = getString(R.string.i_am_arriving)
      }
      val isOrder = if (info.isDelivery || info.isFoodDelivery) 1 else 0
      val dialog = SuggestChatDialog.newInstance(content)
      dialog.show(childFragmentManager) {
        homeViewModel.postChat(info.engagementId, content, isOrder)
      }
    }
    // A sampling campaign is fetched only when sampling is enabled, the trip has started, and this
    // engagement is not the one already sampled in onActivityResult.
    if (CriteriaCollector(userConfig.isEnableSampling).and(info.isStartedTrip).and(info.engagementId != sharedPref.samplingEngId).condition) {
      homeViewModel.retrieveCampaign()
    }
  }

  /**
   * Posts pickup, red dot and drop-off markers, then picks a route. For smart logistic trips the
   * route depends on the current order status. With onlyMarkerKeepRoute the last direction is
   * posted again. Otherwise a route to the destination is requested only after the trip starts,
   * photos are bypassed, or the required pickup photos are taken. It always ends by framing the
   * next points when a customer is started.
   */
  fun onDrawPolylineToDropOff(customerInformation: CustomerInformation, onlyMarkerKeepRoute: Boolean) {
    if (customerInformation.isPerfectRide == true) return
    pickUpMarkers.postValue(markerProvider.pickUp(customerInformation))
    updateRedDotFromCustomer(customerInformation)
    // More than one drop-off lets markerProvider build the whole list. A single drop-off uses the
    // food or non-food bitmap, and an empty list posts nothing, which leaves earlier drop-off
    // markers in place.
    if (customerInformation.dropOffInformation.size > 1) {
      dropOffMarkers.postValue(markerProvider.dropOff(customerInformation))
    } else {
      val marker = if (customerInformation.isFoodDelivery) {
        markerProvider.dropOffMarkerBitmap
      } else {
        markerProvider.newDropOffMarkerBitmap
      }
      customerInformation.dropOffInformation.firstOrNull()?.also {
        dropOffMarkers.postValue(mutableListOf(Pair(LatLng(it.dropOffLatitude, it.dropOffLongitude), marker)))
      }
    }
    val lastLocation = locationProvider.lastLocation
    if (lastLocation != null) {
      if (customerInformation.isSmartLogistic == true) {
        val pathLatLng = customerInformation.currentOrder?.let { info ->
          when (info.engagementStatus) {
            EngagementStatus.ACCEPTED.value -> {
              // nếu đang trên đường đến lấy hàng thì vẽ đường từ vị trí hiện tại tới điểm lấy hàng
              info.pickUpLocation
            }

            EngagementStatus.ARRIVED.value -> {
              // Khi đã đến điểm để lấy hàng
              if (info.isTakenPickupPhotos() || customerInformation.byPassTakePhotos) {
                info.dropOffLocation
              } else {
                null
              }
            }

            EngagementStatus.STARTED.value -> {
              // nếu đang trên đường đến điểm trả hàng thì vẽ đường từ vị trí hiện tại tới điểm trả hàng
              info.dropOffLocation
            }

            else -> null
          }
        }
        // Smart logistic routes are requested with engagementId 0, while the other paths pass the
        // trip's own id.
        if (pathLatLng != null) {
          homeViewModel.getDirections(LatLng(lastLocation.latitude, lastLocation.longitude), pathLatLng, customerInformation.tripType, engagementId = 0)
        }
      } else if (onlyMarkerKeepRoute) {
        // nếu dừng lại ở đây thì cần vẽ lại direction
        homeViewModel.rePostDirection()
      } else if (customerInformation.isStartedTrip || customerInformation.byPassTakePhotos ||
        (customerInformation.isSmartLogistic == true && userConfig.isEnablePickupPhoto && customerInformation.currentOrder?.isTakenPickupPhotos() == true) ||
        (customerInformation.isSmartLogistic != true && customerInformation.isFoodDelivery && userConfig.minImageToUploadStartFood > 0 && customerInformation.restaurantData?.hasTakePhoto == true) ||
        (customerInformation.isSmartLogistic != true && !customerInformation.isFoodDelivery && userConfig.isEnablePickupPhoto && customerInformation.userData?.hasTakePhoto == true)
      ) {
        val (destinationLat, destinationLng) = customerInformation.locationDestination
        homeViewModel.getDirections(
          LatLng(lastLocation.latitude, lastLocation.longitude),
          destinationLat,
          customerInformation.tripType,
          customerInformation.orderId,
          customerInformation.engagementId,
          destinationLng
        )
      }
    }
    // Uses the started customer from the manager rather than the argument, so nothing is framed
    // when no customer has started.
    getCurrentCustomer()?.let {
      focusLatLngs(homeViewModel.getNextPointLatLng(it))
    }
  }

  /**
   * Posts the red dot and pickup markers, then routes from the driver to the pickup. For smart
   * logistic trips only an order in ACCEPTED or DEFAULT status gives a target, with its engagement
   * id or 0 when that is null. Any other status or a missing order gives null to 0, which skips
   * the route. A missing last location also skips it.
   */
  fun onDrawPolylineToPickUp(customerInformation: CustomerInformation) {
    if (customerInformation.isPerfectRide == true) return
    updateRedDotFromCustomer(customerInformation)
    pickUpMarkers.postValue(markerProvider.pickUp(customerInformation))
    val location = locationProvider.lastLocation
    val (pathLatLng, engagementId) =
      if (customerInformation.isSmartLogistic == true) {
        customerInformation.currentOrder?.let { info ->
          when (info.engagementStatus) {
            in listOf(EngagementStatus.ACCEPTED.value, EngagementStatus.DEFAULT.value) -> {
              LatLng(info.pickUpLatitude, info.pickUpLongitude) to (info.engagementId ?: 0)
            }

            else -> null to 0
          }
        } ?: null to 0
      } else {
        LatLng(
          customerInformation.pickUpInformation.pickUpLatitude,
          customerInformation.pickUpInformation.pickUpLongitude
        ) to customerInformation.engagementId
      }
    if (location != null && pathLatLng != null) {
      homeViewModel.getDirections(LatLng(location.latitude, location.longitude), pathLatLng, customerInformation.tripType, engagementId = engagementId)
    }
  }

  /**
   * refreshHeatMap cancels and restarts the heat map timers each time the screen resumes. The
   * action timer starts again, and the home screen view is traced through screenViewOnce.
   */
  override fun onResume() {
    super.onResume()
    refreshHeatMap()
    actionTimer?.start()
    appTracker.displayHomeScreen()
    screenViewOnce.get()?.invoke()
  }

  /**
   * Order matters here: the map view is initialised before any observer or listener uses
   * mapHandler, the timers exist before the first onResume starts them, and everything subscribed
   * here is released in onDestroyView.
   */
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    with(uiBinding) {
      btnMenu.setSafeOnClickListener {
        onShowSideMenu()
      }
      btnPower.setSafeOnClickListener {
        onClickPowerButton()
      }
      btnTraffic.setSafeOnClickListener {
        onClickTrafficButton()
      }
      btnLocate.setSafeOnClickListener {
        onLocateClicked()
      }
      btnCloseNotes.setSafeOnClickListener {
        hideNotes()
      }
      btnBeNow.setActive(true)
      btnBeNow.setSafeOnClickListener {
        onClickBeNowButton()
      }
      btnService.setActive(true)
      btnService.setSafeOnClickListener {
        onClickServiceButton()
      }

      viewShoppingCart.setSafeOnClickListener {
        onClickShoppingCartView()
      }

      btnCancelHomeDispatch.setSafeOnClickListener {
        onClickCancelHomeDispatch()
      }

      viewScheduleBooking.run {
        // The schedule booking tooltip shows while tooltipScheduleBooking is below 3. Each click
        // adds one, so after the third click the tooltip is gone, for example 2 becomes 3 and bind
        // receives false.
        bind(userConfig.isEnableScheduledBooking && sharedPref.tooltipScheduleBooking < 3)
        setScheduleBookingClickListener {
          onClickScheduleBookingView()
        }
      }

      viewBalance.setSafeOnClickListener {
        onClickBalanceView()
      }

      btnSampling.setSafeOnClickListener {
        onClickSamplingButton()
      }

      vwLegendBar.setListener(HeatMapLegendClickAction(this@HomeFragment))

      viewPerfectRide.setContent {
        PerfectRideComponent(
          useContainer = true,
          landscape = false
        ) { visible ->
          viewPerfectRide.beVisibleIf(visible)
        }
      }

      renderNoteForDriver()
      composeContainer.setContent {
        ConfirmDialogContent(composeContainer, this@HomeFragment)()
      }

      // Must run before setPolygonListener and the mapLoaded observer, which depend on the map
      // view being attached to mapContainer.
      mapHandler.initMapView(mapContainer)
      mapHandler.setPolygonListener {
        requestDynamicSurge()
      }
      // Dragging the map turns the route off, so the next onLocateClicked turns it back on and
      // frames the route.
      mapContainer.setOnBeDragListener {
        disableRoute()
      }

      // When the map reports it has loaded, location-based startup runs: recentering, balance, Be
      // Now status and driver availability.
      mapHandler.mapLoaded.observe(viewLifecycleOwner) {
        if (it == true) {
          onRequestLocationResult()
        }
      }

      mapHandler.combineWithMapReady(powerViewModel.getOnline()).observe(viewLifecycleOwner, createSafeObserver { isOnline ->
        mapHandler.enableMyLocation(isOnline == true)
      })

      mapHandler.combineWithMapReady(homeViewModel.traffic).observe(viewLifecycleOwner, createSafeObserver {
        mapHandler.enableTraffic(it)
      })

      // The manual surge heat map is drawn only while no customer is started and a result exists;
      // otherwise the polygons are removed. The legend reads its surge range from the second item
      // of the result pair.
      mapHandler.combineWithMapReady(homeViewModel.getManualSurgeResult()).observe(viewLifecycleOwner, createSafeObserver {
        if (shouldShowHeatMap && it != null) {
          mapHandler.addPolygonHeatMap(it)
          vwLegendBar.bind(it.second?.surgeRange, homeViewModel.getSelectedVehicleOfHeatMap())
        } else {
          mapHandler.removePolygonHeatMap()
        }
      })

      // Dynamic surge follows the same rule as manual surge but draws onto its own polygon layer,
      // so each layer can be removed without touching the other.
      mapHandler.combineWithMapReady(homeViewModel.getDynamicSurgeResult()).observe(viewLifecycleOwner, createSafeObserver {
        if (shouldShowHeatMap && it != null) {
          mapHandler.addDynamicSurgePolygonHeatMap(it)
          vwLegendBar.bind(it.second?.surgeRange, homeViewModel.getSelectedVehicleOfHeatMap())
        } else {
          mapHandler.removeDynamicSurgePolygonHeatMap()
        }
      })

      // Each direction event is drawn once, because getContentIfNotHandled returns null after the
      // first read. It is skipped when isSafeUi is false, and the colour comes from
      // getPolylineColor for the event's trip type.
      mapHandler.combineWithMapReady(homeViewModel.getDirection()) { isSafeUi() }.observe(viewLifecycleOwner, createSafeObserver { event ->
        event?.getContentIfNotHandled()?.let { (tripType, points) ->
          mapHandler.drawPolyline(points, ContextCompat.getColor(requireContext(), getPolylineColor(tripType)))
        }
      })

      // Any change in Be Now availability or online status recomputes every trip-dependent button.
      homeViewModel.getBeNowAvailable().combineLatest(powerViewModel.getOnline()).observe(viewLifecycleOwner, createSafeObserver {
        toggleViewOnMap()
      })

      // When the balance or its deposit is missing, the text falls back to the disabled label,
      // which onClickBalanceView then checks for.
      homeViewModel.showBalance.observe(viewLifecycleOwner, createSafeObserver { balance ->
        tvBalance.text = balance?.data?.depositBalance?.toString() ?: getString(R.string.balance_disable)
      })

      // Markers in the list are added one by one with type 2; a null list removes every type 2
      // marker.
      mapHandler.combineWithMapReady(dropOffMarkers) { isSafeUi() }.observe(viewLifecycleOwner, createSafeObserver { markers ->
        if (markers != null) {
          markers.forEach { (latLng, bitmap) ->
            mapHandler.addMarker(latLng, bitmap, type = 2)
          }
        } else {
          mapHandler.removeMarker(2)
        }
      })

      mapHandler.combineWithMapReady(pickUpMarkers) { isSafeUi() }.observe(viewLifecycleOwner, createSafeObserver { markers ->
        if (markers != null) {
          markers.forEach { (latLng, bitmap) ->
            mapHandler.addMarker(latLng, bitmap, type = 1)
          }
        } else {
          mapHandler.removeMarker(1)
        }
      })

      mapHandler.combineWithMapReady(redDotMarker) { isSafeUi() }.observe(viewLifecycleOwner, createSafeObserver { marker ->
        if (marker != null) {
          mapHandler.addMarker(marker.first, marker.second, type = 3)
        } else {
          mapHandler.removeMarker(3)
        }
      })

      // More than one vehicle with a heat map lets the driver pick another service.
      homeViewModel.vehicleHeatMap.observe(viewLifecycleOwner, createSafeObserver { vehicles ->
        vwLegendBar.toggleOtherService(vehicles.peekContent().size > 1)
      })

      homeViewModel.vehicleHeatMapLoading.observe(viewLifecycleOwner, createSafeObserver {
        vwLegendBar.setProgressVisibility(it.peekContent())
      })

      homeViewModel.getReminderHomeDispatchTimeout().observe(viewLifecycleOwner, createSafeObserver {
        showRequestHomeDispatchView()
      })

      // A non-null event content means the chat was sent and gives the success snackbar; null
      // gives the failure snackbar.
      homeViewModel.getPostChat().observe(viewLifecycleOwner, createSafeObserver { result ->
        if (result.getContentIfNotHandled() != null) {
          showSnackbar(getString(R.string.send_chat_success), 4000, true)
        } else {
          showSnackbar(getString(R.string.send_data_chat_failed), 4000, false)
        }
      })

      // peekContent reads the campaign without consuming it, so the sampling button's visibility
      // is restored when the view is created again. A null campaign hides the button and keeps the
      // old photoSource.
      homeViewModel.retrieveCampaign.observe(viewLifecycleOwner, createSafeObserver {
        val campaign = it.peekContent()
        campaign?.let { photoSource = it.id }
        btnSampling.beVisibleIf(campaign != null)
      })

      // A new vehicle selection updates the legend name, falling back to the user's own vehicle
      // type name, and refetches the auto heat map at the last location. VehicleHeatMapHandler is
      // applied only when a vehicle is selected.
      homeViewModel.vehicleHeatMapSelected.observe(viewLifecycleOwner, createSafeObserver { selected ->
        vwLegendBar.setVehicleName(selected?.vehicleName ?: getVehicleTypeName(context))
        locationProvider.lastLocation?.let {
          homeViewModel.getVehicleOfAutoHeatMap(it.toLatLng())
        }
        selected?.let(VehicleHeatMapHandler(this@HomeFragment, homeViewModel))
      })

      // Going online or offline changes which buttons are shown and refreshes the balance.
      powerViewModel.getOnline().observe(viewLifecycleOwner, createSafeObserver {
        toggleViewOnMap()
        fetchBalance()
      })

      powerViewModel.snackBarError.observe(viewLifecycleOwner, createSafeObserver { message ->
        message.getContentIfNotHandled()?.let { showSnackbar(it, 4000, false) }
      })

      homeViewModel.traffic.observe(viewLifecycleOwner, createSafeObserver {
        btnTraffic.isSelected = it == true
      })

      homeViewModel.routeMode.observe(viewLifecycleOwner, createSafeObserver {
        val resId = if (it == true) {
          R.drawable.ic_routes
        } else {
          R.drawable.ic_location
        }
        btnLocate.setImageResource(resId)
      })

      // Home dispatch observers are attached only when the feature is enabled, so with it off the
      // request view and counters are never updated from here.
      if (userConfig.isEnableHomeDispatch) {
        with(favorDestinationViewModel) {
          isHomeDispatchActive.observe(viewLifecycleOwner) {
            showRequestHomeDispatchView()
          }
          remainingTripCount.observe(viewLifecycleOwner) {
            tvDispatchRegister.text = "${it ?: 0}"
          }
          errorMessageEvent.eventObserve(viewLifecycleOwner) {
            showSnackbar(it, 4000, false)
          }
        }
      }

      // Each tick of this timer refetches Be Now status. It is tied to the view's lifecycle and
      // starts only when onResume calls start.
      actionTimer = IntervalTimer(15000L, lifecycle, false) {
        fetchBeNowStatus()
      }

      // Both heat map timers take their period from heatMapRefreshFrequencyInterval. The heat map
      // callback checks shouldShowHeatMap again on each run, because a trip may have started since
      // the timer began.
      heatMapTimer = IntervalTimer(userConfig.heatMapRefreshFrequencyInterval, lifecycle, false, 1500L) {
        if (shouldShowHeatMap) {
          locationProvider.lastLocation?.let {
            homeViewModel.getVehicleOfAutoHeatMap(it.toLatLng())
          }
        }
      }

      dynamicSurgeTimer = IntervalTimer(userConfig.heatMapRefreshFrequencyInterval, lifecycle, false, 1500L) {
        requestDynamicSurge()
      }
      AppEventCenter.run {
        subscribe(customerLocationListener)
        subscribe(updateLastInformationListener)
        subscribe(afterFinishTripListener)
        subscribe(waitingTimeListener)
        subscribe(favorDestinationUpdateListener)
        subscribe(onlineStatusListener)
        subscribe(faceDetectionListener)
        subscribe(startFaceDetectionListener)
      }

      // Sets the initial visibility from the current trip and preference state before any event or
      // observer has fired.
      updateScheduleBookingViews()
      updateBalanceViews()
      updateTooltipServiceVisibility()
      updateMenuView()
      updateDispatch2hView()

      favorDestinationViewModel.fetchFavorDestinationInfo()

      with(uiBinding) {
        // The balance tooltip moves 10 px up and down and the service tooltip moves 10 px
        // sideways. Each reverses forever, taking 700 ms per direction after a 200 ms start delay.
        val animatorTooltipBalance = ObjectAnimator.ofFloat(tvTooltipBalance, "translationY", 0f, 10f).apply {
          repeatCount = ObjectAnimator.INFINITE
          repeatMode = ObjectAnimator.REVERSE
          startDelay = 200
          duration = 700
        }
        tooltipAnimators.add(animatorTooltipBalance)

        val animatorTooltipService = ObjectAnimator.ofFloat(tvTooltipService, "translationX", -10f, 0f).apply {
          repeatCount = ObjectAnimator.INFINITE
          repeatMode = ObjectAnimator.REVERSE
          startDelay = 200
          duration = 700
        }
        tooltipAnimators.add(animatorTooltipService)
        tooltipAnimators.forEach {
          it.start()
        }
      }
    }
  }

  /**
   * Runs when the map has loaded. It shows the my-location layer only while online, recenters
   * through onLocateClicked, refreshes the balance and Be Now status, and re-announces
   * availability if the driver is online.
   */
  fun onRequestLocationResult() {
    mapHandler.enableMyLocation(userToggles.isDriverOnline)
    onLocateClicked()
    homeViewModel.fetchBalance()
    locationProvider.lastLocation?.let {
      homeViewModel.getBeNowStatus(it)
    }
    turnOnDriverAvailabilityIfOnline()
  }

  /**
   * Does nothing while the driver is offline or before any location is known.
   */
  internal fun turnOnDriverAvailabilityIfOnline() {
    if (userToggles.isDriverOnline) {
      locationProvider.lastLocation?.let {
        powerViewModel.turnOnDriverAvailability(true, it.toLatLng())
      }
    }
  }

  fun disableRoute() {
    homeViewModel.enableRoute = false
  }

  /**
   * Restarts the action timer so the Be Now status refresh waits a full period from the click.
   * With a customer, each click flips enableRoute: turning it on frames the next points plus the
   * driver, and turning it off recentres on the current location. Without a customer it always
   * recentres.
   */
  internal fun onLocateClicked() {
    appTracker.findLocation(getOnlineStatus())
    actionTimer?.run {
      cancel()
      start()
    }
    val customer = getCurrentCustomer()
    if (customer != null) {
      homeViewModel.enableRoute = !homeViewModel.enableRoute
      if (homeViewModel.enableRoute) {
        focusLatLngs(homeViewModel.getNextPointLatLng(customer))
      } else {
        focusCurrentOrMyLocation(true)
      }
    } else {
      focusCurrentOrMyLocation(true)
    }
  }

  /**
   * fetchBalance runs on ticks that are multiples of 900, such as 900 and 1800. For notes, if
   * lastSyncTime is 1,000,000 ms and now is 1,300,000 ms, the elapsed time is 300 s, which meets
   * the limit, so a non-food trip's notes are hidden on every tick after that.
   */
  internal fun onActionTick(tick: Int) {
    if (tick % 900 == 0) {
      fetchBalance()
    }
    // Notes of non-food trips are hidden once 300 seconds have passed since lastSyncTime
    if ((System.currentTimeMillis() - lastSyncTime) / 1000 >= 300L) {
      val customer = getCurrentCustomer()
      if (customer != null && !customer.isFoodDelivery) {
        hideNotes()
      }
    }
  }

  /**
   * Listeners and late observers call this before touching views, because they can fire while the
   * fragment is detached or before the binding is inflated.
   */
  private fun isSafeUi(): Boolean {
    return isAdded && !isDetached && ::uiBinding.isInitialized
  }

  internal fun fetchBalance() {
    homeViewModel.fetchBalance()
  }

  internal fun fetchBeNowStatus() {
    locationProvider.lastLocation?.let {
      homeViewModel.getBeNowStatus(it)
    }
  }

  private fun fetchFavorDestinationInfo() {
    favorDestinationViewModel.fetchFavorDestinationInfo()
  }

  /**
   * Converts the online toggle to 1 or 0 for tracker calls.
   */
  internal fun getOnlineStatus(): Int {
    return if (userToggles.isDriverOnline) 1 else 0
  }

  /**
   * Trip types 1 and 6 get the pad polyline colour and every other type gets the default. For
   * example, tripType 6 gives color_pad_polyline and tripType 2 gives color_default_polyline.
   */
  internal fun getPolylineColor(tripType: Int): Int {
    return if (tripType != 1 && tripType != 6) R.color.color_default_polyline else R.color.color_pad_polyline
  }

  /**
   * Needs the last location and both corners of the visible map. If any of them is null, nothing
   * is requested.
   */
  internal fun requestDynamicSurge() {
    val lastLocation = locationProvider.lastLocation ?: return
    val latLng = lastLocation.toLatLng()
    val topLeftLocation = mapHandler.topLeftLocation ?: return
    val bottomRightLocation = mapHandler.bottomRightLocation ?: return
    homeViewModel.getAutoHeatMap(latLng, topLeftLocation, bottomRightLocation)
  }

  /**
   * Each click raises the balance tooltip counter, and updateBalanceViews then hides the tooltip
   * once the counter reaches 3. The tracker receives the deposit balance only when balance data
   * exists and the label is not the disabled text. The account screen gets the QR code, and the QR
   * phone and name fall back to the driver's own when empty.
   */
  internal fun onClickBalanceView() {
    internalTracker.trackHomeFlow("home_screen.click_balance", level = TrackLevel.TRACE)
    sharedPref.tooltipBalance = sharedPref.tooltipBalance + 1
    val data = homeViewModel.showBalance.value?.data
    if (data != null) {
      if (uiBinding.tvBalance.text == getString(R.string.balance_disable)) {
        appTracker.openBalance()
      } else {
        appTracker.openBalance(data.depositBalance.toInt())
      }
    } else {
      appTracker.openBalance()
    }
    updateBalanceViews()
    context?.let { context ->
      val cakeQRCode = userInfo.cakeQRCode
      val cakeQRPhone = userInfo.cakeQRPhone
      val phone = if (cakeQRPhone.isEmpty()) userInfo.driverPhone else cakeQRPhone
      val cakeQRName = userInfo.cakeQRName
      val name = if (cakeQRName.isEmpty()) userInfo.driverName else cakeQRName
      flutterNavigator.toDriverAccountScreen(context, cakeQRCode, name, phone)
    }
  }

  /**
   * Be Now opens only if a selected vehicle is the main one or a four-seat car; otherwise an error
   * dialog explains the status.
   */
  internal fun onClickBeNowButton() {
    appTracker.openBeNow()
    internalTracker.trackHomeFlow("home_screen.click_be_now_button", level = TrackLevel.TRACE)
    locationProvider.lastLocation?.let {
      appTracker.beNowEvent(it)
    }
    val hasBeNowVehicle = userManager.getUserExtra().vehicleSetList.any {
      it.isSelected && (it.isMain || it.vehicleType == VehicleType.BE_CAR_FOUR_SEATS)
    }
    if (hasBeNowVehicle) {
      context?.let {
        appNavigator.toBeNowScreen(it)
      }
    } else {
      val dialog = BeNowErrorDialog.newInstance(
        getString(R.string.be_now_status_title),
        getString(R.string.be_now_status_message),
        getString(R.string.understood)
      )
      dialog.show(childFragmentManager) {}
    }
  }

  internal fun onClickCancelHomeDispatch() {
    val dialog = ReminderFavorDestinationDialog.newInstance(
      getString(R.string.confirm_stop_home_dispatch),
      getString(R.string.accept)
    )
    // Confirming the dialog fully stops home dispatch, not just hiding the view.
    dialog.show(childFragmentManager) {
      stopRequestHomeDispatchView(false)
    }
  }

  /**
   * The power dialog is shown only while the fragment is added and neither detached nor being
   * removed, so the child fragment manager can accept a transaction.
   */
  internal fun onClickPowerButton() {
    if (!isDetached && !isRemoving && isAdded) {
      PowerDialogFragment.getInstanceAndShow(childFragmentManager)
      internalTracker.trackHomeFlow("home_screen.click_power_button", level = TrackLevel.TRACE)
    }
  }

  /**
   * The explanation dialog comes first while samplingCount is below 3. After that the camera opens
   * directly. This method does not change samplingCount.
   */
  internal fun onClickSamplingButton() {
    if (sharedPref.samplingCount < 3) {
      val dialog = TakePhotoSamplingDialog.newInstance()
      dialog.show(childFragmentManager) {
        openTakePhotos()
      }
    } else {
      openTakePhotos()
    }
  }

  /**
   * The counter is raised and the view rebound before navigating, so the tooltip hides from the
   * third click onward.
   */
  internal fun onClickScheduleBookingView() {
    appTracker.openSchedule(getOnlineStatus())
    internalTracker.trackHomeFlow("home_screen.click_schedule_booking_button", level = TrackLevel.TRACE)
    sharedPref.tooltipScheduleBooking = sharedPref.tooltipScheduleBooking + 1
    uiBinding.viewScheduleBooking.bind(userConfig.isEnableScheduledBooking && sharedPref.tooltipScheduleBooking < 3)
    updateScheduleBookingViews()
    activity?.let { activity ->
      flutterNavigator.toScheduleBookingScreen(activity)
      appTracker.trackScreenView(activity, "schedule_booking")
    }
  }

  /**
   * Hides viewItem and asks the root to lay out again 50 ms later on the main looper. The
   * round-trip waiting time list is sent to the Flutter service screen as JSON.
   */
  internal fun onClickServiceButton() {
    appTracker.openConfigurationService(getOnlineStatus())
    internalTracker.trackHomeFlow("home_screen.click_configuration_button", level = TrackLevel.TRACE)
    sharedPref.tooltipService = sharedPref.tooltipService + 1
    uiBinding.viewItem.beGone()
    Handler(Looper.getMainLooper()).postDelayed({
      uiBinding.root.requestLayout()
    }, 50L)
    updateTooltipServiceVisibility()
    context?.let { context ->
      val roundTripWaitingInfo = jsonConverter.convertToJson(
        RoundTripWaitingInfo(userManager.getUserExtra().getRoundTripWaitingTimeList())
      )
      flutterNavigator.toServiceConfig(
        context,
        userInfo.vehicleType.value,
        sharedPref.isMaxVolume,
        tripEngagementManager.isInTrip(),
        roundTripWaitingInfo
      )
    }
  }

  /**
   * Opens the receipt for the started customer with request code 1003 and does nothing when no
   * customer is started.
   */
  internal fun onClickShoppingCartView() {
    getCurrentCustomer()?.let { info ->
      startActivityForResult(ReceiptActivity.newIntent(requireContext(), info), 1003)
    }
  }

  /**
   * The tracker receives 1 when traffic is now off and 0 when it is now on.
   */
  internal fun onClickTrafficButton() {
    homeViewModel.enableTraffic = !homeViewModel.enableTraffic
    appTracker.enableTraffic(if (!homeViewModel.enableTraffic) 1 else 0, getOnlineStatus())
  }

  /**
   * Tracks the menu open with 0 as vehicle type and engagement id when no customer exists. The
   * side menu is shown on the parent fragment manager.
   */
  internal fun onShowSideMenu() {
    val customer = getCurrentCustomer()
    appTracker.selectOpenMenu(customer?.vehicleType?.value ?: 0, customer?.engagementId ?: 0)
    internalTracker.trackInTripFlow(
      customer?.engagementId.toString(),
      "in_trip_screen.click_side_menu",
      "service_type: ${customer?.vehicleType}, trip_status: ${customer?.engagementStatus}",
      level = TrackLevel.TRACE
    )
    SideMenuDialog().show(parentFragmentManager, null)
  }

  /**
   * With justHide true the view is only hidden. With false the view model reminder is turned off
   * and the countdown text is stopped as well.
   */
  fun stopRequestHomeDispatchView(justHide: Boolean) {
    if (!justHide) {
      homeViewModel.notifyHomeDispatchReminder(false)
      uiBinding.tvTimeRequest.stop()
    }
    uiBinding.viewRequestHomeDispatch.beGone()
  }

  /**
   * canDragMap means no trip is in progress and drives the buttons, tooltips and legend. The Be
   * Now button also needs the driver online and Be Now available. Entering a trip clears the map
   * if a manual surge result exists, resets the heat map and cancels both timers; refreshHeatMap
   * starts the timers again later.
   */
  fun toggleViewOnMap() {
    val canDragMap = !tripEngagementManager.isInTrip()
    val isStartTrip = userToggles.isDriverOnline && canDragMap
    uiBinding.run {
      btnBeNow.beVisibleIf(isStartTrip && homeViewModel.getBeNowAvailable().value == true)
      viewBalance.beVisibleIf(canDragMap)
      tvTooltipBalance.beVisibleIf(canDragMap && sharedPref.tooltipBalance < 3)
      btnService.beVisibleIf(canDragMap)
      tvTooltipService.beVisibleIf(canDragMap && sharedPref.tooltipService < 3)
      viewScheduleBooking.beVisibleIf(canDragMap && userConfig.isEnableScheduledBooking)
      btnMenu.beVisibleIf(!canDragMap)
      updateDispatch2hView()
    }
    uiBinding.vwLegendBar.toggle(canDragMap)
    if (canDragMap) {
      uiBinding.vwLegendBar.setVehicleName(homeViewModel.vehicleHeatMapSelected.value?.vehicleName ?: getVehicleTypeName(uiBinding.vwLegendBar.context))
    }
    uiBinding.run {
      viewOnline.beVisibleIf(userToggles.isDriverOnline)
      tvOnlineStatus.beVisibleIf(!userToggles.isDriverOnline)
      viewPerfectRide.beVisibleIf(getCurrentCustomer()?.let { it.willHavePerfectRide && !it.isFoodDelivery } ?: false)
      viewWaitingTime.beVisibleIf(
        getCurrentCustomer()?.roundBeFar?.step == BeFarStep.WAITING_FOR_COME_BACK.value
      )
    }
    if (!canDragMap) {
      if (homeViewModel.getManualSurgeResult().value != null) {
        clearMap()
      }
      homeViewModel.resetHeatMap()
      heatMapTimer?.onCancel()
      dynamicSurgeTimer?.onCancel()
    }
  }

  /**
   * Returns an empty string for a null context or for any vehicle type other than bike, four-seat
   * car or seven-seat car.
   */
  fun getVehicleTypeName(context: Context?): String {
    return if (context == null) "" else {
      when (userInfo.vehicleType) {
        VehicleType.BE_BIKE -> context.getString(R.string.be_bike)
        VehicleType.BE_CAR_FOUR_SEATS -> context.getString(R.string.be_car_4_seats)
        VehicleType.BE_CAR_SEVEN_SEATS -> context.getString(R.string.be_car_7_seats)
        else -> ""
      }
    }
  }

  /**
   * Smart logistic trips take the customer position from the current order and skip the update
   * when there is no order; other trips take it from the pickup information.
   */
  private fun updateRedDotFromCustomer(information: CustomerInformation) {
    val latLng = if (information.isSmartLogistic == true) {
      information.currentOrder?.let {
        LatLng(it.currentLatitude, it.currentLongitude)
      }
    } else {
      LatLng(information.pickUpInformation.currentLatitude, information.pickUpInformation.currentLongitude)
    }
    latLng?.let {
      updateRedDot(it)
    }
  }

  /**
   * Perfect ride trips never show the red dot. An invalid position falls back to the last saved
   * red dot, then to 0,0, and the result must still pass isNotNullOrWrong. The dot is posted and
   * saved only while the updated customer data reports the trip as not started; otherwise,
   * including when that data is null, type 3 markers are removed.
   */
  private fun updateRedDot(latLng: LatLng) {
    val customer = getCurrentCustomer()
    if (customer?.perfectRideInfo != null) return
    val lastRedDot = sharedPref.lastRedDot
    val lagLng = latLng.takeIf { it.isNotNullOrWrong() } ?:
    lastRedDot?.let { LatLng(it.first, it.second) } ?: LatLng(0.0, 0.0)
    if (CriteriaCollector().and(lagLng.isNotNullOrWrong()).and(tripEngagementManager.getUpdatedCustomerData()?.isStartedTrip == false).condition) {
      redDotMarker.postValue(Pair(lagLng, redDotBitmap))
      sharedPref.lastRedDot = Pair(lagLng.latitude, lagLng.longitude)
    } else {
      mapHandler.removeMarker(3)
    }
  }

  /**
   * The auto heat map is fetched only when no trip is in progress. Both timers are always
   * cancelled first, the heat map timer restarts only when no customer is started, and the dynamic
   * surge timer additionally needs its config flag.
   */
  private fun refreshHeatMap() {
    if (!tripEngagementManager.isInTrip()) {
      locationProvider.lastLocation?.let {
        homeViewModel.getVehicleOfAutoHeatMap(it.toLatLng())
      }
    }
    heatMapTimer?.cancel()
    dynamicSurgeTimer?.cancel()
    if (getCurrentCustomer() != null) return
    heatMapTimer?.start()
    if (!userConfig.isEnableDynamicSurgeHeatMap) return
    dynamicSurgeTimer?.start()
  }

  /**
   * With true the map handler recentres on its current location. With false the map frames the
   * last known location with the flag set to false, and does nothing if no location exists.
   */
  internal fun focusCurrentOrMyLocation(shouldFocusPrimaryLocations: Boolean) {
    if (shouldFocusPrimaryLocations) {
      mapHandler.focusCurrentLocation()
    } else {
      locationProvider.lastLocation?.let {
        mapHandler.focusLocations(listOf(it.toLatLng()), false)
      }
    }
  }

  /**
   * Copies the list so the caller's list is not changed, then adds the driver's position so both
   * the driver and the targets fit on screen. Nothing happens without a last location.
   */
  internal fun focusLatLngs(latLngs: List<LatLng>) {
    locationProvider.lastLocation?.let {
      val newLatLngs = ArrayList(latLngs)
      newLatLngs.add(it.toLatLng())
      mapHandler.focusLocations(newLatLngs, true)
    }
  }

  /**
   * Saving the engagement id in lastShowNote, or the current order's id for smart logistic trips,
   * stops updateNotesView from showing these notes again for the same engagement. The id is 0 when
   * there is no customer.
   */
  internal fun hideNotes() {
    val isSmartLogistic = getCurrentCustomer()?.isSmartLogistic == true
    with(uiBinding) {
      sharedPref.lastShowNote = (if (isSmartLogistic) getCurrentCustomer()?.currentOrder?.engagementId else getCurrentCustomer()?.engagementId) ?: 0
      viewNotes.beGone()
      noteForDriver.beGone()
    }
  }

  /**
   * Removes drop-off markers and clears the map, hides the legend, then restarts the heat map
   * timers and recentres.
   */
  fun clearMap() {
    dropOffMarkers.postValue(null)
    mapHandler.clearMap()
    uiBinding.vwLegendBar.beGone()
    refreshHeatMap()
    focusCurrentOrMyLocation(true)
  }

  /**
   * Notes appear only for a food delivery that has not started and whose engagement id differs
   * from lastShowNote. For example, with lastShowNote 7, engagement 8 shows its notes and
   * engagement 7 keeps them hidden. The note-for-driver card is rebuilt for any customer and
   * hidden when there is none.
   */
  private fun updateNotesView(information: CustomerInformation?) {
    with(uiBinding) {
      if (information != null) {
        if (!information.isStartedTrip && information.isFoodDelivery &&
          sharedPref.lastShowNote != ((if (information.isSmartLogistic == true) information.currentOrder?.engagementId else information.engagementId) ?: 0)
        ) {
          viewNotes.beVisibleIf(information.shouldDisplayNotes)
          tvNotes.let {
            // Smart logistic notes come from the current order and become empty when there is no
            // order.
            it.text = if (information.isSmartLogistic == true) {
              information.currentOrder?.notes ?: ""
            } else {
              information.notes
            }
            it.toSpannableLinkifyStyle()
          }
        } else {
          viewNotes.beGone()
        }
        // notes for all
        renderNoteForDriver()
      } else {
        viewNotes.beGone()
        noteForDriver.beGone()
      }
    }
  }

  private fun renderNoteForDriver() {
    uiBinding.noteForDriver.setContent {
      NoteCardContent(uiBinding.noteForDriver, this)()
    }
  }

  /**
   * The shopping cart view is shown only for food delivery trips.
   */
  private fun updateShoppingCartView(information: CustomerInformation?) {
    uiBinding.viewShoppingCart.beVisibleIf(information != null && information.isFoodDelivery == true)
  }

  /**
   * The service tooltip hides during a trip or once it has been clicked 3 times.
   */
  private fun updateTooltipServiceVisibility() {
    uiBinding.tvTooltipService.beVisibleIf(!tripEngagementManager.isInTrip() && sharedPref.tooltipService < 3)
  }

  /**
   * The scheduled trip count badge hides at zero, and the whole view hides during a trip or when
   * the feature is off.
   */
  fun updateScheduleBookingViews() {
    with(uiBinding) {
      viewScheduleBooking.beVisibleIf(!tripEngagementManager.isInTrip() && userConfig.isEnableScheduledBooking)
      tvCountScheduledTrip.text = scheduledBookingManager.currentScheduledBookingCount.toString()
      tvCountScheduledTrip.beVisibleIf(scheduledBookingManager.currentScheduledBookingCount > 0)
    }
  }

  private fun updateBalanceViews() {
    with(uiBinding) {
      tvTooltipBalance.beVisibleIf(!tripEngagementManager.isInTrip() && sharedPref.tooltipBalance < 3)
      viewBalance.beVisibleIf(!tripEngagementManager.isInTrip())
    }
  }

  fun updateMenuView() {
    uiBinding.btnMenu.beVisibleIf(tripEngagementManager.isInTrip())
  }

  /**
   * Assigning layoutParams back to the view makes it lay out again at the new height.
   */
  fun updatePlaceholderHeight(height: Int) {
    val layoutParams = uiBinding.placeholder.layoutParams
    layoutParams.height = height
    uiBinding.placeholder.layoutParams = layoutParams
  }

  /**
   * The home dispatch request view shows only when no customer is started and the view model
   * reports an active destination.
   */
  fun showRequestHomeDispatchView() {
    uiBinding.viewRequestHomeDispatch.beVisibleIf(getCurrentCustomer() == null && favorDestinationViewModel.hasActiveDestination())
  }

  /**
   * The two-hour delivery view needs a started customer, an active trip and the manager's
   * isDelivery2h flag.
   */
  private fun updateDispatch2hView() {
    val canShow = getCurrentCustomer() != null && tripEngagementManager.isInTrip() && tripEngagementManager.isDelivery2h
    uiBinding.viewDispatch2h.beVisibleIf(canShow)
  }

  /**
   * Uses request code 1111 so onActivityResult can record the sample, and passes photoSource from
   * the last campaign.
   */
  internal fun openTakePhotos() {
    startActivityForResult(
      TakePhotosActivity.newIntent(
        requireContext(),
        getCurrentCustomer()?.engagementId ?: 1,
        2,
        photoSource
      ),
      1111
    )
  }

  /**
   * Every trip-dependent check here goes through this; null means no customer is started, which
   * allows heat maps and home dispatch.
   */
  internal fun getCurrentCustomer(): CustomerInformation? {
    return tripEngagementManager.getStartedCustomerData()
  }

  /**
   * Holds the face detection dialog content written by faceDetectionListener; cancelText is empty
   * when the dialog has no cancel button.
   */
  class FaceDetectionState(
    val title: String,
    val message: String,
    val icon: Int,
    val confirmText: String,
    val cancelText: String,
    val action: FaceDetectionAction
  )

  /**
   * Lists the face detection outcomes the dialog can show; faceDetectionListener sets one for each
   * status branch and uses PENDING for any status it does not recognise.
   */
  enum class FaceDetectionAction {
    PENDING,
    APPROVED,
    REJECT,
    LIMIT,
    ERROR
  }
}
