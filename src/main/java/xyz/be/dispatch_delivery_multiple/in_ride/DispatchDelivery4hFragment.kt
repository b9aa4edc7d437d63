/*
 * Runs the driver's in-ride screen for one delivery. It shows a compact action panel and a detail
 * panel inside a bottom sheet, and cross-fades between them as the sheet slides. The current
 * engagement lives in dispatchViewModel.currentCustomerInformation as an Event. It is filled from
 * the fragment arguments, from the shared home status or from a status refresh, and every emission
 * re-binds both panels and runs updateStartUI. updateStartUI picks the visible buttons from the
 * engagement status. Those buttons start KYC, photo and end-of-delivery activities, and
 * onActivityResult routes their results back into the same refresh or mark-delivery signals.
 * Per-engagement markers and show counters for tutorials and pop-ups are kept in
 * DeliverySharedPref, so they survive across screens.
 */
package xyz.be.dispatch_delivery_multiple.in_ride

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.OnBackPressedCallback
import androidx.core.view.ViewCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.fragment.findNavController

import com.google.android.gms.maps.model.LatLng

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

import xyz.be.call_in_app.utils.CallInApp
import xyz.be.call_in_app.utils.startCallInApp
import xyz.be.camera.image_preview.ImageViewerDialog
import xyz.be.camera.presentation.ConfirmEndDeliveryActivity
import xyz.be.camera.presentation.TakePhotosActivity
import xyz.be.common.base.BaseViewModel
import xyz.be.common.extension.sendResetBroadcast
import xyz.be.common.extension.formatScheduledFrom
import xyz.be.common.extension.formatScheduledTo
import xyz.be.common.extension.parseDateTimeIso8601
import xyz.be.common.extension.setFormatText
import xyz.be.common.extension.toSpannableLinkifyStyle
import xyz.be.common.extension.beVisibleIf
import xyz.be.common.extension.beVisible
import xyz.be.common.extension.beGone
import xyz.be.common.extension.goneViews
import xyz.be.common.extension.showErrorDialog
import xyz.be.common.flutter.FlutterEvent
import xyz.be.common.flutter.RouteLink
import xyz.be.common.flutter.model.DeliveryFail
import xyz.be.common.flutter.model.TutModel
import xyz.be.common.flutter.model.TutModelData
import xyz.be.common.ga.GaDeliveryEvents
import xyz.be.common.ga.GaEvents
import xyz.be.common.ga.GaEventsConstant
import xyz.be.common.listener.LockableBottomSheetBehavior
import xyz.be.common.listener.OnDeliveryContactListener
import xyz.be.common.listener.SwipeButtonListener
import xyz.be.common.sharing.HomeSharedViewModel
import xyz.be.common.utils.Event
import xyz.be.common.utils.openNavigationIntent
import xyz.be.common.utils.Log
import xyz.be.common.utils.callPhoneNumber
import xyz.be.common.utils.getSizeScreen
import xyz.be.common.utils.getDimension
import xyz.be.common.utils.convertPixelsToDp
import xyz.be.common.utils.RingHelper
import xyz.be.common.utils.setSafeOnClickListener
import xyz.be.common.widget.CancelScheduleTripDialog
import xyz.be.common.widget.ConfirmationDialog
import xyz.be.common.widget.ConfirmationVerticalDialog
import xyz.be.common.widget.DispatchFragment
import xyz.be.dispatch_delivery_multiple.R
import xyz.be.dispatch_delivery_multiple.be_market.BeDiChoInformationDialog
import xyz.be.dispatch_delivery_multiple.be_market.BeDiChoNotesBottomSheet
import xyz.be.dispatch_delivery_multiple.custom_view.adapter.AttributesAdapter
import xyz.be.dispatch_delivery_multiple.databinding.FragmentDispatchDelivery4hBinding
import xyz.be.dispatch_delivery_multiple.kyc.KYCActivity
import xyz.be.locationService.manager.LocationUpdateManager
import xyz.be.model.CustomerInformation
import xyz.be.model.Data
import xyz.be.model.DataFlutter
import xyz.be.model.EngagementStatus
import xyz.be.share.DeliverySharedPref

class DispatchDelivery4hFragment : DispatchFragment() {

