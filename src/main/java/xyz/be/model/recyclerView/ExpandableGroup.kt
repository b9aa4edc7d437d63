/*
 * Abstract group over an optional list; a null list counts as zero items.
 */
package xyz.be.model.recyclerView

abstract class ExpandableGroup<C>(val items: List<C>?)  {
    fun getItemCount(): Int {
        return items?.size ?: 0
    }
}
