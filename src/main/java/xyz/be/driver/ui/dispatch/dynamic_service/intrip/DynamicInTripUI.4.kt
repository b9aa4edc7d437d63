package xyz.be.driver.ui.dispatch.dynamic_service.intrip

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Notes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import xyz.be.model.SpeedLimitedData
import xyz.be.model.dynamic_service.DisplayItems
import xyz.be.model.dynamic_service.TripActionButtonKey
import xyz.be.model.dynamic_service.TripItemKey
import xyz.be.new_core_ui.components.badge.BadgeCategory
import xyz.be.new_core_ui.components.badge.BadgeSize
import xyz.be.new_core_ui.components.badge.BadgeType
import xyz.be.new_core_ui.components.badge.BadgeUiState
import xyz.be.new_core_ui.components.badge.BeBadge
import xyz.be.new_core_ui.foundation.color.BeColorScheme
import xyz.be.new_core_ui.foundation.color.BeColorUsage
import xyz.be.new_core_ui.foundation.typography.BeTypography

/**
 * Shows the item icon and the address line with an optional badge, then an optional note card.
 * Without data, only the icon row is drawn.
 */
@Composable
fun LocationSection(items: DisplayItems) {
    Column(
        modifier = Modifier
            .padding(
                start = 16.dp,
                top = 12.dp,
                end = 16.dp
            )
            .fillMaxWidth()
    ) {
        Row {
            // Icon
            Box(
                contentAlignment = Alignment.Center
            ) {
                AsyncImage(
                    model = items.icon,
                    contentDescription = "",
                    modifier = Modifier
                        .testTag("at_address_icon_expand_mode")
                        .padding(top = 2.dp)
                        .width(24.dp)
                        .height(24.dp),
                    contentScale = ContentScale.Crop
                )

                Text(
                    text = "",
                    modifier = Modifier.padding(bottom = 4.dp),
                    style = BeTypography.captionSmallSemi,
                    color = BeColorUsage.textDefault
                )
            }

            val data = items.data
            data?.let {
                // The placeholder is a fixed 100sp by 24sp, and the badge is drawn into that box
                // whatever its label length. Because it is in sp, the box grows with the user's
                // font scale.
                val inlineContent = mapOf(
                    "badge_label" to InlineTextContent(
                        Placeholder(
                            width = 100.sp,
                            height = 24.sp,
                            placeholderVerticalAlign = PlaceholderVerticalAlign.Center
                        )
                    ) { _ ->
                        BeBadge(
                            state = BadgeUiState(
                                size = BadgeSize.SMALL,
                                type = BadgeType.CUSTOMIZE,
                                label = data.badge,
                                category = BadgeCategory.LABEL,
                                customColor = data.customColor
                            )
                        )
                    }
                )

                val builderContent = buildAnnotatedString {
                    withStyle(
                        style = ParagraphStyle(
                            lineHeight = 24.sp
                        )
                    ) {
                        // The placeholder is inserted only for a non-empty badge, so an address
                        // without a badge gets no blank 100sp gap before it.
                        if (data.badge.isNotEmpty()) {
                            appendInlineContent(
                                id = "badge_label"
                            )
                        }

                        withStyle(
                            style = SpanStyle(
                                color = BeColorUsage.textDefault,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.SemiBold,
                                fontFamily = BeTypography.beVietNamPro2022FontFamily,
                                letterSpacing = 0.sp
                            )
                        ) {
                            // The ", " separator is always added, so an empty second part still
                            // leaves a trailing comma after the first part.
                            append("${data.locationAddress.first}, ")
                        }

                        withStyle(
                            style = SpanStyle(
                                color = BeColorUsage.textSub,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Normal,
                                fontFamily = BeTypography.beVietNamPro2022FontFamily,
                                letterSpacing = 0.sp
                            )
                        ) {
                            append(data.locationAddress.second)
                        }
                    }
                }

                // Badge and address share one text block of at most three lines, so a long address
                // is cut off with an ellipsis.
                Text(
                    text = builderContent,
                    modifier = Modifier
                        .testTag("at_address_name_expand_mode")
                        .padding(start = 8.dp),
                    inlineContent = inlineContent,
                    maxLines = 3,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        }

        // The note card appears only when the address note is non-empty.
        items.data?.let { data ->
            if (data.addressNote.isNotEmpty()) {
                val neutral10 = BeColorScheme.neutral10
                // The dash pattern is 15 on and 15 off, and the width is 2. These are raw pixels,
                // so the dashes do not scale with screen density.
                val strokeCircle = Stroke(
                    width = 2f,
                    pathEffect = PathEffect.dashPathEffect(
                        floatArrayOf(15f, 15f), 0f
                    )
                )

                // The 32dp start inset is the 24dp icon plus the 8dp text padding, so the note
                // card lines up under the address text instead of the icon.
                Card(
                    shape = RoundedCornerShape(8.dp),
                    modifier = Modifier
                        .padding(
                            start = 32.dp, top = 4.dp
                        )
                        .fillMaxWidth()
                        .drawBehind {
                            // The 8dp corner radius matches the card's RoundedCornerShape(8.dp),
                            // so the outline follows the card's rounded edge.
                            drawRoundRect(
                                color = BeColorScheme.neutral10,
                                style = strokeCircle,
                                cornerRadius = CornerRadius(8.dp.toPx())
                            )
                        },
                    backgroundColor = neutral10,
                    elevation = 0.dp
                ) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start,
                        modifier = Modifier
                            .padding(start = 12.dp, top = 8.dp, end = 12.dp, bottom = 8.dp)
                    ) {
                        // The icon is pinned to the top of the row, so for a multi-line note it
                        // stays next to the first line instead of centring.
                        Image(
                            imageVector = Icons.Default.Notes,
                            contentDescription = "",
                            modifier = Modifier
                                .align(Alignment.Top)
                                .padding(end = 8.dp, top = 1.dp)
                        )
                        Text(
                            text = data.addressNote,
                            modifier = Modifier.padding(0.dp),
                            style = BeTypography.bodyMediumSemi,
                            color = BeColorUsage.textDefault,
                            textAlign = TextAlign.Start,
                            lineHeight = 21.sp
                        )
                    }
                }
            }
        }

    }
}