    companion object {
        @JvmStatic
        fun newInstance(customerInformation: CustomerInformation? = null): DispatchDelivery4hFragment {
            val args = Bundle()
            args.putParcelable("data", customerInformation)
            val fragment = DispatchDelivery4hFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private val dispatchViewModel by viewModel<DispatchDeliveryMultipleViewModel>()
    private val homeSharedViewModel by sharedViewModel<HomeSharedViewModel>()
    private val deliverySharedPref by inject<DeliverySharedPref>()
    /**
     * Declared nullable. Every call site here uses a safe call except startCallInApp, which
     * receives the value as is, so a null instance silently skips chat, tutorial and delivery-fail
     * screens.
     */
    private val flutterEventInstance: FlutterEvent? by inject<FlutterEvent>()

    private lateinit var binding: FragmentDispatchDelivery4hBinding

    /**
     * Handles to the launched tutorial coroutines, kept so cancelTutorialJobs can stop an overlay
     * that has not run yet when the driver taps a button, slides the sheet or leaves the view.
     */
    private var tutorialDeliveryJob: Job? = null
    private var tutorialPhotoJob: Job? = null
    private var isTutorialDeliveryShown = false
    private var isTutorialPhotoShown = false

    /**
     * Kept only so onDestroyView can dismiss whichever dialog is still open. deliveryPointDialog
     * is reset to null by its own dismiss callback.
     */
    private var deliveryPointDialog: Delivery4hDialog? = null
    private var beMarketInformationDialog: BeDiChoInformationDialog? = null

    /**
     * Throttle for the fully-expanded handling in updateUI. Because it starts at construction
     * time, an expansion within 2000 ms of creation is ignored. For example, created at t=0:
     * expanding at t=1500 does nothing, and expanding at t=2500 is handled.
     */
    private var lastUpdateTime: Long = System.currentTimeMillis()

    /**
     * Every branch needs the current customer information. When none is loaded, all results are
     * dropped, including a successful one.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.e("ACTIVITY_RESULT", "onActivityResult $requestCode $resultCode")
        val customerInformation = dispatchViewModel.currentCustomerInformation.value?.peekContent()
        customerInformation?.also {
            // Code 1003 is the KYCActivity result. An "is_cancelled" extra means the ride was
            // cancelled during KYC; otherwise the engagement is marked as KYC-complete and the
            // buttons are re-evaluated.
            if (requestCode == 1003 && resultCode == Activity.RESULT_OK) {
                if (data?.getBooleanExtra("is_cancelled", false) == true) {
                    showErrorDialog(getString(R.string.cancel_request_ride))
                    homeSharedViewModel.cancelRideSuccess.value = Event(true)
                } else {
                    // Saved in string form because updateStartUI compares it with
                    // engagementId.toString() using contentEquals. A match keeps btnKycConfirm
                    // hidden for this engagement even after the view is rebuilt.
                    deliverySharedPref.engagementIdCompletedKyc = "${it.currentOrder?.engagementId}"
                    updateStartUI(it)
                }
            } else if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
                // Photo upload was bypassed: hide the photo button and allow the swipe
                if (data != null) {
                    // Code 1001 is the TakePhotosActivity result. With no extras, neither the
                    // bypass path nor the refresh runs.
                    data.extras?.also { extras ->
                        if (extras.getBoolean("responses_by_pas", false)) {
                            binding.contentDeliveryMultipleLayout.btnTakePhotos.isEnabled = false
                            binding.contentDeliveryMultipleLayout.btnTakePhotos.beGone()
                            // The swipe appears only if the KYC button is already gone, which
                            // keeps the order KYC, then photos, then swipe.
                            binding.contentDeliveryMultipleLayout.btnSwipe.beVisibleIf(binding.contentDeliveryMultipleLayout.btnKycConfirm.isGone)
                        } else {
                            // Photos were taken normally, so a fresh user status is requested and
                            // the buttons are rebuilt from it.
                            retrieveCurrentUserStatus(true)
                        }
                    }
                }

            } else if (requestCode == 1002 && resultCode == Activity.RESULT_OK) {
                // Code 1002 is ConfirmEndDeliveryActivity. Success raises the same onMarkDelivery
                // signal that makeDeliverySuccess raises directly when no end photos are required.
                homeSharedViewModel.onMarkDelivery.value = Event(true)
            }
        }
    }

    override fun updateCountChatMessage(count: Int?) {
        dispatchViewModel.updateCountChatMessage(count)
    }

    /**
     * Registration here is paired with unregistration in onDestroyView, so the receiver lives
     * exactly as long as the view. Both use the activity's LocalBroadcastManager.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.also {
            LocalBroadcastManager.getInstance(it)
                .registerReceiver(cancelDeliveryReceiver, IntentFilter(Constants.INTENT_CANCEL_DELIVERY))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view model and view lifecycle owner are set on the binding so layout expressions
        // observe LiveData only while the view exists.
        binding = FragmentDispatchDelivery4hBinding.inflate(inflater, container, false).apply {
            viewModel = dispatchViewModel
            lifecycleOwner = viewLifecycleOwner
        }

        return binding.root
    }

    override fun initUI() {
        binding.contentDeliveryMultipleLayout.btnSwipe.centerText.text = getText(R.string.start_delivery)
    }

    /**
     * Runs only when the view model holds no engagement yet, so a value that survived in the view
     * model is kept rather than reloaded.
     */
    override fun loadInitData() {
        if (dispatchViewModel.currentCustomerInformation.value?.peekContent() == null) {
            // Prefer the customer information passed in the arguments
            val customerInformation: CustomerInformation? = arguments?.getParcelable("data")
            if (customerInformation != null) {
                // A non-delivery engagement stops loading here; nothing is posted and the panels
                // stay unbound.
                if (isNotDelivery(customerInformation)) return
                // postValue delivers on a later main-thread turn. The observer in initObservable
                // then binds the data.
                dispatchViewModel.currentCustomerInformation.postValue(Event(customerInformation))
            } else {
                // Fall back to the shared user status
                val sharedCustomerInformation = homeSharedViewModel.onCurrentUserStatusEvent.value?.peekContent()
                if (sharedCustomerInformation != null) {
                    if (isNotDelivery(sharedCustomerInformation)) return
                    // A missing or non-positive engagement id counts as incomplete. For example, a
                    // null currentOrder gives 0, which triggers a refresh instead of binding.
                    if ((sharedCustomerInformation.currentOrder?.engagementId ?: 0) <= 0) {
                        retrieveCurrentUserStatus(true)
                    } else {
                        dispatchViewModel.currentCustomerInformation.postValue(Event(sharedCustomerInformation))
                    }
                } else {
                    Log.e("CURRENT_USER_STATUS", "loadInitData")
                    retrieveCurrentUserStatus(true)
                }
            }
        }
    }

    /**
     * Wires shared home events to this screen. Several unrelated events (arrived, started,
     * customer cancel) all reduce to one status refresh.
     */
    override fun initHomeObservable() {
        homeSharedViewModel.run {
            onDeliveryPointEvent.observe(viewLifecycleOwner, Observer { showDeliveryPointDialog() })
            onBeMarketNoteEvent.observe(viewLifecycleOwner, Observer { showBeMarketNotesDialog() })

            onCurrentUserStatusEvent.observe(viewLifecycleOwner, Observer {
                // Consumes the event, so only the first observer to see it acts on it.
                // loadInitData instead uses peekContent and leaves the event unconsumed.
                val user = it.getContentIfNotHandled() ?: return@Observer
                if (isNotDelivery(user)) return@Observer

                dispatchViewModel.currentCustomerInformation.postValue(Event(user))
            })

            onArrivedEvent.observe(viewLifecycleOwner, Observer {
                retrieveCurrentUserStatus(true)
            })

            onStartedEvent.observe(viewLifecycleOwner, Observer {
                retrieveCurrentUserStatus(true)
            })

            // Ending the delivery hides both panels but leaves the fragment in place.
            onEndDelivery.observe(viewLifecycleOwner, Observer {
                binding.detailDelivery4hLayout.viewDetailDelivery.visibility = View.GONE
                binding.contentDeliveryMultipleLayout.viewContentDelivery.visibility = View.GONE
            })

            // The route is drawn again once the map reports it is available, because an earlier
            // drawPolyline call may have happened before the map existed.
            onMapAvailableEvent.observe(viewLifecycleOwner, Observer {
                drawPolyline()
            })

            onCustomerCancelEvent.observe(viewLifecycleOwner, Observer {
                retrieveCurrentUserStatus(true)
            })
        }
    }

    override fun initListener() {
        with(binding) {
            // The collapsed sheet's peek height follows the compact panel's height every time the
            // trip view is laid out again, so the collapsed state always shows the whole action
            // panel.
            viewTripDetail.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                updatePeekHeightBottomSheet()
            }
            getBehavior().onSlide(::updateUI)

            detailDelivery4hLayout.run {
                // For a perfect-ride engagement, close removes this child fragment by the tag
                // "DispatchFragment-" plus the engagement id. Otherwise it only collapses the
                // sheet.
                btnClose.setSafeOnClickListener {
                    val isPerfectRide = dispatchViewModel.currentCustomerInformation.value?.peekContent()?.isPerfectRide
                    if (isPerfectRide == true) {
                        // Observers are detached first so no status event reaches this fragment
                        // while it is being removed.
                        homeSharedViewModel.onCurrentUserStatusEvent.removeObservers(viewLifecycleOwner)

                        removeChildFragment("${DispatchFragment::class.java.simpleName}-${dispatchViewModel.currentCustomerInformation.value?.peekContent()?.currentOrder?.engagementId}", true)
                    } else {
                        getBehavior().setCollapsed()
                    }
                }

                // An empty click listener makes the header clickable, so taps on it are consumed
                // instead of reaching the views beneath.
                llHeader.setSafeOnClickListener { }

                // Three cancel paths are checked in order. A scheduled trip needing confirmation
                // wins even when it is also a home-dispatch trip. The home-dispatch dialog cannot
                // be dismissed by tapping outside. Every other trip cancels immediately.
                btnCancel.setSafeOnClickListener {
                    if (beSureContext()) return@setSafeOnClickListener

                    dispatchViewModel.currentCustomerInformation.value?.peekContent()?.also { engagement ->
                        when {
                            engagement.needAskBeforeCancelScheduled -> {
                                CancelScheduleTripDialog.getInstanceAndShow(
                                    requireContext(),
                                    {},
                                    { doCancelTrip(engagement) }
                                )
                            }

                            engagement.isHomeDispatchTrip == true -> {
                                ConfirmationVerticalDialog.getInstanceAndShow(
                                    context = requireContext(),
                                    content = getString(R.string.cancel_ride_alert),
                                    title = getString(R.string.cancel_this_ride),
                                    rightButtonText = getString(R.string.cancel_this_ride),
                                    leftButtonText = getString(R.string.continue_this_ride),
                                    leftButtonListener = {},
                                    rightButtonListener = { doCancelTrip(engagement) },
                                    cancelable = false
                                )

                            }

                            else -> doCancelTrip(engagement)
                        }
                    }
                }
            }

            contentDeliveryMultipleLayout.run {
                // Locks the bottom sheet while a finger is on the swipe button, so the swipe
                // gesture does not drag the sheet. The cast requires the sheet behaviour to be a
                // LockableBottomSheetBehavior; any other type throws.
                btnSwipe.setListener(object : SwipeButtonListener {
                    override fun onActionDown() {
                        (getBehavior().behavior as LockableBottomSheetBehavior<View>).setLocked(true)
                    }

                    override fun onActionUp() {
                        (getBehavior().behavior as LockableBottomSheetBehavior<View>).setLocked(false)
                    }
                })

                btnArrived.setSafeOnClickListener {
                    GaDeliveryEvents.deliveryDefaultEvent("delivery_arriving_tap_arrived_button")
                    confirmArrived()
                }

                // Its result arrives in onActivityResult under request code 1003.
                btnKycConfirm.setSafeOnClickListener {
                    if (beSureContext()) return@setSafeOnClickListener
                    startActivityForResult(
                        KYCActivity.newIntent(requireContext()),
                        1003
                    )
                }

                // Pending tutorials are cancelled before the camera opens. Without an engagement
                // id no activity is launched, though the analytics event is still logged.
                btnTakePhotos.setSafeOnClickListener {
                    cancelTutorialJobs()
                    dispatchViewModel.currentCustomerInformation.value?.peekContent()?.currentOrder?.engagementId?.also { engagementId ->
                        if (!beSureContext()) {
                            Log.e("DELIVERY", "START max image: ${Data.maximumImageToUploadStart}")
                            startActivityForResult(
                                TakePhotosActivity.newIntent(
                                    context = requireContext(),
                                    engagementId = engagementId,
                                    maximumImageCount = Data.maximumImageToUploadStart,
                                    isEnableIcon = true
                                ), 1001
                            )
                        }
                    }

                    GaDeliveryEvents.deliveryDefaultEvent("pad_pickup_tap_takephoto_button")
                }

                // Passes whatever engagement is loaded, null included, and leaves the start
                // request to startRide.
                btnSwipe.setOnSwipeEnd {
                    startRide(dispatchViewModel.currentCustomerInformation.value?.peekContent())
                }

                // When a BeMarket reminder is due, the first tap only shows it; the reminder's OK
                // button then calls makeDeliverySuccess, so the flow still completes.
                btnDeliverySuccess.setSafeOnClickListener {
                    cancelTutorialJobs()
                    if (showBeMarketCollectCashNotifyDialog()) return@setSafeOnClickListener

                    makeDeliverySuccess()
                }

                btnDeliveryFailed.setSafeOnClickListener {
                    cancelTutorialJobs()
                    // Serialization happens in the view model. The result returns through
                    // convertFailDataSource, whose observer opens the delivery-fail route.
                    dispatchViewModel.convertDeliveryFailToJson(DeliveryFail(deliveryFailedList = Data.deliveryFailedList))
                }

                // The analytics names in these handlers are looked up by engagement status; a
                // status with no entry logs nothing. A missing phone number skips the call but
                // still logs.
                viewDeliveryContact.setListener(object : OnDeliveryContactListener {
                    override fun onCallSender() {
                        dispatchViewModel.currentCustomerInformation.value?.peekContent()?.also {
                            GaEvents.normalCallTracking("trip detail", "pad")
                            it.currentOrder?.pickUpPhoneNo?.also { phone ->
                                requireActivity().callPhoneNumber(phone)
                            }

                            val eventName = GaEventsConstant.eventDeliveryCallSender[it.currentOrder?.engagementStatus]
                            if (eventName != null) GaDeliveryEvents.deliveryDefaultEvent(eventName)
                        }
                    }

                    override fun onCalReceiver() {
                        dispatchViewModel.currentCustomerInformation.value?.peekContent()?.also {
                            it.currentOrder?.dropOffPhoneNo?.also { phone ->
                                requireActivity().callPhoneNumber(phone)
                            }

                            val eventName = GaEventsConstant.eventDeliveryCallRecipient[it.currentOrder?.engagementStatus]
                            if (eventName != null) GaDeliveryEvents.deliveryDefaultEvent(eventName)
                        }
                    }

                    override fun onChat() {
                        dispatchViewModel.currentCustomerInformation.value?.peekContent()?.also {
                            if (beSureContext()) return@also

                            // The unread chat count is reset locally as soon as the chat opens.
                            flutterEventInstance?.onChat(requireContext(), it.currentOrder?.engagementId, 1, DataFlutter.isVisibleFreeCall, true)
                            dispatchViewModel.updateCountChatMessage(0)

                            val eventName = GaEventsConstant.eventDeliveryTapChatSender[it.currentOrder?.engagementStatus]
                            if (eventName != null) GaDeliveryEvents.deliveryDefaultEvent(eventName)
                        }

                    }

                    override fun onFreeCall() {
                        GaEvents.rideFreeCallTracking("ride_free_call_trip_detail", null)
                        startCallInApp(requireActivity(), flutterEventInstance, true)
                    }

                })

                btnGoogleMapNavigtaion.setSafeOnClickListener {
                    dispatchViewModel.currentCustomerInformation.value?.peekContent()?.also {
                        // Navigation targets the drop-off once delivery can start and the pickup
                        // before that. A missing order falls back to (0.0, 0.0).
                        val center = if (it.isDeliveryStartAvailable) {
                            it.currentOrder?.let { order -> LatLng(order.dropOffLatitude, order.dropOffLongitude) } ?: LatLng(0.0, 0.0)
                        } else {
                            it.currentOrder?.let { order -> LatLng(order.pickUpLatitude, order.pickUpLongitude) } ?: LatLng(0.0, 0.0)
                        }

                        if (beSureContext()) return@also

                        requireContext().openNavigationIntent(center)

                        val eventName = GaEventsConstant.eventDeliveryNavigation[it.currentOrder?.engagementStatus]
                        if (eventName != null) GaDeliveryEvents.deliveryDefaultEvent(eventName)
                    }
                }

                llPerfectRide.setSafeOnClickListener {
                    homeSharedViewModel.onViewPerfectRideEvent.value = Event(true)
                }

                viewPhotos.setSafeOnClickListener {
                    // The images are copied into a mutable list; with no order or no images, an
                    // empty list is passed. The viewer opens on the first image.
                    val listPreviewImage = dispatchViewModel.currentCustomerInformation.value?.peekContent()?.currentOrder?.images?.toMutableList() ?: mutableListOf()
                    val dialog = ImageViewerDialog.newInstance(listImage =  listPreviewImage, index = 0)
                    dialog.show(requireActivity().supportFragmentManager, ImageViewerDialog::class.java.simpleName)
                }
            }

            // An enabled callback with an empty body swallows the back button for as long as the
            // view lifecycle is active.
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner,
                object : OnBackPressedCallback(true) {
                    // Back presses are consumed while this screen is shown
                    override fun handleOnBackPressed() {
                    }
                }
            )
        }
    }

