/*
 * Builds the clean home tab in Compose. CleanHomeScreen turns the view model's LiveData into State
 * and hands it, with the fragment's callbacks, to CleanHomeUI. The header, card labels and online
 * banner are separate composables. The LazyListScope extensions lay out the day chips and job rows
 * for the two tabs. Tab index 0 is the available tab and every other index is the upcoming one, a
 * split used both by the refresh handler and by which list extensions apply.
 */
package xyz.be.driver.ui.home.clean

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import xyz.be.common.base.AppEventCenter
import xyz.be.common.base.OnlineStatusListener
import xyz.be.common.extension.formatCurrencyValue
import xyz.be.driver.R
import xyz.be.model.WalletBalance
import xyz.be.model.schedule.ScheduleDateBooking
import xyz.be.model.schedule.ScheduleTripBooking
import xyz.be.new_core_ui.foundation.color.BeColorScheme
import xyz.be.new_core_ui.foundation.color.BeColorUsage
import xyz.be.new_core_ui.foundation.typography.BeTypography

/**
 * The clean home over its view model's state; pulling it down reloads the open tab's day from the
 * first page (the fragment's observers of the selected day fetch it).
 */
@Composable
fun CleanHomeScreen(
    viewModel: CleanHomeViewModel,
    driverImage: String,
    onlineState: State<Boolean>,
    isShowHideBalance: Boolean,
    onAvatarClick: () -> Unit,
    onBalanceClick: () -> Unit,
    onPowerClick: () -> Unit,
    onSupportClick: (String) -> Unit,
    onTabClick: (Int) -> Unit,
    onTabLoadMore: (Int) -> Unit,
    onAvailableBookingDateClick: (ScheduleDateBooking) -> Unit,
    onUpComingBookingDateClick: (ScheduleDateBooking) -> Unit,
    onAvailableRequestClick: (ScheduleTripBooking, Boolean) -> Unit,
    onAcceptedRequestClick: (ScheduleTripBooking, Boolean) -> Unit,
    onChangeFilterWorkingLocationClick: () -> Unit,
    onChangeSortOptionClick: () -> Unit,
) {
    // Starts at 0, the available tab, until the view model posts. onRefresh reads this same State
    // to pick which day to reload.
    val activeTabIndexState = viewModel.activeTabIndexStateEvent.observeAsState(0)
    CleanHomeUI(
        dateAvailableBookingsState = viewModel.dateAvailableBookings.observeAsState(emptyList()),
        dateUpComingBookingsState = viewModel.dateUpComingBookings.observeAsState(emptyList()),
        preferredBookingsState = viewModel.preferredBookings.observeAsState(emptyList()),
        lastMinuteBookingsState = viewModel.lastMinuteBookings.observeAsState(emptyList()),
        availableBookingsState = viewModel.availableBookingsEvent.observeAsState(emptyList()),
        upComingBookingsState = viewModel.upComingBookingsEvent.observeAsState(emptyList()),
        activeTabIndexState = activeTabIndexState,
        scheduledSortOptionState = viewModel.scheduledSortOption.observeAsState(),
        schedulePenaltyPolicyEvent = viewModel.schedulePenaltyPolicyEvent.observeAsState(),
        onTabClick = onTabClick,
        onAvailableRequestClick = onAvailableRequestClick,
        onAcceptedRequestClick = onAcceptedRequestClick,
        onAvailableBookingDateClick = onAvailableBookingDateClick,
        onUpComingBookingDateClick = onUpComingBookingDateClick,
        onTabLoadMore = onTabLoadMore,
        loadingState = viewModel.isLoading.observeAsState(false),
        onRefreshLoadingState = viewModel.onRefreshLoading.observeAsState(false),
        onlineState = onlineState,
        driverImage = driverImage,
        onPowerClick = onPowerClick,
        showBalanceState = viewModel.showBalance.observeAsState(),
        isShowHideBalance = isShowHideBalance,
        onBalanceClick = onBalanceClick,
        onAvatarClick = onAvatarClick,
        onRefresh = {
            if (activeTabIndexState.value == 0) {
                // Index 0 takes this branch; any other index, for example 1, reloads the upcoming
                // tab's selected day instead.
                viewModel.generateDateAvailableBooking(viewModel.selectedAvailableBookingDate)
            } else {
                viewModel.generateDateUpComingBooking(viewModel.selectedUpComingBookingDate)
            }
        },
        onSupportClick = onSupportClick,
        onChangeSortOptionClick = onChangeSortOptionClick,
        onChangeFilterWorkingLocationClick = onChangeFilterWorkingLocationClick,
    )
}

