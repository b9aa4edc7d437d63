/*
 * Carries the OTP screen's single OtpInfo argument through navigation by writing it to a Bundle
 * under the key otp_info and reading it back. toBundle and fromBundle must use the same key. Both
 * throw UnsupportedOperationException unless OtpInfo is Parcelable or Serializable.
 */
package xyz.be.authentication.otp

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import xyz.be.model.OtpInfo

data class OtpFragmentArgs(
    val otpInfo: OtpInfo,
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a type that implements both is stored as a Parcelable.
        if (Parcelable::class.java.isAssignableFrom(OtpInfo::class.java)) {
            result.putParcelable("otp_info", this.otpInfo as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(OtpInfo::class.java)) {
            result.putSerializable("otp_info", this.otpInfo as Serializable)
        } else {
            throw UnsupportedOperationException(OtpInfo::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OtpFragmentArgs {
            // Uses this class's loader so the Bundle can unparcel the app's OtpInfo type.
            bundle.classLoader = OtpFragmentArgs::class.java.classLoader

            val __otpInfo: OtpInfo?
            if (bundle.containsKey("otp_info")) {
                if (Parcelable::class.java.isAssignableFrom(OtpInfo::class.java) || Serializable::class.java.isAssignableFrom(
                        OtpInfo::class.java)) {
                    __otpInfo = bundle.get("otp_info") as OtpInfo?
                } else {
                    throw UnsupportedOperationException(OtpInfo::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"otp_info\" is missing and does not have an android:defaultValue")
            }
            // A key that is present but holds null passes the containsKey check and is rejected
            // here.
            if (__otpInfo != null) {
                return OtpFragmentArgs(__otpInfo)
            } else {
                throw IllegalArgumentException("Argument \"otp_info\" is marked as non-null but was passed a null value.")
            }
        }
    }
}
