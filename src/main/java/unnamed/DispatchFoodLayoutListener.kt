/*
 * Keeps the bottom sheet's peek height equal to the food delivery content's height, recomputed on
 * every layout change of the observed view.
 */
package unnamed

import android.view.View
import xyz.be.driver.ui.dispatch.food.TripDispatchFoodFragment

class DispatchFoodLayoutListener(private val fragment: TripDispatchFoodFragment) :
    View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View?,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        fragment.uiBinding.run {
            // The new bounds passed in are ignored; the height is read from the binding's root
            // after layout.
            fragment.dispatchContainer.getStateBottomBehaviour().peekHeight =
                contentFoodDeliveryLayout.root.height
        }
    }
}
