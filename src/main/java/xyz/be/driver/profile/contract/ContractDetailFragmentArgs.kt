/*
 * Moves the four string arguments of the contract detail screen between a Bundle and a typed
 * value. toBundle writes each property under a key equal to its name, and fromBundle reads the
 * same keys back. fromBundle checks the keys in a fixed order and throws IllegalArgumentException
 * at the first one that is absent or holds null. A Bundle from toBundle or from
 * ContractFragmentDirections therefore round-trips, as long as the key strings stay identical in
 * all three places.
 */
package xyz.be.driver.profile.contract

import android.os.Bundle
import androidx.navigation.NavArgs

data class ContractDetailFragmentArgs(
    val url: String,
    val contractId: String,
    val cookieName: String,
    val cookieValue: String
) : NavArgs {
    /**
     * These keys must match the ones read in fromBundle and written by ContractFragmentDirections;
     * otherwise fromBundle reports the argument as missing.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("url", this.url)
        result.putString("contractId", this.contractId)
        result.putString("cookieName", this.cookieName)
        result.putString("cookieValue", this.cookieValue)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ContractDetailFragmentArgs {
            // Set before the first get call, because a parcelled Bundle is unpacked on first
            // access.
            bundle.classLoader = ContractDetailFragmentArgs::class.java.classLoader
            val __url : String?
            if (bundle.containsKey("url")) {
                __url = bundle.getString("url")
                if (__url == null) {
                    throw IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue")
            }
            val __contractId : String?
            if (bundle.containsKey("contractId")) {
                __contractId = bundle.getString("contractId")
                if (__contractId == null) {
                    throw IllegalArgumentException("Argument \"contractId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"contractId\" is missing and does not have an android:defaultValue")
            }
            val __cookieName : String?
            if (bundle.containsKey("cookieName")) {
                __cookieName = bundle.getString("cookieName")
                if (__cookieName == null) {
                    throw IllegalArgumentException("Argument \"cookieName\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"cookieName\" is missing and does not have an android:defaultValue")
            }
            val __cookieValue : String?
            if (bundle.containsKey("cookieValue")) {
                __cookieValue = bundle.getString("cookieValue")
                if (__cookieValue == null) {
                    throw IllegalArgumentException("Argument \"cookieValue\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"cookieValue\" is missing and does not have an android:defaultValue")
            }
            // This point is reached only when all four values are non-null, so smart casts let the
            // nullable locals pass as String.
            return ContractDetailFragmentArgs(__url, __contractId, __cookieName, __cookieValue)
        }
    }
}
