package xyz.be.driver.ui.dispatch.dynamic_service.intrip

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import xyz.be.driver.R
import xyz.be.model.dynamic_service.ActiveStateData
import xyz.be.model.dynamic_service.DisplayItems
import xyz.be.model.dynamic_service.TripItemTag
import xyz.be.new_core_ui.foundation.color.BeColorScheme
import xyz.be.new_core_ui.foundation.color.BeColorUsage
import xyz.be.new_core_ui.foundation.typography.BeTypography

// Header of the dynamic in-trip screen: route / stops summary, trip status and navigation shortcut.
@Composable
fun HeaderSection(
    data: ActiveStateData,
    items: DisplayItems,
    onNavigationClick: () -> Unit,
    onSummaryClick: () -> Unit
) {
    // Column weights 2/7, 3/7 and 2/7 add up to 1, so the width left after padding splits 2:3:2.
    // For example, a 350dp row gives 100dp, 150dp and 100dp.
    Row(
        modifier = Modifier
            .padding(start = 8.dp, end = 8.dp, bottom = 8.dp)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Left column - Trip summary
        Column(
            modifier = Modifier
                .weight(2f / 7f)
                .background(color = BeColorScheme.supportWhite),
            horizontalAlignment = Alignment.Start
        ) {
            // Route Summary
            items.targetItemByTag(TripItemTag.TAG_ROUTE_SUMMARY.tag)?.let { routeSummary ->
                if ((routeSummary.data?.totalSubTrips ?: 0) > 1) {
                    // The route card appears only when there is more than one sub-trip. Missing
                    // data counts as 0, which hides the card. IntrinsicSize.Max sizes the box to
                    // the card's content instead of the full column width.
                    Box(
                        modifier = Modifier.width(IntrinsicSize.Max),
                        contentAlignment = Alignment.TopEnd
                    ) {
                        // Tapping gives no ripple because indication is null. The interaction
                        // source is remembered so it stays the same across recompositions. The 4dp
                        // top and end padding keeps the card inset from the box's top-end corner.
                        Card(
                            modifier = Modifier
                                .padding(top = 4.dp, end = 4.dp)
                                .clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null,
                                    onClick = onSummaryClick
                                ),
                            shape = RoundedCornerShape(8.dp),
                            border = BorderStroke(1.dp, BeColorUsage.surfaceSecondaryDefault),
                            elevation = 0.dp
                        ) {
                            // The route and multi-stop cards can both appear, one above the other,
                            // and both call onSummaryClick.
                            routeSummaryContent(routeSummary)
                        }
                    }
                }
            }

            // Multi Stops Summary
            items.targetItemByTag(TripItemTag.TAG_MULTI_STOPS_SUMMARY.tag)?.let { multiStopsSummary ->
                if ((multiStopsSummary.data?.totalStops ?: 0) > 1) {
                    // The same rule applies to stops: the card appears only when totalStops is
                    // more than 1, and null data hides it.
                    Box(
                        modifier = Modifier.width(IntrinsicSize.Max),
                        contentAlignment = Alignment.TopEnd
                    ) {
                        // This card uses the same styling and no-ripple click handling as the
                        // route card, so the two look and behave the same.
                        Card(
                            modifier = Modifier
                                .padding(top = 4.dp, end = 4.dp)
                                .clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null,
                                    onClick = onSummaryClick
                                ),
                            shape = RoundedCornerShape(8.dp),
                            border = BorderStroke(1.dp, BeColorUsage.surfaceSecondaryDefault),
                            elevation = 0.dp
                        ) {
                            // The card's width comes from this content, because the surrounding
                            // box uses intrinsic width.
                            multiStopsContent(multiStopsSummary)
                        }
                    }
                }
            }
        }

        // Center column - Status & Service
        Column(
            modifier = Modifier
                .weight(3f / 7f)
                .background(color = BeColorScheme.supportWhite),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Status & Service
            items.targetItemByTag(TripItemTag.TAG_STATUS.tag)?.let { statusItem ->
                // Trip Status
                Text(
                    text = statusItem.label ?: "",
                    modifier = Modifier
                        .padding(bottom = 4.dp)
                        .testTag("at_trip_status"),
                    style = BeTypography.bodyMediumBold,
                    color = getTripStatusColor(data.itemButton),
                    textAlign = TextAlign.Center
                )

                // Service Name
                Text(
                    text = statusItem.value ?: "",
                    modifier = Modifier.testTag("at_service_name"),
                    style = BeTypography.bodyMediumRegular,
                    color = BeColorUsage.textSub,
                    textAlign = TextAlign.Center
                )
            }
        }

        // Right column - Navigation
        Column(
            modifier = Modifier
                .weight(2f / 7f)
                .background(color = BeColorScheme.supportWhite)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = onNavigationClick
                ),
            horizontalAlignment = Alignment.End
        ) {
            // The inner column centres the icon and label on each other, while the outer column
            // pushes the pair to the end edge. The tap target is the whole outer column, empty
            // space included, with no ripple.
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                // Navigation Icon
                Image(
                    painter = painterResource(R.drawable.be_ics_picon_map_marker_3_external_24),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(bottom = 4.dp)
                        .width(24.dp)
                        .height(24.dp)
                        .testTag("at_map_navigation_icon"),
                    contentScale = ContentScale.None,
                    colorFilter = ColorFilter.tint(BeColorScheme.extendedBlue500)
                )

                // Navigation Text
                Text(
                    text = stringResource(id = R.string.google_map_navigation),
                    modifier = Modifier.testTag("at_map_navigation_title"),
                    style = BeTypography.bodySmallRegular,
                    color = BeColorUsage.textDefault
                )
            }
        }
    }
}
