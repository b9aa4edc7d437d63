/*
 * Draws a divider drawable under each receipt row except the last, inset by the list padding plus
 * the given margins. getItemOffsets reserves the drawable's height below every row, the last one
 * included, and onDraw paints into that gap.
 */
package xyz.be.driver.ui.be_food.in_ride.receipt

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class DividerItemDecoration(
    private val mDivider: Drawable,
    private val marginLeft: Int,
    private val marginRight: Int
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        outRect.set(0, 0, 0, mDivider.intrinsicHeight)
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val dividerLeft = parent.paddingLeft + marginLeft
        // For example, width 400, paddings 16 and margins 8 give a divider from 24 to 368.
        val dividerRight = parent.width - parent.paddingRight - marginRight

        // No divider under the last row.
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            // Checks the adapter position, not the child index, because visible children do not
            // start at position 0 once the list scrolls.
            if (parent.getChildAdapterPosition(child) == state.itemCount - 1) continue
            val params = child.layoutParams as RecyclerView.LayoutParams

            // The divider starts below the child's bottom margin, not inside it.
            val dividerTop = child.bottom + params.bottomMargin
            val dividerBottom = dividerTop + mDivider.intrinsicHeight

            mDivider.setBounds(dividerLeft, dividerTop, dividerRight, dividerBottom)
            mDivider.draw(canvas)
        }
    }
}
