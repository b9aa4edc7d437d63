/*
 * Moves the swipe button's sliding part horizontally to follow each animation frame.
 */
package unnamed

import android.animation.ValueAnimator
import xyz.be.common.widget.SwipeButton

class SwipeButtonAnimationListener(
    private val animator: ValueAnimator,
    private val swipeButton: SwipeButton
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The value is read from the stored animator, not the callback argument, and must be a
        // Float, as from ofFloat, or the cast throws.
        val value = animator.animatedValue as Float
        swipeButton.slidingButton.x = value
    }
}
