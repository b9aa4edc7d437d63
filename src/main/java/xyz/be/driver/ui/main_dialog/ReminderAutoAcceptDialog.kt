/*
 * A plain Dialog with a message and a single OK button that back presses and outside taps cannot
 * close. getInstanceAndShow closes a previous instance that is still showing, creates a new one
 * kept through a weak reference in the companion, and returns it without showing it. The caller
 * then calls show with the OK callback.
 */
package xyz.be.driver.ui.main_dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import java.lang.ref.WeakReference
import xyz.be.common.extension.safeDismiss
import xyz.be.common.extension.setFormatText
import xyz.be.driver.databinding.SharedDialogConfirmationBinding

class ReminderAutoAcceptDialog(context: Context, private val message: String) : Dialog(context) {
    private lateinit var binding: SharedDialogConfirmationBinding

    private var okCallBack: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SharedDialogConfirmationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.apply {
            // Cancel is hidden, so OK is the only action left: it closes the dialog and runs the
            // callback.
            btnCancel.visibility = View.GONE
            tvMessage.setFormatText(message)
            btnOk.setOnClickListener { dismiss(); okCallBack?.invoke() }
        }
    }

    override fun onStart() {
        super.onStart()
        // Set in onStart, once the window exists: the dialog spans the full width and wraps its
        // height.
        window?.let {
            setCanceledOnTouchOutside(false)
            setCancelable(false)
            it.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT

            )
        }
    }

    companion object {

        /**
         * A weak reference, so the companion does not keep the dialog or its context alive; get()
         * can yield null after collection.
         */
        var instance: WeakReference<ReminderAutoAcceptDialog?>? = null

        fun getInstanceAndShow(context: Context, message: String): ReminderAutoAcceptDialog? {
            if (instance?.get()?.isShowing == true) {
                instance?.get()?.safeDismiss()
                instance = null
            }
            instance = WeakReference(ReminderAutoAcceptDialog(context, message))
            return instance?.get()
        }
    }

    fun show(okCallBack: () -> Unit) {
        this.show()
        // onCreate runs inside show(), but the callback is read only on a click, so setting it
        // afterwards is enough.
        this.okCallBack = okCallBack
    }
}
