/*
 * Factory methods for navigation actions that leave this fragment; the private constructor leaves
 * only the companion functions usable.
 */
package xyz.be.favorite.fragment

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import xyz.be.favorite.R

class CreateNewFavorFragmentDirections private constructor() {
  private data class ActionCreateNewFragmentToDestinationSearchFragment(
    val fromEdit: Boolean = false
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_createNewFragment_to_destinationSearchFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      // fromEdit is always written, so the target sees false when the caller passes nothing.
      result.putBoolean("fromEdit", this.fromEdit)
      return result
    }
  }

  companion object {
    fun actionCreateNewFragmentToDestinationSearchFragment(fromEdit: Boolean = false):
        NavDirections =
        ActionCreateNewFragmentToDestinationSearchFragment(fromEdit)

    /**
     * This action carries no arguments, so only the action id is wrapped;
     * navigateToFavorListScreen uses it.
     */
    fun actionCreateNewFragmentToFavoriteDestinationListFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_createNewFragment_to_favoriteDestinationListFragment)
  }
}
