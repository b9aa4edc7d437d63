package xyz.be.common.extension

import android.app.Activity
import android.app.Dialog
import xyz.be.common.widget.LoadingDialog

/**
 * Any exception from dismiss is printed and swallowed, so callers need no window or lifecycle
 * check.
 */
fun Dialog.safeDismiss() {
    try {
        dismiss()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun Activity.showLoadingDialog(show: Boolean) {
    LoadingDialog.getInstanceAndShow(this, show)
}
