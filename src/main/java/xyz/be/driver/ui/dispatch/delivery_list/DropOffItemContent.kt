/*
 * Renders the cash-on-delivery and weight summary row for one drop-off card. The left side shows
 * the COD amount and the weight attributes, split by a thin divider. When there are notes or a
 * chat message, a tappable indicator appears at the right end. Taps on that indicator go to
 * MarkSelectionTapHandler, together with the shared expandedStates list and this item's index.
 */
package xyz.be.driver.ui.dispatch.delivery_list

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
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
 * Both notes and chatMessage are only checked for emptiness; their text is never shown here. An
 * empty string for both hides the whole indicator.
 */
@Composable
fun DropOffItemContent(
    notes: String,
    chatMessage: String,
    expandedStates: SnapshotStateList<Boolean>,
    itemIndex: Int,
    dropOff: DropOffInformation
) {
    // COD row with notes indicator
    Row(
        modifier = Modifier
            .padding(start = 12.dp, end = 2.dp)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) makes this inner row take all width the indicator leaves, so the indicator is
        // always pushed to the right edge. The 40dp minimum height matches the indicator's divider
        // height.
        Row(
            modifier = Modifier.weight(1f)
                .defaultMinSize(minHeight = 40.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = R.drawable.be_ics_picon_biz_finance_money24),
                contentDescription = "",
                modifier = Modifier
                    .width(24.dp)
                    .height(24.dp),
                contentScale = ContentScale.None,
                colorFilter = ColorFilter.tint(BeColorUsage.iconSub)
            )
            // A null codAmount falls back to 0.0, so a drop-off with no COD still shows a
            // formatted zero amount rather than nothing.
            Text(
                modifier = Modifier
                    .testTag("at_cod_amount")
                    .padding(start = 4.dp),
                text = formatCurrencyValue(dropOff.codAmount ?: 0.0),
                color = BeColorUsage.textDefault,
                style = BeTypography.bodyBigRegular
            )

            // A vertical 1dp by 24dp line in neutral25, spaced 12dp on each side, separates the
            // money group from the weight group.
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

            // attributesWeight is shown exactly as given, with no formatting, unlike the COD
            // amount above.
            Text(
                modifier = Modifier
                    .testTag("at_weight_attribute")
                    .padding(start = 4.dp),
                text = dropOff.attributesWeight,
                color = BeColorUsage.textDefault,
                style = BeTypography.bodyBigRegular
            )
        }

        // Display notes indicator if present
        if (notes.isNotEmpty() || chatMessage.isNotEmpty()) {
            // pointerInput is keyed on Unit, so the gesture block is not restarted on
            // recomposition. The whole indicator row, divider included, is the tap target.
            Row(
                modifier = Modifier.pointerInput(Unit) { MarkSelectionTapHandler(expandedStates, itemIndex) },
                verticalAlignment = Alignment.CenterVertically
            ) {
                Box(
                    modifier = Modifier
                        .padding(start = 8.dp, end = 2.dp)
                        .background(BeColorScheme.neutral25)
                        .width(1.dp)
                        .height(40.dp)
                )
                // TopEnd alignment stacks the chat badge over the top-right corner of the expand
                // arrow inside this 34dp by 28dp box.
                Box(
                    modifier = Modifier
                        .padding(end = 4.dp, bottom = 4.dp)
                        .height(28.dp)
                        .width(34.dp),
                    contentAlignment = Alignment.TopEnd,
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.be_ics_picon_arrows_expand_less24),
                        contentDescription = "",
                        modifier = Modifier
                            .padding(start = 6.dp, top = 4.dp, end = 6.dp)
                            .width(24.dp)
                            .height(24.dp),
                        contentScale = ContentScale.None,
                        colorFilter = ColorFilter.tint(BeColorUsage.iconSub)
                    )

                    // The chat badge appears only when chatMessage is non-empty. Notes alone show
                    // the arrow without a badge.
                    if (chatMessage.isNotEmpty()) {
                        Image(
                            painter = painterResource(id = R.drawable.ic_notify_chat),
                            contentDescription = "",
                            modifier = Modifier
                                .width(12.dp)
                                .height(12.dp),
                            contentScale = ContentScale.None
                        )
                    }
                }
            }
        }
    }
}
