// Stand-in for androidx.recyclerview's GridLayoutManager: places the RecyclerView's children in rows of spanCount cells.
package androidx.recyclerview.widget

import android.content.Context

open class GridLayoutManager @JvmOverloads constructor(
    context: Context?,
    spanCount: Int,
    orientation: Int = RecyclerView.VERTICAL,
    reverseLayout: Boolean = false
) : LinearLayoutManager(context, orientation, reverseLayout) {

    var spanCount: Int = spanCount
        set(value) {
            if (field != value) {
                field = value
                mRecyclerView?.requestLayout()
            }
        }

    override fun columns(): Int = spanCount
}
