/*
 * Runs a driver home screen for scheduled clean bookings: it shows a Compose screen with two tabs
 * (available bookings at index 0, upcoming bookings otherwise), booking dates, sort and
 * working-location filters, balance, and face-detection result dialogs. Clicks from the screen
 * come back as the private handlers here, which call CleanHomeViewModel to pick dates or fetch
 * pages of 10 bookings near the device's last known location. Most data changes end in
 * refreshBookings, which reloads the first page of the active tab and restarts a repeating timer
 * that also calls it. Event listeners are subscribed to AppEventCenter in onViewCreated and
 * unsubscribed in onDestroyView, and they share state through faceDetectionAccount,
 * pendingTripPopUp and dialogState.
 */
package xyz.be.driver.ui.home.clean

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.sharedViewModel
import org.koin.android.viewmodel.ext.android.viewModel
import xyz.be.common.base.AppEventCenter
import xyz.be.common.base.CancelScheduleRequestListener
import xyz.be.common.base.FaceDetectionEventListener
import xyz.be.common.base.OnNotifyNewCleanRequestListener
import xyz.be.common.base.ScheduleTripPopUpListener
import xyz.be.common.base.StartFaceDetectionEventListener
import xyz.be.common.flutter.FlutterNavigator
import xyz.be.common.location.provider.AppLocationProvider
import xyz.be.common.utils.IntervalTimer
import xyz.be.common.utils.createSafeObserver
import xyz.be.core.AppNavigator
import xyz.be.core.TripEngagementManager
import xyz.be.core.config.RemoteConfig
import xyz.be.core.config.UserConfig
import xyz.be.core.tracker.AppTracker
import xyz.be.core.user.AppUserManager
import xyz.be.core.user.UserInfo
import xyz.be.driver.R
import xyz.be.driver.databinding.FragmentCleanHomeBinding
import xyz.be.driver.gatracker.componentViewCompleteFaceDetection
import xyz.be.driver.gatracker.componentViewFailedFaceDetection
import xyz.be.driver.gatracker.componentViewFailedFaceDetectionExceeded
import xyz.be.driver.gatracker.componentViewIncompleteFaceDetection
import xyz.be.driver.gatracker.componentViewPassedFaceDetection
import xyz.be.driver.gatracker.componentViewRetryFaceDetection
import xyz.be.driver.gatracker.selectAcceptedRequest
import xyz.be.driver.gatracker.selectAvailableRequest
import xyz.be.driver.gatracker.selectSortByCreatedTime
import xyz.be.driver.gatracker.selectSortByWorkingTime
import xyz.be.driver.gatracker.selectWorkingLocationFilter
import xyz.be.driver.gatracker.selectsOpenCleanFilter
import xyz.be.driver.gatracker.viewCleanFilterSelection
import xyz.be.driver.ui.home.AbstractHomeFragment
import xyz.be.driver.ui.home.HomeFragment.FaceDetectionAction
import xyz.be.driver.ui.power.AppSettingsFragment
import xyz.be.driver.ui.power.PowerViewModel
import xyz.be.model.CustomerInformation
import xyz.be.model.EnableAccountModel
import xyz.be.model.FaceDetectionStatus
import xyz.be.model.FaceRecognize
import xyz.be.model.schedule.ScheduleCancelUpdateInfo
import xyz.be.model.schedule.ScheduleDateBooking
import xyz.be.model.schedule.ScheduleTripBooking
import xyz.be.model.schedule.ScheduleTripPopUp
import xyz.be.model.schedule.ScheduledSortOption
import xyz.be.model.schedule.TimeSortType
import xyz.be.new_core_ui.components.bottom_sheet.BeBottomSheet
import xyz.be.new_core_ui.components.bottom_sheet.BottomSheetToolBarType
import xyz.be.new_core_ui.components.bottom_sheet.BottomSheetType
import xyz.be.new_core_ui.components.bottom_sheet.BottomSheetUiState
import xyz.be.new_core_ui.components.dialog.BeDialog
import xyz.be.new_core_ui.components.dialog.DialogCategory
import xyz.be.new_core_ui.components.dialog.DialogType
import xyz.be.new_core_ui.components.dialog.DialogUiState
import xyz.be.new_core_ui.components.snackbar.BeSnackBar
import xyz.be.new_core_ui.components.snackbar.SnackBarCategory
import xyz.be.new_core_ui.components.snackbar.SnackBarGravity
import xyz.be.new_core_ui.components.snackbar.SnackBarType
import xyz.be.new_core_ui.components.snackbar.SnackBarUiState
import xyz.be.share.CommonSharedPref
import xyz.be.utils.Once
import xyz.sytera.ui.dispatch.ui.ConfirmDialog

