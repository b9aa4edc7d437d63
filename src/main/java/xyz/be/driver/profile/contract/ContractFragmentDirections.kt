/*
 * Builds the navigation request from the contract list to the contract detail screen. The public
 * factory returns a private data class. Its action id selects the navigation action, and its
 * argument Bundle uses the four keys that ContractDetailFragmentArgs.fromBundle reads.
 */
package xyz.be.driver.profile.contract

import android.os.Bundle
import androidx.navigation.NavDirections
import xyz.be.driver.profile.R

class ContractFragmentDirections private constructor() {
    private data class ActionContractFragmentToContractDetailFragment(
        val url: String,
        val contractId: String,
        val cookieName: String,
        val cookieValue: String
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_contractFragment_to_contractDetailFragment
        /**
         * Every value is non-null by type, so arguments built here pass the null checks in
         * ContractDetailFragmentArgs.fromBundle.
         */
        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("url", this.url)
            result.putString("contractId", this.contractId)
            result.putString("cookieName", this.cookieName)
            result.putString("cookieValue", this.cookieValue)
            return result
        }
    }

    companion object {
        fun actionContractFragmentToContractDetailFragment(
            url: String,
            contractId: String,
            cookieName: String,
            cookieValue: String
        ): NavDirections = ActionContractFragmentToContractDetailFragment(url, contractId,
                cookieName, cookieValue)
    }
}
