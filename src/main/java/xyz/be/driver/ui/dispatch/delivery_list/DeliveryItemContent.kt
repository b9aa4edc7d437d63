/*
 * Renders one delivery entry in the drop-off list as a Compose column. It has a header row with
 * the cash-on-delivery amount and weight attribute beside a tappable expand area, then a
 * full-width divider, then optional category and drop-off note rows. Every shown value comes from
 * the arguments, and the composable keeps no state of its own. expandedFlags and index are never
 * read here; they are only passed to TapDeselectEffect from the tap area, so any expand state
 * lives in the caller's SnapshotStateList.
 */
package xyz.be.driver.ui.dispatch.delivery_list

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import xyz.be.common.extension.formatCurrencyValue
import xyz.be.driver.R
import xyz.be.model.DropOffInformation
import xyz.be.new_core_ui.foundation.color.BeColorScheme
import xyz.be.new_core_ui.foundation.color.BeColorUsage
import xyz.be.new_core_ui.foundation.typography.BeTypography

/**
 * An empty category or dropOffNote hides its row entirely. A non-empty dropOffNote also adds a
 * small badge over the expand arrow.
 */
@Composable
fun DeliveryItemContent(
    category: String,
    dropOffNote: String,
    expandedFlags: SnapshotStateList<Boolean>,
    index: Int,
    dropOffInfo: DropOffInformation
) {
    // Local aliases for the design-system color and typography objects, so the styling arguments
    // below stay short.
    val colors = BeColorUsage
    val textStyle = BeTypography

    Column(modifier = Modifier.fillMaxWidth()) {
        // The 12dp start padding lines the header icons up with the 12dp horizontal padding of the
        // category and note rows below.
        Row(
            modifier = Modifier
                .padding(start = 12.dp, end = 2.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the amount and weight block whatever width is left after the tap
            // area on the right takes its natural width, so long values shrink this block instead
            // of pushing the arrow out. The 40dp minimum height matches the 40dp vertical divider
            // in the tap area.
            Row(
                modifier = Modifier
                    .weight(1f)
                    .defaultMinSize(minHeight = 40.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(R.drawable.be_ics_picon_biz_finance_money24),
                    contentDescription = "",
                    modifier = Modifier.width(24.dp).height(24.dp),
                    contentScale = ContentScale.None,
                    colorFilter = ColorFilter.tint(colors.iconSub),
                )

                // A missing COD amount is shown as zero: null becomes 0.0 and goes through
                // formatCurrencyValue like any real amount, so this text is never blank.
                val amount = dropOffInfo.codAmount ?: 0.0
                Text(
                    modifier = Modifier
                        .testTag("at_cod_amount")
                        .padding(start = 4.dp),
                    text = amount.formatCurrencyValue(),
                    color = colors.textDefault,
                    style = textStyle.bodyBigRegular,
                )

                // Vertical separator. Padding comes before background in the chain, so the 12dp
                // gaps on each side stay uncoloured and only the 1dp by 24dp strip is filled.
                Box(
                    modifier = Modifier
                        .padding(start = 12.dp, end = 12.dp)
                        .background(color = BeColorScheme.neutral25)
                        .width(1.dp)
                        .height(24.dp)
                )

                Image(
                    painter = painterResource(R.drawable.be_ics_picon_shopping_scale24),
                    contentDescription = "",
                    modifier = Modifier.width(24.dp).height(24.dp),
                    contentScale = ContentScale.None,
                    colorFilter = ColorFilter.tint(colors.iconSub),
                )

                // attributesWeight is shown exactly as given, with no formatting or empty check
                // here.
                Text(
                    modifier = Modifier
                        .testTag("at_weight_attribute")
                        .padding(start = 4.dp),
                    text = dropOffInfo.attributesWeight,
                    color = colors.textDefault,
                    style = textStyle.bodyBigRegular,
                )
            }

            // Tap area for the expand control, and the whole Row, including its divider, receives
            // the taps. pointerInput is keyed on Unit, so its block starts once when the item
            // enters composition and is not restarted when expandedFlags or index change on
            // recomposition.
            Row(
                modifier = Modifier
                    .pointerInput(Unit) { TapDeselectEffect(expandedFlags, index) },
                verticalAlignment = Alignment.CenterVertically
            ) {
                Box(
                    modifier = Modifier
                        .padding(start = 8.dp, end = 2.dp)
                        .background(color = BeColorScheme.neutral25)
                        .width(1.dp)
                        .height(40.dp)
                )
                // A fixed 34 by 28dp box. TopEnd alignment places the optional 12dp note badge
                // over the top-right corner of the arrow icon, since both are children of this
                // Box.
                Box(
                    modifier = Modifier
                        .padding(end = 4.dp, bottom = 4.dp)
                        .height(28.dp)
                        .width(34.dp),
                    contentAlignment = Alignment.TopEnd
                ) {
                    Image(
                        painter = painterResource(R.drawable.be_ics_picon_arrows_expand_more24),
                        contentDescription = "",
                        modifier = Modifier
                            .padding(start = 6.dp, top = 4.dp, end = 6.dp, bottom = 0.dp)
                            .width(24.dp)
                            .height(24.dp),
                        contentScale = ContentScale.None,
                        colorFilter = ColorFilter.tint(colors.iconSub),
                    )
                    // Uses the same check as the note row below, so the badge appears exactly when
                    // that row does. It has no colour filter, so the drawable keeps its own
                    // colours.
                    if (dropOffNote.isNotEmpty()) {
                        Image(
                            painter = painterResource(R.drawable.ic_notify_chat),
                            contentDescription = "",
                            modifier = Modifier.width(12.dp).height(12.dp),
                            contentScale = ContentScale.None,
                        )
                    }
                }
            }
        }
        // Empty Row drawn as a 1dp full-width horizontal divider between the header and the detail
        // rows. It is shown even when neither detail row follows.
        Row(
            modifier = Modifier
                .background(color = BeColorScheme.neutral25)
                .height(1.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.Top
        ){}

        // This row is left out for an empty string. It uses bodyMediumRegular, a different text
        // style from the header values.
        if (category.isNotEmpty()) {
            Row(
                modifier = Modifier
                    .padding(horizontal = 12.dp, vertical = 8.dp)
                    .fillMaxWidth(),
                verticalAlignment = Alignment.Top
            ) {
                Image(
                    painter = painterResource(R.drawable.be_ics_picon_shopping_delivery_cart24),
                    contentDescription = "",
                    modifier = Modifier
                        .width(24.dp)
                        .height(24.dp),
                    contentScale = ContentScale.None,
                    colorFilter = ColorFilter.tint(colors.iconSub),
                )
                Text(
                    modifier = Modifier
                        .testTag("at_category_attribute")
                        .padding(start = 8.dp),
                    text = category,
                    color = colors.textDefault,
                    style = textStyle.bodyMediumRegular,
                )
            }
        }

        // isNotEmpty only rejects the empty string, so a whitespace-only note still shows this row
        // and the badge.
        if (dropOffNote.isNotEmpty()) {
            Row(
                modifier = Modifier
                    .padding(horizontal = 12.dp, vertical = 8.dp)
                    .fillMaxWidth(),
                verticalAlignment = Alignment.Top
            ) {
                Image(
                    painter = painterResource(R.drawable.be_ics_picon_develop_note24),
                    contentDescription = "",
                    modifier = Modifier
                        .width(24.dp)
                        .height(24.dp),
                    contentScale = ContentScale.None,
                    colorFilter = ColorFilter.tint(colors.iconSub),
                )
                Text(
                    modifier = Modifier
                        .testTag("at_drop_off_note")
                        .padding(start = 8.dp),
                    text = dropOffNote,
                    color = colors.textDefault,
                    style = textStyle.bodyMediumRegular,
                )
            }
        }
    }
}
