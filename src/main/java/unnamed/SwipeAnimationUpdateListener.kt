/*
 * Moves the swipe button's sliding part to each new x value from the animator.
 */
package unnamed

import android.animation.ValueAnimator
import xyz.be.common.widget.SwipeButton

class SwipeAnimationUpdateListener(
    private val animator: ValueAnimator,
    private val swipeButton: SwipeButton
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Reads the captured animator, not the argument; the value must be a Float.
        val position = animator.animatedValue as Float
        swipeButton.slidingButton.x = position
    }
}
