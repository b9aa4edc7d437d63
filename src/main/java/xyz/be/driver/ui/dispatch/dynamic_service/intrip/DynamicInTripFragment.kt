/*
 * Runs the in-trip stage of a dynamic-service dispatch: a Compose screen for the current sub-trip,
 * plus the driver's trip actions and the alert dialogs around them. Customer information arrives
 * through onUpdateCustomerInfo and is stored in DynamicInTripViewModel, which the screen reads.
 * Button, item and action clicks from the screen come back into the handlers here, which call the
 * view model, open other screens or set dialogState. Setting dialogState shows TripAlertDialog,
 * and its confirm branch depends on the chosen DialogAction. Event-centre listeners and location
 * updates are registered in onViewCreated and removed in onDestroyView, so each view registers
 * each listener once.
 */
package xyz.be.driver.ui.dispatch.dynamic_service.intrip

import android.app.Activity
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.mutableStateOf
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import com.google.android.gms.maps.model.LatLng
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.sharedViewModel
import org.koin.android.viewmodel.ext.android.viewModel
import org.maplibre.navigation.android.navigation.ui.v5.NavigationLauncher
import java.util.Locale
import unnamed.DialogAction
import xyz.be.be_call.BeCall
import xyz.be.common.ActionLooper
import xyz.be.common.AppEnvironment
import xyz.be.common.base.AppEventCenter
import xyz.be.common.base.ChatMessageEventListener
import xyz.be.common.base.ChooseDeliveryListener
import xyz.be.common.base.FlutterResultEventListener
import xyz.be.common.base.NewOrderAddedEventListener
import xyz.be.common.base.OpenRequestDetailListener
import xyz.be.common.base.OutGoIngCallListener
import xyz.be.common.extension.formatLocation
import xyz.be.common.extension.getCurrentTimestampInGMT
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
import xyz.be.core.user.UserInfo
import xyz.be.driver.R
import xyz.be.driver.databinding.FragmentDispatchTransportV2Binding
import xyz.be.driver.gatracker.componentViewConfirmStartRide
import xyz.be.driver.gatracker.selectArrivedInTransitScreen
import xyz.be.driver.gatracker.selectButtonEndTrip
import xyz.be.driver.gatracker.selectOpenTripDetail
import xyz.be.driver.gatracker.selectShowCustomerInformationFromInTrip
import xyz.be.driver.gatracker.selectStartInTransitScreen
import xyz.be.driver.gatracker.selectTakePhotosPADScreen
import xyz.be.driver.ui.dispatch.TripDispatchFragment
import xyz.be.driver.ui.dispatch.ui.NavigationService
import xyz.be.driver.ui.endride.ConfirmEndDeliveryV2Activity
import xyz.be.driver.ui.home.map.NavigationServiceViewModel
import xyz.be.driver.ui.image_preview.ImageViewerDialog
import xyz.be.driver.ui.inride.ChangeDestinationDialog
import xyz.be.driver.ui.inride.ChangePickUpDialog
import xyz.be.driver.ui.main_dialog.ReminderStartRideDialog
import xyz.be.driver.ui.map.utils.toLatLng
import xyz.be.driver.ui.takephoto.TakePhotoSetting
import xyz.be.driver.ui.takephoto.TakePhotosV2Activity
import xyz.be.driver.util.toOutgoingCallDynamicServiceRequest
import xyz.be.model.ChatMessage
import xyz.be.model.CustomerInformation
import xyz.be.model.DataFlutter
import xyz.be.model.SpeedLimitedData
import xyz.be.model.dynamic_service.DisplayAction
import xyz.be.model.dynamic_service.DisplayItems
import xyz.be.model.dynamic_service.ServiceDetail
import xyz.be.model.dynamic_service.SharePoint
import xyz.be.model.dynamic_service.SubTripDetail
import xyz.be.model.dynamic_service.TripActionButtonKey
import xyz.be.model.dynamic_service.TripItemKey
import xyz.be.model.dynamic_service.TripItemTag
import xyz.be.new_core_ui.components.dialog.BeDialog
import xyz.be.new_core_ui.components.dialog.DialogCategory
import xyz.be.new_core_ui.components.dialog.DialogType
import xyz.be.new_core_ui.components.dialog.DialogUiState
import xyz.be.share.CommonSharedPref
import xyz.be.share.TransportSharedPref
import xyz.be.utils.CriteriaCollector
import xyz.be.utils.Once

/**
 * Extends TripDispatchFragment, which supplies tripEngagementManager and dispatchContainer and
 * calls onUpdateCustomerInfo when trip data changes.
 */
