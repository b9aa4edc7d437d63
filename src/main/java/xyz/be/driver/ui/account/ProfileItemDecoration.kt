/*
 * Draws a divider under RecyclerView items, but only between two adjacent items of the same view
 * type. getItemOffsets reserves the divider's height below each item, and onDraw paints the
 * drawable into that gap for the children that qualify.
 */
package xyz.be.driver.ui.account

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ProfileItemDecoration(private val mDivider: Drawable) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Space is reserved under every item, including items that end up with no divider drawn.
        outRect.set(0, 0, 0, mDivider.intrinsicHeight)
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val dividerLeft = parent.paddingLeft
        val dividerRight = parent.width - parent.paddingRight

        val childCount = parent.childCount
        val itemCount = parent.adapter?.itemCount ?: 0

        // Skips the last item because each divider depends on the type of the next item.
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i) ?: continue
            val position = parent.getChildAdapterPosition(child)
            // Children with no adapter position, such as ones being removed, are skipped.
            if (position == RecyclerView.NO_POSITION || position >= itemCount - 1) continue
            val currentItemViewType = parent.adapter?.getItemViewType(position) ?: 0
            val nextItemViewType = parent.adapter?.getItemViewType(position + 1) ?: 0
            // With view types [A, A, B], only position 0 gets a divider.
            if (currentItemViewType != nextItemViewType) continue
            val params = child.layoutParams as? RecyclerView.LayoutParams ?: continue

            val dividerTop = child.bottom + params.bottomMargin
            val dividerBottom = dividerTop + mDivider.intrinsicHeight

            // The left edge is the parent's left padding plus the child's start padding, so the
            // line starts where the child's content starts.
            mDivider.setBounds(child.paddingStart + dividerLeft, dividerTop, dividerRight, dividerBottom)
            mDivider.draw(canvas)
        }
    }
}
