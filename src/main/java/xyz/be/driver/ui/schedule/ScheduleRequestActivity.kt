/*
 * Hosts the driver's schedule request screen in Compose, with tab index 0 for Available bookings
 * and any other index for Upcoming bookings, each listed per selected date. Date selection events
 * from the view model are observed here and turn into first-page fetches at the last known
 * location, while scrolling to the end fetches further pages of ten. A timer restarted on resume
 * and after each fetch, results from the detail screens and cancel events from AppEventCenter all
 * lead to refreshBookings, which reloads the active tab's first page. Item clicks send tracking
 * events and open a transport or delivery detail screen for result with request code 1113, and
 * that result can switch tabs, refresh, show a snackbar or show a stored pop-up.
 */
package xyz.be.driver.ui.schedule

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.viewModel
import xyz.be.common.base.AppEventCenter
import xyz.be.common.base.CancelScheduleRequestListener
import xyz.be.common.base.ScheduleTripPopUpListener
import xyz.be.common.flutter.FlutterNavigator
import xyz.be.common.location.provider.AppLocationProvider
import xyz.be.common.utils.eventObserve
import xyz.be.common.utils.IntervalTimer
import xyz.be.core.AppNavigator
import xyz.be.core.TripEngagementManager
import xyz.be.core.config.RemoteConfig
import xyz.be.core.tracker.AppTracker
import xyz.be.core.user.AppUserManager
import xyz.be.core.user.UserInfo
import xyz.be.driver.R
import xyz.be.driver.gatracker.loadAcptScheduleOrderDetail
import xyz.be.driver.gatracker.loadAvailScheduleOrderDetail
import xyz.be.driver.gatracker.selectAvailableOrder
import xyz.be.driver.gatracker.selectUpComingOrder
import xyz.be.driver.ui.inbox.RideSyncTheme
import xyz.be.driver.ui.schedule.delivery.DeliveryScheduleDetailActivity
import xyz.be.driver.ui.schedule.transport.TransportScheduleRequestDetailActivity
import xyz.be.model.RideType
import xyz.be.model.schedule.ScheduleCancelUpdateInfo
import xyz.be.model.schedule.ScheduleDateBooking
import xyz.be.model.schedule.ScheduleTripBooking
import xyz.be.model.schedule.ScheduleTripPopUp
import xyz.be.new_core_ui.components.dialog.BeDialog
import xyz.be.new_core_ui.components.dialog.DialogCategory
import xyz.be.new_core_ui.components.dialog.DialogType
import xyz.be.new_core_ui.components.dialog.DialogUiState
import xyz.be.new_core_ui.components.snackbar.BeSnackBar
import xyz.be.new_core_ui.components.snackbar.SnackBarCategory
import xyz.be.new_core_ui.components.snackbar.SnackBarGravity
import xyz.be.new_core_ui.components.snackbar.SnackBarType
import xyz.be.new_core_ui.components.snackbar.SnackBarUiState

class ScheduleRequestActivity : AppCompatActivity() {

    private val viewModel: ScheduleRequestViewModel by viewModel()
    private val locationProvider: AppLocationProvider by inject()
    private val tripEngagementManager: TripEngagementManager by inject()
    private val remoteConfig: RemoteConfig by inject()
    private val userManager: AppUserManager by inject()
    private val appNavigator: AppNavigator by inject()
    private val flutterNavigator: FlutterNavigator by inject()
    private val appTracker: AppTracker by inject()

    /**
     * Read from userManager on every access rather than cached, so each evaluation of the content
     * lambda gets the current user info.
     */
    private val userInfo: UserInfo
        get() = userManager.getUserInfo()

    /**
     * Filled by scheduleTripPopUpListener and consumed in onActivityResult, where it is shown once
     * and then cleared, so one event yields at most one dialog.
     */
    private var scheduleTripPopUp: ScheduleTripPopUp? = null