/**
 * All property initializers, including the listener objects declared near the bottom of the class,
 * run at construction, so every listener exists before onViewCreated subscribes it.
 */
class CleanHomeFragment : AbstractHomeFragment() {
    private lateinit var binding: FragmentCleanHomeBinding
    private val viewModel by viewModel<CleanHomeViewModel>()
    private val locationProvider by inject<AppLocationProvider>()
    /**
     * Holds the single active periodic refresh timer; restartScheduleTimer replaces it and
     * onDestroyView cancels it and sets it to null.
     */
    private var refreshTimer: IntervalTimer? = null
    private val tripEngagementManager by inject<TripEngagementManager>()
    private val appNavigator by inject<AppNavigator>()
    private val flutterNavigator by inject<FlutterNavigator>()
    private val powerViewModel by sharedViewModel<PowerViewModel>()
    private val userInfo by inject<UserInfo>()
    /**
     * A getter rather than a stored value, so each read returns whatever appUserManager currently
     * holds, including sort options written back by onSelectOption.
     */
    private val userExtra get() = appUserManager.getUserExtra()
    private val userConfig by inject<UserConfig>()
    private val appUserManager by inject<AppUserManager>()
    private val commonSharedPref by inject<CommonSharedPref>()
    private val remoteConfig by inject<RemoteConfig>()
    private val appTracker by inject<AppTracker>()
    /**
     * The account from the last start-face-detection event, kept so the REJECT and ERROR dialogs
     * can reopen the camera with the same settings; confirm or cancel on some dialogs sets it back
     * to null.
     */
    private var faceDetectionAccount: EnableAccountModel? = null
    /**
     * Set by scheduleTripPopUpListener and shown only after the schedule detail screen returns a
     * tab switch, then cleared so it is shown at most once.
     */
    private var pendingTripPopUp: ScheduleTripPopUp? = null
    /**
     * Compose state shared between the face-detection listener, which writes a new dialog
     * description, and initDialog, which reads it; null means no dialog is shown.
     */
    private val dialogState = mutableStateOf<ConfirmDialogState?>(null)

    /**
     * Opens the camera face-detection screen with the settings carried by the event and stores the
     * account for later retries; nothing happens while the fragment has no context.
     */
    private val startFaceDetectionListener = (object : StartFaceDetectionEventListener {
        override fun onEvent(data: EnableAccountModel) {
            context?.let { nonNullContext ->
                faceDetectionAccount = data
                appNavigator.toCameraFaceDetectionScreen(
                    nonNullContext,
                    data.imageNote,
                    data.useAndroidKit,
                    data.limitAndroidKit
                )
            }
        }
    })

    // runs only on the first resume
    private val resumeAction = Once<() -> Unit> {
        // On the first resume the first page of the active tab is loaded; later resumes only
        // restart the timer.
        refreshBookings()
    }

    /**
     * These AbstractHomeFragment callbacks take no action on the clean home screen.
     */
    override fun onLocationAvailable() {
    }

    override fun onClearDispatch() {

    }

    override fun onEngagementUpdated(info: CustomerInformation) {

    }

    override fun onEngagementEnded(info: CustomerInformation) {

    }

    /**
     * Reloads page one (offset 0, limit 10) of the active tab; a null tab index counts as tab 0.
     * It returns without fetching or restarting the timer when no date is selected for that tab or
     * no last location is known, so in that case only the timer callback keeps the cycle alive.
     */
    private fun refreshBookings() {
        if (viewModel.activeTabIndexStateEvent.value ?: 0 == 0) {
            val availableBookingDate = viewModel.selectedAvailableBookingDate
            if (availableBookingDate == null) {
                return
            }

            val lastLocation = locationProvider.lastLocation ?: return
            // The timer is restarted on every fetch, so the next automatic refresh is counted from
            // this manual one.
            restartScheduleTimer()
            viewModel.fetchAvailableBookings(
                lastLocation.latitude.toString(),
                lastLocation.longitude.toString(),
                viewModel.selectedAvailableBookingDate?.bookingDate ?: "",
                0, 10, true
            )
        } else {
            // Any tab index other than 0 is treated as the upcoming tab.
            val upComingBookingDate = viewModel.selectedUpComingBookingDate
            if (upComingBookingDate == null) {
                return
            }

            val lastLocation = locationProvider.lastLocation ?: return
            restartScheduleTimer()
            viewModel.fetchUpComingBookings(
                lastLocation.latitude.toString(),
                lastLocation.longitude.toString(),
                viewModel.selectedUpComingBookingDate?.bookingDate ?: "",
                0, 10, true
            )
        }

    }

