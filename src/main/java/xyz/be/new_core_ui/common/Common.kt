/*
 * Helpers for converting dp to pixels and for loading painters, where a zero resource id yields an
 * empty transparent painter.
 */
package xyz.be.new_core_ui.common

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource

const val defaultResId = 0
/**
 * Multiplies by the screen density, so 16 dp at density 2.0 gives 32 px.
 */
fun Context.dp2px(size: Float): Float {
    val scale = resources.displayMetrics.density
    return size * scale
}

@Composable
fun getPainterResource(resId: Int): Painter {
    // A zero id gets a transparent placeholder instead of being passed to painterResource.
    return if (resId == 0) {
        ColorPainter(Color.Transparent)
    } else {
        painterResource(resId)
    }
}

@Composable
@JvmName("getPainterResourceOf")
fun Int.getPainterResource(): Painter = getPainterResource(this)
