/*
 * Adapts the end-ride activity's change-to-cash click handler into a no-argument function value.
 */
package unnamed

import xyz.be.driver.ui.endride.EndRideTransportServiceActivity

class CashChangeClickRef(
    private val activity: EndRideTransportServiceActivity,
) : () -> Unit {

    override fun invoke() {
        activity.onChangeToCashClicked()
    }
}