/** The driver's avatar, wallet balance (where the driver's config shows it) and online switch. */
@Composable
fun CleanHomeHeaderContent(
    onAvatarClick: () -> Unit,
    driverImage: String,
    onBalanceClick: () -> Unit,
    isShowHideBalance: Boolean,
    walletBalance: WalletBalance?,
    onlineState: State<Boolean>,
    onPowerClick: () -> Unit,
) {
    // The avatar keeps a fixed 40dp and the balance column takes all remaining width through
    // weight 1f. The online switch sits at the end, only as wide as its text.
    Row(
        modifier = Modifier.fillMaxWidth().background(BeColorScheme.supportWhite).padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        AsyncImage(
            model = driverImage,
            contentDescription = null,
            modifier = Modifier.size(40.dp).clip(CircleShape).clickable(onClick = onAvatarClick),
        )
        // The whole column is clickable, so onBalanceClick fires whether the amount or the
        // disabled text is shown.
        Column(modifier = Modifier.weight(1f).padding(horizontal = 12.dp).clickable(onClick = onBalanceClick)) {
            // Both conditions must hold: a null balance, or isShowHideBalance false, falls to the
            // balance_disable text.
            if (walletBalance != null && isShowHideBalance) {
                Text(stringResource(R.string.balance), style = BeTypography.bodyMediumRegular, color = BeColorUsage.textSub)
                Text(walletBalance.data.depositBalance.formatCurrencyValue(), style = BeTypography.titleSmallMedium, color = BeColorUsage.textDefault)
            } else {
                Text(stringResource(R.string.balance_disable), style = BeTypography.bodyMediumRegular, color = BeColorUsage.textSub)
            }
        }
        // Green with the online text when onlineState is true, orange with the offline text
        // otherwise. Because the background comes before clickable and padding, the rounded pill
        // includes its padding and the whole pill takes the tap.
        Text(
            text = stringResource(if (onlineState.value) R.string.driver_online_mode else R.string.driver_offline_mode),
            modifier = Modifier
                .background(
                    if (onlineState.value) BeColorScheme.extendedGreen500 else BeColorScheme.extendedOrange500,
                    RoundedCornerShape(8.dp)
                )
                .clickable(onClick = onPowerClick)
                .padding(horizontal = 12.dp, vertical = 8.dp),
            style = BeTypography.titleSmallMedium,
            color = BeColorScheme.supportWhite,
        )
    }
}

/** The working-location filter card's label. */
@Composable
fun FilterWorkingLocationCardContent() {
    // Same padding and style as the sort option label, so the two cards match.
    Text(
        stringResource(R.string.label_filter_working_location),
        modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
        style = BeTypography.bodyMediumRegular,
        color = BeColorUsage.textDefault,
    )
}

/** The sort option card's label. */
@Composable
fun SortOptionCardContent() {
    Text(
        stringResource(R.string.label_filter_option),
        modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
        style = BeTypography.bodyMediumRegular,
        color = BeColorUsage.textDefault,
    )
}

/**
 * The driver's online state as the end-ride screens report it (AppEventCenter's
 * OnlineStatusListener); nothing until one does.
 */
