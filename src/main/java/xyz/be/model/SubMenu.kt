/*
 * Immutable sub-menu entry with its text, tag, type, new flag and count.
 */
package xyz.be.model

data class SubMenu(
    val id: Int,
    val name: String,
    val content: String,
    val tag: MenuTag,
    val type: MenuType,
    val isNew: Boolean,
    val count: Int
)