    @Composable
    private fun initDialog() {
        // Binds to the fragment-level dialogState, so setting dialog to null here and setting
        // dialogState.value from listeners both cause recomposition.
        var dialog by remember { dialogState }
        val current = dialog
        if (current != null) {
            val onDismiss: () -> Unit
            val onConfirm: () -> Unit
            val onCancel: () -> Unit
            // Each branch builds the three callbacks for its action; every callback first closes
            // the dialog by setting it to null.
            when (current.action) {
                FaceDetectionAction.PENDING -> {
                    onDismiss = { dialog = null }
                    // For PENDING and APPROVED, confirming ends the face-detection flow, so the
                    // stored account is dropped.
                    onConfirm = {
                        dialog = null
                        faceDetectionAccount = null
                    }
                    onCancel = { dialog = null }
                }

                FaceDetectionAction.APPROVED -> {
                    onDismiss = { dialog = null }
                    onConfirm = {
                        dialog = null
                        faceDetectionAccount = null
                    }
                    onCancel = { dialog = null }
                }

                FaceDetectionAction.REJECT -> {
                    onDismiss = { dialog = null }
                    // A REJECT dialog with an empty cancelText is the limit-reached variant, so
                    // confirming only closes it; the retry variant reopens the camera with the
                    // stored account, if one is still held and the fragment has a context.
                    onConfirm = {
                        dialog = null
                        // only the retry variant of the dialog has a cancel button
                        if (current.cancelText.isNotEmpty()) {
                            val account = faceDetectionAccount
                            val nonNullContext = context
                            if (account != null && nonNullContext != null) {
                                appNavigator.toCameraFaceDetectionScreen(
                                    nonNullContext,
                                    account.imageNote,
                                    account.useAndroidKit,
                                    account.limitAndroidKit
                                )
                            }
                        }
                    }
                    // Cancelling a retryable result ends the flow and drops the stored account, so
                    // a later confirm cannot reopen the camera with it.
                    onCancel = {
                        dialog = null
                        faceDetectionAccount = null
                    }
                }

                FaceDetectionAction.ERROR -> {
                    onDismiss = { dialog = null }
                    // ERROR always offers a retry: confirming reopens the camera with the stored
                    // account when present.
                    onConfirm = {
                        dialog = null
                        val account = faceDetectionAccount
                        val nonNullContext = context
                        if (account != null && nonNullContext != null) {
                            appNavigator.toCameraFaceDetectionScreen(
                                nonNullContext,
                                account.imageNote,
                                account.useAndroidKit,
                                account.limitAndroidKit
                            )
                        }
                    }
                    onCancel = {
                        dialog = null
                        faceDetectionAccount = null
                    }
                }

                // LIMIT offers no retry; all three callbacks only close the dialog and the stored
                // account is kept.
                FaceDetectionAction.LIMIT -> {
                    onDismiss = { dialog = null }
                    onConfirm = { dialog = null }
                    onCancel = { dialog = null }
                }
            }
            // The dialog shows a second button only when cancelText is non-empty, which the
            // face-detection listener sets for retryable REJECT and for ERROR.
            ConfirmDialog(
                current.iconRes,
                current.title,
                current.message,
                current.confirmText,
                current.cancelText,
                onDismiss,
                onConfirm,
                onCancel,
                hasTwoButtons = current.cancelText.isNotEmpty()
            )
        }
    }

    /**
     * Stores the booking in the view model, then opens the detail screen with request code 1118,
     * whose result onActivityResult handles; the tracking event is sent even when there is no
     * context.
     */
    private fun onAcceptedRequestClick(booking: ScheduleTripBooking, isSpecific: Boolean) {
        viewModel.setCurrentScheduleTripDetail(booking)
        context?.let { nonNullContext ->
            startActivityForResult(
                ScheduleCleanDetailActivity.newIntent(
                    nonNullContext,
                    booking.bookingId.toInt(),
                    booking.timeSlotsId,
                    booking.orderId
                ),
                1118
            )
        }
        appTracker.selectAcceptedRequest(booking.packageName, booking.orderId.toString())
    }

