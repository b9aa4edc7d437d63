@file:JvmName("DynamicInTripUIKt")

package xyz.be.driver.ui.dispatch.dynamic_service.intrip

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp
import xyz.be.driver.ui.dispatch.ui.NavigationService
import xyz.be.model.CustomerInformation
import xyz.be.model.SpeedLimitedData
import xyz.be.model.dynamic_service.DisplayAction
import xyz.be.model.dynamic_service.DisplayItems
import xyz.be.model.dynamic_service.TripItemTag
import xyz.be.new_core_ui.foundation.color.BeColorScheme
import xyz.be.new_core_ui.foundation.typography.BeTypography
import xyz.be.utils.CriteriaCollector

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun DynamicInTripUI(
    dataState: State<CustomerInformation?>,
    expandState: State<Boolean>,
    loadingState: State<Boolean>,
    newMessageStatusState: State<Boolean>,
    speedLimitedState: State<SpeedLimitedData?>? = null,
    selectedNavigationServiceState: State<NavigationService>,
    benefitsExpanded: Boolean,
    isTripPreview: Boolean,
    onButtonClickListener: (DisplayItems?) -> Unit,
    onMapNavigationClickListener: () -> Unit,
    onDetailClickListener: () -> Unit,
    onOpenRouteClickListener: () -> Unit,
    onActionItemClickListener: (DisplayItems?) -> Unit,
    onItemClickListener: (DisplayItems?) -> Unit,
    onActionClickListener: (DisplayAction?) -> Unit,
    onSelectNavigationService: (NavigationService) -> Unit,
) {

    // This is null when no speed state is passed. It is only used by the warning section.
    val data = speedLimitedState?.value

    // Without an AppCompatActivity host this returns before the Box, so nothing is drawn, not even
    // the loading overlay. The activity is kept so click handlers can check isFinishing.
    val activity =
        LocalContext.current as? AppCompatActivity ?: return

    Box(
        modifier = Modifier.semantics {
            // This exposes testTag values such as "at_trip_status" as resource IDs, so UI tests
            // can find these nodes.
            testTagsAsResourceId = true
        },
        contentAlignment = Alignment.Center
    ) {
        if (dataState.value != null) {
            dataState.value!!.let { cusInfo ->

                val activeStateData = cusInfo.activeStateData

                val currentPoint = cusInfo.currentPoint

                val currentSubTrip = cusInfo.currentSubTrip

                // The panel is drawn only when activeStateData and currentSubTrip are non-null and
                // displayData is non-empty. The later !! on those values rely on this check.
                if (CriteriaCollector.byAnd().and(activeStateData != null)
                        .and(currentSubTrip != null)
                        .and(activeStateData?.displayData?.isNotEmpty() == true).condition
                ) {
                    Column(
                        Modifier
                            .background(BeColorScheme.supportWhite)
                            .fillMaxWidth()
                            .clickable(enabled = false) {},
                        verticalArrangement = Arrangement.Top,
                    ) {
                        // When expanded, every displayData entry is drawn in list order. When
                        // collapsed, only the status label and the collapsed location are drawn.
                        if (expandState.value) {
                            activeStateData!!.displayData!!.forEach { items ->

                                when (items.tag) {
                                    TripItemTag.TAG_HEADER.tag -> {
                                        headerSection(
                                            data = activeStateData,
                                            items = items,
                                            onMapNavigationClick = {
                                                if (!activity.isFinishing) {
                                                    // The selected service is reported before the
                                                    // navigation listener runs. Clicks while the
                                                    // activity is finishing are ignored.
                                                    onSelectNavigationService(selectedNavigationServiceState.value)
                                                    onMapNavigationClickListener()
                                                }
                                            },
                                            onOpenRouteClick = onOpenRouteClickListener
                                        )
                                        Row(
                                            modifier = Modifier
                                                .background(BeColorScheme.neutral25)
                                                .fillMaxWidth(),
                                            horizontalArrangement = Arrangement.Start,
                                        ) {
                                        }
                                    }

                                    TripItemTag.TAG_WARNING.tag -> {
                                        warningSection(
                                            items = items,
                                            data = data,
                                            isStartedTrip = currentSubTrip!!.isStartedTrip
                                        )
                                    }

                                    TripItemTag.TAG_INFO.tag -> {
                                        infoSection(items = items)
                                    }

                                    TripItemTag.TAG_ACTION_ITEM.tag -> {
                                        actionItemSection(
                                            items = items,
                                            onClick = onActionItemClickListener
                                        )
                                    }

                                    TripItemTag.TAG_BENEFITS.tag -> {
                                        benefitsSection(
                                            items = items,
                                            isStartedTrip = currentSubTrip!!.isStartedTrip,
                                            enabled = benefitsExpanded
                                        )
                                    }

                                    TripItemTag.TAG_COMMUNICATIONS.tag -> {
                                        communicationSection(
                                            items = items,
                                            onItemClick = onItemClickListener,
                                            onDetailClick = onDetailClickListener,
                                            enabled = newMessageStatusState.value
                                        )
                                    }

                                    TripItemTag.TAG_LOCATION.tag -> {
                                        locationSection(items = items)
                                    }

                                    TripItemTag.TAG_CONTACT.tag -> {
                                        contactSection(
                                            items = items,
                                            onActionClick = onActionClickListener
                                        )
                                    }

                                }

                            }
                        } else {
                            Row(
                                Modifier
                                    .padding(start = 8.dp, end = 8.dp)
                                    .fillMaxWidth(),
                                horizontalArrangement = Arrangement.Center
                            ) {
                                activeStateData!!.itemHeader?.let {

                                    val tagStatus =
                                        it.targetItemByTag(TripItemTag.TAG_STATUS.tag)

                                    //TODO: Customize this status TextStyle
                                    val textStyle = BeTypography.bodyMediumBold

                                    Text(
                                        modifier = Modifier
                                            .padding(bottom = 4.dp)
                                            .testTag("at_trip_status"),
                                        text = tagStatus?.label ?: "",
                                        color = activeStateData.itemButton.getTripStatusColor(),
                                        style = textStyle
                                    )

                                }
                            }

                            activeStateData?.itemLocation?.let {

                                locationCollapseSection(
                                    it,
                                    onClick = {
                                        if (!activity.isFinishing) {
                                            // Same order as the header map click: report the
                                            // selected service first, then call the navigation
                                            // listener. Clicks are ignored while the activity is
                                            // finishing.
                                            onSelectNavigationService(selectedNavigationServiceState.value)
                                            onMapNavigationClickListener()
                                        }
                                    })

                            }
                        }

                        // The button row is drawn in both the expanded and the collapsed state.
                        activeStateData?.itemButton?.let {
                            buttonSection(items = it, onClick = onButtonClickListener)
                        }
                    }
                }
            }
        }



        // The overlay is declared after the panel inside the same centered Box, so it is drawn on
        // top of it.
        if (loadingState.value) {

            val radius = 4.dp

            // The same interaction source is kept across recompositions while loading stays true.
            val interactionSource = remember {
                MutableInteractionSource()
            }

            // The empty onClick with no indication takes taps over the indicator's area without a
            // ripple, so they do not reach the panel beneath.
            Box(modifier = Modifier
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = {}
                ),
                contentAlignment = Alignment.Center
            ) {
                // Draws the ring track behind the progress indicator
                val draw = remember<DrawScope.() -> Unit> {
                    {
                        val strokeWidth = radius.toPx()
                        // The radius is pulled in by half the stroke so the ring stays inside the
                        // bounds. For example, with 80px bounds and an 8px stroke the radius is
                        // 36px, and the ring spans 32–40px from the center.
                        drawCircle(
                            color = BeColorScheme.neutral25,
                            radius = size.minDimension / 2 - strokeWidth / 2,
                            style = Stroke(width = strokeWidth)
                        )
                    }
                }
                // The indicator uses the same strokeWidth as the track, so the progress arc sits
                // exactly over the ring.
                CircularProgressIndicator(modifier = Modifier
                    .testTag("at_progress_indicator")
                    .drawBehind(draw),
                    color = BeColorScheme.primaryYellow300,
                    strokeWidth = radius)
            }
        }
    }
}