class DynamicInTripFragment : TripDispatchFragment() {

    /**
     * newInstance takes no arguments; all trip data reaches the fragment later through
     * onUpdateCustomerInfo.
     */
    companion object {
        fun newInstance(): DynamicInTripFragment {
            return DynamicInTripFragment()
        }
    }

    /**
     * Koin scopes this view model to the fragment, so it holds the customer information that the
     * getters below read.
     */
    private val viewModel: DynamicInTripViewModel by viewModel()

    /**
     * sharedViewModel scopes this one to the activity, so the selected navigation service is
     * shared with other screens of that activity.
     */
    private val navigationServiceViewModel: NavigationServiceViewModel by sharedViewModel()

    private val locationProvider: AppLocationProvider by inject()

    private val commonSharedPref by inject<CommonSharedPref>()

    private val transportSharedPref by inject<TransportSharedPref>()

    private val appNavigator by inject<AppNavigator>()

    private val appTracker by inject<AppTracker>()

    private val remoteConfig by inject<RemoteConfig>()

    private val beCall by inject<BeCall>()

    /**
     * The first argument evaluates to 300,000. onRemindStartTripTick handles each tick, and the
     * looper is started and stopped in onUpdateCustomerInfo, onRemindStartTripTick and
     * onDestroyView.
     */
    private val remindStartTripLooper = ActionLooper(5L * 60L * 1000L, this::onRemindStartTripTick)

    /**
     * Compose state read inside setContent; a non-null value makes the dialog appear, and setting
     * it to null on confirm or dismiss removes the dialog. A new value replaces any dialog still
     * shown.
     */
    private val dialogState = mutableStateOf<TripDialogState?>(null)

    lateinit var uiBinding: FragmentDispatchTransportV2Binding

    private val userInfo by inject<UserInfo>()

    private val appUserManager by inject<AppUserManager>()

    private val userConfig by inject<UserConfig>()

    private val displayDistanceFormatter by lazy { DisplayDistanceFormatter(requireContext()) }

    /**
     * Last container height passed to dispatchContainer; it starts at 0, so the first non-zero
     * layout is always reported.
     */
    private var composeHeight: Int = 0

    /**
     * onResume invokes whatever get() returns, if that is not null; the wrapped action calls
     * viewModel.setupStuckTrip().
     */
    private val onResumeAction = Once {
        viewModel.setupStuckTrip()
    }

    /**
     * Each access reads the view model again, so two reads can differ if onUpdateCustomerInfo runs
     * in between.
     */
    private val currentSubTrip: SubTripDetail?
        get() = viewModel.getCustomerInfo().currentSubTrip

    private val customerInfo: CustomerInformation
        get() = viewModel.getCustomerInfo()

    /**
     * Messages for other engagements are ignored; only a message for the current sub-trip's
     * engagement updates the chat count.
     */
    private val chatMessageListener = object : ChatMessageEventListener {
        override fun onEvent(data: ChatMessage) {
            if (currentSubTrip?.engagementId == data.engagementId) {
                viewModel.updateChatCount(true)
            }
        }
    }

    /**
     * Only results from the chat route are handled. The count is cleared for the engagementId in
     * the result map, or for DataFlutter.engagementId when the result is null, and only if that id
     * matches the current sub-trip.
     */
    private val flutterResultListener = object : FlutterResultEventListener {
        override fun onEvent(data: FlutterResult) {
            if (data.resultCode == RouteLink.chat_screen) {
                val result = data.result
                if (result != null) {
                    // A missing or non-String engagementId becomes a string that has to equal the
                    // current sub-trip's id before anything is cleared.
                    val engagementId = result["engagementId"] as? String ?: ""
                    if (currentSubTrip?.engagementId == engagementId) viewModel.clearChatCount(engagementId)
                } else if (currentSubTrip?.engagementId == DataFlutter.engagementId?.toString()) {
                    viewModel.clearChatCount(currentSubTrip?.engagementId.toString())
                }
            }
        }
    }

    /**
     * An id from this event takes priority over the current sub-trip's id in openTripDetail.
     */
    private val openRequestDetailListener = object : OpenRequestDetailListener {
        override fun onEvent(data: Int) {
            openTripDetail(data)
        }
    }

