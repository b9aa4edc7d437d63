/*
 * Builds the Compose screen that lists a driver's working shifts and areas, along with the helpers
 * it uses. WorkingLocationHomeUI reads three lists from a WorkingPreferences state and stacks a
 * header bar, a divider and a lazy list. While the loading state is true, it draws a spinner on
 * top. ExpandableFlowRow shows location items in a FlowRow whose height is capped until the user
 * expands it. It uses MeasureOnly, a layout that draws nothing, to get a width that decides
 * whether the toggle appears. The width is written to state during measurement, so the toggle can
 * only show up on a later recomposition.
 */
package xyz.be.driver.ui.clean_working_location

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp

import xyz.be.driver.R
import xyz.be.model.clean_working_location.WorkingDay
import xyz.be.model.clean_working_location.WorkingLocation
import xyz.be.model.clean_working_location.WorkingPreferences
import xyz.be.model.clean_working_location.WorkingShift
import xyz.be.new_core_ui.components.divider.BeDivider
import xyz.be.new_core_ui.components.divider.DividerDirection
import xyz.be.new_core_ui.components.divider.DividerType
import xyz.be.new_core_ui.components.divider.DividerUiState
import xyz.be.new_core_ui.foundation.color.BeColorScheme
import xyz.be.new_core_ui.foundation.color.BeColorUsage
import xyz.be.new_core_ui.foundation.typography.BeTypography

import unnamed.ClickNoOp
import unnamed.CloseClickAction
import unnamed.ProgressDrawHandler
import unnamed.StorageAndUserDefinitions

/**
 * The expanded flag is held only in this composition, so the row starts collapsed each time it
 * enters the composition.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
 fun ExpandableFlowRow(displayedItems: List<WorkingLocation>) {
    val isExpanded = remember { mutableStateOf(false) }
    // This starts at 0, so on the first composition maxItemsPerRow is 0 and the toggle is hidden
    // until MeasureOnly reports a width.
    val containerWidth = remember { mutableStateOf(0) }
    val density = LocalDensity.current

    val itemWidth = 32.dp
    val itemSpacing = 4.dp
    val maxVisibleRows = 5

    val itemRowWidth = itemWidth + itemSpacing
    // Each item slot counts as 32dp + 4dp = 36dp, so the collapsed cap is 36dp × 5 = 180dp.
    val collapsedHeight = itemRowWidth * maxVisibleRows

    val itemWidthPx = with(density) { itemRowWidth.roundToPx() }
    // The guard avoids dividing by zero. For example, at density 2 a slot is 72px, so a measured
    // width of 720px gives 10 items per row.
    val maxItemsPerRow = if (itemWidthPx > 0) containerWidth.value / itemWidthPx else 0
    // The toggle depends only on how many items fit in one row, not on how many items exist. With
    // 10 per row it shows even for a short list, and with 5 per row it never shows.
    val shouldShowToggle = maxItemsPerRow > 5

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(BeColorScheme.supportWhite)
            .padding(start = 16.dp, end = 16.dp, top = 4.dp, bottom = 8.dp)
    ) {
        // Chỉ để đo số item / hàng
        MeasureOnly(
            onMeasured = { containerWidth.value = it.width },
            content = {
                FlowItemsContent(displayedItems)
            }
        )

        // Hiển thị FlowRow chính
        FlowRow(
            modifier = Modifier
                .animateContentSize()
                .then(
                    if (!isExpanded.value) Modifier.heightIn(max = collapsedHeight) else Modifier
                ),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // FlowRow spaces items 8dp apart, while the per-row estimate above assumes 4dp of
            // spacing per item.
            FlowItemsWithMoreContent(
                displayedItems = displayedItems,
                itemSpacing = itemSpacing,
                itemWidth = itemWidth
            )
        }

        // Nút mở rộng / thu gọn
        if (shouldShowToggle) {
            // The outer row centres the toggle horizontally. The inner row is the actual tap
            // target, so only the text and arrow respond to taps.
            Row(
                modifier = Modifier
                    .padding(top = 8.dp, bottom = 8.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                val interactionSource = remember { MutableInteractionSource() }
                // Indication is null, so a tap flips isExpanded without a ripple. The heightIn cap
                // is then dropped or restored, and animateContentSize animates the change.
                Row(
                    modifier = Modifier
                        .padding(top = 8.dp, bottom = 8.dp)
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null,
                            onClick = { isExpanded.value = !isExpanded.value }
                        ),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Center
                ) {
                    Text(
                        text = if (isExpanded.value) "Thu gọn" else "Xem thêm",
                        color = BeColorScheme.primaryBlue600,
                        style = BeTypography.bodySmallBold
                    )
                    // An up arrow means tapping will collapse the list, and a down arrow means it
                    // will expand it.
                    val icon = if (isExpanded.value)
                        R.drawable.be_ics_picon_arrows_up_arrow24
                    else
                        R.drawable.be_ics_picon_arrows_down_arrow24

                    Image(
                        painter = painterResource(icon),
                        contentDescription = "",
                        modifier = Modifier
                            .padding(start = 4.dp)
                            .width(12.dp)
                            .height(12.dp),
                        contentScale = ContentScale.Fit,
                        colorFilter = ColorFilter.tint(BeColorUsage.iconInfo)
                    )
                }
            }
        }
    }
}

/**
 * Measures content without drawing it and passes the widest child's width and the tallest child's
 * height to onMeasured. The layout takes no space in its parent.
 */
