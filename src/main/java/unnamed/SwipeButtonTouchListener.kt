/*
 * Drags the swipe button's sliding knob with the finger and animates it back to x = 0 on release,
 * choosing colours and listeners by how far it travelled and by isExpanded. State lives on the
 * swipe button itself: startX, isExpanded and the knob's x. Down and up events are also forwarded
 * to the button's listener.
 */
package unnamed

import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.MotionEvent
import android.view.View

import androidx.core.content.ContextCompat

import xyz.be.common.R
import xyz.be.common.widget.SwipeButton
import xyz.be.common.widget.CollapseButtonListener
import xyz.be.common.widget.ExpandBackgroundListener
import xyz.be.common.widget.ExpandButtonListener

class SwipeButtonTouchListener(private val swipeButton:SwipeButton) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        when (event.action) {
            // Returning true here is what lets the view keep receiving this gesture's move and up
            // events.
            MotionEvent.ACTION_DOWN -> {
                swipeButton.listener?.onActionDown()
                return true
            }
            MotionEvent.ACTION_UP -> {
                // The swipe counts as done once the knob's right edge passes 65% of the track:
                // with track 400, knob 100 and x 170, 270 > 260.
                if (swipeButton.slidingButton.x + swipeButton.slidingButton.width > swipeButton.width * 0.65) {
                    val startColorButton = ContextCompat.getColor(swipeButton.context, R.color.color_selective_yellow)
                    val endColorButton = ContextCompat.getColor(swipeButton.context, R.color.color_iron)
                    swipeButton.centerText.setTextColor(ContextCompat.getColor(swipeButton.context, R.color.color_slate_gray))
                    // On a full swipe the colour animates from yellow to iron over 250 ms, with
                    // ButtonColorUpdater getting each frame and ExpandBackgroundListener getting
                    // the animator's lifecycle events.
                    val sdlLineColor = ValueAnimator.ofObject(ArgbEvaluator(), startColorButton, endColorButton)
                    sdlLineColor.addUpdateListener(ButtonColorUpdater(swipeButton))
                    sdlLineColor.addListener(ExpandBackgroundListener(swipeButton))
                    sdlLineColor.duration = 250
                    sdlLineColor.start()
                    // Expanded: the knob returns to 0 as the centre text fades in, and
                    // CollapseButtonListener observes the set.
                    if (swipeButton.isExpanded) {
                        // Reset from left to default
                        val resetDistance = swipeButton.slidingButton.x
                        val rollbackObjectAnimator = ValueAnimator.ofFloat(resetDistance, 0f).apply {

                            addUpdateListener(SwipeAnimatorListener(this, swipeButton))
                        }
                        val centerTextVisibilityAnimator = ObjectAnimator.ofFloat(swipeButton.centerText, "alpha", 1f)
                        val animatorSet = AnimatorSet()
                        animatorSet.addListener(CollapseButtonListener(swipeButton))
                        animatorSet.playTogether(centerTextVisibilityAnimator, rollbackObjectAnimator)
                        animatorSet.start()
                    } else {
                        swipeButton.slidingButton.width
                        // Not expanded: only the knob returns to 0, observed by
                        // ExpandButtonListener.
                        val rollbackObjectAnimator = ValueAnimator.ofFloat(swipeButton.slidingButton.x, 0f).apply {
                            addUpdateListener(SwipeAnimationUpdateListener(this, swipeButton))
                        }
                        val animatorSetBuild = AnimatorSet()
                        animatorSetBuild.addListener(ExpandButtonListener(swipeButton))
                        animatorSetBuild.playTogether(rollbackObjectAnimator)
                        animatorSetBuild.start()
                    }
                } else {
                    // Reset from left to default
                    val rollbackObjectAnimator = ValueAnimator.ofFloat(swipeButton.slidingButton.x, 0f)
                    // A short swipe uses no colour animation and no set listener.
                    rollbackObjectAnimator.addUpdateListener(SwipeButtonAnimationListener(rollbackObjectAnimator, swipeButton))

                    // Always bring center text to view
                    val centerTextVisibilityAnimator = ObjectAnimator.ofFloat(swipeButton.centerText, "alpha", 1f)
                    val animatorSetBuild = AnimatorSet()
                    animatorSetBuild.playTogether(centerTextVisibilityAnimator, rollbackObjectAnimator)
                    animatorSetBuild.start()
                }
                // Called right after the animations start, not when they finish.
                swipeButton.listener?.onActionUp()
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                // startX is taken from the knob on the first move where it is still 0.
                if (swipeButton.startX == 0f) {
                    swipeButton.startX = swipeButton.slidingButton.x
                }
                    // Moves count only if the touch is within the knob's width from the left, or
                    // the knob has already left 0.
                    if (event.x <= swipeButton.slidingButton.width || swipeButton.slidingButton.x != 0f) {
                        // Centres the knob under the finger once past startX plus half a knob and
                        // still inside the track: with knob 100, startX 0 and track 400, a finger
                        // at 200 puts x at 150. Half widths use integer division.
                        if (event.x > swipeButton.startX + swipeButton.slidingButton.width / 2) {
                            if (event.x + swipeButton.slidingButton.width / 2 < swipeButton.width) {
                                swipeButton.slidingButton.x = event.x - swipeButton.slidingButton.width / 2
                            }
                        }

                        // When the finger is past the right edge, the knob is clamped flush right,
                        // e.g. 400 - 100 = 300.
                        if (event.x + swipeButton.slidingButton.width / 2 > swipeButton.width) {
                            if (swipeButton.slidingButton.x + swipeButton.slidingButton.width / 2 < swipeButton.width) {
                                // Always push sliding button to Right most.
                                swipeButton.slidingButton.x = swipeButton.width.toFloat() - swipeButton.slidingButton.width
                            }
                        }

                        // When the finger is within half a knob of the left edge, the knob is
                        // clamped to 0.
                        if (event.x < swipeButton.slidingButton.width / 2) {
                            if (swipeButton.slidingButton.x > 0) {
                                // Always push sliding button to Left most.
                                swipeButton.slidingButton.x = 0f
                            }
                        }
                    }


                return true
            }
        }
        return false
    }
}
