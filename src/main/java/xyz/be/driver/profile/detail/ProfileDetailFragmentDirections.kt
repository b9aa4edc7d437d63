/*
 * Builds the navigation action from the profile detail screen to the contract screen. It pairs
 * that action's id with a Bundle holding the contracts under the same "contracts" key that the
 * args class reads.
 */
package xyz.be.driver.profile.detail

import android.os.Bundle
import androidx.navigation.NavDirections
import xyz.be.driver.profile.R
import xyz.be.model.DriverContract

class ProfileDetailFragmentDirections {
    data class ActionProfileDetailFragmentToContractFragment(val contracts:Array<DriverContract>) : NavDirections {
        override fun getActionId():Int = R.id.action_profileDetailFragment_to_contractFragment
        override fun getArguments():Bundle{
            val result = Bundle()
            result.putParcelableArray("contracts", this.contracts)
            return result
        }
    }
    companion object {
        /**
         * The action comes back typed as NavDirections, ready to pass to a navigate call.
         */
        fun actionProfileDetailFragmentToContractFragment(contracts: Array<DriverContract>) : NavDirections = ActionProfileDetailFragmentToContractFragment(contracts)
    }
}
