/*
 * Renders one lazy-list row for a delivery in a trip, with fare, earning and pre-tip amounts read
 * from an observed customer-information state. Each amount is drawn only when it is above zero.
 * Fare and earning also need their constructor flag to be true, while the tip needs no flag.
 * Because the state is read during composition, the row recomposes when that value changes.
 */
package xyz.sytera.ui.dispatch.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import xyz.be.common.extension.formatCurrencyValue
import xyz.be.model.CustomerInformation
import xyz.be.new_core_ui.foundation.color.BeColorScheme
import xyz.be.new_core_ui.foundation.color.BeColorUsage
import xyz.be.new_core_ui.foundation.typography.BeTypography

/**
 * The flags are fixed for each instance. customerInformation must hold a non-null value whenever
 * invoke composes, because each read uses !! and throws NullPointerException on null.
 */
class DeliveryInTripItemContent(
    val showTripFare: Boolean,
    val showEarning: Boolean,
    val customerInformation: State<CustomerInformation?>
) {

    /**
     * Lays out up to five Text children left to right, centred vertically, in a fixed order: fare
     * label and value, earning label and value, then tip.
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

            // A null fare becomes 0.0, which hides both fare texts. For example, a fare of 25000.0
            // with showTripFare true shows the label and then the value from formatCurrencyValue.
            val tripFare = customerInformation.value!!.tripFare ?: 0.0
            if (showTripFare && (tripFare > 0.0))
                Text(
                    modifier = Modifier.testTag("at_trip_fare_title_expand_mode"),
                    text = "Cước, phí: ",
                    style = BeTypography.bodyMediumRegular,
                    color = BeColorUsage.textSub
                )
            // This uses the same condition as the label, so the label and value always appear or
            // vanish together. The end padding separates the value from the next group.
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

            // Earning follows the fare rule: a null, zero or negative amount hides both texts, and
            // so does showEarning being false.
            val earning = customerInformation.value!!.earningAmount ?: 0.0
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

            // The tip ignores both flags. A preTipAmount of 5000.0 is shown even when showTripFare
            // and showEarning are false, while null or 0.0 shows nothing.
            val maybeTip = customerInformation.value!!.preTipAmount ?: 0.0

            if (maybeTip > 0.0)
                // Only this text ellipsizes when the row runs out of space. The fare and earning
                // values are held to one line but set no overflow.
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