    private fun onAvailableBookingDateClick(booking: ScheduleDateBooking) {
        viewModel.selectAvailableBookingDate(booking)
    }

    /**
     * Same detail flow as for accepted requests, followed by a tracking event whose request types
     * are joined with commas.
     */
    private fun onAvailableRequestClick(booking: ScheduleTripBooking, isSpecific: Boolean) {
        viewModel.setCurrentScheduleTripDetail(booking)
        context?.let { nonNullContext ->
            startActivityForResult(
                ScheduleCleanDetailActivity.newIntent(
                    nonNullContext,
                    booking.bookingId.toInt(),
                    booking.timeSlotsId,
                    booking.orderId
                ),
                1118
            )
        }
        // Example: a specific, last-minute booking gives "specific,last_minute"; a booking that is
        // neither gives "regular".
        val requestTypes = ArrayList<String>()
        if (isSpecific) {
            requestTypes.add("specific")
        }
        if (booking.isLastMinute) {
            requestTypes.add("last_minute")
        }
        if (requestTypes.isEmpty()) {
            requestTypes.add("regular")
        }
        appTracker.selectAvailableRequest(
            booking.packageName,
            booking.orderId.toString(),
            requestTypes.joinToString(",")
        )
    }

    private fun onAvatarClick() {
        context?.let { nonNullContext ->
            appNavigator.toProfileDetailsScreen(nonNullContext)
        }
    }

    /**
     * Uses the cake QR phone and name when set and falls back to the driver's own phone and name
     * when they are empty strings.
     */
    private fun onBalanceClick() {
        context?.let { nonNullContext ->
            val cakeQRCode = userInfo.cakeQRCode
            val cakeQRPhone = userInfo.cakeQRPhone
            val phone = if (cakeQRPhone.isEmpty()) userInfo.driverPhone else cakeQRPhone
            val cakeQRName = userInfo.cakeQRName
            val name = if (cakeQRName.isEmpty()) userInfo.driverName else cakeQRName
            flutterNavigator.toDriverAccountScreen(nonNullContext, cakeQRCode, name, phone)
        }
    }

    /**
     * Toggles the working-shift filter, then reloads from offset 0 when both a location and an
     * available date exist; the view model applies the toggled filter.
     */
    private fun onChangeFilterWorkingLocationClick() {
        appTracker.selectWorkingLocationFilter()
        viewModel.toggleFilterWorkingShift()
        val lastLocation = locationProvider.lastLocation
        if (lastLocation != null && viewModel.selectedAvailableBookingDate != null) {
            restartScheduleTimer()
            viewModel.fetchAvailableBookings(
                lastLocation.latitude.toString(),
                lastLocation.longitude.toString(),
                viewModel.selectedAvailableBookingDate?.bookingDate ?: "",
                0, 10
            )
        }
    }

    /**
     * The tracking event reports the option marked selected, or the first option if none is
     * marked; with no options it is skipped and the sheet still opens.
     */
    private fun onChangeSortOptionClick() {
        appTracker.selectsOpenCleanFilter()
        val nonNullActivity = activity ?: return
        val bottomSheet = BeBottomSheet.newInstance()
        val sortOptions = userExtra.scheduledCleanOptions?.sortOptions ?: emptyList()
        if (sortOptions.isNotEmpty()) {
            val selectedOption = sortOptions.firstOrNull { item -> item.isSelected } ?: sortOptions[0]
            appTracker.viewCleanFilterSelection(selectedOption.optionValue)
        }
        bottomSheet
            .setUiState(
                BottomSheetUiState(
                    BottomSheetType.DEFAULT,
                    BottomSheetToolBarType.NORMAL,
                    nonNullActivity.getString(R.string.label_filter_option)
                )
            )
            .setContent {
                // The option list is read from userExtra again when the sheet content is composed;
                // picking an option applies it and then closes the sheet.
                ScheduledSortOptionUI(
                    data = userExtra.scheduledCleanOptions?.sortOptions ?: emptyList(),
                    handleOptionCallback = { option ->
                        onSelectOption(option)
                        bottomSheet.dismiss()
                    }
                )
            }
            .safeShow(nonNullActivity.supportFragmentManager, "BeBottomSheet")
    }

