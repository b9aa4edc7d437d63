package xyz.be.driver.ui.favor_destination.page

/**
 * Maps the clicked index to its item; index must be inside items.
 */
internal class SearchItemClickReference(
    private val receiver: FavorDestinationSearchFragment.DestinationAdapter) : Function1<Int, Unit> {
    override fun invoke(index: Int) = receiver.onClickItem(receiver.items[index])
}
