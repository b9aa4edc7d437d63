/*
 * A full-screen confirmation dialog that is set up through chained setters, each storing a value
 * in a field and returning the fragment. Nothing is drawn until onViewCreated reads those fields
 * once to fill the title, the plain or HTML message, an optional link span inside the message, up
 * to two underlined support links and the two buttons. So every setter has to be called before the
 * view is created. The fields are plain instance state, not arguments, so a fragment the system
 * recreates starts again from the defaults. Showing and dismissing both tolerate a state that has
 * already been saved.
 */
package xyz.be.common.widget

import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import xyz.be.common.R
import xyz.be.common.databinding.DialogConfirmation2Binding
import xyz.be.common.extension.beVisible
import xyz.be.common.extension.beVisibleIf
import xyz.be.common.extension.setFormatText
import xyz.be.common.extension.spanWith
import xyz.be.common.utils.setSafeOnClickListener

class ConfirmationDialogFragment : DialogFragment() {

  companion object {
    const val ZERO_VALUE = 0
  }

  private lateinit var uiBinding: DialogConfirmation2Binding
  private var title: String = ""
  private var message: PlainMessage = PlainMessage("")
  private var positiveText: String = ""
  private var negativeText: String = ""
  private var messageLink: MessageLink? = null
  private var supportLink1: MessageLink? = null
  private var supportLink2: MessageLink? = null
  internal var positiveClick: (() -> Unit)? = null
  internal var negativeClick: (() -> Unit)? = null
  private var destroyCallback: (() -> Unit)? = null
  private var buttonAllCaps: Boolean = false

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // STYLE_NO_FRAME drops the default dialog frame, and the style supplies the full-screen theme.
    setStyle(STYLE_NO_FRAME, R.style.FullScreenDialog)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    uiBinding = DialogConfirmation2Binding.inflate(inflater, container, false)
    return uiBinding.root
  }

  override fun onDestroy() {
    super.onDestroy()
    // This runs after super.onDestroy on every destroy, including one caused by a configuration
    // change, not only when the user dismisses the dialog.
    destroyCallback?.invoke()
  }

  override fun onStart() {
    super.onStart()
    // The window only exists once the dialog has been built, so sizing happens here. Without it
    // the content would wrap instead of filling the screen.
    dialog?.window?.setLayout(MATCH_PARENT, MATCH_PARENT)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    uiBinding.apply {
      tvTitleResponse.beVisibleIf(title.isNotEmpty())
      tvTitleResponse.setFormatText(title)
      tvMessageResponse.beVisibleIf(message.message.isNotEmpty())
      // The runtime type chosen in setMessage picks the rendering: HtmlMessage goes through
      // setFormatText, and anything else is set as raw text.
      when (message) {
        is HtmlMessage -> tvMessageResponse.setFormatText(message.message)
        else -> tvMessageResponse.text = message.message
      }
      messageLink?.also { messageLink ->
        val ss = SpannableString(tvMessageResponse.text).apply {
          spanWith(messageLink.target) {
            what = object : ClickableSpan() {
              override fun onClick(widget: View) {
                ContextCompat.startActivity(
                  widget.context,
                  Intent("android.intent.action.VIEW", Uri.parse(messageLink.link)),
                  null
                )
              }

              // Forces an underline and plain blue whatever the theme's link color is.
              override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = true
                ds.color = Color.BLUE
              }
            }
            // With EXCLUSIVE_EXCLUSIVE, text inserted at either edge of the span does not take on
            // the link.
            flags = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
          }
        }
        tvMessageResponse.text = ss
        // A ClickableSpan only gets taps when the TextView uses LinkMovementMethod.
        tvMessageResponse.movementMethod = LinkMovementMethod.getInstance()
      }

      supportLink1?.also { messageLink ->
        with(tvLink1) {
          beVisible()
          movementMethod = LinkMovementMethod.getInstance()
          // Adds the underline flag to the paint flags the view already has, so the existing flags
          // are kept.
          paintFlags = paintFlags + Paint.UNDERLINE_TEXT_FLAG
          text = messageLink.target
          // A tap anywhere on the view opens the stored link. The target text is only what is
          // displayed.
          setSafeOnClickListener {
            ContextCompat.startActivity(
              it.context,
              Intent("android.intent.action.VIEW", Uri.parse(messageLink.link)),
              null
            )
          }
        }
      }

      // Same handling as the first support link, applied to the second view.
      supportLink2?.also { messageLink ->
        with(tvLink2) {
          beVisible()
          movementMethod = LinkMovementMethod.getInstance()
          paintFlags = paintFlags + Paint.UNDERLINE_TEXT_FLAG
          text = messageLink.target
          setSafeOnClickListener {
            ContextCompat.startActivity(
              it.context,
              Intent("android.intent.action.VIEW", Uri.parse(messageLink.link)),
              null
            )
          }
        }
      }

      btnOkResponse.apply {
        text = positiveText
        // An empty label hides the button. A click calls the callback, then dismisses the dialog.
        visibility = if (positiveText.isNotEmpty()) View.VISIBLE else View.GONE
        setOnClickListener(unnamed.DialogClickListener(this@ConfirmationDialogFragment, 0))
      }
      btnCancelResponse.apply {
        text = negativeText
        // As with the positive button, an empty label hides this one.
        visibility = if (negativeText.isNotEmpty()) View.VISIBLE else View.GONE
        setOnClickListener(unnamed.DialogClickListener2(this@ConfirmationDialogFragment, 0))
      }
      // Defaults to false, so both labels keep their case unless the setter is called.
      btnOkResponse.isAllCaps = buttonAllCaps
      btnCancelResponse.isAllCaps = buttonAllCaps
    }
  }

  /**
   * Every setter follows this shape, storing the value and returning this so the calls can be
   * chained before show.
   */
  fun setDestroyCallback(callback: () -> Unit): ConfirmationDialogFragment {
    this@ConfirmationDialogFragment.destroyCallback = callback
    return this
  }

  fun setMessage(message: String, isHtml: Boolean = false): ConfirmationDialogFragment {
    // With isHtml false the text is wrapped as PlainMessage and shown unformatted.
    this.message = if (isHtml) HtmlMessage(message) else PlainMessage(message)
    return this
  }

  fun setMessageLink(target: String, link: String): ConfirmationDialogFragment {
    // The target is the text the span covers inside the message, and the link is the URI opened on
    // tap.
    this.messageLink = MessageLink(target, link)
    return this
  }

  fun setNegativeClick(click: () -> Unit): ConfirmationDialogFragment {
    this.negativeClick = click
    return this
  }

  fun setNegativeText(text: String): ConfirmationDialogFragment {
    this.negativeText = text
    return this
  }

  fun setPositiveClick(click: () -> Unit): ConfirmationDialogFragment {
    this.positiveClick = click
    return this
  }

  fun setPositiveText(text: String): ConfirmationDialogFragment {
    this.positiveText = text
    return this
  }

  fun setSupportLink1(target: String, link: String): ConfirmationDialogFragment {
    this.supportLink1 = MessageLink(target, link)
    return this
  }

  fun setSupportLink2(target: String, link: String): ConfirmationDialogFragment {
    this.supportLink2 = MessageLink(target, link)
    return this
  }

  fun setTitle(title: String): ConfirmationDialogFragment {
    this.title = title
    return this
  }

  override fun show(manager: FragmentManager, tag: String?) {
    val ft = manager.beginTransaction()
    ft.add(this, tag)
    // commitAllowingStateLoss keeps the call from throwing after onSaveInstanceState, but the
    // dialog may then be missing after a state restore.
    ft.commitAllowingStateLoss()
  }

  override fun dismiss() {
    // Every dismiss takes the state-loss-tolerant path, matching show.
    dismissAllowingStateLoss()
  }

  fun setButtonAllCaps(buttonAllCaps: Boolean): ConfirmationDialogFragment {
    this.buttonAllCaps = buttonAllCaps
    return this
  }

  private class MessageLink(val target: String, val link: String)

  /**
   * toString returns the raw text, so string interpolation of a message shows its content.
   */
  private open class PlainMessage(val message: String) {
    final override fun toString(): String {
      return message
    }
  }

  /**
   * Adds nothing beyond its type, which onViewCreated checks to choose HTML formatting.
   */
  private class HtmlMessage(message: String) : PlainMessage(message)
}
