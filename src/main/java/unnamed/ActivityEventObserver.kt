package unnamed

import xyz.be.driver.ui.service_config.ServiceConfigActivity
import xyz.be.model.ExamData

/**
 * The service configuration screen's exam result (event 13): a passed test reloads the driver's
 * services, which now include the set it opened.
 */
class ActivityEventObserver(private val activity: ServiceConfigActivity, val event: Int) : (ExamData) -> Unit {
    override fun invoke(exam: ExamData) {
        if (exam.passed) {
            activity.locationProvider.lastLocation?.let(activity.viewModel::fetchServicesConfiguration)
        }
    }
}
