/*
 * Shows a plain Dialog with a title, a message and only an OK button, full width and not
 * cancellable. getInstance dismisses an earlier dialog that is still showing, keeps only a weak
 * reference to a new one and returns it. show(okCallBack) then displays it, which runs onCreate to
 * fill the views, and stores the callback.
 */
package xyz.be.driver.ui.main_dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import java.lang.ref.WeakReference
import unnamed.DialogButtonClickListener
import xyz.be.common.extension.safeDismiss
import xyz.be.driver.databinding.SharedDialogConfirmationBinding

@Suppress("unused")
class ReminderStartRideDialog(
        context: Context,
        private val title: String,
        private val message: String) : Dialog(context) {
    private lateinit var binding: SharedDialogConfirmationBinding
    internal var okCallBack: (() -> Unit)? = null
    /**
     * The callback is stored after show(), so it is not yet set while onCreate runs during the
     * first show.
     */
    fun show(okCallBack: () -> Unit) {
        show()
        this.okCallBack = okCallBack
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SharedDialogConfirmationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.btnCancel.visibility = View.GONE
        binding.tvMessage.text = message
        binding.tvTitle.text = title
        binding.tvTitle.visibility = View.VISIBLE
        binding.btnOk.setOnClickListener(DialogButtonClickListener(this, 1))
    }

    override fun onStart() {
        super.onStart()
        // Window has no setCanceledOnTouchOutside or setCancelable, so those two calls bind to
        // this dialog. All three calls are skipped when window is null.
        window?.apply {
            setCanceledOnTouchOutside(false)
            setCancelable(false)
            setLayout(MATCH_PARENT, WRAP_CONTENT)
        }
    }

    companion object {
        /**
         * The reference is weak, so the companion does not keep the dialog, or the context it
         * holds, alive.
         */
        private var instance: WeakReference<ReminderStartRideDialog>? = null

        // Dismisses a previous instance, if any, and creates a new one
        fun getInstance(context: Context, title: String, message: String): ReminderStartRideDialog? {
            instance?.get()?.apply {
                if (this.isShowing) safeDismiss()
                instance = null
            }
            instance = WeakReference(ReminderStartRideDialog(context, title, message))
            // The dialog is read back through the weak reference, which is why the return type is
            // nullable.
            return instance?.get()
        }
    }
}
