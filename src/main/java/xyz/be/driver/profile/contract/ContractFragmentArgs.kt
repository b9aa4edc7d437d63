/*
 * Carries the DriverContract array handed to ContractFragment and moves it to and from a Bundle
 * under the key "contracts". hashCode and toString are overridden to work on the array's contents
 * rather than on its identity.
 */
package xyz.be.driver.profile.contract

import android.os.Bundle
import androidx.navigation.NavArgs
import xyz.be.model.DriverContract

data class ContractFragmentArgs(
    val contracts: Array<DriverContract>
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putParcelableArray("contracts", this.contracts)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ContractFragmentArgs {
            bundle.classLoader = ContractFragmentArgs::class.java.classLoader
            if (bundle.containsKey("contracts")) {
                // getParcelableArray returns plain Parcelable elements, so each one is cast to
                // DriverContract and copied into a typed array. A stored null array yields null
                // here and leads to the exception below.
                val contracts = bundle.getParcelableArray("contracts")?.map { it as DriverContract }?.toTypedArray()
                if (contracts == null) {
                    throw IllegalArgumentException("Argument \"contracts\" is marked as non-null but was passed a null value.")
                }
                return ContractFragmentArgs(contracts)
            } else {
                throw IllegalArgumentException("Required argument \"contracts\" is missing and does not have an android:defaultValue")
            }
        }
    }

    /**
     * Two instances with equal contracts held in separate arrays therefore hash the same.
     */
    override fun hashCode(): Int {
        return contracts.contentHashCode()
    }

    override fun toString(): String {
        return "ContractFragmentArgs(contracts=${contracts.contentToString()})"
    }
}
