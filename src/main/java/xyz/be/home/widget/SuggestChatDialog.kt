/*
 * Shows one non-cancelable dialog that suggests a chat reply and closes itself after a six-second
 * countdown. The reply text is Data.messageAcceptedRide, or a fallback string when that is null.
 * getInstanceAndShow sets up the message, then Cancel, then OK, stores the dialog in the shared
 * instance field and shows it. dismiss and cancel clear that field so the next call starts fresh.
 */
package xyz.be.home.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import xyz.be.common.extension.setFormatText
import xyz.be.common.utils.setSafeOnClickListener
import xyz.be.home.R
import xyz.be.home.databinding.DialogSuggestChatBinding
import xyz.be.model.Data

class SuggestChatDialog(context: Context) : Dialog(context) {

    /**
     * Inflated once per dialog with no parent; init makes its root the content view.
     */
    private val binding: DialogSuggestChatBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_suggest_chat, null, false)

    private var timer: CountDownTimer? = null

    init {
        setContentView(binding.root)
        // Back presses and outside taps cannot close it, so it closes only through the buttons,
        // the timer or a dismiss call from code.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    override fun cancel() {
        super.cancel()
        instance = null
    }

    override fun dismiss() {
        // Stopping the timer first keeps a later onFinish from calling dismiss on a dialog that is
        // already gone.
        timer?.cancel()
        // Any exception from the platform dismiss is swallowed, so the shared field below is still
        // cleared.
        try {
            super.dismiss()
        } catch (e: Exception) {
        }
        instance = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.apply {
            // A transparent window background lets the layout draw its own edges; the width fills
            // the screen and the height wraps the content.
            setBackgroundDrawableResource(android.R.color.transparent)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    fun setClickCancel() = apply {
        binding.btnCancel.setSafeOnClickListener { dismiss() }
    }

    /**
     * With a null function OK only dismisses. The function gets this dialog before it is
     * dismissed.
     */
    fun setClickOk(function: ((Dialog) -> Unit)?) = apply {
        binding.btnOk.setSafeOnClickListener {
            function?.invoke(this)
            dismiss()
        }
    }

    fun setMessage() = apply {
        binding.tvMessageResponse.setFormatText(
            context.getString(
                R.string.suggest_chat,
                Data.messageAcceptedRide ?: getContext().getString(R.string.i_am_arriving)
            )
        )

        // Counts down the seconds left and closes the dialog when time runs out
        timer = object : CountDownTimer(6000, 1000) {
            override fun onTick(millisUntilFinished: Long) {

                // Integer division rounds the remaining time down, so 5400 ms left shows 5 and 999
                // ms shows 0.
                binding.tvSub.text = context.getString(
                    R.string.time_util_auto_chat,
                    (millisUntilFinished / 1000).toInt()
                )

            }

            override fun onFinish() {
                // Closing through dismiss also clears the shared instance field.
                dismiss()
            }
        }.start()
    }

    override fun show() {
        // Any exception from showing is swallowed, and the caller is not told.
        try {
            super.show()
        } catch (e: Exception) {
        }
    }

    companion object {
        @Volatile
        private var instance: SuggestChatDialog? = null
        fun getInstanceAndShow(context: Context, function: ((Dialog) -> Unit)? = null): SuggestChatDialog? {
            // Only a dialog that is on screen is dismissed; the next line clears the field either
            // way.
            instance?.takeIf { it.isShowing }?.let {
                it.dismiss()
            }
            instance = null
            val dialog = synchronized(this) {
                SuggestChatDialog(context).setMessage().setClickCancel().setClickOk(function)
                    .also { instance = it }
            }
            dialog.show()
            // Returns the shared field rather than the local, so the result is null if a dismiss
            // or cancel has already cleared it.
            return instance
        }
    }

}
