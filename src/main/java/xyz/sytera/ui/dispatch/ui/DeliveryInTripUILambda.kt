/*
 * Draws a small label from the order_with_cod string resource, styled labelSmallSemi in the
 * default text colour; callers invoke the object as a composable function through its invoke
 * operator.
 */
package xyz.sytera.ui.dispatch.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import xyz.be.driver.R
import xyz.be.new_core_ui.foundation.color.BeColorUsage
import xyz.be.new_core_ui.foundation.typography.BeTypography

internal object DeliveryInTripUILambda {
    @Composable
    operator fun invoke() {
        // Padding is 8dp horizontally and 2dp vertically, and the string resource follows the
        // device locale.
        Text(
            text = stringResource(R.string.order_with_cod),
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 2.dp),
            style = BeTypography.labelSmallSemi,
            color = BeColorUsage.textDefault
        )
    }
}
