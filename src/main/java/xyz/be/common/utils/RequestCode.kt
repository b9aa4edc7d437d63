/*
 * Distinct integer request codes shared across callers, with values 256 to 258.
 */
package xyz.be.common.utils

object RequestCode {
    const val RC_CALL_IN_APP = 256

    const val PAYMENT_OTP = 257

    const val REQUEST_CODE_TAKE_PHOTO_CANCEL = 258
}
