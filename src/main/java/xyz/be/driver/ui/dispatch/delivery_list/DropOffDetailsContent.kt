/*
 * Renders the drop-off summary block as a Compose column. The first row is a header with the
 * cash-on-delivery amount and the weight on the left, and a tappable arrow group on the right. A
 * full-width divider follows, then an optional category row and an optional note row. Which rows
 * appear depends only on whether `category` and `dropOffNote` are empty. `expanded` is handed to
 * the tap handler, and nothing here reads its value to show or hide rows.
 */
package xyz.be.driver.ui.dispatch.delivery_list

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
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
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
 * An empty `category` or `dropOffNote` drops its row. An empty `dropOffNote` also removes the
 * small chat badge in the header. `dropOffInformation` supplies only `codAmount` and
 * `attributesWeight`.
 */
@Composable
fun DropOffDetailsContent(
    category: String,
    dropOffNote: String,
    expanded: MutableState<Boolean>,
    dropOffInformation: DropOffInformation
) {
    // Stacks the header row, the 1dp divider and the optional rows from top to bottom.
    Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top) {
        Row(
            modifier = Modifier
                .padding(start = 12.dp, end = 2.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // `weight(1f)` gives this group all the width left once the trailing tap group is
            // measured, so the tap group keeps its natural size. The 40dp minimum height matches
            // the 40dp divider in the tap group.
            Row(
                modifier = Modifier
                    .weight(1f)
                    .defaultMinSize(minHeight = 40.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // `ContentScale.None` draws the drawable at its own size inside the 24dp box,
                // tinted with `iconSub`.
                Image(
                    painter = painterResource(id = R.drawable.be_ics_picon_biz_finance_money24),
                    contentDescription = "",
                    modifier = Modifier
                        .width(24.dp)
                        .height(24.dp),
                    contentScale = ContentScale.None,
                    colorFilter = ColorFilter.tint(BeColorUsage.iconSub)
                )
                // A null `codAmount` falls back to 0.0, so the row shows whatever
                // `formatCurrencyValue` produces for zero instead of staying blank. The test tag
                // lets UI tests find this text.
                Text(
                    modifier = Modifier
                        .testTag("at_cod_amount")
                        .padding(start = 4.dp),
                    color = BeColorUsage.textDefault,
                    style = BeTypography.bodyBigRegular,
                    text = (dropOffInformation.codAmount ?: 0.0).formatCurrencyValue(),
                )
                // Padding comes before `background`, so only the inner 1dp by 24dp strip is
                // painted. The 12dp on each side stays transparent, giving 25dp of total width.
                Box(
                    modifier = Modifier
                        .padding(start = 12.dp, end = 12.dp)
                        .background(BeColorScheme.neutral25)
                        .width(1.dp)
                        .height(24.dp)
                )
                Image(
                    painter = painterResource(id = R.drawable.be_ics_picon_shopping_scale24),
                    contentDescription = "",
                    modifier = Modifier
                        .width(24.dp)
                        .height(24.dp),
                    contentScale = ContentScale.None,
                    colorFilter = ColorFilter.tint(BeColorUsage.iconSub)
                )
                // The weight is shown exactly as the string in `attributesWeight`, with no
                // formatting here.
                Text(
                    text = dropOffInformation.attributesWeight,
                    color = BeColorUsage.textDefault,
                    modifier = Modifier
                        .testTag("at_weight_attribute")
                        .padding(start = 4.dp),
                    style = BeTypography.bodyBigRegular
                )
            }

            // Only this trailing group (the divider and the arrow) receives taps. The block and
            // its handler object are both keyed on the `expanded` instance.
            Row(
                modifier = Modifier.pointerInput(
                    expanded,
                    remember(expanded) { TapClearSuspend(expanded) }
                ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // This divider is 40dp tall, matching the header's minimum height, so it visually
                // separates the tap area along the full row.
                Box(
                    modifier = Modifier
                        .padding(start = 8.dp, end = 2.dp)
                        .background(BeColorScheme.neutral25)
                        .width(1.dp)
                        .height(40.dp)
                )
                // The 28dp height equals the arrow's 4dp top padding plus its 24dp size. `TopEnd`
                // alignment places the 12dp chat badge at the top-right corner. Because the badge
                // is declared after the arrow, it is drawn over it.
                Box(
                    modifier = Modifier
                        .padding(end = 4.dp, bottom = 4.dp)
                        .height(28.dp)
                        .width(34.dp),
                    contentAlignment = Alignment.TopEnd
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.be_ics_picon_arrows_expand_more24),
                        contentDescription = "",
                        modifier = Modifier
                            .padding(start = 6.dp, top = 4.dp, end = 6.dp)
                            .width(24.dp)
                            .height(24.dp),
                        contentScale = ContentScale.None,
                        colorFilter = ColorFilter.tint(BeColorUsage.iconSub)
                    )
                    // Uses the same condition as the note row further down, so the badge appears
                    // exactly when a note row is shown.
                    if (dropOffNote.isNotEmpty()) {
                        Image(
                            painter = painterResource(id = R.drawable.ic_notify_chat),
                            contentDescription = "",
                            modifier = Modifier.width(12.dp).height(12.dp),
                            contentScale = ContentScale.None,
                        )
                    }
                }
            }
        }
        // An empty row with a fixed 1dp height and a background acts as a full-width horizontal
        // rule under the header.
        Row(
            modifier = Modifier
                .background(BeColorScheme.neutral25)
                .height(1.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {}
        // The category row is shown whenever `category` is non-empty, independent of `expanded`.
        if (category.isNotEmpty()) {
            Row(
                modifier = Modifier
                    .padding(horizontal = 12.dp, vertical = 8.dp)
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(id = R.drawable.be_ics_picon_shopping_delivery_cart24),
                    contentDescription = "",
                    modifier = Modifier
                        .width(24.dp)
                        .height(24.dp),
                    contentScale = ContentScale.None,
                    colorFilter = ColorFilter.tint(BeColorUsage.iconSub)
                )
                Text(
                    text = category,
                    color = BeColorUsage.textDefault,
                    modifier = Modifier
                        .testTag("at_category_attribute")
                        .padding(start = 8.dp),
                    style = BeTypography.bodyMediumRegular
                )
            }
        }
        // The note row is shown for any non-empty note, even whitespace, because `isNotEmpty` does
        // not trim.
        if (dropOffNote.isNotEmpty()) {
            Row(
                modifier = Modifier
                    .padding(horizontal = 12.dp, vertical = 8.dp)
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(id = R.drawable.be_ics_picon_develop_note24),
                    contentDescription = "",
                    modifier = Modifier
                        .width(24.dp)
                        .height(24.dp),
                    contentScale = ContentScale.None,
                    colorFilter = ColorFilter.tint(BeColorUsage.iconSub)
                )
                // No `maxLines` is set, so a long note wraps and makes the block taller instead of
                // being cut off.
                Text(
                    text = dropOffNote,
                    color = BeColorUsage.textDefault,
                    modifier = Modifier
                        .testTag("at_drop_off_note")
                        .padding(start = 8.dp),
                    style = BeTypography.bodyMediumRegular
                )
            }
        }
    }
}
