/*
 * Shows a two-button confirmation dialog whose title, message and both button labels come from the
 * Bundle built by newInstance. The text is read back from arguments in onViewCreated. The show
 * overload removes any earlier copy found under the class-name tag, shows this one and stores the
 * OK action. Cancel only dismisses; OK dismisses and then runs the stored action.
 */
package xyz.be.common.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import xyz.be.common.databinding.DialogConfirmationVerticalBinding
import xyz.be.common.extension.remove
import xyz.be.common.widget.base.SharedDialogFragment

class ConfirmationVerticalDialog: SharedDialogFragment() {

    private lateinit var binding: DialogConfirmationVerticalBinding
    /**
     * Kept only as a plain field, not in arguments, so a dialog the system recreates from its
     * Bundle comes back with this null and OK just dismisses.
     */
    var okCallback: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogConfirmationVerticalBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each value goes through a string template, so a missing key gives the literal text
        // "null" rather than an empty label.
        arguments?.let { args ->
            binding.tvTitleResponse.text = "${args[KEY_TITLE]}"
            binding.tvMessageResponse.text = "${args[KEY_MESSAGE]}"
            binding.btnOkResponse.text = "${args[KEY_POSITIVE_BTN]}"
            binding.btnCancelResponse.text = "${args[KEY_NEGATIVE_BTN]}"
        }
        binding.btnCancelResponse.setOnClickListener {
            dismiss()
        }

        binding.btnOkResponse.setOnClickListener {
            // Dismissal comes before the callback, so the callback runs after the dismiss request
            // has been made.
            dismiss()
            okCallback?.invoke()
        }
    }

    companion object {
        private const val KEY_TITLE = "title_argument"
        private const val KEY_MESSAGE = "message_argument"
        private const val KEY_POSITIVE_BTN = "text_positive_button_argument"
        private const val KEY_NEGATIVE_BTN = "text_negative_button_argument"

        /**
         * Putting every string into arguments lets the labels survive fragment recreation, unlike
         * okCallback.
         */
        fun newInstance(title: String, message: String, positiveBtnText: String, negativeBtnText: String): ConfirmationVerticalDialog {
            val args = Bundle()
            args.putString(KEY_TITLE, title)
            args.putString(KEY_MESSAGE, message)
            args.putString(KEY_POSITIVE_BTN, positiveBtnText)
            args.putString(KEY_NEGATIVE_BTN, negativeBtnText)
            val fragment = ConfirmationVerticalDialog()
            fragment.arguments = args
            return fragment
        }
    }

    fun show(manager: FragmentManager, okCallBack: () -> Unit) {
        // The earlier copy is looked up only while the manager is alive, but show below still runs
        // either way.
        if (!manager.isDestroyed) {
            val prev = manager.findFragmentByTag(ConfirmationVerticalDialog::class.java.name)
            if (prev != null && prev is ConfirmationVerticalDialog) {
                manager.remove(prev)
            }
        }
        show(manager, ConfirmationVerticalDialog::class.java.name)
        // Assigned after show(), which is enough because the click listener reads the field only
        // when tapped.
        this.okCallback = okCallBack
    }
}
