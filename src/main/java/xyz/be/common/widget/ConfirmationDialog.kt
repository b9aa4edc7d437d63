/*
 * A modal confirmation dialog with a title, a message, an optional tappable link inside the
 * message, up to two link views under it, and OK and Cancel buttons. Each setter changes the bound
 * views and returns the same dialog, so calls can be chained. The companion object keeps a weak
 * reference to the last dialog it showed, and dismisses that one before showing a new one. Order
 * matters: the link inside the message wraps whatever text the message view already holds.
 * Pressing a button runs its callback and then dismisses the dialog, which clears the stored
 * reference.
 */
package xyz.be.common.widget

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import java.lang.ref.WeakReference
import xyz.be.common.databinding.DialogConfirmationBinding
import xyz.be.common.extension.beVisible
import xyz.be.common.extension.beVisibleIf
import xyz.be.common.extension.safeDismiss
import xyz.be.common.extension.setFormatText
import xyz.be.common.extension.spanWith
import xyz.be.common.utils.setSafeOnClickListener

class ConfirmationDialog(context: Context) : Dialog(context) {

    companion object {
        /**
         * The dialog is held weakly so the companion object does not keep it or its context alive.
         * cancel and dismiss both set this back to null.
         */
        private var currentInstance: WeakReference<ConfirmationDialog>? = null

        /**
         * @param message to show in dialog.
         * @param clickMsg use for custom sub-string inside message can clickable like hyper-link need Pair("sub-string inside msg", "link you want to open")
         * @param title (optional) default is invisible.
         * @param textOK (optional) default is invisible.
         * @param textCancel (optional) default is invisible.
         */
        fun getInstanceAndShow(
            context: Context,
            message: String,
            spannableMessage: Spanned? = null,
            clickMsg: Pair<String, String>? = null,
            clickOutMsg: List<Pair<String, String>>? = null,
            title: String? = null,
            textOK: String? = null,
            textCancel: String? = null,
            onClickCancel: ((Dialog) -> Unit)? = null,
            onClickOk: ((Dialog) -> Unit)? = null,
            allCaps: Boolean? = true,
            normalText: Boolean? = false,
        ): ConfirmationDialog? {
            // If an earlier dialog can still be reached, it is dismissed when showing and then
            // forgotten, so only one dialog is tracked at a time.
            currentInstance?.get()?.let {
                if (it.isShowing) {
                    it.safeDismiss()
                }
                currentInstance = null
            }
            // setLinkInsideMessage reads the text that the String setMessage just set, so it must
            // come after it. A non-null spannableMessage then replaces that text, along with any
            // inner link. A null allCaps falls back to true.
            ConfirmationDialog(context)
                .setTitle(title)
                .setMessage(message, normalText = normalText == true)
                .setLinkInsideMessage(clickMsg)
                .setMessage(spannableMessage)
                .setLinkOutsideMessage(clickOutMsg)
                .setPositiveText(textOK)
                .setNegativeText(textCancel)
                .setClickCancel(onClickCancel)
                .setClickOk(onClickOk)
                .setAllCaps(allCaps ?: true)
                .let {
                    // The reference is stored before show. show swallows any exception, so this
                    // dialog is still returned even if it never appeared.
                    currentInstance = WeakReference(it)
                    it.show()
                }
            return currentInstance?.get()
        }
    }

    val binding: DialogConfirmationBinding =
        DialogConfirmationBinding.inflate(LayoutInflater.from(context), null, false)

    init {
        setContentView(binding.root)
        // The dialog does not close on back press or on a touch outside it. It closes only through
        // the button handlers or through direct dismiss or cancel calls.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    override fun show() {
        try {
            // Any exception thrown while showing is swallowed, so callers never see a failure to
            // show.
            super.show()
        } catch (tr: Exception) {
            // no op
        }
    }

    override fun cancel() {
        super.cancel()
        currentInstance = null
    }

