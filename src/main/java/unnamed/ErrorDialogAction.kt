/*
 * Shows the given message in a new ErrorDialogV2 over the food order detail activity, using the
 * activity's support fragment manager.
 */
package unnamed

import xyz.be.common.widget.ErrorDialogV2
import xyz.be.driver.ui.dispatch.food.FoodOrderDetailActivity

class ErrorDialogAction(private val activity: FoodOrderDetailActivity) :
    (String) -> Unit {
    override fun invoke(message: String) {
        val dialog = ErrorDialogV2.newInstance(message = message)
        dialog.show(activity.supportFragmentManager)
    }
}
