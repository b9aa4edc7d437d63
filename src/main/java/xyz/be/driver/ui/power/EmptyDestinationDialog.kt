/*
 * Shows a fixed message from its layout, with an icon drawn in place of an "xxx" marker, and asks
 * the user to choose between a cancel and an OK button. Each button runs the callback the caller
 * supplied, then closes the dialog. Back presses and outside taps do not close it. The companion
 * keeps a weak reference to the dialog on screen, so a new request first dismisses the previous
 * one, and cancel or dismiss clears the reference. Errors thrown by show and dismiss are
 * swallowed.
 */
package xyz.be.driver.ui.power

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import java.lang.ref.WeakReference
import xyz.be.common.extension.safeDismiss
import xyz.be.common.extension.spanWith
import xyz.be.common.utils.setSafeOnClickListener
import xyz.be.driver.R
import xyz.be.driver.databinding.DialogEmptyDestinationBinding

class EmptyDestinationDialog(context: Context) : Dialog(context) {
    private val binding = DialogEmptyDestinationBinding.inflate(LayoutInflater.from(context), null, false)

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
            super.dismiss()
        } catch (e: Exception) {
        }
        // Cleared even when super.dismiss throws, so the next getInstanceAndShow does not try to
        // close this dialog again.
        instance = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.let { window ->
            window.setBackgroundDrawableResource(android.R.color.transparent)
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    // Replaces the "xxx" placeholder in the message with the union icon
    fun setMessage() = apply {
        // The text comes from the layout, so the icon appears only if that text contains the
        // marker.
        val messageOrigin = SpannableString(binding.tvMessageResponse.text)
        val image = ContextCompat.getDrawable(context, R.drawable.ic_union)
        // If the drawable cannot be loaded, the message is shown as plain text with the marker
        // left in place.
        if (image != null) {
            // ImageSpan draws nothing unless the drawable has bounds, so they are set to the
            // icon's own size.
            image.setBounds(0, 0, image.intrinsicWidth, image.intrinsicHeight)
            val imageSpan = ImageSpan(image, ImageSpan.ALIGN_BASELINE)
            messageOrigin.spanWith("xxx") {
                this.what = imageSpan
            }
        }
        binding.tvMessageResponse.text = messageOrigin
    }

    fun setClickCancel(click: ((Dialog) -> Unit)?) = apply {
        // When no callback is given, no listener is attached here, and that button does not close
        // the dialog.
        if (click != null) {
            binding.btnCancelResponse.setSafeOnClickListener {
                // The callback runs before dismiss, so it still receives a dialog that is open.
                click.invoke(this)
                dismiss()
            }
        }
    }

    fun setClickOk(click: ((Dialog) -> Unit)?) = apply {
        if (click != null) {
            binding.btnOkResponse.setSafeOnClickListener {
                click.invoke(this)
                dismiss()
            }
        }
    }

    override fun show() {
        try {
            super.show()
        } catch (e: Exception) {
            //  ignore
        }
    }

    companion object {
        private var instance: WeakReference<EmptyDestinationDialog>? = null
        fun getInstanceAndShow(
            context: Context,
            onClickCancel: ((Dialog) -> Unit)? = null,
            onClickOk: ((Dialog) -> Unit)? = null
        ) {
            instance?.get()?.let {
                if (it.isShowing) {
                    it.safeDismiss()
                }
                instance = null
            }
            // The binding is inflated in the constructor, so the text and listeners can be set
            // before show triggers onCreate.
            val dialog = EmptyDestinationDialog(context).setMessage()
                .setClickCancel(onClickCancel)
                .setClickOk(onClickOk)
            instance = WeakReference(dialog)
            dialog.show()
        }
    }
}
