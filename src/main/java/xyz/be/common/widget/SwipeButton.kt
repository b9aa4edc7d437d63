package xyz.be.common.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import unnamed.SwipeButtonTouchListener
import xyz.be.common.R
import xyz.be.common.listener.SwipeButtonListener

/**
 * A button the driver confirms by sliding its thumb to the right: SwipeButtonTouchListener moves
 * the thumb, and a swipe past 65% of the width runs the swipe-end action once the thumb is back.
 */
class SwipeButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    val slidingButton: AppCompatImageView = AppCompatImageView(context)
    val centerText: AppCompatTextView = AppCompatTextView(context)

    private var swipeListener: SwipeButtonListener? = null
    val listener: SwipeButtonListener?
        get() = swipeListener

    internal var onSwipeEnd: (() -> Unit)? = null

    /** The label in the middle of the track. */
    fun setText(text: String?) {
        centerText.text = text
    }

    /** Where the thumb stood when the finger started moving it; 0 means not yet recorded. */
    var startX = 0f
    var isExpanded = false

    init {
        setBackgroundColor(ContextCompat.getColor(context, R.color.color_selective_yellow))
        centerText.gravity = Gravity.CENTER
        centerText.setTextColor(ContextCompat.getColor(context, android.R.color.white))
        addView(
            centerText,
            LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                addRule(CENTER_IN_PARENT)
            }
        )
        slidingButton.setImageResource(R.drawable.be_ics_picon_arrows_chevron_right24)
        slidingButton.scaleType = ImageView.ScaleType.CENTER_INSIDE
        val thumbSize = (THUMB_SIZE_DP * resources.displayMetrics.density).toInt()
        addView(
            slidingButton,
            LayoutParams(thumbSize, thumbSize).apply {
                addRule(ALIGN_PARENT_START)
                addRule(CENTER_VERTICAL)
            }
        )
        setOnTouchListener(SwipeButtonTouchListener(this))
    }

    fun setListener(listener: SwipeButtonListener?) {
        swipeListener = listener
    }

    fun setOnSwipeEnd(action: () -> Unit) {
        onSwipeEnd = action
    }

    companion object {
        private const val THUMB_SIZE_DP = 56
    }
}

/** After the colour fade of a completed swipe, the button takes its idle colours back. */
class ExpandBackgroundListener(private val swipeButton: SwipeButton) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        val context = swipeButton.context
        swipeButton.setBackgroundColor(ContextCompat.getColor(context, R.color.color_selective_yellow))
        swipeButton.centerText.setTextColor(ContextCompat.getColor(context, android.R.color.white))
    }
}

/** The thumb is back at the start after a completed swipe: the swipe-end action runs. */
class ExpandButtonListener(private val swipeButton: SwipeButton) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        swipeButton.startX = 0f
        swipeButton.onSwipeEnd?.invoke()
    }
}

/** An expanded button is back at its start: it collapses, then the swipe-end action runs. */
class CollapseButtonListener(private val swipeButton: SwipeButton) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        swipeButton.isExpanded = false
        swipeButton.startX = 0f
        swipeButton.onSwipeEnd?.invoke()
    }
}
