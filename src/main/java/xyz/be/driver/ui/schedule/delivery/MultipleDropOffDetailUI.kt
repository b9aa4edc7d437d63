/*
 * Renders the drop-off stops of a scheduled trip as a vertical list. Each row shows a pin with the
 * stop's priority, a name-and-address line and a card holding the stop's attributes and
 * description. Two remembered states decide what is drawn: a per-row list of flags picks a
 * detailed or a plain attribute card, and one flag decides whether every row or only the first two
 * appear. When there are more than two stops, a full-width button below the rows flips that second
 * flag; it shows a hide label while open and the DropOffList composable while closed.
 */
package xyz.be.driver.ui.schedule.delivery

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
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

import xyz.be.driver.R
import xyz.be.model.schedule.ScheduleTripDetail
import xyz.be.new_core_ui.foundation.color.BeColorScheme
import xyz.be.new_core_ui.foundation.color.BeColorUsage
import xyz.be.new_core_ui.foundation.typography.BeTypography

/**
 * Reads its rows from scheduleTripDetail.dropOffInformation. All open/closed state lives in
 * remember blocks inside this composable, so it resets whenever the composable leaves the
 * composition.
 */
@Composable
fun MultipleDropOffDetailUI(scheduleTripDetail: ScheduleTripDetail) {
    Column(modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top) {

        // The same list drives the per-row flags, the rows drawn and the more-than-two check for
        // the toggle button.
        val listDropOffInformation =
            scheduleTripDetail.dropOffInformation
        // Holds one flag per row, indexed by the row's position i. Both attribute cards receive
        // this list, and the flag picks which card the row draws. It starts with one leading false
        // plus one false per stop, so 3 stops give 4 entries and every index 0..2 is covered. It
        // is sized only on first composition, because remember has no key.
        val listExpanded = remember {
            mutableStateListOf<Boolean>(
                false, *Array(size = listDropOffInformation.size) {
                    false
                }
            )
        }
        // False shows only rows 0 and 1; true shows every row. The toggle button at the bottom is
        // the only code here that writes it.
        val expanded = remember { mutableStateOf(false) }


        // With 5 stops and expanded false, only i = 0 and i = 1 pass the check and rows 2..4 are
        // skipped. After the button sets expanded to true, all 5 rows are drawn.
        listDropOffInformation.forEachIndexed { i, it ->
            if (expanded.value || i < 2) {
                //create AtPriority
                Row(modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp),
                    horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {

                    // Stacks the priority text centred on top of the pin image so the number sits
                    // inside the icon.
                    Box(contentAlignment = Alignment.Center) {
                        Image(
                            modifier = Modifier.testTag("at_drop_off_icon")
                                .padding(top = 2.dp)
                                .width(24.dp)
                                .height(24.dp),
                            painter = painterResource(id = R.drawable.be_ics_picon_dropoffpinstop24),
                            contentDescription = "",
                            contentScale = ContentScale.None
                        )

                        // A null priority draws no text, leaving just the pin.
                        it.priority?.run {
                            Text(
                                text = toString(),
                                modifier = Modifier.padding(bottom = 4.dp),
                                color = BeColorUsage.textDefault,
                                style = BeTypography.captionSmallSemi,
                            )
                        }
                    }

                    //end create atpriority

                    //start create info of package
                    val packageInformation = with(it){
                        // Missing name or address become empty strings, so getAddressPair always
                        // receives non-null values.
                        val name = dropOffName.orEmpty()
                        val address = dropOffAddress.orEmpty()
                        // The result supplies first and second, which the text below uses as the
                        // bold part and the regular part of the line.
                        scheduleTripDetail.getAddressPair(name, address)
                    }
                    //end create info of package
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 8.dp)
                    ) {
                        // Builds one annotated string so the optional label, name and address flow
                        // together and wrap as a single text. The whole line is cut to 3 lines
                        // with an ellipsis.
                        Text(
                            buildAnnotatedString {
                                // A 24sp line height matches the 24sp placeholder height, so the
                                // inline label fits each line.
                                withStyle(style = ParagraphStyle(
                                    lineHeight = 24.sp)
                                ) {
                                    // Only an explicit true adds the label; both null and false
                                    // leave the line without it. The key must match the
                                    // inlineContent map entry below, or no image is drawn.
                                    if (it.isDoorToDoorDelivery == true) {
                                        appendInlineContent("door_to_door_label")
                                    }
                                    withStyle(style = SpanStyle(
                                        color = BeColorUsage.textDefault,
                                        fontSize = 16.sp,
                                        fontWeight = FontWeight.SemiBold,
                                        fontFamily = BeTypography.beVietNamPro2022FontFamily,
                                        letterSpacing = 0.sp))
                                    {
                                        // The comma and space stay inside the bold span, so with
                                        // first "A" and second "B" the text reads "A, B" with only
                                        // "A, " in semibold.
                                        append("${packageInformation.first}, ")
                                    }
                                    withStyle(style = SpanStyle(
                                        color = BeColorUsage.textDefault,
                                        fontSize = 16.sp,
                                        fontWeight = FontWeight.Normal,
                                        fontFamily = BeTypography.beVietNamPro2022FontFamily,
                                        letterSpacing = 0.sp))
                                    {
                                        // The second value is appended as given, in the regular
                                        // weight and without any separator.
                                        append(packageInformation.second)
                                    }
                                }
                            },
                            modifier = Modifier.testTag("at_drop_off_name"),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 3,
                            inlineContent = mapOf("door_to_door_label" to InlineTextContent(
                                Placeholder(
                                    width = 100.sp,
                                    height = 24.sp,
                                    placeholderVerticalAlign = PlaceholderVerticalAlign.Center
                                )
                            ) {
                                // The image is cropped to fill the 100sp by 24sp placeholder
                                // reserved for the door_to_door_label key.
                                Image(
                                    painter = painterResource(id = R.drawable.be_ics_b_door_to_door_delivery24),
                                    contentDescription = "",
                                    contentScale = ContentScale.Crop,
                                    modifier = Modifier.fillMaxHeight()
                                )
                            })
                        )

                        val attributesCategory = it.attributesCategory
                        val description = it.description.orEmpty()
                        // A true flag for this row draws AttributeCard and a false one draws
                        // PlainAttributeCard. Both cards are styled the same and receive the same
                        // arguments, including the shared flag list and the index i.
                        if (listExpanded[i])
                            Card(
                                modifier = Modifier
                                    .padding(top = 8.dp, bottom = 8.dp)
                                    .fillMaxWidth(),
                                shape = RoundedCornerShape(8.dp),
                                backgroundColor = BeColorScheme.supportWhite,
                                border = BorderStroke(1.dp, BeColorScheme.neutral50),
                                elevation = 0.dp,
                                content = {
                                    AttributeCard(
                                        attributesCategory,
                                        description,
                                        i,
                                        it,
                                        listExpanded
                                    )
                                })
                        else
                            Card(
                                modifier = Modifier
                                    .padding(top = 8.dp, bottom = 8.dp)
                                    .fillMaxWidth(),
                                shape = RoundedCornerShape(8.dp),
                                backgroundColor = BeColorScheme.supportWhite,
                                border = BorderStroke(1.dp, BeColorScheme.neutral50),
                                elevation = 0.dp,
                                content = {
                                    PlainAttributeCard(
                                        attributesCategory,
                                        description,
                                        i,
                                        it,
                                        listExpanded
                                    )
                                }
                            )
                    }

                }

            }

        }

        // With 2 or fewer stops every row is already visible, so no toggle is drawn.
        if (listDropOffInformation.size > 2)
            Row(
                modifier = Modifier
                    .testTag("at_button_expand")
                    .fillMaxWidth()
                    .padding(vertical = 8.dp),
                horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically
            ) {
                // Remembered so the press state survives recompositions caused by the
                // pressed-state change itself.
                val interactionSource = remember { MutableInteractionSource() }
                // Reading the collected state here recomposes the row when the press starts and
                // ends, which swaps the card background below.
                val isPressed = interactionSource.collectIsPressedAsState().value
                val background = if (isPressed) {
                    BeColorUsage.surfaceGhostPressed
                } else {
                    BeColorUsage.surfaceGhostDefault
                }

                // Both branches share the same interaction source and background. Because
                // indication is null, there is no ripple, and the colour change is the only press
                // feedback.
                if (expanded.value) {
                    Card(
                        modifier = Modifier
                            .height(40.dp)
                            .fillMaxWidth()
                            .clickable(
                                interactionSource = interactionSource,
                                indication = null
                            ) {
                                // Collapsing goes back to showing only the first two rows. The
                                // per-row flags are left unchanged.
                                expanded.value = false
                            },
                        shape = RoundedCornerShape(8.dp),
                        backgroundColor = background,
                        elevation = 0.dp,
                    ) {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                text = stringResource(id = R.string.hide_all_dropoff), style = BeTypography.labelMd, color = BeColorUsage.controlGhostActionPrimaryDefault
                            )
                        }
                    }
                } else {
                    // While collapsed, the card shows the DropOffList composable for the full list
                    // instead of a text label.
                    Card(
                        modifier = Modifier
                            .height(40.dp)
                            .fillMaxWidth()
                            .clickable(
                                interactionSource = interactionSource,
                                indication = null
                            ) {
                                // Setting this flag recomposes the loop above so every row is
                                // drawn, and this branch switches to the hide label.
                                expanded.value = true
                            },
                        shape = RoundedCornerShape(8.dp),
                        backgroundColor = background,
                        elevation = 0.dp,
                        content = {
                            DropOffList(listDropOffInformation)
                        }
                    )
                }
            }

    }
}
