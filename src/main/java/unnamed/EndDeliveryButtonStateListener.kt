/*
 * Sets the end-delivery button's enabled flag and text colour together from a single Boolean.
 */
package unnamed

import android.graphics.Color
import xyz.be.driver.ui.endride.ConfirmEndDeliveryV2Activity

class EndDeliveryButtonStateListener(@JvmField val activity: ConfirmEndDeliveryV2Activity) : (Boolean) -> Unit {

    override fun invoke(state: Boolean) {
        with(activity.uiBinding.btnEndDelivery) {
            // A value of true picks #102A41 and false picks #798391, so the colour follows the
            // enabled state.
            setTextColor(Color.parseColor(if (state) "#102A41" else "#798391"))
            isEnabled = state
        }
    }
}
