/*
 * Parcelable contract row with display text and colours, signing state, and the URL and cookie for
 * opening the contract; updateStatus keeps both signature flags in step with the status.
 */
package xyz.be.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DriverContract(
  val id: String,
  val type: String,
  val contractType: String,
  var statusText: String,
  var statusContract: ContractStatus,
  var backgroundColor: String,
  var textColor: String,
  val contractUrl: String,
  val cookieName: String,
  val cookieValue: String,
  val contractCount: Int,
  var driverSigned: Boolean,
  var companySigned: Boolean,
  val driverSignedAt: Long,
  val header: Boolean,
  /** Where the driver's signature goes on the contract; null when the contract is not signed in the app. */
  val instruction: Instruction? = null
) : BaseData(), Parcelable {

  /**
   * Declared outside the constructor, so equals, copy and the parcel leave it out.
   */
  var lastItem: Boolean = false

  /**
   * Sets both signature flags from the status; for example, PROCESSING means the driver signed and
   * the company did not. Any other status changes only statusContract.
   */
  fun updateStatus(status: ContractStatus) {
    statusContract = status
    when (status) {
      ContractStatus.SINGED -> {
        driverSigned = true
        companySigned = true
      }
      ContractStatus.CANCEL -> {
        driverSigned = false
        companySigned = true
      }
      ContractStatus.PROCESSING -> {
        driverSigned = true
        companySigned = false
      }
      ContractStatus.NOT_SIGNED -> {
        driverSigned = false
        companySigned = false
      }
      else -> {}
    }
  }

  /**
   * True only for the flag pair updateStatus sets on CANCEL.
   */
  val cancelled
    get() = !driverSigned && companySigned
}
