/*
 * Callback that takes a View, ignores it and finishes the given activity, which closes that
 * screen.
 */
package unnamed

import android.view.View

import xyz.be.driver.ui.endride.ConfirmEndDeliveryV2Activity

internal class CloseActivityListener(private val activity: ConfirmEndDeliveryV2Activity) :
    (View) -> Unit {

    override fun invoke(view: View) {
        activity.finish()
    }

}