@Composable
 fun MeasureOnly(
    onMeasured: (IntSize) -> Unit,
    content: @Composable () -> Unit
) {
    // Chỉ đo nội dung, không hiển thị
    val measurePolicy = remember(onMeasured) {
        // Each child is measured with the parent's own constraints, so the reported width is
        // bounded by the space available to this layout.
        MeasurePolicy { measurables, constraints ->
            val placeables = measurables.map { it.measure(constraints) }
            // With no children, both maxima are null and fall back to 0, so the callback receives
            // 0×0.
            onMeasured(
                IntSize(
                    placeables.maxOfOrNull { it.width } ?: 0,
                    placeables.maxOfOrNull { it.height } ?: 0
                )
            )
            // A zero size with no placement means the measured content is never drawn and adds no
            // height to the surrounding Column.
            layout(0, 0) {}
        }
    }
    Layout(
        content = content,
        modifier = Modifier,
        measurePolicy = measurePolicy
    )
}

/**
 * Top-level screen. It renders whatever is currently in workingPreferencesState and passes
 * back-navigation and add actions through as callbacks.
 */
@Composable
fun WorkingLocationHomeUI(
    loadingState: State<Boolean>,
    workingPreferencesState: State<WorkingPreferences>,
    onBackClick: () -> Unit,
    onAddWorkingLocationClick: () -> Unit,
    onAddWorkingShiftClick: () -> Unit
) {
    // Reading .value here subscribes the whole screen, so any new WorkingPreferences recomposes
    // it.
    val workingLocationList = workingPreferencesState.value.driverLocations
    val workingDayList = workingPreferencesState.value.workingDays
    val workingShiftList = workingPreferencesState.value.shifts

    Box(
        modifier = Modifier
            .semantics(
                mergeDescendants = false,
                properties = StorageAndUserDefinitions.screenSemantics
            )
            .background(color = BeColorUsage.themeExtra)
            .fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .fillMaxHeight()
                .background(color = BeColorUsage.themeExtra),
            verticalArrangement = Arrangement.Top
        ) {
            // The bar receives the current loading flag so that its back action can be rebuilt
            // when the flag changes.
            BarLayout(onBackClick, loadingState.value)
            BeDivider(DividerUiState(DividerType.LINE, DividerDirection.HORIZONTAL))
            // The list fills whatever height remains below the bar and divider.
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
            ) {
                WorkingLocationLazyContent(
                    workingLocationList = workingLocationList,
                    workingDayList = workingDayList,
                    workingShiftList = workingShiftList,
                    onAddWorkingLocationClick = onAddWorkingLocationClick,
                    onAddWorkingShiftClick = onAddWorkingShiftClick
                )
            }
        }
        // Because this is declared after the Column, the spinner is drawn above it and centred by
        // the outer Box.
        if (loadingState.value) {
            val loadingBorderSize = 4.dp
            // This is remembered only while the loading branch is in the composition. When loading
            // turns false it is dropped, and a new one is created the next time loading starts.
            val interactionSource = remember { MutableInteractionSource() }

            // The Box takes the size of the indicator and uses ClickNoOp.onClick with no ripple.
            // Taps that land on it are handled there instead of reaching the content underneath.
            Box(
                modifier = Modifier
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onClick = ClickNoOp.onClick
                    ),
                contentAlignment = Alignment.Center,
                ) {
                // Remembered without keys, so it is built once each time the loading branch
                // appears. Its constructor gets the same border width that the indicator uses as
                // its stroke.
                val drawProgressBackground = remember { ProgressDrawHandler(loadingBorderSize, 17) }
                CircularProgressIndicator(
                    modifier = Modifier.drawBehind(drawProgressBackground),
                    color = BeColorScheme.primaryYellow300,
                    strokeWidth = loadingBorderSize
                )
            }
        }
    }
}

