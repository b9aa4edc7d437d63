/*
 * Renders a driver's schedule screen in Jetpack Compose. It has a top bar and two fixed tabs.
 * Under each tab sits a row of dates above a list of trip booking cards, with pull-to-refresh,
 * paging on the last card and a blocking spinner overlay. All data comes in as State objects and
 * every user action goes out through a callback. The only state the screen keeps is the tab row's
 * UI state, which it resets from activeTabIndexState on each recomposition. Each card draws its
 * pickup and drop-off points through ScheduleDataItemUI, and AddressText splits each point's
 * address into a bold lead part and a normal remainder.
 */
package xyz.be.driver.ui.schedule

import androidx.compose.foundation.Image
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import java.util.Locale

import kotlin.Pair

import xyz.be.driver.R
import xyz.be.model.schedule.ScheduleDateBooking
import xyz.be.model.schedule.ScheduleTripBooking
import xyz.be.model.schedule.ScheduleTripData
import xyz.be.new_core_ui.components.tabs.BeMainTabs
import xyz.be.new_core_ui.components.tabs.MainTabsCategory
import xyz.be.new_core_ui.components.tabs.MainTabsType
import xyz.be.new_core_ui.components.tabs.MainTabsUiState
import xyz.be.new_core_ui.components.tabs.TabItemUiState
import xyz.be.new_core_ui.foundation.color.BeColorScheme
import xyz.be.new_core_ui.foundation.color.BeColorUsage
import xyz.be.new_core_ui.foundation.typography.BeTypography

/**
 * Top bar with a back icon and the schedule title. The icon calls onBackClick with no press
 * ripple, and the testTag values give UI tests a handle on both the icon and the title.
 */
@Composable
fun BarLayout(onBackClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .background(BeColorScheme.supportWhite),
        verticalAlignment = Alignment.CenterVertically
    ) {
        /* Back button */
        Row(
            modifier = Modifier
                .testTag("at_title_button_back")
                .padding(start = 16.dp)
                .size(24.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The click handler sits on the image itself, so only the icon area inside the 24dp
            // row reacts to taps, not the bar's padding or the title.
            Image(
                painter = painterResource(id = R.drawable.ic_button_back),
                contentDescription = "",
                modifier = Modifier
                    .clickable(
                        indication = null,
                        interactionSource = remember { MutableInteractionSource() }
                    ) { onBackClick?.invoke() },
                contentScale = ContentScale.None,
                colorFilter = ColorFilter.tint(BeColorUsage.iconDefault)
            )
        }
        /* Title */
        Text(
            text = stringResource(R.string.schedule_tab),
            color = BeColorUsage.textDefault,
            style = BeTypography.titleMediumBold,
            modifier = Modifier
                .testTag("at_title_schedule_screen")
                .padding(start = 16.dp)
        )
    }
}

/**
 * Stateless schedule screen. Every list, the tab index and both loading flags are read from State
 * objects during composition, so a change in any of them recomposes the screen. Every tap, refresh
 * and paging request is reported through the callbacks instead of being handled here. loadingState
 * blocks input and scrolling, while onRefreshLoadingState only drives the pull-to-refresh
 * indicator, so the two flags can be set independently.
 */
