/*
 * Carries three integer ids into the cancel-ride screen as Android navigation arguments,
 * converting them to and from a Bundle under fixed string keys. toBundle writes the same keys that
 * fromBundle reads, so a key renamed on only one side makes fromBundle throw for that argument.
 */
package xyz.be.dispatch_transport_multiple.cancel_ride

import android.os.Bundle
import androidx.navigation.NavArgs

data class DispatchCancelRideFragmentArgs(
    val engagementId: Int,
    val customerId: Int,
    val referenceId: Int
) : NavArgs {
    /**
     * Each key here must match the one fromBundle checks for the same field.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("engagement_id", this.engagementId)
        result.putInt("customer_id", this.customerId)
        result.putInt("reference_id", this.referenceId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DispatchCancelRideFragmentArgs {
            bundle.classLoader = DispatchCancelRideFragmentArgs::class.java.classLoader
            val __engagementId : Int
            // containsKey is checked first because getInt returns 0 for an absent key, which would
            // look like a real id of 0. With no default value, a missing key throws instead.
            if (bundle.containsKey("engagement_id")) {
                __engagementId = bundle.getInt("engagement_id")
            } else {
                throw IllegalArgumentException("Required argument \"engagement_id\" is missing and does not have an android:defaultValue")
            }
            val __customerId : Int
            if (bundle.containsKey("customer_id")) {
                __customerId = bundle.getInt("customer_id")
            } else {
                throw IllegalArgumentException("Required argument \"customer_id\" is missing and does not have an android:defaultValue")
            }
            val __referenceId : Int
            if (bundle.containsKey("reference_id")) {
                __referenceId = bundle.getInt("reference_id")
            } else {
                throw IllegalArgumentException("Required argument \"reference_id\" is missing and does not have an android:defaultValue")
            }
            // Constructor order is engagement, customer, reference, the same as the declared
            // properties.
            return DispatchCancelRideFragmentArgs(__engagementId, __customerId, __referenceId)
        }
    }
}