    /**
     * Android reports Location.speed in metres per second; multiplying by 3.6 gives km/h. For
     * example, 10 m/s becomes 36 km/h for both the shown value and its formatted note.
     */
    private val locationUpdateListener = object : AppLocationUpdateListener {
        override fun onUpdateLocation(location: Location) {
            viewModel.notifySpeedLimitedDataChanged(
                SpeedLimitedData(
                    isLimitedSpeed = customerInfo.isLimitedSpeed,
                    realSpeed = location.speed * 3.6,
                    limitedSpeed = customerInfo.limitedSpeed,
                    limitedSpeedNote = getString(
                        R.string.transport_limited_speed_from_customer_request,
                        displayDistanceFormatter.formatSpeed(customerInfo.limitedSpeed)
                            .lowercase(Locale.ROOT)
                    ),
                    realSpeedNote = displayDistanceFormatter.formatSpeed(
                        location.speed * 3.6,
                        true
                    ).lowercase(Locale.ROOT)
                )
            )
        }
    }

    /**
     * isAdded keeps getString and dialog state from being used while the fragment is detached.
     */
    private val newOrderAddedListener = object : NewOrderAddedEventListener {
        override fun onEvent(data: Boolean) {
            if (data && isAdded) {
                // Closes the route screen before showing the notice. Confirming leaves the
                // NEW_REQUEST_ADDED branch empty, so the dialog only closes.
                AppEventCenter.sendCloseRouteScreen()
                dialogState.value = TripDialogState(
                    title = getString(R.string.new_request_added_title),
                    message = getString(R.string.new_request_added_message),
                    confirmText = getString(R.string.understood),
                    cancelText = "",
                    action = DialogAction.NEW_REQUEST_ADDED
                )
            }
        }
    }

