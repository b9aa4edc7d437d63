/*
 * Shows one non-cancelable "finding next point" dialog at a time, which closes itself after a
 * delay. getInstanceAndShow closes any dialog still held in the companion's shared instance and
 * drops any show still waiting. It then posts a new show on the main looper 300 ms later. When the
 * dialog is created, onCreate stretches it to full width and starts a timer that dismisses it
 * after 3000 ms. dismiss and cancel both clear the shared instance so the next call starts fresh.
 */
package xyz.be.dispatch_delivery_multiple.in_ride

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import xyz.be.dispatch_delivery_multiple.R
import xyz.be.dispatch_delivery_multiple.databinding.DialogFindingNextPointBinding

class FindingNextPointDialog(context: Context) : Dialog(context) {

    private var autoDismissJob: Job? = null

    companion object {
        @Volatile
        private var instance: FindingNextPointDialog? = null

        private val handler = Handler(Looper.getMainLooper())

        @Volatile
        private var pendingShow: Runnable? = null

        fun getInstanceAndShow(context: Context) {
            instance?.apply {
                if (isShowing) dismiss()
                instance = null
            }

            // Removing the queued Runnable means rapid calls show only one dialog. For example,
            // calls 100 ms apart show a single dialog 300 ms after the last call.
            pendingShow?.let { handler.removeCallbacks(it) }
            pendingShow = Runnable {
                val dialog = synchronized(this) {
                    // The new dialog gets no dismiss listener and is stored as the shared instance
                    // before it is shown.
                    FindingNextPointDialog(context).setAutoDismissListener(null).also { instance = it }
                }
                dialog.show()
            }.also { handler.postDelayed(it, 300) }
        }
    }

    val binding: DialogFindingNextPointBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context), R.layout.dialog_finding_next_point, null, false
    )

    init {
        setContentView(binding.root)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    override fun cancel() {
        super.cancel()
        instance = null
    }

    override fun dismiss() {
        try {
            // Cancelling the timer first stops a dialog that was already closed by hand from being
            // dismissed again when the 3000 ms run out.
            autoDismissJob?.cancel()
            super.dismiss()
        } catch (e: Exception) {
        }
        // The instance is cleared outside the try, so it is reset even when super.dismiss throws.
        instance = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.apply {
            setBackgroundDrawableResource(android.R.color.transparent)
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }

        autoDismissJob = CoroutineScope(Dispatchers.Main).launch {
            delay(3000)
            dismiss()
        }
    }

    fun setAutoDismissListener(listener: DialogInterface.OnDismissListener?): FindingNextPointDialog {
        setOnDismissListener(listener)
        return this
    }

    override fun show() {
        try {
            super.show()
        } catch (e: Exception) {
        }
    }
}