    /**
     * parentFragmentManager throws when the fragment is not attached to a manager, so the settings
     * sheet is only shown while the fragment is added and not being removed or detached.
     */
    private fun onPowerClick() {
        if (!isDetached && !isRemoving && isAdded) {
            AppSettingsFragment.newInstance(null).show(parentFragmentManager)
        }
    }

    /**
     * Marks each option selected exactly when its optionValue equals the chosen one, writes the
     * list back, passes the selected option to the view model and saves its value to shared
     * preferences; without scheduledCleanOptions nothing changes.
     */
    private fun onSelectOption(option: ScheduledSortOption) {
        val scheduledCleanOptions = userExtra.scheduledCleanOptions ?: return
        val sortOptions = scheduledCleanOptions.sortOptions ?: emptyList()
        for (item in sortOptions) {
            item.isSelected = item.optionValue == option.optionValue
        }
        scheduledCleanOptions.sortOptions = sortOptions
        // The options are written back through userExtra, so later readers such as the service
        // button see the new selection.
        userExtra.scheduledCleanOptions = scheduledCleanOptions
        val selectedModel = scheduledCleanOptions.sortOptions?.firstOrNull { item -> item.isSelected }
        if (selectedModel != null) {
            // The scheduledSortOption observer set up in onViewCreated refreshes the bookings when
            // that LiveData changes.
            viewModel.updateScheduledSortOption(selectedModel)
            commonSharedPref.setCleanSortTimeOption(selectedModel.optionValue)
        }
        // Only WORKING_TIME is tracked as sort by working time; every other value is tracked as
        // sort by created time.
        if (TimeSortType.find(option.optionValue) == TimeSortType.WORKING_TIME) {
            appTracker.selectSortByWorkingTime()
        } else {
            appTracker.selectSortByCreatedTime()
        }
    }

    private fun onSupportClick(link: String) {
        context?.let { nonNullContext ->
            appNavigator.openDeepLink(nonNullContext, Uri.parse(link))
        }
    }

    /**
     * Switches the tab and regenerates that tab's dates; the selected-date observers in
     * onViewCreated call refreshBookings when the selected data changes.
     */
    private fun onTabClick(tabIndex: Int) {
        viewModel.updateActiveTab(tabIndex)
        if (tabIndex == 0) {
            viewModel.generateDateAvailableBooking()
        } else {
            viewModel.generateDateUpComingBooking()
        }
    }

    /**
     * Loads the next page only when at least 10 bookings are shown, a date is selected for the tab
     * and a location is known. Example: 20 bookings gives page 2 and offset 20; 25 bookings gives
     * 25 / 10 + 1 = 3 and offset 30.
     */
    private fun onTabLoadMore(tabIndex: Int) {
        if (tabIndex == 0) {
            val bookings = viewModel.availableBookingsEvent.value ?: emptyList()
            if (bookings.isNotEmpty() && bookings.size >= 10) {
                // pages of 10, a partial last page counts as a whole one
                val page = if (bookings.size % 10 == 0) bookings.size / 10 else bookings.size / 10 + 1
                if (viewModel.selectedAvailableBookingDate != null) {
                    val lastLocation = locationProvider.lastLocation
                    if (lastLocation != null) {
                        restartScheduleTimer()
                        viewModel.fetchAvailableBookings(
                            lastLocation.latitude.toString(),
                            lastLocation.longitude.toString(),
                            viewModel.selectedAvailableBookingDate!!.bookingDate,
                            page * 10, 10
                        )
                    }
                }
            }
        } else {
            val bookings = viewModel.upComingBookingsEvent.value ?: emptyList()
            if (bookings.isNotEmpty() && bookings.size >= 10) {
                val page = if (bookings.size % 10 == 0) bookings.size / 10 else bookings.size / 10 + 1
                if (viewModel.selectedUpComingBookingDate != null) {
                    val lastLocation = locationProvider.lastLocation
                    if (lastLocation != null) {
                        restartScheduleTimer()
                        viewModel.fetchUpComingBookings(
                            lastLocation.latitude.toString(),
                            lastLocation.longitude.toString(),
                            viewModel.selectedUpComingBookingDate!!.bookingDate,
                            page * 10, 10
                        )
                    }
                }
            }
        }
    }