    /**
     * Looks in the active state's display data for the communications group, then for the
     * free-call item inside it. A call is requested only when that item and the current sub-trip
     * both exist.
     */
    private val outGoingCallListener = object : OutGoIngCallListener {
        override fun onEvent(data: Unit) {
            customerInfo.activeStateData?.let { activeStateData ->
                val communications = activeStateData.displayData
                    ?.firstOrNull { it.tag == TripItemTag.TAG_COMMUNICATIONS.tag }
                if (communications != null) {
                    val freeCall = communications.items?.firstOrNull {
                        it.tag == TripItemTag.TAG_FREE_CALL.tag
                    }
                    // The two !! below depend on this condition passing only when freeCall and
                    // currentSubTrip are both non-null.
                    if (CriteriaCollector.byAnd().and(freeCall != null).and(currentSubTrip != null).condition) {
                        beCall.requestCall(
                            request = freeCall!!.toOutgoingCallDynamicServiceRequest(
                                engagementId = currentSubTrip!!.engagementId,
                                userId = currentSubTrip!!.userId.toString()
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Passes the chosen delivery point straight to the view model.
     */
    private val chooseDeliveryListener = object : ChooseDeliveryListener {
        override fun onEvent(data: SharePoint) {
            viewModel.chooseDeliveryPoint(data)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        uiBinding = FragmentDispatchTransportV2Binding.inflate(inflater, container, false)
        return uiBinding.root
    }

    /**
     * Results other than RESULT_OK are ignored, so a cancelled photo screen leaves the engagement
     * untouched.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) return

        // result of the pick-up photo screen
        if (requestCode == 1001) {
            // 1001 is the request code used when CONFIRM_PICK_UP opens TakePhotosV2Activity; after
            // photos are taken, the engagement is requested again.
            tripEngagementManager.requestUpdateEngagement()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        uiBinding.apply {
            // The starting icon matches the collapsed-icon choice used by the toggle below.
            context?.let { context ->
                iconIntripStatus.setBackgroundDrawable(
                    ContextCompat.getDrawable(context, R.drawable.be_ics_picon_arrows_expand_less24)
                )
            }

            // Toggles the container's visibility and then picks the icon from the new state:
            // expand_less when hidden, expand_more when shown.
            viewExpand.setOnClickListener {
                composeContainer.isGone = !composeContainer.isGone
                iconIntripStatus.setBackgroundDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        if (composeContainer.isGone) R.drawable.be_ics_picon_arrows_expand_less24 else R.drawable.be_ics_picon_arrows_expand_more24
                    )
                )
            }

            // The screen reports user actions through these lambdas, and each lambda forwards to a
            // handler method in this class.
            composeContainer.setContent {
                DynamicInTripScreen(
                    viewModel = viewModel,
                    navigationServiceViewModel = navigationServiceViewModel,
                    onButtonClick = { onButtonClickListener(it) },
                    onItemClick = { onItemClickListener(it) },
                    onActionClick = { onActionClickListener(it) },
                    onActionItemClick = { onActionItemClick(it) },
                    onOpenRouteClick = { onOpenRouteClickListener() },
                    onDetailClick = { openTripDetail(null) },
                    onSelectMapNavigation = { onSelectMapNavigation(it) }
                )
                // Reading dialogState here ties the dialog to recomposition. onConfirm clears the
                // state before acting, so the action runs once and the dialog closes even if the
                // action opens another screen.
                dialogState.value?.let { state ->
                    TripAlertDialog(
                        title = state.title,
                        message = state.message,
                        confirmText = state.confirmText,
                        cancelText = state.cancelText,
                        onConfirm = {
                            dialogState.value = null
                            when (state.action) {
                                // Ends the delivery only if a last known location exists.
                                DialogAction.TRANSPORT_END_RIDE -> autoEndDelivery()
                                // All four error dialogs lead to one re-request of the engagement
                                // after the driver acknowledges the error.
                                DialogAction.ERROR_PICK_UP,
                                DialogAction.ERROR_START_RIDE,
                                DialogAction.ERROR_DEFAULT,
                                DialogAction.ERROR_MARK_ARRIVED -> tripEngagementManager.requestUpdateEngagement()
                                // The confirmed start works like the direct START_RIDE path; it
                                // does nothing if no location is known.
                                DialogAction.CONFIRM_START_RIDE -> {
                                    locationProvider.lastLocation?.let { viewModel.startRide(it) }
                                }
                                DialogAction.NEW_REQUEST_ADDED -> {}
                                else -> {}
                            }
                        },
                        onDismiss = {
                            dialogState.value = null
                        }
                    )
                }
            }

            // Registered with viewLifecycleOwner and enabled, with an empty handler, so back
            // presses are consumed and do nothing while this view exists.
            requireActivity().onBackPressedDispatcher.addCallback(
                viewLifecycleOwner, object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                    }
                })

            viewModel.apply {
                // The emitted value is not used; customerInfo is read from the view model when the
                // polyline is drawn.
                getUpdateCustomerInfoEvent().observe(viewLifecycleOwner) {
                    updateEngagementStatusUI(customerInfo)
                }
                // The error, pick-up, arrival and start-ride events each set a dialog whose action
                // picks the onConfirm branch above; the last three use fixed messages, and this
                // one shows the message it receives.
                getErrorMessageEvent().eventObserve(viewLifecycleOwner) {
                    dialogState.value = TripDialogState(
                        title = getString(R.string.driver_got_attention),
                        message = it,
                        confirmText = getString(R.string.understood),
                        cancelText = "",
                        action = DialogAction.ERROR_DEFAULT
                    )
                }
                getPickUpErrorEvent().eventObserve(viewLifecycleOwner) {
                    dialogState.value = TripDialogState(
                        title = getString(R.string.driver_got_attention),
                        message = getString(R.string.line_pick_up_error_message),
                        confirmText = getString(R.string.understood),
                        cancelText = "",
                        action = DialogAction.ERROR_PICK_UP
                    )
                }
                getMarkArrivedErrorEvent().eventObserve(viewLifecycleOwner) {
                    dialogState.value = TripDialogState(
                        title = getString(R.string.driver_got_attention),
                        message = getString(R.string.line_arrival_error_message),
                        confirmText = getString(R.string.understood),
                        cancelText = "",
                        action = DialogAction.ERROR_MARK_ARRIVED
                    )
                }
                getStartRideErrorEvent().eventObserve(viewLifecycleOwner) {
                    dialogState.value = TripDialogState(
                        title = getString(R.string.driver_got_attention),
                        message = getString(R.string.line_start_error_message),
                        confirmText = getString(R.string.understood),
                        cancelText = "",
                        action = DialogAction.ERROR_START_RIDE
                    )
                }
                // An over-speed alert starts ringing; stopRinging is called only from the
                // start-ride reminder dialog's dismissal in onRemindStartTripTick.
                getAlertExceedSpeedEvent().eventObserve(viewLifecycleOwner) {
                    startRinging()
                }
                // This event leads to the confirm-end-delivery screen, after CONFIRM_DROP_OFF
                // asked for the customer's location on a recipient booking.
                getFetchCustomerLocation().eventObserve(viewLifecycleOwner) {
                    navigateToConfirmEndDelivery()
                }
                getEndRideEvent().eventObserve(viewLifecycleOwner) {
                    navigateToEndRideScreen()
                }
            }

            // dispatchLayoutListener is a property initialised at construction, so it exists here
            // and is the same instance removed in onDestroyView.
            composeContainer.viewTreeObserver.addOnGlobalLayoutListener(dispatchLayoutListener)
        }

        // Register events
        AppEventCenter.apply {
            // Each subscription here has a matching unsubscribe in onDestroyView.
            subscribe(chatMessageListener)
            subscribe(flutterResultListener)
            subscribe(openRequestDetailListener)
            subscribe(newOrderAddedListener)
            subscribe(outGoingCallListener)
            subscribe(chooseDeliveryListener)
        }
        // From this point, location updates refresh the speed-limit data until onDestroyView
        // unsubscribes.
        locationProvider.subscribeUpdates(locationUpdateListener)
    }

    /**
     * Called by the base class with new trip data; it may run before the view exists, so
     * everything after the isAdded check has to be safe without a view.
     */
    override fun onUpdateCustomerInfo(customerInformation: CustomerInformation) {
        if (!isAdded) return
        // Only an arrived sub-trip whose service asks for a start-ride reminder runs the looper.
        // Any other sub-trip stops it, and a null sub-trip leaves it as it is.
        customerInformation.currentSubTrip?.let { subTripDetail ->
            if (subTripDetail.isArrived() && subTripDetail.serviceDetail?.startRideReminder == true) {
                remindStartTripLooper.start()
            } else {
                remindStartTripLooper.stop()
            }
        }

        // The information is stored first because checkChangeDestination and checkChangePickUp
        // below, and the screen, read it from the view model.
        viewModel.apply {
            setCustomerInfo(customerInformation)
            notifyCustomerInfoChanged()
            // calculate speed limit
            val currentSpeed = (locationProvider.lastLocation?.speed ?: 0f).toDouble()
            // Uses the last known speed, or 0 without a location, so the limit banner updates even
            // before a new fix. Worked example: 5 m/s → 18.0 km/h.
            notifySpeedLimitedDataChanged(
                SpeedLimitedData(
                    isLimitedSpeed = customerInformation.isLimitedSpeed,
                    realSpeed = currentSpeed * 3.6,
                    limitedSpeed = customerInformation.limitedSpeed,
                    limitedSpeedNote = getString(
                        R.string.transport_limited_speed_from_customer_request,
                        displayDistanceFormatter.formatSpeed(customerInformation.limitedSpeed)
                            .lowercase(Locale.ROOT)
                    ),
                    realSpeedNote = displayDistanceFormatter.formatSpeed(currentSpeed * 3.6, true)
                        .lowercase(Locale.ROOT)
                )
            )
            // Assumes currentSubTrip is set whenever checkChangeDestination returns true. Its
            // engagement id is saved before the dialog opens.
            if (checkChangeDestination()) {
                transportSharedPref.engagementIdChangeDestination =
                    customerInformation.currentSubTrip!!.engagementId.toInt()
                ChangeDestinationDialog.getInstanceAndShow(requireContext(), customerInformation)
            }
            // The pick-up change dialog needs a current point; without one nothing is shown. A
            // missing address gives an empty string.
            if (viewModel.checkChangePickUp()) {
                customerInformation.currentPoint?.let { currentPoint ->
                    ChangePickUpDialog.newInstance(
                        currentPoint.locationDetail?.address.orEmpty()
                    ).show(parentFragmentManager)
                }
            }
        }
    }

    /**
     * Forwards the Compose container height to dispatchContainer only when it has changed, because
     * global layout callbacks fire on every layout pass.
     */
    private val dispatchLayoutListener =
        ViewTreeObserver.OnGlobalLayoutListener {
            if (composeHeight != uiBinding.composeContainer.height) {
                composeHeight = uiBinding.composeContainer.height
                dispatchContainer.setDispatchContainerHeight(composeHeight)
            }
        }

    /**
     * Without a last known location the confirm does nothing.
     */
    private fun autoEndDelivery() {
        val lastLocation = locationProvider.lastLocation ?: return
        // The current position is passed twice: as latitude and longitude strings and as the
        // Location itself. The engagement id falls back to 0 when there is no sub-trip.
        viewModel.endDelivery(
            0.0,
            0.0,
            lastLocation.latitude.toString(),
            lastLocation.longitude.toString(),
            lastLocation,
            0.0,
            0.0,
            0.0,
            0.0,
            0.0,
            0.0,
            0.0,
            0.0,
            3,
            customerInfo.currentSubTrip?.engagementId?.toInt() ?: 0
        )
    }

    /**
     * Navigation needs a context, but the end-trip tracking event is sent either way.
     */
    private fun navigateToEndRideScreen() {
        context?.let {
            appNavigator.toShareServiceEndRideScreen(it, currentSubTrip?.engagementId?.toInt() ?: 0)
        }
        appTracker.selectButtonEndTrip(
            currentSubTrip?.vehicleType ?: 0,
            currentSubTrip?.engagementId?.toInt() ?: 0
        )
    }

    /**
     * Only the KYC action key is handled; any other action key is ignored.
     */
    private fun onActionClickListener(action: DisplayAction) {
        if (action.key == TripItemKey.KEY_FETCH_KYC.key) {
            appTracker.selectShowCustomerInformationFromInTrip()
            context?.let {
                appNavigator.toCustomerInformationScreen(
                    it,
                    customerInfo.currentSubTrip?.orderId ?: 0,
                    customerInfo.currentSubTrip?.engagementId?.toInt() ?: 0
                )
            }
        }
    }

    /**
     * Opens the image viewer at index 0; with no images it gets an empty list.
     */
    private fun onActionItemClick(items: DisplayItems) {
        if (items.key == TripItemKey.KEY_VIEW_IMAGES.key) {
            ImageViewerDialog.newInstance(items.data?.images?.toMutableList() ?: mutableListOf(), 0)
                .show(parentFragmentManager, "ImageViewerDialog")
        }
    }

    /**
     * Every button needs a current sub-trip; with none the click is ignored.
     */
    private fun onButtonClickListener(items: DisplayItems) {
        val subTripDetail = currentSubTrip ?: return
        when (items.key) {
            TripActionButtonKey.MARK_ARRIVED.key -> {
                locationProvider.lastLocation?.let { viewModel.markPickUpArrived(it) }
                appTracker.selectArrivedInTransitScreen(currentSubTrip?.engagementId?.toInt() ?: 0)
            }

            TripActionButtonKey.CONFIRM_PICK_UP.key -> {
                // On the white-list environment the minimum and maximum photo counts are both 0;
                // otherwise they come from userConfig.
                val minImageToUploadStart: Int
                val maxImageToUploadStart: Int
                if (!AppEnvironment.IS_WHITE_LIST) {
                    minImageToUploadStart = userConfig.minImageToUploadStart
                    maxImageToUploadStart = userConfig.maxImageToUploadStart
                } else {
                    minImageToUploadStart = 0
                    maxImageToUploadStart = 0
                }
                // The request code 1001 must match the check in onActivityResult, which refreshes
                // the engagement when the photos are done.
                startActivityForResult(
                    TakePhotosV2Activity.newIntent(
                        requireContext(),
                        customerInfo.currentSubTrip?.engagementId?.toInt() ?: 0,
                        maxPhoto = maxImageToUploadStart,
                        setting = TakePhotoSetting(minImageToUploadStart)
                    ),
                    1001
                )
                appTracker.selectTakePhotosPADScreen()
            }

            // Each location-based action here is silently skipped when no location has been
            // recorded yet.
            TripActionButtonKey.ARRIVE_STOP_POINT.key -> {
                locationProvider.lastLocation?.let { viewModel.markArrivedStopPoint(it) }
            }

            TripActionButtonKey.START_RIDE.key -> {
                appTracker.selectStartInTransitScreen(currentSubTrip?.engagementId?.toInt() ?: 0)
                // Elapsed seconds since the view model's mark-arrived time are compared with a
                // configured threshold. Example: arrived 40 s ago with a threshold of 60 → 40 <
                // 60, so a non-delivery trip asks for confirmation first.
                if ((System.currentTimeMillis() - viewModel.getTimeMarkArrived()) / 1000 < remoteConfig.timeConfirmStartRide) {
                    val serviceDetail = currentSubTrip?.serviceDetail
                    // Only when the service is not a delivery (isDelivery == 0) does the early
                    // start need confirming; when it is a delivery, or the service detail is null,
                    // the ride starts directly.
                    if (serviceDetail != null && serviceDetail.isDelivery == 0) {
                        dialogState.value = TripDialogState(
                            title = getString(R.string.driver_got_attention),
                            message = getString(R.string.confirm_start_ride),
                            confirmText = getString(R.string.understood),
                            cancelText = "",
                            action = DialogAction.CONFIRM_START_RIDE
                        )
                        appTracker.componentViewConfirmStartRide()
                        return
                    }
                }
                // Reached when enough time has passed or no confirmation is needed.
                locationProvider.lastLocation?.let { viewModel.startRide(it) }
            }

            // Three outcomes: near the drop-off, confirm delivery; a recipient booking far away,
            // fetch the customer's location, which later emits the event that opens confirmation;
            // otherwise, block with a dialog.
            TripActionButtonKey.CONFIRM_DROP_OFF.key -> {
                val currentLatLng = locationProvider.lastLocation.toLatLng()
                // verifyDistanceToDropOff returns whether the driver is near and the drop-off
                // LatLng used, which the prevent-end dialog logs.
                val (isNearDropOff, dropOffLatLng) = viewModel.verifyDistanceToDropOff(currentLatLng)
                if (isNearDropOff) {
                    navigateToConfirmEndDelivery()
                } else if (customerInfo.isRecipientBooking) {
                    viewModel.fetchCustomerLocation(customerInfo.engagementId)
                } else {
                    showPreventEndTripDialog(currentLatLng, dropOffLatLng)
                }
            }

            // Ending asks for confirmation first; confirming the dialog calls autoEndDelivery.
            TripActionButtonKey.END_RIDE.key -> {
                dialogState.value = TripDialogState(
                    title = getString(R.string.confirm_drop_off),
                    message = getString(R.string.confirm_drop_off_message),
                    confirmText = getString(R.string.confirm),
                    cancelText = getString(R.string.cancel_single),
                    action = DialogAction.TRANSPORT_END_RIDE
                )
            }
        }
    }

    /**
     * Items are matched by tag, not key; tags not listed here do nothing.
     */
    private fun onItemClickListener(items: DisplayItems) {
        when (items.tag) {
            TripItemTag.TAG_FREE_CALL.tag -> {
                currentSubTrip?.let {
                    beCall.requestCall(
                        request = items.toOutgoingCallDynamicServiceRequest(
                            engagementId = it.engagementId,
                            userId = it.userId.toString()
                        )
                    )
                }
            }

            TripItemTag.TAG_CALL.tag -> {
                // Numbers flagged international are not dialled; the driver sees a blocked-call
                // message.
                if (items.data?.isInternationalPhone == true) {
                    context?.let {
                        BeDialogUtils.showSubTitleDialog(
                            it,
                            childFragmentManager,
                            getString(R.string.international_blocked_message)
                        )
                    }
                } else {
                    // A missing phone number means no dial attempt.
                    items.data?.phoneNo?.let { requireActivity().callPhoneNumber(it) }
                }
            }

            // Opens chat through the event centre; when it closes, flutterResultListener clears
            // the unread count for this engagement.
            TripItemTag.TAG_CHAT.tag -> {
                customerInfo.currentSubTrip?.let {
                    AppEventCenter.sendFlutterChatEvent(
                        FlutterChatData(
                            it.engagementId.toInt(),
                            it.serviceDetail?.isDelivery,
                            DataFlutter.isVisibleFreeCall,
                            true,
                            customerInfo.vehicleType?.value
                        )
                    )
                }
            }
        }
    }

    private fun onOpenRouteClickListener() {
        context?.let { appNavigator.toRouteScreen(it) }
    }

    /**
     * The choice is stored in the shared view model before opening, so openNavigation and later
     * calls with no argument use it.
     */
    private fun onSelectMapNavigation(navigationService: NavigationService) {
        navigationServiceViewModel.updateSelectedNavigationService(navigationService)
        openNavigation(navigationService)
    }

    private fun updateEngagementStatusUI(customerInformation: CustomerInformation) {
        dispatchContainer.onDrawPolylineToPoint(customerInformation)
    }

    /**
     * Returns null unless the service asks for a watermark. The text is the GMT timestamp, a
     * newline and then the formatted latitude and longitude, or "0.0, 0.0" without a location.
     */
    private fun watermark(serviceDetail: ServiceDetail?): String? {
        if (serviceDetail?.watermark == true) {
            val timestamp = getCurrentTimestampInGMT()
            return locationProvider.lastLocation?.let {
                "$timestamp\n${it.latitude.formatLocation()}, ${it.longitude.formatLocation()}"
            } ?: "$timestamp\n0.0, 0.0"
        }
        return null
    }

    /**
     * With no argument, the service stored in the shared view model is used. BeMap routes from the
     * last known location to the current point; any other value opens an external navigation
     * intent to the current point.
     */
    private fun openNavigation(navigationService: NavigationService? = null) {
        // Without a current point or a context there is nowhere to navigate, so nothing opens.
        val currentPointB = customerInfo.currentPoint ?: return
        val ctx = context ?: return
        when (navigationService
            ?: navigationServiceViewModel.selectedNavigationService.value) {
            NavigationService.BeMap -> {
                // The in-app navigation needs a start position, so it is skipped without a
                // location; a missing destination coordinate becomes 0.0.
                val currentPointA = locationProvider.lastLocation ?: return
                NavigationLauncher.startBeNavigation(
                    ctx,
                    appUserManager.getSessionInfo().accessToken,
                    customerInfo.vehicleGroup?.value,
                    currentPointA.latitude,
                    currentPointA.longitude,
                    currentPointB.locationDetail?.latitude ?: 0.0,
                    currentPointB.locationDetail?.longitude ?: 0.0,
                    false
                )
            }

            else -> ctx.openNavigationIntent(
                LatLng(
                    currentPointB.locationDetail?.latitude ?: 0.0,
                    currentPointB.locationDetail?.longitude ?: 0.0
                ),
                customerInfo.byCarActive
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // The action is looked up and run on each resume, but only when get() returns something.
        onResumeAction.get()?.invoke()
    }

    /**
     * The argument is an engagement id. The detail-click path passes null and falls back to the
     * current sub-trip's id, or 0 when there is none.
     */
    private fun openTripDetail(integer: Int?) {
        context?.let {
            val engagementId = integer ?: (currentSubTrip?.engagementId?.toInt() ?: 0)
            appTracker.selectOpenTripDetail(currentSubTrip?.vehicleType ?: 0, engagementId)
            appNavigator.toShareServiceDetailScreen(it, engagementId)
        }
    }

    /**
     * Logs the stuck end-trip positions before telling the driver they are too far from the
     * drop-off. The dialog cannot be cancelled and its button only closes it.
     */
    private fun showPreventEndTripDialog(currentLatLng: LatLng, sharePointLatLng: LatLng) {
        viewModel.logStuckEndTrip(currentLatLng, sharePointLatLng)
        val dialog = BeDialog.newInstance().setUiState(
            DialogUiState(
                category = DialogCategory.TEXT,
                type = DialogType.SUBTITLE_ACTION,
                subtitle = getString(R.string.prevent_near_drop_off_location),
                primaryButtonLabel = getString(R.string.ok),
                isCancelable = false
            )
        ).setOnPrimaryButtonClick { }
        dialog.safeShow(childFragmentManager, "BeDialog")
    }

    /**
     * Needs a current sub-trip and, through the !! calls, a current point. The amount is COD plus
     * collect-cash with nulls counted as 0, e.g. 50,000 + 20,000 → 70,000.
     */
    private fun navigateToConfirmEndDelivery() {
        customerInfo.currentSubTrip?.let { subTripDetail ->
            startActivity(
                ConfirmEndDeliveryV2Activity.newIntent(
                    requireContext(),
                    subTripDetail.engagementId.toInt(),
                    subTripDetail.referenceId,
                    customerInfo.currentPoint!!.serviceDetail?.deliveryId ?: 0,
                    subTripDetail.rideType,
                    (customerInfo.currentPoint!!.serviceDetail?.codAmount
                        ?: 0.0) + (customerInfo.currentPoint!!.serviceDetail?.collectCashAmount
                        ?: 0.0)
                )
            )
        }

    }

    /**
     * Undoes everything onViewCreated registered, and stops the reminder looper so no dialog or
     * ringing starts after the view is gone.
     */
    override fun onDestroyView() {
        uiBinding.composeContainer.viewTreeObserver.removeOnGlobalLayoutListener(
            dispatchLayoutListener
        )
        // Unregister events
        AppEventCenter.apply {
            unsubscribe(chatMessageListener)
            unsubscribe(flutterResultListener)
            unsubscribe(openRequestDetailListener)
            unsubscribe(newOrderAddedListener)
            unsubscribe(outGoingCallListener)
            unsubscribe(chooseDeliveryListener)
        }
        locationProvider.unsubscribeUpdates(locationUpdateListener)
        remindStartTripLooper.stop()
        super.onDestroyView()
    }

    private fun onRemindStartTripTick(tick: Int) {
        val subTripDetail = customerInfo.currentSubTrip
        // On tick 1 with the sub-trip still arrived, the reminder dialog is shown and ringing
        // starts; dismissing the dialog stops the ringing. Any later tick stops the looper.
        if (subTripDetail != null && subTripDetail.isArrived() && tick == 1) {
            context?.let { context ->
                ReminderStartRideDialog.getInstance(
                    context,
                    getString(R.string.reminder_start_ride_title),
                    getString(R.string.reminder_start_ride)
                )?.let { dialog ->
                    dialog.show { stopRinging() }
                    startRinging()
                }
            }
        } else if (tick > 1) {
            // Any tick after the first stops the looper, so the reminder is not repeated; tick 0,
            // if it occurs, does nothing.
            remindStartTripLooper.stop()
        }
    }

    /**
     * Holds the texts and the DialogAction for one TripAlertDialog; the action picks the onConfirm
     * branch.
     */
    private class TripDialogState(
        val title: String,
        val message: String,
        val confirmText: String,
        val cancelText: String,
        val action: DialogAction
    )
}
