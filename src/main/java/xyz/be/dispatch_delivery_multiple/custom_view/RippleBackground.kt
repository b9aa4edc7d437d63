/*
 * Draws a pulsing ripple: build() adds rippleAmount RippleView circles centred in this layout and
 * gives each a looping scale and alpha animation, all gathered into one shared AnimatorSet. The
 * ripple fields must be set before build() runs. The constructor reads them from XML and calls
 * build() itself, except in the layout editor. startRippleAnimation shows the circles and starts
 * the set, stopRippleAnimation ends it, and isRippleAnimationRunning stops either from acting
 * twice.
 */
package xyz.be.dispatch_delivery_multiple.custom_view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.RelativeLayout
import xyz.be.dispatch_delivery_multiple.R

class RippleBackground @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    var isRippleAnimationRunning = false
    var rippleColor = 0
    var rippleColorStoke = 0
    var rippleRadius = 0f
    var rippleStoke = 0f
    var rippleDurationTime = 0L
    var rippleAmount = 0
    var rippleScale = 0f
    private val animators = ArrayList<Animator>()
    private val rippleViews = ArrayList<RippleView>()
    private val animatorSet: AnimatorSet by lazy {
        AnimatorSet().apply {
            interpolator = AccelerateDecelerateInterpolator()
        }
    }

    init {
        if (!isInEditMode) {
            // Without XML attributes every ripple field stays at zero, so build() adds no circles.
            attrs?.let {
                context.obtainStyledAttributes(it, R.styleable.RippleBackground, 0, 0).run {
                    rippleColor = getColor(R.styleable.RippleBackground_color_bg, Color.RED)
                    rippleColorStoke = getColor(R.styleable.RippleBackground_color_stroke, Color.RED)
                    rippleRadius = getDimension(R.styleable.RippleBackground_radius, 16f)
                    rippleStoke = getDimension(R.styleable.RippleBackground_stroke_width, 0.2f)
                    rippleDurationTime = getInt(R.styleable.RippleBackground_duration_time, 2000).toLong()
                    rippleAmount = getInt(R.styleable.RippleBackground_amount, 2)
                    rippleScale = getFloat(R.styleable.RippleBackground_scale, 5f)
                    recycle()
                }
            }
            build()
        }
    }

    fun build(): RippleBackground {
        // Spreads the circles evenly over one cycle: the defaults of 2000 ms and 2 ripples give
        // 1000 ms. The zero check avoids dividing by zero.
        val rippleDelay = if (rippleAmount > 0) rippleDurationTime / rippleAmount else 0L
        val paint = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            color = rippleColor
        }

        val paintStoke = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            color = rippleColorStoke
            strokeWidth = rippleStoke
        }

        // Each circle is twice rippleRadius wide, so the default 16 gives a 32 by 32 square before
        // scaling.
        val params = LayoutParams((2 * (rippleRadius)).toInt(), (2 * (rippleRadius)).toInt())
        params.addRule(CENTER_IN_PARENT, TRUE)
        for (i in 0 until rippleAmount) {
            val rippleView = RippleView(
                context = context,
                rippleStoke = rippleStoke,
                paint = paint,
                paintStoke = paintStoke
            )
            // build() appends to the views and animators it made before, so calling it again adds
            // another set of circles rather than replacing them.
            addView(rippleView, params)
            rippleViews.add(rippleView)
            //delay ripple animation initialization
            val animationDelay = (rippleDelay * i) - i * 300
            // ObjectAnimator resolves the setScaleX setter from this name, growing the circle up
            // to rippleScale times its size.
            val scaleXAnimator = ObjectAnimator.ofFloat(rippleView, "ScaleX", 1.0f, rippleScale)
            scaleXAnimator.run {
                repeatCount = ObjectAnimator.INFINITE
                repeatMode = ObjectAnimator.RESTART
                startDelay = animationDelay
                duration = rippleDurationTime
            }
            animators.add(scaleXAnimator)
            val scaleYAnimator = ObjectAnimator.ofFloat(rippleView, "ScaleY", 1.0f, rippleScale)
            scaleYAnimator.repeatCount = ObjectAnimator.INFINITE
            scaleYAnimator.repeatMode = ObjectAnimator.RESTART
            scaleYAnimator.startDelay = animationDelay
            scaleYAnimator.duration = rippleDurationTime
            animators.add(scaleYAnimator)

            //=== fade in, hold, then fade out
            val alphaAnimator: ObjectAnimator = ObjectAnimator.ofFloat(rippleView, "Alpha", 0f, 1f, 1F, 1F, 0f)
            alphaAnimator.repeatCount = ObjectAnimator.INFINITE
            alphaAnimator.repeatMode = ObjectAnimator.RESTART
            alphaAnimator.startDelay = animationDelay
            alphaAnimator.duration = rippleDurationTime
            animators.add(alphaAnimator)
        }
        animatorSet.playTogether(animators)
        return this
    }

    fun startRippleAnimation() {
        if (!isRippleAnimationRunning) {
            for (rippleView in rippleViews) {
                rippleView.visibility = View.VISIBLE
            }
            // Circles start INVISIBLE, so they are revealed here before the animations run.
            animatorSet.start()
            isRippleAnimationRunning = true
        }
    }

    fun stopRippleAnimation() {
        if (isRippleAnimationRunning) {
            // The circles are not hidden again here, so they stay visible after stopping.
            animatorSet.end()
            isRippleAnimationRunning = false
        }
    }
}
