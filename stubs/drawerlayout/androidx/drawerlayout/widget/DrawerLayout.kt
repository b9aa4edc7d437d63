// Stand-in for androidx.drawerlayout's DrawerLayout: content fills the layout; a child with layout_gravity start/end is a drawer shown when opened.
package androidx.drawerlayout.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout

open class DrawerLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val listeners = ArrayList<DrawerListener>()
    private val open = HashSet<View>()

    private fun drawerGravity(child: View): Int {
        val gravity = (child.layoutParams as? LayoutParams)?.gravity ?: return Gravity.NO_GRAVITY
        return Gravity.getAbsoluteGravity(gravity, layoutDirection) and Gravity.HORIZONTAL_GRAVITY_MASK
    }

    private fun findDrawer(gravity: Int): View? {
        val wanted = Gravity.getAbsoluteGravity(gravity, layoutDirection) and Gravity.HORIZONTAL_GRAVITY_MASK
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (drawerGravity(child) == wanted) return child
        }
        return null
    }

    private fun isDrawerView(child: View): Boolean {
        val g = drawerGravity(child)
        return g == Gravity.LEFT || g == Gravity.RIGHT
    }

    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        if (isDrawerView(child) && child !in open) child.visibility = View.INVISIBLE
    }

    fun openDrawer(gravity: Int) {
        val drawer = findDrawer(gravity) ?: throw IllegalArgumentException("No drawer view found with gravity $gravity")
        openDrawer(drawer)
    }

    fun openDrawer(drawer: View) {
        if (!open.add(drawer)) return
        drawer.visibility = View.VISIBLE
        drawer.bringToFront()
        // The drawer opens at once with slide offset 1, and onDrawerStateChanged is never called,
        // unlike DrawerLayout, which animates and reports each state change.
        listeners.toList().forEach { it.onDrawerSlide(drawer, 1f); it.onDrawerOpened(drawer) }
    }

    fun closeDrawer(gravity: Int) {
        // A gravity with no drawer is silently ignored here, whereas DrawerLayout throws
        // IllegalArgumentException.
        findDrawer(gravity)?.let { closeDrawer(it) }
    }

    fun closeDrawer(drawer: View) {
        if (!open.remove(drawer)) return
        drawer.visibility = View.INVISIBLE
        listeners.toList().forEach { it.onDrawerSlide(drawer, 0f); it.onDrawerClosed(drawer) }
    }

    fun closeDrawers() = open.toList().forEach { closeDrawer(it) }

    fun isDrawerOpen(gravity: Int): Boolean = findDrawer(gravity)?.let { it in open } ?: false

    fun isDrawerOpen(drawer: View): Boolean = drawer in open

    fun addDrawerListener(listener: DrawerListener) {
        listeners.add(listener)
    }

    fun removeDrawerListener(listener: DrawerListener) {
        listeners.remove(listener)
    }

    interface DrawerListener {
        fun onDrawerSlide(drawerView: View, slideOffset: Float)
        fun onDrawerOpened(drawerView: View)
        fun onDrawerClosed(drawerView: View)
        fun onDrawerStateChanged(newState: Int)
    }
}
