/*
 * Keeps at most one error dialog on screen. getInstanceAndShow dismisses the dialog held in the
 * weak reference, builds a new one with the message rendered as HTML, records it and shows it.
 * Back presses and outside touches don't close it, so the OK button is the way out: it runs the
 * optional callback and then dismisses. show and dismiss swallow window exceptions, and dismiss
 * clears the recorded instance.
 */
package xyz.be.common.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import java.lang.ref.WeakReference
import xyz.be.common.databinding.DialogErrorBinding
import xyz.be.common.extension.safeDismiss
import xyz.be.common.utils.setSafeOnClickListener

class ErrorDialog(context: Context) : Dialog(context) {

    companion object {
        /**
         * A weak reference, so the recorded dialog, and the context it holds, can still be
         * garbage-collected.
         */
        private var currentInstance: WeakReference<ErrorDialog>? = null

        fun getInstanceAndShow(
            context: Context,
            message: String,
            cancelClickedCallback: (() -> Unit)? = null,
        ): ErrorDialog? {
            currentInstance?.get()?.let {
                if (it.isShowing) it.safeDismiss()
                currentInstance = null
            }
            ErrorDialog(context).apply {
                // Legacy HTML mode, so tags such as <b> in the message show as formatting.
                binding.tvMessageResponse.text = HtmlCompat.fromHtml(message, HtmlCompat.FROM_HTML_MODE_LEGACY)
                binding.btnOkResponse.setSafeOnClickListener {
                    cancelClickedCallback?.invoke()
                    dismiss()
                }
                currentInstance = WeakReference(this)
                show()
            }
            return currentInstance?.get()
        }
    }

    val binding: DialogErrorBinding = DialogErrorBinding.inflate(LayoutInflater.from(context), null, false)

    init {
        setContentView(binding.root)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        // The title is hidden for every error; only the message shows.
        binding.tvTitleResponse.visibility = View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.run {
            setBackgroundDrawableResource(android.R.color.transparent)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun show() {
        try {
            super.show()
        } catch (tr: Exception) {
            // no op
        }
    }

    override fun dismiss() {
        try {
            super.dismiss()
        } catch (ex: Exception) {
            // ignore
        }
        // The record is cleared even when the platform dismiss threw, so the next call will not
        // try to close the same dialog again.
        currentInstance = null
    }
}
