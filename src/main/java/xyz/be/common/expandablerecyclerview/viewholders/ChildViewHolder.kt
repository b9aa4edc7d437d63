package xyz.be.common.expandablerecyclerview.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import xyz.be.common.expandablerecyclerview.listeners.OnMenuClickListener

/**
 * A child row of an expanded group; the adapter sets listener.
 */
abstract class ChildViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var listener: OnMenuClickListener? = null
}
