/*
 * Shows a non-cancellable, full-width dialog with a transparent background that closes itself
 * after a delay. The companion keeps one reference to the current dialog. getInstanceAndShow
 * closes any tracked dialog that is still showing, then builds a new one with the caller's dismiss
 * listener, stores it and shows it. The first show runs onCreate, which starts the timed job.
 * dismiss cancels that job and clears the shared reference.
 */
package xyz.be.dispatch_delivery_multiple.in_ride

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import xyz.be.dispatch_delivery_multiple.R
import xyz.be.dispatch_delivery_multiple.databinding.DialogBeforeEndTripBinding

class BeforeEndTripDialog(context: Context) : Dialog(context) {

    private val binding: DialogBeforeEndTripBinding =
        DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.dialog_before_end_trip,
            null,
            false
        )
    /**
     * Started in onCreate and cancelled in dismiss, so a manual dismiss keeps the timer from
     * dismissing a second time.
     */
    private var dismissJob: Job? = null

    init {
        setContentView(binding.root)
        // Back presses and outside taps can't close it, so only the timer or an explicit dismiss
        // or cancel call does.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    override fun cancel() {
        super.cancel()
        // Clears the shared reference so the next getInstanceAndShow has nothing to dismiss.
        instance = null
    }

    override fun dismiss() {
        // Exceptions here are swallowed, and instance is cleared whether or not super.dismiss
        // succeeded.
        try {
            dismissJob?.cancel()
            super.dismiss()
        } catch (e: Exception) {
        }
        instance = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.apply {
            setBackgroundDrawableResource(android.R.color.transparent)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        // Closes the dialog on its own after three seconds
        dismissJob = CoroutineScope(Dispatchers.Main).launch {
            delay(3000)
            // Goes through the overridden dismiss, which fires the listener from
            // setAutoDismissListener and clears instance.
            dismiss()
        }
    }

    /**
     * Returns this so the call chains straight off the constructor in getInstanceAndShow.
     */
    fun setAutoDismissListener(listener: DialogInterface.OnDismissListener?): BeforeEndTripDialog {
        setOnDismissListener(listener)
        return this
    }

    override fun show() {
        try {
            super.show()
        } catch (e: Exception) {
        }
    }

    companion object {
        @Volatile
        private var instance: BeforeEndTripDialog? = null

        fun getInstanceAndShow(
            context: Context,
            listener: DialogInterface.OnDismissListener?,
        ) {
            // A tracked dialog that is still on screen is closed first, and the field is nulled
            // even when it was not showing.
            if (instance != null) {
                if (instance!!.isShowing) {
                    instance?.dismiss()
                }
                instance = null
            }
            // Only the assignment is inside the lock; the check above and the show below run
            // outside it.
            synchronized(this) {
                instance =
                    BeforeEndTripDialog(context)
                        .setAutoDismissListener(listener)
            }
            instance!!.show()
        }
    }
}
