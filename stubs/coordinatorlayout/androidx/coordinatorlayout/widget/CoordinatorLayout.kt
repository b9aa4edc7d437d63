// Stand-in for androidx.coordinatorlayout's CoordinatorLayout: a FrameLayout whose children's Behaviors take part in layout, touches and nested scrolls.
package androidx.coordinatorlayout.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

open class CoordinatorLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var touchingChild: View? = null

    private inline fun forBehaviors(block: (View, Behavior<View>) -> Unit) {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            @Suppress("UNCHECKED_CAST")
            val behavior = (child.layoutParams as? LayoutParams)?.behavior as Behavior<View>? ?: continue
            block(child, behavior)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // FrameLayout places every child first, and each Behavior's onLayoutChild result is then
        // ignored; CoordinatorLayout lays a child out itself only when its Behavior returns false.
        forBehaviors { child, behavior -> behavior.onLayoutChild(this, child, layoutDirection) }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) touchingChild = null
        // Behaviors are offered the event in child order, bottom child first, whereas
        // CoordinatorLayout asks the topmost child first.
        forBehaviors { child, behavior ->
            if (touchingChild == null && behavior.onInterceptTouchEvent(this, child, ev)) touchingChild = child
        }
        return touchingChild != null
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        val child = touchingChild
        @Suppress("UNCHECKED_CAST")
        val behavior = (child?.layoutParams as? LayoutParams)?.behavior as Behavior<View>?
        val handled = child != null && behavior != null && behavior.onTouchEvent(this, child, ev)
        if (ev.actionMasked == MotionEvent.ACTION_UP || ev.actionMasked == MotionEvent.ACTION_CANCEL) touchingChild = null
        return handled || super.onTouchEvent(ev)
    }

    override fun onStartNestedScroll(child: View, target: View, nestedScrollAxes: Int): Boolean {
        var accepted = false
        forBehaviors { view, behavior ->
            if (behavior.onStartNestedScroll(this, view, child, target, nestedScrollAxes, 0)) accepted = true
        }
        return accepted
    }

    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray) {
        // Every Behavior gets the scroll and they all share one consumed array, even those that
        // refused onStartNestedScroll, and pre-fling and stop do likewise; CoordinatorLayout calls
        // only Behaviors that accepted and keeps the largest amount consumed.
        forBehaviors { view, behavior -> behavior.onNestedPreScroll(this, view, target, dx, dy, consumed, 0) }
    }

    override fun onNestedPreFling(target: View, velocityX: Float, velocityY: Float): Boolean {
        var handled = false
        forBehaviors { view, behavior ->
            if (behavior.onNestedPreFling(this, view, target, velocityX, velocityY)) handled = true
        }
        return handled
    }

    override fun onStopNestedScroll(child: View) {
        forBehaviors { view, behavior -> behavior.onStopNestedScroll(this, view, child, 0) }
        super.onStopNestedScroll(child)
    }

    override fun generateDefaultLayoutParams(): FrameLayout.LayoutParams =
        LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    override fun generateLayoutParams(attrs: AttributeSet?): FrameLayout.LayoutParams = LayoutParams(context, attrs)

    override fun generateLayoutParams(lp: ViewGroup.LayoutParams): ViewGroup.LayoutParams = when (lp) {
        is LayoutParams -> LayoutParams(lp)
        is MarginLayoutParams -> LayoutParams(lp)
        else -> LayoutParams(lp)
    }

    override fun checkLayoutParams(p: ViewGroup.LayoutParams?): Boolean = p is LayoutParams

    open class LayoutParams : FrameLayout.LayoutParams {
        var behavior: Behavior<*>? = null
            set(value) {
                field = value
                value?.onAttachedToLayoutParams(this)
            }

        constructor(width: Int, height: Int) : super(width, height)
        constructor(source: LayoutParams) : super(source as MarginLayoutParams) {
            gravity = source.gravity
            behavior = source.behavior
        }
        constructor(source: MarginLayoutParams) : super(source)
        constructor(source: ViewGroup.LayoutParams) : super(source)

        constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
            if (attrs == null) return
            for (i in 0 until attrs.attributeCount) {
                if (attrs.getAttributeName(i) != "layout_behavior") continue
                val name = attrs.getAttributeValue(i) ?: continue
                // A name without a leading dot is used as a full class name; CoordinatorLayout
                // prefixes a bare name with its own package.
                val className = if (name.startsWith(".")) context.packageName + name else name
                behavior = Class.forName(className, true, context.classLoader)
                    .getConstructor(Context::class.java, AttributeSet::class.java)
                    .newInstance(context, attrs) as Behavior<*>
            }
        }
    }

    abstract class Behavior<V : View> {
        constructor()
        constructor(context: Context, attrs: AttributeSet?)

        open fun onAttachedToLayoutParams(params: LayoutParams) {}
        open fun onLayoutChild(parent: CoordinatorLayout, child: V, layoutDirection: Int): Boolean = false
        open fun onInterceptTouchEvent(parent: CoordinatorLayout, child: V, ev: MotionEvent): Boolean = false
        open fun onTouchEvent(parent: CoordinatorLayout, child: V, ev: MotionEvent): Boolean = false
        open fun onStartNestedScroll(
            coordinatorLayout: CoordinatorLayout, child: V, directTargetChild: View, target: View, axes: Int, type: Int
        ): Boolean = false
        open fun onNestedPreScroll(
            coordinatorLayout: CoordinatorLayout, child: V, target: View, dx: Int, dy: Int, consumed: IntArray, type: Int
        ) {}
        open fun onNestedPreFling(
            coordinatorLayout: CoordinatorLayout, child: V, target: View, velocityX: Float, velocityY: Float
        ): Boolean = false
        open fun onStopNestedScroll(coordinatorLayout: CoordinatorLayout, child: V, target: View, type: Int) {}
    }
}
