// Stand-in for Material's BottomSheetBehavior: keeps a CoordinatorLayout child at the bottom, collapsed to its peek height, expanded or hidden, and lets it be dragged between them.
package com.google.android.material.bottomsheet

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import kotlin.math.abs

open class BottomSheetBehavior<V : View> : CoordinatorLayout.Behavior<V> {

    constructor() : super()

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        if (attrs != null) {
            for (i in 0 until attrs.attributeCount) {
                val res = attrs.getAttributeResourceValue(i, 0)
                when (attrs.getAttributeName(i)) {
                    "behavior_peekHeight" -> peekHeight =
                        if (res != 0) context.resources.getDimensionPixelSize(res)
                        else parseDimension(context, attrs.getAttributeValue(i))
                    "behavior_hideable" -> isHideable = attrs.getAttributeBooleanValue(i, false)
                    "behavior_skipCollapsed" -> skipCollapsed = attrs.getAttributeBooleanValue(i, false)
                    "behavior_draggable" -> isDraggable = attrs.getAttributeBooleanValue(i, true)
                }
            }
        }
    }

    private val callbacks = ArrayList<BottomSheetCallback>()
    private var sheet: V? = null
    private var parentHeight = 0
    private var parentWidth = 0
    // Until a peek height is set, the sheet peeks as Material's auto peek does: to the 16:9 keyline, at least 64dp.
    private var peekAuto = true
    private var dragStartY = 0f
    private var dragStartTop = 0
    private var dragging = false

    var peekHeight: Int = 0
        set(value) {
            peekAuto = false
            // Negative values become 0 and auto peek stays off; in Material, -1 (PEEK_HEIGHT_AUTO)
            // turns auto peek back on, and the getter returns -1 while it is in use.
            field = maxOf(0, value)
            if (state == STATE_COLLAPSED) settle()
        }

    var maxHeight: Int = -1
        set(value) {
            field = value
            sheet?.requestLayout()
        }

    var isHideable: Boolean = false
        set(value) {
            field = value
            if (!value && state == STATE_HIDDEN) state = STATE_COLLAPSED
        }

    var skipCollapsed: Boolean = false

    var isDraggable: Boolean = true

    var state: Int = STATE_COLLAPSED
        set(value) {
            if (value == STATE_HIDDEN && !isHideable) return
            // Ignored here; Material throws IllegalArgumentException when either of these two
            // states is set.
            if (value == STATE_DRAGGING || value == STATE_SETTLING) return
            // Here skipCollapsed turns a collapse into an expand even on a sheet that is not
            // hideable; in Material the flag has no effect unless the sheet is hideable.
            val target = if (value == STATE_COLLAPSED && skipCollapsed) STATE_EXPANDED else value
            if (field == target) {
                settle()
                return
            }
            field = target
            // The sheet jumps at once and callbacks hear only the new state; Material animates the
            // move and reports STATE_SETTLING first.
            settle()
            val view = sheet ?: return
            callbacks.toList().forEach { it.onStateChanged(view, target) }
        }

    fun addBottomSheetCallback(callback: BottomSheetCallback) {
        if (callback !in callbacks) callbacks.add(callback)
    }

    fun removeBottomSheetCallback(callback: BottomSheetCallback) {
        callbacks.remove(callback)
    }

    @Deprecated("use addBottomSheetCallback")
    fun setBottomSheetCallback(callback: BottomSheetCallback?) {
        callbacks.clear()
        if (callback != null) callbacks.add(callback)
    }

    private fun expandedTop(child: View): Int = maxOf(0, parentHeight - child.height)

    private fun collapsedTop(child: View): Int =
        if (skipCollapsed) expandedTop(child) else maxOf(expandedTop(child), parentHeight - if (peekAuto) maxOf((64 * child.resources.displayMetrics.density).toInt(), parentHeight - parentWidth * 9 / 16) else peekHeight)

    private fun topFor(child: View, forState: Int): Int = when (forState) {
        STATE_EXPANDED -> expandedTop(child)
        STATE_HIDDEN -> parentHeight
        STATE_HALF_EXPANDED -> maxOf(expandedTop(child), parentHeight / 2)
        else -> collapsedTop(child)
    }

    private fun moveTo(child: View, top: Int) {
        child.offsetTopAndBottom(top - child.top)
        val collapsed = collapsedTop(child)
        val expanded = expandedTop(child)
        val offset = when {
            top > collapsed -> if (parentHeight == collapsed) 0f else (collapsed - top).toFloat() / (parentHeight - collapsed)
            collapsed == expanded -> 0f
            else -> (collapsed - top).toFloat() / (collapsed - expanded)
        }
        callbacks.toList().forEach { it.onSlide(child, offset) }
    }

    private fun settle() {
        val child = sheet ?: return
        if (parentHeight == 0) return
        moveTo(child, topFor(child, state))
    }

    override fun onLayoutChild(parent: CoordinatorLayout, child: V, layoutDirection: Int): Boolean {
        sheet = child
        parentHeight = parent.height
        parentWidth = parent.width
        if (maxHeight > 0 && child.height > maxHeight) {
            child.layout(child.left, child.top, child.right, child.top + maxHeight)
        }
        moveTo(child, topFor(child, state))
        return true
    }

    override fun onInterceptTouchEvent(parent: CoordinatorLayout, child: V, ev: MotionEvent): Boolean {
        if (!isDraggable) return false
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                dragging = false
                dragStartY = ev.y
                dragStartTop = child.top
            }
            MotionEvent.ACTION_MOVE -> {
                val insideSheet = dragStartY >= dragStartTop
                if (insideSheet && abs(ev.y - dragStartY) > TOUCH_SLOP_PX) dragging = true
            }
        }
        return dragging
    }

    override fun onTouchEvent(parent: CoordinatorLayout, child: V, ev: MotionEvent): Boolean {
        if (!isDraggable) return false
        when (ev.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                val lowest = if (isHideable) parentHeight else collapsedTop(child)
                val top = (dragStartTop + (ev.y - dragStartY).toInt()).coerceIn(expandedTop(child), lowest)
                moveTo(child, top)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                dragging = false
                val top = child.top
                val candidates = mutableListOf(STATE_EXPANDED)
                if (!skipCollapsed) candidates.add(STATE_COLLAPSED)
                if (isHideable) candidates.add(STATE_HIDDEN)
                // Only the nearest resting top counts here, and STATE_DRAGGING is never reported;
                // Material also weighs the release speed.
                state = candidates.minByOrNull { abs(topFor(child, it) - top) } ?: state
                settle()
            }
        }
        return true
    }

    override fun onNestedPreFling(
        coordinatorLayout: CoordinatorLayout, child: V, target: View, velocityX: Float, velocityY: Float
    ): Boolean = state != STATE_EXPANDED

    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout, child: V, directTargetChild: View, target: View, axes: Int, type: Int
    ): Boolean = isDraggable && (axes and View.SCROLL_AXIS_VERTICAL) != 0

    override fun onNestedPreScroll(
        coordinatorLayout: CoordinatorLayout, child: V, target: View, dx: Int, dy: Int, consumed: IntArray, type: Int
    ) {
        // Scrolling up first raises the sheet; scrolling down lowers it once the content is at its top.
        val top = child.top
        if (dy > 0 && top > expandedTop(child)) {
            val newTop = maxOf(expandedTop(child), top - dy)
            consumed[1] = top - newTop
            moveTo(child, newTop)
        } else if (dy < 0 && !target.canScrollVertically(-1)) {
            val lowest = if (isHideable) parentHeight else collapsedTop(child)
            val newTop = minOf(lowest, top - dy)
            consumed[1] = top - newTop
            moveTo(child, newTop)
        }
    }

    override fun onStopNestedScroll(coordinatorLayout: CoordinatorLayout, child: V, target: View, type: Int) {
        val top = child.top
        val candidates = mutableListOf(STATE_EXPANDED)
        if (!skipCollapsed) candidates.add(STATE_COLLAPSED)
        if (isHideable) candidates.add(STATE_HIDDEN)
        state = candidates.minByOrNull { abs(topFor(child, it) - top) } ?: state
        settle()
    }

    abstract class BottomSheetCallback {
        abstract fun onStateChanged(bottomSheet: View, newState: Int)
        abstract fun onSlide(bottomSheet: View, slideOffset: Float)
    }

    companion object {
        const val STATE_DRAGGING = 1
        const val STATE_SETTLING = 2
        const val STATE_EXPANDED = 3
        const val STATE_COLLAPSED = 4
        const val STATE_HIDDEN = 5
        const val STATE_HALF_EXPANDED = 6
        /**
         * Fixed pixels at every density, where Material uses the scaled touch slop from
         * ViewConfiguration.
         */
        private const val TOUCH_SLOP_PX = 16

        /**
         * The auto value yields 0 here, which turns auto peek off where Material keeps it; units
         * other than px, sp included, are read as dp.
         */
        private fun parseDimension(context: Context, value: String?): Int {
            val text = value ?: return 0
            val number = text.takeWhile { it.isDigit() || it == '.' }.toFloatOrNull() ?: return 0
            return if (text.endsWith("px")) number.toInt() else (number * context.resources.displayMetrics.density).toInt()
        }

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun <V : View> from(view: V): BottomSheetBehavior<V> {
            val params = view.layoutParams as? CoordinatorLayout.LayoutParams
                ?: throw IllegalArgumentException("The view is not a child of CoordinatorLayout")
            return params.behavior as? BottomSheetBehavior<V>
                ?: throw IllegalArgumentException("The view is not associated with BottomSheetBehavior")
        }
    }
}
