/*
 * Dialog that suggests sending a chat message to the customer and closes itself after six seconds
 * unless the driver taps a button first. newInstance puts the message into the arguments, and show
 * first removes any older dialog with the same tag, then sets the OK callback. The countdown
 * starts in onViewCreated and is cancelled in onDestroyView, so ticks stop once the view is gone.
 */
package xyz.be.driver.ui.home

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import xyz.be.common.extension.remove
import xyz.be.common.extension.setFormatText
import xyz.be.common.widget.base.SharedDialogFragment
import xyz.be.driver.R
import xyz.be.driver.databinding.DialogSuggestChatBinding

class SuggestChatDialog : SharedDialogFragment() {

    private lateinit var binding: DialogSuggestChatBinding

    internal var countDownTimer: CountDownTimer? = null

    internal var onOkListener: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogSuggestChatBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Cancelling here stops onTick and onFinish from running against a binding whose view has
        // already been destroyed.
        countDownTimer?.cancel()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnCancel.setOnClickListener {
            safeDismiss()
        }

        binding.btnOk.setOnClickListener {
            onOkListener?.invoke()
            safeDismiss()
        }

        arguments?.let {
            // With no message in the arguments, the i_am_arriving string is used instead.
            val messageResponse: String = it.getString(MSG_ACCEPTED_RIDE_ARG)
                ?: getString(R.string.i_am_arriving)

            binding.tvMessageResponse.setFormatText(getString(R.string.suggest_chat_body, messageResponse))
        }

        // Counts down 6000 ms with ticks every 1000 ms; integer division truncates, so 4600 ms
        // left shows 4.
        countDownTimer = object : CountDownTimer(6000L, 1000L) {

            override fun onTick(millisUntilFinished: Long) {
                // Skips updating the label while the dialog is not showing.
                if (dialog?.isShowing == true) {
                    binding.tvSub.text = getString(
                        R.string.time_util_auto_chat,
                        (millisUntilFinished / 1000).toInt()
                    )
                }
            }

            override fun onFinish() {
                safeDismiss()
            }
        }.start()
    }

    fun show(manager: FragmentManager, listener: () -> Unit) {
        if (!manager.isDestroyed) {
            manager.findFragmentByTag(SuggestChatDialog::class.java.name)
                ?.takeIf { it is SuggestChatDialog }?.let { manager.remove(it) }
        }
        show(manager, SuggestChatDialog::class.java.name)
        // The listener is only read when OK is clicked, so setting it after show() still takes
        // effect.
        onOkListener = listener
    }

    /**
     * Dismissal that allows state loss, so it can run from the timer after state has been saved;
     * it does nothing if the dialog is not showing.
     */
    fun safeDismiss() {
        if (dialog?.isShowing == true) {
            dismissAllowingStateLoss()
        }
    }

    companion object {
        private const val MSG_ACCEPTED_RIDE_ARG = "message_accepted_ride_arg"

        fun newInstance(message: String) = SuggestChatDialog().apply {
            arguments = Bundle().apply {
                putString(MSG_ACCEPTED_RIDE_ARG, message)
            }
        }
    }
}
