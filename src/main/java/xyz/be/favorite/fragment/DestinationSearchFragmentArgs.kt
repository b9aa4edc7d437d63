/*
 * Wraps the search screen's single boolean argument under the key "fromEdit", the same key
 * DestinationSearchFragment reads directly from its arguments.
 */
package xyz.be.favorite.fragment

import android.os.Bundle
import androidx.navigation.NavArgs

data class DestinationSearchFragmentArgs(
    val fromEdit: Boolean = false
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("fromEdit", this.fromEdit)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DestinationSearchFragmentArgs {
            bundle.setClassLoader(DestinationSearchFragmentArgs::class.java.classLoader)
            val fromEdit : Boolean
            // A bundle without the key gives false, which matches the constructor default.
            if (bundle.containsKey("fromEdit")) {
                fromEdit = bundle.getBoolean("fromEdit")
            } else {
                fromEdit = false
            }
            return DestinationSearchFragmentArgs(fromEdit)
        }
    }
}
