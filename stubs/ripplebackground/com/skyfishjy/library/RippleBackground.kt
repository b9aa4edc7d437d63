// Stand-in for the skyfishjy RippleBackground view (its library resources need aapt2): a layout that draws expanding circles while its animation runs.
package com.skyfishjy.library

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.RelativeLayout

class RippleBackground @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    RelativeLayout(context, attrs, defStyleAttr) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.argb(80, 0x00, 0x96, 0x88) }
    private var progress = 0f
    private var animator: ValueAnimator? = null

    init {
        setWillNotDraw(false)
    }

    val isRippleAnimationRunning: Boolean
        get() = animator != null

    fun startRippleAnimation() {
        if (animator != null) return
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 3000
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener { progress = it.animatedValue as Float; invalidate() }
            start()
        }
    }

    fun stopRippleAnimation() {
        animator?.cancel()
        animator = null
        progress = 0f
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (animator == null) return
        val max = minOf(width, height) / 2f
        for (i in 0 until 3) {
            val p = (progress + i / 3f) % 1f
            paint.alpha = ((1 - p) * 120).toInt()
            canvas.drawCircle(width / 2f, height / 2f, max * p, paint)
        }
    }
}
