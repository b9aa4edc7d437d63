/*
 * Builds argument-free navigation directions for the action that leads from the home fragment to
 * the BeNowCodeFragment destination.
 */
package xyz.be.home

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class HomeFragmentDirections {
    companion object {
        fun actionHomeFragmentToBeNowCodeFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_homeFragment_to_beNowCodeFragment)
    }
}