    override fun dismiss() {
        try {
            super.dismiss()
        } catch (ex: Exception) {
            //ignore
        }
        // The stored reference is cleared even when super.dismiss threw.
        currentInstance = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A transparent window background lets the layout's own background show. The window fills
        // the width and wraps its content in height.
        window?.run {
            setBackgroundDrawableResource(android.R.color.transparent)
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    fun setTitle(title: String?): ConfirmationDialog {
        // A null or blank title hides the view, and the view still gets an empty string.
        binding.tvTitleResponse.beVisibleIf(!title.isNullOrBlank())
        binding.tvTitleResponse.setFormatText(title.orEmpty())
        return this
    }

    fun setMessage(message: String?, normalText: Boolean? = false): ConfirmationDialog {
        binding.tvMessageResponse.beVisibleIf(!message.isNullOrBlank())
        // When normalText is true the raw string is set as is. Otherwise it goes through
        // setFormatText.
        if (normalText == true) {
            binding.tvMessageResponse.text = message.orEmpty()
        } else {
            binding.tvMessageResponse.setFormatText(message.orEmpty())
        }
        return this
    }

    fun setMessage(message: Spanned?): ConfirmationDialog {
        // A null Spanned leaves the current message untouched, unlike the String overload, which
        // hides the view on null or blank input.
        message?.let {
            binding.tvMessageResponse.text = it
            binding.tvMessageResponse.beVisible()
        }
        return this
    }

    fun setPositiveText(text: String?): ConfirmationDialog {
        // A null text leaves the button's visibility and label as they were.
        text?.let {
            binding.btnOkResponse.beVisible()
            binding.btnOkResponse.text = it
        }
        return this
    }

    fun setNegativeText(text: String?): ConfirmationDialog {
        text?.let {
            binding.btnCancelResponse.beVisible()
            binding.btnCancelResponse.text = it
        }
        return this
    }

    fun setAllCaps(allCaps: Boolean): ConfirmationDialog {
        binding.btnCancelResponse.isAllCaps = allCaps
        binding.btnOkResponse.isAllCaps = allCaps
        return this
    }

    fun setClickOk(click: (Dialog.() -> Unit)?): ConfirmationDialog {
        // When a callback is given the button is shown even without text. The callback runs before
        // dismiss, so it can still use the open dialog.
        click?.let { callback ->
            binding.btnOkResponse.beVisible()
            binding.btnOkResponse.setSafeOnClickListener {
                callback.invoke(this)
                dismiss()
            }
        }
        return this
    }

    fun setClickCancel(click: (Dialog.() -> Unit)?): ConfirmationDialog {
        // Same rule as OK: the callback runs first, then the dialog dismisses itself and clears
        // the stored reference.
        click?.let { callback ->
            binding.btnCancelResponse.beVisible()
            binding.btnCancelResponse.setSafeOnClickListener {
                callback.invoke(this)
                dismiss()
            }
        }
        return this
    }

    fun setLinkInsideMessage(clickPair: Pair<String, String>?): ConfirmationDialog {
        clickPair?.let { pair ->
            val string = SpannableString(binding.tvMessageResponse.text)
            string.spanWith(pair.first) {
                what = object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        ContextCompat.startActivity(
                            this@ConfirmationDialog.context,
                            Intent(Intent.ACTION_VIEW, Uri.parse(pair.second)),
                            null
                        )
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        // The linked text is drawn blue and underlined.
                        ds.color = Color.BLUE
                        ds.isUnderlineText = true
                    }
                }
                flags = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            }
            binding.tvMessageResponse.text = string
            // Without LinkMovementMethod the ClickableSpan would get no taps.
            binding.tvMessageResponse.movementMethod = LinkMovementMethod.getInstance()
        }
        return this
    }

    fun setLinkOutsideMessage(data: List<Pair<String, String>>?): ConfirmationDialog {
        // Only the first two pairs are used: index 0 fills tvLink1 and index 1 fills tvLink2. In a
        // list of three, the third pair is ignored.
        data?.forEachIndexed { index, pair ->
            //Link 1
            if (index == 0) {
                binding.tvLink1.apply {
                    beVisible()
                    movementMethod = LinkMovementMethod.getInstance()
                    // The link text is underlined through the paint flags.
                    paintFlags = paintFlags + Paint.UNDERLINE_TEXT_FLAG
                    text = pair.first
                    // A tap opens pair.second with ACTION_VIEW, using the link view's own context.
                    setSafeOnClickListener {
                        ContextCompat.startActivity(
                            this.context,
                            Intent(Intent.ACTION_VIEW, Uri.parse(pair.second)),
                            null
                        )
                    }
                }
            }
            // link 2
            if (index == 1) {
                // Same setup as the first link, applied to the second link view.
                binding.tvLink2.apply {
                    beVisible()
                    movementMethod = LinkMovementMethod.getInstance()
                    paintFlags = paintFlags + Paint.UNDERLINE_TEXT_FLAG
                    text = pair.first
                    setSafeOnClickListener {
                        ContextCompat.startActivity(
                            this.context,
                            Intent(Intent.ACTION_VIEW, Uri.parse(pair.second)),
                            null
                        )
                    }
                }
            }
        }
        return this
    }

}
