/*
 * Wraps NestedScrollView so scrolling can be switched off at runtime: both touch overrides
 * short-circuit on one flag before reaching the parent, and setScrollingEnabled flips that flag
 * for later events.
 */
package xyz.be.common.listener

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.widget.NestedScrollView

class LockableNestedScrollView : NestedScrollView {
    // When false, touch events are neither intercepted nor handled, so the view does not scroll
    private var scrollingEnabled: Boolean = true

    constructor(context: Context) : super(context)

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Returning false while locked lets children keep the gesture, and skipping super means no
        // scroll state advances.
        return scrollingEnabled && super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return scrollingEnabled && super.onTouchEvent(ev)
    }

    fun setScrollingEnabled(enabled: Boolean) {
        scrollingEnabled = enabled
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
}
