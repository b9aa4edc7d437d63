/*
 * Draws a small label from the dispatch_1_stop_transport string resource in the sub text colour;
 * callers invoke the object as a composable through its invoke operator.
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

internal object TransportInTripUILambda {
    @Composable
    operator fun invoke() {
        // Padding is 6dp horizontally and 3dp vertically, using the labelMediumSemi style rather
        // than a small label style.
        Text(
            text = stringResource(R.string.dispatch_1_stop_transport),
            modifier = Modifier.padding(horizontal = 6.dp, vertical = 3.dp),
            style = BeTypography.labelMediumSemi,
            color = BeColorUsage.textSub
        )
    }
}
