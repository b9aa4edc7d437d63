/*
 * Shows a short message in a full-width strip at the bottom of the screen, without dimming what is
 * behind it, and closes itself after a delay or when the close button is tapped. The companion
 * keeps a weak reference to the dialog on screen, so each new request first dismisses the previous
 * one. Both cancel and dismiss clear that reference. The delay runs as a main-thread coroutine
 * that dismiss stops.
 */
package xyz.be.driver.ui.power

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import xyz.be.common.AppDispatchers
import xyz.be.common.extension.safeDismiss
import xyz.be.common.extension.setFormatText
import xyz.be.common.utils.DefaultIntervalTime
import xyz.be.common.utils.setSafeOnClickListener
import xyz.be.driver.R
import xyz.be.driver.databinding.DialogDestinationInformBinding

class DestinationInformDialog(context: Context) : Dialog(context) {
    private val binding = DialogDestinationInformBinding.inflate(LayoutInflater.from(context), null, false)
    /**
     * Started in onCreate and stopped in dismiss, so a delay that is still pending cannot close
     * the dialog a second time after a manual close.
     */
    private var dismissJob: Job? = null
    init {
        setContentView(binding.root)
        setCancelable(false)
        // In the platform Dialog, turning outside-touch cancel on also makes the dialog cancelable
        // again, so a back press can close it too.
        setCanceledOnTouchOutside(true)
    }

    override fun cancel() {
        super.cancel()
        instance = null
    }

    override fun dismiss() {
        try {
            dismissJob?.cancel()
            super.dismiss()
        } catch (e: Exception) {
        }
        // Cleared even when super.dismiss throws, so the companion never keeps pointing at a
        // dialog that failed to close.
        instance = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.let { window ->
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            window.setBackgroundDrawableResource(android.R.color.transparent)
            window.attributes.gravity = Gravity.BOTTOM
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        binding.btnClose.setSafeOnClickListener {
            dismiss()
        }
        // Closes the dialog automatically after the configured delay
        dismissJob = CoroutineScope(AppDispatchers.MAIN).launch {
            delay(DefaultIntervalTime.autoDismissTime.toLong())
            dismiss()
        }
    }

    fun setMessage(message: String) = apply {
        binding.tvContent.setFormatText(message)
    }

    /**
     * A null or false value leaves the background and icon from the layout unchanged.
     */
    fun setYellowBg(isYellow: Boolean?) = apply {
        if (isYellow == true) {
            binding.view.setBackgroundResource(R.drawable.bg_dialog_home_dispatch_yellow)
            binding.viewInfo.setImageResource(R.drawable.ic_warning)
        }
    }

    override fun show() {
        try {
            super.show()
        } catch (e: Exception) {
            //  ignore
        }
    }

    companion object {
        private var instance: WeakReference<DestinationInformDialog>? = null
        fun getInstanceAndShow(
            context: Context,
            message: String,
            isYellow: Boolean? = false
        ): DestinationInformDialog? {
            // A dialog that has already been collected or closed yields null here, and nothing
            // needs to be dismissed.
            instance?.get()?.let {
                if (it.isShowing) {
                    it.safeDismiss()
                }
                instance = null
            }
            val dialog = DestinationInformDialog(context).setMessage(message).setYellowBg(isYellow)
            instance = WeakReference(dialog)
            dialog.show()
            // Returns the dialog just shown, since the local variable still holds it.
            return instance?.get()
        }
    }
}
