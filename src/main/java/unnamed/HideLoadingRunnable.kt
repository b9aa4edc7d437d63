/*
 * A Runnable that switches on type. Any type other than 4 makes run do nothing.
 */
package unnamed

import android.view.View
import xyz.be.driver.ui.endride.ConfirmEndDeliveryV2Activity

/**
 * Hides the confirm-end-delivery screen's loading layout (type 4).
 */
class HideLoadingRunnable(private val target: Any, private val type: Int) : Runnable {
    override fun run() {
        when (type) {
            // The unchecked cast throws ClassCastException when target is not that activity.
            4 -> (target as ConfirmEndDeliveryV2Activity).uiBinding.layoutLoading.visibility = View.GONE
        }
    }
}
