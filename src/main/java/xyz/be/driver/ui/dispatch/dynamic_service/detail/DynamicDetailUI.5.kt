package xyz.be.driver.ui.dispatch.dynamic_service.detail

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage

import xyz.be.driver.R
import xyz.be.model.dynamic_service.DisplayItems
import xyz.be.model.dynamic_service.TripItemKey
import xyz.be.model.dynamic_service.TripItemTag
import xyz.be.new_core_ui.foundation.color.BeColorScheme
import xyz.be.new_core_ui.foundation.color.BeColorUsage
import xyz.be.new_core_ui.foundation.typography.BeTypography

/**
 * Renders the footer label and one row per item. Rows with the incentive-points key appear only
 * when internal is true.
 */
@Composable
fun FooterSection(
    data: DisplayItems,
    internal: Boolean,
) {
    Column(
        Modifier
            .padding(top = 8.dp)
            .background(BeColorScheme.supportWhite)
            .fillMaxWidth()
    ) {
        Column(
            modifier = Modifier.padding(bottom = 8.dp)
        ) {
            Text(
                text = data.label.orEmpty(),
                style = BeTypography.titleBigBold,
                color = BeColorUsage.textDefault,
                modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 8.dp)
            )
            // The `!!` below relies on this check. A null or empty list renders only the section
            // label.
            if (data.items.isNullOrEmpty().not()) {
                data.items!!.forEach { dynamicServiceItem ->
                    // Incentive points are only shown for internal use
                    if (internal || dynamicServiceItem.key != TripItemKey.KEY_INCENTIVE_POINTS.key) {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = 16.dp, end = 8.dp, bottom = 4.dp)
                        ) {
                            Text(
                                // Item label
                                text = dynamicServiceItem.label.orEmpty(),
                                style = BeTypography.bodyBigRegular,
                                color = BeColorUsage.textSub,
                                modifier = Modifier
                                    .padding(end = 8.dp)
                                    .weight(1.0f)
                            )
                            Text(
                                // Item value
                                text = dynamicServiceItem.value.orEmpty(),
                                style = BeTypography.bodyBigRegular,
                                color = BeColorUsage.textDefault,
                                modifier = Modifier
                                    .padding(end = 4.dp)
                                    .testTag("at_${dynamicServiceItem.tag}")
                            )
                            // A null or empty icon URL skips the image, and the row ends at the
                            // value.
                            if (!dynamicServiceItem.icon.isNullOrEmpty()) {
                                AsyncImage(
                                    model = dynamicServiceItem.icon,
                                    contentDescription = "",
                                    modifier = Modifier
                                        .testTag("at_icon")
                                        .padding(end = 8.dp)
                                        .height(24.dp)
                                        .width(24.dp),
                                    contentScale = ContentScale.FillWidth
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
 * Renders the trip-id line and, for multi-sub-trip routes, a tappable route summary card.
 */
@Composable
fun HeaderSection(data: DisplayItems, onOpenRouteClickListener: () -> Unit) {
    Row(
        modifier = Modifier
            .background(BeColorScheme.neutral25)
            .fillMaxWidth()
            .padding(start = 16.dp, top = 16.dp, end = 16.dp)
    ) {
        // Builds "label: value", e.g. label "Trip ID" and value "123" give "Trip ID: 123". If no
        // item carries the trip-id tag, both parts are empty and the text is ": ".
        val tripEngagementId = data.targetItemByTag(TripItemTag.TAG_TRIP_ID.tag).let {
            "${it?.label ?: ""}: ${it?.value ?: ""}"
        }

        Text(
            // Trip engagement id label + id value
            text = tripEngagementId,
            style = BeTypography.labelMediumSemi,
            color = BeColorUsage.textSub,
            modifier = Modifier
                .testTag("at_trip_engagement_id")
                .weight(1F)
                .padding(end = 16.dp)
        )
    }

    Column(
        modifier = Modifier
            .padding(top = 8.dp)
            .background(BeColorScheme.supportWhite)
            .fillMaxWidth()
    ) {
        val routeSummaryItem = data.targetItemByTag(TripItemTag.TAG_ROUTE_SUMMARY.tag)
        // The route card is only shown when the trip has more than one sub trip
        if ((routeSummaryItem?.data?.totalSubTrips ?: 0) > 1) {
            Card(
                modifier = Modifier
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 8.dp)
                    .fillMaxWidth()
                    .clickable(
                        interactionSource = remember {
                            MutableInteractionSource()
                        },
                        indication = null,
                        onClick = onOpenRouteClickListener
                    ),
                backgroundColor = BeColorScheme.supportWhite,
                shape = RoundedCornerShape(8.dp),
                border = BorderStroke(1.dp, BeColorScheme.neutral50),
                elevation = 0.dp,
            ) {
                // The condition above can only hold when routeSummaryItem is non-null.
                RouteSummaryContent(routeSummaryItem)
            }
        }
    }
}

@Composable
private fun RouteSummaryContent(routeSummaryItem: DisplayItems?) {
    Row(
        modifier = Modifier.padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(
            modifier = Modifier
                .padding(end = 16.dp)
                .weight(1.0f)
        ) {
            Text(
                text = routeSummaryItem?.label.orEmpty(),
                style = BeTypography.labelMediumSemi,
                color = BeColorUsage.textDefault
            )
            SpaceVertical(height = 8.dp)
            Row {
                Text(
                    // Total trips
                    text = "${routeSummaryItem?.data?.totalSubTrips} trips",
                    style = BeTypography.bodyMediumRegular,
                    color = BeColorUsage.primary
                )
                SpaceHorizontal(width = 4.dp)
                Text(
                    // Travelled distance summary
                    text = "(${routeSummaryItem?.data?.travelledDistance})",
                    style = BeTypography.bodyMediumRegular,
                    color = BeColorUsage.textSub
                )
            }
        }
        // Color.Unspecified keeps the drawable's own colors instead of tinting it.
        Icon(
            painter = painterResource(id = R.drawable.ic_next_arrow),
            contentDescription = "",
            tint = Color.Unspecified
        )
    }
}
