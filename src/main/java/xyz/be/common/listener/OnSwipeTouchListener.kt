/*
 * Turns raw touches into four directional swipe callbacks. onTouch passes every event to a
 * GestureDetector, whose inner listener sorts each fling by its dominant axis and calls the
 * matching open hook, which subclasses override.
 */
package xyz.be.common.listener

import android.annotation.SuppressLint
import android.content.Context
import android.view.GestureDetector
import android.view.GestureDetector.SimpleOnGestureListener
import android.view.MotionEvent
import android.view.View
import android.view.View.OnTouchListener
import kotlin.math.abs

open class OnSwipeTouchListener(context: Context?) : OnTouchListener {

    val gestureDetector = GestureDetector(context, SwipeGestureListener())

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        return gestureDetector.onTouchEvent(motionEvent)
    }

    open fun onSwipeRight() {}

    open fun onSwipeLeft() {}

    open fun onSwipeUp() {}

    open fun onSwipeDown() {}

    private inner class SwipeGestureListener : SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean {
            // Returning true makes onTouch consume ACTION_DOWN, so the view keeps delivering the
            // move and up events the fling is detected from.
            return true
        }

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            try {
                val diffY = e2.y - e1!!.y
                val diffX = e2.x - e1.x
                // The larger displacement picks the axis, and ties go vertical; e.g. dx=-150,
                // dy=40, velocityX=-800 passes both thresholds and fires onSwipeLeft.
                if (abs(diffX) > abs(diffY)) {
                    if (abs(diffX) > SWIPE_THRESHOLD && abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
                        if (diffX > 0) {
                            onSwipeRight()
                        } else {
                            onSwipeLeft()
                        }
                    }
                } else {
                    if (abs(diffY) > SWIPE_THRESHOLD && abs(velocityY) > SWIPE_VELOCITY_THRESHOLD) {
                        if (diffY > 0) {
                            onSwipeDown()
                        } else {
                            onSwipeUp()
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // The fling is reported as unconsumed even when a hook ran.
            return false
        }
    }

    companion object {
        /**
         * Distances are in pixels and velocities in pixels per second.
         */
        private const val SWIPE_THRESHOLD = 100
        private const val SWIPE_VELOCITY_THRESHOLD = 100
    }
}
