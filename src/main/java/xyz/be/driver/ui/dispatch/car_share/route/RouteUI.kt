/*
 * Builds the route-detail screen for a shared-ride dispatch: a top bar, a summary of distance and
 * ride time, and two fixed tabs that split the route's stop points into incomplete and completed
 * lists. RouteUI filters and orders the input list, keeps the active tab in remembered state, and
 * passes each point to one of three row composables. The first incomplete point gets the
 * highlighted in-progress row, later incomplete points get the normal row, and completed points
 * get the compact completed row. Taps travel back up through the callbacks, and the active tab is
 * the only screen-level state. Two private helpers map a point's delivery status or point status
 * to a badge label and a badge type.
 */
package xyz.be.driver.ui.dispatch.car_share.route

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import xyz.be.common.utils.DisplayDistanceFormatter
import xyz.be.driver.R
import xyz.be.model.DeliveryStatus
import xyz.be.model.dynamic_service.SharePoint
import xyz.be.model.dynamic_service.SharePointStatus
import xyz.be.new_core_ui.components.badge.BadgeType
import xyz.be.new_core_ui.components.divider.BeDivider
import xyz.be.new_core_ui.components.divider.DividerDirection
import xyz.be.new_core_ui.components.divider.DividerType
import xyz.be.new_core_ui.components.divider.DividerUiState
import xyz.be.new_core_ui.components.navigation_topbar.BeRegularTopBar
import xyz.be.new_core_ui.components.navigation_topbar.RegularTopBarType
import xyz.be.new_core_ui.components.navigation_topbar.RegularTopBarUiState
import xyz.be.new_core_ui.components.tabs.BeMainTabs
import xyz.be.new_core_ui.components.tabs.MainTabsCategory
import xyz.be.new_core_ui.components.tabs.MainTabsType
import xyz.be.new_core_ui.components.tabs.MainTabsUiState
import xyz.be.new_core_ui.components.tabs.TabItemUiState
import xyz.be.new_core_ui.foundation.color.BeColorScheme
import xyz.be.new_core_ui.foundation.color.BeColorUsage
import xyz.be.new_core_ui.foundation.spacing.BeSpacing
import xyz.be.new_core_ui.foundation.typography.BeTypography

