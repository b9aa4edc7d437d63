package unnamed

import xyz.be.driver.ui.dispatch.food.TripDispatchFoodFragment

// Synthetic lambda class: (Float) -> Unit wrapper for TripDispatchFoodFragment::onBottomSheetSlideUp(Float)
class FoodBottomSheetSlideRef(
    private val fragment: TripDispatchFoodFragment,
) : (Float) -> Unit {
    override fun invoke(offset: Float) {
        // The slide offset is passed through as is; no clamping or scaling happens here.
        fragment.onBottomSheetSlideUp(offset)
    }
}
