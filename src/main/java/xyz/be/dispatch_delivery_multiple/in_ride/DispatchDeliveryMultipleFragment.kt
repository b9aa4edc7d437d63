/*
 * Runs the in-ride screen for a multi-drop delivery. It gets a CustomerInformation from the
 * fragment arguments, the shared home view model or a status refresh, and stores it in
 * dispatchViewModel.currentCustomerInformation. Each emission of that LiveData redraws the
 * buttons, map routes and tutorials for the trip's engagement status. User actions call view-model
 * methods, open activities whose results come back through onActivityResult, or open Flutter
 * routes whose results come back through onFlutterResult. Drop-off status changes are written
 * straight into the global Data.customerData and republished through
 * homeSharedViewModel.onCurrentUserStatusEvent, which loops back into currentCustomerInformation.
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
import xyz.be.camera.presentation.ConfirmEndDeliveryActivity
import xyz.be.camera.presentation.TakePhotosActivity
import xyz.be.common.base.BaseViewModel
import xyz.be.common.extension.beVisibleIf
import xyz.be.common.extension.formatScheduledFrom
import xyz.be.common.extension.formatScheduledTo
import xyz.be.common.extension.goneViews
import xyz.be.common.extension.parseDateTimeIso8601
import xyz.be.common.extension.sendResetBroadcast
import xyz.be.common.extension.setFormatText
import xyz.be.common.extension.showErrorDialog
import xyz.be.common.extension.toSpannableLinkifyStyle
import xyz.be.common.flutter.FlutterEvent
import xyz.be.common.flutter.RouteLink
import xyz.be.common.flutter.model.DeliveryFail
import xyz.be.common.flutter.model.TutModel
import xyz.be.common.flutter.model.TutModelData
import xyz.be.common.ga.AnalyticsTrackers
import xyz.be.common.ga.GaDeliveryEvents
import xyz.be.common.ga.GaEvents
import xyz.be.common.ga.GaEventsConstant
import xyz.be.common.listener.LockableBottomSheetBehavior
import xyz.be.common.listener.OnDeliveryContactListener
import xyz.be.common.listener.StateBottomSheetBehavior
import xyz.be.common.listener.SwipeButtonListener
import xyz.be.common.sharing.HomeSharedViewModel
import xyz.be.common.utils.Event
import xyz.be.common.utils.Log
import xyz.be.common.utils.RingHelper
import xyz.be.common.utils.callPhoneNumber
import xyz.be.common.utils.convertPixelsToDp
import xyz.be.common.utils.getDimension
import xyz.be.common.utils.getSizeScreen
import xyz.be.common.utils.openNavigationIntent
import xyz.be.common.utils.setSafeOnClickListener
import xyz.be.common.widget.CancelScheduleTripDialog
import xyz.be.common.widget.ConfirmationDialog
import xyz.be.common.widget.ConfirmationVerticalDialog
import xyz.be.common.widget.DispatchFragment
import xyz.be.dispatch_delivery_multiple.R
import xyz.be.dispatch_delivery_multiple.be_market.BeDiChoInformationDialog
import xyz.be.dispatch_delivery_multiple.be_market.BeDiChoNotesBottomSheet
import xyz.be.dispatch_delivery_multiple.databinding.FragmentDispatchDeliveryMultipleBinding
import xyz.be.dispatch_delivery_multiple.kyc.KYCActivity
import xyz.be.locationService.manager.LocationUpdateManager
import xyz.be.model.CustomerInformation
import xyz.be.model.Data
import xyz.be.model.DataFlutter
import xyz.be.model.DeliveryStatus
import xyz.be.model.EngagementStatus
import xyz.be.repository.utils.ApiResponseFlags
import xyz.be.share.DeliverySharedPref

/**
 * Keeps little trip state of its own: the binding, two dialog references, two tutorial jobs and a
 * throttle timestamp. The trip itself lives in dispatchViewModel.currentCustomerInformation and in
 * the global Data.customerData.
 */
class DispatchDeliveryMultipleFragment : DispatchFragment() {
    private val dispatchViewModel: DispatchDeliveryMultipleViewModel by viewModel()
    /**
     * Koin's sharedViewModel is scoped to the host activity, so events posted here by other
     * screens of the same activity reach this fragment.
     */
    private val homeSharedViewModel: HomeSharedViewModel by sharedViewModel()
    private val deliverySharedPref: DeliverySharedPref by inject()
    private val mFlutterEvent: FlutterEvent? by inject<FlutterEvent>()
    private lateinit var binding: FragmentDispatchDeliveryMultipleBinding
    /**
     * Throttle timestamp for updateUI. It starts at construction time, so a fully expanded sheet
     * within the first 2000 ms fires no ring stop or analytics.
     */
    private var lastUiUpdateTime: Long = System.currentTimeMillis()
    /**
     * Tutorial coroutines launched from applyEngagementStatus. Each status pass overwrites the
     * reference, and cancelTutorialJobs cancels whatever is currently held.
     */
    private var startedJob: Job? = null
    private var arrivedJob: Job? = null
    /**
     * Kept only so onDestroyView can dismiss the dialog together with the view.
     */
    private var deliveryPointDialog: DeliveryPointDialog? = null
    private var beDiChoInformationDialog: BeDiChoInformationDialog? = null

