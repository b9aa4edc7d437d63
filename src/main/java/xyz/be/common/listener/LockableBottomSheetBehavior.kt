/*
 * Extends the bottom sheet behavior so it can be frozen in place. While locked is true, each touch
 * and nested-scroll callback stops before reaching the base behavior. Boolean handlers return
 * false to report the event as unhandled, and the void handlers skip their super call.
 */
package xyz.be.common.listener

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

class LockableBottomSheetBehavior<V : View>(context: Context, attrs: AttributeSet?)
  : BottomSheetBehavior<V>(context, attrs)
{
  /**
   * Read on every callback, so a change takes effect from the next event onward.
   */
  var locked = false

  override fun onInterceptTouchEvent(parent: CoordinatorLayout, child: V, event: MotionEvent)
    = !locked && super.onInterceptTouchEvent(parent, child, event)
  override fun onNestedPreFling(coordinatorLayout: CoordinatorLayout, child: V, target: View, velocityX: Float, velocityY: Float)
    = !locked && super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY)
  override fun onNestedPreScroll(coordinatorLayout: CoordinatorLayout, child: V, target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
    // When locked, consumed is left unchanged, so the scrolling child keeps the whole dy.
    if (!locked) super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type)
  }
  override fun onStartNestedScroll(coordinatorLayout: CoordinatorLayout, child: V, directTargetChild: View, target: View, nestedScrollAxes: Int, type: Int)
    = !locked && super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes, type)
  override fun onStopNestedScroll(coordinatorLayout: CoordinatorLayout, child: V, target: View, type: Int) {
    if (!locked) super.onStopNestedScroll(coordinatorLayout, child, target, type)
  }
  override fun onTouchEvent(parent: CoordinatorLayout, child: V, event: MotionEvent)
    = !locked && super.onTouchEvent(parent, child, event)

}
