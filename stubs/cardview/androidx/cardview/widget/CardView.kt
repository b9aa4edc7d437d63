// Stand-in for androidx.cardview's CardView: a FrameLayout drawn on a rounded, coloured background with elevation.
package androidx.cardview.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.FrameLayout

open class CardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val shape = GradientDrawable()

    init {
        // White is the fixed default, whereas CardView picks a light or dark default from the
        // theme's background colour.
        var color: ColorStateList = ColorStateList.valueOf(Color.WHITE)
        var corner = 2f * resources.displayMetrics.density
        var cardElevation = corner
        if (attrs != null) {
            for (i in 0 until attrs.attributeCount) {
                val res = attrs.getAttributeResourceValue(i, 0)
                // Only these three attributes are read; contentPadding, cardUseCompatPadding and
                // cardMaxElevation are ignored, unlike CardView.
                when (attrs.getAttributeName(i)) {
                    "cardBackgroundColor" -> color = if (res != 0) context.getColorStateList(res)
                    else ColorStateList.valueOf(attrs.getAttributeIntValue(i, Color.WHITE))
                    "cardCornerRadius" -> corner = dimension(attrs.getAttributeValue(i), res)
                    "cardElevation" -> cardElevation = dimension(attrs.getAttributeValue(i), res)
                }
            }
        }
        shape.color = color
        shape.cornerRadius = corner
        background = shape
        elevation = cardElevation
        clipToOutline = true
    }

    private fun dimension(value: String?, res: Int): Float {
        if (res != 0) return resources.getDimension(res)
        val text = value ?: return 0f
        val number = text.takeWhile { it.isDigit() || it == '.' || it == '-' }.toFloatOrNull() ?: return 0f
        return if (text.endsWith("px")) number else number * resources.displayMetrics.density
    }

    open var radius: Float
        get() = shape.cornerRadius
        set(value) {
            shape.cornerRadius = value
            invalidate()
        }

    open var cardElevation: Float
        get() = elevation
        set(value) {
            elevation = value
        }

    open fun setCardBackgroundColor(color: Int) = setCardBackgroundColor(ColorStateList.valueOf(color))

    open fun setCardBackgroundColor(color: ColorStateList?) {
        shape.color = color
        invalidate()
    }

    open val cardBackgroundColor: ColorStateList
        get() = shape.color ?: ColorStateList.valueOf(Color.WHITE)
}
