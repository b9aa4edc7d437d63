package unnamed

import xyz.be.driver.ui.app_check.ResolveIssueActivity

/**
 * Wraps onCloseScreen as a no-argument function value.
 */
class ResolveIssueFirstRef(private val activity: ResolveIssueActivity) : (() -> Unit) {
    override fun invoke() {
        activity.onCloseScreen()
    }
}
