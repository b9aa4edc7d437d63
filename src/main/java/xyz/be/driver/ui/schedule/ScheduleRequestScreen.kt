/*
 * Composable screen and list helpers for scheduled bookings. ScheduleRequestScreen turns each of
 * the view model's LiveData into Compose State with a default, and passes them with the caller's
 * click callbacks to ScheduleUI. The LazyListScope helpers add the penalty policy and the empty
 * upcoming message as list items. The ScheduleTripBooking extensions map a booking's fields to the
 * names the list card reads, and the last extensions add label styles and colours to the design
 * system.
 */
package xyz.be.driver.ui.schedule

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import xyz.be.common.extension.formatScheduledForSub
import xyz.be.common.extension.parseDateTimeSchedule
import xyz.be.core.TripEngagementManager
import xyz.be.core.config.RemoteConfig
import xyz.be.core.user.UserInfo
import xyz.be.driver.R
import xyz.be.model.schedule.ScheduleDateBooking
import xyz.be.model.schedule.ScheduleTripBooking
import xyz.be.model.schedule.ScheduleTripData
import xyz.be.new_core_ui.foundation.color.BeColorScheme
import xyz.be.new_core_ui.foundation.color.BeColorUsage
import xyz.be.new_core_ui.foundation.typography.BeTypography

/**
 * The schedule list over its view model's state; pulling it down reloads the open tab's day from
 * the first page.
 */
@Composable
fun ScheduleRequestScreen(
    viewModel: ScheduleRequestViewModel,
    userInfo: UserInfo,
    tripEngagementManager: TripEngagementManager,
    remoteConfig: RemoteConfig,
    onBackClick: () -> Unit,
    onTabClick: (Int) -> Unit,
    onTabLoadMore: (Int) -> Unit,
    onItemClick: (ScheduleTripBooking) -> Unit,
    onAvailableBookingDateClick: (ScheduleDateBooking) -> Unit,
    onUpComingBookingDateClick: (ScheduleDateBooking) -> Unit,
    onSupportClick: (String) -> Unit,
) {
    // Kept in a local variable so onRefresh reads the tab open at refresh time. Before the
    // LiveData emits, the tab is 0.
    val activeTabIndexState = viewModel.activeTabIndexStateEvent.observeAsState(0)
    // Every other state gets a default, such as an empty list or false, until its LiveData emits.
    // Only the penalty policy starts as null.
    ScheduleUI(
        dateAvailableBookingsState = viewModel.dateAvailableBookings.observeAsState(emptyList()),
        dateUpComingBookingsState = viewModel.dateUpComingBookings.observeAsState(emptyList()),
        availableBookingsState = viewModel.availableBookingsEvent.observeAsState(emptyList()),
        upComingBookingsState = viewModel.upComingBookingsEvent.observeAsState(emptyList()),
        activeTabIndexState = activeTabIndexState,
        schedulePenaltyPolicyEvent = viewModel.schedulePenaltyPolicyEvent.observeAsState(),
        onTabClick = onTabClick,
        onItemClick = onItemClick,
        onAvailableBookingDateClick = onAvailableBookingDateClick,
        onUpComingBookingDateClick = onUpComingBookingDateClick,
        onTabLoadMore = onTabLoadMore,
        loadingState = viewModel.isLoading().observeAsState(false),
        onRefreshLoadingState = viewModel.onRefreshLoading.observeAsState(false),
        onRefresh = {
            if (activeTabIndexState.value == 0) {
                // Tab 0 reloads the available bookings for their selected date. Any other index
                // reloads the upcoming bookings for theirs.
                viewModel.generateDateAvailableBooking(viewModel.selectedAvailableBookingDate)
            } else {
                viewModel.generateDateUpComingBooking(viewModel.selectedUpComingBookingDate)
            }
        },
        onSupportClick = onSupportClick,
        onBackClick = onBackClick
    )
}

/** The help center's link, which the policy shown over an empty list offers. */
private const val SUPPORT_LINK = "xyz.be.driver://help_center"

