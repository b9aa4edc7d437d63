/*
 * Forwards a view click to the holder's onItemDelete, passing the holder's current adapter
 * position.
 */
package xyz.be.driver.ui.favor_destination.page

import android.view.View

internal class ItemSelectClickListener(
    val holder: FavorDestinationListFragment.ItemViewHolder
) : Function1<View, Unit> {
    override fun invoke(it: View) {
        holder.onItemDelete(holder.adapterPosition)
    }
}
