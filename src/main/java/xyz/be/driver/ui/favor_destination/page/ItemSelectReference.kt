package xyz.be.driver.ui.favor_destination.page

/**
 * Looks up items at call time; p1 must be a valid index.
 */
internal class ItemSelectReference(
    private val receiver: FavorDestinationListFragment.ItemAdapter) : Function1<Int, Unit> {
    override fun invoke(p1: Int) = receiver.selectListener(receiver.items[p1])
}
