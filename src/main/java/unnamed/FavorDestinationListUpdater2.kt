/*
 * Replaces the search fragment's adapter contents with a new list of places and redraws the list.
 */
package unnamed

import xyz.be.driver.ui.favor_destination.QueryPlace
import xyz.be.driver.ui.favor_destination.page.FavorDestinationSearchFragment

class FavorDestinationListUpdater2(private val fragment: FavorDestinationSearchFragment) : (List<Any?>) -> Unit {
  override fun invoke(places: List<Any?>) {
    val adapter = fragment.adapter
    adapter.items.clear()
    @Suppress("UNCHECKED_CAST")
    adapter.items.addAll(places as List<QueryPlace>)
    // A full refresh fits here because every item was replaced.
    adapter.notifyDataSetChanged()
  }
}
