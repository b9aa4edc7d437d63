/*
 * Shows each error message it receives in an error dialog on the food dispatch fragment.
 */
package unnamed

import xyz.be.common.extension.showErrorDialog
import xyz.be.driver.ui.dispatch.food.TripDispatchFoodFragment

class ErrorMessageObserver3(private val fragment: TripDispatchFoodFragment) : (String) -> Unit {
    override fun invoke(errorMessage: String) {
        fragment.showErrorDialog(errorMessage)
    }
}
