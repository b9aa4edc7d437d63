package xyz.be.model.recyclerView

/**
 * A place in an expandable list: the group, and the child within it (-1 for the group's own row).
 */
class ExpandableListPosition(
    @JvmField val groupPos: Int,
    @JvmField val childPos: Int,
    @JvmField val type: Int
) {
    companion object {
        const val CHILD = 1
        const val GROUP = 2
    }
}
