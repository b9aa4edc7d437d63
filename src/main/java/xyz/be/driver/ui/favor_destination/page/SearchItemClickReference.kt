package xyz.be.driver.ui.favor_destination.page

/**
 * Maps the clicked index to its item; p1 must be inside items.
 */
internal class SearchItemClickReference(
    private val receiver: FavorDestinationSearchFragment.DestinationAdapter) : Function1<Int, Unit> {
    override fun invoke(p1: Int) = receiver.onClickItem(receiver.items[p1])
}
