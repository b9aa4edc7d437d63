/*
 * Draws the heat-map settings sheet as a card anchored to the bottom of a full-screen transparent
 * layer. Tapping outside the card calls onCloseListener. The card lists one row per estimate time
 * and then two service-filter rows. Every row reads its selected state from the State values
 * passed in and reports taps through callbacks without changing any state itself, so the caller
 * has to update those states for the highlight to move. While loadingState is true, a spinner with
 * a grey track is drawn over the card.
 */
package xyz.be.driver.ui.home.map

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import xyz.be.core.user.UserDemandHeatMapConfig
import xyz.be.driver.R
import xyz.be.new_core_ui.foundation.color.BeColorScheme

@Composable
fun DemandHeatMapSettingUI(
    loadingState: State<Boolean>,
    isAllServiceState: State<Boolean>,
    currentEstimateTimeState: State<Int>,
    listEstimateState: State<List<Int>>,
    userDemandHeatMapConfig: UserDemandHeatMapConfig,
    onCloseListener: () -> Unit,
    onEstimateTimeClickListener: (Int) -> Unit,
    onServiceClickListener: (Boolean) -> Unit,
) {
    // The layer fills the screen and its clickable has no indication, so a tap anywhere outside
    // the card closes the sheet with no ripple.
    Box(
        modifier = Modifier
            .semantics { }
            .background(Color.Transparent)
            .fillMaxSize()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onCloseListener
            ),
        contentAlignment = Alignment.BottomCenter,
    ) {
        // The no-op clickable consumes taps inside the card, so they never reach the outer layer's
        // close handler. The 68dp bottom padding lifts the card above the bottom edge.
        Card(
            modifier = Modifier
                .background(Color.Transparent)
                .padding(start = 12.dp, end = 12.dp, bottom = 68.dp)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = {}
                )
                .fillMaxWidth(),
            shape = RoundedCornerShape(8.dp),
            backgroundColor = BeColorScheme.supportWhite,
            border = null,
            elevation = 0.dp,
        ) {
            // The two lambdas only forward the chosen value unchanged to the caller's listeners.
            DemandHeatMapSettingContent(
                userDemandHeatMapConfig = userDemandHeatMapConfig,
                listEstimateState = listEstimateState,
                currentEstimateTimeState = currentEstimateTimeState,
                onEstimateTimeClickListener = { estimateTime ->
                    onEstimateTimeClickListener(estimateTime)
                },
                onCloseListener = onCloseListener,
                onServiceClickListener = { isAllService ->
                    onServiceClickListener(isAllService)
                },
                isAllServiceState = isAllServiceState
            )
        }

        // Declared after the Card, so it is drawn on top of it. The outer Box aligns children
        // BottomCenter, so the spinner sits at the bottom centre over the card rather than in the
        // middle of the screen.
        if (loadingState.value) {
            val strokeWidth = 4.dp
            // The no-op clickable absorbs taps that land on the spinner's own bounds. Taps
            // elsewhere still reach the card or the close layer.
            Box(
                modifier = Modifier
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = {}
                    ),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(
                    // Draws a track circle behind the indicator
                    modifier = Modifier.drawBehind {
                        // The radius keeps the track stroke inside the indicator's bounds, on the
                        // same circle as the arc. For example, at a 40dp size with a 4dp stroke,
                        // the radius is 20 - 2 = 18dp, so the stroke spans 16dp to 20dp from the
                        // centre.
                        drawCircle(
                            color = BeColorScheme.neutral50,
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
 * One selectable estimate-time card. A tap reports this card's estimateTime, whether or not it is
 * already selected.
 */
@Composable
private fun HeatMapEstimateTimeWidget(
    selected: Boolean,
    estimateTime: Int,
    onEstimateTimeClickListener: (Int) -> Unit,
) {
    // Selected cards get a light yellow fill and a stronger yellow border. Unselected cards are
    // white with a neutral border.
    val containerColor = if (selected) {
        BeColorScheme.primaryYellow25
    } else {
        BeColorScheme.supportWhite
    }

    val strokeColor = if (selected) {
        BeColorScheme.primaryYellow500
    } else {
        BeColorScheme.neutral50
    }
    // The click lambda is remembered and keyed on the listener and estimateTime, so the same
    // instance is reused across recompositions until either of them changes.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = remember(onEstimateTimeClickListener, estimateTime) {
                    { onEstimateTimeClickListener(estimateTime) }
                }
            ),
        shape = RoundedCornerShape(12.dp),
        backgroundColor = containerColor,
        border = BorderStroke(1.dp, strokeColor),
        elevation = 0.dp,
    ) {
        HeatMapEstimateTimeContent(estimateTime, selected)
    }
}

/**
 * The service-filter card. isAllService is the value this card reports on tap, while selected only
 * drives its colours.
 */
@Composable
private fun ServiceHeatMapWidget(
    selected: Boolean,
    isAllService: Boolean,
    title: String,
    onServiceClickListener: (Boolean) -> Unit
) {
    val containerColor = if (selected) {
        BeColorScheme.primaryYellow25
    } else {
        BeColorScheme.supportWhite
    }

    val strokeColor = if (selected) {
        BeColorScheme.primaryYellow500
    } else {
        BeColorScheme.neutral50
    }
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = remember(onServiceClickListener, isAllService) {
                    { onServiceClickListener(isAllService) }
                }
            ),
        shape = RoundedCornerShape(12.dp),
        backgroundColor = containerColor,
        border = BorderStroke(1.dp, strokeColor),
        elevation = 0.dp,
    ) {
        ServiceHeatMapContent(selected, title = title)
    }
}