/**
 * Draws nothing unless the item is the speed-limit item and speed data is present.
 */
@Composable
fun WarningSection(items: DisplayItems, speedLimitedData: SpeedLimitedData?, acceptPassengerSpeedingSurcharge: Boolean) {
    if (items.key == TripItemKey.KEY_SPEED_LIMIT.key) {
        speedLimitedData?.let { data ->
            val backgroundColor = if (data.realSpeed > data.limitedSpeed && acceptPassengerSpeedingSurcharge) {
                BeColorScheme.extendedRed100
            } else {
                BeColorScheme.extendedOrange100
            }

            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .background(backgroundColor)
                    .padding(
                        horizontal = 16.dp,
                        vertical = 8.dp
                    )
                    .fillMaxWidth()
            ) {
                // With weight 1f the note takes all the width the badge leaves, so the badge keeps
                // its size at the right end. The test tag includes the limit value.
                Text(
                    modifier = Modifier
                        .testTag("at_limit_speed--${data.limitedSpeed}")
                        .weight(1f),
                    text = data.limitedSpeedNote,
                    style = BeTypography.labelBigSemi,
                    color = if (data.realSpeed > data.limitedSpeed && acceptPassengerSpeedingSurcharge) {
                        BeColorUsage.textError
                    } else {
                        BeColorUsage.textWarning
                    }
                )

                // The real-speed badge appears only when the surcharge is accepted. Its type
                // switches between over the limit and at or under it.
                if (acceptPassengerSpeedingSurcharge) {
                    if (data.realSpeed > data.limitedSpeed) {
                        BeBadge(
                            state = BadgeUiState(
                                category = BadgeCategory.LABEL,
                                size = BadgeSize.BIG,
                                type = BadgeType.EXTRA_SPECIAL,
                                label = data.realSpeedNote
                            )
                        )
                    } else {
                        BeBadge(
                            state = BadgeUiState(
                                category = BadgeCategory.LABEL,
                                size = BadgeSize.BIG,
                                type = BadgeType.EXTRA_INVERT,
                                label = data.realSpeedNote
                            )
                        )
                    }
                }
            }
        }
    }
}

/**
 * Maps an action key to a status colour. A null item or an unlisted key keeps textDefault.
 */
@Composable
fun getTripStatus(items: DisplayItems?): Color {
    val tripActionButtonKey = items?.key
    var tripStatus = BeColorUsage.textDefault

    when (tripActionButtonKey) {
        TripActionButtonKey.MARK_ARRIVED.key -> {
            tripStatus = BeColorUsage.textWarning
        }

        // Pick-up confirmation and arriving at a stop point share the info colour.
        TripActionButtonKey.CONFIRM_PICK_UP.key -> {
            tripStatus = BeColorUsage.textInfo
        }

        TripActionButtonKey.ARRIVE_STOP_POINT.key -> {
            tripStatus = BeColorUsage.textInfo
        }

        // Starting and ending a ride share the same yellow.
        TripActionButtonKey.START_RIDE.key -> {
            tripStatus = BeColorScheme.primaryYellow600
        }

        TripActionButtonKey.CONFIRM_DROP_OFF.key -> {
            tripStatus = BeColorScheme.extendedMagenta500
        }

        TripActionButtonKey.END_RIDE.key -> {
            tripStatus = BeColorScheme.primaryYellow600
        }
    }

    return tripStatus
}
