package xyz.be.common.expandablerecyclerview.listeners

/**
 * Told which flattened range of child rows appeared or disappeared when a group was toggled.
 */
interface ExpandCollapseListener {
    fun onGroupExpanded(positionStart: Int, itemCount: Int)
    fun onGroupCollapsed(positionStart: Int, itemCount: Int)
}