@OptIn(ExperimentalComposeUiApi::class, ExperimentalMaterialApi::class)
@Composable
fun ScheduleUI(
    dateAvailableBookingsState: State<List<ScheduleDateBooking>>,
    dateUpComingBookingsState: State<List<ScheduleDateBooking>>,
    availableBookingsState: State<List<ScheduleTripBooking>>,
    upComingBookingsState: State<List<ScheduleTripBooking>>,
    activeTabIndexState: State<Int>,
    schedulePenaltyPolicyEvent: State<ScheduleTripData?>,
    onTabClick: (Int) -> Unit,
    onItemClick: (ScheduleTripBooking) -> Unit,
    onAvailableBookingDateClick: (ScheduleDateBooking) -> Unit,
    onUpComingBookingDateClick: (ScheduleDateBooking) -> Unit,
    onTabLoadMore: (Int) -> Unit,
    loadingState: State<Boolean>,
    onRefreshLoadingState: State<Boolean>,
    onRefresh: () -> Unit,
    onSupportClick: (String) -> Unit,
    onBackClick: () -> Unit
) {
    // This value may be null. It is read once per composition and handed unchanged to tab 0's
    // empty content.
    val penaltyPolicyEvent = schedulePenaltyPolicyEvent.value
    // Both tabs share one pull-refresh state. Its refreshing flag follows onRefreshLoadingState,
    // so the top indicator stays visible until the caller sets that state back to false after
    // onRefresh.
    val pullRefreshState = rememberPullRefreshState(
        refreshing = onRefreshLoadingState.value,
        onRefresh = onRefresh
    )
    // Order matters: index 0 is the available-bookings tab and index 1 the upcoming one, which
    // matches the branches of the when below and the indexes passed to onTabLoadMore.
    val tabItemsUiState = listOf(
        TabItemUiState(
            tabLabel = "Chuyến đang có"
        ),
        TabItemUiState(
            tabLabel = "Chuyến đã nhận"
        )
    )
    // Remembered so the tab row keeps one state holder across recompositions. The first active
    // index is taken from activeTabIndexState, and later values are written during composition
    // below.
    val mainTabsUiState = remember {
        mutableStateOf(
            MainTabsUiState(
                category = MainTabsCategory.NORMAL,
                type = MainTabsType.FIXED_2_TABS,
                tabs = tabItemsUiState,
                activeTabIndex = activeTabIndexState.value
            )
        )
    }
    // The outer Box stacks the content Column and, when loading, the overlay that is declared
    // after it, so the overlay draws on top of everything.
    Box(
        modifier = Modifier
            .semantics {
                // Exposes each testTag in this subtree as a resource id, so UI automation tools
                // working from the view hierarchy can find these elements.
                testTagsAsResourceId = true
            }
            .background(BeColorUsage.themeExtra)
            .fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(BeColorUsage.themeExtra)
        ) {
            BarLayout(onBackClick = onBackClick)
            /* Divider */
            Row(
                modifier = Modifier
                    .padding(top = 0.1.dp)
                    .background(BeColorScheme.neutral25)
                    .height(1.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start
            ) {
            }
            // This runs on every recomposition of this scope, so activeTabIndexState takes
            // priority over the index set locally by a tab click. If the caller has not changed
            // activeTabIndexState by the next recomposition, this line puts the index back to the
            // caller's value.
            mainTabsUiState.value = mainTabsUiState.value.copy(
                tabs = tabItemsUiState,
                activeTabIndex = activeTabIndexState.value
            )
            // The tag names the visible tab: index 0 gives at_tab_active--available_tab, and any
            // other index gives at_tab_active--up_coming_tab.
            Row(
                modifier = Modifier
                    .testTag(
                        "at_tab_active--${
                            if (mainTabsUiState.value.activeTabIndex == 0) {
                                "available_tab"
                            } else {
                                "up_coming_tab"
                            }
                        }"
                    )
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start
            ) {
                // On a tab click the local index is updated first, so the tab row and content can
                // switch at once. The index is then forwarded to onTabClick through
                // handleOnTabClick.
                BeMainTabs(
                    mainTabsUiState.value,
                    { index: Int ->
                        mainTabsUiState.value = mainTabsUiState.value.copy(activeTabIndex = index)
                        handleOnTabClick(onTabClick, index)
                    }
                )
            }
            // Only indexes 0 and 1 have content. Any other value leaves the area below the tabs
            // empty while the bar, divider and tabs still show.
            when (mainTabsUiState.value.activeTabIndex) {
                0 -> {
                    // The pullRefresh modifier sits on the Box wrapping both the date row and the
                    // list, so a pull that starts at the scrollable content refreshes this tab
                    // through the shared state.
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .pullRefresh(pullRefreshState)
                    ) {
                        Column {
                            /* Dates */
                            LazyRow(
                                modifier = Modifier
                                    .background(BeColorScheme.supportWhite)
                                    .padding(top = 12.dp, bottom = 12.dp)
                                    .fillMaxWidth(),
                            ) {
                                // Called inside the LazyRow scope. It receives the
                                // available-bookings date list state and the date click callback.
                                AvailableDateBookingItems(
                                    scheduleDateBookings = dateAvailableBookingsState,
                                    onClick = onAvailableBookingDateClick
                                )
                            }
                            // A non-empty list shows booking cards. An empty one is replaced by a
                            // full-size white list holding the tab's empty content.
                            if (availableBookingsState.value.isNotEmpty()) {
                                // Scrolling is switched off whenever loadingState is true. The
                                // same rule applies to every list on this screen, alongside the
                                // touch-blocking overlay.
                                LazyColumn(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(start = 16.dp, end = 16.dp)
                                        .background(BeColorUsage.themeExtra)
                                    ,
                                    userScrollEnabled = loadingState.value.not()
                                ) {
                                    // No key is given, so items are tracked by position. The check
                                    // below compares against the current list's lastIndex on each
                                    // composition.
                                    itemsIndexed(availableBookingsState.value) { index, booking ->
                                        ScheduleTripBookingItemUI(
                                            booking = booking,
                                            onClick = onItemClick
                                        )
                                        // Request the next page once the last item is shown
                                        if (index == availableBookingsState.value.lastIndex) {
                                            // Keyed on the index, this fires when the last card
                                            // enters composition. For example, with 20 items,
                                            // index 19 calls onTabLoadMore(0); once the list grows
                                            // to 40, the new last item at index 39 fires again.
                                            // Leaving composition cancels the effect, so scrolling
                                            // the last card away and back can request the same
                                            // page again.
                                            LaunchedEffect(index) {
                                                onTabLoadMore(0)
                                            }
                                        }
                                    }
                                }
                            } else {
                                // The empty content is kept inside a scrollable LazyColumn so the
                                // pull gesture still reaches the pullRefresh modifier on the
                                // enclosing Box.
                                LazyColumn(
                                    modifier = Modifier
                                        .fillMaxSize()
                                        .background(BeColorScheme.supportWhite),
                                    horizontalAlignment = Alignment.CenterHorizontally,
                                    userScrollEnabled = loadingState.value.not()
                                ) {
                                    // Called in LazyColumn scope with the possibly null penalty
                                    // policy data and the support click callback, both passed
                                    // unchanged.
                                    PenaltyPolicyListContent(
                                        penaltyPolicyEvent,
                                        onSupportClick
                                    )
                                }
                            }
                        }
                        // Declared after the Column so it draws over the date row, centred at the
                        // top of this tab's area.
                        PullRefreshIndicator(
                            refreshing = onRefreshLoadingState.value,
                            state = pullRefreshState,
                            modifier = Modifier.align(Alignment.TopCenter)
                        )
                    }
                }

                // Same layout as tab 0, but it uses the upcoming date and booking states and the
                // upcoming date callback, and passes 1 when asking for more.
                1 -> {
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .pullRefresh(pullRefreshState)
                    ) {
                        Column {
                            /* Dates */
                            LazyRow(
                                modifier = Modifier
                                    .background(BeColorScheme.supportWhite)
                                    .padding(top = 12.dp, bottom = 12.dp)
                                    .fillMaxWidth(),
                            ) {
                                UpComingDateBookingItems(
                                    scheduleDateBookings = dateUpComingBookingsState,
                                    onClick = onUpComingBookingDateClick
                                )
                            }

                            if (upComingBookingsState.value.isNotEmpty()) {
                                LazyColumn(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(start = 16.dp, end = 16.dp)
                                        .background(BeColorUsage.themeExtra)
                                    ,
                                    userScrollEnabled = loadingState.value.not()
                                ) {
                                    itemsIndexed(upComingBookingsState.value) { index, booking ->
                                        ScheduleTripBookingItemUI(
                                            booking = booking,
                                            onClick = onItemClick
                                        )
                                        // Request the next page once the last item is shown
                                        if (index == upComingBookingsState.value.lastIndex) {
                                            // Same last-item trigger as tab 0: reaching the final
                                            // upcoming card asks for more with tab index 1.
                                            LaunchedEffect(index) {
                                                onTabLoadMore(1)
                                            }
                                        }
                                    }
                                }
                            } else {
                                LazyColumn(
                                    modifier = Modifier
                                        .fillMaxSize()
                                        .background(BeColorScheme.supportWhite),
                                    horizontalAlignment = Alignment.CenterHorizontally,
                                    userScrollEnabled = loadingState.value.not()
                                ) {
                                    // The upcoming tab's empty content takes no penalty policy
                                    // data and no support callback.
                                    EmptyUpComingBookingItems()
                                }
                            }
                        }
                        PullRefreshIndicator(
                            refreshing = onRefreshLoadingState.value,
                            state = pullRefreshState,
                            modifier = Modifier.align(Alignment.TopCenter)
                        )
                    }
                }

                else -> {}
            }
        }
        // While loading, a full-screen layer covers the tabs and lists until loadingState turns
        // false.
        if (loadingState.value) {
            // One width is shared by the grey track drawn behind the spinner and the spinner's own
            // arc, so the two line up.
            val strokeWidth: Dp = 4.dp
            // A clickable with no indication and an empty handler consumes taps, so nothing
            // underneath reacts while loading.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .clickable(
                        indication = null,
                        interactionSource = remember { MutableInteractionSource() },
                        // Swallows touches while loading
                        onClick = {}
                    ),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(
                    modifier = Modifier.drawBehind {
                        // Subtracting half the stroke keeps the ring inside the indicator's
                        // bounds. For a 40dp indicator the radius is 20 − 2 = 18dp, so the 4dp
                        // track spans 16–20dp from the centre, exactly under the yellow arc.
                        drawCircle(
                            color = BeColorScheme.neutral25,
                            radius = size.minDimension / 2 - strokeWidth.toPx() / 2,
                            style = Stroke(width = strokeWidth.toPx())
                        )
                    },
                    color = BeColorScheme.primaryYellow300,
                    strokeWidth = strokeWidth
                )
            }
        }
    }
}

