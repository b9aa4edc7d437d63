/*
 * A full-width, non-cancelable dialog that asks for face recognition and reports the user's choice
 * to a Boolean callback before closing. The companion keeps a weak reference to the latest
 * instance. getInstanceAndShow closes a still-showing earlier dialog, wires the callback through
 * setClickOk, records the new dialog and shows it. dismiss and cancel clear the shared reference,
 * and show and dismiss swallow exceptions.
 */
package xyz.be.driver.ui.power.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import java.lang.ref.WeakReference
import xyz.be.common.extension.safeDismiss
import xyz.be.common.extension.setFormatText
import xyz.be.common.utils.setSafeOnClickListener
import xyz.be.driver.R
import xyz.be.driver.databinding.DialogRequestFaceRecognizeBinding

class RequestFaceDialog(context: Context) : Dialog(context) {

    /**
     * This is built as a property before init runs, so init can set it as the content view and
     * setClickOk can attach listeners before show.
     */
    private val binding =
        DialogRequestFaceRecognizeBinding.inflate(
            LayoutInflater.from(context),
            null,
            false
        )

    init {
        setContentView(binding.root)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    override fun cancel() {
        super.cancel()
        currentInstance = null
    }

    override fun dismiss() {
        try {
            super.dismiss()
        } catch (ignore: Exception) {

        }
        // Unlike the success dialog, this clears the shared reference without checking that it
        // still points to this instance.
        currentInstance = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.apply {
            setBackgroundDrawableResource(android.R.color.transparent)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        // The tutorial text is formatted from a string resource each time onCreate runs.
        binding.tvTuts.setFormatText(context.getString(R.string.face_recognize_tuts))
    }

    fun setClickOk(click: (Boolean) -> Unit): RequestFaceDialog {
        // Cancel passes true and continue passes false. The callback runs before dismiss, so the
        // dialog is still recorded in currentInstance when it runs.
        binding.btnCancel.setSafeOnClickListener {
            click(true)
            dismiss()
        }
        binding.btnContinue.setSafeOnClickListener {
            click(false)
            dismiss()
        }
        return this
    }

    override fun show() {
        try {
            super.show()
        } catch (ignore: Exception) {

        }
    }

    companion object {
        @JvmField
        var currentInstance: WeakReference<RequestFaceDialog>? = null

        fun getInstanceAndShow(context: Context, onClickOk: (Boolean) -> Unit): RequestFaceDialog? {
            // A showing earlier dialog is closed, and the reference is reset even if that dialog
            // was already hidden.
            currentInstance?.get()?.let {
                if (it.isShowing) {
                    it.safeDismiss()
                }
                currentInstance = null
            }
            val instance = RequestFaceDialog(context).setClickOk(onClickOk)
            currentInstance = WeakReference(instance)
            instance.show()
            return currentInstance?.get()

        }
    }
}
