/*
 * Carries the array of driver contracts as a navigation argument, writing it into a Bundle under
 * the "contracts" key and reading it back. fromBundle needs that key to hold a non-null array and
 * throws IllegalArgumentException otherwise.
 */
package xyz.be.driver.profile.detail

import android.os.Bundle
import androidx.navigation.NavArgs
import xyz.be.model.DriverContract

data class ProfileDetailFragmentArgs(
        val contracts:Array<DriverContract>
        ) : NavArgs {
    fun toBundle():Bundle{
        val result = Bundle()
        result.putParcelableArray("contracts", contracts)
        return result
    }
    companion object {
        @JvmStatic
        fun fromBundle(bundle:Bundle):xyz.be.driver.profile.detail.ProfileDetailFragmentArgs
        {
            // The class loader is set before reading so the parcelled DriverContract entries can
            // be rebuilt.
            bundle.classLoader = xyz.be.driver.profile.detail.ProfileDetailFragmentArgs::class.java.classLoader
            val __contracts : Array<DriverContract>?
            if (bundle.containsKey("contracts")) {
                // Each element is cast to DriverContract, so an entry of another type throws
                // ClassCastException.
                @Suppress("UNCHECKED_CAST")
                __contracts = bundle.getParcelableArray("contracts")?.map { it as DriverContract }?.toTypedArray()
                // A key that is present but holds null is rejected here, just like a missing key.
                if (__contracts == null) {
                    throw IllegalArgumentException("Argument \"contracts\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"contracts\" is missing and does not have an android:defaultValue")
            }
            return ProfileDetailFragmentArgs(__contracts)
        }
    }
}
