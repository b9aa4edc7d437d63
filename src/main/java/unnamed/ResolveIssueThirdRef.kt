package unnamed

import xyz.be.driver.ui.app_check.ResolveIssueActivity

/**
 * Wraps onSkip as a no-argument function value.
 */
class ResolveIssueThirdRef(private val activity: ResolveIssueActivity) : (() -> Unit) {
    override fun invoke() {
        activity.onSkip()
    }
}
