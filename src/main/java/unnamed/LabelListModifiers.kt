/*
 * Modifier helpers that either paint the default background of a color set or fix a height given
 * in dp.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.height
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import xyz.be.new_core_ui.foundation.color.BeColorUsage

fun applyBackground(usage: BeColorUsage, modifier: Modifier): Modifier = modifier.background(usage.bgDefault)

fun heightModifier(height: Float, modifier: Modifier): Modifier = modifier.height(height.dp)
