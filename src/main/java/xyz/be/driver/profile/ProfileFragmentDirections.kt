/*
 * Builds the navigation action from the profile screen to the profile detail screen, carrying an
 * array of DriverContract. Callers go through the companion factory, which returns the private
 * action class as a plain NavDirections.
 */
package xyz.be.driver.profile

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.util.Arrays
import xyz.be.model.DriverContract

class ProfileFragmentDirections private constructor() {
  private data class ActionProfileFragmentToProfileDetailFragment(
    public val contracts: Array<DriverContract>
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_profileFragment_to_profileDetailFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override fun getArguments(): Bundle {
      val result = Bundle()
      // The array is stored under the key "contracts". The compiler cannot check this cast, so it
      // succeeds at run time only if the array's element type is Parcelable.
      result.putParcelableArray("contracts", this.contracts as Array<out Parcelable>)
      return result
    }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || other::class != this::class) return false

      other as ActionProfileFragmentToProfileDetailFragment

      // Arrays are compared by reference
      if (contracts !== other.contracts) return false

      return true
    }

    /**
     * Hashes the array contents, while equals above requires the very same array instance.
     */
    public override fun hashCode(): Int {
      return Arrays.hashCode(contracts)
    }

    public override fun toString(): String {
      return "ActionProfileFragmentToProfileDetailFragment(contracts=${Arrays.toString(contracts)})"
    }
  }

  public companion object {
    public fun actionProfileFragmentToProfileDetailFragment(contracts: Array<DriverContract>):
        NavDirections = ActionProfileFragmentToProfileDetailFragment(contracts)
  }
}