/**
 * Screen entry point. The filters below run again on every recomposition, so the tab counts and
 * lists always follow the current listPoint. Only the active tab index carries over from one
 * composition to the next.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun RouteUI(
    listPoint: List<SharePoint>,
    routeId: Int,
    totalDistance: Double?,
    totalRideTime: String,
    distanceFormatter: DisplayDistanceFormatter,
    onBackClick: () -> Unit,
    onItemClick: (SharePoint) -> Unit,
    onNormalCallClick: (SharePoint) -> Unit,
    onFreeCallClick: (SharePoint) -> Unit,
    onChatClick: (SharePoint) -> Unit,
    onChooseDeliveryPointClick: (SharePoint) -> Unit,
) {
    // Keeps input order, so the first point in listPoint that is not completed becomes the
    // in-progress row. For example, points A (done), B and C give [B, C], and B is drawn as in
    // progress.
    val incompletePoints = listPoint.filter { !it.completed }
    // Reversed, so the completed point that comes last in the input is shown first. For example,
    // completed A then B gives [B, A] before the cancelled points are moved down.
    val completedPoints = listPoint.filter { it.completed }.reversed()
    // Cancelled points are listed after the other completed points.
    val completedSortedByStatus =
        completedPoints.partition { it.status != SharePointStatus.STATUS_CANCELLED.value }
            .let { it.first + it.second }
    // Rebuilt on each composition so the tab titles carry live counts. Each resource template is
    // filled with a count through String.format, so three incomplete points put 3 into the first
    // title.
    val tabs = listOf(
        TabItemUiState(String.format(stringResource(R.string.stop_point_incomplete_count), incompletePoints.size)),
        TabItemUiState(String.format(stringResource(R.string.stop_point_completed_count), completedSortedByStatus.size)),
    )
    // Remembered with no keys, so the tabs stored here are captured only once. That is why the tab
    // bar below copies in the fresh tabs. The index starts at 0, the incomplete tab, and it is
    // lost when this composable leaves composition because it uses remember rather than a saveable
    // state.
    val tabState = remember {
        mutableStateOf(
            MainTabsUiState(
                category = MainTabsCategory.NORMAL,
                type = MainTabsType.FIXED_2_TABS,
                tabs = tabs,
                activeTabIndex = 0,
            )
        )
    }

    // Fills the screen with content aligned to the top. Each list branch below uses weight(1f), so
    // it takes whatever height the top bar, summary, tabs and spacer leave over.
    Column(
        modifier = Modifier
            .semantics {
                // Exposes testTag values, such as the per-marker tags on the rows, as resource ids
                // so that UI automation outside Compose can find them.
                testTagsAsResourceId = true
            }
            .fillMaxSize()
            .background(BeColorScheme.neutral50),
        verticalArrangement = Arrangement.Top,
    ) {
        // The route id is turned into a string and passed as the subtitle's format argument. The
        // close icon reports back through onBackClick.
        BeRegularTopBar(
            uiState = RegularTopBarUiState(
                type = RegularTopBarType.NAVIGATION_TITLE_SUBTITLE,
                title = stringResource(R.string.route_detail),
                subTitle = stringResource(R.string.route_id, routeId.toString()),
                navigationIconRes = R.drawable.be_ics_picon_user_interface_close24,
            ),
            onNavigationClick = onBackClick,
        )
        // A null total distance is shown as 0.0 passed through the formatter, not as a blank.
        SummaryItem(distanceFormatter, totalDistance ?: 0.0, totalRideTime)
        // Copying in the current tabs keeps the counts up to date, while the active index still
        // comes from the remembered state. onTabChange writes only the index, which triggers
        // recomposition and switches the branch below.
        BeMainTabs(
            uiState = tabState.value.copy(tabs = tabs),
            onTabChange = { index ->
                tabState.value = tabState.value.copy(activeTabIndex = index)
            },
        )
        Spacer(modifier = Modifier.height(8.dp))
        // The when has no else branch, so an active index other than 0 or 1 would leave the area
        // below the spacer empty.
        when (tabState.value.activeTabIndex) {
            0 -> {
                // An empty incomplete list still draws this white, weighted area. There is no
                // empty-state message on this tab, unlike the completed tab.
                LazyColumn(
                    modifier = Modifier
                        .background(BeColorScheme.supportWhite)
                        .fillMaxWidth()
                        .weight(1f),
                ) {
                    // Index 0 becomes the in-progress row, which always draws its dashed connector
                    // and has no onItemClick. For example, three incomplete points give an
                    // in-progress row, then a normal row with a connector, then a normal row
                    // without one.
                    itemsIndexed(incompletePoints) { index, item ->
                        if (index == 0) {
                            InProgressItem(
                                point = item,
                                onNormalCallClick = onNormalCallClick,
                                onFreeCallClick = onFreeCallClick,
                                onChatClick = onChatClick,
                                onChooseDeliveryPointClick = onChooseDeliveryPointClick,
                            )
                        } else {
                            // The clickable modifier built here is applied by NormalItem to the
                            // padded content inside its card, not to the whole row. A tap beside
                            // the card therefore does not open the point.
                            NormalItem(
                                point = item,
                                modifier = Modifier.clickable { onItemClick(item) },
                                showDivider = index != incompletePoints.lastIndex,
                                onNormalCallClick = onNormalCallClick,
                                onFreeCallClick = onFreeCallClick,
                                onChatClick = onChatClick,
                                onChooseDeliveryPointClick = onChooseDeliveryPointClick,
                            )
                        }
                    }
                }
            }

            1 -> {
                // When nothing is completed, a weighted Box holds the empty-state view centred in
                // the same space a list would take.
                if (completedSortedByStatus.isNotEmpty()) {
                    LazyColumn(
                        modifier = Modifier
                            .background(BeColorScheme.supportWhite)
                            .fillMaxWidth()
                            .weight(1f),
                    ) {
                        // The last row drops its connector so the dashed line does not run past
                        // the final stop.
                        itemsIndexed(completedSortedByStatus) { index, item ->
                            CompletedItem(
                                point = item,
                                showDivider = index != completedSortedByStatus.lastIndex,
                            )
                        }
                    }
                } else {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f),
                        contentAlignment = Alignment.Center,
                    ) {
                        EmptyCompleteOrder()
                    }
                }
            }
        }
    }
}

/**
 * Draws the first incomplete stop. It shows an in-progress pin with the marker label, a dashed
 * connector that is always drawn, and a blue-bordered card. In that card, tapping the marker text
 * calls onChooseDeliveryPointClick.
 */
