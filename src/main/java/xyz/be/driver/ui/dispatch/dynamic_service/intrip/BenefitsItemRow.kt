/*
 * Renders the lazy-list row for the item at one index, with its content picked by the item's tag.
 * The class itself is the composable item lambda: it is built with the item list and a showLabel
 * flag, and a list builder can call it once per index inside a Row. Income items show a label and
 * a bold value only when showLabel is true. Pre-tip items always show one green line, cut with an
 * ellipsis when it is too long.
 */
package xyz.be.driver.ui.dispatch.dynamic_service.intrip

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import xyz.be.model.dynamic_service.DisplayItems
import xyz.be.model.dynamic_service.TripItemTag
import xyz.be.new_core_ui.foundation.color.BeColorScheme
import xyz.be.new_core_ui.foundation.color.BeColorUsage
import xyz.be.new_core_ui.foundation.typography.BeTypography

/**
 * Because the class implements the receiver function type, invoke takes the LazyItemScope as an
 * explicit first parameter, followed by the index.
 */
private class BenefitsItemRow(
    private val items: List<DisplayItems>,
    private val showLabel: Boolean,
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within items, because list lookup throws otherwise; apply makes tag,
        // label and value usable without qualification.
        items[index].apply {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // A tag that matches neither branch leaves the Row empty.
                when (tag) {
                    TripItemTag.TAG_INCOME.tag -> {
                        if (showLabel) {
                            Text(
                                modifier = Modifier.testTag("at_item--$tag"),
                                text = "$label: ",
                                style = BeTypography.bodyMediumRegular,
                                color = BeColorUsage.textSub
                            )

                            // The test tag puts in the raw value, so a null value gives
                            // "at_item_value--null" while the displayed text is empty.
                            Text(
                                modifier = Modifier
                                    .padding(end = 8.dp)
                                    .testTag("at_item_value--$value"),
                                text = (value ?: ""),
                                maxLines = 1,
                                style = BeTypography.titleSmallBold,
                                color = BeColorUsage.textDefault
                            )
                        }
                    }
                    TripItemTag.TAG_PRETIP_AMOUNT.tag -> {
                        // A null value displays as empty text after the label.
                        Text(
                            text = "$label: ${value ?: ""}",
                            style = BeTypography.labelMediumSemi,
                            modifier = Modifier.testTag("at_tip_value_expand_mode"),
                            color = BeColorScheme.extendedGreen500,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis
                        )
                    }
                }
            }
        }
    }
}
