/*
 * Takes an error message and shows it through the showErrorDialog extension on the captured
 * far-round detail activity, as a callback taking a String.
 */
package unnamed

import xyz.be.common.extension.showErrorDialog
import xyz.be.driver.ui.dispatch.far_round.TripFarRoundDetailActivity

class ShowErrorDialogLambda2 : Function1<String, Unit> {
    val activity: TripFarRoundDetailActivity

    constructor(activity: TripFarRoundDetailActivity) : super() {
        this.activity = activity
    }

    override fun invoke(message: String) {
        activity.showErrorDialog(message)
    }
}
