package unnamed

import xyz.be.driver.ui.dispatch.food.FoodOrderModifyFragment

/**
 * Pushes a possibly null chat count into the fragment's contact action view.
 */
internal class FoodOrderChatCountUpdater(private val fragment: FoodOrderModifyFragment) : ((Int?) -> Unit) {
    override fun invoke(it: Int?) {
        fragment.uiBinding.vContactAction.setChatCount(it)
    }
}
