package unnamed

import xyz.be.driver.ui.service_config.ServiceConfigActivity
import xyz.be.model.UpdateServiceData

/**
 * A vehicle set that asks for its test first: the driver takes the exam, and its result is fetched
 * when the screen is back (pendingExamId, read in onResume).
 */
class DoTestingObserver(private val activity: ServiceConfigActivity) : (UpdateServiceData) -> Unit {
    override fun invoke(data: UpdateServiceData) {
        activity.pendingExamId = data.vehicleType
        activity.flutterNavigator.toExamDetailScreen(activity, data.assignmentId.orEmpty())
    }
}
