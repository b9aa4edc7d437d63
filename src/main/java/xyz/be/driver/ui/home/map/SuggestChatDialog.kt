/*
 * Shows a dialog offering to send a chat message: OK calls the caller's listener and Cancel only
 * closes. The text comes from the arguments set in newInstance, with a default string as fallback.
 * A timer counts down on the Cancel button and then closes the dialog by itself, and every close
 * goes through safeDismiss.
 */
package xyz.be.driver.ui.home.map

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import xyz.be.common.extension.remove
import xyz.be.common.extension.setFormatText
import xyz.be.common.utils.CommonTimer
import xyz.be.common.widget.base.SharedDialogFragment
import xyz.be.driver.R
import xyz.be.driver.databinding.DialogSuggestChatBinding

class SuggestChatDialog : SharedDialogFragment() {
    private lateinit var binding: DialogSuggestChatBinding
    internal var resultListener: (() -> Unit)? = null
    private var countDownTimer: CommonTimer? = null

    companion object {
        fun newInstance(
            message: String
        ): SuggestChatDialog = SuggestChatDialog().apply {
            arguments = Bundle().apply {
                // onViewCreated reads this key back, so both places must use the same string.
                putString("message_accepted_ride_arg", message)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogSuggestChatBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Stops the countdown so its callbacks cannot touch the binding after the view is gone.
        countDownTimer?.cancel()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnCancel.setOnClickListener { safeDismiss() }
        binding.btnOk.setOnClickListener {
            resultListener?.invoke()
            safeDismiss()
        }
        arguments?.let {
            binding.tvMessageResponse.setFormatText(
                getString(
                    R.string.suggest_chat_body,
                    it.getString("message_accepted_ride_arg") ?: getString(R.string.i_am_arriving)
                )
            )
        }
        countDownTimer?.stopTimer()
        // Ticks every second and closes the dialog after six seconds
        countDownTimer = CommonTimer(1000L, 6000L)
            .tick { millisUntilFinished ->
                binding.btnCancel.text = "${getString(android.R.string.cancel)} (${millisUntilFinished / 1000})"
            }
            .finish { safeDismiss() }
        countDownTimer?.startTimer()
    }

    private fun safeDismiss() {
        val currentDialog = dialog
        // Prevents closing twice, for example when the timer finishes after a button has already
        // closed the dialog.
        if (currentDialog != null && currentDialog.isShowing) {
            dismissAllowingStateLoss()
        }
    }

    fun show(manager: FragmentManager, listener: () -> Unit) {
        if (!manager.isDestroyed) {
            (manager.findFragmentByTag(SuggestChatDialog::class.java.name) as? SuggestChatDialog)?.let {
                manager.remove(it)
            }
        }
        show(manager, SuggestChatDialog::class.java.name)
        resultListener = listener
    }
}
