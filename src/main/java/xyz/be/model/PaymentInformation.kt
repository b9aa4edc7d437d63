/*
 * Parcelable record of sender and recipient amounts that derives a single fare from the sender
 * amounts.
 */
package xyz.be.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PaymentInformation (var chargeSender: Int, var reimburseSender: Int, var chargeRecipient: Int) : Parcelable {
    val getFare: Int
        get() {
            // A negative chargeSender picks reimburseSender, so -5 and 30 give 30, while 0 gives
            // 0.
            return if (chargeSender < 0) reimburseSender else chargeSender
        }
}