    override fun onFlutterResult(resultCode: String?, result: Map<*, *>?) {
        when (resultCode) {
            // The refresh is only requested here, so the analytics below still read the engagement
            // that was loaded before the failure. The reason is taken from the result map only if
            // it is a String, and is null otherwise.
            RouteLink.delivery_fail -> {
                retrieveCurrentUserStatus(true)
                val customerInformation = dispatchViewModel.currentCustomerInformation.value?.peekContent()
                customerInformation?.also {
                    GaDeliveryEvents.deliveryEndEvent(
                        eventName = "delivery_delivering_tap_failed_button_submit",
                        deliveryFee = it.currentOrder?.originalDeliveryCharges?.toDouble() ?: 0.0,
                        orderId = it.currentOrder?.orderId ?: -1,
                        paymentMethod = it.currentOrder?.paymentMode ?: -1,
                        reason = result?.get("reason") as? String
                    )
                }
            }
            RouteLink.chat_screen -> {
                dispatchViewModel.updateCountChatMessage(0)
            }
        }
    }

    override fun initCallInApp() {
        with(dispatchViewModel) {
            // The CallInApp instance is built for its construction alone and not kept. It is built
            // only when beSureContext() returns false.
            if (beSureContext()) return

            CallInApp(requireContext(), getCustomerInfoUserCase.autosRepository, commonSharedPref)
        }
    }

