/*
 * A full-width, non-cancelable success dialog that closes itself three seconds after it is
 * created. The companion tracks the latest instance through a weak reference. getInstanceAndShow
 * closes any earlier instance that is still showing, builds a new one with the caller's dismiss
 * listener, records it and shows it. dismiss and cancel clear the shared reference. show and
 * dismiss swallow any exception.
 */
package xyz.be.driver.ui.power.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.FaceSuccessDismissListener
import xyz.be.common.AppDispatchers
import xyz.be.common.extension.safeDismiss
import xyz.be.driver.databinding.DialogSuccessfulBinding

class FaceSuccessDialog(context: Context) : Dialog(context) {

    init {
        val binding = DialogSuccessfulBinding.inflate(LayoutInflater.from(context), null, false)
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
        // The reference is cleared only if it still points to this dialog, so an older instance
        // closing late does not drop the record of a newer one.
        if (currentInstance?.get() === this) currentInstance = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.apply {
            setBackgroundDrawableResource(android.R.color.transparent)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        // Close automatically after three seconds
        CoroutineScope(AppDispatchers.MAIN).launch {
            delay(3000L)
            dismiss()
        }
    }

    fun setAutoDismissListener(listener: (Dialog) -> Unit): FaceSuccessDialog {
        // Returns this so the call can be chained straight off the constructor in
        // getInstanceAndShow.
        setOnDismissListener(FaceSuccessDismissListener(listener, this))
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
        var currentInstance: WeakReference<FaceSuccessDialog>? = null

        fun getInstanceAndShow(
            context: Context,
            listener: (Dialog) -> Unit
        ): FaceSuccessDialog? {
            // An earlier instance is dismissed only while showing, but its reference is dropped in
            // either case.
            currentInstance?.get()?.let {
                if (it.isShowing) {
                    it.safeDismiss()
                }
                currentInstance = null
            }
            val instance = FaceSuccessDialog(context).setAutoDismissListener(listener)
            currentInstance = WeakReference(instance)
            instance.show()
            return currentInstance?.get()

        }
    }
}
