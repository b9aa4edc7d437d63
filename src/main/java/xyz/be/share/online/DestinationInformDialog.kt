/*
 * Shows a short message in a full-width panel at the bottom of the screen, with no dim behind it,
 * and closes it by itself after three seconds. The companion keeps at most one dialog in instance.
 * getInstanceAndShow closes any dialog that is showing, builds a new one with the message and
 * optional yellow style, then shows it. cancel and dismiss both clear instance, and dismiss also
 * stops the pending auto-close job. Exceptions from show and dismiss are swallowed.
 */
package xyz.be.share.online

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import xyz.be.common.extension.setFormatText
import xyz.be.common.utils.setSafeOnClickListener
import xyz.be.share.R
import xyz.be.share.databinding.DialogDestinationInformBinding

class DestinationInformDialog(context: Context) : Dialog(context) {

    val binding: DialogDestinationInformBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.dialog_destination_inform, null, false
    )

    /**
     * Holds the auto-close coroutine started in onCreate, so dismiss can cancel it when the user
     * closes the dialog first.
     */
    var job: Job? = null

    init {
        setContentView(binding.root)
        setCancelable(false)
        // A touch outside goes through cancel(), which also clears instance.
        setCanceledOnTouchOutside(true)
    }

    override fun cancel() {
        super.cancel()
        instance = null
    }

    override fun dismiss() {
        try {
            job?.cancel()
            super.dismiss()
        } catch (ex: Exception) {
        }
        instance = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.let {
            // The window background is transparent so the layout's own background shows.
            it.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            it.setBackgroundDrawableResource(android.R.color.transparent)
            it.attributes.gravity = Gravity.BOTTOM
            it.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        binding.btnClose.setSafeOnClickListener {
            this.dismiss()
        }
        // Close the dialog automatically after three seconds
        job = CoroutineScope(Dispatchers.Main).launch{
            delay(3000)
            dismiss()
        }
    }

    fun setMessage(message: String) = apply {
        binding.tvContent.setFormatText(message)
    }

    /**
     * Only true switches the background and icon to yellow; null and false keep the layout
     * defaults.
     */
    fun setYellowBg(isYellow: Boolean?) = apply {
        if (isYellow==true){
            binding.view.setBackgroundResource(R.drawable.bg_dialog_home_dispatch_yellow)
            binding.viewInfo.setImageResource(R.drawable.ic_warning)
        }
    }

    override fun show() {
        try {
            // If showing fails, the caller still gets the instance back, but it may not be
            // showing.
            super.show()
        } catch (ex: Exception) {
        }
    }

    companion object {

        /**
         * Volatile makes writes visible across threads, and the private setter keeps writes inside
         * this class.
         */
        @Volatile
        var instance: DestinationInformDialog? = null
            private set

        fun getInstanceAndShow(
                context: Context,
                message: String,
                isYellow: Boolean? = false,
        ): DestinationInformDialog? {
            if (instance != null) {
                if (instance!!.isShowing)  instance?.dismiss()
                instance = null
            }
            // The lock covers only construction; the check above and the show call below run
            // outside it.
            instance = synchronized(this) {
                DestinationInformDialog(context).setMessage(message).setYellowBg(isYellow)
            }
            instance?.show()
            return instance
        }
    }
}
