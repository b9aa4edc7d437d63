/*
 * Binds one parent row of the expandable drawer menu: bind fills the title, the "new" label, the
 * inbox badge and a caret, and passes taps to the inherited listener with the row's adapter
 * position and its item. The expandable-list base calls expand and collapse, which only swap the
 * caret image, and only on rows where bind made the caret visible.
 */
package xyz.be.driver.menu

import android.view.View
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import xyz.be.common.expandablerecyclerview.viewholders.ParentViewHolder
import xyz.be.common.extension.beVisibleIf
import xyz.be.common.utils.setSafeOnClickListener
import xyz.be.driver.R
import xyz.be.driver.databinding.NavItemMenuBinding
import xyz.be.model.MenuItem
import xyz.be.model.MenuTag
import xyz.be.model.MenuType

class MenuViewHolder(itemView: View) : ParentViewHolder(itemView) {

    /**
     * Null if the view has no data-binding layout; bind then returns null, and expand and collapse
     * do nothing.
     */
    private val binding: NavItemMenuBinding? = DataBindingUtil.bind(itemView)

    fun bind(menu: MenuItem, countInbox: Int): Unit? {
        return binding?.run {
            tvTitle.text = menu.name
            tvNew.beVisibleIf(menu.isNew)
            tvBadge.text = countInbox.toString()
            tvBadge.beVisibleIf(menu.tag == MenuTag.INBOX && countInbox > 0)
            icDown.beVisibleIf(menu.type == MenuType.SUB_MENU && menu.subMenu?.isNotEmpty() == true)

            itemView.setSafeOnClickListener {
                listener?.onParentClick(it, adapterPosition, menu)
            }
        }
    }

    override fun collapse() {
        binding?.run {
            if (icDown.isVisible) {
                icDown.setImageResource(R.drawable.ic_caret_down)
            }
        }
    }

    override fun expand() {
        binding?.run {
            if (icDown.isVisible) {
                icDown.setImageResource(R.drawable.ic_caret_up)
            }
        }
    }
}
