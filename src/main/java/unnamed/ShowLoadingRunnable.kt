/*
 * A Runnable that switches on type. Only type 1 has a case, and every other type leaves the screen
 * unchanged.
 */
package unnamed

import android.view.View
import xyz.be.driver.ui.endride.ConfirmEndDeliveryV2Activity

/**
 * Shows the confirm-end-delivery screen's loading layout (type 1).
 */
class ShowLoadingRunnable(private val target: Any, private val type: Int) : Runnable {
    override fun run() {
        when (type) {
            1 -> (target as ConfirmEndDeliveryV2Activity).uiBinding.layoutLoading.visibility = View.VISIBLE
        }
    }
}
