/*
 * Binds one top-level menu row: title, new marker, count, inbox badge and a caret for expandable
 * entries. Row clicks go to the parent listener, and collapse and expand swap the caret icon.
 */
package xyz.be.driver.ui.widget

import android.view.View
import xyz.be.common.expandablerecyclerview.viewholders.ParentViewHolder
import xyz.be.common.extension.beVisibleIf
import xyz.be.common.utils.setSafeOnClickListener
import xyz.be.driver.R
import xyz.be.driver.databinding.NavItemMenuBinding
import xyz.be.model.MenuItem
import xyz.be.model.MenuTag
import xyz.be.model.MenuType

class MenuViewHolder(itemView: View) : ParentViewHolder(itemView) {

    private val binding: NavItemMenuBinding? = NavItemMenuBinding.bind(itemView)

    fun bind(item: MenuItem, countInbox: Int): Unit? = binding?.run {
        tvTitle.text = item.name
        tvNew.beVisibleIf(item.isNew)

        tvCount.beVisibleIf(item.count > 0)
        // The text is set even when the count is zero and the view is hidden.
        tvCount.text = item.count.toString()

        tvBadge.text = countInbox.toString()
        // The badge appears only for the inbox entry with a positive count.
        tvBadge.beVisibleIf(item.tag == MenuTag.INBOX && countInbox > 0)

        icDown.beVisibleIf(item.type == MenuType.SUB_MENU && !item.subMenu.isNullOrEmpty())

        itemView.setSafeOnClickListener {
            // adapterPosition is read at click time rather than at bind time.
            listener?.onParentClick(it, adapterPosition, item)
        }
    }

    override fun collapse() {
        binding?.icDown?.run {
            // The icon changes only when the caret is visible, i.e. the row has sub-menus.
            if (visibility == View.VISIBLE) {
                setImageResource(R.drawable.ic_caret_down)
            }
        }
    }

    override fun expand() {
        binding?.icDown?.run {
            if (visibility == View.VISIBLE) {
                setImageResource(R.drawable.ic_caret_up)
            }
        }
    }
}
