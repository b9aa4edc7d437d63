/*
 * Moves the swipe button's sliding part along the x axis to follow the animator's current value.
 */
package unnamed

import android.animation.ValueAnimator
import xyz.be.common.widget.SwipeButton

class SwipeAnimatorListener(
    private val animator: ValueAnimator,
    private val button: SwipeButton
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Reads the stored animator, not the callback argument. A value of 120f places the button
        // at x 120.
        val progress = animator.animatedValue as Float
        button.slidingButton.x = progress
    }
}
