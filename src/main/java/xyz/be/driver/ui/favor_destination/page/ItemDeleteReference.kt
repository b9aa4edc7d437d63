package xyz.be.driver.ui.favor_destination.page

/**
 * The index is resolved against items when invoked; p1 must be in range.
 */
internal class ItemDeleteReference(
    private val receiver: FavorDestinationListFragment.ItemAdapter) : Function1<Int, Unit> {
    override fun invoke(p1: Int) = receiver.deleteListener(receiver.items[p1])
}
