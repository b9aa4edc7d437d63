package xyz.be.driver.ui.favor_destination.page

/**
 * Looks up items at call time; index must be a valid index.
 */
internal class ItemSelectReference(
    private val receiver: FavorDestinationListFragment.ItemAdapter) : Function1<Int, Unit> {
    override fun invoke(index: Int) = receiver.selectListener(receiver.items[index])
}