    override fun getFlutterEvent(): FlutterEvent? = flutterEventInstance

    override fun getViewModel(): BaseViewModel = dispatchViewModel

    private fun isNotDelivery(customerInformation: CustomerInformation): Boolean = customerInformation.isDelivery.not()

    override fun initObservable() {
        dispatchViewModel.run {
            // Uses peekContent, so every emission re-binds the panels. This includes the last
            // value re-delivered to a new observer after the view is recreated.
            currentCustomerInformation.observe(viewLifecycleOwner, Observer { event ->
                event?.peekContent()?.also { customerInformation -> bindDataBinding(customerInformation) }
            })

            // The event is consumed so a choice triggers one refresh, even if the observer is
            // attached again.
            chooseDeliveryData.observe(viewLifecycleOwner, Observer {
                if (it.getContentIfNotHandled() != null) {
                    retrieveCurrentUserStatus(true)
                }
            })

            // Last step of the tutorial chain: showTutorial* calls tutorialOverlay, which calls
            // convertTutDataToJson, which emits here, and the JSON is passed to the tutorial route
            // as "listTut".
            convertDataSource.observe(viewLifecycleOwner, Observer {
                flutterEventInstance?.flutterDeepLink(
                    requireActivity(),
                    RouteLink.tut, hashMapOf(
                        "listTut" to it
                    )
                )
            })

            convertFailDataSource.observe(viewLifecycleOwner, Observer {
                if (beSureContext()) return@Observer

                // Opens the fail screen once per emission. It carries the delivery id, engagement
                // id and reference id of the currently loaded engagement; with no engagement
                // loaded, nothing opens.
                it.getContentIfNotHandled()?.also { failData ->
                    val customer = dispatchViewModel.currentCustomerInformation.value?.peekContent() ?: return@Observer
                    flutterEventInstance?.flutterDeepLink(
                        requireContext(), RouteLink.delivery_fail,
                        hashMapOf(
                            "delivery_id" to customer.currentOrder?.deliveryId,
                            "engagement_id" to customer.currentOrder?.engagementId,
                            "reference_id" to customer.referenceId,
                            "delivery_fail_list" to failData
                        )
                    )

                    GaDeliveryEvents.deliveryDefaultEvent("delivery_delivering_tap_failed_button")
                }
            })

            countMessageStatus.observe(viewLifecycleOwner, Observer {
                binding.contentDeliveryMultipleLayout.viewDeliveryContact.setChatCount(it)
            })

        }
    }

