/*
 * Turns one-shot LiveData events into user feedback: a snackbar, a loading dialog or an error
 * dialog. Each setup function observes its event stream for the given lifecycle owner, and the
 * matching show function can also be called directly.
 */
package xyz.be.common.extension

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import com.google.android.material.snackbar.Snackbar
import unnamed.ActivityErrorObserver
import unnamed.ActivityLoadingObserver
import xyz.be.common.R
import xyz.be.common.utils.Event
import xyz.be.common.widget.ErrorDialog
import xyz.be.common.widget.LoadingDialog

fun Activity.setupSnackbar(lifecycleOwner: LifecycleOwner, snackbarEvent: LiveData<Event<String>>, timeLength: Int) {
    // The snackbar appears only when getContentIfNotHandled hands back a non-null text.
    snackbarEvent.observe(lifecycleOwner) { event ->
        event.getContentIfNotHandled()?.let { showSnackbar(it, timeLength) }
    }
}

fun Activity.showSnackbar(snackbarText: String, timeLength: Int) {
    Snackbar.make(findViewById(android.R.id.content), snackbarText, timeLength).run {
        // Restyles the snackbar's view before show: it gets the app's background drawable, and the
        // message text may wrap to up to ten lines.
        view.background = ContextCompat.getDrawable(this@showSnackbar, R.drawable.background_snackbar)
        (view.findViewById<View>(com.google.android.material.R.id.snackbar_text) as TextView).maxLines = 10
        show()
    }
}

fun Activity.setupLoadingDialog(lifecycleOwner: LifecycleOwner, dialogEvent: LiveData<Event<Boolean>>) {
    dialogEvent.observe(lifecycleOwner, ActivityLoadingObserver(this))
}

fun Activity.showLoadingDialog(show: Boolean) {
    LoadingDialog.getInstanceAndShow(this, show)
}

fun Activity.setupErrorDialog(lifecycleOwner: LifecycleOwner, dialogEvent: LiveData<Event<String>>) {
    dialogEvent.observe(lifecycleOwner, ActivityErrorObserver(this))
}

fun Activity.showErrorDialog(message: String) {
    ErrorDialog.getInstanceAndShow(this, message)
}