/**
 * Builds a two-part address line: a lead part in semi-bold, then ", ", then the remainder in
 * normal weight. First the digits are dropped from the address's last word. Then the text is split
 * at the first comma. For example, "Street 1, Ward 7" loses the final "7", becomes "Street 1,
 * Ward", and with an empty provinceName renders as "Street 1" (semi-bold) followed by ", Ward".
 */
@Composable
private fun AddressText(
    provinceName: String,
    address: String,
    bookingId: String,
    isPlaceholder: Boolean
) {
    // When none of the steps below change it, the full address is what gets split.
    var remainAddress = address
    val addressLst = address.split(" ")
    if (addressLst.isNotEmpty()) {
        // Strip the digits from the last word of the address
        val wardStr = addressLst[addressLst.size - 1]
        // Removes every run of digits from the last word: "7" becomes "", "7A" becomes "A", and a
        // word without digits is unchanged.
        val ward = wardStr.replace("(\\d+)".toRegex(), "")

        // The last space separates the street from the last word. At 0 or −1 (a leading space, or
        // a single word), the street is empty: "Ward12" gives street "" and ward "Ward", and the
        // trim below removes the leading space.
        val thirdIndex = address.lastIndexOf(" ")
        val street = if (thirdIndex > 0) address.substring(0, thirdIndex) else ""
        remainAddress = "$street $ward".trim()
    }
    // The first comma-separated piece becomes the lead part when provinceName is empty or contains
    // that piece, ignoring case. ScheduleDataItemUI passes an empty provinceName, so on that path
    // the first piece always leads.
    val addressPair: Pair<String, String> = try {
        val result = remainAddress.split(",").toTypedArray().takeIf { it.isNotEmpty() }
        if (result != null && (provinceName.lowercase(Locale.ROOT)
                .contains(result[0].lowercase(Locale.ROOT)) || provinceName.isEmpty())
        ) {
            // With no comma, indexOf returns -1, so the start is 0 and the second part is empty.
            val addressStartIndex = remainAddress.indexOf(",") + 1
            // The second part is everything after the first comma, trimmed, so later commas stay
            // in it: "A, B, C" gives ("A", "B, C"), and "Main Road" with no comma gives ("Main
            // Road", "").
            Pair(
                result[0],
                if (addressStartIndex > 0) remainAddress.substring(addressStartIndex).trim() else ""
            )
        } else {
            // Otherwise provinceName leads and the whole stripped address follows it.
            Pair(provinceName, remainAddress)
        }
    } catch (e: Exception) {
        // Any exception while splitting falls back to the same pair as the non-matching branch.
        Pair(provinceName, remainAddress)
    }
    // Both parts sit in one paragraph with a 20sp line height, sharing font family, size and
    // letter spacing, and differing only in weight.
    val annotatedString = buildAnnotatedString {
        withStyle(
            ParagraphStyle(
                lineHeight = 20.sp
            )
        ) {
            withStyle(
                SpanStyle(
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = BeTypography.beVietNamPro2022FontFamily,
                    letterSpacing = 0.sp
                )
            ) {
                // The separator ", " is appended after the lead part in every case, including when
                // the second part is empty.
                append("${addressPair.first}, ")
            }

            withStyle(
                SpanStyle(
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = BeTypography.beVietNamPro2022FontFamily,
                    letterSpacing = 0.sp
                )
            ) {
                append(addressPair.second)
            }
        }
    }

    // Shows at most two lines and ellipsizes the rest. The test tag carries the given booking id,
    // and placeholder points are drawn in the placeholder text colour.
    Text(
        text = annotatedString,
        modifier = Modifier
            .testTag("at_item_$bookingId")
            .padding(start = 8.dp)
            .fillMaxWidth()
        ,
        overflow = TextOverflow.Ellipsis,
        maxLines = 2,
        color = if (isPlaceholder) BeColorUsage.textPlaceholder else BeColorUsage.textDefault
    )
}

