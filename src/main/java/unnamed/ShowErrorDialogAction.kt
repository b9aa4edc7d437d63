package unnamed

import xyz.be.common.extension.showErrorDialog
import xyz.be.driver.ui.dispatch.delivery.PerfectRideDeliverySingleDetailActivity

class ShowErrorDialogAction(private val activity: PerfectRideDeliverySingleDetailActivity) : (String) -> Unit {
  override fun invoke(message: String) {
    // Shows each error message through the activity's error dialog extension.
    activity.showErrorDialog(message)
  }
}
