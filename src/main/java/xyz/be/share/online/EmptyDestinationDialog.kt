/*
 * Asks the user to confirm with Cancel and OK buttons, in a full-width dialog whose message shows
 * an icon inline. Back presses and outside touches do not close it. Each button gets a listener
 * only when its callback is given. That listener passes the dialog to the callback and then
 * dismisses it. A companion keeps one instance and replaces any dialog already showing, in the
 * same way as DestinationInformDialog. dismiss swallows exceptions and clears instance.
 */
package xyz.be.share.online

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import xyz.be.common.extension.spanWith
import xyz.be.common.utils.setSafeOnClickListener
import xyz.be.share.R
import xyz.be.share.databinding.DialogEmptyDestinationBinding

class EmptyDestinationDialog(context: Context) : Dialog(context) {

    val binding: DialogEmptyDestinationBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        R.layout.dialog_empty_destination, null, false
    )

    init {
        setContentView(binding.root)
        setCancelable(false)
        // With both off, the dialog can close only through the button handlers or a direct dismiss
        // call.
        setCanceledOnTouchOutside(false)
    }

    override fun cancel() {
        super.cancel()
        instance = null
    }

    override fun dismiss() {
        try {
            // A failed dismiss is ignored so that instance below is still cleared.
            super.dismiss()
        } catch (ex: Exception) {
        }
        instance = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.let {
            it.setBackgroundDrawableResource(android.R.color.transparent)
            it.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    /**
     * With a null callback, this code sets no listener on the cancel button. The callback runs
     * while the dialog is still showing, and then the dialog is dismissed.
     */
    fun setClickCancel(function: ((Dialog) -> Unit)?) = apply {
        function?.let {
            binding.btnCancelResponse.setSafeOnClickListener {
                function(this)
                dismiss()
            }
        }
    }

    /**
     * Same rule as setClickCancel: a null callback leaves OK without a listener from here.
     */
    fun setClickOk(function: ((Dialog) -> Unit)?) = apply {
        function?.let {
            binding.btnOkResponse.setSafeOnClickListener {
                function(this)
                dismiss()
            }
        }
    }

    // Replaces the "xxx" placeholder in the message with the union icon
    fun setMessage() = apply {
        // Starts from the text the layout already holds and wraps it so that a span can be
        // attached.
        val text = SpannableString(binding.tvMessageResponse.text)
        ContextCompat.getDrawable(context, R.drawable.ic_union)?.let {
            // ImageSpan sizes the image from the drawable's bounds, so they are set to its
            // intrinsic size.
            it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)
            val img = ImageSpan(it, ImageSpan.ALIGN_BASELINE)
            text.spanWith("xxx") {
                what = img
            }
        }
        // The text is set back even when the drawable is null, and it then has no image span.
        binding.tvMessageResponse.text = text
    }

    override fun show() {
        try {
            super.show()
        } catch (ex: Exception) {
        }
    }

    companion object {

        @Volatile
        var instance: EmptyDestinationDialog? = null
            private set

        /**
         * Unlike DestinationInformDialog, this returns nothing, so callers reach the dialog
         * through instance.
         */
        fun getInstanceAndShow(
            context: Context,
            cancel: ((Dialog) -> Unit)? = null,
            success: ((Dialog) -> Unit)? = null,
        ) {
            if (instance != null) {
                if (instance!!.isShowing) instance?.dismiss()
                instance = null
            }
            instance = synchronized(this) {
                // All setters change only the binding, so they can run before show, which triggers
                // onCreate.
                EmptyDestinationDialog(context)
                    .setMessage()
                    .setClickCancel(cancel)
                    .setClickOk(success)
            }
            instance?.show()
        }
    }
}
