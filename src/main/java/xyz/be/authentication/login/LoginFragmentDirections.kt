/*
 * Builds the navigation action that takes an OtpInfo from the login screen to the OTP verification
 * screen. Callers get a NavDirections from the companion factory, and the navigation component
 * then reads its action id and its argument bundle.
 */
package xyz.be.authentication.login

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import xyz.be.authentication.R
import xyz.be.model.OtpInfo
import java.io.Serializable

/**
 * Navigation actions available from the login screen.
 */
class LoginFragmentDirections private constructor() {

    private data class ActionViewOtpVerification(
            val otpInfo: OtpInfo
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_view_otp_verification

        @Suppress("CAST_NEVER_SUCCEEDS")
        override fun getArguments(): Bundle {
            val result = Bundle()
            // The type is checked at run time, so the bundle stores the value as Parcelable first
            // and falls back to Serializable, both under "otp_info".
            if (Parcelable::class.java.isAssignableFrom(OtpInfo::class.java)) {
                result.putParcelable("otp_info", this.otpInfo as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(OtpInfo::class.java)) {
                result.putSerializable("otp_info", this.otpInfo as Serializable)
            } else {
                // This branch is reached only when OtpInfo implements neither interface, so no
                // bundle is returned.
                throw UnsupportedOperationException(OtpInfo::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
    }

    companion object {
        fun actionViewOtpVerification(otpInfo: OtpInfo): NavDirections =
                ActionViewOtpVerification(otpInfo)
    }
}
