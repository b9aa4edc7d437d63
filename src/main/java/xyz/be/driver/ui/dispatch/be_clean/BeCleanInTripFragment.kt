/*
 * Drives the driver's in-trip screen for a cleaning request: a Compose panel shows the customer's
 * details, and its buttons lead to chat, calls, map navigation, the request detail screen and the
 * arrive, start and end steps. Customer data is read from BeCleanInTripViewModel on every access,
 * and the view model's events redraw the map route or open error dialogs. App-wide listeners on
 * AppEventCenter and a layout listener are attached in onViewCreated and detached in
 * onDestroyView, so they live only as long as the view. The parent dispatch container receives
 * route drawing and the panel's height.
 */
package xyz.be.driver.ui.dispatch.be_clean

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.sharedViewModel
import org.koin.android.viewmodel.ext.android.viewModel
import org.maplibre.navigation.android.navigation.ui.v5.NavigationLauncher
import unnamed.CleanErrorType
import unnamed.ExtrasHelper
import xyz.be.be_call.BeCall
import xyz.be.common.base.AppEventCenter
import xyz.be.common.base.ChatMessageEventListener
import xyz.be.common.base.CleanUpdateNoteListener
import xyz.be.common.base.FlutterResultEventListener
import xyz.be.common.base.OpenRequestDetailListener
import xyz.be.common.flutter.RouteLink
import xyz.be.common.flutter.model.FlutterChatData
import xyz.be.common.location.provider.AppLocationProvider
import xyz.be.common.utils.BeDialogUtils
import xyz.be.common.utils.eventObserve
import xyz.be.common.utils.openNavigationIntent
import xyz.be.common.utils.callPhoneNumber
import xyz.be.core.AppNavigator
import xyz.be.core.config.RemoteConfig
import xyz.be.core.tracker.AppTracker
import xyz.be.core.user.AppUserManager
import xyz.be.driver.R
import xyz.be.driver.databinding.FragmentDispatchTransportV2Binding
import xyz.be.driver.gatracker.selectArrivedCleanRequest
import xyz.be.driver.gatracker.selectCleanChat
import xyz.be.driver.gatracker.selectCleanFreeCall
import xyz.be.driver.gatracker.selectCleanMapNavigation
import xyz.be.driver.gatracker.selectCleanNormalCall
import xyz.be.driver.gatracker.selectEndCleanRequest
import xyz.be.driver.gatracker.selectOpenCleanDetail
import xyz.be.driver.gatracker.selectStartCleanRequest
import xyz.be.driver.ui.dispatch.TripDispatchFragment
import xyz.be.driver.ui.dispatch.ui.NavigationService
import xyz.be.driver.ui.home.map.NavigationServiceViewModel
import xyz.be.driver.ui.inbox.RideSyncTheme
import xyz.be.driver.util.toOutgoingCallRequest
import xyz.be.model.CustomerInformation
import xyz.be.model.DataFlutter
import xyz.be.model.EngagementStatus
import xyz.be.new_core_ui.components.snackbar.BeSnackBar
import xyz.be.new_core_ui.components.snackbar.SnackBarCategory
import xyz.be.new_core_ui.components.snackbar.SnackBarGravity
import xyz.be.new_core_ui.components.snackbar.SnackBarType
import xyz.be.new_core_ui.components.snackbar.SnackBarUiState
import xyz.be.share.CommonSharedPref
import xyz.be.utils.Once
import kotlin.text.toIntOrNull

class BeCleanInTripFragment : TripDispatchFragment() {
    private lateinit var uiBinding: FragmentDispatchTransportV2Binding
    /**
     * Last compose container height passed to the dispatch container; starts at 0, so the first
     * non-zero layout always gets reported.
     */
    private var containerHeight: Int = 0

    private val viewModel: BeCleanInTripViewModel by viewModel()
    private val navigationServiceViewModel: NavigationServiceViewModel by sharedViewModel()
    private val locationProvider: AppLocationProvider by inject()

