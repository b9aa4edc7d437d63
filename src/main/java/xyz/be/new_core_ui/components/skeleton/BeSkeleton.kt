/*
 * Draws a skeleton placeholder: a solid base fill with a translucent highlight band that sweeps
 * left to right on an endless two-second loop. The Box writes its measured pixel size into two
 * state holders, and those sizes drive both the animation target and the gradient endpoints, so
 * the sweep always matches the box's own width.
 */
package xyz.be.new_core_ui.components.skeleton

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import xyz.be.new_core_ui.foundation.color.BeColorScheme

@Composable
fun BeSkeleton(
    modifier: Modifier
) {

    // Starts at 1 px until onSizeChanged reports the real size; that write triggers recomposition
    // with the measured values.
    val width = remember { mutableStateOf(1f) }
    val height = remember { mutableStateOf(1f) }
    // Transparent, 0.8 alpha, transparent, so the band fades in and out; past its start and end
    // the gradient's default clamp mode repeats the transparent edge colours.
    val colors: List<Color> = listOf(
        BeColorScheme.supportSkeleton[0].copy(alpha = 0f),
        BeColorScheme.supportSkeleton[0].copy(alpha = 0.8f),
        BeColorScheme.supportSkeleton[0].copy(alpha = 0f),
    )
    val transition = rememberInfiniteTransition()
    val animationSpec = infiniteRepeatable<Float>(
        animation = tween(
            durationMillis = 2000,
            easing = FastOutSlowInEasing
        ),
        repeatMode = RepeatMode.Restart,
    )

    Box(
        modifier = modifier.onSizeChanged { size ->
            width.value = size.width.toFloat()
            height.value = size.height.toFloat()
        },
        contentAlignment = Alignment.TopStart
    ) {

        val shaderSkewRatio = 1f
        // With width 300 px and skew 1 the value runs from 0 to 600, and the band spans
        // animatedValue minus 300 to animatedValue, so it begins fully off the left edge (-300 to
        // 0) and ends fully off the right (300 to 600).
        val animatedValue = transition.animateFloat(
            initialValue = 0f,
            targetValue = (1 + shaderSkewRatio) * width.value,
            animationSpec = animationSpec
        ).value
        val brush = Brush.linearGradient(
            colors,
            start = Offset(animatedValue - width.value * (shaderSkewRatio), height.value),
            end = Offset(animatedValue, height.value)
        )
        Spacer(modifier = Modifier
            .fillMaxSize()
            .background(color = BeColorScheme.supportSkeleton[1]))
        // Declared after the base Spacer, so the moving band is drawn on top of the solid fill.
        Spacer(modifier = Modifier
            .fillMaxSize()
            .background(brush = brush)
        )
    }
}
