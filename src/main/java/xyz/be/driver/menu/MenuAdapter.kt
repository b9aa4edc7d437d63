/*
 * Binds a two-level navigation menu in an expandable RecyclerView: MenuItem groups inflate
 * nav_item_menu and SubMenu children inflate nav_sub_item_menu. A click at either level reaches
 * the one listener as a MenuItem, with sub-items converted first, before the base adapter's own
 * handling runs. The inbox count passed in at construction goes to every group bind.
 */
package xyz.be.driver.menu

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
    list: MutableList<MenuItem>,
    private val inboxCount: Int,
    private val itemClickListener: (view: View, item: MenuItem) -> Unit
) : ExpandableRecyclerViewAdapter<MenuViewHolder, SubMenuViewHolder>(list) {

    override fun onChildClick(view: View, flatPos: Int, item: SubMenu) {
        itemClickListener(view, item.convertToMenuItem())
        super.onChildClick(view, flatPos, item)
    }

    override fun onParentClick(view: View, flatPos: Int, item: MenuItem): Boolean {
        itemClickListener(view, item)
        // Returns the base handler's result; the listener cannot change it.
        return super.onParentClick(view, flatPos, item)
    }

    override fun onBindChildViewHolder(
        holder: SubMenuViewHolder?,
        flatPosition: Int,
        group: ExpandableGroup<*>?,
        childIndex: Int
    ) {

        (group?.items?.get(childIndex) as? SubMenu)?.let {
            // A null group or holder, or a child that is not a SubMenu, leaves the row unbound.
            holder?.bind(it)
        }

    }

    override fun onBindGroupViewHolder(
        holder: MenuViewHolder?,
        flatPosition: Int,
        group: ExpandableGroup<*>?
    ) {
        (group as? MenuItem)?.let {
            // inboxCount is fixed at construction, so showing a new count needs a new adapter.
            holder?.bind(it, inboxCount)
        }

    }

    override fun onCreateChildViewHolder(parent: ViewGroup?, viewType: Int): SubMenuViewHolder {
        // attachToRoot is false because the RecyclerView adds the row itself.
        val view: View = LayoutInflater.from(parent?.context).inflate(
            R.layout.nav_sub_item_menu,
            parent,
            false
        )
        return SubMenuViewHolder(view)
    }

    override fun onCreateGroupViewHolder(parent: ViewGroup?, viewType: Int): MenuViewHolder {
        val view: View = LayoutInflater.from(parent?.context).inflate(
            R.layout.nav_item_menu,
            parent,
            false
        )
        return MenuViewHolder(view)

    }

}
