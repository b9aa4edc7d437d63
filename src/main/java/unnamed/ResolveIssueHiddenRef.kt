/*
 * Forwards each invocation to the held activity's onHidden method.
 */
package unnamed

import xyz.be.driver.ui.app_check.ResolveIssueActivity

class ResolveIssueHiddenRef(
    private val activity: ResolveIssueActivity
) : () -> Unit {
    override fun invoke() = activity.onHidden()
}
