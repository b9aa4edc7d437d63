/*
 * Shows a plain Dialog with a formatted message and only an OK button, full width and not
 * cancellable. getInstanceAndShow dismisses an earlier dialog that is still showing, keeps a weak
 * reference to a new one and returns it without showing it. show(okCallBack) displays it, letting
 * onCreate fill the layout, and then stores the callback.
 */
package xyz.be.driver.ui.main_dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import java.lang.ref.WeakReference
import unnamed.ClickDispatcher2
import xyz.be.common.extension.safeDismiss
import xyz.be.common.extension.setFormatText
import xyz.be.driver.databinding.SharedDialogConfirmationBinding

@Suppress("unused")
class WakeUpScheduleBookingDialog(
        context: Context,
        private val message: String) : Dialog(context) {
    private lateinit var binding: SharedDialogConfirmationBinding
    internal var okCallBack: (() -> Unit)? = null
    fun show(okCallBack: () -> Unit) {
        show()
        this.okCallBack = okCallBack
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SharedDialogConfirmationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.btnCancel.visibility = View.GONE
        // Only the message is filled here. The title view is neither set nor made visible.
        binding.tvMessage.setFormatText(message)
        // The OK click is handed to ClickDispatcher2 along with this dialog and the id 2.
        binding.btnOk.setOnClickListener(ClickDispatcher2(this, 2))
    }

    override fun onStart() {
        super.onStart()
        // Window has no setCanceledOnTouchOutside or setCancelable, so those calls act on this
        // dialog itself.
        window?.apply {
            setCanceledOnTouchOutside(false)
            setCancelable(false)
            setLayout(MATCH_PARENT, WRAP_CONTENT)
        }
    }

    companion object {
        /**
         * The reference is weak, so the companion does not keep the dialog or its context alive.
         */
        private var instance: WeakReference<WakeUpScheduleBookingDialog>? = null

        // Dismisses a previous instance, if any, and creates a new one
        fun getInstanceAndShow(context: Context, message: String): WakeUpScheduleBookingDialog? {
            // An earlier dialog that is no longer showing is left as it is, and only the reference
            // to it is dropped.
            instance?.get()?.apply {
                if (this.isShowing) safeDismiss()
                instance = null
            }
            instance = WeakReference(WakeUpScheduleBookingDialog(context, message))
            return instance?.get()
        }
    }
}
