package unnamed

import android.animation.ValueAnimator

import xyz.be.common.widget.SwipeButton

// Applies the animated colour to the swipe button's background.
class SwipeBackgroundUpdater(val swipeButton: SwipeButton) :
    ValueAnimator.AnimatorUpdateListener {

    /**
     * The animator must yield Int colour values, or the cast fails.
     */
    override fun onAnimationUpdate(animator: ValueAnimator) {
        swipeButton.setBackgroundColor(animator.animatedValue as Int)
    }
}
