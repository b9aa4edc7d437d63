// Stand-in for androidx.viewpager's ViewPager: shows the current page of its adapter, the neighbours kept ready, and moves between them by setCurrentItem or a swipe.
package androidx.viewpager.widget

import android.content.Context
import android.database.DataSetObserver
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import kotlin.math.abs

open class ViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewGroup(context, attrs) {

    private val pages = LinkedHashMap<Int, Any>()
    private val listeners = ArrayList<OnPageChangeListener>()
    /**
     * The library asks getItemPosition and, by default, keeps existing pages on a data change;
     * this stub destroys every page and instantiates the kept ones again.
     */
    private val observer = object : DataSetObserver() {
        override fun onChanged() = populate(true)
    }

    var adapter: PagerAdapter? = null
        set(value) {
            field?.let { old ->
                old.unregisterDataSetObserver(observer)
                pages.forEach { (position, obj) -> old.destroyItem(this, position, obj) }
                pages.clear()
            }
            field = value
            value?.registerDataSetObserver(observer)
            current = 0
            populate(false)
        }

    private var current = 0

    var currentItem: Int
        get() = current
        set(value) = setCurrentItem(value, true)

    /**
     * smoothScroll is ignored: the page jumps at once, where the library scrolls to it.
     */
    fun setCurrentItem(item: Int, smoothScroll: Boolean) {
        val count = adapter?.getCount() ?: return
        if (count == 0) return
        val target = item.coerceIn(0, count - 1)
        if (target == current && pages.containsKey(target)) return
        current = target
        populate(false)
        listeners.toList().forEach { it.onPageSelected(target) }
    }

    fun addOnPageChangeListener(listener: OnPageChangeListener) {
        listeners.add(listener)
    }

    fun removeOnPageChangeListener(listener: OnPageChangeListener) {
        listeners.remove(listener)
    }

    private fun populate(dataChanged: Boolean) {
        val adapter = adapter ?: return
        val count = adapter.getCount()
        if (dataChanged) {
            pages.forEach { (position, obj) -> adapter.destroyItem(this, position, obj) }
            pages.clear()
        }
        if (count == 0) {
            requestLayout()
            return
        }
        current = current.coerceIn(0, count - 1)
        val keep = (current - 1).coerceAtLeast(0)..(current + 1).coerceAtMost(count - 1)
        pages.keys.filter { it !in keep }.forEach { adapter.destroyItem(this, it, pages.remove(it)!!) }
        for (position in keep) if (!pages.containsKey(position)) pages[position] = adapter.instantiateItem(this, position)
        requestLayout()
        invalidate()
    }

    private fun positionOf(child: View): Int? {
        val adapter = adapter ?: return null
        return pages.entries.firstOrNull { adapter.isViewFromObject(child, it.value) }?.key
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = getDefaultSize(0, widthMeasureSpec)
        val height = getDefaultSize(0, heightMeasureSpec)
        setMeasuredDimension(width, height)
        val childWidth = MeasureSpec.makeMeasureSpec(maxOf(0, width - paddingLeft - paddingRight), MeasureSpec.EXACTLY)
        val childHeight = MeasureSpec.makeMeasureSpec(maxOf(0, height - paddingTop - paddingBottom), MeasureSpec.EXACTLY)
        for (i in 0 until childCount) getChildAt(i).measure(childWidth, childHeight)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val pageWidth = r - l
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val position = positionOf(child) ?: continue
            val left = (position - current) * pageWidth + paddingLeft
            child.layout(left, paddingTop, left + child.measuredWidth, paddingTop + child.measuredHeight)
        }
    }

    private val gestures = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean = true

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            if (abs(velocityX) <= abs(velocityY)) return false
            setCurrentItem(if (velocityX < 0) current + 1 else current - 1, true)
            return true
        }
    })

    /**
     * The library takes over horizontal drags from its children and pages follow the finger; this
     * stub never intercepts, only turns a horizontal fling into a page change, and never calls
     * onPageScrolled or onPageScrollStateChanged.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        gestures.onTouchEvent(ev)
        return false
    }

    override fun onTouchEvent(event: MotionEvent): Boolean = gestures.onTouchEvent(event)

    interface OnPageChangeListener {
        fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int)
        fun onPageSelected(position: Int)
        fun onPageScrollStateChanged(state: Int)
    }
}
