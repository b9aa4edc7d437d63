/*
 * Shows a non-cancelable dialog for calling a phone number, and the companion tracks the latest
 * instance in currentDialog. getInstanceAndShow dismisses any previous dialog, builds a new one
 * with its button callbacks and shows it, and dismiss clears the reference again. The OK button
 * opens the dialer with the number filled in, then runs the callback and closes the dialog.
 */
package xyz.be.common.widget

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import xyz.be.common.R
import xyz.be.common.databinding.DialogMakeNormalCallBinding
import xyz.be.common.utils.setSafeOnClickListener

class MakeNormalCallDialog(context: Context): Dialog(context){

    companion object {
        @Volatile private var currentDialog: MakeNormalCallDialog? = null

        fun getInstanceAndShow(context: Context, number : String, clickCancel: ((Dialog)->Unit)? = null, clickOk: ((Dialog)->Unit)? =null) : MakeNormalCallDialog? {
            // If the old dialog was showing, dismiss() already clears currentDialog; the explicit
            // null covers a dialog that was not showing.
            currentDialog?.apply {
                if ( isShowing )
                    dismiss()
                currentDialog = null
            }
            currentDialog = synchronized(this) {
                MakeNormalCallDialog(context).apply {
                    setClickCancel(clickCancel)
                    setClickOk(clickOk,number)
                }
            }
            currentDialog?.show()
            return currentDialog
        }
    }

    private val binding = DialogMakeNormalCallBinding.inflate(
        LayoutInflater.from(context),
        null,
        false)

    init {
        setContentView(binding.root)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.apply {
            setBackgroundDrawableResource(android.R.color.transparent)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    /**
     * Without a callback, this attaches no click listener to the button.
     */
    fun setClickCancel(clickCancel: ((Dialog) -> Unit)?) : MakeNormalCallDialog {
        clickCancel?.apply {
            binding.btnCancelResponse.setSafeOnClickListener {
                clickCancel(this@MakeNormalCallDialog)
                dismiss()
            }
        }
        return this
    }
    fun setClickOk(clickOk: ((Dialog) -> Unit)?, number: String) : MakeNormalCallDialog {
        clickOk?.apply {
            binding.btnOkResponse.setSafeOnClickListener {
                context.apply {
                    // ACTION_DIAL only opens the dialer with the tel: URI filled in; the user
                    // still has to place the call.
                    startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$number")))
                }
                clickOk(this@MakeNormalCallDialog)
                dismiss()
            }
        }
        return this
    }

    override fun cancel() {
        super.cancel()
        currentDialog = null
    }

    override fun show() {
        // Any exception from showing is caught and dropped, so callers never see a failed show.
        try {
            super.show()
        }catch (e : Exception){}
    }

    override fun dismiss() {
        try {
            super.dismiss()
        }catch (e : Exception){}
        // This is cleared even when super.dismiss threw.
        currentDialog = null
    }
}
