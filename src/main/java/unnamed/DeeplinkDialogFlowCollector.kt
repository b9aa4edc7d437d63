/*
 * Turns MainActivity.openDeeplinkDialog into a flow collector: every PreTip it receives is passed,
 * with the held activity, to that call.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector
import xyz.be.driver.ui.MainActivity
import xyz.be.model.PreTip

// Synthetic lambda class: FlowCollector<PreTip> wrapper for MainActivity::openDeeplinkDialog(PreTip)
class DeeplinkDialogFlowCollector(
    private val activity: MainActivity,
) : FlowCollector<PreTip> {
    override suspend fun emit(value: PreTip) {
        MainActivity.openDeeplinkDialog(activity, value)
    }
}
