/*
 * Describes one menu entry with its tag, type and count, and hands its nullable subMenu list to
 * the ExpandableGroup<SubMenu> superclass constructor.
 */
package xyz.be.model

import xyz.be.model.recyclerView.ExpandableGroup

data class MenuItem(
    val id: Int,
    val name: String,
    val content: String,
    val iconHighlight: String?,
    val iconNormal: String?,
    val tag: MenuTag,
    val type: MenuType,
    val isNew: Boolean,
    val subMenu: List<SubMenu>?,
    val emptyId: Int?,
    val count: Int
) : ExpandableGroup<SubMenu>(subMenu)