    /**
     * When no end photos are configured (maximumImageToUploadEnd 0), the delivery is marked at
     * once. Otherwise ConfirmEndDeliveryActivity runs, and onActivityResult marks it on code 1002.
     * An early return on beSureContext() also skips the analytics event. Missing order fields are
     * sent as 0 or 0.0.
     */
    private fun makeDeliverySuccess() {
        val engagement = dispatchViewModel.currentCustomerInformation.value?.peekContent() ?: return

        if (Data.maximumImageToUploadEnd == 0) {
            homeSharedViewModel.onMarkDelivery.value = Event(true)
        } else {
            if (beSureContext()) return

            val intent = ConfirmEndDeliveryActivity.newIntent(
                context = requireContext(),
                engagementId = engagement.currentOrder?.engagementId ?: 0,
                deliveryId = engagement.currentOrder?.deliveryId ?: 0,
                codAmount = engagement.currentOrder?.codAmount ?: 0.0
            )
            startActivityForResult(intent, 1002)
        }

        GaDeliveryEvents.deliveryEndEvent(
            eventName = "pad_delivering_tap_delivered_button",
            deliveryFee = engagement.fareInformation?.fareOriginal ?: 0.0,
            orderId = engagement.orderId,
            paymentMethod = engagement.paymentMethod,
            reason = null
        )
    }

