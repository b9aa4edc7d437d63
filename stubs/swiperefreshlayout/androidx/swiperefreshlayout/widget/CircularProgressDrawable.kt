// Stand-in for androidx.swiperefreshlayout's CircularProgressDrawable: a rotating arc spinner.
package androidx.swiperefreshlayout.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.os.SystemClock

open class CircularProgressDrawable(context: Context) : Drawable(), Animatable {

    private val density = context.resources.displayMetrics.density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeWidth = 2.5f * density
        color = 0xFF000000.toInt()
    }
    private var colors = intArrayOf(0xFF000000.toInt())
    private var startedAt = -1L
    private val arc = RectF()

    var strokeWidth: Float
        get() = paint.strokeWidth
        set(value) {
            paint.strokeWidth = value
            invalidateSelf()
        }

    var centerRadius: Float = 7.5f * density
        set(value) {
            field = value
            invalidateSelf()
        }

    fun setColorSchemeColors(vararg colors: Int) {
        if (colors.isNotEmpty()) this.colors = colors
        paint.color = this.colors[0]
        invalidateSelf()
    }

    override fun getIntrinsicWidth(): Int = ((centerRadius + strokeWidth) * 2).toInt()
    override fun getIntrinsicHeight(): Int = intrinsicWidth

    /**
     * The library drawable animates through a ValueAnimator, grows and shrinks its arc and blends
     * colors; this stub redraws itself each frame, turning a fixed 270-degree arc once per
     * CYCLE_MS and switching color abruptly each cycle.
     */
    override fun draw(canvas: Canvas) {
        val elapsed = if (startedAt < 0) 0L else SystemClock.uptimeMillis() - startedAt
        val cycle = (elapsed / CYCLE_MS).toInt()
        paint.color = colors[cycle % colors.size]
        val cx = bounds.exactCenterX()
        val cy = bounds.exactCenterY()
        arc.set(cx - centerRadius, cy - centerRadius, cx + centerRadius, cy + centerRadius)
        val rotation = (elapsed % CYCLE_MS) * 360f / CYCLE_MS
        canvas.drawArc(arc, rotation - 90f, 270f, false, paint)
        if (isRunning) invalidateSelf()
    }

    override fun start() {
        if (startedAt < 0) startedAt = SystemClock.uptimeMillis()
        invalidateSelf()
    }

    override fun stop() {
        startedAt = -1L
        invalidateSelf()
    }

    override fun isRunning(): Boolean = startedAt >= 0

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    private companion object {
        const val CYCLE_MS = 1332L
    }
}
