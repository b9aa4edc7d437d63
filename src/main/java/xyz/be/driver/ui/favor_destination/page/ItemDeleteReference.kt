package xyz.be.driver.ui.favor_destination.page

/**
 * The index is resolved against items when invoked; index must be in range.
 */
internal class ItemDeleteReference(
    private val receiver: FavorDestinationListFragment.ItemAdapter) : Function1<Int, Unit> {
    override fun invoke(index: Int) = receiver.deleteListener(receiver.items[index])
}