/**
 * The card's body: one row per estimate time, then the two service choices (the driver's available
 * services or all services) with the titles the server's heat-map config gives.
 */
@Composable
private fun DemandHeatMapSettingContent(
    userDemandHeatMapConfig: UserDemandHeatMapConfig,
    listEstimateState: State<List<Int>>,
    currentEstimateTimeState: State<Int>,
    onEstimateTimeClickListener: (Int) -> Unit,
    onCloseListener: () -> Unit,
    onServiceClickListener: (Boolean) -> Unit,
    isAllServiceState: State<Boolean>,
) {
    Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // A row is highlighted when its value equals the current estimate time. If the current
        // value is not in the list, no row is highlighted, and duplicate values would all be
        // highlighted.
        listEstimateState.value.forEach { estimateTime ->
            HeatMapEstimateTimeWidget(
                selected = estimateTime == currentEstimateTimeState.value,
                estimateTime = estimateTime,
                onEstimateTimeClickListener = onEstimateTimeClickListener
            )
        }
        // The two service cards read the same Boolean, one negated, so exactly one of them is
        // highlighted at a time.
        ServiceHeatMapWidget(
            selected = !isAllServiceState.value,
            isAllService = false,
            title = userDemandHeatMapConfig.availableServicesTitle,
            onServiceClickListener = onServiceClickListener
        )
        ServiceHeatMapWidget(
            selected = isAllServiceState.value,
            isAllService = true,
            title = userDemandHeatMapConfig.allServicesTitle,
            onServiceClickListener = onServiceClickListener
        )
    }
}

/**
 * The label comes from a formatted string resource with estimateTime as its argument. Selected
 * text is darker than unselected text.
 */
@Composable
private fun HeatMapEstimateTimeContent(estimateTime: Int, selected: Boolean) {
    Text(
        text = stringResource(R.string.heat_map_estimate_time, estimateTime),
        modifier = Modifier.padding(16.dp, 12.dp),
        color = if (selected) BeColorScheme.neutral900 else BeColorScheme.neutral600,
    )
}

@Composable
private fun ServiceHeatMapContent(selected: Boolean, title: String) {
    Text(
        text = title,
        modifier = Modifier.padding(16.dp, 12.dp),
        color = if (selected) BeColorScheme.neutral900 else BeColorScheme.neutral600,
    )
}
