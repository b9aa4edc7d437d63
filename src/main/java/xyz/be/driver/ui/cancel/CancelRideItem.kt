/*
 * Holds one cancel reason and its check state, and derives the reason text to report and whether
 * its message shows.
 */
package xyz.be.driver.ui.cancel

data class CancelRideItem(
  val description: String,
  var isChecked: Boolean,
  var isShowReason: Boolean,
  var reason: String? = null,
  var message: String? = null,
  var isRequirePhoto: Boolean = false
) {

  val getReasonCancelRideSelected: String
    get() = reason ?: description

  val isShowMessage: Boolean
    get() = isChecked && !message.isNullOrEmpty()
}