    //if return true now has BeMarket dialog notice prevent on click event
    private fun showBeMarketCollectCashNotifyDialog(): Boolean {
        val isBeMarket = Data.customerData?.isBeMarket ?: false
        // Shown only for BeMarket customers and only while the stored count is below
        // Data.beDiChoNotifyCount. For example, with a count of 2 and a limit of 3 it shows once
        // and the count becomes 3; every later tap goes straight to makeDeliverySuccess.
        if (isBeMarket.not() || deliverySharedPref.notifyCollectCashCount >= Data.beDiChoNotifyCount) return false
        if (beSureContext()) return false

        // Counted as soon as it is shown, before the driver answers.
        deliverySharedPref.notifyCollectCashCount += 1
        ConfirmationDialog.getInstanceAndShow(
            context = requireContext(),
            message = getString(R.string.be_di_cho_notify),
            okButtonText = getString(R.string.understood),
            okButtonListener = { makeDeliverySuccess() }
        )

        return true
    }

    /**
     * Navigates by deep link carrying engagement id, user id and reference id. A null value
     * appears in the path as the text "null".
     */
    private fun doCancelTrip(customerInfo: CustomerInformation) {
        try {
            findNavController().navigate(
                Uri.parse("driver://dispatchCancelRideFragment/${customerInfo.currentOrder?.engagementId}/${customerInfo.currentOrder?.userId}/${customerInfo.referenceId}")
            )

            val eventName = GaEventsConstant.eventDeliveryTapCancelBtn[customerInfo.currentOrder?.engagementStatus]
            if (eventName != null) GaDeliveryEvents.deliveryDefaultEvent(eventName)
        } catch (e: Exception) {
            activity?.sendResetBroadcast()
        }
    }

    private fun bindDataBinding(customerInfo: CustomerInformation) {
        with(binding) {
            contentDeliveryMultipleLayout.customerInformation = customerInfo
            // Formats the scheduled window by parsing each ISO-8601 bound and passing it to its
            // own formatter. A missing bound is passed as null.
            contentDeliveryMultipleLayout.tvScheduleTime.setFormatText(
                getString(
                    R.string.pad_schedule_pick_up_at,
                    customerInfo.scheduledTrip?.scheduledFrom?.let { it.parseDateTimeIso8601().formatScheduledFrom() },
                    customerInfo.scheduledTrip?.scheduledTo?.let { it.parseDateTimeIso8601().formatScheduledTo() }
                )
            )

            detailDelivery4hLayout.customerInformation = customerInfo
            detailDelivery4hLayout.tvNote.toSpannableLinkifyStyle()

            detailDelivery4hLayout.customerInformation = customerInfo
            detailDelivery4hLayout.tvNote.toSpannableLinkifyStyle()

            detailDelivery4hLayout.txtNote.setFormatText(getString(R.string.delivery_note, customerInfo.currentOrder?.dropOffNotes))

            // A new adapter replaces the previous one on every bind, so attributes always reflect
            // the latest engagement.
            val attributesAdapter = AttributesAdapter(requireContext())
            detailDelivery4hLayout.rvAttributes.adapter = attributesAdapter
            attributesAdapter.setData(customerInfo.currentOrder?.attributes)

            // Button visibility is re-derived last, after both layouts hold the new engagement.
            updateStartUI(customerInfo)
        }
    }

    private fun showDeliveryPointDialog() {
        dispatchViewModel.currentCustomerInformation.value?.peekContent()?.also {
            // The dialog is only offered for a 4h delivery, and only when beSureContext() returns
            // false.
            if (it.isDelivery4h && !beSureContext()) {
                deliveryPointDialog = Delivery4hDialog.getInstanceAndShow(requireContext(), it.delivery4hInformation, { deliveryPointDialog = null }, viewLifecycleOwner)
            }
        }
    }

    private fun showBeMarketNotesDialog() {
        BeDiChoNotesBottomSheet.getInstanceAndShow(requireActivity().supportFragmentManager)
    }

    /**
     * Shown at most once per engagement and at most Data.overlayMaxCount times overall. For
     * example, with a count of 1, a maximum of 2, stored id "55" and current id "56", it is shown,
     * the count becomes 2 and "56" is stored; the next engagement is skipped because 2 is not
     * below 2.
     */
    private fun showTutorialDelivery(customerInformation: CustomerInformation) {
        with(binding.contentDeliveryMultipleLayout) {
            val engagementId = customerInformation.currentOrder?.engagementId.toString()
            val engagementIdSP = deliverySharedPref.engagementIdTutorialDelivery
            if (engagementIdSP.contentEquals(engagementId).not() && deliverySharedPref.showTutorialDeliveryCount < Data.overlayMaxCount) {
                Log.e("DELIVERY", "OVERLAY-CONTACT show=true")

                deliverySharedPref.showTutorialDeliveryCount++
                deliverySharedPref.engagementIdTutorialDelivery = customerInformation.currentOrder?.engagementId.toString()
                // Highlights, in order, the success button, the failed button and the sender
                // contact view.
                tutorialOverlay(btnDeliverySuccess, btnDeliveryFailed, viewDeliveryContact.mBinding.viewSender)

                GaDeliveryEvents.deliveryDefaultEvent("delivery_delivering_view_overlaymess_2")
            }
        }
    }

