package xyz.be.common.expandablerecyclerview.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import xyz.be.common.expandablerecyclerview.listeners.OnMenuClickListener

/**
 * A group row; the adapter sets listener and calls expand or collapse as the group's state shows.
 */
abstract class ParentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var listener: OnMenuClickListener? = null

    open fun expand() {}

    open fun collapse() {}
}
