/*
 * Observer for end-ride events. Each event's message is shown in a confirmation dialog whose
 * end-ride button runs ApplyFareAction with the same string/double pair.
 */
package unnamed

import kotlin.Pair
import xyz.be.common.utils.Event
import xyz.be.common.widget.ConfirmationDialogFragment
import xyz.be.driver.R
import xyz.be.driver.ui.endride.EndRideTransportServiceActivity

class ShowEndRideDialogLambda(private val activity: EndRideTransportServiceActivity) : (Event<Pair<String, Double>>) -> Unit {
    override fun invoke(event: Event<Pair<String, Double>>) {
        // Nothing is shown when getContentIfNotHandled returns null.
        event.getContentIfNotHandled()?.let {
            ConfirmationDialogFragment().setMessage(it.first).setPositiveText(activity.getString(R.string.end_ride)).setPositiveClick(ApplyFareAction(activity, it)).show(activity.getSupportFragmentManager(), "")
        }
    }
}