    /**
     * Builds one TutModel per view with its on-screen position and size in dp and a type code,
     * then hands the list to the view model for JSON conversion.
     */
    private fun tutorialOverlay(vararg view: View) {
        val list = ArrayList<TutModel>()
        val activity = requireActivity()
        for (item in view) {
            val location = IntArray(2)
            item.getLocationOnScreen(location)
            // getLocationOnScreen gives the top-left corner, so these hold the view's left and top
            // edges.
            val centerX = 1f * location[0]
            val centerY = 1f * location[1]

            val tutModel = TutModel()
            tutModel.x = activity.convertPixelsToDp(centerX)
            tutModel.y = activity.convertPixelsToDp(centerY)
            tutModel.w = activity.convertPixelsToDp(item.width)
            tutModel.h = activity.convertPixelsToDp(item.height * 1f)
            // Overlay type of the highlighted view
            tutModel.type = when (item.id) {
                R.id.btn_delivery_success -> 1
                R.id.btn_delivery_failed -> 2
                R.id.view_sender -> 3
                else -> 4
            }
            list.add(tutModel)

            // The model is already in the list, but it is the same object, so this change still
            // reaches the list. For a photo button 300 px wide, both x and w become the dp value
            // of 100 px, replacing the screen x.
            if (item.id == R.id.btn_take_photos) {
                tutModel.x = activity.convertPixelsToDp(item.width.toFloat() / 3)
                tutModel.w = activity.convertPixelsToDp(item.width.toFloat() / 3)
            }
        }

        val listTut = TutModelData()
        listTut.list = list
        dispatchViewModel.convertTutDataToJson(listTut)
    }

    private fun showTutorialPhoto(customerInformation: CustomerInformation) {
        with(binding.contentDeliveryMultipleLayout) {
            if (btnTakePhotos.isVisible) {
                val engagementId = customerInformation.currentOrder?.engagementId.toString()
                val engagementIdSP = deliverySharedPref.engagementIdTutorialPhoto
                // Uses the same once-per-engagement and overall limit rule as the delivery
                // tutorial, with its own stored id and counter. It runs only while the photo
                // button is visible.
                if (engagementIdSP.contentEquals(engagementId).not() && deliverySharedPref.showTutorialTakePhotoCount < Data.overlayMaxCount) {
                    Log.e("DELIVERY", "OVERLAY-PHOTO show=true")
                    val activity = requireActivity()
                    val windowHeight = activity.getSizeScreen().second
                    val buttonHeight = activity.getDimension(R.dimen.small_100)

                    deliverySharedPref.showTutorialTakePhotoCount++
                    deliverySharedPref.engagementIdTutorialPhoto = customerInformation.currentOrder?.engagementId.toString()
                    tutorialOverlay(btnTakePhotos)
                    GaDeliveryEvents.deliveryDefaultEvent("delivery_pickup_view_overlaymess_1")
                }
            }
        }
    }

    private fun updatePeekHeightBottomSheet() =
        getBehavior().setPeekHeight(binding.contentDeliveryMultipleLayout.root.height)

    private fun updateUI(slideOffset: Float) {
        with(binding) {
            // The two panels cross-fade. At an offset of 0.25 the compact panel has alpha 0.75 and
            // the detail panel 0.25, and each panel's elevation is set to the same number.
            val parent = 1 - slideOffset
            binding.contentDeliveryMultipleLayout.viewContentDelivery.alpha = parent
            binding.detailDelivery4hLayout.viewDetailDelivery.alpha = slideOffset
            ViewCompat.setElevation(binding.contentDeliveryMultipleLayout.viewContentDelivery, parent)
            ViewCompat.setElevation(binding.detailDelivery4hLayout.viewDetailDelivery, slideOffset)

            // Only an exact 1.0 offset counts as fully open. It then stops the ring and logs at
            // most once per 2000 ms. The event name comes from Data.customerData rather than the
            // loaded engagement.
            if (slideOffset == 1.0f && (System.currentTimeMillis() - lastUpdateTime > 2000)) {
                lastUpdateTime = System.currentTimeMillis()
                context?.also {
                    RingHelper.getInstance(it, dispatchViewModel.commonSharedPref).stopRing()
                }

                val eventName = GaEventsConstant.eventDeliveryNameOpenRideDetail[Data.customerData?.currentOrder?.engagementStatus]
                if (eventName != null) GaDeliveryEvents.deliveryDefaultEvent(eventName)
            }

            // Any slide past 0.1 cancels pending tutorials, so an overlay never appears over a
            // sheet being opened.
            if (slideOffset > 0.1f) { cancelTutorialJobs() }
        }
    }

    /**
     * The jobs are launched on Dispatchers.Main and run on a later main-thread turn, so cancelling
     * only stops an overlay that has not started yet.
     */
    private fun cancelTutorialJobs() {
        tutorialPhotoJob?.cancel()
        tutorialDeliveryJob?.cancel()
    }

