/*
 * Turns a view click into a call to the holder's onClick with the holder's current adapter
 * position.
 */
package xyz.be.driver.ui.favor_destination.page

import android.view.View

internal class SearchItemClickListener(
    private val holder: FavorDestinationSearchFragment.DestinationViewHolder
) : Function1<View, Unit> {
    override fun invoke(view: View) = holder.onClick(holder.adapterPosition)
}
