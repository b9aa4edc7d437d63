/*
 * Draws the end-of-ride fare breakdown as a Compose column: every payment detail except the last
 * becomes a label and amount row, then comes an empty neutral strip, then a total row labelled by
 * the last detail. The separately passed toll amount is added both to the row keyed as the toll
 * charge and to the total. The details list must hold at least one entry, because its last index
 * is read directly.
 */
package xyz.be.driver.ui.endride

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import xyz.be.common.extension.formatCurrencyValue
import xyz.be.model.FareSectionInfo
import xyz.be.model.PaymentItemKey
import xyz.be.model.PaymentItems
import xyz.be.new_core_ui.foundation.color.BeColorScheme
import xyz.be.new_core_ui.foundation.color.BeColorUsage
import xyz.be.new_core_ui.foundation.typography.BeTypography

@Composable
fun FareBottomSheetScreen(
    fareSectionInfo: FareSectionInfo,
    tollChargeAmount: Double
) {
    // The total is not summed from the rows; it is the last entry's value plus the toll, e.g.
    // 100.0 plus toll 5.0 gives 105.0.
    val total = fareSectionInfo.paymentDetails[fareSectionInfo.paymentDetails.size - 1].value + tollChargeAmount

    Column(
        modifier = Modifier.padding(start = 16.dp, end = 16.dp),
        verticalArrangement = Arrangement.Top
    ) {
        // Stopping at size - 2 leaves out the last entry, which is the total; with a single entry
        // the range 0..-1 is empty and only the total row appears.
        for (item in 0..fareSectionInfo.paymentDetails.size - 2) {
            var amount = fareSectionInfo.paymentDetails[item].value
            // Adding the toll here makes a toll row with stored value 0.0 and toll 3.5 show 3.5,
            // and it is then shown even if hideOnEmpty is set.
            if (fareSectionInfo.paymentDetails[item].itemKey == PaymentItemKey.TOLL_CHARGE.value) {
                amount += tollChargeAmount
            }
            // A row is skipped only when its amount is zero or negative and the item is flagged
            // hideOnEmpty.
            if(amount > 0 || !fareSectionInfo.paymentDetails[item].hideOnEmpty) {
                Row(
                    modifier = Modifier.padding(top = 12.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        text = fareSectionInfo.paymentDetails[item].text,
                        color = BeColorUsage.textSub,
                        overflow = TextOverflow.Ellipsis,
                        softWrap = false,
                        maxLines = 1,
                        style = BeTypography.bodyBigRegular,
                    )
                    // The weighted spacer takes the leftover width, pushing the amount to the
                    // right edge.
                    Spacer(Modifier.weight(1f))
                    // The value is not negated; isSub items only get a leading minus, so a stored
                    // 20.0 shows as a minus sign followed by the formatted 20.0.
                    Text(
                        text = (if (fareSectionInfo.paymentDetails[item].isSub) "-" else "")
                                + amount.formatCurrencyValue(),
                        color = BeColorUsage.textDefault,
                        overflow = TextOverflow.Ellipsis,
                        softWrap = false,
                        maxLines = 1,
                        style = BeTypography.titleMediumSemi
                    )
                }
            }
        }

        // Full-width strip on the neutral background; it has no content
        Row(
            modifier = Modifier
                .padding(top = 12.dp)
                .background(BeColorScheme.neutral25)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
        }

        // This is the same last entry whose value fed the total above.
        val totalIdx = fareSectionInfo.paymentDetails.size - 1
        Row(
            modifier = Modifier.padding(top = 12.dp, bottom = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = fareSectionInfo.paymentDetails[totalIdx].text,
                color = BeColorUsage.textDefault,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1,
                style = BeTypography.titleMediumBold,
            )

            Spacer(Modifier.weight(1f))

            // Shows the computed total with the toll, not the last entry's own value.
            Text(
                text = total.formatCurrencyValue(),
                color = BeColorUsage.textDefault,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1,
                style = BeTypography.titleMediumBold,
            )
        }
    }
}
