// Stand-in for androidx.recyclerview's LinearLayoutManager: places the RecyclerView's children one after another.
package androidx.recyclerview.widget

import android.content.Context
import android.graphics.Point
import android.view.View
import android.view.ViewGroup

open class LinearLayoutManager @JvmOverloads constructor(
    context: Context?,
    orientation: Int = RecyclerView.VERTICAL,
    var reverseLayout: Boolean = false
) : RecyclerView.LayoutManager() {

    var orientation: Int = orientation

    override fun canScrollHorizontally(): Boolean = orientation == HORIZONTAL
    override fun canScrollVertically(): Boolean = orientation == VERTICAL

    /** Number of children placed side by side across the layout axis. */
    internal open fun columns(): Int = 1

    override fun measureChildren(widthSpec: Int, heightSpec: Int): Point {
        val rv = mRecyclerView ?: return Point()
        val columns = columns().coerceAtLeast(1)
        val availableWidth = View.MeasureSpec.getSize(widthSpec) - rv.paddingLeft - rv.paddingRight
        val availableHeight = View.MeasureSpec.getSize(heightSpec) - rv.paddingTop - rv.paddingBottom
        var along = 0
        var across = 0
        var lineAlong = 0
        var lineAcross = 0
        for (i in 0 until rv.childCount) {
            val child = rv.getChildAt(i)
            if (child.visibility == View.GONE) continue
            val lp = child.layoutParams as ViewGroup.MarginLayoutParams
            val offsets = rv.decorationOffsets(child)
            val extraW = lp.leftMargin + lp.rightMargin + offsets.left + offsets.right
            val extraH = lp.topMargin + lp.bottomMargin + offsets.top + offsets.bottom
            val childWidthSpec: Int
            val childHeightSpec: Int
            if (orientation == VERTICAL) {
                val cell = (availableWidth / columns).coerceAtLeast(0)
                childWidthSpec = ViewGroup.getChildMeasureSpec(
                    View.MeasureSpec.makeMeasureSpec(cell, View.MeasureSpec.EXACTLY), extraW, lp.width)
                childHeightSpec = ViewGroup.getChildMeasureSpec(
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), extraH, lp.height)
            } else {
                val cell = (availableHeight / columns).coerceAtLeast(0)
                childWidthSpec = ViewGroup.getChildMeasureSpec(
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), extraW, lp.width)
                childHeightSpec = ViewGroup.getChildMeasureSpec(
                    View.MeasureSpec.makeMeasureSpec(cell, View.MeasureSpec.EXACTLY), extraH, lp.height)
            }
            child.measure(childWidthSpec, childHeightSpec)
            val w = child.measuredWidth + extraW
            val h = child.measuredHeight + extraH
            val a = if (orientation == VERTICAL) h else w
            val c = if (orientation == VERTICAL) w else h
            lineAlong = maxOf(lineAlong, a)
            lineAcross += c
            if ((i + 1) % columns == 0) {
                along += lineAlong
                across = maxOf(across, lineAcross)
                lineAlong = 0
                lineAcross = 0
            }
        }
        along += lineAlong
        across = maxOf(across, lineAcross)
        return if (orientation == VERTICAL) Point(across + rv.paddingLeft + rv.paddingRight, along + rv.paddingTop + rv.paddingBottom)
        else Point(along + rv.paddingLeft + rv.paddingRight, across + rv.paddingTop + rv.paddingBottom)
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        val rv = mRecyclerView ?: return
        val columns = columns().coerceAtLeast(1)
        val cellAcross = if (orientation == VERTICAL) (rv.width - rv.paddingLeft - rv.paddingRight) / columns
        else (rv.height - rv.paddingTop - rv.paddingBottom) / columns
        var along = if (orientation == VERTICAL) rv.paddingTop else rv.paddingLeft
        var lineAlong = 0
        val order = (0 until rv.childCount).let { if (reverseLayout) it.reversed() else it.toList() }
        var index = 0
        for (i in order) {
            val child = rv.getChildAt(i)
            if (child.visibility == View.GONE) continue
            val lp = child.layoutParams as ViewGroup.MarginLayoutParams
            val offsets = rv.decorationOffsets(child)
            val column = index % columns
            if (orientation == VERTICAL) {
                val left = rv.paddingLeft + column * cellAcross + lp.leftMargin + offsets.left
                val top = along + lp.topMargin + offsets.top
                child.layout(left, top, left + child.measuredWidth, top + child.measuredHeight)
                lineAlong = maxOf(lineAlong, child.measuredHeight + lp.topMargin + lp.bottomMargin + offsets.top + offsets.bottom)
            } else {
                val left = along + lp.leftMargin + offsets.left
                val top = rv.paddingTop + column * cellAcross + lp.topMargin + offsets.top
                child.layout(left, top, left + child.measuredWidth, top + child.measuredHeight)
                lineAlong = maxOf(lineAlong, child.measuredWidth + lp.leftMargin + lp.rightMargin + offsets.left + offsets.right)
            }
            index++
            if (index % columns == 0) {
                along += lineAlong
                lineAlong = 0
            }
        }
    }

    private fun visiblePositions(completely: Boolean): List<Int> {
        val rv = mRecyclerView ?: return emptyList()
        val result = ArrayList<Int>()
        for (i in 0 until rv.childCount) {
            val child = rv.getChildAt(i)
            if (child.visibility == View.GONE) continue
            val start: Int
            val end: Int
            val viewStart: Int
            val viewEnd: Int
            if (orientation == VERTICAL) {
                start = child.top - rv.scrollY; end = child.bottom - rv.scrollY; viewStart = 0; viewEnd = rv.height
            } else {
                start = child.left - rv.scrollX; end = child.right - rv.scrollX; viewStart = 0; viewEnd = rv.width
            }
            val visible = if (completely) start >= viewStart && end <= viewEnd else end > viewStart && start < viewEnd
            if (visible) result.add(rv.getChildAdapterPosition(child))
        }
        return result
    }

    fun findFirstVisibleItemPosition(): Int = visiblePositions(false).minOrNull() ?: RecyclerView.NO_POSITION
    fun findLastVisibleItemPosition(): Int = visiblePositions(false).maxOrNull() ?: RecyclerView.NO_POSITION
    fun findFirstCompletelyVisibleItemPosition(): Int = visiblePositions(true).minOrNull() ?: RecyclerView.NO_POSITION
    fun findLastCompletelyVisibleItemPosition(): Int = visiblePositions(true).maxOrNull() ?: RecyclerView.NO_POSITION

    companion object {
        const val HORIZONTAL = RecyclerView.HORIZONTAL
        const val VERTICAL = RecyclerView.VERTICAL
    }
}