    private fun onUpComingBookingDateClick(booking: ScheduleDateBooking) {
        viewModel.selectUpComingBookingDate(booking)
    }

    /**
     * Only RESULT_OK results are handled; cancelled results leave the screen unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // result of the schedule detail screen
                1118 -> {
                    // All three extras are read from the returned Intent; with no Intent they stay
                    // null, and the == true checks treat null as false.
                    val message = data?.getStringExtra("bundle_schedule_message")
                    val shouldRefresh = data?.getBooleanExtra("bundle_schedule_refresh", false)
                    val shouldSwitchTab = data?.getBooleanExtra("bundle_schedule_switch_tab", false)
                    if (shouldSwitchTab == true) {
                        // Switches to the upcoming tab and, when an available date was selected,
                        // passes that date on so the upcoming dates are generated from it.
                        viewModel.updateActiveTab(1)
                        if (viewModel.selectedAvailableBookingDate != null) {
                            viewModel.generateDateUpComingBooking(viewModel.selectedAvailableBookingDate)
                        }
                        // show the pending schedule trip pop-up
                        val tripPopUp = pendingTripPopUp
                        if (tripPopUp != null) {
                            // The pop-up cannot be dismissed by tapping outside; the primary
                            // button opens top-up and the secondary button adds no action of its
                            // own.
                            context?.let { nonNullContext ->
                                BeDialog.newInstance()
                                    .setUiState(
                                        DialogUiState(
                                            category = DialogCategory.TEXT,
                                            type = DialogType.TITLE_2_ACTION,
                                            title = tripPopUp.title,
                                            subtitle = tripPopUp.message,
                                            primaryButtonLabel = getString(R.string.top_up_now),
                                            secondaryButtonLabel = getString(R.string.understood),
                                            isCancelable = false,
                                        )
                                    )
                                    .setOnPrimaryButtonClick {
                                        appNavigator.openTopUp(nonNullContext)
                                    }
                                    .setOnSecondaryButtonClick {
                                    }
                                    .safeShow(childFragmentManager, "BeDialog")
                            }
                            pendingTripPopUp = null
                        }
                    }
                    // Runs after the tab switch, so refreshBookings reloads whichever tab is
                    // active at that point.
                    if (shouldRefresh == true) {
                        refreshBookings()
                    }
                    // The success snackbar is skipped for a null, empty or blank message.
                    if (message != null && message.trim().isNotEmpty()) {
                        BeSnackBar.showSnackBar(
                            childFragmentManager, SnackBarUiState(
                                category = SnackBarCategory.NON_TITLE,
                                type = SnackBarType.SUCCESS,
                                gravity = SnackBarGravity.TOP,
                                duration = 5000L,
                                description = message
                            )
                        )
                    }
                }
                // result of the sort options screen
                1119 -> {
                    // Re-reads the sort options from userExtra and reapplies the one marked
                    // selected; with no options or none selected it returns early.
                    val models = userExtra.scheduledCleanOptions?.sortOptions
                    val selectedModel =
                        models?.firstOrNull { item -> item.isSelected } ?: return
                    viewModel.updateScheduledSortOption(selectedModel)
                    commonSharedPref.setCleanSortTimeOption(selectedModel.optionValue)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding is lateinit and assigned only here, so it must not be read before onCreateView.
        binding = FragmentCleanHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Undoes everything onViewCreated registered, so a recreated view subscribes each listener
     * again without a duplicate, and the timer stops calling refreshBookings once the view is
     * gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        AppEventCenter.unsubscribe(faceDetectionListener)
        AppEventCenter.unsubscribe(startFaceDetectionListener)
        AppEventCenter.unsubscribe(cancelScheduleListener)
        AppEventCenter.unsubscribe(scheduleTripPopUpListener)
        AppEventCenter.unsubscribe(notifyNewCleanRequestListener)
        refreshTimer?.onCancel()
        refreshTimer = null
    }

    override fun onResume() {
        super.onResume()
        // get returns the action only the first time, so the initial load runs once per fragment
        // while the timer is restarted on every resume.
        resumeAction.get()?.invoke()
        restartScheduleTimer()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The Compose screen reads the online state as state with false as its start value;
        // initDialog is composed next to it so face-detection dialogs show over the screen.
        binding.composeContainer.setContent {
            CleanHomeScreen(
                viewModel = viewModel,
                driverImage = userInfo.driverImage,
                onlineState = powerViewModel.getOnline().observeAsState(false),
                isShowHideBalance = userConfig.isEnableShowBalance,
                onAvatarClick = ::onAvatarClick,
                onBalanceClick = ::onBalanceClick,
                onPowerClick = ::onPowerClick,
                onSupportClick = ::onSupportClick,
                onTabClick = ::onTabClick,
                onTabLoadMore = ::onTabLoadMore,
                onAvailableBookingDateClick = ::onAvailableBookingDateClick,
                onUpComingBookingDateClick = ::onUpComingBookingDateClick,
                onAvailableRequestClick = ::onAvailableRequestClick,
                onAcceptedRequestClick = ::onAcceptedRequestClick,
                onChangeFilterWorkingLocationClick = ::onChangeFilterWorkingLocationClick,
                onChangeSortOptionClick = ::onChangeSortOptionClick
            )
            initDialog()
        }
        // The service button passes the current sort settings and display-day limit read from
        // userExtra at click time.
        binding.btnService.setOnClickListener {
            context?.let { nonNullContext ->
                appNavigator.openChooseService(
                    nonNullContext,
                    userExtra.isEnableScheduledSortOption,
                    userExtra.scheduledCleanOptions,
                    getString(R.string.title_online_service_list),
                    userExtra.maxDisplayedDaysForSchedule
                )
            }
        }

        val viewOnlineStatus = binding.viewOnlineStatus
        viewOnlineStatus.setContent {
            OnlineStatusView(composeView = viewOnlineStatus)
        }
        // Each of these observers reloads the active tab: a new available or upcoming date, a
        // change in online state, or a new sort option.
        viewModel.selectedAvailableBookingData.observe(viewLifecycleOwner) {
            refreshBookings()
        }
        viewModel.selectedUpComingBookingData.observe(viewLifecycleOwner) {
            refreshBookings()
        }
        powerViewModel.getOnline().observe(
            viewLifecycleOwner, createSafeObserver {
                refreshBookings()
            }
        )

        viewModel.scheduledSortOption.observe(viewLifecycleOwner) {
            refreshBookings()
        }
        // Subscriptions here are matched one to one by the unsubscribes in onDestroyView.
        AppEventCenter.subscribe(faceDetectionListener)
        AppEventCenter.subscribe(startFaceDetectionListener)
        AppEventCenter.subscribe(cancelScheduleListener)
        AppEventCenter.subscribe(scheduleTripPopUpListener)
        AppEventCenter.subscribe(notifyNewCleanRequestListener)
        // Sort settings are handed to the view model before the available dates are generated and
        // the balance is fetched.
        viewModel.prePairData(
            userExtra.isEnableScheduledSortOption,
            userExtra.scheduledCleanOptions,
            userExtra.maxDisplayedDaysForSchedule
        )
        viewModel.generateDateAvailableBooking()
        viewModel.fetchBalance()
    }

    companion object {
        fun newInstance(): CleanHomeFragment {
            return CleanHomeFragment()
        }
    }

    /**
     * Cancels any running timer and creates a new one with the remote interval converted to
     * milliseconds; a value of 5 gives 5 × 60 × 1000 = 300000 ms. The timer is bound to the
     * fragment lifecycle.
     */
    fun restartScheduleTimer() {
        refreshTimer?.cancel()
        val delayMillis = remoteConfig.scheduleUpdateIntervalValue * 60 * 1000
        refreshTimer = IntervalTimer(
            delayMillis,
            lifecycle,
            false,
            delayMillis
        ) {
            // refreshBookings restarts the timer itself when it fetches, and the restart here
            // keeps the cycle going when it returns early for lack of a date or location.
            refreshBookings()
            restartScheduleTimer()
        }
        refreshTimer?.cancel()
        refreshTimer?.start()
    }

