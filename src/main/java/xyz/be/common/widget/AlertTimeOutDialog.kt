/*
 * Shows a two-button alert. Its title, message and button captions travel in the fragment's
 * argument bundle, which newInstance fills and onViewCreated reads back. Either button first
 * notifies the listener handed to show and then dismisses the dialog. show looks up a fragment
 * under the class-name tag and passes any match to remove. It then shows this instance under that
 * same tag and only after that stores the listener.
 */
package xyz.be.common.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import xyz.be.common.databinding.DialogAlertTimeOutBinding
import xyz.be.common.extension.remove
import xyz.be.common.widget.base.SharedDialogFragment

class AlertTimeOutDialog : SharedDialogFragment() {

    private lateinit var binding: DialogAlertTimeOutBinding

    /**
     * Stays null until show assigns it; while it is null, either button only dismisses the dialog.
     */
    internal var listener: OnCLickListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogAlertTimeOutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            arguments?.let { bundle ->
                with(bundle) {
                    // Bundle.get returns null for an absent key, and Kotlin's toString on null
                    // gives the text "null", so all four keys must be set for real captions to
                    // appear.
                    tvTitleResponse.text = get(KEY_TITLE).toString()
                    tvMessageResponse.text = get(KEY_MESSAGE).toString()
                    btnOkResponse.text = get(KEY_POSITIVE_BTN).toString()
                    btnCancelResponse.text = get(KEY_NEGATIVE_BTN).toString()
                }
            }

            btnOkResponse.setOnClickListener {
                listener?.onOkClick()
                dismiss()
            }
            btnCancelResponse.setOnClickListener {
                listener?.onCancelCLick()
                dismiss()
            }
        }
    }

    fun show(manager: FragmentManager, listener: OnCLickListener) {
        with(manager) {
            if (!isDestroyed) {
                // The tag matches the one passed to show below, so this finds an instance shown
                // earlier through this method.
                findFragmentByTag(AlertTimeOutDialog::class.java.name)?.let {
                    (it as? AlertTimeOutDialog)?.let { fragment ->
                        remove(fragment)
                    }
                }
            }
            show(this, AlertTimeOutDialog::class.java.name)
        }
        this.listener = listener
    }

    interface OnCLickListener {
        fun onOkClick()
        fun onCancelCLick()
    }

    companion object {
        /**
         * These keys are private, so newInstance is the only writer and onViewCreated the only
         * reader of these arguments.
         */
        private const val KEY_TITLE = "title_argument"
        private const val KEY_MESSAGE = "message_argument"
        private const val KEY_POSITIVE_BTN = "text_positive_button_argument"
        private const val KEY_NEGATIVE_BTN = "text_negative_button_argument"

        fun newInstance(
            title: String,
            message: String,
            positiveBtnText: String,
            negativeBtnText: String
        ) = AlertTimeOutDialog().apply {
            arguments = Bundle().apply {
                putString(KEY_TITLE, title)
                putString(KEY_MESSAGE, message)
                putString(KEY_POSITIVE_BTN, positiveBtnText)
                putString(KEY_NEGATIVE_BTN, negativeBtnText)
            }
        }
    }
}
