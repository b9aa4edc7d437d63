/*
 * Draws a list of navigation service choices, one bordered row per NavigationService entry, and
 * reports taps through a callback. The composable holds no selection state of its own: the row
 * whose id equals the id of the passed service is highlighted, and a tap only calls
 * onSelectNavigationService. The caller must pass the new service back in for the highlight to
 * move. The BeMap row also gets an orange badge, and its corner tab is drawn by
 * RightTriangleBottomRightView.
 */
package xyz.be.driver.ui.dispatch.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.GenericShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import xyz.be.driver.R
import xyz.be.new_core_ui.foundation.color.BeColorScheme
import xyz.be.new_core_ui.foundation.color.BeColorUsage
import xyz.be.new_core_ui.foundation.typography.BeTypography

/**
 * Selection is matched by id, not by enum identity. When service is null, no row is highlighted
 * and every row shows the unselected icon.
 */
@Composable
fun ChooseNavigationServiceUI(
    service: NavigationService?,
    onSelectNavigationService: (NavigationService) -> Unit,
) {
    Column(
        modifier = Modifier
            .height(400.dp)
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        content = {
            Text(
                text = stringResource(R.string.choose_navigation_service_description),
                color = BeColorUsage.textSub,
                style = BeTypography.bodyBigRegular
            )

            Spacer(modifier = Modifier.height(24.dp))

            for (item in NavigationService.entries) {
                // The Box stacks the badge Row on top of the card Row, both anchored at top-start.
                // Only BeMap's card is pushed down 8dp, so its badge sits in that gap and overlaps
                // the card's top edge.
                Box(modifier = Modifier.fillMaxWidth(), content = {
                    Row(
                        modifier = Modifier
                            .padding(top = 8.dp.takeIf { item == NavigationService.BeMap } ?: 0.dp)
                            .fillMaxWidth()
                            .clip(shape = RoundedCornerShape(8.dp))
                            .border(
                                width = 2.dp.takeIf { service?.id == item.id } ?: 1.dp,
                                color = BeColorScheme.primaryYellow500
                                    .takeIf { service?.id == item.id }
                                    ?: Color(0XFFE6E8EA),
                                shape = RoundedCornerShape(8.dp)
                            )
                            .clickable { onSelectNavigationService.invoke(item) }
                            .padding(horizontal = 8.dp, vertical = 16.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        content = {
                            Image(
                                painter = painterResource(item.icon),
                                contentDescription = "",
                                modifier = Modifier.size(40.dp)
                            )

                            Spacer(modifier = Modifier.width(8.dp))

                            Column(
                                modifier = Modifier.weight(1f),
                                verticalArrangement = Arrangement.Top
                            ) {
                                // Title and description come from string resource ids carried by
                                // each entry.
                                Text(
                                    text = stringResource(item.title),
                                    color = BeColorUsage.textDefault,
                                    style = BeTypography.labelMediumSemi
                                )
                                // The 4dp gap separates the title from the description.
                                Spacer(modifier = Modifier.height(4.dp))
                                Text(
                                    text = stringResource(item.description),
                                    color = BeColorUsage.textSub,
                                    style = BeTypography.bodySmallRegular
                                )
                            }

                            Spacer(modifier = Modifier.width(8.dp))

                            Image(

                                painter = painterResource(
                                    if (service?.id == item.id) {
                                        // The selected and unselected icons act as a radio
                                        // indicator, chosen by the same id comparison that sets
                                        // the border.
                                        R.drawable.ic_select_navigation_service
                                    } else {
                                        R.drawable.ic_unselect_navigation_service
                                    }
                                ),
                                contentDescription = "",
                                modifier = Modifier.size(24.dp)
                            )
                        }
                    )

                    if (item == NavigationService.BeMap) {
                        // The 8dp start padding insets the badge from the card's rounded left
                        // corner. The triangle comes first, so it sits to the left of the label
                        // card.
                        Row(
                            modifier = Modifier.padding(start = 8.dp),
                            verticalAlignment = Alignment.Top
                        ) {
                            // This uses the default 6 by 8 dp triangle in the darker orange, which
                            // looks like a fold beside the flat-topped label.
                            RightTriangleBottomRightView()
                            // Only the bottom corners are rounded, so the label's top edge stays
                            // straight where it meets the card border.
                            Card(
                                shape = RoundedCornerShape(
                                    bottomEnd = 4.dp,
                                    bottomStart = 4.dp
                                ),
                                backgroundColor = BeColorScheme.extendedOrange500,
                                elevation = 0.dp,
                                content = {
                                    Text(
                                        text = stringResource(R.string.off),
                                        color = BeColorScheme.coreBlack100,
                                        style = BeTypography.bodyExtraSmallBold.copy(
                                            fontSize = 12.sp,
                                            lineHeight = 14.sp
                                        ),
                                        modifier = Modifier.padding(
                                            horizontal = 4.dp,
                                            vertical = 2.dp
                                        )
                                    )
                                }
                            )
                        }
                    }
                })

                // This 16dp spacer follows every entry, including the last one.
                Spacer(modifier = Modifier.height(16.dp))
            }
        }
    )
}

/**
 * Fills a width by height box with a right triangle whose right angle is at the bottom-right
 * corner. The modifier is applied before the size, clip and background.
 */
@Composable
fun RightTriangleBottomRightView(
    modifier: Modifier = Modifier,
    width: Dp = 6.dp,
    height: Dp = 8.dp
) {
    // With the defaults of 6 by 8, the path runs from (6,0) down to (6,8), then left to (0,8).
    // Closing it draws the slanted side back to (6,0), from top-right to bottom-left.
    val shape = GenericShape { size, _ ->
        moveTo(size.width, 0f)
        lineTo(size.width, size.height)
        lineTo(0f, size.height)
        close()
    }

    // Clipping before the background means only the triangle is painted, and the rest of the box
    // stays transparent.
    Box(
        modifier = modifier
            .size(width, height)
            .clip(shape)
            .background(BeColorScheme.extendedOrange900)
    )
}
