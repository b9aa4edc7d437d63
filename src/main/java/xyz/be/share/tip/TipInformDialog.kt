/*
 * Modal tip dialog showing a formatted message with OK and Cancel buttons. Both buttons log a tip
 * event before closing. The builder-style setters return the dialog so they can be chained. The
 * companion keeps at most one tracked instance: getInstanceAndShow dismisses any showing one, then
 * builds, records and shows a new one. Cancel and dismiss clear that record.
 */
package xyz.be.share.tip

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import xyz.be.common.extension.setFormatText
import xyz.be.common.ga.GaEvents
import xyz.be.common.utils.setSafeOnClickListener
import xyz.be.model.TipInformation
import xyz.be.share.R
import xyz.be.share.databinding.DialogTipInfoBinding

class TipInformDialog(context: Context) : Dialog(context) {
    private val binding: DialogTipInfoBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context), R.layout.dialog_tip_info, null, false
    )

    init {
        setContentView(binding.root)
        // Back and outside touches cannot close it, so it closes only through the buttons or code.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    fun setMessage(): TipInformDialog {
        return this
    }

    override fun cancel() {
        super.cancel()
        instance = null
    }

    override fun dismiss() {
        // Any exception from closing is swallowed, and the static reference is still cleared
        // afterwards.
        try {
            super.dismiss()
        } catch (e: Exception) {
        }
        instance = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A transparent background and full-width layout let the inflated layout draw its own
        // shape edge to edge.
        window?.apply {
            setBackgroundDrawableResource(android.R.color.transparent)
            setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT
            )
        }
    }

    fun setClickOk(onOk: ((Dialog) -> Unit)?): TipInformDialog {
        // Without onOk, the OK button only closes the dialog.
        binding.btnOk.setSafeOnClickListener {
            GaEvents.tipEventEvent(false)
            // The callback gets the dialog before it is dismissed, so it can still read or use it.
            onOk?.invoke(this)
            dismiss()
        }
        return this
    }

    fun setData(information: TipInformation): TipInformDialog {
        binding.tvMessage.setFormatText(information.message)
        binding.btnCancel.setSafeOnClickListener {
            GaEvents.tipEventEvent(true)
            dismiss()
        }
        return this
    }

    override fun show() {
        try {
            super.show()
        } catch (e: Exception) {
        }
    }

    companion object {
        @Volatile
        private var instance: TipInformDialog? = null

        // Only one tip dialog is shown at a time; any previous one is dismissed
        fun getInstanceAndShow(
            context: Context,
            information: TipInformation,
            onOk: ((Dialog) -> Unit)? = null
        ): TipInformDialog? {
            // An existing instance that is no longer showing is simply forgotten rather than
            // dismissed.
            if (instance != null) {
                if (instance?.isShowing == true) {
                    instance?.dismiss()
                }
                instance = null
            }
            // Only construction and recording of the new dialog are synchronized; the dismissal
            // check above is not.
            val dialog = synchronized(this) {
                TipInformDialog(context)
                    .setMessage()
                    .setData(information)
                    .setClickOk(onOk)
                    .also { instance = it }
            }
            // A failing show, for example when the context's window is gone, is swallowed by the
            // show override, and the recorded instance is still returned.
            dialog.show()
            return instance
        }
    }
}
