package unnamed

import xyz.be.driver.ui.dispatch.food.FoodOrderModifyFragment

/**
 * Pushes the chat count into the fragment's contact action view.
 */
internal class FoodOrderChatCountUpdater(private val fragment: FoodOrderModifyFragment) : ((Int) -> Unit) {
    override fun invoke(count: Int) {
        fragment.binding.vContactAction.setChatCount(count)
    }
}
