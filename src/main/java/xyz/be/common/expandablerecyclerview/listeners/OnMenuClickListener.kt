package xyz.be.common.expandablerecyclerview.listeners

import android.view.View
import xyz.be.model.MenuItem
import xyz.be.model.SubMenu

/**
 * Clicks on a menu row (a group) or a sub-menu row (a child), with the row's flattened position.
 */
interface OnMenuClickListener {
    /**
     * Returns whether the group was expanded before the click.
     */
    fun onParentClick(view: View, flatPos: Int, item: MenuItem): Boolean
    fun onChildClick(view: View, flatPos: Int, item: SubMenu)
}
