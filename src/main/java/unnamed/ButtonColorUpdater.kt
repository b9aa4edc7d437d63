/*
 * Repaints a swipe button's background on each animation frame with the animator's current value.
 */
package unnamed

import android.animation.ValueAnimator
import xyz.be.common.widget.SwipeButton

internal class ButtonColorUpdater(
    private val button: SwipeButton
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        // animatedValue must hold an Int, or the cast throws.
        button.setBackgroundColor(
            valueAnimator.animatedValue as Int
        )
    }
}
