/*
 * Shows a popup after a failed face recognition, with a message chosen by error code and two
 * buttons that report the user's choice. getInstanceAndShow closes a still-showing tracked dialog,
 * builds and shows a new one and tracks it through a weak reference, which cancel and dismiss
 * clear.
 */
package xyz.be.driver.ui.power.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.WindowManager
import java.lang.ref.WeakReference
import xyz.be.common.extension.safeDismiss
import xyz.be.common.utils.setSafeOnClickListener
import xyz.be.driver.R
import xyz.be.driver.databinding.DialogFailedBinding

class FaceFailedDialog(context: Context) : Dialog(context) {
    private val binding = DialogFailedBinding.inflate(LayoutInflater.from(context), null, false)

    init {
        setContentView(binding.root)
        // Neither back nor an outside touch closes it, so the user ends it through the two
        // buttons.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    override fun cancel() {
        super.cancel()
        currentDialog = null
    }

    override fun dismiss() {
        // Platform errors from dismissing are ignored, and the tracked reference is cleared either
        // way.
        try {
            super.dismiss()
        } catch (e: Exception) {
        }
        currentDialog = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.let {
            it.setBackgroundDrawableResource(android.R.color.transparent)
            it.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }

    /**
     * Report calls the listener with true and skip with false, each before dismissing; returns
     * this for chaining.
     */
    fun setReportListener(listener: (Boolean) -> Unit): FaceFailedDialog {
        binding.btnSkip.setSafeOnClickListener {
            listener(false)
            dismiss()
        }
        binding.btnReportError.setSafeOnClickListener {
            listener(true)
            dismiss()
        }
        return this
    }

    fun setErrorCode(errorCode: Int): FaceFailedDialog {
        // Code 5 selects camera_err; any other value, such as 0, falls back to the generic
        // recognition failure text.
        binding.tvMessageResponse.setText(
            if (errorCode == 5) {
                R.string.camera_err
            } else {
                R.string.recognize_failed_content
            }
        )
        return this
    }

    override fun show() {
        try {
            super.show()
        } catch (e: Exception) {
        }
    }

    companion object {
        /**
         * Weak so the companion does not keep the dialog or its context alive.
         */
        private var currentDialog: WeakReference<FaceFailedDialog>? = null

        // Dismisses a dialog that is still showing before a new one is shown.
        fun getInstanceAndShow(
            context: Context,
            errorCode: Int,
            onReport: (Boolean) -> Unit
        ): FaceFailedDialog? {
            currentDialog?.get()?.let {
                if (it.isShowing) {
                    it.safeDismiss()
                }
                currentDialog = null
            }
            val dialog = FaceFailedDialog(context)
                .setErrorCode(errorCode)
                .setReportListener(onReport)
            currentDialog = WeakReference(dialog)
            dialog.show()
            return currentDialog?.get()
        }
    }
}
