package xyz.be.model.recyclerView

/**
 * The groups of an expandable list and which of them are expanded; a flattened position counts
 * each group's row, then its children's rows while it is expanded.
 */
class ExpandableList(@JvmField val groups: List<ExpandableGroup<*>>) {
    @JvmField
    val expandedGroupIndexes = BooleanArray(groups.size)

    private fun rowCount(groupIndex: Int) =
        if (expandedGroupIndexes[groupIndex]) groups[groupIndex].getItemCount() + 1 else 1

    fun getUnflattenedPosition(flatPos: Int): ExpandableListPosition {
        var remaining = flatPos
        for (i in groups.indices) {
            val rows = rowCount(i)
            if (remaining == 0) return ExpandableListPosition(i, -1, ExpandableListPosition.GROUP)
            if (remaining < rows) return ExpandableListPosition(i, remaining - 1, ExpandableListPosition.CHILD)
            remaining -= rows
        }
        throw IndexOutOfBoundsException("Unknown position $flatPos")
    }

    fun getFlattenedGroupIndex(listPosition: ExpandableListPosition): Int =
        (0 until listPosition.groupPos).sumOf { rowCount(it) }

    fun getFlattenedGroupIndex(group: ExpandableGroup<*>): Int =
        getFlattenedGroupIndex(ExpandableListPosition(groups.indexOf(group), -1, ExpandableListPosition.GROUP))
}
