/*
 * Grid layout manager that chooses its column count from a fixed column width instead of a fixed
 * span count. The constructor starts with one span and stores the width, which raises the update
 * flag. The next layout pass divides the usable width (or height, for a horizontal grid) by the
 * column width, sets the span count and clears the flag.
 */
package xyz.be.share.online.adapter

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class AutoFitGridLayoutManager : GridLayoutManager {
    private var columnWidth = 0
    private var needsSpanUpdate = true

    constructor(context: Context, columnWidth: Int) : super(context, 1) {
        setColumnWidth(columnWidth)
    }

    private fun setColumnWidth(newColumnWidth: Int) {
        // Non-positive or unchanged widths are ignored, so the flag is raised only by a real
        // change.
        if (newColumnWidth > 0 && newColumnWidth != columnWidth) {
            columnWidth = newColumnWidth
            needsSpanUpdate = true
        }
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        if (needsSpanUpdate && columnWidth > 0) {
            // Space available along the layout axis, minus padding
            val totalSpace = if (orientation == VERTICAL) {
                width - paddingRight - paddingLeft
            } else {
                height - paddingTop - paddingBottom
            }
            // For example, a width of 1080 with 24 padding per side and a column width of 300
            // gives 1032 / 300 = 3 columns. Integer division drops the remainder, and the result
            // is never below one.
            spanCount = (totalSpace / columnWidth).coerceAtLeast(1)
            needsSpanUpdate = false
        }
        super.onLayoutChildren(recycler, state)
    }
}