    /**
     * Each access asks the view model again, so one method can see newer data if an update lands
     * between two reads.
     */
    private val customerInfo: CustomerInformation
        get() = viewModel.getCustomerInfo()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        uiBinding = FragmentDispatchTransportV2Binding.inflate(inflater, container, false)
        return uiBinding.root
    }

    private val commonSharedPref: CommonSharedPref by inject()

    private val appNavigator: AppNavigator by inject()
    private val appTracker: AppTracker by inject()
    private val remoteConfig: RemoteConfig by inject()
    private val beCall: BeCall by inject()
    private val appUserManager: AppUserManager by inject()

    // Reports height changes of the compose container to the dispatch container
    private val composeContainerLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        // Only a real change is forwarded: a first layout at 320 pushes 320, and later passes that
        // stay at 320 do nothing.
        if (containerHeight != uiBinding.composeContainer.height) {
            containerHeight = uiBinding.composeContainer.height
            dispatchContainer.setDispatchContainerHeight(containerHeight)
        }
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        uiBinding.apply {
            context?.let {
                iconIntripStatus.setBackgroundDrawable(ContextCompat.getDrawable(it, R.drawable.be_ics_picon_arrows_expand_less24))
            }
            // Flips the expand arrow vertically: a scaleY of 1 becomes -1, and any other value
            // goes back to 1.
            viewExpand.setOnClickListener { view ->
                view.animate().scaleY(if (view.scaleY == 1f) -1f else 1f)
            }

            // The panel gets customerInfo once when it composes, and every action is routed back
            // to the private handlers below.
            composeContainer.setContent {
                RideSyncTheme {
                    DispatchContainerInfo(
                        customerInformation = customerInfo,
                        onOpenMapNavigation = { openNavigation(it) },
                        onSelectMapNavigation = ::onSelectMapNavigation,
                        onContact = { },
                        onChat = ::onChat,
                        onFreeCall = ::onFreeCall,
                        onNormalCall = ::onNormalCall,
                        onButtonClick = ::onUserAction,
                        onOpenTripDetail = ::onOpenTripDetail,
                    )
                }
            }

            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Back press is consumed while in trip
                }
            })

            viewModel.updateCustomerInfoEvent.observe(viewLifecycleOwner) {
                updateEngagementStatusUI(it)
            }

            // A non-cancelable dialog, so the driver can only leave with OK, which pops this
            // screen off the navigation stack.
            viewModel.errorMessageEvent.eventObserve(viewLifecycleOwner, {
                context?.let {
                    MaterialAlertDialogBuilder(it)
                            .setMessage(R.string.be_clean_service_expired_message)
                            .setPositiveButton(R.string.ok) { _, _, ->
                                findNavController().navigateUp()
                            }
                            .setCancelable(false)
                            .show()
                }
            })

            viewModel.pickUpErrorEvent.eventObserve(viewLifecycleOwner, {
                // The state is filled first and then read back to build the dialog; its buttons
                // have no listeners, so either one just dismisses.
                confirmDialogState.value = ConfirmDialogModel(
                    title = getString(R.string.dialog_pick_up_not_available_title),
                    message = it.message,
                    confirmText = getString(R.string.btn_ok),
                    cancelText = getString(R.string.txt_cancel),
                    action = CleanErrorType.ERROR_PICK_UP
                )
                confirmDialogState.value?.let { model ->
                    context?.let { ctx ->
                        MaterialAlertDialogBuilder(ctx)
                                .setTitle(model.title)
                                .setMessage(model.message)
                                .setPositiveButton(model.confirmText, null)
                                .setNegativeButton(model.cancelText, null)
                                .setOnDismissListener { confirmDialogState.value = null }
                                .show()
                    }
                }
            })

            // A failed arrive or start does not show a message here; it opens the request detail
            // screen instead.
            viewModel.markArrivedErrorEvent.eventObserve(viewLifecycleOwner, {
                onOpenTripDetail()
            })

            viewModel.startRideErrorEvent.eventObserve(viewLifecycleOwner, {
                onOpenTripDetail()
            })

            // Removed again in onDestroyView with this same instance, so height reports stop once
            // the view is gone.
            uiBinding.composeContainer.viewTreeObserver.addOnGlobalLayoutListener(composeContainerLayoutListener)
        }

        // The listener fields are declared further down but are property initializers, so they
        // already exist when onViewCreated runs.
        AppEventCenter.apply {
            subscribe(onNewChatMessage)
            subscribe(onFlutterResult)
            subscribe(onOpenRequestDetailListener)
            subscribe(onCleanUpdateNoteListener)
        }
    }

    override fun onDestroyView() {
        uiBinding.composeContainer.viewTreeObserver.removeOnGlobalLayoutListener(composeContainerLayoutListener)

        // Each unsubscribe uses the same instance that was subscribed, which keeps events from
        // reaching a fragment with no view.
        AppEventCenter.apply {
            unsubscribe(onNewChatMessage)
            unsubscribe(onFlutterResult)
            unsubscribe(onOpenRequestDetailListener)
            unsubscribe(onCleanUpdateNoteListener)
        }
        super.onDestroyView()
    }

    private val onNewChatMessage = ChatMessageEventListener { event ->
        // Handle chat message
        val engagementId = event.engagementId ?: return@ChatMessageEventListener
        val customerInfoId = customerInfo.engagementId
        if (customerInfoId != engagementId.toIntOrNull()) return@ChatMessageEventListener

        viewModel.updateChatCount(true)
    }

    private val onFlutterResult = FlutterResultEventListener { event ->
        // Handle result from the chat screen
        when (event.resultCode) {
            RouteLink.chat_screen -> {
                event.result?.let {
                    // With a result, both ids are compared as strings; a missing extra becomes an
                    // empty string and so matches no engagement.
                    val engagementId = (ExtrasHelper.getOptional(event, "engagementId") as? String).orEmpty()
                    val customerInfoId = customerInfo.engagementId
                    if (customerInfoId.toString() != engagementId) return@FlutterResultEventListener
                    viewModel.clearChatCount(engagementId)
                } ?: run {
                    val customerInfoId = customerInfo.engagementId
                    // Without a result, the id kept in DataFlutter decides, and a null there
                    // leaves the chat count as it is.
                    val dataFlutterId = DataFlutter.engagementId
                    if (dataFlutterId == null || customerInfoId != dataFlutterId) return@FlutterResultEventListener
                    viewModel.clearChatCount(customerInfo.engagementId.toString())
                }
            }

            else -> {
            }
        }
    }

    private val onOpenRequestDetailListener = OpenRequestDetailListener {
        onOpenTripDetail()
    }

    private val onCleanUpdateNoteListener = CleanUpdateNoteListener { data ->
        if (customerInfo.engagementId == data.engagementId) onOpenTripDetail()
    }

    override fun onResume() {
        super.onResume()
        // Runs whatever resumeAction hands back, and does nothing when it returns null.
        resumeAction.get()?.let { it() }
    }

    override fun onUpdateCustomerInfo(info: CustomerInformation) {
        // Updates that come in while the fragment is detached are dropped.
        if (!isAdded) return
        val model = viewModel
        // The info is stored before the change is announced, so anything reacting to the notice
        // reads the new info through getCustomerInfo.
        model.setCustomerInfo(info)
        model.notifyCustomerInfoChanged()
    }

    private fun onChat() {
        // Tracking always fires, even when chat turns out to be unavailable; a missing vehicle
        // type is logged as 0.
        appTracker.selectCleanChat(customerInfo.vehicleType?.value ?: 0, customerInfo.engagementId)

        if (customerInfo.textMessageAvailable) {
            // Chat opens only through an app-wide event, carrying the engagement id, the free-call
            // visibility from DataFlutter and the phone flags.
            AppEventCenter.sendFlutterChatEvent(FlutterChatData(customerInfo.engagementId, 1, DataFlutter.isVisibleFreeCall, true, customerInfo.vehicleType?.value, customerInfo.isInternationalPhone))
        } else {
            BeSnackBar.showSnackBar(
                childFragmentManager,
                SnackBarUiState(
                    category = SnackBarCategory.NON_TITLE,
                    type = SnackBarType.GENERAL,
                    gravity = SnackBarGravity.TOP,
                    duration = 10000L,
                    description = getString(R.string.feature_not_available)
                )
            )
        }
    }

    private fun onFreeCall() {
        appTracker.selectCleanFreeCall(customerInfo.vehicleType?.value ?: 0, customerInfo.engagementId)

        if (customerInfo.freeCallAvailable) {
            // The outgoing call request is built from the whole customer info by
            // toOutgoingCallRequest.
            beCall.requestCall(customerInfo.toOutgoingCallRequest())
        } else {
            BeSnackBar.showSnackBar(
                childFragmentManager,
                SnackBarUiState(
                    category = SnackBarCategory.NON_TITLE,
                    type = SnackBarType.GENERAL,
                    gravity = SnackBarGravity.TOP,
                    duration = 10000L,
                    description = getString(R.string.feature_not_available)
                )
            )
        }
    }

    private fun onNormalCall() {
        appTracker.selectCleanNormalCall(customerInfo.vehicleType?.value ?: 0, customerInfo.engagementId)

        // International numbers are never dialed; the driver gets a blocking dialog instead.
        if (customerInfo.isInternationalPhone) {
            context?.let { it1 ->
                BeDialogUtils.showSubTitleDialog(it1, childFragmentManager, getString(R.string.international_blocked_message))
            }
        } else {
            // Without a pick-up phone number, nothing happens after the tracking event.
            customerInfo.pickUpInformation.pickUpPhoneNo?.let { requireActivity().callPhoneNumber(it) }
        }
    }

    private fun onOpenTripDetail() {
        // Both tracking and navigation are skipped when the fragment has no context.
        context?.let {
            appTracker.selectOpenCleanDetail(customerInfo.vehicleType?.value ?: 0, customerInfo.engagementId)
            appNavigator.toBeCleanDetailScreen(it, customerInfo.engagementId)
        }
    }

    private fun contactEmergency() {
        // Once, on the first resume of the trip: the driver's emergency contacts, from the
        // navigator's emergency contact list.
        context?.let { appNavigator.toEmergencyContactListScreen(it) }
    }

    private fun onSelectMapNavigation(service: NavigationService) {
        // The choice is saved in the shared view model first, so later openNavigation calls
        // without an argument reuse it.
        navigationServiceViewModel.updateSelectedNavigationService(service)
        openNavigation(service)
    }


    /**
     * The branch is picked in order: accepted means the driver is marking arrival, started means
     * ending, and anything else means starting the ride.
     */
    private fun onUserAction() {
        if (customerInfo.isAccepted) {
            appTracker.selectArrivedCleanRequest(customerInfo.pickUpInformation.packageName ?: "", customerInfo.engagementId.toString())
            // With no last known location, the arrival is not sent, though the tracker event has
            // already fired.
            locationProvider.lastLocation?.let { viewModel.markPickUpArrived(it) }
        } else if (customerInfo.isStartedTrip) {
            appTracker.selectEndCleanRequest(customerInfo.pickUpInformation.packageName ?: "", customerInfo.engagementId.toString())
            context?.let {
                // Ending happens on a separate screen, not in this view model.
                appNavigator.toBeCleanServiceEndRideScreen(it, customerInfo.engagementId)
            }
        } else {
            appTracker.selectStartCleanRequest(customerInfo.pickUpInformation.packageName ?: "", customerInfo.engagementId.toString())
            // As with arrival, a null last location drops the start request silently.
            locationProvider.lastLocation?.let { viewModel.startRide(it) }
        }
    }

    private fun updateEngagementStatusUI(customerInformation: CustomerInformation) {
        val status = customerInformation.engagementStatus
        // Both accepted and arrived show the route to pick-up, since the driver has not left with
        // the customer yet.
        if (status == EngagementStatus.ARRIVED.value ||
            status == EngagementStatus.ACCEPTED.value
        ) {
            dispatchContainer.onDrawPolylineToPickUp(customerInformation)
        } else if (status == EngagementStatus.STARTED.value) {
            // The map is cleared first so the old pick-up route does not stay next to the drop-off
            // route; other statuses leave the map as it is.
            dispatchContainer.clearMap()
            dispatchContainer.onDrawPolylineToDropOff(customerInformation)
        }
    }

    /**
     * An explicit service wins; when it is null, the service stored in the shared
     * NavigationServiceViewModel is used.
     */
    private fun openNavigation(service: NavigationService? = null) {
        appTracker.selectCleanMapNavigation(customerInfo.vehicleType?.value ?: 0, customerInfo.engagementId)

        when (service ?: navigationServiceViewModel.selectedNavigationService.value) {
            NavigationService.BeMap -> {
                // Without a destination the launch is skipped, though the tracking call above has
                // already run.
                val destination = customerInfo.locationBeFar ?: return
                locationProvider.lastLocation?.let { myLocation ->
                    NavigationLauncher.startBeNavigation(context, appUserManager.getSessionInfo().accessToken, customerInfo.vehicleGroup?.value,
                        myLocation.latitude, myLocation.longitude, destination.latitude, destination.longitude, false)
                }
            }

            else -> {
                val destination = customerInfo.locationBeFar ?: return
                // Any service other than BeMap goes through an external navigation intent, using
                // byCarActive.
                context?.openNavigationIntent(destination, customerInfo.byCarActive)
            }
        }
    }

    companion object {
        @SuppressLint("CheckResult")
        fun newInstance(): BeCleanInTripFragment {
            return BeCleanInTripFragment()
        }
    }

    /**
     * Non-null only while the pick-up error dialog is open; the dismiss listener sets it back to
     * null.
     */
    private val confirmDialogState: MutableState<ConfirmDialogModel?> = mutableStateOf(null)

    /**
     * Built with the fragment, so onResume can call it from the first resume on.
     */
    private val resumeAction = Once {
        contactEmergency()
    }

    /**
     * Texts for the pick-up error dialog, plus the error type it was raised for.
     */
    data class ConfirmDialogModel(
        val title: String,
        val message: String,
        val confirmText: String,
        val cancelText: String,
        val action: CleanErrorType
    )
}
