/*
 * Holds the single required Destination argument and converts it to and from a Bundle under the
 * key "destination". toBundle and fromBundle must use the same key and type checks so that a round
 * trip returns an equal value.
 */
package xyz.be.favorite.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import kotlin.jvm.JvmStatic
import xyz.be.model.Destination

data class CreateNewFavorFragmentArgs(
  val destination: Destination
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is checked first, so a Destination that implements both interfaces is stored as
    // Parcelable.
    if (Parcelable::class.java.isAssignableFrom(Destination::class.java)) {
      result.putParcelable("destination", this.destination as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Destination::class.java)) {
      result.putSerializable("destination", this.destination as Serializable)
    } else {
      throw UnsupportedOperationException(Destination::class.java.toString() +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): CreateNewFavorFragmentArgs {
      // Sets the class loader so a Parcelable Destination can be unmarshalled using this module's
      // classes.
      bundle.classLoader = CreateNewFavorFragmentArgs::class.java.classLoader
      val __destination : Destination?
      if (bundle.containsKey("destination")) {
        if (Parcelable::class.java.isAssignableFrom(Destination::class.java) ||
            Serializable::class.java.isAssignableFrom(Destination::class.java)) {
          // A generic get reads the value whether it was stored as Parcelable or Serializable.
          __destination = bundle.get("destination") as Destination?
        } else {
          throw UnsupportedOperationException(Destination::class.java.toString() +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but null is rejected here, just as a missing key is rejected
        // below.
        if (__destination == null) {
          throw IllegalArgumentException("Argument \"destination\" is marked as non-null but was " +
              "passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"destination\" is missing and does not have an android:defaultValue")
      }
      return CreateNewFavorFragmentArgs(__destination)
    }
  }
}
