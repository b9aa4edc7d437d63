package unnamed

import xyz.be.driver.ui.MainActivity
import xyz.be.model.InboxInformation

class InboxBadgeUpdater(
    private val activity: MainActivity,
): (InboxInformation) -> Unit {

    override fun invoke(info: InboxInformation) {

        // Only a count of exactly zero hides the badge; any other count, negative included, is
        // passed to showInboxBadge.
        if (info.unread == 0) {
            MainActivity.hideInboxBadge(activity)
        } else {
            MainActivity.showInboxBadge(activity, info.unread)
        }
    }
}
