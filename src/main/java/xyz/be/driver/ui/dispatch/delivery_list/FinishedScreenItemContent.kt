/*
 * Builds one row of a lazy list for a single drop-off point of a finished delivery.
 * FinishedScreenItemContent takes the full drop-off list, the item count and the customer
 * information, and returns a lambda that the list calls with an index. That index picks both the
 * DropOffInformation entry and the pair from customerInformation.getDropOffInfo, so the two
 * sources must line up by position. The row has a header with the number and a status badge, an
 * address line, a collapsible details card, a recipient card and an optional red reason box, all
 * between two thin dividers. Each item keeps its own expanded flag with remember; tapping the
 * details header flips it. getAddressName adds the separator between the bold name and the
 * address.
 */
package xyz.be.driver.ui.dispatch.delivery_list

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import xyz.be.driver.R
import xyz.be.model.CustomerInformation
import xyz.be.model.DeliveryStatus
import xyz.be.model.DropOffInformation
import xyz.be.new_core_ui.foundation.color.BeColorScheme
import xyz.be.new_core_ui.foundation.color.BeColorUsage
import xyz.be.new_core_ui.foundation.typography.BeTypography

// Lazy list item for one drop-off point of a finished delivery; the last item gets extra bottom padding.
fun FinishedScreenItemContent(
    dropOffInformationList: List<DropOffInformation>,
    itemCount: Int,
    customerInformation: CustomerInformation
): @Composable LazyItemScope.(Int) -> Unit = { index ->

    val dropOffInformation = dropOffInformationList[index]
    var isExpanded by remember { mutableStateOf(false) }

    Box {
        // Bottom padding depends on the itemCount argument, not on the list size. For example,
        // with itemCount 3, only index 2 gets 16dp below it and indexes 0 and 1 get 0dp. Every
        // item, the first included, still gets 16dp on top.
        Column(
            modifier = Modifier
                .padding(top = 16.dp, bottom = if (index == (itemCount - 1)) 16.dp else 0.dp)
                .fillMaxWidth()
        ) {
            // An empty Row, 1dp tall with a neutral50 background, draws a full-width divider line
            // above the white body. A matching one at the end closes the item.
            Row(
                modifier = Modifier
                    .background(
                        color = BeColorScheme.neutral50
                    )
                    .height(1.dp)
                    .fillMaxWidth()
            ) {}
            // The white body has padding on the start, end and top only. Space at the bottom comes
            // from the cards' own bottom padding and the 4dp spacer Row at the end.
            Column(
                modifier = Modifier.fillMaxSize()
                    .background(
                        color = BeColorScheme.supportWhite
                    )
                    .padding(start = 16.dp, end = 16.dp, top = 16.dp)
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The check is written as == true because isGift is reached through a nullable
                    // giftAttribute. A null attribute, or a null or false flag, shows no icon, and
                    // the title then starts at the row's left edge.
                    if (dropOffInformation.giftAttribute?.isGift == true){
                        Image(
                            painter = painterResource(R.drawable.ic_gift_delivery),
                            contentDescription = "",
                            modifier = Modifier
                                .testTag("at_gift_icon")
                                .padding(end = 8.dp)
                                .height(24.dp)
                                .width(24.dp),
                            contentScale = ContentScale.None
                        )
                    }
                    // The visible number falls back to 1 when priority is null. The test tag uses
                    // the raw value, so that item is tagged "at_drop_off_point_null". weight(1f)
                    // makes the title take the leftover width, which pushes the status badge to
                    // the far end.
                    Text(
                        text = stringResource(
                            id = R.string.delivery_drop_off_point_no,
                            dropOffInformation.priority ?: 1
                        ),
                        modifier = Modifier
                            .weight(1f)
                            .testTag("at_drop_off_point_${dropOffInformation.priority}"),
                        style = BeTypography.titleBigBold,
                        color = BeColorUsage.textDefault
                    )
                    // Only a status equal to DeliveryStatus.COMPLETED.value counts as success. Any
                    // other value, including null or a status this code does not list, shows the
                    // failed text.
                    val statusText = if (dropOffInformation.status != DeliveryStatus.COMPLETED.value) {
                        stringResource(R.string.delivery_status_failed)
                    } else {
                        stringResource(R.string.delivery_status_success)
                    }
                    // The badge colour uses the same test as statusText, so the red background
                    // always goes with the failed label and green with success. fillMaxHeight
                    // stretches the badge to the height of the header row.
                    Card(
                        shape = RoundedCornerShape(4.dp),
                        backgroundColor = if (dropOffInformation.status != DeliveryStatus.COMPLETED.value) {
                            BeColorScheme.extendedRed500
                        } else {
                            BeColorScheme.extendedGreen500
                        },
                        elevation = 0.dp,
                        modifier = Modifier.testTag("at_drop_off_status").fillMaxHeight()
                    ) {
                        Text(
                            text = statusText,
                            style = BeTypography.captionSmallSemi,
                            color = BeColorScheme.supportWhite,
                            modifier = Modifier.padding(start = 8.dp, end = 8.dp, top = 2.dp, bottom = 4.dp)
                        )
                    }
                }
                // This row has 20dp of space above it. The pin icon sits on the left and a column
                // holding the address and cards fills the rest of the width.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(0.dp, 20.dp, 0.dp, 0.dp),
                    horizontalArrangement = Arrangement.Start,
                ) {
                    // The Box centres the priority digit over the pin image. Unlike the header,
                    // there is no fallback here: when priority is null the pin is drawn with no
                    // number on it.
                    Box(
                        contentAlignment = Alignment.Center
                    ) {
                        Image(
                            painter = painterResource(R.drawable.be_ics_picon_dropoffpinstop24),
                            contentDescription = "",
                            contentScale = ContentScale.None,
                            modifier = Modifier
                                .testTag("at_drop_off_icon")
                                .padding(0.dp, 2.dp, 0.dp, 0.dp)
                                .width(24.dp)
                                .height(24.dp)
                        )
                        // The digit is lifted by 4dp of bottom padding inside the centred Box, so
                        // it sits slightly above the pin's centre.
                        dropOffInformation.priority?.let {
                            Text(
                                text = it.toString(),
                                style = BeTypography.captionSmallSemi,
                                color = BeColorUsage.textDefault,
                                modifier = Modifier.padding(bottom = 4.dp),
                            )
                        }
                    }
                    // The 8dp start padding separates the text and cards from the pin icon.
                    // Everything below the address line lives in this column, so it stays indented
                    // past the icon.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 8.dp)
                    ) {
                        // The pair is looked up with the same list index as dropOffInformation,
                        // not with priority. If customerInformation orders its drop-offs
                        // differently, the address shown belongs to another stop.
                        val dropOffInfo = customerInformation.getDropOffInfo(index)
                        Text(
                            text = buildAnnotatedString {
                                // One ParagraphStyle wraps both spans, so the name and the address
                                // flow as a single paragraph with a 24sp line height. maxLines = 3
                                // with an ellipsis caps how tall a long address can make the item.
                                withStyle(
                                    ParagraphStyle(
                                        lineHeight = 24.sp
                                    )
                                ) {
                                    // The two spans share colour, size, spacing and font family
                                    // and differ only in weight. This makes the name stand out
                                    // from the address that follows it on the same line.
                                    withStyle(
                                        SpanStyle(
                                            color = BeColorUsage.textDefault,
                                            fontSize = 16.sp,
                                            letterSpacing = 0.sp,
                                            fontWeight = FontWeight.SemiBold,
                                            fontFamily = BeTypography.beVietNamPro2022FontFamily,
                                        )
                                    ) {
                                        // The name is sent through getAddressName, so the
                                        // separator belongs to the bold span. For example, first =
                                        // "A" and second = "B" render as "A, " in semibold
                                        // followed by "B" in normal weight.
                                        append(getAddressName(dropOffInfo.first))
                                    }
                                    withStyle(
                                        SpanStyle(
                                            color = BeColorUsage.textDefault,
                                            fontSize = 16.sp,
                                            letterSpacing = 0.sp,
                                            fontWeight = FontWeight.Normal,
                                            fontFamily = BeTypography.beVietNamPro2022FontFamily,
                                        )
                                    ) {
                                        // The second value is appended exactly as it is, right
                                        // after the separator, with no trimming or fallback.
                                        append(dropOffInfo.second)
                                    }
                                }
                            },
                            maxLines = 3,
                            overflow = TextOverflow.Ellipsis,
                            modifier = Modifier.testTag("at_drop_off_name")
                        )
                        // Both values are read once, outside the expanded and collapsed branches.
                        // A null description is turned into an empty string here, so the notes
                        // check further down only needs isEmpty.
                        val attrCategory = dropOffInformation.attributesCategory
                        val description = dropOffInformation.description ?: ""
                        // isExpanded starts false for every item. It is held with plain remember
                        // inside the item lambda, so it is not saved: it resets to collapsed when
                        // the item leaves composition, for example after scrolling far away.
                        if (isExpanded) {
                            // The expanded form shows the title row plus the category and notes
                            // rows. Its outer padding and border match the collapsed card, so
                            // switching forms changes only the card's height.
                            Card(
                                shape = RoundedCornerShape(8.dp),
                                border = BorderStroke(1.dp, BeColorScheme.neutral50),
                                backgroundColor = BeColorScheme.supportWhite,
                                elevation = 0.dp,
                                modifier = Modifier
                                    .padding(top = 8.dp, bottom = 8.dp)
                                    .fillMaxWidth()
                            ) {
                                Column(
                                    modifier = Modifier
                                        .padding(16.dp)
                                        .fillMaxWidth()
                                ) {
                                    // Only this title row collapses the card, not the whole card.
                                    // Because padding comes before clickable in the chain, the
                                    // 16dp gap below the title is not tappable. indication = null
                                    // turns off the ripple.
                                    Row(
                                        modifier = Modifier
                                            .padding(bottom = 16.dp)
                                            .fillMaxWidth()
                                            .clickable(
                                                onClick = {
                                                    isExpanded = false
                                                },
                                                indication = null,
                                                interactionSource = remember { MutableInteractionSource() }
                                            ),
                                        horizontalArrangement = Arrangement.SpaceBetween,
                                        verticalAlignment = Alignment.CenterVertically
                                    ) {
                                        // The title repeats the same string and test tag as the
                                        // collapsed card. Tests therefore find "at_detail_title"
                                        // in both states.
                                        Text(
                                            text = stringResource(R.string.delivery_detail),
                                            style = BeTypography.captionSmallSemi,
                                            modifier = Modifier.testTag("at_detail_title")
                                        )
                                    }
                                    Row(
                                        modifier = Modifier
                                            .padding(bottom = 8.dp)
                                            .fillMaxWidth(),
                                        horizontalArrangement = Arrangement.SpaceBetween
                                    ) {
                                        // The labels are drawn in neutral400 on the left.
                                        // SpaceBetween pushes each value to the right edge of its
                                        // row.
                                        Text(
                                            text = stringResource(R.string.delivery_detail_category),
                                            style = BeTypography.captionSmallSemi.copy(color = BeColorScheme.neutral400)
                                        )
                                        // The category counts as missing when it is null, empty or
                                        // exactly the text "N/A". Any of these shows the
                                        // delivery_detail_no_note string. A value like "n/a" in
                                        // lower case is shown as it is.
                                        Text(
                                            text = if (attrCategory.isNullOrEmpty() || attrCategory == "N/A") {
                                                stringResource(R.string.delivery_detail_no_note)
                                            } else {
                                                attrCategory
                                            },
                                            style = BeTypography.captionSmallSemi,
                                            modifier = Modifier.testTag("at_detail_category_value")
                                        )
                                    }
                                    Row(
                                        modifier = Modifier
                                            .padding(bottom = 8.dp)
                                            .fillMaxWidth(),
                                        horizontalArrangement = Arrangement.SpaceBetween
                                    ) {
                                        Text(
                                            text = stringResource(R.string.delivery_detail_notes),
                                            style = BeTypography.captionSmallSemi.copy(color = BeColorScheme.neutral400)
                                        )
                                        // Unlike the category, the notes have no "N/A" check. Only
                                        // an empty description, which includes a null one after
                                        // the earlier conversion, shows the no-note placeholder.
                                        Text(
                                            text = if (description.isEmpty()) {
                                                stringResource(R.string.delivery_detail_no_note)
                                            } else {
                                                description
                                            },
                                            style = BeTypography.captionSmallSemi,
                                            modifier = Modifier.testTag("at_detail_notes_value")
                                        )
                                    }
                                }
                            }
                        } else {
                            // The collapsed form shows only the title. Here clickable comes before
                            // padding(16.dp), so the whole inner card area, padding included,
                            // expands it.
                            Card(
                                shape = RoundedCornerShape(8.dp),
                                backgroundColor = BeColorScheme.supportWhite,
                                elevation = 0.dp,
                                border = BorderStroke(1.dp, BeColorScheme.neutral50),
                                modifier = Modifier
                                    .padding(top = 8.dp, bottom = 8.dp)
                                    .fillMaxWidth()
                            ) {
                                Row(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .clickable(
                                            onClick = {
                                                isExpanded = true
                                            },
                                            indication = null,
                                            interactionSource = remember { MutableInteractionSource() }
                                        )
                                        .padding(16.dp),
                                    horizontalArrangement = Arrangement.SpaceBetween
                                ) {
                                    Text(
                                        text = stringResource(R.string.delivery_detail),
                                        style = BeTypography.captionSmallSemi,
                                        modifier = Modifier.testTag("at_detail_title")
                                    )
                                }
                            }
                        }
                        // The recipient card is always shown, whatever the status or expanded
                        // state. Its 12dp bottom padding separates it from the reason box or from
                        // the spacer.
                        Card(
                            shape = RoundedCornerShape(8.dp),
                            backgroundColor = BeColorScheme.supportWhite,
                            border = BorderStroke(1.dp, BeColorScheme.neutral50),
                            elevation = 0.dp,
                            modifier = Modifier
                                .padding(bottom = 12.dp)
                                .fillMaxWidth()
                        ) {
                            Row(
                                modifier = Modifier
                                    .padding(16.dp)
                                    .fillMaxWidth(),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Text(
                                    stringResource(R.string.delivery_recipient_name_title),
                                    style = BeTypography.captionSmallSemi,
                                    modifier = Modifier.padding(end = 8.dp),
                                    color = BeColorScheme.neutral400
                                )
                                // A null bookerName shows an empty string, so the label appears
                                // with nothing next to it.
                                Text(
                                    text = dropOffInformation.bookerName ?: "",
                                    style = BeTypography.captionSmallSemi,
                                    modifier = Modifier.testTag("at_booker_name")
                                )
                            }
                        }
                    }
                }
                // Copying the property into a local val lets the isNullOrEmpty check smart-cast it
                // to a non-null String for FailedReasonText. The box depends only on the reason
                // text, not on the status, so a completed drop-off that has a reason still shows
                // it.
                val cancelReason = dropOffInformation.cancelReason
                if (!cancelReason.isNullOrEmpty()) {
                    // The light red extendedRed100 background and 4dp corners mark the reason
                    // apart from the white detail cards above it.
                    Card(
                        shape = RoundedCornerShape(4.dp),
                        backgroundColor = BeColorScheme.extendedRed100,
                        elevation = 0.dp,
                        modifier = Modifier
                            .padding(bottom = 12.dp)
                            .fillMaxWidth()
                    ) {
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                            modifier = Modifier.padding(8.dp)
                        ) {
                            Column(
                                verticalArrangement = Arrangement.Center,
                                modifier = Modifier.testTag("at_reason")
                            ) {
                                // Only a non-empty reason reaches this call, so FailedReasonText
                                // always gets text. The surrounding Column carries the "at_reason"
                                // test tag.
                                FailedReasonText(cancelReason)
                            }
                        }
                    }
                }
                // An empty 4dp Row acts as the bottom spacing of the white body, which has no
                // bottom padding of its own.
                Row(
                    modifier = Modifier
                        .height(4.dp)
                        .fillMaxWidth()
                ) {}
            }
            // Bottom divider, matching the one at the top. Because each item also has 16dp of top
            // padding outside the white body, neighbouring items show two separate lines with a
            // gap between them, not one shared line.
            Row(
                modifier = Modifier
                    .background(
                        color = BeColorScheme.neutral50
                    )
                    .height(1.dp)
                    .fillMaxWidth()
            ) {}
        }
    }
}

/**
 * Appends a comma and a space to any input, so an empty name still renders as ", " before the
 * address.
 */
private fun getAddressName(addressName: String): String = "$addressName, "
