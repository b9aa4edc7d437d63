/*
 * Toggles groups open and closed in an expandable list and reports each change. State lives in the
 * list's shared `expandedGroupIndexes` array, indexed by group position; the flag is written
 * before the listener is called, so the listener already sees the new state. Flat positions are
 * turned into group positions through the list's unflatten and flatten methods.
 */
package xyz.be.common.expandablerecyclerview;

import xyz.be.common.expandablerecyclerview.listeners.ExpandCollapseListener;
import xyz.be.model.recyclerView.ExpandableGroup;
import xyz.be.model.recyclerView.ExpandableList;
import xyz.be.model.recyclerView.ExpandableListPosition;

public class ExpandCollapseController {
    public final ExpandableList expandableList;
    /**
     * Can be null; expanding and collapsing then only update the flags.
     */
    public final ExpandCollapseListener listener;

    public ExpandCollapseController(ExpandableList expandableList,
                                    ExpandCollapseListener listener) {
        this.expandableList = expandableList;
        this.listener=listener;
    }


    /**
     * Returns the state before the toggle: true means the group was open and is now collapsed.
     */
    public boolean toggleGroup(int flatPos) {
        ExpandableListPosition elp = expandableList.getUnflattenedPosition(flatPos);
        boolean expanded = expandableList.expandedGroupIndexes[elp.groupPos];
        if (expanded) {
            collapseGroup(elp);
        } else {
            expandGroup(elp);
        }
        return expanded;
    }
    public boolean isGroupExpanded(int flatPos) {
        ExpandableListPosition elp = expandableList.getUnflattenedPosition(flatPos);
        return expandableList.expandedGroupIndexes[elp.groupPos];
    }

    /**
     * If the group is not in `groups`, `indexOf` gives -1 and the array access throws
     * ArrayIndexOutOfBoundsException.
     */
    public boolean isGroupExpanded(ExpandableGroup group) {
        int groupIndex = expandableList.groups.indexOf(group);
        return expandableList.expandedGroupIndexes[groupIndex];
    }

   /**
    * Converts the group to a flat position and back, so it behaves like the int overload and
    * returns the prior state the same way.
    */
   public boolean toggleGroup(ExpandableGroup group) {
       int flatPos = expandableList.getFlattenedGroupIndex(group);
       ExpandableListPosition elp = expandableList.getUnflattenedPosition(flatPos);
       boolean expanded = expandableList.expandedGroupIndexes[elp.groupPos];
       if (expanded) {
           collapseGroup(elp);
       } else {
           expandGroup(elp);
       }
       return expanded;
   }

    public final void expandGroup(ExpandableListPosition elp) {
        expandableList.expandedGroupIndexes[elp.groupPos] = true;
        if (listener != null ) {
            // The start passed is one past the flattened group index, so it points at the first
            // child row. For example, a flattened index of 3 and a group with 2 items gives
            // onGroupExpanded(4, 2).
            listener.onGroupExpanded(expandableList.getFlattenedGroupIndex(elp) + 1,
                    expandableList.groups.get(elp.groupPos).getItemCount());
        }
    }

    public final void collapseGroup(ExpandableListPosition elp) {
        expandableList.expandedGroupIndexes[elp.groupPos] = false;
        if (listener != null) {
            // Reports the same range as expanding does, here as the rows that collapse away.
            listener.onGroupCollapsed(expandableList.getFlattenedGroupIndex(elp) + 1,
                    expandableList.groups.get(elp.groupPos).getItemCount());
        }
    }
}
