/*
 * Builds the driver home screen in Jetpack Compose from state holders and callbacks supplied by
 * the caller, and holds no booking data of its own. A collapsible header sits above a two-tab bar.
 * The active tab chooses between available bookings (date strip, filter and sort cards, booking
 * list or penalty-policy content) and accepted upcoming bookings (date strip, booking list or
 * empty content). Both tabs share one pull-to-refresh state and one list scroll state, and the
 * header hides once that list scrolls past its first item. While loading, list scrolling is
 * disabled and a ringed progress indicator is drawn centred over everything.
 */
package xyz.be.driver.ui.home.clean

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import xyz.be.driver.ui.schedule.EmptyUpComingBookingItems
import xyz.be.driver.ui.schedule.PenaltyPolicyListContent
import xyz.be.model.WalletBalance
import xyz.be.model.schedule.ScheduleDateBooking
import xyz.be.model.schedule.ScheduleTripBooking
import xyz.be.model.schedule.ScheduleTripData
import xyz.be.model.schedule.ScheduledSortOption
import xyz.be.new_core_ui.components.tabs.BeMainTabs
import xyz.be.new_core_ui.components.tabs.MainTabsCategory
import xyz.be.new_core_ui.components.tabs.MainTabsType
import xyz.be.new_core_ui.components.tabs.MainTabsUiState
import xyz.be.new_core_ui.components.tabs.TabItemUiState
import xyz.be.new_core_ui.foundation.color.BeColorScheme
import xyz.be.new_core_ui.foundation.color.BeColorUsage

