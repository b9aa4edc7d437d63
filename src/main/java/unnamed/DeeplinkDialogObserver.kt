package unnamed

import kotlinx.coroutines.flow.SharedFlow
import xyz.be.driver.ui.MainActivity
import xyz.be.model.PreTip

// Synthetic lambda class: collector block for MainActivity deeplinkDialog SharedFlow
class DeeplinkDialogObserver(
    private val activity: MainActivity,
) {
    suspend fun observe() {
        val flow: SharedFlow<PreTip> = activity.mainViewModel.deeplinkDialog
        val collector = DeeplinkDialogFlowCollector(activity)
        // A SharedFlow never completes, so this suspends until the calling coroutine is cancelled.
        flow.collect(collector)
    }
}
