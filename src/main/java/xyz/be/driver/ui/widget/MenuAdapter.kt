/*
 * Feeds menu groups and their sub-items into an expandable list, inflating one layout for groups
 * and another for children. Bind calls cast the group, or the child at childIndex, to the expected
 * model and do nothing on a mismatch. Group clicks and child clicks both reach the single
 * clickItem callback before the base adapter's own handling.
 */
package xyz.be.driver.ui.widget

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import xyz.be.common.expandablerecyclerview.ExpandableRecyclerViewAdapter
import xyz.be.driver.R
import xyz.be.model.MenuItem
import xyz.be.model.SubMenu
import xyz.be.model.convertToMenuItem
import xyz.be.model.recyclerView.ExpandableGroup

class MenuAdapter(
    list: List<MenuItem>,
    private val countInbox: Int,
    private val clickItem: (View, MenuItem) -> Unit,
) : ExpandableRecyclerViewAdapter<MenuViewHolder, SubMenuViewHolder>(list) {

    override fun onBindGroupViewHolder(
        holder: MenuViewHolder?,
        flatPosition: Int,
        group: ExpandableGroup<*>?
    ) {
        (group as? MenuItem)?.let {
            // countInbox is fixed at construction, so a changed count needs a new adapter.
            holder?.bind(it, countInbox)
        }
    }

    override fun onBindChildViewHolder(
        holder: SubMenuViewHolder?,
        flatPosition: Int,
        group: ExpandableGroup<*>?,
        childIndex: Int
    ) {
        (group?.items?.get(childIndex) as? SubMenu)?.let {
            holder?.bind(it)
        }
    }

    override fun onCreateGroupViewHolder(parent: ViewGroup?, viewType: Int): MenuViewHolder {
        return LayoutInflater.from(parent?.context)
            .inflate(R.layout.nav_item_menu, parent, false).run {
                MenuViewHolder(this)
            }
    }

    override fun onCreateChildViewHolder(parent: ViewGroup?, viewType: Int): SubMenuViewHolder {
        return LayoutInflater.from(parent?.context)
            .inflate(R.layout.nav_sub_item_menu, parent, false).run {
                SubMenuViewHolder(this)
            }
    }

    override fun onParentClick(view: View, flatPos: Int, item: MenuItem): Boolean {
        // The callback runs first; the base class's Boolean result is returned unchanged.
        clickItem(view, item)
        return super.onParentClick(view, flatPos, item)
    }

    override fun onChildClick(view: View, flatPos: Int, item: SubMenu) {
        // The sub-item is converted, so the callback only ever receives a MenuItem.
        clickItem(view, item.convertToMenuItem())
        super.onChildClick(view, flatPos, item)
    }
}
