/*
 * Draws one ripple circle with the fill and stroke paints passed in by RippleBackground; a null
 * paint skips that layer.
 */
package xyz.be.dispatch_delivery_multiple.custom_view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import kotlin.math.min

class RippleView @JvmOverloads constructor(context: Context,
                                           attrs: AttributeSet? = null,
                                           defStyleAttr: Int = 0,
                                           var rippleStoke: Float = 0f,
                                           var paint: Paint? = null,
                                           var paintStoke: Paint? = null)
    : View(context, attrs, defStyleAttr) {

    init {
        // Starts hidden and transparent until RippleBackground reveals it and animates its alpha.
        visibility = View.INVISIBLE
        alpha = 0f
    }

    override fun onDraw(canvas: Canvas) {
        // Uses the smaller side: a 32 by 32 view gives radius 16, and the circle is inset by the
        // stroke width so the outline fits.
        val radius = (min(width, height) / 2).toFloat()
        paint?.let { canvas.drawCircle(radius, radius, radius - rippleStoke, it) }
        paintStoke?.let { canvas.drawCircle(radius, radius, radius - rippleStoke, it) }
    }
}