@Composable
fun OnlineStatusView(composeView: ComposeView) {
    // The composition is disposed when the view tree's lifecycle is destroyed, which also runs
    // onDispose below and removes the listener.
    composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
    // Starts null so nothing is drawn until the first event arrives; remember keeps the last value
    // across recompositions.
    val online = remember { mutableStateOf<Boolean?>(null) }
    // Keyed on Unit, so it subscribes once each time this view enters composition and unsubscribes
    // when it leaves.
    DisposableEffect(Unit) {
        val listener = object : OnlineStatusListener {
            override fun onEvent(data: Boolean) {
                online.value = data
            }
        }
        AppEventCenter.subscribe(listener)
        // Removes the same listener instance that was subscribed, so events stop reaching a
        // disposed view.
        onDispose { AppEventCenter.unsubscribe(listener) }
    }
    // A full-width banner without rounded corners, unlike the header's pill. Green with the online
    // text for true, orange with the offline text for false.
    online.value?.let { isOnline ->
        Text(
            text = stringResource(if (isOnline) R.string.driver_online_mode else R.string.driver_offline_mode),
            modifier = Modifier
                .fillMaxWidth()
                .background(if (isOnline) BeColorScheme.extendedGreen500 else BeColorScheme.extendedOrange500)
                .padding(8.dp),
            style = BeTypography.titleSmallMedium,
            color = BeColorScheme.supportWhite,
        )
    }
}

/** The available tab's day chips. */
fun LazyListScope.availableDateItems(
    datesState: State<List<ScheduleDateBooking>>,
    onSelect: (ScheduleDateBooking) -> Unit,
) {
    // Read once so that the item count and the rows built from it come from the same list in this
    // pass.
    val dates = datesState.value
    items(dates.size) { index -> CleanHomeDateItems3(dates, datesState, onSelect)(this, index) }
}

/** The upcoming tab's day chips. */
fun LazyListScope.upComingDateItems(
    datesState: State<List<ScheduleDateBooking>>,
    onSelect: (ScheduleDateBooking) -> Unit,
) {
    val dates = datesState.value
    // Same shape as the available chips, but each row goes through DateBookingChipItem.
    items(dates.size) { index -> DateBookingChipItem(dates, datesState, onSelect).run { invoke(index) } }
}

/** The available tab's jobs: the preferred ones, the last-minute ones, then the rest (paged). */
fun LazyListScope.availableBookingItems(
    preferredBookingsState: State<List<ScheduleTripBooking>>,
    onAvailableRequestClick: (ScheduleTripBooking, Boolean) -> Unit,
    lastMinuteBookingsState: State<List<ScheduleTripBooking>>,
    availableBookingsState: State<List<ScheduleTripBooking>>,
    onTabLoadMore: (Int) -> Unit,
) {
    // The three blocks are appended in order, and each block's index restarts at 0. For example, 2
    // preferred, 1 last-minute and 5 general jobs fill list positions 0–1, 2 and 3–7.
    val preferred = preferredBookingsState.value
    items(preferred.size) { index -> CleanHomeTripItems3(preferred, onAvailableRequestClick)(this, index) }
    val lastMinute = lastMinuteBookingsState.value
    items(lastMinute.size) { index -> CleanHomeTripItems6(lastMinute, onAvailableRequestClick)(this, index) }
    val available = availableBookingsState.value
    // Only this last block gets onTabLoadMore and its State, so paging follows the general list
    // alone.
    items(available.size) { index ->
        TripBookingItem(available, onTabLoadMore, availableBookingsState, onAvailableRequestClick).run { invoke(index) }
    }
}

/** The upcoming tab's jobs (paged). */
fun LazyListScope.upComingBookingItems(
    upComingBookingsState: State<List<ScheduleTripBooking>>,
    onTabLoadMore: (Int) -> Unit,
    onAcceptedRequestClick: (ScheduleTripBooking, Boolean) -> Unit,
) {
    // The upcoming tab has a single paged list. Taps go to onAcceptedRequestClick, not the
    // available tab's handler.
    val upComing = upComingBookingsState.value
    items(upComing.size) { index ->
        CleanHomeItemContent(upComing, onTabLoadMore, upComingBookingsState, onAcceptedRequestClick)(this, index)
    }
}
