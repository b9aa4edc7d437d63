// Stand-in for Material's MaterialCardView: a CardView that can also draw a stroke around its edge.
package com.google.android.material.card

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import androidx.cardview.widget.CardView

open class MaterialCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val strokeRect = RectF()

    var strokeColor: Int
        get() = strokePaint.color
        set(value) {
            strokePaint.color = value
            invalidate()
        }

    var strokeWidth: Int = 0
        set(value) {
            field = value
            strokePaint.strokeWidth = value.toFloat()
            invalidate()
        }

    init {
        setWillNotDraw(false)
        if (attrs != null) {
            for (i in 0 until attrs.attributeCount) {
                val res = attrs.getAttributeResourceValue(i, 0)
                // A literal stroke width with any unit, px included, is read as dp here; Material
                // converts each unit as Android does.
                when (attrs.getAttributeName(i)) {
                    "strokeColor" -> strokeColor = if (res != 0) context.getColor(res) else attrs.getAttributeIntValue(i, 0)
                    "strokeWidth" -> strokeWidth = if (res != 0) resources.getDimensionPixelSize(res)
                    else (attrs.getAttributeValue(i).orEmpty().takeWhile { it.isDigit() || it == '.' }.toFloatOrNull()
                        ?.times(resources.displayMetrics.density) ?: 0f).toInt()
                }
            }
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        if (strokeWidth > 0) {
            val half = strokeWidth / 2f
            strokeRect.set(half, half, width - half, height - half)
            canvas.drawRoundRect(strokeRect, radius, radius, strokePaint)
        }
    }
}
