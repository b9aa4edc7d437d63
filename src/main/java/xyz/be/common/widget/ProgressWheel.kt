package xyz.be.common.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import xyz.be.common.R

/**
 * An indeterminate loading wheel: an arc that turns while the view is shown.
 */
class ProgressWheel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val barWidth = 4 * resources.displayMetrics.density
    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = barWidth
        strokeCap = Paint.Cap.ROUND
        color = ContextCompat.getColor(context, R.color.color_selective_yellow)
    }
    private val circleBounds = RectF()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val size = minOf(width, height).toFloat()
        if (size <= barWidth) return
        val left = (width - size) / 2 + barWidth
        val top = (height - size) / 2 + barWidth
        circleBounds.set(left, top, left + size - 2 * barWidth, top + size - 2 * barWidth)
        // One turn a second, read from the clock so the wheel keeps its speed on slow frames.
        val startAngle = (SystemClock.uptimeMillis() % 1000L) * 360f / 1000f
        canvas.drawArc(circleBounds, startAngle - 90f, 270f, false, barPaint)
        if (visibility == VISIBLE) postInvalidateOnAnimation()
    }
}