    /**
     * Turns a face-recognition result into a dialog description and a tracking event for each
     * known status; an unknown status shows a PENDING-type dialog with no icon or button texts.
     */
    private val faceDetectionListener = (object : FaceDetectionEventListener {
        override fun onEvent(data: FaceRecognize) {
            if (data.status == FaceDetectionStatus.PENDING.value) {
                appTracker.componentViewCompleteFaceDetection()
                // PENDING and APPROVED use an empty cancelText, so they show a single button.
                dialogState.value = ConfirmDialogState(
                    data.title ?: "",
                    data.content ?: "",
                    R.drawable.ic_face_detection_pending,
                    getString(R.string.understood), "", FaceDetectionAction.PENDING
                )
            } else if (data.status == FaceDetectionStatus.APPROVED.value) {
                appTracker.componentViewPassedFaceDetection()
                dialogState.value = ConfirmDialogState(
                    data.title ?: "",
                    data.content ?: "",
                    R.drawable.ic_face_detection_passed,
                    getString(R.string.continue_use), "", FaceDetectionAction.APPROVED
                )
            } else if (data.status == FaceDetectionStatus.REJECT.value) {
                // A rejection below the retry limit gets retry and cancel buttons; at the limit it
                // gets one button, which initDialog treats as close only.
                if (!data.isLimit) {
                    appTracker.componentViewRetryFaceDetection()
                    dialogState.value = ConfirmDialogState(
                        data.title ?: "",
                        data.content ?: "",
                        R.drawable.ic_face_detection_rejected,
                        getString(R.string.face_detection_retry_process),
                        getString(R.string.cancel_single),
                        FaceDetectionAction.REJECT
                    )
                } else {
                    appTracker.componentViewFailedFaceDetection()
                    dialogState.value = ConfirmDialogState(
                        data.title ?: "",
                        data.content ?: "",
                        R.drawable.ic_face_detection_limited,
                        getString(R.string.understood),
                        "",
                        FaceDetectionAction.REJECT
                    )
                }
            } else if (data.status == FaceDetectionStatus.LIMIT.value) {
                appTracker.componentViewFailedFaceDetectionExceeded()
                // Icon 0 is passed for LIMIT, ERROR and unknown statuses in place of a drawable.
                dialogState.value = ConfirmDialogState(
                    data.title ?: "",
                    data.content ?: "",
                    0,
                    getString(R.string.understood),
                    "", FaceDetectionAction.LIMIT
                )
            } else if (data.status == FaceDetectionStatus.ERROR.value) {
                appTracker.componentViewIncompleteFaceDetection()
                dialogState.value = ConfirmDialogState(
                    data.title ?: "",
                    data.content ?: "",
                    0,
                    getString(R.string.btn_retry),
                    getString(R.string.cancel_single),
                    FaceDetectionAction.ERROR
                )
            } else {
                dialogState.value = ConfirmDialogState(
                    data.title ?: "",
                    data.content ?: "",
                    0,
                    "",
                    "",
                    FaceDetectionAction.PENDING
                )
            }
        }
    })

