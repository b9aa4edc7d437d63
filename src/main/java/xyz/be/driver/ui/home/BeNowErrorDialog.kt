/*
 * Shows a non-cancelable error dialog with a title, a message and one OK button, reusing the
 * confirmation layout with its cancel button hidden. newInstance stores the three texts in the
 * arguments bundle, and onViewCreated reads them back into the views. show removes a dialog
 * already added under the class name tag, shows this one, and keeps the OK callback. Pressing OK
 * runs the callback, if any, then dismisses.
 */
package xyz.be.driver.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager

import xyz.be.common.extension.remove
import xyz.be.common.extension.setFormatText
import xyz.be.common.widget.base.SharedDialogFragment
import xyz.be.driver.databinding.SharedDialogConfirmationBinding

class BeNowErrorDialog : SharedDialogFragment() {

    /**
     * Held only in memory. It is null until show assigns it, and in that case pressing OK only
     * dismisses.
     */
    internal var okCallback: (() -> Unit)? = null
    private lateinit var binding: SharedDialogConfirmationBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SharedDialogConfirmationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Back presses and outside touches cannot close the dialog, so only the OK button
        // dismisses it.
        dialog?.setCancelable(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnCancel.isGone = true
        binding.tvTitle.isVisible = true
        val bundle = arguments
        if (bundle != null) {
            // A missing key yields the text null, because toString is called on the nullable
            // result.
            val title = bundle.getString("title_argument").toString()
            binding.tvTitle.text = title
            val message = bundle.getString("message_argument").toString()
            binding.tvMessage.setFormatText(message)
            val okButton = bundle.getString("button_arg").toString()
            binding.btnOk.text = okButton
        }
        binding.btnOk.setOnClickListener {
            okCallback?.invoke()
            dismiss()
        }
    }

    fun show(manager: FragmentManager, okCallBack: () -> Unit) {
        if (!manager.isDestroyed) {
            val prev = manager.findFragmentByTag(BeNowErrorDialog::class.java.name)
            if (prev is BeNowErrorDialog) manager.remove(prev)
        }
        show(manager, BeNowErrorDialog::class.java.name)
        this.okCallback = okCallBack
    }

    companion object {
        fun newInstance(title: String, message: String, buttonText: String) =
            BeNowErrorDialog().apply {
                arguments = Bundle().apply {
                    putString("title_argument", title)
                    putString("message_argument", message)
                    putString("button_arg", buttonText)
                }
            }
    }
}
