package unnamed

import xyz.be.driver.ui.service_config.ServiceConfigActivity

/**
 * The service configuration screen's first resume (action 1): tracks the screen view.
 */
class OnResumeAction(private val activity: ServiceConfigActivity, val action: Int) : () -> Unit {
    override fun invoke() {
        activity.appTracker.trackScreenView(activity, "service_config")
    }
}
