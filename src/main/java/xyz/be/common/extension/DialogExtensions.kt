/*
 * Dismisses a dialog, printing any exception dismiss throws instead of rethrowing it.
 */
package xyz.be.common.extension

import android.app.Dialog

fun Dialog.safeDismiss() {
    try {
        dismiss()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
