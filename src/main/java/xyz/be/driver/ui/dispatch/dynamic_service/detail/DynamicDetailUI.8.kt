package xyz.be.driver.ui.dispatch.dynamic_service.detail

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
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
import xyz.be.model.dynamic_service.DisplayAction
import xyz.be.model.dynamic_service.DisplayItems
import xyz.be.model.dynamic_service.TripItemTag
import xyz.be.new_core_ui.foundation.color.BeColorScheme
import xyz.be.new_core_ui.foundation.color.BeColorUsage
import xyz.be.new_core_ui.foundation.typography.BeTypography

/**
 * Draws a header with the label, then one block per item chosen by its tag. Items whose tag
 * matches none of the branches draw nothing, and a null item list leaves only the header. The
 * modifier parameter is passed on only to FareSummarySection.
 */
@Composable
fun StopPointSection(
    data: DisplayItems,
    onContactItemClickListener: (DisplayItems) -> Unit,
    onContactActionClickListener: (DisplayAction) -> Unit,
    isContactEnabled: Boolean,
    modifier: Modifier,
) {
    // Top padding is the gap in front of every item block, so consecutive items are 8.dp apart.
    val topPadding = 8.dp
    val bottomPadding = 8.dp
    // 48.dp is the start of the location text: 16.dp row padding, a 24.dp icon and its 8.dp end
    // padding. Properties use the same inset so they line up under the address.
    val startPadding = 48.dp
    Column(
        modifier = Modifier
            .padding(bottom = bottomPadding)
            .background(BeColorScheme.supportWhite)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
    ) {
        // Header ROW
        Row(modifier = Modifier.padding(start = 16.dp, top = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) makes the label fill the header row, so long labels wrap inside it.
            Text(
                modifier = Modifier.weight(1f),
                text = data.label ?: "",
                style = BeTypography.titleBigBold,
                color = BeColorUsage.textDefault,
            )
        }

        data.items?.forEach {
            // Tags are compared as strings against each TripItemTag constant's tag. The first
            // branch that matches wins.
            if (it.tag == TripItemTag.TAG_WARNING.tag) {
                Card(
                    modifier = Modifier
                        .padding(start = 16.dp, top = topPadding, end = 16.dp)
                        .fillMaxWidth(),
                    shape = RoundedCornerShape(4.dp),
                    backgroundColor = BeColorScheme.extendedOrange100,
                    elevation = 0.dp,
                ) {
                    // The 48.dp minimum matches one line of text plus its 12.dp top and bottom
                    // padding. A short warning then keeps the same height as the 24.dp icon with
                    // room around it.
                    Row(
                        modifier = Modifier
                            .defaultMinSize(minHeight = 48.dp)
                            .clip(RoundedCornerShape(4.dp))
                            .fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Image(
                            modifier = Modifier
                                .padding(start = 12.dp, end = 12.dp)
                                .height(24.dp)
                                .width(24.dp),
                            painter = painterResource(R.drawable.warning_filled),
                            contentDescription = "",
                            contentScale = ContentScale.Fit,
                            colorFilter = ColorFilter.tint(BeColorScheme.extendedOrange600),
                        )

                        Text(
                            modifier = Modifier.padding(top = 12.dp, bottom = 12.dp, end = 12.dp),
                            style = BeTypography.bodyNormal,
                            text = it.label ?: "",
                            color = BeColorScheme.extendedOrange600,
                        )
                    }
                }
            } else if (it.tag == TripItemTag.TAG_LOCATION.tag) {
                Row(
                    modifier = Modifier.padding(start = 16.dp, top = topPadding, end = 16.dp),
                    horizontalArrangement = Arrangement.Start,
                ) {
                    // The test tags on this screen are lookup keys for UI tests. Renaming one
                    // means updating the tests that find it.
                    AsyncImage(
                        modifier = Modifier
                            .testTag("at_icon_stop_point")
                            .padding(end = 8.dp)
                            .height(24.dp)
                            .width(24.dp),
                        contentScale = ContentScale.FillWidth,
                        model = it.icon,
                        contentDescription = "",
                    )
                    Column {
                        // With null data the row shows only the icon.
                        it.data?.let { locationData ->
                            val text = buildAnnotatedString {
                                // A 24.sp line height matches the 24.sp placeholder height, so a
                                // line holding the badge is no taller than the others.
                                withStyle(ParagraphStyle(lineHeight = 24.sp)) {
                                    // The inline slot is only inserted when there is a badge.
                                    // Otherwise the reserved 100.sp placeholder would leave an
                                    // empty gap before the address.
                                    if (locationData.badge.isNotEmpty()) {
                                        // "badge_label" must equal the inlineContent map key given
                                        // to the Text below, or the slot renders as nothing.
                                        appendInlineContent("badge_label")
                                    }
                                    withStyle(
                                        style = SpanStyle(
                                            color = BeColorUsage.textDefault,
                                            fontSize = 16.sp,
                                            fontWeight = FontWeight.SemiBold,
                                            fontFamily = BeTypography.beVietNamPro2022FontFamily,
                                            letterSpacing = 0.sp,
                                        ),
                                    ) {
                                        // The first part of locationAddress is bold and always
                                        // followed by ", ". The second part follows in the sub
                                        // colour.
                                        append("${locationData.locationAddress.first}, ")
                                    }
                                    withStyle(
                                        style = SpanStyle(
                                            color = BeColorUsage.textSub,
                                            fontSize = 16.sp,
                                            fontWeight = FontWeight.Normal,
                                            fontFamily = BeTypography.beVietNamPro2022FontFamily,
                                            letterSpacing = 0.sp,
                                        ),
                                    ) {
                                        append(locationData.locationAddress.second)
                                    }
                                }
                            }
                            // The address is capped at five lines and ellipsised after that.
                            Text(
                                modifier = Modifier.testTag("at_address_name_expand_mode"),
                                overflow = TextOverflow.Ellipsis,
                                text = text,
                                maxLines = 5,
                                inlineContent = mapOf(
                                    "badge_label" to InlineTextContent(
                                        Placeholder(
                                            width = 100.sp,
                                            height = 24.sp,
                                            placeholderVerticalAlign = PlaceholderVerticalAlign.Center,
                                        ),
                                    ) {
                                        val badge = locationData.badge
                                        // The map entry exists even when there is no badge, so the
                                        // emptiness check is repeated here.
                                        if (badge.isNotEmpty()) {
                                            Row(
                                                modifier = Modifier
                                                    .padding(end = 4.dp)
                                                    .wrapContentWidth()
                                                    .wrapContentHeight()
                                                    .clip(RoundedCornerShape(size = 6.dp))
                                                    .background(BeColorScheme.neutral20),
                                                horizontalArrangement = Arrangement.Center,
                                                verticalAlignment = Alignment.CenterVertically,
                                            ) {
                                                Box(modifier = Modifier.padding(end = 4.dp, start = 4.dp, top = 2.dp, bottom = 2.dp)) {
                                                    Text(
                                                        text = badge,
                                                        style = BeTypography.bodySmallBold,
                                                        color = BeColorUsage.textSub,
                                                    )
                                                }
                                            }
                                        }
                                    },
                                ),
                            )
                            // The dashed note card is only drawn when there is a note.
                            if (locationData.addressNote.isNotEmpty()) {
                                // Dash intervals and stroke width are DrawScope pixels, not dp.
                                // Here that gives 15px dashes with 15px gaps, starting at phase 0,
                                // so their size on screen varies with density.
                                val interval1 = 15f
                                val interval2 = 15f
                                val phase = 0f
                                val pathEffect: PathEffect = PathEffect.dashPathEffect(
                                    floatArrayOf(interval1, interval2),
                                    phase,
                                )
                                val stroke = Stroke(
                                    width = 2f,
                                    pathEffect = pathEffect,
                                )
                                Card(
                                    modifier = Modifier
                                        .padding(top = 8.dp, end = 8.dp)
                                        .fillMaxWidth()
                                        .drawBehind {
                                            // The corner radius is 8px, while the card shape uses
                                            // 8.dp. The two only coincide at a density of 1.
                                            drawRoundRect(
                                                color = Color(0xFF595959),
                                                style = stroke,
                                                cornerRadius = CornerRadius(
                                                    x = 8f,
                                                    y = 8f,
                                                ),
                                            )
                                        },
                                    shape = RoundedCornerShape(8.dp),
                                    backgroundColor = BeColorScheme.neutral10,
                                    elevation = 0.dp,
                                ) {
                                    Row(
                                        modifier = Modifier
                                            .defaultMinSize(minHeight = 40.dp)
                                            .padding(start = 12.dp, end = 16.dp, bottom = 8.dp, top = 8.dp)
                                            .fillMaxWidth(),
                                        verticalAlignment = Alignment.Top,
                                    ) {
                                        // The 4.dp top padding centres the 12.dp icon on the first
                                        // 20.sp line of the note: (20 − 12) / 2 = 4 at default
                                        // font scale. Top alignment keeps it on the first line
                                        // when the note wraps.
                                        Image(
                                            modifier = Modifier
                                                .padding(top = 4.dp, bottom = 8.dp, end = 8.dp, start = 0.dp)
                                                .height(12.dp)
                                                .width(12.dp)
                                                .testTag("at_notice_icon"),
                                            painter = painterResource(R.drawable.road_point_icon),
                                            contentDescription = "",
                                            contentScale = ContentScale.FillWidth,
                                        )
                                        // weight(1f) gives the note the width left after the icon,
                                        // so it wraps instead of pushing past the card.
                                        Text(
                                            text = locationData.addressNote,
                                            modifier = Modifier
                                                .weight(1f)
                                                .padding(start = 4.dp)
                                                .testTag("at_address_note"),
                                            overflow = TextOverflow.Ellipsis,
                                            color = BeColorUsage.textDefault,
                                            style = BeTypography.bodyNormal.copy(
                                                fontSize = 14.sp,
                                                lineHeight = 20.sp,
                                            ),
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            } else if (it.tag == TripItemTag.TAG_PROPERTIES.tag) {
                // Properties get the 48.dp inset so they sit in the text column of the location
                // row above.
                Column(
                    modifier = Modifier.padding(start = startPadding, top = topPadding, end = 16.dp),
                    verticalArrangement = Arrangement.Top,
                ) {
                    PropertiesSection(data = it)
                }
            } else if (it.tag == TripItemTag.TAG_CONTACT.tag) {
                ContactSection(it, isContactEnabled, onContactItemClickListener, onContactActionClickListener)
            } else if (it.tag == TripItemTag.TAG_NOTICE.tag) {
                NoticeSection(data = it)
            } else if (it.tag == TripItemTag.TAG_FARE_SUMMARY.tag) {
                FareSummarySection(modifier, data = it)
            }
        }
    }
}