    companion object {
        @JvmStatic
        fun newInstance(customerInformation: CustomerInformation? = null): DispatchDeliveryMultipleFragment {
            val fragment = DispatchDeliveryMultipleFragment()
            val args = Bundle()
            args.putParcelable("data", customerInformation)
            fragment.arguments = args
            return fragment
        }
    }

    override fun getViewModel(): BaseViewModel {
        return dispatchViewModel
    }

    override fun getFlutterEvent(): FlutterEvent? {
        return mFlutterEvent
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Setting lifecycleOwner to viewLifecycleOwner lets layout binding expressions observe
        // LiveData only while this view exists.
        binding = FragmentDispatchDeliveryMultipleBinding.inflate(inflater, container, false).apply {
            viewModel = dispatchViewModel
            lifecycleOwner = viewLifecycleOwner
        }
        return binding.root
    }

    override fun initUI() {
        binding.contentDeliveryMultipleLayout.btnSwipe.centerText.text = getText(R.string.start_delivery)
    }

    override fun initCallInApp() {
        // A true result from beSureContext aborts, the same convention every context-dependent
        // step in this file follows.
        if (beSureContext()) return
        // Builds the in-app call helper from the customer-info use case's repository and the
        // common shared preferences.
        CallInApp(
            requireContext(),
            dispatchViewModel.getCustomerInfoUserCase.autosRepository,
            dispatchViewModel.commonSharedPref
        )
    }

    override fun initListener() {
        binding.apply {
            // Recomputes the sheet's peek height on every layout pass of the trip detail. The
            // collapsed sheet then always matches the current height of the content layout.
            viewTripDetail.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                updatePeekHeightBottomSheet()
            }
            // Slide offsets drive updateUI, which cross-fades the content and detail layouts.
            behavior.onSlide(::updateUI)
        }

        binding.detailDeliveryMultipleLayout.btnClose.setSafeOnClickListener {
            // For a perfect ride, Close removes the whole child fragment (tag
            // "DispatchFragment-<engagementId>") instead of collapsing the sheet. Observation of
            // status pushes stops first, so none reach a fragment that is being removed.
            val isPerfectRide = dispatchViewModel.currentCustomerInformation.value?.peekContent()?.isPerfectRide == true
            if (isPerfectRide) {
                homeSharedViewModel.onCurrentUserStatusEvent.removeObservers(viewLifecycleOwner)
                removeChildFragment(
                    "DispatchFragment-${dispatchViewModel.currentCustomerInformation.value?.peekContent()?.engagementId}",
                    true
                )
            } else {
                behavior.setCollapsed()
            }
        }

        // The cancel path depends on the trip. needAskBeforeCancelScheduled is checked first, so a
        // scheduled home-dispatch trip gets the schedule dialog. Home-dispatch trips get a
        // vertical confirmation, and all others cancel at once. In both dialogs only the confirm
        // callback runs doCancelTrip.
        binding.detailDeliveryMultipleLayout.btnCancel.setSafeOnClickListener {
            if (beSureContext()) return@setSafeOnClickListener
            dispatchViewModel.currentCustomerInformation.value?.peekContent()?.let { currentData ->
                if (currentData.needAskBeforeCancelScheduled) {
                    CancelScheduleTripDialog.getInstanceAndShow(
                        requireContext(),
                        {},
                        { doCancelTrip(currentData) }
                    )
                } else if (currentData.isHomeDispatchTrip == true) {
                    ConfirmationVerticalDialog.getInstanceAndShow(
                        requireContext(),
                        getString(R.string.cancel_ride_alert),
                        getString(R.string.cancel_this_ride),
                        getString(R.string.cancel_this_ride),
                        getString(R.string.continue_this_ride),
                        {},
                        { doCancelTrip(currentData) },
                        false
                    )
                } else {
                    doCancelTrip(currentData)
                }
            }
        }

        binding.detailDeliveryMultipleLayout.viewDeliveryPoint.setSafeOnClickListener {
            showDeliveryPointDialog()
        }

        binding.detailDeliveryMultipleLayout.btnCallSender.setSafeOnClickListener {
            dispatchViewModel.currentCustomerInformation.value?.peekContent()?.let {
                // With no pickup phone number nothing is dialled, but the analytics lookup below
                // still runs.
                it.pickUpInformation.pickUpPhoneNo?.let { phoneNo ->
                    requireActivity().callPhoneNumber(
                        phoneNo
                    )
                }
                // Event names are looked up by engagement status. Statuses missing from the map
                // log nothing.
                GaEventsConstant.eventDeliveryCallSender[it.engagementStatus]?.let { name ->
                    GaDeliveryEvents.deliveryDefaultEvent(name)
                }
            }
        }

        // While a finger is on the swipe button the bottom sheet is locked, so swiping does not
        // also drag the sheet. The cast requires the sheet's behavior to be a
        // LockableBottomSheetBehavior.
        binding.contentDeliveryMultipleLayout.btnSwipe.setListener(object :
            SwipeButtonListener {
            override fun onActionDown() {
                (behavior.behavior as LockableBottomSheetBehavior<View>).isLocked = true
            }

            override fun onActionUp() {
                (behavior.behavior as LockableBottomSheetBehavior<View>).isLocked = false
            }
        })

        binding.contentDeliveryMultipleLayout.btnArrived.setSafeOnClickListener {
            GaDeliveryEvents.deliveryDefaultEvent("delivery_arriving_tap_arrived_button")
            confirmArrived()
        }

