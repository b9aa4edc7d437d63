package xyz.be.driver.ui.dispatch.dynamic_service.intrip

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import xyz.be.driver.R
import xyz.be.model.dynamic_service.DisplayItems
import xyz.be.model.dynamic_service.ItemsData
import xyz.be.new_core_ui.foundation.color.BeColorScheme
import xyz.be.new_core_ui.foundation.color.BeColorUsage
import xyz.be.new_core_ui.foundation.typography.BeTypography

// Collapsed location row: address icon, address text with an optional badge, and a map navigation button.
@Composable
fun LocationCollapseSection(
    iconDisplay: DisplayItems,
    onTapMapList: () -> Unit,
) {
    Row(
        modifier = Modifier
            .padding(start = 16.dp, top = 12.dp, end = 16.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
    ) {
        // The icon and the caption text are stacked and centred in the same box.
        Box(contentAlignment = Alignment.Center) {
            AsyncImage(
                model = iconDisplay.icon,
                contentDescription = "",
                modifier = Modifier.testTag("at_address_icon_expand_mode")
                    .padding(top = 2.dp)
                    .width(24.dp)
                    .height(24.dp),
                contentScale = ContentScale.Crop,
            )

            Text(
                text = "",
                modifier = Modifier.padding(bottom = 4.dp),
                color = BeColorUsage.TextDefault,
                style = BeTypography.CaptionSmallSemi
            )
        }
        // With null data the row shows only the icon box and the map button.
        val itemsData = iconDisplay.data
        if (itemsData != null) {
            // weight(1f) gives the text the width left between the icon and the 32dp button, so
            // long addresses wrap and stop at three lines instead of pushing the button off the
            // row.
            Text(
                text = buildAnnotatedString {
                    // The 24.sp line height equals the placeholder height, so a line holding the
                    // badge matches the address lines.
                    withStyle(
                        style = ParagraphStyle(
                            lineHeight = 24.sp
                        )
                    ) {
                        if(itemsData.badge.isNotEmpty()) {
                            // The "badge_label" key must match the key in inlineContent below. A
                            // placeholder is reserved only for a non-empty badge, so an empty
                            // badge leaves no gap before the address.
                            appendInlineContent("badge_label")
                        }
                        withStyle(
                            style = SpanStyle(
                                color = BeColorUsage.TextDefault,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.SemiBold,
                                fontFamily = BeTypography.BeVietNamPro2022FontFamily,
                                letterSpacing = 0.sp
                            )
                        ) {
                            // The first part always ends with ", ". For example, a pair ("12 Main
                            // St", "District 1") renders "12 Main St, District 1" in two colours.
                            append("${itemsData.locationAddress.first}, ")
                        }
                        withStyle(
                            style = SpanStyle(
                                color = BeColorUsage.TextSub,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Normal,
                                fontFamily = BeTypography.BeVietNamPro2022FontFamily,
                                letterSpacing = 0.sp
                            )
                        ) {
                            append(itemsData.locationAddress.second)
                        }
                    }
                },
                modifier = Modifier
                    .testTag("at_address_name_expand_mode")
                    .weight(1f)
                    .padding(start = 8.dp),
                overflow = TextOverflow.Ellipsis,
                maxLines = 3,
                inlineContent = mapOf(
                    "badge_label" to InlineTextContent(
                        Placeholder(
                            100.sp,
                            24.sp,
                            PlaceholderVerticalAlign.Center
                        )
                    ) {
                        // The badge always gets a fixed 100.sp by 24.sp slot whatever its text
                        // length. BadgeLabel cuts longer text to one ellipsized line.
                        BadgeLabel(
                            itemsData = itemsData,
                        )
                    }
                )
            )
        }

        // indication = null turns off the press ripple. The remembered interaction source keeps
        // one instance across recompositions.
        Box(
            modifier = Modifier
                .testTag("at_map_navigation_collapse_mode")
                .size(32.dp)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = { onTapMapList() }
                ),
            contentAlignment = Alignment.Center
        ) {
            // The 8dp start padding plus the 24dp image fills the 32dp box, which places the icon
            // against its end edge.
            Image(
                modifier = Modifier
                    .padding(start = 8.dp)
                    .width(24.dp)
                    .height(24.dp),
                painter = painterResource(R.drawable.be_ics_picon_map_marker_3_external_24),
                contentScale = ContentScale.None,
                contentDescription = "",
                colorFilter = ColorFilter.tint(BeColorScheme.ExtendedBlue500)
            )
        }
    }
}

/**
 * Badge text drawn inside the inline placeholder of the address line.
 */
@Composable
private fun BadgeLabel(itemsData: ItemsData) {
    Row(
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .wrapContentSize()
    )
    {
        // Padding stacks to 8dp at the end and 4dp elsewhere.
        Box(
            modifier = Modifier
                .padding(end = 4.dp)
                .padding(horizontal = 4.dp, vertical = 4.dp),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = itemsData.badge,
                modifier = Modifier
                    .padding(horizontal = 2.dp),
                color = BeColorUsage.TextDefault,
                style = BeTypography.CaptionSmallSemi,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }
    }

}
