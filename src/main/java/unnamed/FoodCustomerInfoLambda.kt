/*
 * Observer for customer information on the food dispatch screen. Content and engagement status are
 * refreshed first, then the trip either ends or moves on to the next delivery point and shows the
 * notes.
 */
package unnamed

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import xyz.be.common.AppDispatchers
import xyz.be.common.extension.toSpannableLinkifyStyle
import xyz.be.driver.ui.dispatch.food.TripDispatchFoodFragment
import xyz.be.model.CustomerInformation

class FoodCustomerInfoLambda(
    private val fragment: TripDispatchFoodFragment,
) : Function1<CustomerInformation, Unit> {
    override fun invoke(customerInformation: CustomerInformation) {
        fragment.exposeContentFood(customerInformation)
        fragment.updateEngagementStatusUI(customerInformation)
        val canEndTrip = customerInformation.isDeliveryCanEndTrip
        if (canEndTrip) {
            // onStateEnd runs on the main dispatcher in the fragment's lifecycle scope, so it is
            // cancelled along with that scope.
            fragment.lifecycleScope.launch(AppDispatchers.MAIN) {
                fragment.onStateEnd()
            }
        } else {
            fragment.chooseNextDeliveryPoint()
            fragment.uiBinding.detailFoodDeliveryLayout.run {
                tvNote.text = customerInformation.notes
                // Applied after the text is set so that link styling covers the new notes.
                tvNote.toSpannableLinkifyStyle()
            }
        }
    }
}
