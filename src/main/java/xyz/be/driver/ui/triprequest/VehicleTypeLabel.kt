/*
 * Draws a vehicle type label as one line of text in the labelMediumSemi style and secondary text
 * color.
 */
package xyz.be.driver.ui.triprequest

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import xyz.be.new_core_ui.foundation.color.BeColorUsage
import xyz.be.new_core_ui.foundation.typography.BeTypography

@Composable
internal fun VehicleTypeLabel(label: String) {
    // The padding is inside this composable, so a background or border that a parent draws around
    // it leaves this inset around the text.
    Text(
        modifier = Modifier.padding(horizontal = 6.dp, vertical = 3.dp),
        text = label,
        style = BeTypography.labelMediumSemi,
        color = BeColorUsage.textSub,
    )
}
