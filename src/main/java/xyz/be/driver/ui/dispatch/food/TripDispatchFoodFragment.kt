/*
 * Drives the driver's in-trip screen for a food order: a compact content card and an expanded
 * detail sheet, which cross-fade as the bottom sheet slides. The action buttons are switched by
 * engagement status: ACCEPTED means arrive at the merchant, ARRIVED means take photos and then
 * start, and STARTED means arrive at the drop-off, deliver or fail. Driver actions call
 * TripDispatchFoodViewModel, and its LiveData and events come back here to redraw both layouts,
 * draw routes through dispatchContainer and finally open the end-ride screen. Photo results arrive
 * through an AppEventCenter listener or onActivityResult. The event subscriptions made in
 * onViewCreated are removed in onDestroyView.
 */
package xyz.be.driver.ui.dispatch.food

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.gms.maps.model.LatLng
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.DispatchFoodEndTripCallback
import unnamed.DispatchFoodLayoutListener
import xyz.be.be_call.BeCall
import xyz.be.common.AppDispatchers
import xyz.be.common.base.AppEventCenter
import xyz.be.common.base.ChatMessageEventListener
import xyz.be.common.base.FlutterResultEventListener
import xyz.be.common.base.TakenPhotoCallbackListener
import xyz.be.common.extension.beInvisible
import xyz.be.common.extension.beVisible
import xyz.be.common.extension.beVisibleIf
import xyz.be.common.extension.formatCurrencyValue
import xyz.be.common.extension.goneViews
import xyz.be.common.extension.paymentName
import xyz.be.common.extension.showErrorDialog
import xyz.be.common.extension.toSpannableLinkifyStyle
import xyz.be.common.flutter.FlutterNavigator
import xyz.be.common.flutter.FlutterResult
import xyz.be.common.flutter.RouteLink
import xyz.be.common.flutter.model.EndRide
import xyz.be.common.flutter.model.FlutterChatData
import xyz.be.common.flutter.model.FoodDeliveryFail
import xyz.be.common.flutter.model.TutModel
import xyz.be.common.flutter.model.TutModelData
import xyz.be.common.listener.LockableBottomSheetBehavior
import xyz.be.common.listener.StateBottomSheetBehavior
import xyz.be.common.listener.SwipeButtonListener
import xyz.be.common.ui.adapter.cell.CellAdapter
import xyz.be.common.ui.adapter.cell.CellItem
import xyz.be.common.utils.DisplayDistanceFormatter
import xyz.be.common.utils.callPhoneNumber
import xyz.be.common.utils.convertDpToPixel
import xyz.be.common.utils.convertPixelsToDp
import xyz.be.common.utils.eventObserve
import xyz.be.common.utils.openNavigationIntent
import xyz.be.common.utils.setSafeOnClickListener
import xyz.be.common.widget.ConfirmationDialogFragment
import xyz.be.core.AppNavigator
import xyz.be.core.config.RemoteConfig
import xyz.be.core.config.UserConfig
import xyz.be.core.location.AppLocationProvider
import xyz.be.core.tracker.AppTracker
import xyz.be.core.tracker.InternalTracker
import xyz.be.core.tracker.TrackLevel
import xyz.be.core.user.SessionInfo
import xyz.be.core.user.UserInfo
import xyz.be.core.user.UserToggles
import xyz.be.driver.R
import xyz.be.driver.app.trackInTripFlow
import xyz.be.driver.app.user.BehaviorReasonsProvider
import xyz.be.driver.databinding.FragmentDispatchFoodBinding
import xyz.be.driver.gatracker.arrivedResto
import xyz.be.driver.gatracker.cardOrderDetail
import xyz.be.driver.gatracker.deliveredSuccess
import xyz.be.driver.gatracker.deliveryEndEvent
import xyz.be.driver.gatracker.editOrderFromDetail
import xyz.be.driver.gatracker.foodInTrip
import xyz.be.driver.gatracker.orderDetail
import xyz.be.driver.gatracker.startDeliveryClicked
import xyz.be.driver.ui.be_food.custom_view.CallOptionListener
import xyz.be.driver.ui.be_food.end_ride.alert_photo.AlertTakePhotoBeforeEndTripDialog
import xyz.be.driver.ui.be_food.in_ride.ConfirmBeforeModifyOrderDialogV2
import xyz.be.driver.ui.be_food.in_ride.FoodBeforeEndTripDialog
import xyz.be.driver.ui.be_food.in_ride.receipt.ReceiptActivity
import xyz.be.driver.ui.dispatch.TripDispatchFragment
import xyz.be.driver.util.toOutgoingCallRequest
import xyz.be.model.ChatMessage
import xyz.be.model.CustomerInformation
import xyz.be.model.DataFlutter
import xyz.be.model.EngagementStatus
import xyz.be.model.VehicleType
import xyz.be.model.food.FoodConfiguration
import xyz.be.model.food.ModifyStatus
import xyz.be.model.food.RestaurantClassification
import xyz.be.share.CommonSharedPref
import xyz.be.share.FoodSharedPref
import xyz.be.utils.Once

/**
 * Food-delivery screen built on TripDispatchFragment; it overrides the base onUpdateCustomerInfo
 * hook to push new trip data into its view model.
 */
class TripDispatchFoodFragment : TripDispatchFragment() {
    /**
     * Holds the current CustomerInformation, the dish counts and the LiveData and events observed
     * in onViewCreated.
     */
    internal val viewModel: TripDispatchFoodViewModel by viewModel()
    /**
     * Koin resolves each injected dependency lazily on first access. Members marked internal can
     * be reached by helper classes in the module, such as the listener objects constructed with
     * this fragment; private ones are used only inside this file.
     */
    internal val foodSharedPref by inject<FoodSharedPref>()
    private val commonShared by inject<CommonSharedPref>()
    internal val appNavigator by inject<AppNavigator>()
    internal val flutterNavigator by inject<FlutterNavigator>()
    internal val locationProvider by inject<AppLocationProvider>()
    internal val tracker by inject<AppTracker>()
    internal val internalTracker by inject<InternalTracker>()
    internal val userInfo by inject<UserInfo>()
    internal val userToggles by inject<UserToggles>()
    internal val sessionInfo by inject<SessionInfo>()
    internal val userConfig by inject<UserConfig>()
    private val remoteConfig by inject<RemoteConfig>()
    internal val foodConfiguration by inject<FoodConfiguration>()
    private val behaviorReasonsProvider by inject<BehaviorReasonsProvider>()
    internal val beCall by inject<BeCall>()

    /**
     * Assigned in onCreateView. Reading it earlier throws UninitializedPropertyAccessException,
     * which is why the AppEventCenter listeners that read it are subscribed only at the end of
     * onViewCreated.
     */
    internal lateinit var uiBinding: FragmentDispatchFoodBinding
    /**
     * The delayed pre-start tutorial launched from onResume. It runs on its own CoroutineScope
     * rather than the view lifecycle, so it stops only through cancelJobShowTuts or onDestroyView.
     */
    private var tutorialJob: Job? = null
    /**
     * The most recent confirmation dialog shown by this fragment; onDestroyView dismisses it. Each
     * new dialog replaces the reference, so only the last one is tracked.
     */
    internal var activeDialog: DialogFragment? = null
    /**
     * Starts at construction time, so a fully expanded sheet is tracked only after more than 2000
     * ms have passed since the fragment was created, and after that at most once per 2000 ms.
     */
    private var lastOrderDetailTime = System.currentTimeMillis()

