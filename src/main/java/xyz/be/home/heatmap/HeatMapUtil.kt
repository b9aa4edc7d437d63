/*
 * Builds the legend bar background: a single square-cornered rectangle filled with a horizontal
 * gradient between colors taken from the first and last surge ranges.
 */
package xyz.be.home.heatmap

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.PaintDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RectShape
import android.view.View
import xyz.be.model.SurgeRange

fun getLegendBarBackground(surgeRange: List<SurgeRange>?, view: View): LayerDrawable {
    // The first range's opacity is prefixed to its color, so opacity "80" and color "ff0000" give
    // "#80ff0000"; a null or empty list uses the fixed default.
    val firstColor = surgeRange?.firstOrNull()
        ?.run { "#$opacity$color" }
        ?: "#25ff9458"
    val secondColor = surgeRange?.lastOrNull()
        ?.run { "#$color" }
        ?: "#80DA0000"
    // An unparseable string falls back to transparent for the start color and red for the end
    // color.
    val colors = (try {
        Color.parseColor(firstColor)
    } catch (e: Exception) {
        Color.TRANSPARENT
    }) to (try {
        Color.parseColor(secondColor)
    } catch (e: Exception) {
        Color.RED
    })
    return LayerDrawable(
        arrayOf<Drawable>(
            PaintDrawable().apply {
                shape = RectShape()
                shaderFactory = object : ShapeDrawable.ShaderFactory() {
                    // The gradient spans the view's width at resize time, not the width passed in.
                    override fun resize(width: Int, height: Int): Shader = LinearGradient(
                        0f, 0f, view.width.toFloat(), 0f,
                        colors.first, colors.second,
                        Shader.TileMode.REPEAT
                    )
                }
                setCornerRadii(floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f))
            }
        )
    )
}
