/*
 * Turns a list of groups into flat RecyclerView rows. ExpandableList holds the groups and their
 * expanded flags and maps each flat position back to a group or child position.
 * ExpandCollapseController shares that list, is driven by onParentClick and has this adapter as
 * its ExpandCollapseListener. Toggles therefore come back through onGroupExpanded and
 * onGroupCollapsed as change, insert and remove notifications. Subclasses create and fill holders
 * through the four abstract methods.
 */
package xyz.be.common.expandablerecyclerview

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import xyz.be.common.expandablerecyclerview.listeners.ExpandCollapseListener
import xyz.be.common.expandablerecyclerview.listeners.OnMenuClickListener
import xyz.be.common.expandablerecyclerview.viewholders.ChildViewHolder
import xyz.be.common.expandablerecyclerview.viewholders.ParentViewHolder
import xyz.be.model.MenuItem
import xyz.be.model.SubMenu
import xyz.be.model.recyclerView.ExpandableGroup
import xyz.be.model.recyclerView.ExpandableList
import xyz.be.model.recyclerView.ExpandableListPosition

/**
 * Shows groups as rows and, under each expanded group, its items; a click on a group row toggles
 * it. All groups start collapsed.
 */
abstract class ExpandableRecyclerViewAdapter<GVH : ParentViewHolder, CVH : ChildViewHolder>(
    groups: List<ExpandableGroup<*>>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), ExpandCollapseListener, OnMenuClickListener {

    private val expandableList = ExpandableList(groups)
    private val expandCollapseController = ExpandCollapseController(expandableList, this)

    abstract fun onCreateGroupViewHolder(parent: ViewGroup?, viewType: Int): GVH
    abstract fun onCreateChildViewHolder(parent: ViewGroup?, viewType: Int): CVH
    abstract fun onBindGroupViewHolder(holder: GVH?, flatPosition: Int, group: ExpandableGroup<*>?)
    abstract fun onBindChildViewHolder(holder: CVH?, flatPosition: Int, group: ExpandableGroup<*>?, childIndex: Int)

    /**
     * Each group is one header row, plus its items when expanded. For example, groups of 3 and 2
     * items with only the first expanded give 4 + 1 = 5 rows.
     */
    override fun getItemCount(): Int = expandableList.groups.indices.sumOf {
        if (expandableList.expandedGroupIndexes[it]) expandableList.groups[it].getItemCount() + 1 else 1
    }

    override fun getItemViewType(position: Int): Int = expandableList.getUnflattenedPosition(position).type

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == ExpandableListPosition.GROUP) {
            // Both holder kinds get this adapter as listener, so their clicks arrive at
            // onParentClick and onChildClick.
            onCreateGroupViewHolder(parent, viewType).also { it.listener = this }
        } else {
            onCreateChildViewHolder(parent, viewType).also { it.listener = this }
        }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val listPosition = expandableList.getUnflattenedPosition(position)
        val group = expandableList.groups[listPosition.groupPos]
        if (listPosition.type == ExpandableListPosition.GROUP) {
            onBindGroupViewHolder(holder as GVH, position, group)
            // Each header bind calls expand or collapse from the current flag, so a reused holder
            // is brought in line with its new group.
            if (expandableList.expandedGroupIndexes[listPosition.groupPos]) holder.expand() else holder.collapse()
        } else {
            onBindChildViewHolder(holder as CVH, position, group, listPosition.childPos)
        }
    }

    override fun onGroupExpanded(positionStart: Int, itemCount: Int) {
        // positionStart is taken as the first row after the header, so the header at positionStart
        // - 1 is redrawn. For example, a header at 2 with 3 items has rows 3 to 5 inserted.
        notifyItemChanged(positionStart - 1)
        // An empty group skips the insert and only redraws its header.
        if (itemCount > 0) notifyItemRangeInserted(positionStart, itemCount)
    }

    override fun onGroupCollapsed(positionStart: Int, itemCount: Int) {
        notifyItemChanged(positionStart - 1)
        if (itemCount > 0) notifyItemRangeRemoved(positionStart, itemCount)
    }

    override fun onParentClick(view: View, flatPos: Int, item: MenuItem): Boolean =
        expandCollapseController.toggleGroup(flatPos)

    /**
     * Child clicks do nothing here; a subclass overrides this to react to them.
     */
    override fun onChildClick(view: View, flatPos: Int, item: SubMenu) {}
}
