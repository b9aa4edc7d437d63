/*
 * Binds one SubMenu entry into a child row of an expandable list, showing its name and a
 * visibility-toggled marker, and forwards row clicks with the adapter position and the entry.
 */
package xyz.be.driver.menu

import android.view.View
import androidx.databinding.DataBindingUtil
import xyz.be.common.expandablerecyclerview.viewholders.ChildViewHolder
import xyz.be.common.extension.beVisibleIf
import xyz.be.common.utils.setSafeOnClickListener
import xyz.be.driver.databinding.NavSubItemMenuBinding
import xyz.be.model.SubMenu

class SubMenuViewHolder(itemView: View) : ChildViewHolder(itemView) {
    private val binding = DataBindingUtil.bind<NavSubItemMenuBinding>(itemView)

    /**
     * Does nothing when binding is null, and a click is dropped while listener is null.
     */
    fun bind(subMenu: SubMenu) = binding?.run {
        tvTitle.text = subMenu.name
        tvNew.beVisibleIf(subMenu.isNew)
        itemView.setSafeOnClickListener {
            listener?.onChildClick(it, adapterPosition, subMenu)
        }
    }
}