@Composable
internal fun InProgressItem(
    point: SharePoint,
    onNormalCallClick: (SharePoint) -> Unit,
    onFreeCallClick: (SharePoint) -> Unit,
    onChatClick: (SharePoint) -> Unit,
    onChooseDeliveryPointClick: (SharePoint) -> Unit,
) {
    // Remembered so the clickable text keeps the same interaction source across recompositions.
    // Together with indication = null, a tap shows no ripple.
    val interactionSource = remember { MutableInteractionSource() }
    // IntrinsicSize.Min makes the row only as tall as its children need. This bounds the
    // fillMaxHeight columns, so the dashed connector stretches exactly to the card plus its bottom
    // spacer.
    Row(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .height(IntrinsicSize.Min)
            .fillMaxWidth()
            .background(BeColorScheme.supportWhite)
    ) {
        Column(
            modifier = Modifier
                .padding(end = 4.dp)
                .fillMaxHeight(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The tag includes the marker, so a marker "A" produces "at_marker_point--A" and tests
            // can find each stop.
            Box(
                modifier = Modifier.testTag("at_marker_point--${point.marker}"),
                contentAlignment = Alignment.Center,
            ) {
                // ContentScale.None draws the icon at its own size inside the 24dp box. The label
                // is stacked on top of it in the same centred Box.
                Image(
                    modifier = Modifier
                        .padding(top = 2.dp)
                        .width(24.dp)
                        .height(24.dp),
                    painter = painterResource(R.drawable.be_ics_picon_dropoffpinstop_inprogress24),
                    contentDescription = "",
                    contentScale = ContentScale.None
                )
                // The 4dp bottom padding lifts the label slightly above the box centre. It uses
                // the inverted text colour, whereas the normal row's label uses textDefault.
                Text(
                    modifier = Modifier.padding(bottom = 4.dp),
                    text = point.marker,
                    style = BeTypography.captionSmallSemi,
                    color = BeColorUsage.textInvert,
                )
            }

            // Takes the rest of the column height, which the row's intrinsic height keeps bounded,
            // so the connector reaches down to the next row.
            Box(modifier = Modifier.fillMaxHeight()) {
                BeDivider(
                    uiState = DividerUiState(
                        type = DividerType.DASH,
                        direction = DividerDirection.VERTICAL
                    )
                )
            }
        }

        Column(
            modifier = Modifier.fillMaxHeight(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The primaryBlue500 border sets this card apart from the neutral50 borders of the
            // normal and completed rows.
            Card(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(12.dp),
                backgroundColor = BeColorScheme.supportWhite,
                border = BorderStroke(1.dp, BeColorScheme.primaryBlue500),
                elevation = 0.dp
            ) {
                Column(modifier = Modifier.padding(12.dp)) {
                    Text(
                        modifier = Modifier.clickable(
                            interactionSource = interactionSource,
                            indication = null,
                        ) {
                            onChooseDeliveryPointClick(point)
                        },
                        text = point.marker,
                        style = BeTypography.titleSmallBold,
                        color = BeColorUsage.textDefault,
                    )
                }
            }

            // Because this spacer sits inside the row, it counts toward the intrinsic height. The
            // connector therefore also spans the gap between cards.
            Spacer(modifier = Modifier.height(12.dp))
        }
    }
}

/**
 * Uses the same layout as the in-progress row, with these differences: the default pin icon,
 * default label colour, a neutral border, a connector only when showDivider is true, and the
 * caller's modifier applied to the card's content.
 */
@Composable
internal fun NormalItem(
    point: SharePoint,
    modifier: Modifier,
    showDivider: Boolean,
    onNormalCallClick: (SharePoint) -> Unit,
    onFreeCallClick: (SharePoint) -> Unit,
    onChatClick: (SharePoint) -> Unit,
    onChooseDeliveryPointClick: (SharePoint) -> Unit,
) {
    val interactionSource = remember { MutableInteractionSource() }
    Row(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .height(IntrinsicSize.Min)
            .fillMaxWidth()
            .background(BeColorScheme.supportWhite)
    ) {
        Column(
            modifier = Modifier
                .padding(end = 4.dp)
                .fillMaxHeight(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Box(
                modifier = Modifier.testTag("at_marker_point--${point.marker}"),
                contentAlignment = Alignment.Center,
            ) {
                Image(
                    modifier = Modifier
                        .padding(top = 2.dp)
                        .width(24.dp)
                        .height(24.dp),
                    painter = painterResource(R.drawable.be_ics_picon_dropoffpinstop24),
                    contentDescription = "",
                    contentScale = ContentScale.None
                )
                Text(
                    modifier = Modifier.padding(bottom = 4.dp),
                    text = point.marker,
                    style = BeTypography.captionSmallSemi,
                    color = BeColorUsage.textDefault,
                )
            }

            // RouteUI passes false only for the last incomplete point.
            if (showDivider) {
                Box(modifier = Modifier.fillMaxHeight()) {
                    BeDivider(
                        uiState = DividerUiState(
                            type = DividerType.DASH,
                            direction = DividerDirection.VERTICAL
                        )
                    )
                }
            }
        }

        Column(
            modifier = Modifier.fillMaxHeight(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Card(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(12.dp),
                backgroundColor = BeColorScheme.supportWhite,
                border = BorderStroke(1.dp, BeColorScheme.neutral50),
                elevation = 0.dp
            ) {
                // The caller's modifier comes before the padding, so the click area it adds covers
                // the card's 12dp inset as well as the text.
                Column(
                    modifier = modifier
                        .fillMaxWidth()
                        .padding(12.dp)
                ) {
                    // This clickable sits inside the caller's clickable. A tap on the marker text
                    // is taken by this handler and calls onChooseDeliveryPointClick, while a tap
                    // elsewhere in the card goes to the outer handler.
                    Text(
                        modifier = Modifier.clickable(
                            interactionSource = interactionSource,
                            indication = null,
                        ) {
                            onChooseDeliveryPointClick(point)
                        },
                        text = point.marker,
                        style = BeTypography.titleSmallBold,
                        color = BeColorUsage.textDefault,
                    )
                }
            }

            Spacer(modifier = Modifier.height(12.dp))
        }
    }
}

/**
 * Draws a completed stop with no click handling. The pin has no marker label, and the only text is
 * the marker inside a neutral card.
 */
@Composable
internal fun CompletedItem(
    point: SharePoint,
    showDivider: Boolean,
) {
    Row(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .height(IntrinsicSize.Min)
            .fillMaxWidth()
            .background(BeColorScheme.supportWhite)
    ) {
        Column(
            modifier = Modifier
                .padding(end = 4.dp)
                .fillMaxHeight(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The tag carries no marker, so every completed row shares the same tag
            // "at_marker_point".
            Box(
                modifier = Modifier.testTag("at_marker_point"),
                contentAlignment = Alignment.Center,
            ) {
                Image(
                    modifier = Modifier
                        .padding(top = 2.dp)
                        .width(24.dp)
                        .height(24.dp),
                    painter = painterResource(R.drawable.be_ics_picon_dropoffpinstop24),
                    contentDescription = "",
                    contentScale = ContentScale.None
                )
            }

            if (showDivider) {
                Box(modifier = Modifier.fillMaxHeight()) {
                    BeDivider(
                        uiState = DividerUiState(
                            type = DividerType.DASH,
                            direction = DividerDirection.VERTICAL
                        )
                    )
                }
            }
        }

        Column(
            modifier = Modifier.fillMaxHeight(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Card(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(12.dp),
                backgroundColor = BeColorScheme.supportWhite,
                border = BorderStroke(1.dp, BeColorScheme.neutral50),
                elevation = 0.dp
            ) {
                // The text sits directly in the card with zero padding, so it lacks the 12dp inset
                // the other rows give their content.
                Text(
                    modifier = Modifier
                        .padding(bottom = 0.dp),
                    text = point.marker,
                    style = BeTypography.captionSmallSemi
                )
            }

            Spacer(modifier = Modifier.height(12.dp))
        }
    }
}

/**
 * Draws a labelled action cell: an icon with an optional badge, with centred text underneath. The
 * test tag joins tag and enable, so tag "call" with enable false gives "call-enable--false".
 */
@Composable
private fun ActionWidget(
    modifier: Modifier,
    text: String,
    icon: Int,
    tag: String,
    enable: Boolean = true,
    isChat: Boolean = false,
    hasNewMessage: Boolean = false,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .testTag("$tag-enable--$enable"),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // When disabled, the text switches to textDisable and the icon is tinted with iconDisable.
        // When enabled, the filter is null, so the icon keeps its own colours.
        val textColor = if (enable) BeColorUsage.textDefault else BeColorUsage.textDisable
        val colorFilter = if (enable) null else ColorFilter.tint(BeColorUsage.iconDisable)
        // TopEnd alignment places the 12dp badge in the top-right corner of this 32x28 box,
        // overlapping the padded icon.
        Box(
            modifier = Modifier
                .padding(vertical = 4.dp)
                .height(28.dp)
                .width(32.dp),
            contentAlignment = Alignment.TopEnd,
        ) {
            Image(
                modifier = Modifier
                    .padding(start = 4.dp, top = 4.dp, end = 4.dp)
                    .width(24.dp)
                    .height(24.dp),
                painter = painterResource(icon),
                contentDescription = "",
                contentScale = ContentScale.None,
                colorFilter = colorFilter,
            )
            // Unread marker on the chat action.
            if (hasNewMessage && isChat) {
                Image(
                    modifier = Modifier
                        .width(12.dp)
                        .height(12.dp),
                    painter = painterResource(R.drawable.ic_notify_chat),
                    contentDescription = "",
                    contentScale = ContentScale.None,
                )
            }
        }
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = text,
            style = BeTypography.bodySmallRegular,
            textAlign = TextAlign.Center,
            color = textColor,
        )
    }
}

// The delivery status of the service takes precedence over the point status.
private fun getStatusBadgeLabel(point: SharePoint): String {
    // With no serviceDetail the delivery status is null and the point status decides. If neither
    // status matches, the label is an empty string. RETURN and point STATUS_CANCELLED share one
    // label, and COMPLETED and STATUS_DONE share another.
    val deliveryStatus = point.serviceDetail?.deliveryStatus
    return when (deliveryStatus) {
        DeliveryStatus.RETURN.value -> "\u0110\u00e3 hu\u1ef7"
        DeliveryStatus.CANCELLED.value -> "Th\u1ea5t b\u1ea1i"
        DeliveryStatus.COMPLETED.value -> "Th\u00e0nh c\u00f4ng"
        else -> when (point.status) {
            SharePointStatus.STATUS_DONE.value -> "Th\u00e0nh c\u00f4ng"
            SharePointStatus.STATUS_CANCELLED.value -> "\u0110\u00e3 hu\u1ef7"
            else -> ""
        }
    }
}

/**
 * Uses the same precedence as the label. RETURN, point STATUS_CANCELLED and any unmatched status
 * all map to GENERAL, so a point with an empty label still gets a badge type. For example, no
 * serviceDetail with STATUS_DONE gives EXTRA_SUCCESS.
 */
private fun getStatusBadgeType(point: SharePoint): BadgeType {
    val deliveryStatus = point.serviceDetail?.deliveryStatus
    return when (deliveryStatus) {
        DeliveryStatus.RETURN.value -> BadgeType.GENERAL
        DeliveryStatus.CANCELLED.value -> BadgeType.EXTRA_SPECIAL
        DeliveryStatus.COMPLETED.value -> BadgeType.EXTRA_SUCCESS
        else -> when (point.status) {
            SharePointStatus.STATUS_DONE.value -> BadgeType.EXTRA_SUCCESS
            SharePointStatus.STATUS_CANCELLED.value -> BadgeType.GENERAL
            else -> BadgeType.GENERAL
        }
    }
}

/**
 * Shows two equal-weight columns, total distance and total ride time, split by a vertical divider.
 * It emits the row and then a full-width divider as siblings into the caller's column.
 */
@Composable
fun SummaryItem(formatter: DisplayDistanceFormatter, distance: Double, time: String) {
    // IntrinsicSize.Min lets the vertical divider match the height of the two text columns instead
    // of filling the parent.
    Row(
        Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min)
            .background(BeColorUsage.surfaceInvertDefault)
            .padding(8.dp)
    ) {
        Column(modifier = Modifier.weight(1f)) {
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(R.string.delivery_4h_total_distance),
                style = BeTypography.bodySmallRegular,
                textAlign = TextAlign.Center,
                color = BeColorUsage.textSub
            )
            Spacer(modifier = Modifier.height(BeSpacing.xxxs))
            // The formatter alone decides the unit and rounding. RouteUI passes 0.0 when the route
            // has no distance.
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = formatter.format(distance),
                style = BeTypography.titleSmallBold,
                textAlign = TextAlign.Center,
                color = BeColorUsage.textDefault
            )
        }
        Spacer(modifier = Modifier.width(8.dp))
        BeDivider(
            uiState = DividerUiState(
                direction = DividerDirection.VERTICAL,
            )
        )
        Spacer(modifier = Modifier.width(8.dp))
        Column(modifier = Modifier.weight(1f)) {
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(R.string.total_ride_time),
                style = BeTypography.bodySmallRegular,
                textAlign = TextAlign.Center,
                color = BeColorUsage.textSub
            )
            Spacer(modifier = Modifier.height(BeSpacing.xxxs))
            // The ride time is shown exactly as the caller formatted it.
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = time,
                style = BeTypography.titleSmallBold,
                textAlign = TextAlign.Center,
                color = BeColorUsage.textDefault
            )
        }
    }
    // This divider sits outside the row, so it is drawn below the whole summary in the caller's
    // column.
    BeDivider(uiState = DividerUiState())
}

/**
 * Empty state for the completed tab: an archive icon, a title and a description, centred with 16dp
 * side padding.
 */
@Composable
fun EmptyCompleteOrder() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 0.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Icon(
            painter = painterResource(R.drawable.be_ics_picon_user_interface_archive24),
            contentDescription = "",
            modifier = Modifier
                .width(40.dp)
                .height(40.dp),
            tint = BeColorUsage.iconSub
        )
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = stringResource(R.string.delivery_2h_empty_complete_order_title),
            style = BeTypography.titleMediumBold,
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
        )
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = stringResource(R.string.delivery_2h_empty_complete_order_description),
            style = BeTypography.bodyMediumRegular,
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
        )
    }
}