    /**
     * Open dialogs and pending tutorials are cleared and the receiver is unregistered before the
     * base class tears the view down.
     */
    override fun onDestroyView() {
        deliveryPointDialog?.dismiss()
        beMarketInformationDialog?.dismiss()
        cancelTutorialJobs()

        activity?.also {
            LocalBroadcastManager.getInstance(it).unregisterReceiver(cancelDeliveryReceiver)
        }
        Log.e("DispatchDelivery4hFragment", "Dispatch onDestroyView")
        super.onDestroyView()
    }

    private fun drawPolyline() {
        dispatchViewModel.currentCustomerInformation.value?.peekContent()?.also {
            Log.e("DELIVERY",
                "onDrawPolylineMultiple ${deliverySharedPref.engagementIdHasDrawRoute == it.engagementId}")

            // Zoom is applied only when the stored engagement id matches the current order. The
            // stored id is reset to -1 right after, so only the first draw zooms. For example,
            // with a stored id of 42 and order 42, this call zooms and the next one does not.
            val hasZoom =
                (deliverySharedPref.engagementIdHasDrawRoute == it.currentOrder?.engagementId)
            deliverySharedPref.engagementIdHasDrawRoute = -1

            onDrawPolylineToDropOff(it, hasZoom)
        }
    }

    private fun updateStartUI(engagement: CustomerInformation) {
        with(binding.contentDeliveryMultipleLayout) {
            // Statuses other than ACCEPTED, ARRIVED and STARTED leave the buttons and map
            // unchanged.
            when (engagement.currentOrder?.engagementStatus) {
                EngagementStatus.ACCEPTED.value -> {
                    clearMap()
                    goneViews(btnTakePhotos)
                    drawPolyline()
                    dispatchViewModel.currentCustomerInformation.value?.peekContent()?.also {
                        // The BeMarket information pop-up is limited by beDiChoPopupCount through
                        // a counter stored in preferences.
                        if (it.isBeMarket == true &&
                            deliverySharedPref.beMarketInformationPopUpCount < Data.beDiChoPopupCount &&
                            !beSureContext()
                        ) {
                            deliverySharedPref.beMarketInformationPopUpCount += 1
                            beMarketInformationDialog = BeDiChoInformationDialog.getInstanceAndShow(requireContext(), deliverySharedPref.maxAllowCodBeMarket)
                        }
                    }
                    goneViews(
                        btnKycConfirm,
                        btnSwipe
                    )
                    btnArrived.beVisible()
                }

                EngagementStatus.ARRIVED.value -> {
                    clearMap()
                    goneViews(btnArrived)
                    // KYC comes first: it stays visible until this engagement's id matches the
                    // stored KYC-complete id.
                    btnKycConfirm.beVisibleIf(
                        engagement.isNeedKyc &&
                            !deliverySharedPref.engagementIdCompletedKyc.contentEquals(engagement.currentOrder?.engagementId.toString())
                    )
                    // The buttons form a chain in which at most one of KYC, photos and swipe is
                    // visible. For example, with KYC already done, needTakePhoto true and
                    // maximumImageToUploadStart 3, only photos show. With needTakePhoto false,
                    // only the swipe shows.
                    btnTakePhotos.beVisibleIf(btnKycConfirm.isGone && engagement.needTakePhoto && Data.maximumImageToUploadStart > 0)
                    btnSwipe.beVisibleIf(btnKycConfirm.isGone && btnTakePhotos.isGone)
                    if (btnTakePhotos.isVisible) {
                        btnTakePhotos.isEnabled = true
                        // Runs on a later main-thread turn instead of inline. It is kept in
                        // tutorialPhotoJob so a tap or slide can cancel it first.
                        tutorialPhotoJob = CoroutineScope(Dispatchers.Main).launch {
                            showTutorialPhoto(engagement)
                        }
                    }
                    // While photos are pending, the route leads to the pickup; otherwise
                    // drawPolyline draws the normal route.
                    if (btnTakePhotos.isVisible) {
                        dispatchViewModel.currentCustomerInformation.value?.peekContent()?.also { onDrawPolylineToPickUp(it) }
                    } else {
                        drawPolyline()
                    }
                }

                EngagementStatus.STARTED.value -> {
                    clearMap()
                    // Once started, all pre-start buttons are hidden, and the delivery tutorial is
                    // queued on the main thread.
                    goneViews(
                        btnArrived,
                        btnKycConfirm,
                        btnTakePhotos,
                        btnSwipe
                    )
                    drawPolyline()
                    tutorialDeliveryJob = CoroutineScope(Dispatchers.Main).launch {
                        showTutorialDelivery(engagement)
                    }
                }
            }
        }
    }

    /**
     * Refreshes the status on a cancel broadcast. When more than one order remains, it also shows
     * the next-point dialog. requireContext is reached only while registered, which lasts from
     * onViewCreated to onDestroyView.
     */
    private val cancelDeliveryReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {

            this@DispatchDelivery4hFragment.retrieveCurrentUserStatus(true)
            if (Data.customerData?.haveMoreThanOneOrder(false) == true) {
                FindingNextPointDialog.getInstanceAndShow(this@DispatchDelivery4hFragment.requireContext())
            }
        }
    }

    private fun confirmArrived() {
        // Arrival is sent only when a current location is known. Without one, or when
        // beSureContext() returns true, the tap does nothing.
        LocationUpdateManager.getMyLocation(dispatchViewModel.commonSharedPref)?.also {
            dispatchViewModel.currentCustomerInformation.value?.peekContent()?.also { customerInformation ->
                if (beSureContext()) return@also

                arriveRide(customerInformation)
            }
        }
    }

}