/**
 * Shows the shift card only when at least one shift exists. With an empty shift list it emits
 * nothing, even if working days are present.
 */
@Composable
 fun WorkingShift(workingDayList: List<WorkingDay>, workingShiftList: List<WorkingShift>) {
    if (workingShiftList.isNotEmpty()) {
        Row(
            modifier = Modifier
                .background(BeColorScheme.supportWhite)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
        ) {
            // Zero elevation and the neutral background make the card appear as a flat tinted
            // panel inside the white row.
            Card(
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp, bottom = 8.dp)
                    .fillMaxWidth(),
                shape = RoundedCornerShape(8.dp),
                backgroundColor = BeColorScheme.neutral25,
                elevation = 0.dp
            ) {
                WorkingShiftCardContent(
                    workingDayList = workingDayList,
                    workingShiftList = workingShiftList
                )
            }
        }
    }
}

/**
 * Fixed-height 56dp header with a back icon and a title.
 */
@Composable
 fun BarLayout(onBackClick: () -> Unit, loadingState: Boolean) {
    val interactionSource = remember { MutableInteractionSource() }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .background(BeColorScheme.supportWhite),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Row(
            modifier = Modifier
                .padding(start = 16.dp)
                .height(24.dp)
                .width(24.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Keyed on both inputs, so a new click action is built whenever the loading flag or
            // the callback changes. Without the keys, the icon would keep the action built for the
            // first loading value.
            val onCloseClick = remember(loadingState, onBackClick) {
                CloseClickAction(loadingState, 29, onBackClick)
            }
            // The test tag lets UI tests find and tap the back icon, which has an empty content
            // description.
            Image(
                painter = painterResource(id = R.drawable.ic_button_back),
                contentDescription = "",
                modifier = Modifier
                    .testTag("at_button_close_screen")
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onClick = onCloseClick
                    ),
                contentScale = ContentScale.None,
                colorFilter = ColorFilter.tint(BeColorUsage.iconDefault)
            )
        }
        // The title text is fixed here rather than loaded from resources, and it has its own test
        // tag.
        Text(
            text = "Đăng ký ca và khu vực làm việc",
            modifier = Modifier
                .testTag("at_header_title")
                .padding(start = 16.dp),
            color = BeColorUsage.textDefault,
            style = BeTypography.titleMediumBold,
        )
    }
}
