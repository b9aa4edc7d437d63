/*
 * Renders the drop-off section of a scheduled trip. SingleDropOffDetailUI reads the first
 * drop-off's information and address pair from ScheduleTripDetail. It passes the address side to
 * AddressWidget and puts the receiver details into a bordered card drawn by DropOffInfoContent.
 * AddressWidget takes its icon, tint and test tags as arguments and lays out three parts: an icon
 * row with the address name, an indented address line, and an optional highlighted note. The
 * composables hold no state and render only what their arguments give them.
 */
package xyz.be.driver.ui.schedule.delivery

import android.text.TextUtils
import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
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
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import xyz.be.driver.R
import xyz.be.model.DropOffInformation
import xyz.be.model.schedule.ScheduleTripDetail
import xyz.be.new_core_ui.foundation.color.BeColorScheme
import xyz.be.new_core_ui.foundation.color.BeColorUsage
import xyz.be.new_core_ui.foundation.typography.BeTypography

/**
 * Shows the address of the first drop-off and a card with its details.
 */
@Composable
fun SingleDropOffDetailUI(scheduleTripDetail: ScheduleTripDetail) {
    // Both values come from the first drop-off, so this section shows no other drop-off of the
    // trip.
    val dropOffInfo = scheduleTripDetail.getFirstDropOffInformation()
    val firstDropOffAddressPair = scheduleTripDetail.getGetFirstDropOffAddressPair()

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp),
        verticalArrangement = Arrangement.Top,
    ) {
        // The pair's first element becomes the bold name line and the second the sub-line below
        // it. addressInfo2 is null, so no number is drawn over the pin. The drop-off's addressInfo
        // is passed as the note, and a null isDoorToDoorDelivery is treated as false.
        AddressWidget(
            firstDropOffAddressPair.first,
            firstDropOffAddressPair.second,
            R.drawable.be_ics_picon_map_pin24,
            ColorFilter.tint(BeColorUsage.iconError),
            addressInfo2 = null,
            note = dropOffInfo.addressInfo,
            addressTAG = "at_drop_off_address",
            addressNameTAG = "at_drop_off_address_name",
            isDoorToDoor = dropOffInfo.isDoorToDoorDelivery ?: false,
        )

        // The card's 48dp start padding lines it up with AddressWidget's indented texts. That
        // widget's column has 16dp start padding and its address line adds another 32dp, which
        // makes 16 + 32 = 48.
        Card(
            modifier = Modifier
                .padding(start = 48.dp, end = 16.dp, bottom = 12.dp)
                .fillMaxWidth(),
            RoundedCornerShape(8.dp),
            elevation = 0.dp,
            backgroundColor = BeColorScheme.supportWhite,
            border = BorderStroke(1.dp, BeColorScheme.neutral50),
            content = {
                DropOffInfoContent(dropOffInfo)
            }
        )
    }
}

/**
 * addressInfo2 is an optional number drawn over the icon, and note is an optional text shown in a
 * shaded row under the address. Both test tags are applied to the name and address texts, so
 * callers can target each instance separately.
 */
@Composable
fun AddressWidget(
    addressName: String,
    addressInfo: String,
    @DrawableRes addressIconId: Int,
    tintColor: ColorFilter,
    addressInfo2: Int?,
    note: String?,
    addressTAG: String,
    addressNameTAG: String,
    isDoorToDoor: Boolean = false,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp),
        verticalArrangement = Arrangement.Top,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.Top,
        ) {
            // The Box stacks the optional number on top of the icon, with both centred in the same
            // 24dp area.
            Box(modifier = Modifier, contentAlignment = Alignment.Center) {
                Image(
                    painter = painterResource(id = addressIconId),
                    contentDescription = "",
                    modifier = Modifier
                        .testTag("at_address_icon")
                        .padding(top = 2.dp)
                        .width(24.dp)
                        .height(24.dp),
                    contentScale = ContentScale.None,
                    colorFilter = tintColor,
                )
                // The number is drawn only when one is given. Its 4dp bottom padding lifts it
                // slightly above the icon's centre.
                addressInfo2?.let {
                    Text(
                        text = it.toString(),
                        modifier = Modifier
                            .padding(bottom = 4.dp),
                        style = BeTypography.captionSmallSemi,
                        color = BeColorUsage.textDefault,
                    )
                }
            }

            // When isDoorToDoor is true, an inline-content id is put in front of the name. The
            // inlineContent map below matches that id and reserves a slot 100sp wide and 22sp
            // high, centred vertically on the line, ahead of the address name.
            Text(
                text = buildAnnotatedString {
                    if (isDoorToDoor) {
                        appendInlineContent("door_to_door_label")
                    }
                    append(addressName)
                },
                modifier = Modifier
                    .testTag(addressNameTAG)
                    .fillMaxWidth()
                    .padding(start = 8.dp),
                color = BeColorUsage.textDefault,
                overflow = TextOverflow.Ellipsis,
                style = BeTypography.titleMediumSemi,
                inlineContent = mapOf(
                    "door_to_door_label" to InlineTextContent(
                        Placeholder(100.sp, 22.sp, PlaceholderVerticalAlign.Center),
                        children = {

                        }
                    )
                )
            )
        }

        // The 32dp start indent equals the 24dp icon plus the name's 8dp padding, so the address
        // line starts directly under the name text.
        Text(
            text = addressInfo,
            modifier = Modifier
                .testTag(addressTAG)
                .fillMaxWidth()
                .padding(start = 32.dp, top = 4.dp, bottom = 12.dp),
            style = BeTypography.bodyBigRegular,
            color = BeColorUsage.textSub,
            overflow = TextOverflow.Ellipsis,
        )

        // This early return skips the note row when the note is null, empty or only whitespace.
        // For example, "  " trims to "" and hides the row, and null stays null, which
        // TextUtils.isEmpty also treats as empty.
        if (TextUtils.isEmpty(note?.trim())) {
            return
        }

        Row(
            modifier = Modifier
                .padding(start = 32.dp, bottom = 12.dp)
                .fillMaxWidth()
                .background(BeColorScheme.extendedBlue100, RoundedCornerShape(8.dp)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The note is shown untrimmed. The empty-string fallback only satisfies the nullable
            // type, because a null note has already returned above.
            Text(
                text = note ?: "",
                modifier = Modifier
                    .testTag("at_gift_note")
                    .padding(horizontal = 12.dp, vertical = 8.dp),
                style = BeTypography.bodyBigRegular,
                color = BeColorUsage.textDefault,
            )
        }
    }
}

/** The drop-off's receiver, phone and what the parcel is. */
@Composable
private fun DropOffInfoContent(dropOffInfo: DropOffInformation) {
    // The name and phone rows are always laid out and show as empty when their values are null.
    // The description row is added only when it has text.
    Column(modifier = Modifier.padding(12.dp), verticalArrangement = Arrangement.Top) {
        Text(
            text = dropOffInfo.userName.orEmpty(),
            modifier = Modifier.testTag("at_drop_off_receiver"),
            style = BeTypography.titleMediumSemi,
            color = BeColorUsage.textDefault,
        )
        Text(
            text = dropOffInfo.dropOffPhoneNo.orEmpty(),
            style = BeTypography.bodyBigRegular,
            color = BeColorUsage.textSub,
        )
        // This check narrows description to non-null inside the branch, so it can be passed to
        // Text without a fallback.
        if (!dropOffInfo.description.isNullOrEmpty()) {
            Text(
                text = dropOffInfo.description,
                style = BeTypography.bodyBigRegular,
                color = BeColorUsage.textSub,
            )
        }
    }
}
