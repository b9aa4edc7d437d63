/*
 * Value object that pairs an id with its own copy of an item list and a flag that is always false.
 * Equality and the hash use the items and the flag but not the id, so two sets with equal items
 * and different ids are equal.
 */
package unnamed;

import java.util.ArrayList;

public final class ItemSet
{
    public final ArrayList items;
    public final int id;
    public final boolean flagged;
    
    public ItemSet(final int id, final ArrayList items) {
        // Copying the list keeps later changes to the caller's list out of this set; a null list
        // throws NullPointerException.
        this.items = new ArrayList<Object>(items);
        this.id = id;
        this.flagged = false;
    }
    
    @Override
    public final boolean equals(final Object o) {
        return o instanceof ItemSet && this.items.equals(((ItemSet)o).items) && this.flagged == ((ItemSet)o).flagged;
    }
    
    @Override
    public final int hashCode() {
        return this.items.hashCode() ^ Boolean.valueOf(this.flagged).hashCode();
    }
    
    @Override
    public final String toString() {
        // Only the items are printed, for example { [a, b] }, and the id is left out.
        final StringBuilder sb = new StringBuilder("{ ");
        sb.append(this.items);
        sb.append(" }");
        return sb.toString();
    }
}
