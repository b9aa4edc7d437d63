/*
 * Builds the navigation action from the search screen to the create screen, carrying one
 * Destination under the key "destination". The private constructor and private data class leave
 * the companion factory, typed as NavDirections, as the only way to get one.
 */
package xyz.be.favorite.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import xyz.be.favorite.R
import xyz.be.model.Destination

class DestinationSearchFragmentDirections private constructor() {
  private data class ActionDestinationSearchFragmentToCreateNewFragment(
    val destination: Destination
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_destinationSearchFragment_to_createNewFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      // The type is checked at runtime on Destination's class: Parcelable is tried first, then
      // Serializable, and a class that is neither makes getArguments throw
      // UnsupportedOperationException.
      if (Parcelable::class.java.isAssignableFrom(Destination::class.java)) {
        result.putParcelable("destination", this.destination as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Destination::class.java)) {
        result.putSerializable("destination", this.destination as Serializable)
      } else {
        throw UnsupportedOperationException(Destination::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  companion object {
    fun actionDestinationSearchFragmentToCreateNewFragment(destination: Destination): NavDirections
        = ActionDestinationSearchFragmentToCreateNewFragment(destination)
  }
}