    /**
     * After a schedule cancellation, optionally reloads the active tab and shows a non-blank
     * message as a success snackbar.
     */
    private val cancelScheduleListener = (object : CancelScheduleRequestListener {
        override fun onEvent(data: ScheduleCancelUpdateInfo) {
            if (data.needRefresh) {
                refreshBookings()
            }
            if (data.messageValue.trim().isNotEmpty()) {
                BeSnackBar.showSnackBar(
                    childFragmentManager, SnackBarUiState(
                        category = SnackBarCategory.NON_TITLE,
                        type = SnackBarType.SUCCESS,
                        gravity = SnackBarGravity.TOP,
                        duration = 5000L,
                        description = data.messageValue
                    )
                )
            }
        }
    })
    /**
     * Stores the pop-up; onActivityResult shows it after the detail screen reports a tab switch,
     * and a newer event replaces an unshown one.
     */
    private val scheduleTripPopUpListener = (object : ScheduleTripPopUpListener {
        override fun onEvent(data: ScheduleTripPopUp) {
            pendingTripPopUp = data
        }
    })
    /**
     * A new clean request is ignored while the driver is in a trip; otherwise the screen moves to
     * the available tab, and nothing happens when that tab is already active.
     */
    private val notifyNewCleanRequestListener = (object : OnNotifyNewCleanRequestListener {
        override fun onEvent(data: Unit) {
            if (tripEngagementManager.isInTrip()) {
                return
            }
            if ((viewModel.activeTabIndexStateEvent.value ?: 0) != 0) {
                viewModel.updateActiveTab(0)
                viewModel.generateDateAvailableBooking()
            }
        }
    })

    /**
     * Describes one face-detection dialog; an empty cancelText both hides the second button and,
     * for REJECT, means no retry on confirm.
     */
    class ConfirmDialogState(
        val title: String,
        val message: String,
        val iconRes: Int,
        val confirmText: String,
        val cancelText: String,
        val action: FaceDetectionAction
    )
}
