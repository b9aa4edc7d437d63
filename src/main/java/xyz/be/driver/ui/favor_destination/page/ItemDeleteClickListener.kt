/*
 * Forwards a view click to the holder's onItemSelect, passing the holder's current adapter
 * position.
 */
package xyz.be.driver.ui.favor_destination.page

import android.view.View

internal class ItemDeleteClickListener(
    val holder: FavorDestinationListFragment.ItemViewHolder
) : Function1<View, Unit> {
    override fun invoke(it: View) {
        holder.onItemSelect(holder.adapterPosition)
    }
}
