/*
 * Renders one lazy-list row for a delivery in a trip, with the amounts taken from a non-null
 * delivery-information object passed to the constructor. Fare and earning appear only when their
 * flag is true and the amount is above zero. The tip appears whenever it is above zero, whatever
 * the flags.
 */
package xyz.sytera.ui.dispatch.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import xyz.be.common.extension.formatCurrencyValue
import xyz.be.model.Delivery4hInformation
import xyz.be.new_core_ui.foundation.color.BeColorScheme
import xyz.be.new_core_ui.foundation.color.BeColorUsage
import xyz.be.new_core_ui.foundation.typography.BeTypography

/**
 * deliveryInformation is a non-nullable type, so unlike the state-based row there is no !! on each
 * read.
 */
class DeliverySmartLogisticInTripItemContent(
    val deliveryInformation: Delivery4hInformation,
    val showTripFare: Boolean,
    val showEarning: Boolean
) {

    /**
     * Emits up to five Text children in a vertically centred row, in a fixed order: fare label and
     * value, earning label and value, then tip.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope) {

        val modifier = Modifier.fillMaxWidth()
            .padding(
                start = 16.dp, top = 8.dp,
                end = 16.dp, bottom = 12.dp
            )

        Row(
            modifier = modifier,
            verticalAlignment = Alignment.CenterVertically,
        ) {

            // A null fare becomes 0.0 and hides both fare texts. For example, a fare of 30000.0
            // with showTripFare true shows the label followed by the value from
            // formatCurrencyValue.
            val tripFare = deliveryInformation.tripFare ?: 0.0
            if (showTripFare && (tripFare > 0.0))
                Text(
                    modifier = Modifier.testTag("at_trip_fare_title_expand_mode"),
                    text = "Cước, phí: ",
                    style = BeTypography.bodyMediumRegular,
                    color = BeColorUsage.textSub
                )
            // The condition repeats the label's, so the label and value are always shown as a
            // pair. The end padding keeps a gap before the earning group.
            if (showTripFare && (tripFare > 0.0))
                Text(
                    modifier = Modifier
                        .padding(end = 8.dp)
                        .testTag("at_trip_fare_value_expand_mode"),
                    text =  formatCurrencyValue(tripFare),
                    style = BeTypography.titleMediumSemi,
                    color = BeColorUsage.textDefault,
                    maxLines = 1
                )

            // Earning is hidden when it is null, zero or negative, or when showEarning is false.
            val earning = deliveryInformation.earningAmount ?: 0.0
            if (showEarning && (earning > 0.0))
                Text(
                    modifier = Modifier.testTag("at_earning_title_expand_mode"),
                    text = "Thu nhập: ",
                    style = BeTypography.bodyMediumRegular,
                    color = BeColorUsage.textSub
                )
            if (showEarning && (earning > 0.0))
                Text(
                    modifier = Modifier
                        .padding(end = 8.dp)
                        .testTag("at_earning_value_expand_mode"),
                    text = formatCurrencyValue(earning),
                    style = BeTypography.titleMediumSemi,
                    color = BeColorUsage.textDefault,
                    maxLines = 1
                )

            // The tip depends on neither flag. A preTipAmount of 2000.0 shows even with both flags
            // false, and null becomes 0.0 and is hidden.
            val maybeTip = deliveryInformation.preTipAmount ?: 0.0

            if (maybeTip > 0.0)
                // This is the only text here that ellipsizes when space runs out. The other values
                // are limited to one line with no overflow set.
                Text(
                    modifier = Modifier.testTag("at_tip_value_expand_mode"),
                    text =  "+Tip: ${formatCurrencyValue(value = maybeTip)}",
                    style = BeTypography.labelBigSemi,
                    color = BeColorScheme.extendedGreen500,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
        }
    }
}
