/*
 * Builds the NavDirections objects for the three actions that leave the favourite list. The
 * companion's factory methods are the only way to create them. Two actions carry an argument
 * packed into a Bundle under a fixed key, "fromEdit" or "destination". The third carries no
 * arguments. Equality and hashing depend only on that argument, so two directions with the same
 * value compare equal.
 */
package xyz.be.favorite.fragment

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import java.io.Serializable

import xyz.be.favorite.R
import xyz.be.model.Destination

class FavoriteDestinationListFragmentDirections private constructor() {
  companion object {
    fun actionFavoriteDestinationListFragmentToCreateNewFavorDestinationFragment(destination: Destination):
        NavDirections = ActionFavoriteDestinationListFragmentToCreateNewFavorDestinationFragment(destination)

    fun actionFavoriteDestinationListFragmentToDestinationSearchFragment(fromEdit: Boolean = false):
        NavDirections = ActionFavoriteDestinationListFragmentToDestinationSearchFragment(fromEdit)

    /**
     * This action needs no arguments, so the library's argument-free ActionOnlyNavDirections is
     * enough.
     */
    fun actionFavoriteDestinationListFragmentToEmptyFavoriteDestination(): NavDirections =
        ActionOnlyNavDirections(R.id.action_favoriteDestinationListFragment_to_emptyFavoriteDestination)
  }

  /**
   * fromEdit defaults to false, so the search screen receives false when the caller passes
   * nothing.
   */
  private class ActionFavoriteDestinationListFragmentToDestinationSearchFragment(
    public val fromEdit: Boolean = false
  ) : NavDirections {
    override fun getActionId(): Int =
        R.id.action_favoriteDestinationListFragment_to_destinationSearchFragment

    public override fun getArguments(): Bundle {
      val result = Bundle()
      result.putBoolean("fromEdit", this.fromEdit)
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      // Comparing javaClass rather than using an is check means a subclass instance never equals
      // this one.
      if (other?.javaClass != javaClass) return false

      other as ActionFavoriteDestinationListFragmentToDestinationSearchFragment
      if (fromEdit != other.fromEdit) return false

      return true
    }

    override fun hashCode(): Int {
      // Only two values are possible: true hashes to 1 and false to 0, matching equals on
      // fromEdit.
      return if (fromEdit) 1 else 0
    }

    override fun toString(): String {
      return "ActionFavoriteDestinationListFragmentToDestinationSearchFragment(fromEdit=$fromEdit)"
    }
  }

  private class ActionFavoriteDestinationListFragmentToCreateNewFavorDestinationFragment(
    public val destination: Destination
  ) : NavDirections {
    override fun getActionId(): Int =
        R.id.action_favoriteDestinationListFragment_to_createNewFavorDestinationFragment

    @Suppress("UNCHECKED_CAST")
    public override fun getArguments(): Bundle {
      val result = Bundle()
      // Parcelable is checked first, so a type that implements both interfaces is stored as a
      // Parcelable. If it implements neither, the failure comes at getArguments time, not when the
      // directions object is created.
      if (Parcelable::class.java.isAssignableFrom(Destination::class.java)) {
        result.putParcelable("destination", this.destination as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Destination::class.java)) {
        result.putSerializable("destination", this.destination as Serializable)
      } else {
        throw UnsupportedOperationException(Destination::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other?.javaClass != javaClass) return false

      other as ActionFavoriteDestinationListFragmentToCreateNewFavorDestinationFragment
      // Equality uses Destination's own equals, so it is only as precise as that class's
      // definition.
      if (destination != other.destination) return false

      return true
    }

    override fun hashCode(): Int {
      return destination.hashCode()
    }

    override fun toString(): String {
      return "ActionFavoriteDestinationListFragmentToCreateNewFavorDestinationFragment(destination=$destination)"
    }
  }
}