        // Request code 1003 routes the KYC result to the first branch of onActivityResult.
        binding.contentDeliveryMultipleLayout.btnKycConfirm.setSafeOnClickListener {
            if (beSureContext()) return@setSafeOnClickListener
            startActivityForResult(
                KYCActivity.newIntent(
                    requireContext()
                ), 1003
            )
        }
        binding.contentDeliveryMultipleLayout.btnTakePhotos.setSafeOnClickListener {
            // Cancels any pending tutorial overlay before leaving for the camera.
            cancelTutorialJobs()
            dispatchViewModel.currentCustomerInformation.value?.peekContent()?.let {
                val orderId: Int = it.engagementId
                if (!beSureContext()) {
                    Log.e(
                        "DELIVERY",
                        "START max image: ${Data.maximumImageToUploadStart}"
                    )
                    // The engagement id is passed as the order id, with the start-photo limit. A
                    // successful result (1001) marks photos taken and picks the next drop-off.
                    startActivityForResult(
                        TakePhotosActivity.newIntent(
                            requireContext(),
                            orderId,
                            Data.maximumImageToUploadStart
                        ), 1001
                    )
                }
            }
            // Logged on every tap, even when no customer information is loaded.
            GaDeliveryEvents.deliveryDefaultEvent("pad_pickup_tap_takephoto_button")
        }
        binding.contentDeliveryMultipleLayout.btnSwipe.setOnSwipeEnd {
            // The value may be null here. The base startRide receives it unchanged.
            startRide(dispatchViewModel.currentCustomerInformation.value?.peekContent())
        }
        binding.contentDeliveryMultipleLayout.btnDeliverySuccess.setSafeOnClickListener {
            cancelTutorialJobs()
            // If the market collect-cash dialog is shown, makeDeliverySuccess runs only from that
            // dialog's confirm callback. Otherwise it runs immediately.
            val hasBeMarket = showBeMarketCollectCashNotifyDialog()
            if (!hasBeMarket) {
                makeDeliverySuccess()
            }
        }
        binding.contentDeliveryMultipleLayout.btnDeliveryFailed.setSafeOnClickListener {
            cancelTutorialJobs()
            // Only serialises the global failure-reason list. The convertFailDataSource observer
            // then opens the Flutter delivery_fail screen.
            dispatchViewModel.convertDeliveryFailToJson(DeliveryFail(Data.deliveryFailedList))
        }

        binding.contentDeliveryMultipleLayout.viewDeliveryContact.setListener(object :
            OnDeliveryContactListener {
            override fun onCalReceiver() {
                dispatchViewModel.currentCustomerInformation.value?.peekContent()?.let {
                    // Calls the recipient of the drop-off in progress. When no drop-off is in
                    // progress nothing is dialled.
                    it.dropOffInProgress?.dropOffPhoneNo?.let { phoneNo ->
                        requireActivity().callPhoneNumber(
                            phoneNo
                        )
                    }
                    GaEventsConstant.eventDeliveryCallRecipient[it.engagementStatus]?.let { name ->
                        GaDeliveryEvents.deliveryDefaultEvent(name)
                    }
                }
            }

            override fun onCallSender() {
                dispatchViewModel.currentCustomerInformation.value?.peekContent()?.let {
                    GaEvents.normalCallTracking("trip detail", "pad")
                    it.pickUpInformation.pickUpPhoneNo?.let { phoneNo ->
                        requireActivity().callPhoneNumber(
                            phoneNo
                        )
                    }
                    GaEventsConstant.eventDeliveryCallSender[it.engagementStatus]?.let { name ->
                        GaDeliveryEvents.deliveryDefaultEvent(name)
                    }
                }
            }

            override fun onChat() {
                dispatchViewModel.currentCustomerInformation.value?.peekContent()?.let {
                    // This return leaves onChat entirely, since let is inline.
                    if (beSureContext()) return

                    mFlutterEvent?.onChat(requireContext(), it.engagementId, 1, DataFlutter.isVisibleFreeCall, true)
                    // Clears the unread badge locally as soon as chat opens.
                    dispatchViewModel.updateCountChatMessage(0)
                    GaEventsConstant.eventDeliveryTapChatSender[it.engagementStatus]?.let { name ->
                        GaDeliveryEvents.deliveryDefaultEvent(name)
                    }
                }
            }

            override fun onFreeCall() {
                GaEvents.rideFreeCallTracking("ride_free_call_trip_detail", null)
                this@DispatchDeliveryMultipleFragment.requireActivity().startCallInApp(mFlutterEvent, true)
            }
        })

        binding.contentDeliveryMultipleLayout.btnGoogleMapNavigtaion.setSafeOnClickListener {
            dispatchViewModel.currentCustomerInformation.value?.peekContent()?.let {
                // Once delivery can start, the target is the current drop-off, otherwise the
                // pickup. Missing drop-off coordinates default to 0.0 each, so a null
                // dropOffInProgress yields LatLng(0.0, 0.0).
                val latLng = if (it.isDeliveryStartAvailable) {
                    val dropOffLat = it.dropOffInProgress?.dropOffLatitude ?: 0.0
                    val dropOffLong = it.dropOffInProgress?.dropOffLongitude ?: 0.0
                    LatLng(dropOffLat, dropOffLong)
                } else {
                    LatLng(it.pickUpInformation.pickUpLatitude, it.pickUpInformation.pickUpLongitude)
                }
                if (beSureContext()) return@setSafeOnClickListener
                requireContext().openNavigationIntent(latLng)
                GaEventsConstant.eventDeliveryNavigation[it.engagementStatus]?.let { name ->
                    GaDeliveryEvents.deliveryDefaultEvent(name)
                }
            }
        }

