/*
 * Shows an error dialog with an optional title, a message and a single OK button. newInstance
 * stores both texts in arguments, and onViewCreated reads them back. The show overload replaces
 * any copy under the same class-name tag and keeps an optional OK action. On OK, the action runs
 * before the dialog is dismissed.
 */
package xyz.be.common.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import xyz.be.common.databinding.DialogErrorV2Binding
import xyz.be.common.extension.remove
import xyz.be.common.widget.base.SharedDialogFragment

class ErrorDialogV2: SharedDialogFragment() {

    private lateinit var binding: DialogErrorV2Binding
    var okCallback: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogErrorV2Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let { args ->
            "${args[KEY_TITLE]}".run {
                binding.tvTitleResponse.apply {
                    visibility = if (isEmpty()) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                }.text = this
            }
            binding.tvMessageResponse.text = "${args[KEY_MESSAGE]}"
        }
        binding.btnOkResponse.setOnClickListener {
            // Unlike the other dialogs, the callback runs before dismiss().
            okCallback?.invoke()
            dismiss()
        }
    }

    companion object {
        private const val KEY_TITLE = "title_argument"
        private const val KEY_MESSAGE = "message_argument"

        /**
         * The defaulted title lets callers pass only message, for example newInstance(message =
         * "x"), which leaves the title hidden.
         */
        fun newInstance(title: String = "", message: String): ErrorDialogV2 {
            val args = Bundle()
            args.putString(KEY_TITLE, title)
            args.putString(KEY_MESSAGE, message)
            val fragment = ErrorDialogV2()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * The callback defaults to null, so calling show(manager) alone gives an OK button that only
     * dismisses.
     */
    fun show(manager: FragmentManager, okCallBack: (() -> Unit)? = null) {
        if (!manager.isDestroyed) {
            val prev = manager.findFragmentByTag(ErrorDialogV2::class.java.name)
            if (prev != null && prev is ErrorDialogV2) {
                manager.remove(prev)
            }
        }
        show(manager, ErrorDialogV2::class.java.name)
        this.okCallback = okCallBack
    }
}
