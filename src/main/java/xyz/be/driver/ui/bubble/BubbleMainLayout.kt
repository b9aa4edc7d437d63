/*
 * Turns raw touches on the bubble into BubbleBehaviourListener callbacks and plays animators on
 * its first child. A press records the screen point and notifies the listener, and a move reports
 * the total offset from that point. A release reports a click if it comes within 150 ms, then
 * always reports release. A cancel reports release only. Animators are skipped in edit mode.
 */
package xyz.be.driver.ui.bubble

import android.animation.Animator
import android.animation.AnimatorInflater
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import xyz.be.driver.R

class BubbleMainLayout : FrameLayout {

  constructor(context: Context) : super(context) {
    // A clickable view takes the whole gesture, so move and up events keep arriving after down.
    isClickable = true
  }

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    isClickable = true
  }

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
    isClickable = true
  }

  interface BubbleBehaviourListener {
    fun onBubbleClicked()
    fun onBubblePressDown()
    fun onBubbleReleaseUp()
    fun onBubbleMove(moveX: Int, moveY: Int)
  }

  private var rawDownX = 0f
  private var rawDownY = 0f
  private var pressTime = 0L

  var behaviourListener: BubbleBehaviourListener? = null

  private fun playClickAnimation() {
    if (!isInEditMode) {
      val animator: Animator = AnimatorInflater.loadAnimator(context, R.animator.bubble_up_click_animator)
      animator.setTarget(getChildAt(0))
      animator.start()
    }
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    if (!isInEditMode) {
      val animator: Animator = AnimatorInflater.loadAnimator(context, R.animator.bubble_shown_animator)
      animator.setTarget(getChildAt(0))
      animator.start()
    }
  }

  @SuppressLint("ClickableViewAccessibility")
  override fun onTouchEvent(event: MotionEvent): Boolean {
    when (event.action) {
      MotionEvent.ACTION_DOWN -> {
        // Uses raw screen coordinates because the window moves under the finger, which would shift
        // view-local coordinates.
        rawDownX = event.rawX
        rawDownY = event.rawY

        if (!isInEditMode) {
          val animator: Animator = AnimatorInflater.loadAnimator(context, R.animator.bubble_down_click_animator)
          animator.setTarget(getChildAt(0))
          animator.start()
        }

        behaviourListener?.onBubblePressDown()
        pressTime = System.currentTimeMillis()
      }
      MotionEvent.ACTION_UP -> {
        playClickAnimation()
        // Press time alone decides the click, so even a fast drag under 150 ms counts as one.
        if (System.currentTimeMillis() - pressTime < 150) {
          behaviourListener?.onBubbleClicked()
        }
        behaviourListener?.onBubbleReleaseUp()
      }
      MotionEvent.ACTION_MOVE -> {
        behaviourListener?.onBubbleMove((event.rawX - rawDownX).toInt(), (event.rawY - rawDownY).toInt())
      }
      MotionEvent.ACTION_CANCEL -> {
        playClickAnimation()
        behaviourListener?.onBubbleReleaseUp()
      }
    }
    // For a clickable view the superclass consumes the event, which keeps the gesture stream
    // flowing here.
    return super.onTouchEvent(event)
  }

  companion object
}
