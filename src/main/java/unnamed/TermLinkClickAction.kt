/*
 * Binds one term to the authentication activity, so that calling it passes that term's link to the
 * activity's handler.
 */
package unnamed

import xyz.be.driver.ui.authentication.AuthenticationActivity
import xyz.be.driver.ui.authentication.TermItemModel

class TermLinkClickAction(private val activity: AuthenticationActivity, val term: TermItemModel) : () -> Unit {
    override fun invoke() {
        activity.onLinkTermOfUseClick(term.link)
    }
}