        binding.contentDeliveryMultipleLayout.llPerfectRide.setSafeOnClickListener {
            homeSharedViewModel.onViewPerfectRideEvent.value = Event(true)
        }

        // Registered against viewLifecycleOwner, so the callback is removed when the view is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(
            true
        ) {
            override fun handleOnBackPressed() {
                // Back presses are consumed while this screen is shown
            }
        })
    }

    override fun loadInitData() {
        // Runs only while the view model holds no trip, so a retained view model keeps its trip
        // across view re-creation.
        if (dispatchViewModel.currentCustomerInformation.value?.peekContent() == null) {
            // Source order matters. When arguments carry a trip, that trip wins, and a
            // non-delivery trip there ends the method without falling back to anything.
            val customerInfoData = arguments?.getParcelable<CustomerInformation>("data")
            if (customerInfoData != null) {
                if (!isNotDelivery(customerInfoData)) {
                    dispatchViewModel.currentCustomerInformation.value = Event(customerInfoData)
                }
                return
            }
            homeSharedViewModel.onCurrentUserStatusEvent.value?.peekContent()?.let {
                if (isNotDelivery(it)) return
                // A shared status with engagementId 0 or less is not used. For example,
                // engagementId 0 triggers retrieveCurrentUserStatus(true) instead.
                if (it.engagementId <= 0) {
                    retrieveCurrentUserStatus(true)
                } else {
                    dispatchViewModel.currentCustomerInformation.value = Event(it)
                }
                return
            }
            // Reached only when there are neither arguments nor a shared status, so a refresh is
            // the only source left.
            Log.e("CURRENT_USER_STATUS", "loadInitData")
            retrieveCurrentUserStatus(true)
        }
    }

    override fun initHomeObservable() {
        homeSharedViewModel.apply {
            onDeliveryPointEvent.observe(viewLifecycleOwner, Observer {
                showDeliveryPointDialog()
            })
            onBeMarketNoteEvent.observe(viewLifecycleOwner, Observer {
                showBeMarketNotesDialog()
            })
            // Only delivery statuses are copied in. The arrived and started observers below copy
            // their payload without that check.
            onCurrentUserStatusEvent.observe(viewLifecycleOwner, Observer { currentStatus ->
                currentStatus.getContentIfNotHandled()?.let {
                    if (!isNotDelivery(it)) {
                        dispatchViewModel.currentCustomerInformation.value = Event(it)
                    }
                }
            })
            onArrivedEvent.observe(viewLifecycleOwner, Observer {
                dispatchViewModel.currentCustomerInformation.value = Event(it)
            })
            onStartedEvent.observe(viewLifecycleOwner, Observer {
                dispatchViewModel.currentCustomerInformation.value = Event(it)
            })
        }
    }

    override fun initObservable() {
        dispatchViewModel.apply {
            // Every emission rebinds the whole screen. That re-runs applyEngagementStatus, which
            // can relaunch tutorial jobs and popups, limited only by the preference counters.
            currentCustomerInformation.observe(viewLifecycleOwner, Observer { currentCustomerInformationEvent ->
                if (beSureContext()) return@Observer
                currentCustomerInformationEvent?.peekContent()?.let { currentCustomerInformation ->
                    logCustomerInformation(currentCustomerInformation)
                    dataBinding(currentCustomerInformation)
                }
            })
            chooseDeliveryData.observe(viewLifecycleOwner, Observer {
                it.getContentIfNotHandled()?.let { baseData ->
                    when (baseData.flag) {
                        // On success, the chosen deliveryId becomes in progress and any other
                        // in-progress drop falls back to pending. Example: A in progress, B
                        // pending, B chosen gives A pending, B in progress. If no deliveryId
                        // matches, none is left in progress.
                        ApiResponseFlags.ACTION_COMPLETE.flag -> {
                            Data.customerData?.dropOffInformation?.forEach {
                                if (it.deliveryId == baseData.deliveryId) {
                                    it.setStatus(DeliveryStatus.DELIVERY_IN_PROGRESS.value)
                                } else if (it.status == DeliveryStatus.DELIVERY_IN_PROGRESS.value) {
                                    it.setStatus(DeliveryStatus.PENDING_DELIVERY.value)
                                }
                            }
                            Log.e("CHANGE-NE2", Data.customerData?.dropOffInformation.toString())
                            // Republishing the mutated global trip lets the home observer push it
                            // back into currentCustomerInformation, which redraws the screen.
                            homeSharedViewModel.onCurrentUserStatusEvent.value = Event(Data.customerData)
                        }
                        else -> {
                            // Any other flag discards local assumptions and reloads the status
                            // from the server.
                            retrieveCurrentUserStatus(true)
                        }
                    }
                }
            })
            convertDataSource.observe(viewLifecycleOwner, Observer {
                // Receives the JSON produced by showTutorialOverlay through convertTutDataToJson
                // and shows it on the Flutter tut route.
                mFlutterEvent?.flutterDeepLink(
                    requireActivity(),
                    RouteLink.tut,
                    hashMapOf("listTut" to it)
                )
            })
            countMessageStatus.observe(viewLifecycleOwner, Observer {
                binding.contentDeliveryMultipleLayout.viewDeliveryContact.setChatCount(it)
            })
            convertFailDataSource.observe(viewLifecycleOwner, Observer {
                if (beSureContext()) return@Observer
                it.getContentIfNotHandled()?.let {
                    // delivery_id is the first drop-off whose isDeliveryInProgress is true, or
                    // null when there is none.
                    currentCustomerInformation.value?.peekContent()?.let { customerInfo ->
                        mFlutterEvent?.flutterDeepLink(requireContext(), RouteLink.delivery_fail, hashMapOf(
                            "delivery_id" to customerInfo.dropOffInformation?.firstOrNull { drop ->
                                drop.isDeliveryInProgress
                            }?.deliveryId,
                            "engagement_id" to customerInfo.engagementId,
                            "reference_id" to customerInfo.referenceId,
                            "delivery_fail_list" to it
                        ))
                        GaDeliveryEvents.deliveryDefaultEvent("delivery_delivering_tap_failed_button")
                    }
                }
            })
        }
    }

    override fun updateCountChatMessage(count: Int?) {
        dispatchViewModel.updateCountChatMessage(null)
    }

    /**
     * Dismisses dialogs, cancels pending tutorial coroutines and unregisters the receiver
     * registered in onViewCreated before the base teardown. When the activity is already gone the
     * unregister step is skipped.
     */
    override fun onDestroyView() {
        deliveryPointDialog?.dismiss()
        beDiChoInformationDialog?.dismiss()

        cancelTutorialJobs()

        activity?.let {
            val localBroadcastManager = LocalBroadcastManager.getInstance(
                it
            )
            localBroadcastManager.unregisterReceiver(cancelDeliveryReceiver)
        }
        Log.e("DispatchDeliveryMultipleFragment", "Dispatch onDestroyView")
        super.onDestroyView()
    }

    override fun onFlutterResult(resultCode: String?, result: Map<*, *>?) {
        // For a delivery-fail result with ACTION_COMPLETE, the in-progress drop-off is marked
        // cancelled. A remaining pending drop-off is shown from local data, and without one the
        // status is reloaded. Any other flag also reloads.
        if (resultCode == RouteLink.delivery_fail) {
            if (result?.get("flag") == ApiResponseFlags.ACTION_COMPLETE.flag) {
                Data.customerData?.dropOffInProgress?.setStatus(DeliveryStatus.CANCELLED.value)
                Log.e("CHANGE-NE3", Data.customerData?.dropOffInformation.toString())
                if (Data.customerData?.dropOffInPending != null) {
                    homeSharedViewModel.onCurrentUserStatusEvent.value = Event(Data.customerData)
                } else {
                    retrieveCurrentUserStatus(true)
                }
            } else {
                retrieveCurrentUserStatus(true)
            }
            dispatchViewModel.currentCustomerInformation.value?.peekContent()?.let { customerInfo ->
                val price = customerInfo.fareInformation?.fareOriginal ?: 0.0
                GaDeliveryEvents.deliveryEndEvent(
                    "delivery_delivering_tap_failed_button_submit",
                    price,
                    customerInfo.engagementId,
                    customerInfo.paymentMethod,
                    result?.get("reason") as? String
                )
            }
        } else if (resultCode == RouteLink.chat_screen) {
            // Returning from chat clears the unread badge.
            dispatchViewModel.updateCountChatMessage(0)
        }
    }

    /**
     * Triggered by the Constants.INTENT_CANCEL_DELIVERY local broadcast. It applies the same local
     * cancellation as a completed delivery-fail result.
     */
    private val cancelDeliveryReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            Data.customerData?.dropOffInProgress?.setStatus(DeliveryStatus.CANCELLED.value)
            Log.e("CHANGE-NE3", Data.customerData?.dropOffInformation.toString())
            if (Data.customerData?.dropOffInPending != null) {
                homeSharedViewModel.onCurrentUserStatusEvent.value = Event(Data.customerData)
            } else {
                retrieveCurrentUserStatus(true)
            }
        }
    }

    /**
     * Returns true only when the dialog was actually shown, which tells the caller to wait for its
     * callback. The counter rises before showing and is not tied to an engagement. For example,
     * with Data.beDiChoNotifyCount 3 the dialog appears on the first three eligible taps.
     */
    private fun showBeMarketCollectCashNotifyDialog(): Boolean {
        if (Data.customerData?.isBeMarket == true && deliverySharedPref.notifyCollectCashCount < Data.beDiChoNotifyCount) {
            // Returning false here makes the caller run makeDeliverySuccess directly.
            if (beSureContext()) return false
            deliverySharedPref.notifyCollectCashCount += 1
            ConfirmationDialog.getInstanceAndShow(
                requireContext(),
                getString(R.string.be_di_cho_notify),
                negativeBtnText = getString(R.string.understood),
                yesCallBack = { makeDeliverySuccess() }
            )
            return true
        }
        return false
    }

    private fun showBeMarketNotesDialog() {
        BeDiChoNotesBottomSheet.getInstanceAndShow(requireActivity().supportFragmentManager)
    }

    /**
     * Only multi-delivery trips get the dialog. The flag passed is true once the trip has started,
     * or when it is arrived and the swipe button is visible. Picking a point forces
     * chooseNextDeliveryPoint.
     */
    private fun showDeliveryPointDialog() {
        dispatchViewModel.currentCustomerInformation.value?.peekContent()?.let {
            if (it.isDeliveryMultiple && !beSureContext()) {
                deliveryPointDialog = DeliveryPointDialog.getInstanceAndShow(
                    requireContext(),
                    it.isStartedTrip || (it.isArrived && binding.contentDeliveryMultipleLayout.btnSwipe.isVisible),
                    it.dropOffInformation,
                    { chooseNextDeliveryPoint(true) },
                    viewLifecycleOwner
                )
            }
        }
    }

    private fun isNotDelivery(it: CustomerInformation): Boolean {
        return !it.isDelivery
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTrackers.getInstance()?.trackScreenView(requireActivity(), "pad_in_trip")
    }

    /**
     * All branches need a loaded trip. Results other than RESULT_OK are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.e("DEVX", "onActivityResult $requestCode $resultCode")

        dispatchViewModel.currentCustomerInformation.value?.peekContent()?.let { currentData ->
            if (requestCode == 1003 && resultCode == Activity.RESULT_OK) {
                // A cancelled KYC flow ends the ride through cancelRideSuccess.
                val isCancelled = data?.getBooleanExtra("is_cancelled", false) ?: false
                if (isCancelled) {
                    showErrorDialog(getString(R.string.cancel_request_ride))
                    homeSharedViewModel.cancelRideSuccess.value = Event(true)
                } else {
                    // Recording the engagement id hides the KYC button when applyEngagementStatus
                    // re-evaluates the ARRIVED case right after.
                    deliverySharedPref.engagementIdCompletedKyc = currentData.engagementId.toString()
                    applyEngagementStatus(currentData)
                }
            } else if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
                // After photos succeed, the next drop-off is chosen even before delivery start is
                // available, and the button is disabled against a second capture.
                Data.customerData?.userData?.hasTakePhoto = true
                chooseNextDeliveryPoint(true)
                binding.contentDeliveryMultipleLayout.btnTakePhotos.isEnabled = false
            } else if (requestCode == 1002 && resultCode == Activity.RESULT_OK) {
                homeSharedViewModel.onMarkDelivery.value = Event(true)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.let {
            val localBroadcastManager = LocalBroadcastManager.getInstance(
                it
            )
            // Registered once per view, paired with the unregister in onDestroyView.
            localBroadcastManager.registerReceiver(cancelDeliveryReceiver, IntentFilter(Constants.INTENT_CANCEL_DELIVERY))
        }
    }

    private fun confirmArrived() {
        // Without a known device location the tap does nothing.
        LocationUpdateManager.getMyLocation(dispatchViewModel.commonSharedPref)?.let {
            dispatchViewModel.currentCustomerInformation.value?.peekContent()?.let { currentData ->
                if (!beSureContext()) {
                    arriveRide(currentData)
                }
            }
        }
    }

    /**
     * Navigates by deep link with engagement, user and reference ids. Any exception in the block,
     * including a navigation failure, falls back to sendResetBroadcast.
     */
    private fun doCancelTrip(currentData: CustomerInformation) {
        try {
            findNavController().navigate(
                Uri.parse(
                    "driver://dispatchCancelRideFragment/${currentData.engagementId}/${currentData.userId}/${currentData.referenceId}"
                )
            )
            GaEventsConstant.eventDeliveryTapCancelBtn[currentData.engagementStatus]?.let { name ->
                GaDeliveryEvents.deliveryDefaultEvent(name)
            }
            AnalyticsTrackers.getInstance()?.trackScreenView(requireActivity(), "home_resume")
        } catch (e: java.lang.Exception) {
            activity?.sendResetBroadcast()
        }
    }

    private fun makeDeliverySuccess() {
        dispatchViewModel.currentCustomerInformation.value?.peekContent()?.let { currentData ->
            if (Data.maximumImageToUploadEnd == 0) {
                homeSharedViewModel.onMarkDelivery.value = Event(true)
            } else {
                // This return leaves makeDeliverySuccess, so the analytics event below is skipped
                // as well.
                if (beSureContext()) return
                startActivityForResult(
                    ConfirmEndDeliveryActivity.newIntent(
                        requireContext(),
                        currentData.engagementId,
                        currentData.dropOffInProgress?.deliveryId ?: 0,
                        currentData.dropOffInProgress?.codAmount ?: 0.0
                    ), 1002
                )
            }
            GaDeliveryEvents.deliveryEndEvent(
                "pad_delivering_tap_delivered_button",
                currentData.fareInformation?.fareOriginal ?: 0.0,
                currentData.orderId,
                currentData.paymentMethod,
                null
            )
        }
    }

    /**
     * Debug output of the flags and counters that gate calls, red dots and tutorial overlays.
     */
    private fun logCustomerInformation(currentData: CustomerInformation) {
        Log.e("DELIVERY", "CALL-IN-APP ${currentData.canUseMaskingCallDelivery}")
        Log.e("DELIVERY", "RED DOT ${Data.redDotMultipleDestinationCount}")
        Log.e("DELIVERY", "RED DOT showed count ${deliverySharedPref.redDotShowTimeCount}")
        Log.e("DELIVERY", "RED DOT engagementId ${deliverySharedPref.engagementIdShowedRedDot}")
        Log.e("DELIVERY", "MAX OVERLAY ${Data.overlayMaxCount}")
        Log.e("DELIVERY", "OVERLAY-PHOTO ${deliverySharedPref.showTutorialTakePhotoCount}")
        Log.e("DELIVERY", "OVERLAY-PHOTO ${deliverySharedPref.engagementIdTutorialPhoto}")
        Log.e("DELIVERY", "OVERLAY-CONTACT ${deliverySharedPref.showTutorialDeliveryCount}")
        Log.e("DELIVERY", "OVERLAY-CONTACT ${deliverySharedPref.engagementIdTutorialDelivery}")
    }

    private fun dataBinding(currentData: CustomerInformation) {
        binding.apply {
            contentDeliveryMultipleLayout.customerInformation = currentData
            // Formats the schedule window from ISO-8601 from/to strings. Missing values reach the
            // formatters as null.
            contentDeliveryMultipleLayout.tvScheduleTime.setFormatText(
                getString(
                    R.string.pad_schedule_pick_up_at,
                    currentData.scheduledTrip?.scheduledFrom?.parseDateTimeIso8601().formatScheduledFrom(),
                    currentData.scheduledTrip?.scheduledTo?.parseDateTimeIso8601().formatScheduledTo()
                )
            )
            detailDeliveryMultipleLayout.customerInformation = currentData
            detailDeliveryMultipleLayout.tvNote.toSpannableLinkifyStyle()
            applyEngagementStatus(currentData)
        }
    }

    /**
     * ACCEPTED draws the route to pickup. ARRIVED picks one action button, and STARTED hides all
     * of them. Other statuses leave the buttons as they were.
     */
    private fun applyEngagementStatus(currentData: CustomerInformation) {
        binding.contentDeliveryMultipleLayout.apply {
            when (currentData.engagementStatus) {
                EngagementStatus.ACCEPTED.value -> {
                    dispatchViewModel.currentCustomerInformation.value?.peekContent()?.let(::onDrawPolylineToPickUp)
                    dispatchViewModel.currentCustomerInformation.value?.peekContent()?.let {
                        // The market information popup is limited by a persistent counter compared
                        // with Data.beDiChoPopupCount, and the counter rises before the dialog
                        // opens.
                        if (it.isBeMarket == true &&
                            deliverySharedPref.beMarketInformationPopUpCount < Data.beDiChoPopupCount &&
                            !beSureContext()
                        ) {
                            deliverySharedPref.beMarketInformationPopUpCount += 1
                            beDiChoInformationDialog = BeDiChoInformationDialog.getInstanceAndShow(requireContext(), deliverySharedPref.maxAllowCodBeMarket)
                        }
                    }
                }
                EngagementStatus.ARRIVED.value -> {
                    clearMap()
                    goneViews(btnArrived)
                    // The ARRIVED buttons form a chain: KYC first, then photos, then swipe. For
                    // example, isNeedKyc with a different stored KYC id shows only KYC. Once the
                    // id is stored, photos show if needed and allowed, otherwise swipe.
                    btnKycConfirm.beVisibleIf(currentData.isNeedKyc && deliverySharedPref.engagementIdCompletedKyc.contentEquals(currentData.engagementId.toString()).not())
                    btnTakePhotos.beVisibleIf(btnKycConfirm.isGone && currentData.needTakePhoto && Data.maximumImageToUploadStart > 0)
                    btnSwipe.beVisibleIf(btnKycConfirm.isGone && btnTakePhotos.isGone)
                    if (btnTakePhotos.isVisible) {
                        btnTakePhotos.isEnabled = true
                        // Launching on Dispatchers.Main defers the tutorial to a later main-thread
                        // message. The held job lets cancelTutorialJobs drop it before it runs.
                        arrivedJob = CoroutineScope(
                            Dispatchers.Main
                        ).launch {
                            showTutorialPhoto(currentData)
                        }
                    }
                    drawMultiplePolyline()
                }
                EngagementStatus.STARTED.value -> {
                    clearMap()
                    // Once started, none of the pre-delivery buttons apply, so all four are
                    // hidden.
                    goneViews(btnArrived, btnKycConfirm, btnTakePhotos, btnSwipe)
                    drawMultiplePolyline()
                    startedJob = CoroutineScope(
                        Dispatchers.Main
                    ).launch {
                        showTutorialDelivery(currentData)
                    }
                }
            }
        }
    }

    private fun showTutorialDelivery(currentData: CustomerInformation) {
        binding.contentDeliveryMultipleLayout.apply {
            // Shown at most once per engagement, and only while the total count stays below
            // Data.overlayMaxCount. For example, a limit of 2 covers only the first two distinct
            // engagements.
            val shouldShow = deliverySharedPref.engagementIdTutorialDelivery.contentEquals(currentData.engagementId.toString()).not() &&
                deliverySharedPref.showTutorialDeliveryCount < Data.overlayMaxCount
            if (shouldShow) {
                Log.e("DELIVERY", "OVERLAY-CONTACT show=true")
                deliverySharedPref.showTutorialDeliveryCount += 1
                deliverySharedPref.engagementIdTutorialDelivery = currentData.engagementId.toString()
                showTutorialOverlay(btnDeliverySuccess, btnDeliveryFailed, viewDeliveryContact.mBinding.viewSender)
                GaDeliveryEvents.deliveryDefaultEvent("delivery_delivering_view_overlaymess_2")
            }
        }
    }

    private fun showTutorialPhoto(currentData: CustomerInformation) {
        binding.contentDeliveryMultipleLayout.apply {
            // Visibility is checked again because this runs after a deferral, when the button may
            // already be hidden.
            if (btnTakePhotos.isVisible) {
                val shouldShow = deliverySharedPref.engagementIdTutorialPhoto.contentEquals(currentData.engagementId.toString()).not() &&
                        deliverySharedPref.showTutorialTakePhotoCount < Data.overlayMaxCount
                if (shouldShow) {
                    Log.e("DELIVERY", "OVERLAY-PHOTO show=true")
                    val activity = requireActivity()
                    val screenHeight = activity.getSizeScreen().second
                    val btnHeight = activity.getDimension(R.dimen.small_100)
                    deliverySharedPref.showTutorialTakePhotoCount += 1
                    deliverySharedPref.engagementIdTutorialPhoto = currentData.engagementId.toString()
                    showTutorialOverlay(
                        btnTakePhotos
                    )
                    GaDeliveryEvents.deliveryDefaultEvent("delivery_pickup_view_overlaymess_1")
                }
            }
        }
    }

    private fun chooseNextDeliveryPoint(forceChoose: Boolean?) {
        dispatchViewModel.currentCustomerInformation.value?.peekContent()?.let {
            // A point is chosen only when none is in progress, and either the caller forces it or
            // delivery start is available. A null forceChoose counts as false.
            if ((forceChoose == true || it.isDeliveryStartAvailable) && it.dropOffInProgress == null) {
                dispatchViewModel.chooseDeliveryPoint()
            }
        }
    }

    private fun drawMultiplePolyline() {
        dispatchViewModel.currentCustomerInformation.value?.peekContent()?.let {
            Log.e("DELIVERY", "onDrawPolylineMultiple ${deliverySharedPref.engagementIdHasDrawRoute == it.engagementId}")
            // The stored engagement id is read and then reset to -1. Only the first draw after it
            // was set for this engagement passes true.
            val isHasDrawRoute = deliverySharedPref.engagementIdHasDrawRoute == it.engagementId
            deliverySharedPref.engagementIdHasDrawRoute = -1
            onDrawPolylineToDropOff(it, isHasDrawRoute)
        }
    }

    private fun updateUI(it: Float) {
        binding.apply {
            // Cross-fades by slide offset. For example, an offset of 0.25 gives the content alpha
            // 0.75 and the detail alpha 0.25, with elevations following the same values.
            contentDeliveryMultipleLayout.viewContentDelivery.alpha = 1 - it
            detailDeliveryMultipleLayout.viewDetailDelivery.alpha = it
            ViewCompat.setElevation(contentDeliveryMultipleLayout.viewContentDelivery, 1 - it)
            ViewCompat.setElevation(detailDeliveryMultipleLayout.viewDetailDelivery, it)
            // An offset of exactly 1f counts as opened. The ring stop and the open-detail
            // analytics fire at most once per 2000 ms.
            if (it == 1f && System.currentTimeMillis() - lastUiUpdateTime > 2000) {
                lastUiUpdateTime = System.currentTimeMillis()
                context?.let { RingHelper.getInstance(it, dispatchViewModel.commonSharedPref).stopRing() }
                GaEventsConstant.eventDeliveryNameOpenRideDetail[Data.customerData?.engagementStatus]?.let { name ->
                    GaDeliveryEvents.deliveryDefaultEvent(name)
                }
            }
            // Dragging the sheet beyond 0.1 cancels pending tutorials.
            if (it > 0.1f) {
                cancelTutorialJobs()
            }
        }
    }

    private fun cancelTutorialJobs() {
        arrivedJob?.cancel()
        startedJob?.cancel()
    }

    private fun updatePeekHeightBottomSheet(): StateBottomSheetBehavior {
        // The peek height is the content layout's current pixel height, so the collapsed sheet
        // shows just that layout.
        return behavior.setPeekHeight(binding.contentDeliveryMultipleLayout.root.height)
    }

    /**
     * Converts each view's on-screen position and size to dp. It tags them by id: success 1,
     * failed 2, sender 3, anything else such as the photo button 4. The list is then sent for JSON
     * conversion.
     */
    private fun showTutorialOverlay(vararg views: View) {
        val listTut: ArrayList<TutModel> = arrayListOf()
        views.forEach { tutView ->
            val location = IntArray(2)
            tutView.getLocationOnScreen(location)
            val tut = TutModel()
            tut.x = requireActivity().convertPixelsToDp(1f * location[0])
            tut.y = requireActivity().convertPixelsToDp(1f * location[1])
            tut.w = requireActivity().convertPixelsToDp(tutView.width)
            tut.h = requireActivity().convertPixelsToDp(1f * tutView.height)
            tut.type = when (tutView.id) {
                R.id.btn_delivery_success -> {
                    1
                }
                R.id.btn_delivery_failed -> {
                    2
                }
                R.id.view_sender -> {
                    3
                }
                else -> {
                    4
                }
            }
            listTut.add(tut)
            if (tutView.id == R.id.btn_take_photos) {
                // The photo entry's x and width are narrowed to a third of the button width. This
                // works after add because the list holds the same TutModel object.
                tut.x = requireActivity().convertPixelsToDp(tutView.width / 3f)
                tut.w = requireActivity().convertPixelsToDp(tutView.width / 3f)
            }
        }
        dispatchViewModel.convertTutDataToJson(TutModelData().apply { list = listTut })
    }
}
