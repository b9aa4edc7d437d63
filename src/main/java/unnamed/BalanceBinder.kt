/*
 * Renders a nullable wallet balance into the home fragment's balance view, acting as a plain
 * (WalletBalance?) -> Unit function that can be passed as a callback.
 */
package unnamed

import xyz.be.common.extension.beVisibleIf
import xyz.be.common.extension.formatCurrencyValue
import xyz.be.driver.R
import xyz.be.driver.ui.home.HomeFragment

internal class BalanceBinder(
        private val fragment: HomeFragment
) : (xyz.be.model.WalletBalance?) -> Unit {

    override fun invoke(balance: xyz.be.model.WalletBalance?) {
        val binding = fragment.uiBinding

        // Visibility is recomputed on every call, so the view hides while a trip is active and
        // shows again on the next update after it ends.
        binding.viewBalance.beVisibleIf(fragment.tripEngagementManager.isInTrip().not())

        // A null balance and a false or null flag take the same branch; `== true` treats a null
        // flag as disabled.
        if(balance != null && fragment.userConfig.isEnableShowBalance == true) {
            binding.tvTitleBalance.text = fragment.getString(R.string.balance)
            binding.tvBalance.text = balance.data.depositBalance.formatCurrencyValue()
        } else {
            binding.tvTitleBalance.text = ""
            binding.tvBalance.text = fragment.getString(R.string.balance_disable)
        }
    }
}
