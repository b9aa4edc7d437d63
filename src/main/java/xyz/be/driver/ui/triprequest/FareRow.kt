/*
 * Shows one fare line in a full-width row, with a localized title on the left and the amount,
 * formatted as currency, on the right.
 */
package xyz.be.driver.ui.triprequest

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import xyz.be.common.extension.formatCurrencyValue
import xyz.be.new_core_ui.foundation.color.BeColorUsage
import xyz.be.new_core_ui.foundation.typography.BeTypography

@Composable
internal fun FareRow(
    @StringRes titleResId: Int,
    fareAmount: Double,
) {
    // Top alignment keeps the smaller title level with the top of the larger amount when their
    // heights differ.
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The two test tags let UI tests find the title and the value separately.
        Text(
            text = stringResource(titleResId),
            modifier = Modifier.testTag("at_cod_title"),
            style = BeTypography.labelBigSemi,
            color = BeColorUsage.textSub,
        )
        // The weighted spacer takes all the width the two texts leave, so the amount ends flush
        // right however long the title is.
        Spacer(Modifier.weight(1f))
        Text(
            modifier = Modifier.testTag("at_cod_value"),
            text = fareAmount.formatCurrencyValue(),
            style = BeTypography.titleMediumSemi,
            color = BeColorUsage.textDefault,
        )
    }
}
