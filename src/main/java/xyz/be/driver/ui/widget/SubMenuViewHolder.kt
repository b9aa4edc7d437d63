/*
 * Binds one SubMenu row of an expandable list: it sets the title, shows the new badge only when
 * the item is flagged, and on click reports the row's adapter position and item to the holder's
 * listener, if one is set.
 */
package xyz.be.driver.ui.widget

import android.view.View

import xyz.be.common.expandablerecyclerview.viewholders.ChildViewHolder
import xyz.be.common.extension.beVisibleIf
import xyz.be.common.utils.setSafeOnClickListener
import xyz.be.driver.databinding.NavSubItemMenuBinding
import xyz.be.model.SubMenu

class SubMenuViewHolder(itemView: View) : ChildViewHolder(itemView) {

    val binding: NavSubItemMenuBinding? = NavSubItemMenuBinding.bind(itemView)

    /**
     * The result is null only when binding is null. With no listener set, a click does nothing.
     */
    fun bind(item: SubMenu): Unit? = binding?.run {
        tvTitle.text = item.name
        tvNew.beVisibleIf(item.isNew)
        itemView.setSafeOnClickListener {
            listener?.onChildClick(it, adapterPosition, item)
        }
    }

}
