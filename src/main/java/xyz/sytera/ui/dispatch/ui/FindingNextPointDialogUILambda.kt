/*
 * Shows a centred loading spinner with the delivery_2h_finding_next_point message beneath it. The
 * outer Box fills the available space and centres a Column that stacks the spinner box above the
 * text. Only the spinner box intercepts taps.
 */
package xyz.sytera.ui.dispatch.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import xyz.be.driver.R
import xyz.be.new_core_ui.foundation.color.BeColorScheme
import xyz.be.new_core_ui.foundation.color.BeColorUsage
import xyz.be.new_core_ui.foundation.typography.BeTypography

internal object FindingNextPointDialogUILambda {
    @Composable
    operator fun invoke() {
        // The transparent background paints nothing, so whatever lies beneath stays visible around
        // the spinner and text.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Transparent),
            contentAlignment = Alignment.Center
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top
            ) {
                // One value sets both the indicator's arc width and the white ring drawn behind
                // it, so the two always match.
                val strokeWidth = 4.dp

                Box(
                    // Consumes taps so they don't reach the content underneath.
                    modifier = Modifier.pointerInput(Unit) {
                        // Keyed on Unit, so the detector starts once and is kept across
                        // recompositions. The empty lambda ignores each tap, and it covers only
                        // this Box, which wraps the spinner.
                        detectTapGestures { }
                    },
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator(
                        modifier = Modifier.drawBehind {
                            // The ring's radius is measured to the centre of the stroke. For a
                            // 40px square with a 4px stroke, the radius is 20 - 2 = 18, so the
                            // stroke spans 16 to 20px and lies under the arc as a white track.
                            drawCircle(
                                color = Color.White,
                                radius = size.minDimension / 2 - strokeWidth.toPx() / 2,
                                style = Stroke(width = strokeWidth.toPx())
                            )
                        },
                        color = BeColorScheme.primaryYellow300,
                        strokeWidth = strokeWidth
                    )
                }

                Text(
                    text = stringResource(R.string.delivery_2h_finding_next_point),
                    modifier = Modifier.padding(top = 8.dp),
                    style = BeTypography.titleMediumBold,
                    color = BeColorUsage.textInvert
                )
            }
        }
    }
}
