/*
 * Opens a fresh SelectionCallBottomSheet on each click, hosted by the fragment's child fragment
 * manager and reporting to its call option listener.
 */
package unnamed

import android.view.View

import xyz.be.driver.ui.be_food.custom_view.SelectionCallBottomSheet
import xyz.be.driver.ui.dispatch.food.FoodOrderInfoFragment

class ShowSelectionSheetLambda(
    val fragment: FoodOrderInfoFragment,
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        SelectionCallBottomSheet.newInstance().show(
            fragment.childFragmentManager,
            fragment.callOptionListener
        )
    }
}
