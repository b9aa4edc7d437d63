/*
 * Opens a tel: URI for a number; callPhoneNumber only logs a missing handler, while phoneDial lets
 * ActivityNotFoundException propagate.
 */
package xyz.be.common.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

fun Context.callPhoneNumber(phoneNo: String) {
    try {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("tel:$phoneNo")))
    } catch (e: ActivityNotFoundException) {
        e.printStackTrace()
    }
}

fun Context.phoneDial(number: String) {
    startActivity(
        Intent(Intent.ACTION_DIAL, Uri.parse("tel:$number"))
    )
}
