/*
 * Callback that shows customer information in the fragment's receiver view through
 * setReceiverWithOutRating, passing the fragment's tvReceiver binding.
 */
package unnamed

import xyz.be.driver.ui.dispatch.food.FoodOrderModifyFragment
import xyz.be.model.CustomerInformation

class SetReceiverLambda(
    private val fragment: FoodOrderModifyFragment,
) : Function1<CustomerInformation, Unit> {
    override operator fun invoke(customerInformation: CustomerInformation) {
        fragment.setReceiverWithOutRating(fragment.binding.tvReceiver, customerInformation)
    }
}
