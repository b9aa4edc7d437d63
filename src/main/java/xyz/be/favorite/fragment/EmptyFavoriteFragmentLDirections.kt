/*
 * Navigation action from the empty favorites screen to the search screen, with fromEdit defaulting
 * to false.
 */
package xyz.be.favorite.fragment

import android.os.Bundle
import androidx.navigation.NavDirections
import xyz.be.favorite.R

class EmptyFavoriteFragmentLDirections private constructor() {
  private data class ActionEmptyFavoriteDestinationToDestinationSearchFragment(
    val fromEdit: Boolean = false
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_emptyFavoriteDestination_to_destinationSearchFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      // The flag is always written, so the search screen finds the key even when its value is
      // false.
      result.putBoolean("fromEdit", this.fromEdit)
      return result
    }
  }

  companion object {
    fun actionEmptyFavoriteDestinationToDestinationSearchFragment(fromEdit: Boolean = false):
        NavDirections = ActionEmptyFavoriteDestinationToDestinationSearchFragment(fromEdit)
  }
}