/**
 * One booking card. It shows a start time row, the pickup point followed by one point per entry in
 * booking.drivers, and an inner detail card with the trip count, passenger count and type. Only
 * the inner detail card is clickable, and it reports the whole booking through onClick.
 */
@Composable
private fun ScheduleTripBookingItemUI(
    booking: ScheduleTripBooking,
    onClick: (ScheduleTripBooking) -> Unit
) {
    Card(
        border = BorderStroke(1.dp, BeColorScheme.neutral25),
        shape = RoundedCornerShape(8.dp),
        elevation = 0.dp,
        modifier = Modifier
            .testTag("at_item_schedule--${booking.bookingId}")
            .background(BeColorScheme.neutral25)
            .fillMaxWidth()
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 12.dp)
        ) {
            /* Time */
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_time_start_default),
                    contentDescription = "",
                    modifier = Modifier
                        .size(24.dp),
                    contentScale = ContentScale.FillBounds
                )
                // startTime is shown exactly as the booking holds it, with no formatting here.
                Text(
                    text = booking.startTime,
                    color = BeColorUsage.textDefault,
                    style = BeTypography.titleMediumBold,
                    modifier = Modifier
                        .padding(start = 8.dp)
                )
                // The weighted spacer pushes the group name to the right end of the time row.
                Spacer(
                    modifier = Modifier.weight(1f)
                )
                // A null group name shows as empty text, keeping the row's layout unchanged.
                Text(
                    text = booking.tripBookingGroupName ?: "",
                    color = BeColorUsage.textDefault,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 2,
                    style = BeTypography.labelMediumMedium,
                    modifier = Modifier
                        .padding(start = 8.dp)
                )
            }
            /* Pickup */
            ScheduleDataItemUI(
                index = booking.drivers.size + 1,
                address = booking.pickupName ?: "",
                getImage = {
                    displayLocationIcon(
                        booking.pickupId ?: "",
                        booking.currentProvinceId ?: 0
                    )
                },
                isDotLineShow = booking.drivers.isNotEmpty(),
                bookingId = booking.bookingId,
                isPlaceholder = false,
                isLastPoint = booking.drivers.isEmpty()
            )
            // Points are numbered downward for their test tags. The pickup gets drivers.size + 1
            // and each drop-off gets drivers.size − index, so with two drivers the pickup is 3 and
            // the drop-offs are 2 and 1. Every drop-off except the last draws a connector. A null
            // dropoffInfo gives an empty address, falls back to the booking's own id, and is not a
            // placeholder because null == 0 is false. An isActive of 0 greys the point out.
            booking.drivers.mapIndexed { index, driver ->
                ScheduleDataItemUI(
                    index = booking.drivers.size - index,
                    address = driver.dropoffInfo?.name ?: "",
                    getImage = { R.drawable.ic_flag },
                    isDotLineShow = index != booking.drivers.size - 1,
                    bookingId = driver.dropoffInfo?.bookingId ?: booking.bookingId,
                    isPlaceholder = driver.dropoffInfo?.isActive == 0,
                    isLastPoint = index == booking.drivers.size - 1
                )
            }
            /* Detail */
            Card(
                backgroundColor = Color.Unspecified,
                contentColor = Color.Unspecified,
                shape = RoundedCornerShape(8.dp),
                elevation = 0.dp,
                modifier = Modifier
                    .padding(top = 8.dp)
                    .background(BeColorScheme.neutral50)
                    .fillMaxWidth()
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = ripple()
                    ) {
                        // The handler receives the booking this card was built from. Taps
                        // elsewhere on the outer card do nothing.
                        onClick.invoke(booking)
                    }
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_time_start_default),
                        contentDescription = "",
                        modifier = Modifier
                            .size(24.dp),
                        contentScale = ContentScale.FillBounds
                    )
                    Spacer(
                        modifier = Modifier.width(8.dp)
                    )
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                    ) {
                        val totalText = "chuyến"
                        // realTotal takes priority, then total, and 0 when both are null.
                        val totalNumber = booking.realTotal ?: booking.total ?: 0
                        val totalStringOuput =
                            "$totalNumber $totalText"
                        val paxText = "khách"
                        // The non-breaking space keeps the word and the passenger count together
                        // when the text is laid out.
                        val paxTextOutput = "$paxText\u00A0"
                        val paxNumberOutput = (booking.totalPassengers ?: 0).toString()
                        val paxOutput =
                            "$paxTextOutput$paxNumberOutput"
                        Row(
                            modifier = Modifier
                                .fillMaxWidth(),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Row(
                                modifier = Modifier
                                    .background(BeColorScheme.neutral100)
                                    .padding(
                                        vertical = 2.dp,
                                        horizontal = 4.dp
                                    )
                            ) {
                                Text(
                                    text = totalStringOuput,
                                    color = BeColorScheme.neutral200,
                                    overflow = TextOverflow.Ellipsis,
                                    softWrap = false,
                                    maxLines = 2,
                                    style = BeTypography.bodySmallBold
                                )
                            }
                            Spacer(
                                modifier = Modifier.width(2.dp)
                            )
                            Row(
                                modifier = Modifier
                                    .background(BeColorScheme.neutral100)
                                    .padding(
                                        vertical = 2.dp,
                                        horizontal = 2.dp
                                    )
                            ) {
                                Text(
                                    text = paxOutput,
                                    color = BeColorScheme.neutral200,
                                    overflow = TextOverflow.Ellipsis,
                                    softWrap = false,
                                    style = BeTypography.bodySmallBold,
                                    maxLines = 2
                                )
                            }
                            Spacer(
                                modifier = Modifier.width(2.dp)
                            )
                            Row(
                                modifier = Modifier
                                    .background(BeColorScheme.neutral100)
                                    .padding(
                                        vertical = 2.dp,
                                        horizontal = 2.dp
                                    )
                            ) {
                                // Locale.ROOT makes the uppercase form independent of the device
                                // locale, so letters such as "i" map the same way on every device.
                                Text(
                                    text = booking.type.uppercase(Locale.ROOT),
                                    color = BeColorScheme.neutral200,
                                    overflow = TextOverflow.Ellipsis,
                                    softWrap = false,
                                    maxLines = 2,
                                    style = BeTypography.bodySmallBold
                                )
                            }
                        }
                        Spacer(
                            modifier = Modifier.height(4.dp)
                        )
                        Box(
                            modifier = Modifier
                                .fillMaxWidth(),
                            contentAlignment = Alignment.Center
                        ) {
                            // A fixed label for the detail button. Its taps are handled by the
                            // enclosing clickable Card, not by this row.
                            val markText = "Chi tiết"
                            Row(
                                modifier = Modifier
                                    .border(
                                        width = 1.dp,
                                        color = BeColorScheme.primary500,
                                        shape = RoundedCornerShape(size = 16.dp)
                                    )
                                    .padding(
                                        start = 12.dp,
                                        end = 12.dp,
                                        top = 2.dp,
                                        bottom = 2.dp,
                                    ),
                                verticalAlignment = Alignment.CenterVertically,
                                horizontalArrangement = Arrangement.Center
                            ) {
                                Text(
                                    text = markText,
                                    color = BeColorScheme.primary800,
                                    overflow = TextOverflow.Ellipsis,
                                    softWrap = false,
                                    maxLines = 2,
                                    style = BeTypography.labelMediumBold
                                )
                                Spacer(
                                    modifier = Modifier.width(4.dp)
                                )
                                Image(
                                    painter = painterResource(id = R.drawable.ic_right_yellow),
                                    contentDescription = "",
                                    modifier = Modifier
                                        .size(16.dp),
                                    contentScale = ContentScale.FillBounds
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * One point of a booking's card: its marker, and a line down to the next point unless it is the
 * last, beside its address.
 */
@Composable
private fun ScheduleDataItemUI(
    index: Int,
    address: String,
    getImage: () -> Int,
    isDotLineShow: Boolean,
    bookingId: Long,
    isPlaceholder: Boolean,
    isLastPoint: Boolean
) {
    // The test tag uses the point's number from the caller. Only the last point gets bottom
    // padding, which closes off the list of points.
    Row(
        modifier = Modifier
            .testTag("at_schedule_point--$index")
            .padding(top = 8.dp, bottom = if (isLastPoint) 8.dp else 0.dp)
            .fillMaxWidth()
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            // getImage is called during composition and must return a drawable resource id. The
            // pickup gets the result of displayLocationIcon, and drop-offs get the flag icon.
            Image(
                painter = painterResource(id = getImage()),
                contentDescription = "",
                modifier = Modifier.size(24.dp),
                contentScale = ContentScale.FillBounds
            )
            if (isDotLineShow) {
                // A 1dp-wide, 16dp-tall grey connector under the marker, linking it visually to
                // the next point's marker.
                Box(
                    modifier = Modifier
                        .padding(top = 2.dp)
                        .width(1.dp)
                        .height(16.dp)
                        .background(BeColorScheme.neutral100)
                )
            }
        }
        // provinceName is always empty here, so AddressText always uses the first comma-separated
        // piece of the address as its semi-bold lead.
        AddressText(
            provinceName = "",
            address = address,
            bookingId = bookingId.toString(),
            isPlaceholder = isPlaceholder
        )
    }
}

/**
 * Forwards the tab index to onTabClick unchanged. It is called only from the tab row, after the
 * local tab state has already been updated.
 */
private fun handleOnTabClick(onTabClick: (Int) -> Unit, index: Int) {
    onTabClick(index)
}
