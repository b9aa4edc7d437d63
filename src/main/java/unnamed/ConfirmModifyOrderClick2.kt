/*
 * Click callback that ignores the view and asks the food order modify fragment to confirm the
 * modified order.
 */
package unnamed

import android.view.View
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import xyz.be.driver.ui.dispatch.food.FoodOrderModifyFragment

class ConfirmModifyOrderClick2(val fragment: FoodOrderModifyFragment) : Lambda<Unit>(1),
    Function1<View, Unit> {
    override fun invoke(view: View) {
        fragment.onConfirmModifyOrder()
    }
}
