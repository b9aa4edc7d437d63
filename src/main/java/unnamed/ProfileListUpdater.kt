package unnamed

import xyz.be.driver.ui.account.AccountFragment

class ProfileListUpdater(
    private val fragment: AccountFragment,
): (List<*>) -> Unit {

    /**
     * Passes the list unchanged to the adapter; element types are not checked.
     */
    override fun invoke(it: List<*>) {
        fragment.profileAdapter.updateData(it)
    }
}
