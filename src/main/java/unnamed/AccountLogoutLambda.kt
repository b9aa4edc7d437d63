/*
 * Turns the account fragment's view-model logout into a no-argument callback.
 */
package unnamed

import xyz.be.driver.ui.account.AccountFragment

class AccountLogoutLambda(val fragment: AccountFragment) : () -> Unit {
    override fun invoke() = fragment.viewModel.logout()
}
