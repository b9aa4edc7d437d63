/*
 * Shows one non-cancelable dialog whose OK button runs a callback from the caller and then closes
 * the dialog. getInstanceAndShow dismisses any earlier dialog that is still showing, builds a new
 * one, stores it in the shared instance field and shows it. dismiss and cancel clear the field
 * again.
 */
package xyz.be.home.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import xyz.be.common.utils.setSafeOnClickListener
import xyz.be.home.R
import xyz.be.home.databinding.DialogSamplingBinding

class TakePhotoSamplingDialog(context: Context) : Dialog(context) {

    private val binding: DialogSamplingBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_sampling, null, false)

    init {
        setContentView(binding.root)
        // The dialog cannot be closed with Back or by tapping outside it.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    override fun cancel() {
        super.cancel()
        instance = null
    }

    override fun dismiss() {
        // Exceptions are swallowed so the field is cleared even if the platform dismiss fails.
        try {
            super.dismiss()
        } catch (e: Exception) {
        }
        instance = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.apply {
            setBackgroundDrawableResource(android.R.color.transparent)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    fun setClickOk(function: ((Dialog) -> Unit)?) = apply {
        // With a null function no listener is attached here, so OK does not close the dialog
        // through this code. Because the dialog is not cancelable, it then stays open until
        // something dismisses it from code.
        if (function != null)
            binding.btnOk.setSafeOnClickListener {
                function(this)
                dismiss()
            }
    }

    override fun show() {
        try {
            super.show()
        } catch (e: Exception) {
        }
    }

    companion object {
        @Volatile
        private var instance: TakePhotoSamplingDialog? = null
        fun getInstanceAndShow(context: Context, function: ((Dialog) -> Unit)? = null): TakePhotoSamplingDialog? {
            // Only a dialog that is showing is dismissed; the next line clears the field in any
            // case.
            instance?.takeIf { it.isShowing }?.let {
                it.dismiss()
            }
            instance = null
            val dialog = synchronized(this) {
                TakePhotoSamplingDialog(context).setClickOk(function).also { instance = it }
            }
            dialog.show()
            // Returns null if a dismiss or cancel has cleared the field since it was set.
            return instance
        }
    }

}