    /**
     * Read from the view model on every access, so a later setCustomerInfo is seen by all code
     * that uses this property; code that copies it into a local keeps a snapshot instead.
     */
    internal val customerInfo get() = viewModel.customerInfo
    internal val behavior: StateBottomSheetBehavior get() = dispatchContainer.getStateBottomBehaviour()
    /**
     * onResume invokes the lambda only when get() returns it non-null. The lambda logs a
     * trace-level screen view with the engagement id, the vehicle type and the trip status.
     */
    private val screenViewOnce = Once<() -> Unit> {
        internalTracker.trackInTripFlow(
            customerInfo.engagementId.toString(),
            "in_trip_screen.screen_view",
            "service_type: ${customerInfo.vehicleType}, trip_status: ${customerInfo.engagementStatus}",
            level = TrackLevel.TRACE
        )
    }
    /**
     * Built on first use from userConfig's distance factor and unit; those values are kept for the
     * rest of the fragment's life.
     */
    private val distanceFormatter by lazy {
        DisplayDistanceFormatter(
            factor = userConfig.distanceFactor,
            unit = userConfig.distanceUnit,
        )
    }
    /**
     * Locks the bottom sheet while a finger is down on a swipe button and unlocks it on release,
     * so the sheet cannot be dragged during the swipe. The cast throws if the behaviour is not a
     * LockableBottomSheetBehavior.
     */
    private val onSwipeListener = object : SwipeButtonListener {
        override fun onActionDown() {
            (behavior.behavior as LockableBottomSheetBehavior<View>).locked = true
        }
        override fun onActionUp() {
            (behavior.behavior as LockableBottomSheetBehavior<View>).locked = false
        }
    }
    /**
     * A new chat message only asks the view model to recount unread messages; the new count
     * reaches the screen through the countMessageStatus observer.
     */
    private val onNewChatMessage = object : ChatMessageEventListener {
        override fun onEvent(data: ChatMessage) {
            viewModel.updateChatCount()
        }
    }
    /**
     * Photos returned from the photo screen are routed by which action block is visible. While the
     * delivered actions show (STARTED with isArrivedDropOff), only the delivered marker is set,
     * and btnDeliverySuccess reads it later. Otherwise they are pre-start photos: the marker is
     * shown and start is enabled.
     */
    private val onTakenPhotoCallbackListener = object : TakenPhotoCallbackListener {
        override fun onEvent(photos: List<String>) {
            val canStartUploadPhoto = uiBinding.contentFoodDeliveryLayout.vActionDelivered.isVisible
            if (canStartUploadPhoto) {
                uiBinding.contentFoodDeliveryLayout.ivCapturedDelivered.isVisible = true
            } else {
                uiBinding.contentFoodDeliveryLayout.ivCaptured.isVisible = true
                uiBinding.contentFoodDeliveryLayout.btnStartDelivery.isEnabled = true
                // Empty paths are dropped. For example, ["", "a.jpg"] stores ["a.jpg"]. If every
                // path is empty, the previously stored images stay.
                val uploadImages = photos.filter { it.isNotEmpty() }
                if (uploadImages.isNotEmpty()) {
                    customerInfo.restaurantData?.driverOrderImages = uploadImages
                }
            }
        }
    }
    /**
     * Handles results from Flutter screens. For delivery_fail it logs the end-ride location when
     * one is known and tracks the event, with the fare defaulting to 0.0 and the reason kept only
     * when it is a String. For chat_screen it clears the unread count. Any other result code is
     * ignored.
     */
    private val onFlutterResult = object : FlutterResultEventListener {
        override fun onEvent(data: FlutterResult) {
            when (data.resultCode) {
                RouteLink.delivery_fail -> {
                    locationProvider.lastLocation?.let { location ->
                        viewModel.sendLogEndRide(location.latitude, location.longitude)
                    }
                    tracker.deliveryEndEvent(
                        eventName = "delivery_delivering_tap_failed_button_submit",
                        fare = customerInfo.fareInformation?.fareOriginal ?: 0.0,
                        orderId = customerInfo.engagementId,
                        paymentMethod = customerInfo.paymentMethod,
                        reason = data.result?.get("reason") as? String
                    )
                }
                RouteLink.chat_screen -> {
                    viewModel.clearChatCount()
                }
            }
        }
    }
    /**
     * Forwards the three call choices from the contact views to this fragment's call methods.
     */
    internal val callOptionListener = object : CallOptionListener {
        override fun onCallMerchant() {
            this@TripDispatchFoodFragment.onCallMerchant()
        }

        override fun onCallCustomer() {
            this@TripDispatchFoodFragment.onCallCustomer()
        }

        override fun onFreeCall() {
            navigateToFreeCall()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToRoot false; the fragment manager attaches the returned root view.
        uiBinding = FragmentDispatchFoodBinding.inflate(inflater, container, false)
        return uiBinding.root
    }

    /**
     * The tutorial is cancelled and the dialog dismissed before super. The three listeners
     * subscribed in onViewCreated are removed so that no later event touches a binding whose view
     * is gone.
     */
    override fun onDestroyView() {
        tutorialJob?.cancel()
        activeDialog?.dismiss()
        AppEventCenter.run {
            unsubscribe(onNewChatMessage)
            unsubscribe(onFlutterResult)
            unsubscribe(onTakenPhotoCallbackListener)
        }
        super.onDestroyView()
    }

    /**
     * Runs on every resume. It recounts the dishes and rewrites the dish label so changes made on
     * other screens appear. ACCEPTED only tracks an event, ARRIVED schedules the tutorial, and any
     * other status does neither.
     */
    override fun onResume() {
        super.onResume()
        screenViewOnce.get()?.invoke()
        viewModel.calculateDishesSize()
        uiBinding.detailFoodDeliveryLayout.tvListDishes.text = String.format(
            getString(R.string.list_dishes),
            viewModel.currentItemsCount,
            viewModel.totalQuantityCount
        )
        val information = customerInfo
        when (information.engagementStatus) {
            EngagementStatus.ACCEPTED.value -> {
                tracker.foodInTrip()
            }

            EngagementStatus.ARRIVED.value -> {
                // Waits one second before showTutorialPreStart measures the buttons' positions on
                // screen. Sliding the sheet past 0.1 or pressing an action button cancels it
                // first.
                tutorialJob = CoroutineScope(AppDispatchers.MAIN).launch {
                    delay(1000)
                    showTutorialPreStart(information)
                }
            }
        }
        // A null isEnableOrderModification counts as disabled. Otherwise the edit-order
        // confirmation text used by onModifyOrderClick is fetched and the order is checked for
        // modifications.
        if (information.isEnableOrderModification == true) {
            viewModel.fetchEditOrderConfirmation()
            viewModel.checkModifyOrder()
        }
    }

    /**
     * Ignored once the fragment is no longer added. The info is stored first so the dish counts
     * and refresh that follow work from the new data.
     */
    override fun onUpdateCustomerInfo(info: CustomerInformation) {
        if (!isAdded) return
        viewModel.setCustomerInfo(info)
        viewModel.calculateDishesSize()
        viewModel.refreshUpdateInfo()
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        uiBinding.apply {
            root.addOnLayoutChangeListener(DispatchFoodLayoutListener(this@TripDispatchFoodFragment))
            // Only growth of the trip detail's bottom edge resizes the fee list, which gets half
            // the difference. For example, oldBottom 800 and bottom 1400 gives 600, so the list
            // becomes 300 px tall. On a first layout oldBottom is 0, so half of bottom is used;
            // shrinking leaves the height alone.
            viewTripDetail.addOnLayoutChangeListener { _, _, _, _, bottom, _, _, _, oldBottom ->
                val realHeight = bottom - oldBottom
                if (realHeight > 0) {
                    uiBinding.detailFoodDeliveryLayout.rclFeeDetail.updateLayoutParams<ViewGroup.LayoutParams> {
                        height = realHeight / 2
                    }
                }
            }
            // exposeContentFood later casts this adapter to CellAdapter, so it must stay that
            // type.
            detailFoodDeliveryLayout.rclFeeDetail.adapter = CellAdapter()
            contentFoodDeliveryLayout.apply {
                btnSwipeDeliverySuccess.centerText.text = getText(R.string.food_delivery_success)
                btnStartDelivery.centerText.text = getText(R.string.start_food_delivery)
                btnSwipeArrived.centerText.text = getText(R.string.food_arrived)
                // Read once when the view is created. A fareFactor of 1.5 shows the surge banner
                // and 1.2 hides it; exactly 1.3 shows it.
                if (customerInfo.fareFactor >= SURGE_FEE_AREA_RATE) {
                    vSurgeFeeArea.visibility = View.VISIBLE
                } else {
                    vSurgeFeeArea.visibility = View.GONE
                }
            }
            detailFoodDeliveryLayout.run {
                btnClose.setSafeOnClickListener { behavior.setCollapsed() }
                btnCancel.setSafeOnClickListener { doCancelTrip(customerInfo) }
                tvEditOrder.setSafeOnClickListener { onModifyOrderClick() }
                btnCallMerchant.setSafeOnClickListener { onCallMerchant() }
                vContactAction.setListener(TripDetailContactListener(this@TripDispatchFoodFragment))
                tvListOrder.setSafeOnClickListener { navigateReceipt() }
                imgDropDownFee.setSafeOnClickListener { toggleFeeDetail(imgDropDownFee, rclFeeDetail) }
                // The total only opens the fee list when it is enabled, which follows the trip's
                // enableDropdownIcon.
                tvTotalFee.setSafeOnClickListener { if (tvTotalFee.isEnabled) toggleFeeDetail(imgDropDownFee, rclFeeDetail) }
                // The order's failed-delivery config chooses between the reasons screen (no config
                // or a valid one) and its message dialog. The same choice is made in the content
                // layout.
                btnDeliveryFailed.setSafeOnClickListener {
                    if (customerInfo.deliveryFailedConfig?.isValid != false) {
                        navigateToFoodDeliveryFailed()
                    } else {
                        showConfirmCancelFoodRideDialog()
                    }
                }
                // Nothing happens when the order has no gift receiver phone number.
                btnCallGiftee.setSafeOnClickListener {
                    customerInfo.giftInformation?.receiverPhoneNumber?.let { requireActivity().callPhoneNumber(it) }
                }
            }
            contentFoodDeliveryLayout.run {
                btnArrived.setSafeOnClickListener { onArriveMerchantPoint() }
                // If start photos were already stored for the order, they open in the preview
                // screen. Otherwise the capture screen opens with the start-food minimum and
                // maximum counts and no guidance.
                btnTakePhotos.setSafeOnClickListener {
                    val orderImages = customerInfo.restaurantData?.driverOrderImages.orEmpty()
                    if (orderImages.isNotEmpty()) {
                        navigateToPreviewPhotosFlutter(orderImages)
                    } else {
                        openTakingPhotoScreen(
                            getString(R.string.in_trip_taking_photo_title),
                            listOf(
                                getString(R.string.in_trip_taking_photo_subtitle_1),
                                getString(R.string.in_trip_taking_photo_subtitle_2)
                            ),
                            false,
                            userConfig.minImageToUploadStartFood,
                            userConfig.maxImageToUploadStartFood
                        )
                    }
                }
                btnStartDelivery.run {
                    setListener(onSwipeListener)
                    // The action runs only when the swipe completes, not on press.
                    setOnSwipeEnd { this@TripDispatchFoodFragment.onStartFoodDelivery() }
                }
                btnTakePhotosDelivered.setSafeOnClickListener {
                    // An order without restaurant data is sent with delivery id 0.
                    val orderId = customerInfo.restaurantData?.orderId ?: 0
                    flutterNavigator.toTakingPhotoScreen(
                        context = requireContext(),
                        title = getString(R.string.delivered_photo_title),
                        descriptions = requireContext().convertSubtitleToList(),
                        hasGuidance = false,
                        maxImagesSupport = getMaxImageToDeliverFoodOrder(),
                        minImagesRequired = userConfig.minImageToUploadEndFood,
                        engagementId = customerInfo.engagementId,
                        deliveryId = orderId
                    )
                }
                btnSwipeDeliverySuccess.run {
                    setListener(onSwipeListener)
                    setOnSwipeEnd { submitDelivered() }
                }
                btnSwipeArrived.run {
                    setListener(onSwipeListener)
                    // The tutorial is cancelled first. Arrival at the drop-off is reported only
                    // when a last location is known; without one the swipe sends nothing.
                    setOnSwipeEnd {
                        cancelJobShowTuts()
                        locationProvider.lastLocation?.let { location ->
                            viewModel.markArrivedDropOff(location)
                        }
                    }
                }
                btnDeliverySuccess.setSafeOnClickListener {
                    cancelJobShowTuts()
                    // The captured marker is the sign that delivered photos were taken. Without it
                    // the alert is shown, unless photos are off (a maximum of 0) or the driver
                    // turned the alert off.
                    val isAllPhotoCaptured = ivCapturedDelivered.isVisible
                    if (foodSharedPref.showAlertDeliveryWithoutImage && getMaxImageToDeliverFoodOrder() > 0 &&
                        !isAllPhotoCaptured
                    ) {
                        showEndTripWithoutPhotosAlert()
                    } else {
                        showEndTripConfirmationAlert()
                    }
                }
                btnDeliveryFailed.setSafeOnClickListener {
                    if (customerInfo.deliveryFailedConfig?.isValid != false) {
                        navigateToFoodDeliveryFailed()
                    } else {
                        showConfirmCancelFoodRideDialog()
                    }
                }
                btnGoogleMapNavigation.setSafeOnClickListener {
                    // A missing drop-off opens navigation to 0.0, 0.0.
                    requireActivity().openNavigationIntent(
                        LatLng(
                            customerInfo.firstDropOffInformation?.dropOffLatitude ?: 0.0,
                            customerInfo.firstDropOffInformation?.dropOffLongitude ?: 0.0
                        ),
                        customerInfo.byCarActive
                    )
                }
                vContact.apply {
                    listener = TripScreenContactListener(this@TripDispatchFoodFragment)
                    onCallGifteeListener = {
                        customerInfo.giftInformation?.receiverPhoneNumber?.let { requireActivity().callPhoneNumber(it) }
                    }
                }
            }
            // Every slide step cross-fades the two layouts; see onBottomSheetSlideUp.
            dispatchContainer.getStateBottomBehaviour().onSlide { _, slideOffset ->
                onBottomSheetSlideUp(slideOffset)
            }
            // Consumes back presses while this screen is shown
            requireActivity().onBackPressedDispatcher.addCallback(
                viewLifecycleOwner,
                object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                    }
                }
            )
            // The content is rebuilt before the status UI. updateEngagementStatusUI hides the
            // content address note and shows it again only in ACCEPTED, after exposeContentFood
            // has set its text.
            viewModel.refreshCustomerDataEvent.eventObserve(viewLifecycleOwner) {
                exposeContentFood(customerInfo)
                updateEngagementStatusUI(customerInfo)
            }
            // One count feeds both the card's and the detail sheet's contact views so they stay
            // equal.
            viewModel.countMessageStatus.observe(viewLifecycleOwner) { unReadMessage ->
                contentFoodDeliveryLayout.vContact.contactActionView.setChatCount(unReadMessage)
                detailFoodDeliveryLayout.vContactAction.setChatCount(unReadMessage)
            }
            // Each delivered value of sendLogEndRide starts the end-trip sequence in
            // onEndTripSuccess.
            viewModel.sendLogEndRide.observe(viewLifecycleOwner) {
                onEndTripSuccess(customerInfo)
            }
            viewModel.endDeliveryEvent.eventObserve(viewLifecycleOwner, DispatchFoodEndTripCallback(this@TripDispatchFoodFragment))
            viewModel.errorMessageEvent.eventObserve(viewLifecycleOwner) { result ->
                showErrorDialog(result)
            }
            viewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
                setLoadingView(isLoading)
            }
            // True means delivery may go ahead, and the route is redrawn only in STARTED. False
            // opens the delivered-photo screen so the missing photos can be taken; without a
            // delivery id the trip's referenceId is sent.
            viewModel.arrivedDropOffSuccess.observe(viewLifecycleOwner) { isEligibleToDeliver ->
                val information = customerInfo
                if (isEligibleToDeliver) {
                    if (information.engagementStatus == EngagementStatus.STARTED.value) {
                        redrawDropOffRoute()
                    }
                } else {
                    val referenceId = information.referenceId
                    flutterNavigator.toTakingPhotoScreen(
                        context = requireContext(),
                        title = getString(R.string.delivered_photo_title),
                        descriptions = requireContext().convertSubtitleToList(),
                        hasGuidance = false,
                        maxImagesSupport = getMaxImageToDeliverFoodOrder(),
                        minImagesRequired = userConfig.minImageToUploadEndFood,
                        engagementId = information.engagementId,
                        deliveryId = information.firstDropOffInformation.deliveryId ?: referenceId
                    )
                }
            }
        }
        // Subscribed only after the binding and its views are ready, since the listeners read
        // them; the matching unsubscribes are in onDestroyView.
        AppEventCenter.run {
            subscribe(onNewChatMessage)
            subscribe(onFlutterResult)
            subscribe(onTakenPhotoCallbackListener)
        }
    }

    /**
     * Marks the order delivered only when a last location is known. The delivered event is tracked
     * whether or not a location was available.
     */
    fun submitDelivered() {
        locationProvider.lastLocation?.let { location ->
            viewModel.markDelivered(location)
        }
        tracker.deliveredSuccess(customerInfo.engagementId)
    }

    /**
     * Does nothing when the fragment is detached (no context). A null title is sent as an empty
     * string, and isPurchasing is passed on as hasGuidance.
     */
    fun openTakingPhotoScreen(
        title: String?,
        subtitle: List<String>,
        isPurchasing: Boolean,
        minImageToUpload: Int,
        maxImageToUpload: Int
    ) {
        context?.let {
            flutterNavigator.toTakingPhotoScreen(
                context = it,
                title = title.orEmpty(),
                descriptions = subtitle,
                hasGuidance = isPurchasing,
                maxImagesSupport = maxImageToUpload,
                minImagesRequired = minImageToUpload,
                engagementId = customerInfo.engagementId,
                deliveryId = customerInfo.restaurantData?.orderId ?: 0
            )
        }
    }

    /**
     * If the stored engagement id matches this trip, the container is asked only to fit the map.
     * The store is then reset to -1 so the next call draws in full. For example, stored 57 and
     * engagement 57 passes true once, and a second call passes false.
     */
    fun redrawDropOffRoute() {
        val shouldFitMapOnly =
            foodSharedPref.engagementIdHasDrawRoute == customerInfo.engagementId
        foodSharedPref.engagementIdHasDrawRoute = -1
        dispatchContainer.onDrawPolylineToDropOff(customerInfo, shouldFitMapOnly)
    }

    /**
     * Only RESULT_OK results are handled; cancelled results and unknown request codes are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // Pre-start photos taken
                1001 -> {
                    uiBinding.contentFoodDeliveryLayout.ivCaptured.isVisible = true
                    uiBinding.contentFoodDeliveryLayout.btnStartDelivery.isEnabled = true
                    // Pre-start photos come back in the "response_pics" extra. Null and empty
                    // entries are dropped, and a list with nothing left keeps the images already
                    // stored.
                    data?.extras?.getStringArrayList("response_pics")?.let { pics ->
                        val uploadImages = pics.filterNot {
                            it.isNullOrEmpty()
                        }
                        if (uploadImages.isNotEmpty()) {
                            customerInfo.restaurantData?.driverOrderImages = uploadImages
                        }
                    }
                }
                // Returned from the receipt screen
                1003 -> {
                    viewModel.checkModifyOrder()
                }
                // Delivered photos taken
                1004 -> {
                    cancelJobShowTuts()
                    submitDelivered()
                }
            }
        }
    }

    /**
     * Fills the detail sheet and the content card from one CustomerInformation. It runs on every
     * refreshCustomerDataEvent, so each field set here is overwritten from the latest data.
     */
    private fun exposeContentFood(information: CustomerInformation) {
        uiBinding.run {
            detailFoodDeliveryLayout.run {
                foodOrderTitle.text = String.format(getString(R.string.food_order_title), information.restaurantData?.orderId)
                tvMerchant.run {
                    // The partner icon is loaded as a 24 dp square and placed at the end of the
                    // merchant name. If the load fails, the restaurant pin is used; an empty or
                    // missing URL leaves the current drawable.
                    information.restaurantData?.partnerIconUrl?.let { url ->
                        if (url.isNotEmpty()) {
                            val size = context.convertDpToPixel(24f).toInt()
                            Glide.with(context).load(url).error(R.drawable.ic_pin_resto).into(object : CustomTarget<Drawable>(size, size) {
                                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                                    setCompoundDrawablesWithIntrinsicBounds(null, null, resource, null)
                                }
                                override fun onLoadCleared(placeholder: Drawable?) {
                                    setCompoundDrawablesWithIntrinsicBounds(null, null, placeholder, null)
                                }
                            })
                        }
                    }
                }
                tvPickup.text = information.pickUpInformation.pickUpName
                tvPickupDesc.text = information.pickUpInformation.pickUpAddress
                tvAddressNote.isVisible = information.shouldDisplayAddressNote
                tvAddressNote.text = information.addressNote
                // A missing fare shows the driver-pays amount as 0.0 formatted as currency.
                tvDriverPays.text = (information.fareInformation?.driverPays ?: 0.0).formatCurrencyValue()
                // A null schedule flag counts as not scheduled and hides both schedule views.
                val isScheduleBooking = information.isScheduleBooking ?: false
                viewSchedule.isVisible = isScheduleBooking
                tvScheduleTime.text = information.scheduledTimeText
                viewPaddingSchedule.isVisible = isScheduleBooking
                val isPartnerRestaurant = information.restaurantData?.restaurantClassificationId ==
                    RestaurantClassification.PARTNER
                tvNoteReceipt.text =
                    if (isPartnerRestaurant) {
                        getString(R.string.recepit_note_for_partner)
                    } else {
                        getString(R.string.recepit_note_for_non_partner)
                    }
                tvListDishes.text = String.format(
                    getString(R.string.list_dishes),
                    viewModel.currentItemsCount,
                    viewModel.totalQuantityCount
                )
                val isEnableModifyOrder = information.isEnableOrderModification ?: false
                tvEditOrder.isVisible = isEnableModifyOrder
                // The preview shows the first dish that is not out of stock. If the list is empty
                // or every dish is out of stock, the previous preview text stays.
                information.dishes
                    .firstOrNull { it.modifyStatus != ModifyStatus.OUT_OF_STOCK_ITEM.value }
                    ?.let {
                        tvQuantity.text = it.quantity.toString()
                        tvDishName.text = it.name
                        tvDishPrice.text = it.price.formatCurrencyValue()
                    }
                llNotes.isVisible = information.shouldDisplayNotes
                tvNote.text = information.notes
                tvNote.toSpannableLinkifyStyle()
                // Gift orders hide the customer distance line and show the giftee block further
                // down, which uses the same distance.
                tvCustomer.isVisible = !information.isGiftOrder
                tvCustomer.text = String.format(
                    getString(R.string.lb_customer_distance),
                    distanceFormatter.format(information.distance ?: 0.0)
                )

                // Gift
                tvSenderGift.isVisible = information.isGiftOrder
                tvAnonymous.isVisible = information.giftInformation?.isAnonymous == true
                information.firstDropOffInformation?.let { dropOff ->
                    val userName = dropOff.userName.orEmpty()
                    // Names longer than 15 characters keep their first 12 characters plus "...". A
                    // 16-character name becomes 12 characters, "..." and " -"; a name of exactly
                    // 15 characters is kept whole. Without drop-off information the text is left
                    // unchanged.
                    tvSenderName.text = if (userName.length > 15) {
                        val trimmedName = userName.substring(0, 12) + "..."
                        "$trimmedName -"
                    } else {
                        "$userName -"
                    }
                }
                tvSenderRating.isVisible = remoteConfig.showCustomerRating
                tvSenderRating.text = information.rating
                tvDropOff.isVisible = !information.isGiftOrder
                tvDropOff.text = information.getFirstDropOffAddressPair.first
                tvDropOffDesc.isVisible = !information.isGiftOrder
                tvDropOffDesc.text = information.getFirstDropOffAddressPair.second

                // Fee
                tvTotalFee.isEnabled = information.enableDropdownIcon
                tvTotalFee.text = information.moneyInCash.formatCurrencyValue()
                imgDropDownFee.isVisible = information.enableDropdownIcon
                val rclFeeDetail = rclFeeDetail
                if (information.enableDropdownIcon) {
                    val context = rclFeeDetail.context
                    val details = buildList<CellItem> {
                        // Without fare information the block returns early, and an empty list is
                        // set.
                        val fareInformation = information.fareInformation ?: return@buildList

                        // Food fee
                        add(
                            CellItem(
                                leftContent = context.getString(
                                    R.string.temperate_food_fee,
                                    information.totalOrderItems().toString()
                                ),
                                rightContent = fareInformation.originalFoodCharges.formatCurrencyValue()
                            )
                        )

                        // Sale-off food fee
                        val foodDiscount = fareInformation.foodDiscount
                        // Discount rows appear only for amounts above 0.0 and are shown with a
                        // leading "-". The food fee and delivery fee rows above are always added,
                        // even at zero.
                        if (foodDiscount > 0.0) {
                            add(
                                CellItem(
                                    leftContent = context.getString(R.string.promote_food_fee),
                                    rightContent = "-" + foodDiscount.formatCurrencyValue()
                                )
                            )
                        }

                        // Delivery fee
                        add(
                            CellItem(
                                leftContent = context.getString(R.string.shipping_fee),
                                rightContent = fareInformation.fareOriginal.formatCurrencyValue()
                            )
                        )

                        // Sale-off delivery fee
                        val deliveryDiscount = fareInformation.deliveryDiscount
                        if (deliveryDiscount > 0.0) {
                            add(
                                CellItem(
                                    leftContent = context.getString(R.string.promote_shipping_fee),
                                    rightContent = "-" + deliveryDiscount.formatCurrencyValue()
                                )
                            )
                        }

                        // BE Point discount
                        val bePointDiscount = fareInformation.bePointDiscount
                        if (bePointDiscount > 0.0) {
                            add(
                                CellItem(
                                    leftContent = context.getString(R.string.be_point_promotion),
                                    rightContent = "-" + bePointDiscount.formatCurrencyValue()
                                )
                            )
                        }

                        // Doorstep fee
                        (information.doorstepDeliveryFee ?: 0.0).let {
                            // A null doorstep fee or tip is treated as 0.0 and its row is left
                            // out.
                            if (it > 0.0) {
                                add(
                                    CellItem(
                                        leftContent = context.getString(R.string.doorstep_fee),
                                        rightContent = it.formatCurrencyValue()
                                    )
                                )
                            }
                        }

                        // Tip amount
                        (information.preTipAmount ?: 0.0).let {
                            if (it > 0.0) {
                                add(
                                    CellItem(
                                        leftContent = context.getString(R.string.tip_info),
                                        rightContent = it.formatCurrencyValue()
                                    )
                                )
                            }
                        }

                        // Small-order fee
                        fareInformation.foodSmallOrderFee.let {
                            // Each of the small-order, extra and parking fees gets a row only when
                            // it is above 0.0.
                            if (it > 0.0) {
                                add(
                                    CellItem(
                                        leftContent = context.getString(R.string.small_order_fee),
                                        rightContent = it.formatCurrencyValue()
                                    )
                                )
                            }
                        }

                        // Extra fee
                        fareInformation.extraFee.let {
                            if (it > 0.0) {
                                add(
                                    CellItem(
                                        leftContent = context.getString(R.string.food_extra_fee),
                                        rightContent = it.formatCurrencyValue()
                                    )
                                )
                            }
                        }

                        // Parking fee
                        fareInformation.parkingFee.let {
                            if (it > 0.0) {
                                add(
                                    CellItem(
                                        leftContent = context.getString(R.string.parking_fee),
                                        rightContent = it.formatCurrencyValue()
                                    )
                                )
                            }
                        }

                        // Insurance fee
                        information.insuranceFee.let {
                            // The insurance row appears only when the fee is positive.
                            if (it > 0.0) {
                                add(
                                    CellItem(
                                        leftContent = context.getString(R.string.insurance_fee),
                                        rightContent = information.insuranceFee.formatCurrencyValue()
                                    )
                                )
                            }
                        }
                    }
                    (rclFeeDetail.adapter as CellAdapter).setData(details)
                }

                // Giftee
                viewReceiverGift.isVisible = information.isGiftOrder
                tvGiftee.text = String.format(
                    getString(R.string.lb_giftee_distance),
                    distanceFormatter.format(information.distance ?: 0.0)
                )
                tvGifteeName.text = information.giftInformation?.receiverName.orEmpty()
                tvGifteeAddress.text = information.getFirstDropOffAddressPair.first
                tvGifteeAddressName.text = information.getFirstDropOffAddressPair.second
                tvPaymentMethod.text = getString(paymentName(information.paymentMethod))
                tvService.text = information.serviceTypeName
                // Cancel is shown only while the trip's status is in the provider's
                // cancellationAllowedStatuses list.
                btnCancel.isVisible =
                    behaviorReasonsProvider.cancellationAllowedStatuses.contains(
                        information.engagementStatus
                    )
                // The failed-delivery button in the detail sheet appears only while the trip is in
                // started mode.
                btnDeliveryFailed.isVisible = information.inStartedMode
            }
            contentFoodDeliveryLayout.vContact.run {
                bind(information, remoteConfig.showCustomerRating)
            }
            contentFoodDeliveryLayout.run {
                // ACCEPTED and ARRIVED show the merchant: the partner icon when its URL is
                // non-empty, otherwise the restaurant pin. Every other status shows the drop-off
                // pin.
                ivPickUp.run {
                    val arrAddressIc = arrayOf(
                        EngagementStatus.ACCEPTED.value,
                        EngagementStatus.ARRIVED.value
                    )
                    if (arrAddressIc.contains(information.engagementStatus)) {
                        val url = information.restaurantData?.partnerIconUrl
                        if (!url.isNullOrEmpty()) {
                            Glide.with(context).load(url).into(this)
                        } else {
                            setImageResource(R.drawable.ic_pin_resto)
                        }
                    } else {
                        setImageResource(R.drawable.ic_drop_off_location)
                    }
                }
                // contentAddress supplies a title and a description pair for the card's address
                // lines.
                tvPickup.text = information.contentAddress.first
                tvPickupDesc.text = information.contentAddress.second
                textDoorstepFee.isVisible = information.doorstepDeliveryEnable
                textGiftOrder.isVisible = information.isGiftOrder
                tvAddressNote.text = information.addressNote
            }
        }
    }

    /**
     * Tracking always happens first. Without a context nothing more is done. For doorstep orders
     * the next delivery point is chosen only when OK is pressed in the confirmation; otherwise it
     * is chosen at once.
     */
    internal fun onStartFoodDelivery() {
        tracker.startDeliveryClicked(customerInfo.engagementId)
        internalTracker.trackInTripFlow(
            customerInfo.engagementId.toString(),
            "in_trip_screen.click_action_button",
            "service_type: ${customerInfo.vehicleType}, trip_status: ${customerInfo.engagementStatus}",
            level = TrackLevel.TRACE
        )
        val action = { chooseNextDeliveryPoint() }
        if (context != null) {
            if (customerInfo.doorstepDeliveryEnable) {
                activeDialog = ConfirmationDialogFragment()
                    .setTitle(getString(R.string.dg_doorstep_title))
                    .setMessage(getString(R.string.dg_doorstep_message))
                    .setPositiveText(getString(android.R.string.ok))
                    .setPositiveClick { action() }
                    .also {
                        it.show(childFragmentManager, "")
                    }
            } else {
                action()
            }
        }
    }

    /**
     * Opened with request code 1003, so returning with RESULT_OK rechecks order modifications in
     * onActivityResult.
     */
    internal fun navigateReceipt() {
        val context = requireContext()
        startActivityForResult(
            ReceiptActivity.newIntent(context, customerInfo),
            1003
        )
    }

    internal fun cancelJobShowTuts() {
        tutorialJob?.cancel()
    }

    /**
     * Chat is opened by posting an event to AppEventCenter rather than by navigating directly; the
     * trip id and the BE_FOOD vehicle type identify the conversation.
     */
    internal fun navigateToChat() {
        AppEventCenter.sendFlutterChatEvent(
            FlutterChatData(
                customerInfo.engagementId,
                1,
                DataFlutter.isVisibleFreeCall(),
                true,
                VehicleType.BE_FOOD.value
            )
        )
    }

    /**
     * The outgoing call request is built from the current trip data.
     */
    internal fun navigateToFreeCall() {
        beCall.requestCall(customerInfo.toOutgoingCallRequest())
    }

    /**
     * Opens the modify-order confirmation with the stored unread count, the first drop-off's user
     * name and the fetched confirmation text. When foodConfiguration holds a non-empty
     * checkModifyOrder message, a second dialog with that message is shown as well.
     */
    internal fun onModifyOrderClick() {
        tracker.editOrderFromDetail(customerInfo.engagementId, userToggles.isAutoAcceptRide)
        val dialog = ConfirmBeforeModifyOrderDialogV2.newInstance(
            commonShared.countMessageStatus,
            customerInfo.firstDropOffInformation.userName.orEmpty(),
            viewModel.editOrderConfirmation
        )
        dialog.show(childFragmentManager, ModifyOrderDialogClickListener(this))
        if (foodConfiguration.checkModifyOrder.isNotEmpty()) {
            ConfirmationDialogFragment()
                .setTitle(getString(R.string.can_not_modify_order))
                .setMessage(foodConfiguration.checkModifyOrder)
                .setPositiveText(getString(R.string.ok))
                .show(childFragmentManager, "")
        }
    }

    /**
     * A delivery point is chosen only for a started trip with no drop-off already in progress;
     * otherwise the start action goes no further.
     */
    private fun chooseNextDeliveryPoint() {
        if (customerInfo.isStartedTrip && customerInfo.dropOffInProgress == null) {
            viewModel.chooseDeliveryPoint()
        }
    }

    /**
     * Hides every action view first and then shows the ones for the current status. A status other
     * than the three handled leaves them all hidden.
     */
    private fun updateEngagementStatusUI(information: CustomerInformation) {
        uiBinding.run {
            contentFoodDeliveryLayout.run {
                val arrView = arrayOf<View>(
                    btnArrived,
                    vActionInRide,
                    vActionPreStart,
                    btnSwipeArrived,
                    btnSwipeDeliverySuccess,
                    vActionDelivered,
                    viewTag,
                    tvAddressNote
                )
                goneViews(*arrView)
                when (information.engagementStatus) {
                    EngagementStatus.ACCEPTED.value -> {
                        // Route to the merchant while the driver heads for pickup; the address
                        // note is shown only when it has text.
                        dispatchContainer.onDrawPolylineToPickUp(customerInfo)
                        btnArrived.beVisible()
                        tvAddressNote.beVisibleIf(!TextUtils.isEmpty(customerInfo.addressNote))
                    }
                    EngagementStatus.ARRIVED.value -> {
                        dispatchContainer.clearMap()
                        vActionPreStart.beVisible()
                        val hasPickPhoto = information.restaurantData?.hasTakePhoto == true
                        // A start-photo minimum of 0 hides the photo button and leaves start
                        // enabled. With a minimum of 2, start is enabled only if hasTakePhoto is
                        // true. Otherwise it stays disabled until photos come back through the
                        // photo listener or request 1001.
                        val canUpload = userConfig.minImageToUploadStartFood > 0
                        ivCaptured.beVisibleIf(hasPickPhoto && canUpload)
                        btnTakePhotos.beVisibleIf(canUpload)
                        btnStartDelivery.beVisible()
                        // Start follows the captured marker, so it is enabled when the marker
                        // above was made visible, or when no start photos are required.
                        btnStartDelivery.isEnabled = ivCaptured.isVisible || !canUpload
                        redrawDropOffRoute()
                    }
                    EngagementStatus.STARTED.value -> {
                        dispatchContainer.clearMap()
                        redrawDropOffRoute()
                        // With isArrivedDropOff false only the arrive swipe shows. With it true,
                        // the delivered swipe and the delivered actions show instead.
                        btnSwipeArrived.beVisibleIf(!foodConfiguration.isArrivedDropOff)
                        btnSwipeDeliverySuccess.beVisibleIf(foodConfiguration.isArrivedDropOff)
                        vActionDelivered.beVisibleIf(foodConfiguration.isArrivedDropOff)
                        viewTag.beVisibleIf(information.doorstepDeliveryEnable || information.isGiftOrder)
                        // Gift orders replace the contact actions with a direct call to the
                        // giftee.
                        if (information.isGiftOrder) {
                            vContact.btnCallGiftee.beVisible()
                            vContact.contactActionView.beInvisible()
                        }
                    }
                }
            }
        }
    }

    /**
     * The overlay appears only while the photo button is visible, at most once per engagement, and
     * only while the shown count is below foodOverlayMaxCount. For example, with a maximum of 3 it
     * stops after the third trip. The count and id are saved before showing, so a failed overlay
     * still counts.
     */
    private fun showTutorialPreStart(information: CustomerInformation) {
        uiBinding.contentFoodDeliveryLayout.run {
            if (btnTakePhotos.isVisible &&
                !foodSharedPref.engagementIdTutorialPhoto.contentEquals(information.engagementId.toString()) &&
                foodSharedPref.showTutorialTakePhotoCount < userConfig.foodOverlayMaxCount
            ) {
                foodSharedPref.apply {
                    showTutorialTakePhotoCount += 1
                    engagementIdTutorialPhoto = information.engagementId.toString()
                }
                var rectItem: TutModel
                val listRectItem = ArrayList<TutModel>()
                val activity = requireActivity()
                listOf(
                    btnTakePhotos,
                    btnStartDelivery
                ).forEach {
                    if (it.isVisible) {
                        // Each visible button's on-screen pixel position and size are converted to
                        // dp for the Flutter overlay.
                        val location = IntArray(2)
                        it.getLocationOnScreen(location)
                        rectItem = TutModel()
                        rectItem.x = activity.convertPixelsToDp(1f * location[0])
                        rectItem.y = activity.convertPixelsToDp(1f * location[1])
                        rectItem.w = activity.convertPixelsToDp(it.width.toFloat())
                        rectItem.h = activity.convertPixelsToDp(1f * it.height)
                        rectItem.type = when (it.id) {
                            R.id.btn_take_photos -> 8
                            R.id.btn_delivery_success -> 5
                            R.id.btn_delivery_failed -> 6
                            R.id.v_contact_action -> 7
                            else -> 9
                        }
                        // The item is added before its x and w are adjusted below. The adjustments
                        // still apply because the list holds the same object.
                        listRectItem.add(rectItem)
                        when (it.id) {
                            R.id.btn_start_delivery -> {
                                // The start button's box is recomputed from its own width. With
                                // width 600 px, x is 250 px in dp when the photo button is not
                                // GONE, otherwise 200 px, and w is about 461.5 px in dp.
                                rectItem.x = activity.convertPixelsToDp(
                                    it.width / (
                                        if (uiBinding.contentFoodDeliveryLayout.btnTakePhotos.visibility != View.GONE) {
                                            2.4f
                                        } else {
                                            3f
                                        }
                                        )
                                )
                                rectItem.w = activity.convertPixelsToDp(it.width / 1.3f)
                            }
                            R.id.btn_delivery_success -> {
                                rectItem.x = activity.convertPixelsToDp(it.width * 1.42f)
                                rectItem.w = activity.convertPixelsToDp(it.width / 2f)
                            }
                            R.id.btn_delivery_failed -> {
                                rectItem.x = activity.convertPixelsToDp(it.width / 3f)
                                rectItem.w = activity.convertPixelsToDp(it.width / 1.85f)
                            }
                            R.id.v_contact_action -> {
                                rectItem.x = rectItem.x * 1.07f
                                rectItem.w = activity.convertPixelsToDp(it.width * 0.8f)
                            }
                        }
                    }
                }
                // The overlay opens only when the fragment still has a context.
                context?.run {
                    flutterNavigator.toTutorialOverlayScreen(
                        this,
                        TutModelData(listRectItem)
                    )
                }
            }
        }
    }

    private fun onCallCustomer() {
        // Nothing happens if the first drop-off has no phone number.
        customerInfo.firstDropOffInformation.dropOffPhoneNo?.let { requireActivity().callPhoneNumber(it) }
    }

    internal fun onCallMerchant() {
        customerInfo.pickUpInformation.pickUpPhoneNo?.let { requireActivity().callPhoneNumber(it) }
    }

    /**
     * Arrival at the merchant is reported only with a known location. The receipt screen (request
     * 1003) opens and the tracking fires in every case.
     */
    internal fun onArriveMerchantPoint() {
        locationProvider.lastLocation?.let { location ->
            viewModel.markPickUpArrived(location)
        }
        val context = requireContext()
        startActivityForResult(
            ReceiptActivity.newIntent(context, customerInfo),
            1003
        )
        tracker.arrivedResto(customerInfo.engagementId)
    }

    /**
     * Shows already-stored start photos with the same start-food limits as the capture screen, so
     * they can be reviewed or replaced. Nothing happens when detached.
     */
    internal fun navigateToPreviewPhotosFlutter(uriList: List<String>) {
        context?.let {
            flutterNavigator.toPreviewUploadedPhotoScreen(
                context = it,
                photoPaths = uriList,
                title = getString(R.string.in_trip_taking_photo_title),
                descriptions = listOf(
                    getString(R.string.in_trip_taking_photo_subtitle_1),
                    getString(R.string.in_trip_taking_photo_subtitle_2)
                ),
                hasGuidance = false,
                maxImagesSupport = userConfig.maxImageToUploadStartFood,
                minImagesRequired = userConfig.minImageToUploadStartFood,
                engagementId = customerInfo.engagementId,
                deliveryId = customerInfo.restaurantData?.orderId ?: 0,
            )
        }
    }

    /**
     * slideOffset runs from 0 when collapsed to 1 when expanded. At 0.25 the card has alpha 0.75
     * and the sheet 0.25. Elevation follows the same values, so the more visible layout sits on
     * top.
     */
    internal fun onBottomSheetSlideUp(slideOffset: Float) {
        uiBinding.run {
            val reversedOffset = 1 - slideOffset
            contentFoodDeliveryLayout.viewContentDelivery.alpha = reversedOffset
            detailFoodDeliveryLayout.viewDetailDelivery.alpha = slideOffset
            ViewCompat.setElevation(contentFoodDeliveryLayout.viewContentDelivery, reversedOffset)
            ViewCompat.setElevation(detailFoodDeliveryLayout.viewDetailDelivery, slideOffset)

            // Fully expanded: track the order detail view at most once every 2 seconds
            if (slideOffset == 1f &&
                System.currentTimeMillis() - lastOrderDetailTime > 2000L
            ) {
                lastOrderDetailTime = System.currentTimeMillis()
                // Expanding the order detail also stops ringing before the two tracking calls.
                stopRinging()

                tracker.cardOrderDetail(
                    merchantName = customerInfo.restaurantData?.name.orEmpty(),
                    engagementId = customerInfo.engagementId,
                    isAutoAccept = userToggles.isAutoAcceptRide,
                )
                tracker.orderDetail()
            }

            // Any slide past 0.1 cancels a pending tutorial, since the buttons it would point at
            // are fading out.
            if (slideOffset > 0.1f) {
                cancelJobShowTuts()
            }
        }
    }

    /**
     * Continuing submits the delivery without photos; taking photos opens the end-trip photo screen.
     */
    internal fun showEndTripWithoutPhotosAlert() {
        // Shown on the activity's fragment manager under a fixed tag rather than this fragment's
        // child manager, and it is not stored in activeDialog.
        val alertDialog = AlertTakePhotoBeforeEndTripDialog.newInstance(
            EndTripWithoutPhotosSubmitListener(this),
            EndTripAddPhotosListener(this),
        )
        alertDialog.show(
            requireActivity().supportFragmentManager,
            "AlertTakePhotoBeforeEndTripDialog"
        )
    }

    /**
     * Asks before ending the trip; OK marks the order delivered.
     */
    private fun showEndTripConfirmationAlert() {
        // Stored in activeDialog so onDestroyView dismisses it if it is still open.
        activeDialog = ConfirmationDialogFragment()
            .setMessage(getString(R.string.end_trip))
            .setPositiveText(getString(android.R.string.ok))
            .setNegativeText(getString(R.string.cancel_single))
            .setPositiveClick { submitDelivered() }
            .also { it.show(childFragmentManager, "") }
    }

    /**
     * The delivery-failed screen is closed for this order (its config is not valid): the config's
     * message is shown and the driver can reach customer support from it.
     */
    private fun showConfirmCancelFoodRideDialog() {
        activeDialog = ConfirmationDialogFragment()
            .setMessage(customerInfo.deliveryFailedConfig?.message.orEmpty())
            .setPositiveText(getString(R.string.contact_to_cs))
            .setNegativeText(getString(R.string.cancel_single))
            .setPositiveClick {
                // The support chat opens with the driver's id, name and access token and the order
                // and engagement ids, sent as strings.
                flutterNavigator.toChatBoxScreen(
                    requireContext(),
                    userInfo.driverId.toString(),
                    userInfo.driverName,
                    customerInfo.restaurantData?.orderId.toString(),
                    customerInfo.engagementId.toString(),
                    sessionInfo.accessToken,
                    "be_food",
                    "fail_food"
                )
            }
            .also { it.show(childFragmentManager, "") }
    }

    /**
     * Shows the before-end-trip dialog for three seconds, then opens the end-ride screen.
     */
    private fun onEndTripSuccess(information: CustomerInformation) {
        // Runs in the view's lifecycle scope. If the view is destroyed during the three-second
        // wait, the coroutine is cancelled and the end-ride screen is not opened. Food
        // configuration data is cleared before navigating.
        viewLifecycleOwner.lifecycleScope.launch(AppDispatchers.MAIN) {
            val finishDialog = FoodBeforeEndTripDialog.newInstance()
            finishDialog.show(childFragmentManager)
            delay(3000L)
            finishDialog.safeDismiss()
            foodConfiguration.clearData()
            appNavigator.toFoodServiceEndRideScreen(
                requireContext(),
                information.engagementId,
                information.restaurantData?.orderId ?: 0
            )
        }
    }

    /**
     * Loading shows the overlay, locks the sheet and collapses it; the end of loading only unlocks.
     */
    private fun setLoadingView(isLoading: Boolean) {
        // The cast throws if the sheet's behaviour is not a LockableBottomSheetBehavior.
        uiBinding.contentFoodDeliveryLayout.layoutLoading.isVisible = isLoading
        (behavior.behavior as LockableBottomSheetBehavior<View>).locked = isLoading
        if (isLoading) behavior.setCollapsed()
    }

    /**
     * A maximum of 0 turns off the missing-photo alert in the delivered click handler.
     */
    private fun getMaxImageToDeliverFoodOrder() = userConfig.maxImageToUploadEndFood

    internal fun doCancelTrip(information: CustomerInformation) {
        // Does nothing when the fragment is detached.
        context?.let {
            appNavigator.toCancelRideWithPhotoScreen(it, information.engagementId)
        }
    }

    internal fun navigateToFoodDeliveryFailed() {
        // Without a last location the failure screen is not opened.
        val lastLocation = locationProvider.lastLocation ?: return
        try {
            val gson = Gson()
            // The reasons and end-ride data are handed to the Flutter screen as JSON strings. The
            // last location fills both coordinate pairs of EndRide.
            val reasons = gson.toJson(FoodDeliveryFail(behaviorReasonsProvider.newFoodDeliveryFailedReasons))
            val userId = customerInfo.userId
            val referenceId = customerInfo.referenceId
            val latitude = lastLocation.latitude.toString()
            val longitude = lastLocation.longitude.toString()
            val endRide = gson.toJson(
                EndRide(
                    1, userId, 0.0, 0.0, -1, 0,
                    latitude, longitude, latitude, longitude,
                    referenceId,
                    0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0,
                    3, 1
                )
            )
            // The delivery id is taken from the first drop-off whose delivery is in progress, or
            // is 0 if there is none.
            val deliveryInProgress = customerInfo.dropOffInformation.firstOrNull { it.isDeliveryInProgress() }
            flutterNavigator.toFoodDeliveryFailedScreen(
                requireContext(),
                deliveryInProgress?.deliveryId ?: 0,
                customerInfo.engagementId,
                customerInfo.referenceId,
                reasons ?: "",
                endRide ?: ""
            )
        } catch (e: Exception) {
            // The failure screen is not opened when its data cannot be prepared
        }
    }

    companion object {
        /**
         * Fare factor at or above which the surge banner is shown.
         */
        const val SURGE_FEE_AREA_RATE = 1.3

        fun newInstance() = TripDispatchFoodFragment()
    }
}

/**
 * The delivered-photo screen gets a single description line.
 */
private fun Context.convertSubtitleToList() = listOf(getString(R.string.end_trip_taking_photo_subtitle))

/**
 * The list's current visibility decides the direction. Opening rotates the arrow to 180 degrees
 * and closing rotates it back to 0, so arrow and list stay in step when either the arrow or the
 * total is tapped.
 */
private fun toggleFeeDetail(imgDropDownFee: ImageView, recyclerView: RecyclerView) {
    imgDropDownFee.run {
        if (recyclerView.isVisible) {
            animate().rotation(0f).start()
            recyclerView.isVisible = false
        } else {
            animate().rotation(180f).start()
            recyclerView.isVisible = true
        }
    }
}
