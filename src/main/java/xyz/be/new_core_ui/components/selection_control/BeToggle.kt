/*
 * Draws an on/off switch as a pill-shaped track with a round thumb icon that slides horizontally
 * between the two ends. The thumb position comes from an animated horizontal bias wrapped in a
 * BiasAlignment. Track color and thumb drawable are both chosen from the enabled and checked
 * flags. A tap reports the inverted checked value through onCheckedChange, and only while enabled.
 */
package xyz.be.new_core_ui.components.selection_control

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import xyz.be.new_core_ui.R
import xyz.be.new_core_ui.foundation.color.BeColorScheme

@Composable
fun BeToggle(
    uiState: ToggleUiState,
    onCheckedChange: (Boolean) -> Unit
) {
    // The thumb bias animates between -1 (unchecked) and 1 (checked).
    val target = if (uiState.isChecked) 1f else -1f
    // animateFloatAsState eases toward the new target whenever isChecked changes, so the thumb
    // slides instead of jumping.
    val animatedAlignment = animateFloatAsState(target)
    // A bias of -1 puts the thumb at the start edge and 1 at the end edge, while vertical bias 0
    // keeps it centred. Mid-animation at 0, the thumb sits in the middle.
    val alignment = remember { derivedStateOf { BiasAlignment(animatedAlignment.value, 0f) } }
    // The 2dp padding leaves a 36x20dp content area, enough for the 20dp thumb to touch both ends.
    // With indication set to null, taps show no ripple.
    Box(
        modifier = Modifier
            .width(40.dp)
            .height(24.dp)
            .padding(2.dp)
            .clickable(
                interactionSource = remember {
                    // Remembered so the same interaction source survives recomposition.
                    MutableInteractionSource()
                },
                indication = null,
                enabled = uiState.isEnable,
                onClick = remember(onCheckedChange, uiState) { { onCheckedChange(!uiState.isChecked) } },
            ),
        contentAlignment = Alignment.Center,
    ) {
        // The 7dp corner radius is half the 14dp height, so the 34dp-wide track has fully round
        // ends.
        Spacer(
            modifier = Modifier
                .width(34.dp)
                .height(14.dp)
                .clip(RoundedCornerShape(7.dp))
                .background(
                    if (uiState.isEnable) {
                        if (uiState.isChecked) BeColorScheme.primaryYellow300 else BeColorScheme.neutral200
                    } else {
                        if (uiState.isChecked) BeColorScheme.primaryYellow100 else BeColorScheme.neutral50
                    }
                )
                .align(Alignment.Center)
        )
        // The thumb drawable follows the same enabled-then-checked choice as the track color.
        Icon(
            painter = painterResource(
                if (uiState.isEnable) {
                    if (uiState.isChecked) R.drawable.toggle_on_enable
                    else R.drawable.toggle_off_enable
                } else {
                    if (uiState.isChecked) R.drawable.toggle_on_disable
                    else R.drawable.toggle_off_disable
                }
            ),
            contentDescription = "",
            modifier = Modifier
                .width(20.dp)
                .height(20.dp)
                .align(alignment.value),
            tint = Color.Unspecified,
        )
    }
}
