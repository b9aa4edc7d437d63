package unnamed

import xyz.be.driver.ui.account.AccountFragment
import xyz.be.model.GroupMenuItem

class ProfileListUpdater(
    private val fragment: AccountFragment,
): (List<*>) -> Unit {

    override fun invoke(items: List<*>) {
        // The cast is unchecked, so a wrong element type fails only when an element is read.
        @Suppress("UNCHECKED_CAST")
        fragment.adapter.updateData(items as List<GroupMenuItem>)
    }
}