/** The scheduled-booking policy shown where the day has no booking on the market. */
fun LazyListScope.PenaltyPolicyListContent(data: ScheduleTripData?, onSupportClick: (String) -> Unit) {
    // Without policy data the list gets no items here.
    if (data == null) return
    // The title, note, content and support link are four separate lazy items.
    item {
        Text(data.title, modifier = Modifier.padding(16.dp), style = BeTypography.titleMediumBold, color = BeColorUsage.textDefault)
    }
    item {
        Text(data.note, modifier = Modifier.padding(horizontal = 16.dp), style = BeTypography.bodyMediumRegular, color = BeColorUsage.textSub)
    }
    item {
        Text(data.content, modifier = Modifier.padding(16.dp), style = BeTypography.bodyMediumRegular, color = BeColorUsage.textSub)
    }
    item {
        // The tap always passes the fixed help center link, and the test tag lets UI tests find
        // this row.
        Text(stringResource(R.string.support),
            modifier = Modifier
                .testTag("at_schedule_support")
                .clickable { onSupportClick(SUPPORT_LINK) }
                .padding(16.dp),
            style = BeTypography.labelMediumBold,
            color = BeColorUsage.controlGhostActionPrimaryDefault)
    }
}

/** What the upcoming tab shows for a day the driver holds no booking. */
fun LazyListScope.EmptyUpComingBookingItems() {
    // One full-width, centred text item with a test tag for UI tests.
    item {
        Text(stringResource(R.string.no_upcoming_schedule_booking),
            modifier = Modifier
                .testTag("at_schedule_up_coming_empty")
                .fillMaxWidth()
                .padding(32.dp),
            textAlign = TextAlign.Center,
            style = BeTypography.bodyMediumRegular,
            color = BeColorUsage.textSub)
    }
}

/** A point the booking drops off at: the stops, then its destination. */
class ScheduleTripDropOff(val dropoffInfo: DropOffInfo?) {
    /**
     * Every instance built by the drivers extension below has isActive set to 1.
     */
    class DropOffInfo(val name: String, val bookingId: Long, val isActive: Int)
}

// How the list's card reads a booking: its pick-up time, its service, the pick-up and the points
// it drops off at, and how many trips it holds.
internal val ScheduleTripBooking.startTime: String get() = scheduledFor.parseDateTimeSchedule().formatScheduledForSub()
/**
 * packageName passed through, and null when packageName is null.
 */
internal val ScheduleTripBooking.tripBookingGroupName: String? get() = packageName
internal val ScheduleTripBooking.type: String get() = vehicleName
internal val ScheduleTripBooking.pickupName: String? get() = requestAddress
/**
 * The booking id as text, so a booking id of 42 gives "42".
 */
internal val ScheduleTripBooking.pickupId: String? get() = bookingId.toString()
internal val ScheduleTripBooking.currentProvinceId: Int? get() = cityId
/**
 * Keeps only a positive count: 3 deliveries gives 3, while 0 or fewer gives null.
 */
internal val ScheduleTripBooking.realTotal: Int? get() = totalDeliveries.takeIf { it > 0 }
/**
 * Always 1, whatever the booking holds.
 */
internal val ScheduleTripBooking.total: Int? get() = 1
/**
 * Always null.
 */
internal val ScheduleTripBooking.totalPassengers: Int? get() = null
/**
 * The stops' addresses in their order, then the drop address. For example, stops A and B with drop
 * C give three entries A, B, C, each carrying the booking's id.
 */
internal val ScheduleTripBooking.drivers: List<ScheduleTripDropOff>
    get() = (stopPoints.map { it.locationAddress } + dropAddress).map {
        ScheduleTripDropOff(ScheduleTripDropOff.DropOffInfo(it, bookingId, 1))
    }

/** The pick-up's marker. */
fun displayLocationIcon(pickupId: String, provinceId: Int): Int = R.drawable.be_ics_picon_map_pin24

// The list's label styles and its detail chip's colours, in the design system's terms.
internal val BeTypography.labelMediumBold: TextStyle get() = labelMediumSemi.copy(fontWeight = FontWeight.Bold)
/**
 * Both labels copy labelMediumSemi and change only the font weight.
 */
internal val BeTypography.labelMediumMedium: TextStyle get() = labelMediumSemi.copy(fontWeight = FontWeight.Medium)
/**
 * The design system's primaryYellow500, under the name primary500.
 */
internal val BeColorScheme.primary500: Color get() = primaryYellow500
/**
 * The design system's primaryYellow800, under the name primary800.
 */
internal val BeColorScheme.primary800: Color get() = primaryYellow800