    /**
     * Replaced on every restartUpdateTimer call and cancelled and cleared in onDestroy, so this
     * activity keeps at most one live timer.
     */
    private var intervalTimer: IntervalTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            RideSyncTheme {
                ScheduleRequestScreen(
                    viewModel = viewModel,
                    userInfo = userInfo,
                    tripEngagementManager = tripEngagementManager,
                    remoteConfig = remoteConfig,
                    onBackClick = ::onBackClick,
                    onTabClick = ::onTabClick,
                    onTabLoadMore = ::onTabLoadMore,
                    onItemClick = ::onItemClick,
                    onAvailableBookingDateClick = ::onAvailableBookingDateClick,
                    onUpComingBookingDateClick = ::onUpComingBookingDateClick,
                    onSupportClick = ::onSupportClick
                )
            }
        }
        // Every new selection of Available or Upcoming data triggers a fetch of that date's first
        // page at the last known location; with no location nothing is fetched.
        viewModel.selectedAvailableBookingData.eventObserve(this) {
            // Without a last known location the selection is dropped and no fetch is made.
            val currentLocation = locationProvider.lastLocation ?: return@eventObserve
            viewModel.fetchAvailableBookings(
                currentLocation.latitude.toString(),
                currentLocation.longitude.toString(),
                it.bookingDate
            )
        }
        viewModel.selectedUpComingBookingData.eventObserve(this) {
            val currentLocation = locationProvider.lastLocation ?: return@eventObserve
            viewModel.fetchUpComingBookings(
                currentLocation.latitude.toString(),
                currentLocation.longitude.toString(),
                it.bookingDate
            )
        }

        // These subscriptions are undone in onDestroy; the two calls must stay paired or the
        // listeners, which touch this activity's fragment manager, would outlive it.
        AppEventCenter.subscribe(cancelScheduleRequestListener)
        AppEventCenter.subscribe(scheduleTripPopUpListener)

        // The day limit from the user extras is passed to the view model before the Available
        // dates are generated.
        viewModel.updateMaxDisplayedDaysForSchedule(userManager.getUserExtra().maxDisplayedDaysForSchedule)
        viewModel.generateDateAvailableBooking()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only successful results from the detail screens, which are started with request code
        // 1113, are handled; any other result is ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 1113) {
            val message = data?.getStringExtra("bundle_schedule_message")
            // These are nullable Booleans when data is null, so they are compared with true and a
            // missing intent acts as false.
            val needRefresh = data?.getBooleanExtra("bundle_schedule_refresh", false)
            val switchToUpComingTab = data?.getBooleanExtra("bundle_schedule_switch_tab", false)
            if (switchToUpComingTab == true) {
                // Moves to tab 1 and builds the Upcoming dates from the selected Available date,
                // when there is one, rather than from a default.
                viewModel.updateActiveTab(1)
                if (viewModel.selectedAvailableBookingDate != null) {
                    viewModel.generateDateUpComingBooking(viewModel.selectedAvailableBookingDate)
                }
                // The stored pop-up is shown only on this switch-tab path, then set to null so it
                // is not shown again.
                if (scheduleTripPopUp != null) {
                    BeDialog.newInstance()
                        .setUiState(
                            DialogUiState(
                                category = DialogCategory.TEXT,
                                type = DialogType.TITLE_2_ACTION,
                                title = scheduleTripPopUp!!.title,
                                subtitle = scheduleTripPopUp!!.message,
                                primaryButtonLabel = getString(R.string.top_up_now),
                                secondaryButtonLabel = getString(R.string.understood)

                            )
                        )
                        .setOnPrimaryButtonClick {
                            // The primary button opens top-up; the secondary button's empty
                            // handler only dismisses the dialog.
                            appNavigator.openTopUp(this)
                        }
                        .setOnSecondaryButtonClick { }
                        .safeShow(supportFragmentManager, "BeDialog")
                    scheduleTripPopUp = null
                }
            }

            if (needRefresh == true) {
                refreshBookings()
            }
            // A null, empty or whitespace-only message shows nothing; any other message shows a
            // five second success snackbar at the top.
            if (message != null && message.trim().isNotEmpty()) {
                BeSnackBar.showSnackBar(
                    supportFragmentManager,
                    SnackBarUiState(
                        category = SnackBarCategory.NON_TITLE,
                        type = SnackBarType.SUCCESS,
                        gravity = SnackBarGravity.TOP,
                        duration = 5000L,
                        description = message
                    )
                )
            }
        }
    }

    private fun onBackClick() {
        // Back always reports RESULT_OK to the caller before finishing.
        setResult(Activity.RESULT_OK)
        finish()
    }

    private fun onAvailableBookingDateClick(booking: ScheduleDateBooking) {
        viewModel.selectAvailableBookingDate(booking)
    }

    private fun onUpComingBookingDateClick(booking: ScheduleDateBooking) {
        viewModel.selectUpComingBookingDate(booking)
    }

    private fun onSupportClick(link: String) {
        appNavigator.openDeepLink(this, Uri.parse(link))
    }

    /**
     * Tab 0 regenerates the Available dates and any other index the Upcoming dates, here without a
     * date argument, unlike the switch made in onActivityResult.
     */
    private fun onTabClick(index: Int) {
        viewModel.updateActiveTab(index)
        if (index == 0) {
            viewModel.generateDateAvailableBooking()
        } else {
            viewModel.generateDateUpComingBooking()
        }
    }

    private fun onItemClick(booking: ScheduleTripBooking) {
        // A missing tab value counts as tab 0, the Available tab.
        val currentIndex = viewModel.activeTabIndexStateEvent.value ?: 0
        if (currentIndex == 0) {
            // The position sent is the booking's index in the loaded list; it is 0 when the list
            // is null and -1 when indexOfFirst finds no match.
            appTracker.selectAvailableOrder(
                booking.bookingId.toString(),
                viewModel.availableBookingsEvent.value
                    ?.indexOfFirst { it.bookingId == booking.bookingId } ?: 0
            )
            appTracker.loadAvailScheduleOrderDetail(booking.bookingId.toString())
        } else {
            appTracker.selectUpComingOrder(
                booking.bookingId.toString(),
                viewModel.upComingBookingsEvent.value
                    ?.indexOfFirst { it.bookingId == booking.bookingId } ?: 0
            )
            appTracker.loadAcptScheduleOrderDetail(booking.bookingId.toString())
        }
        // Both detail screens use request code 1113 so their results reach onActivityResult; an
        // unknown ride type opens nothing, though the tracking events above were already sent.
        when (RideType.find(booking.rideType)) {
            RideType.BE_TRANSPORT -> startActivityForResult(
                TransportScheduleRequestDetailActivity.newIntent(this, booking.bookingId.toInt()),
                1113
            )
            RideType.BE_DELIVERY -> startActivityForResult(
                DeliveryScheduleDetailActivity.newIntent(this, booking.bookingId.toInt()),
                1113
            )
            else -> Unit
        }
    }

    /**
     * Loads the next page of ten for the given tab, only when at least one full page is already
     * loaded and a date is selected.
     */
    private fun onTabLoadMore(index: Int) {
        if (index == 0) {
            val bookings = viewModel.availableBookingsEvent.value ?: emptyList()
            // Fewer than ten items means the first page was not full, so no further page is
            // requested.
            if (bookings.isNotEmpty() && bookings.size >= 10) {
                // Number of pages loaded so far, counting a partial page as a whole one
                val loadedPages = if (bookings.size % 10 == 0) bookings.size / 10 else bookings.size / 10 + 1
                if (viewModel.selectedAvailableBookingDate != null) {
                    val currentLocation = locationProvider.lastLocation ?: return
                    // The timer restarts before the fetch, so the next periodic refresh is a full
                    // interval after this load.
                    restartUpdateTimer()
                    viewModel.fetchAvailableBookings(
                        latitude = currentLocation.latitude.toString(),
                        longitude = currentLocation.longitude.toString(),
                        bookingDate = viewModel.selectedAvailableBookingDate!!.bookingDate,
                        skip = loadedPages * 10,
                        limit = 10
                    )
                }
            }
        } else {
            val bookings = viewModel.upComingBookingsEvent.value ?: emptyList()
            if (bookings.isNotEmpty() && bookings.size >= 10) {
                // Number of pages loaded so far, counting a partial page as a whole one
                val loadedPages = if (bookings.size % 10 == 0) bookings.size / 10 else bookings.size / 10 + 1
                if (viewModel.selectedUpComingBookingDate != null) {
                    val currentLocation = locationProvider.lastLocation ?: return
                    restartUpdateTimer()
                    viewModel.fetchUpComingBookings(
                        latitude = currentLocation.latitude.toString(),
                        longitude = currentLocation.longitude.toString(),
                        bookingDate = viewModel.selectedUpComingBookingDate!!.bookingDate,
                        skip = loadedPages * 10,
                        limit = 10
                    )
                }
            }
        }
    }

    /**
     * Refetches the active tab's first page with refresh set, from detail results, cancel events
     * and the interval timer; with no selected date or no location it returns without fetching or
     * restarting the timer.
     */
    private fun refreshBookings() {
        val currentIndex = this.viewModel.activeTabIndexStateEvent.value ?: 0
        if (currentIndex == 0) {
            if (this.viewModel.selectedAvailableBookingDate != null) {
                val currentLocation = locationProvider.lastLocation ?: return
                // When this runs from the timer callback, the restart replaces the timer that
                // called it with a fresh one.
                restartUpdateTimer()
                viewModel.fetchAvailableBookings(
                    latitude = currentLocation.latitude.toString(),
                    longitude = currentLocation.longitude.toString(),
                    bookingDate = viewModel.selectedAvailableBookingDate?.bookingDate ?: "",
                    skip = 0,
                    limit = 10,
                    refresh = true
                )
            }
        } else {
            if (this.viewModel.selectedUpComingBookingDate != null) {
                val currentLocation = locationProvider.lastLocation ?: return
                restartUpdateTimer()
                viewModel.fetchUpComingBookings(
                    latitude = currentLocation.latitude.toString(),
                    longitude = currentLocation.longitude.toString(),
                    bookingDate = viewModel.selectedUpComingBookingDate?.bookingDate ?: "",
                    skip = 0,
                    limit = 10,
                    refresh = true
                )
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling and clearing here stops refreshes after the activity is gone.
        intervalTimer?.cancel()
        intervalTimer = null
        AppEventCenter.unsubscribe(cancelScheduleRequestListener)
        AppEventCenter.unsubscribe(scheduleTripPopUpListener)
    }

    override fun onResume() {
        super.onResume()
        // Each return to the foreground restarts the timer, so the first refresh comes a full
        // interval later.
        restartUpdateTimer()
    }

    private fun restartUpdateTimer() {
        intervalTimer?.cancel()
        // The remote config value is in minutes, so a value of 5 gives 1000 * 60 * 5 = 300000 ms.
        val interval = 1000L * 60 * remoteConfig.scheduleUpdateIntervalValue
        // Any previous timer is cancelled first; the new one gets the activity lifecycle and calls
        // refreshBookings, is cancelled in apply and is then started.
        intervalTimer = IntervalTimer(
            interval,
            lifecycle,
            false,
            interval,
            ::refreshBookings
        ).apply { cancel() }
        intervalTimer?.start()
    }

    private val cancelScheduleRequestListener: CancelScheduleRequestListener =
        object : CancelScheduleRequestListener {
            override fun onEvent(data: ScheduleCancelUpdateInfo) {
                // needRefresh reloads the active tab; a non-blank message shows the same five
                // second top success snackbar used for detail results.
                if (data.needRefresh) {
                    refreshBookings()
                }
                val message = data.messageValue
                if (message.trim().isNotEmpty()) {
                    BeSnackBar.showSnackBar(
                        supportFragmentManager,
                        SnackBarUiState(
                            category = SnackBarCategory.NON_TITLE,
                            type = SnackBarType.SUCCESS,
                            gravity = SnackBarGravity.TOP,
                            duration = 5000L,
                            description = message
                        )
                    )
                }
            }
        }

    private val scheduleTripPopUpListener: ScheduleTripPopUpListener =
        object : ScheduleTripPopUpListener {
            override fun onEvent(data: ScheduleTripPopUp) {
                // Only stores the pop-up; it is shown when a detail screen returns asking to
                // switch to the Upcoming tab.
                scheduleTripPopUp = data
            }
        }

    companion object {
        /**
         * Starts the screen without extras and without waiting for a result.
         */
        fun start(context: Context) {
            context.startActivity(
                Intent(
                    context,
                    ScheduleRequestActivity::class.java
                )
            )
        }
    }
}
