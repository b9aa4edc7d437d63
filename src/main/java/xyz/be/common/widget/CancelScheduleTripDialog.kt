/*
 * Asks the user to confirm cancelling a scheduled trip, using a fixed message from string
 * resources in which the see-more text becomes a blue underlined link. The link calls
 * onSeeMoreClick without closing the dialog. OK calls onOkClick and closes the dialog, and Cancel
 * only closes it. show follows the same replace-by-tag steps as the other dialogs here, then
 * stores the listener.
 */
package xyz.be.common.widget

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import xyz.be.common.R
import xyz.be.common.databinding.DialogCancelScheduleTripBinding
import xyz.be.common.extension.remove
import xyz.be.common.extension.spanWith
import xyz.be.common.widget.base.SharedDialogFragment

class CancelScheduleTripDialog : SharedDialogFragment() {

    private lateinit var binding: DialogCancelScheduleTripBinding

    internal var listener: OnClickListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogCancelScheduleTripBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            val message = SpannableString(context?.getString(R.string.confirm_cancel_schedule_booking))
            // With no attached context this becomes an empty string.
            val seeMoreText = context?.getString(R.string.text_see_more).orEmpty()
            message.spanWith(seeMoreText) {
                what = object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        listener?.onSeeMoreClick()
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.color = Color.BLUE
                        ds.isUnderlineText = true
                    }
                }
                // Exclusive on both ends, so text inserted at either edge of the link is not
                // styled as part of it.
                flags = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            }
            tvMessageResponse.text = message
            // Without LinkMovementMethod the TextView does not route taps to the ClickableSpan, so
            // see more would do nothing.
            tvMessageResponse.movementMethod = LinkMovementMethod.getInstance()

            btnOkResponse.setOnClickListener {
                listener?.onOkClick()
                dismiss()
            }

            // OnClickListener has no cancel callback, so this button closes the dialog without
            // notifying the listener.
            btnCancelResponse.setOnClickListener { dismiss() }
        }
    }

    fun show(manager: FragmentManager, listener: OnClickListener) {
        with(manager) {
            if (!isDestroyed) {
                findFragmentByTag(CancelScheduleTripDialog::class.java.name)?.let {
                    (it as? CancelScheduleTripDialog)?.let { fragment ->
                        remove(fragment)
                    }
                }
            }

            show(this, CancelScheduleTripDialog::class.java.name)
        }

        this.listener = listener
    }

    interface OnClickListener {
        fun onOkClick()
        fun onSeeMoreClick()
    }

    companion object {
        /**
         * Takes no arguments, since every text comes from resources.
         */
        fun newInstance(): CancelScheduleTripDialog = CancelScheduleTripDialog()
    }
}
