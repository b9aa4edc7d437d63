/*
 * Builds confirmation dialogs from one inflated layout holding a title, a message, two buttons and
 * two link views, set up through chained setters that each return the dialog. Subclasses supply
 * doCancel, which runs whenever the dialog is dismissed, including after either button's callback.
 * Back presses and outside touches do not close it. Exceptions thrown while showing or dismissing
 * the window are swallowed.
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
import androidx.databinding.DataBindingUtil

import xyz.be.common.R
import xyz.be.common.databinding.DialogConfirmationBinding
import xyz.be.common.extension.beVisible
import xyz.be.common.extension.beVisibleIf
import xyz.be.common.extension.setFormatText
import xyz.be.common.extension.spanWith
import xyz.be.common.utils.setSafeOnClickListener

abstract class ConfirmationActionDialog(context: Context) : Dialog(context) {

    /**
     * Inflated without a parent so init can set it as the content view; it is public, so callers
     * can reach the views directly.
     */
    val binding: DialogConfirmationBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        R.layout.dialog_confirmation,
        null,
        false
    )

    init {
        setContentView(binding.root)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    /**
     * Dialog.cancel() itself ends by calling dismiss(), which already runs doCancel, so a cancel
     * reaches doCancel there and again here.
     */
    override fun cancel() {
        super.cancel()
        doCancel()
    }

    override fun dismiss() {
        try {
            super.dismiss()
        } catch (t: Exception) {
        }
        doCancel()
    }

    /**
     * Subclass hook run after every dismiss and cancel, including the dismiss that follows a
     * button callback.
     */
    abstract fun doCancel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The transparent background lets the layout's own background show; the window spans the
        // full width and wraps its height.
        window?.apply {
            setBackgroundDrawableResource(android.R.color.transparent)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    fun setTitle(title: String?): ConfirmationActionDialog = binding.run {
        tvTitleResponse.run {
            // Shown only for non-blank text, but the text is set either way, to an empty string
            // when null.
            beVisibleIf(!title.isNullOrBlank())
            setFormatText(title.orEmpty())
        }
        this@ConfirmationActionDialog
    }

    fun setMessage(message: String?): ConfirmationActionDialog = binding.run {
        tvMessageResponse.run {
            beVisibleIf(!message.isNullOrBlank())
            setFormatText(message.orEmpty())
        }
        this@ConfirmationActionDialog
    }

    /**
     * Assigns the text as given, so its spans are kept, unlike the String overload, which goes
     * through setFormatText.
     */
    fun setMessage(message: Spanned?): ConfirmationActionDialog = binding.run {
        tvMessageResponse.run {
            beVisibleIf(!message.isNullOrBlank())
            text = message
        }
        this@ConfirmationActionDialog
    }

    fun setPositiveText(text: String?): ConfirmationActionDialog = binding.run {
        // Null leaves the button as it is; non-null text also makes it visible.
        text?.let {
            btnOkResponse.beVisible()
            btnOkResponse.text = it
        }
        this@ConfirmationActionDialog
    }

    fun setClickOk(function: (Dialog.() -> Unit)?): ConfirmationActionDialog =
        binding.run {
            // The callback runs with the dialog as receiver, then the dialog is dismissed, which
            // triggers doCancel; a null callback leaves the button untouched.
            function?.let {
                btnOkResponse.beVisible()
                btnOkResponse.setSafeOnClickListener {
                    function(this@ConfirmationActionDialog)
                    this@ConfirmationActionDialog.dismiss()
                }
            }
            this@ConfirmationActionDialog
        }

    fun setNegativeText(text: String?): ConfirmationActionDialog = binding.run {
        text?.let {
            btnCancelResponse.beVisible()
            btnCancelResponse.text = it
        }
        this@ConfirmationActionDialog
    }

    fun setClickCancel(function: (Dialog.() -> Unit)?): ConfirmationActionDialog =
        binding.run {
            function?.let {
                btnCancelResponse.beVisible()
                btnCancelResponse.setSafeOnClickListener {
                    function(this@ConfirmationActionDialog)
                    this@ConfirmationActionDialog.dismiss()
                }
            }
            this@ConfirmationActionDialog
        }

    fun setLinkOutsideMessage(data: List<Pair<String, String>>?): ConfirmationActionDialog =
        binding.run {
            data?.apply {
                // Each pair is a label, then a URI opened with ACTION_VIEW on click; only indexes
                // 0 and 1 fill the two link views, and further pairs are ignored.
                forEachIndexed { index, pair ->
                  when(index){
                      0 -> {
                          tvLink1.beVisible()
                          tvLink1.apply {
                              movementMethod = LinkMovementMethod.getInstance()
                              paintFlags = paintFlags + Paint.UNDERLINE_TEXT_FLAG
                              text = pair.first
                              setSafeOnClickListener {
                                  ContextCompat.startActivity(context, Intent(Intent.ACTION_VIEW, Uri.parse(pair.second)), null)
                              }
                          }
                      }
                      1 -> {
                          tvLink2.beVisible()
                          tvLink2.apply {
                              movementMethod = LinkMovementMethod.getInstance()
                              paintFlags = paintFlags + Paint.UNDERLINE_TEXT_FLAG
                              text = pair.first
                              setSafeOnClickListener {
                                  ContextCompat.startActivity(context, Intent(Intent.ACTION_VIEW, Uri.parse(pair.second)), null)
                              }
                          }
                      }
                  }

                }

            }
            this@ConfirmationActionDialog
        }

    fun setLinkInsideMessage(data: Pair<String, String>?): ConfirmationActionDialog =
        binding.run {
            data?.apply {
                // Built from the message already set, so this must follow setMessage; a later
                // setMessage replaces the text and drops the link.
                val spannable = SpannableString(tvMessageResponse.text)
                // The pair's first value goes to spanWith with a blue, underlined ClickableSpan
                // that opens the second value as a URI.
                spannable.spanWith(first) {
                    what = object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            ContextCompat.startActivity(context, Intent(Intent.ACTION_VIEW, Uri.parse(second)), null)
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            ds.color = Color.BLUE
                            ds.isUnderlineText = true
                        }
                    }
                    flags = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                }
                tvMessageResponse.text = spannable
                // Without LinkMovementMethod, taps on the text would not reach the ClickableSpan.
                tvMessageResponse.movementMethod = LinkMovementMethod.getInstance()
            }
            this@ConfirmationActionDialog
        }

    fun setAllCaps(allCaps: Boolean): ConfirmationActionDialog =
        binding.run {
            btnCancelResponse.isAllCaps = allCaps
            btnOkResponse.isAllCaps = allCaps
            this@ConfirmationActionDialog
        }

    override fun show() {
        // An exception while showing is swallowed, which leaves the dialog unshown and gives the
        // caller no signal.
        try {
            super.show()
        } catch (t: Exception) {

        }
    }

}
