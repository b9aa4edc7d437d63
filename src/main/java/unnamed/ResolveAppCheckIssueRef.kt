/*
 * Adapts the issue-resolving activity into a no-argument action that starts its issue resolution.
 */
package unnamed

import xyz.be.driver.ui.app_check.ResolveIssueActivity

class ResolveAppCheckIssueRef(private val activity: ResolveIssueActivity) : (() -> Unit) {
    override fun invoke() {
        activity.resolveAppCheckIssue()
    }
}