/**
 * Reads every State parameter during composition, so any change to these holders recomposes the
 * screen. The callbacks only pass events out to the caller. onTabLoadMore receives a tab index
 * from the booking item builders, and onRefresh is called by the pull gesture.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun CleanHomeUI(
    dateAvailableBookingsState: State<List<ScheduleDateBooking>>,
    dateUpComingBookingsState: State<List<ScheduleDateBooking>>,
    preferredBookingsState: State<List<ScheduleTripBooking>>,
    lastMinuteBookingsState: State<List<ScheduleTripBooking>>,
    availableBookingsState: State<List<ScheduleTripBooking>>,
    upComingBookingsState: State<List<ScheduleTripBooking>>,
    activeTabIndexState: State<Int>,
    scheduledSortOptionState: State<ScheduledSortOption?>,
    schedulePenaltyPolicyEvent: State<ScheduleTripData?>,
    onTabClick: (Int) -> Unit,
    onAvailableRequestClick: (ScheduleTripBooking, Boolean) -> Unit,
    onAcceptedRequestClick: (ScheduleTripBooking, Boolean) -> Unit,
    onAvailableBookingDateClick: (ScheduleDateBooking) -> Unit,
    onUpComingBookingDateClick: (ScheduleDateBooking) -> Unit,
    onTabLoadMore: (Int) -> Unit,
    loadingState: State<Boolean>,
    onRefreshLoadingState: State<Boolean>,
    onlineState: State<Boolean>,
    driverImage: String,
    onPowerClick: () -> Unit,
    showBalanceState: State<WalletBalance?>,
    isShowHideBalance: Boolean,
    onBalanceClick: () -> Unit,
    onAvatarClick: () -> Unit,
    onRefresh: () -> Unit,
    onSupportClick: (inputText: String) -> Unit,
    onChangeSortOptionClick: () -> Unit,
    onChangeFilterWorkingLocationClick: () -> Unit,
) {
    // Reading these three values at the top subscribes the whole screen, so a new balance, penalty
    // policy or sort option recomposes it.
    val walletBalance = showBalanceState.value
    val penaltyPolicyData = schedulePenaltyPolicyEvent.value
    val sortOption = scheduledSortOptionState.value

    // Local toggle for the working-location filter card. It starts true, so the card first appears
    // highlighted, and each tap flips it before the filter callback runs.
    val expandState = remember { mutableStateOf(true) }
    // Shared by both tabs. The spinner's visibility follows onRefreshLoadingState, so it stays up
    // until the caller clears that state, whatever onRefresh itself returns.
    val pullRefreshState = rememberPullRefreshState(
        refreshing = onRefreshLoadingState.value,
        onRefresh = onRefresh,
    )

    // Rebuilt on every recomposition. It holds exactly two labels, matching the FIXED_2_TABS type
    // and the 0 and 1 branches of the when below.
    val homeTabs = listOf(
        TabItemUiState("Đơn đang có"),
        TabItemUiState("Đơn đã nhận")
    )
    // Remembered once, so activeTabIndexState is read here only for the first composition. Later
    // external changes reach the tabs through the copy further down.
    val homeTabsState = remember {
        mutableStateOf(
            MainTabsUiState(
                category = MainTabsCategory.NORMAL,
                type = MainTabsType.FIXED_2_TABS,
                tabs = homeTabs,
                activeTabIndex = activeTabIndexState.value
            )
        )
    }
    // Passed only to the two booking lists, never to the empty or penalty-policy lists. The header
    // visibility therefore reflects whichever booking list last used it.
    val lazyListState = rememberLazyListState()

    // The header is only shown while the list is scrolled to the top
    val scrollAtTop = remember {
        // derivedStateOf makes readers recompose only when the boolean flips, not on every scroll
        // offset. Scrolling from item 0 to item 1 hides the header, and returning to item 0 shows
        // it again.
        derivedStateOf { lazyListState.firstVisibleItemIndex == 0 }
    }

    // Centre alignment places the loading overlay, drawn after the Column, in the middle of the
    // screen on top of the tab content.
    Box(
        modifier = Modifier
            .semantics {
                // Gives the whole screen a labelled accessibility click action whose handler does
                // nothing but report the click as handled by returning true.
                onClick(
                    label = "fake_click_action_for_talkback",
                    action = {
                        return@onClick true
                    }
                )
            }
            .background(color = BeColorUsage.themeExtra)
            .fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(color = BeColorUsage.themeExtra),
        ) {
            // The header fades and collapses vertically when the list leaves the top, so the tabs
            // and lists move up into the freed space.
            AnimatedVisibility(
                visible = scrollAtTop.value,
                enter = fadeIn() + expandVertically(),
                exit = fadeOut() + shrinkVertically(),
            ) {
                CleanHomeHeaderContent(
                    onAvatarClick = onAvatarClick,
                    driverImage = driverImage,
                    onBalanceClick = onBalanceClick,
                    isShowHideBalance = isShowHideBalance,
                    walletBalance = walletBalance,
                    onlineState = onlineState,
                    onPowerClick = onPowerClick,
                )
            }
            // Runs on every recomposition and overwrites the active index with
            // activeTabIndexState. The caller's state therefore decides which tab is shown, even
            // after a local tab change.
            homeTabsState.value = homeTabsState.value.copy(
                tabs = homeTabs,
                activeTabIndex = activeTabIndexState.value
            )
            // A tab change first sets the local index so the tab bar updates at once, then
            // forwards the index to the caller. The next recomposition replaces that local index
            // with activeTabIndexState again.
            BeMainTabs(
                uiState = homeTabsState.value,
                onTabChange = { index: Int ->
                    homeTabsState.value = homeTabsState.value.copy(activeTabIndex = index)
                    handleOnTabClick(onTabClick, index)
                }
            )
            // Index 0 is the available-bookings tab and 1 is the accepted upcoming tab. Any other
            // index draws nothing below the tab bar.
            when (homeTabsState.value.activeTabIndex) {
                0 -> {
                    // pullRefresh sits on the tab's outer Box, so a pull gesture works over the
                    // date strip, the cards and either list, and the indicator is overlaid at the
                    // top.
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .pullRefresh(pullRefreshState)
                    ) {
                        Column(modifier = Modifier) {
                            LazyRow(
                                modifier = Modifier
                                    .background(color = BeColorScheme.supportWhite)
                                    .padding(top = 12.dp, bottom = 12.dp)
                                    .fillMaxWidth()
                            ) {
                                // The date strip items come from dateAvailableBookingsState.
                                // Tapping a date is reported through onAvailableBookingDateClick,
                                // and the strip updates when the caller changes that list.
                                availableDateItems(dateAvailableBookingsState, onAvailableBookingDateClick)
                            }
                            Row(
                                modifier = Modifier.padding(start = 16.dp, top = 12.dp, end = 16.dp),
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                // weight(1f) lets the filter card take the remaining row width, so
                                // the sort card, when present, stays at the right end.
                                Row(modifier = Modifier.weight(1f)) {
                                    // The ripple is turned off with indication = null. The card's
                                    // background and border colours, driven by expandState, are
                                    // the only visual feedback for a tap.
                                    Card(
                                        modifier = Modifier.clickable(
                                            interactionSource = remember { MutableInteractionSource() },
                                            indication = null,
                                            onClick = {
                                                expandState.value = !expandState.value
                                                onChangeFilterWorkingLocationClick()
                                            }
                                        ),
                                        shape = RoundedCornerShape(8.dp),
                                        backgroundColor = if (expandState.value) {
                                            BeColorScheme.primaryYellow25
                                        } else {
                                            BeColorScheme.supportWhite
                                        },
                                        border = BorderStroke(
                                            1.dp,
                                            if (expandState.value) {
                                                BeColorUsage.surfacePrimaryDefault
                                            } else {
                                                BeColorScheme.neutral100
                                            }
                                        ),
                                        elevation = 0.dp,
                                    ) {
                                        FilterWorkingLocationCardContent()
                                    }
                                }
                                // The sort card needs both a non-null sort option and a matching
                                // date entry. Either one missing hides it without leaving an empty
                                // slot.
                                if (sortOption != null) {
                                    // Sort option is offered only when a date entry without a date is selected
                                    val selectedDateBooking = dateAvailableBookingsState.value.firstOrNull {
                                        it.bookingDate.isEmpty() && it.isSelected
                                    }
                                    if (selectedDateBooking != null) {
                                        Card(
                                            modifier = Modifier.clickable(
                                                interactionSource = remember { MutableInteractionSource() },
                                                indication = null,
                                                onClick = onChangeSortOptionClick
                                            ),
                                            shape = RoundedCornerShape(8.dp),
                                            backgroundColor = BeColorScheme.primaryYellow25,
                                            border = BorderStroke(1.dp, BeColorUsage.surfacePrimaryDefault),
                                            elevation = 0.dp,
                                        ) {
                                            SortOptionCardContent()
                                        }
                                    }
                                }
                            }
                            // The penalty-policy content replaces the list only when all three
                            // source lists are empty. If even one list has an item, the booking
                            // list is shown.
                            if (preferredBookingsState.value.isEmpty() &&
                                availableBookingsState.value.isEmpty() &&
                                lastMinuteBookingsState.value.isEmpty()
                            ) {
                                // This list fills the remaining height and is not given
                                // lazyListState, so scrolling it never hides the header.
                                LazyColumn(
                                    modifier = Modifier
                                        .padding(top = 12.dp)
                                        .fillMaxSize()
                                        .background(color = BeColorScheme.supportWhite),
                                    horizontalAlignment = Alignment.CenterHorizontally,
                                    userScrollEnabled = !loadingState.value,
                                ) {
                                    // The penalty policy may be null here. Whatever the content
                                    // shows, onSupportClick passes the entered text back to the
                                    // caller.
                                    PenaltyPolicyListContent(penaltyPolicyData, onSupportClick)
                                }
                            } else {
                                // The available list uses the shared lazyListState, so its scroll
                                // position drives the header. Scrolling is disabled while
                                // loadingState is true.
                                LazyColumn(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(start = 16.dp, end = 16.dp)
                                        .background(color = BeColorUsage.themeExtra),
                                    state = lazyListState,
                                    userScrollEnabled = !loadingState.value,
                                ) {
                                    // preferredBookingsState, lastMinuteBookingsState and
                                    // availableBookingsState are handed to one item builder, which
                                    // also receives the click and load-more callbacks.
                                    availableBookingItems(
                                        preferredBookingsState,
                                        onAvailableRequestClick,
                                        lastMinuteBookingsState,
                                        availableBookingsState,
                                        onTabLoadMore,
                                    )
                                }
                            }
                        }
                        // Declared after the Column, so it draws over the lists. It is pinned to
                        // the top centre of the pull area.
                        PullRefreshIndicator(
                            refreshing = onRefreshLoadingState.value,
                            state = pullRefreshState,
                            modifier = Modifier.align(Alignment.TopCenter),
                        )
                    }
                }

                // Has the same structure as tab 0 but with no filter or sort cards. Only
                // upComingBookingsState decides between the list and the empty content.
                1 -> {
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .pullRefresh(pullRefreshState)
                    ) {
                        Column(modifier = Modifier) {
                            LazyRow(
                                modifier = Modifier
                                    .background(color = BeColorScheme.supportWhite)
                                    .padding(top = 12.dp, bottom = 12.dp)
                                    .fillMaxWidth()
                            ) {
                                upComingDateItems(dateUpComingBookingsState, onUpComingBookingDateClick)
                            }
                            if (upComingBookingsState.value.isNotEmpty()) {
                                // Uses the same lazyListState as tab 0, so a position scrolled in
                                // one tab can carry over into the other and keep the header
                                // hidden.
                                LazyColumn(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(start = 16.dp, end = 16.dp)
                                        .background(color = BeColorUsage.themeExtra),
                                    state = lazyListState,
                                    userScrollEnabled = !loadingState.value,
                                ) {
                                    // Item taps go to onAcceptedRequestClick, while reaching the
                                    // end of the list can call onTabLoadMore.
                                    upComingBookingItems(upComingBookingsState, onTabLoadMore, onAcceptedRequestClick)
                                }
                            } else {
                                // An empty upcoming list gets its own full-size list without the
                                // shared scroll state. This keeps the empty content scrollable
                                // apart from the header logic.
                                LazyColumn(
                                    modifier = Modifier
                                        .fillMaxSize()
                                        .background(color = BeColorScheme.supportWhite),
                                    horizontalAlignment = Alignment.CenterHorizontally,
                                    userScrollEnabled = !loadingState.value,
                                ) {
                                    EmptyUpComingBookingItems()
                                }
                            }
                        }
                        PullRefreshIndicator(
                            refreshing = onRefreshLoadingState.value,
                            state = pullRefreshState,
                            modifier = Modifier.align(Alignment.TopCenter),
                        )
                    }
                }

                else -> {
                    // Other Tabs
                }
            }
        }

        // Drawn last inside the outer Box, so it sits above all content. Its Box wraps only the
        // indicator, so its no-op click absorbs taps just over that area.
        if (loadingState.value) {
            // The thickness is used both as the stroke width and as the margin of the white disc
            // behind the ring.
            val thickness = 4.dp
            Box(
                modifier = Modifier.clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = {}
                ),
                contentAlignment = Alignment.Center,
            ) {
                CircularProgressIndicator(
                    modifier = Modifier
                        .drawBehind {
                            // The disc radius is half the indicator's smaller side plus the
                            // thickness. For a 40dp indicator that gives 20dp + 4dp = 24dp, so the
                            // disc extends past the ring on every side.
                            drawCircle(
                                color = BeColorScheme.supportWhite,
                                radius = size.minDimension / 2 + thickness.toPx()
                            )
                        },
                    color = BeColorScheme.primaryYellow300,
                    strokeWidth = thickness,
                )
            }
        }
    }
}

/**
 * Passes the index straight to the caller's callback. The local tab state has already been updated
 * by the onTabChange lambda.
 */
private fun handleOnTabClick(onTabClick: (Int) -> Unit, index: Int) {
    onTabClick(index)
}
