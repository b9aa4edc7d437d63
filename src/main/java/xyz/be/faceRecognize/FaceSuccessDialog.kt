/*
 * Non-cancelable success dialog that closes itself three seconds after it is first shown and
 * reports closing through a dismiss listener. getInstanceAndShow dismisses any dialog still
 * showing, wires the listener on a new one, records it and shows it. Because the callback is an
 * OnDismissListener, it fires on every dismissal, whether from the timer, from replacement or from
 * another caller.
 */
package xyz.be.faceRecognize

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import xyz.be.faceRecognize.databinding.DialogSuccessfulBinding

class FaceSuccessDialog(context: Context) : Dialog(context) {

    companion object {
        @Volatile
        private var instance: FaceSuccessDialog? = null

        fun getInstanceAndShow(context: Context, action: (Dialog) -> Unit): FaceSuccessDialog? {
            instance?.let { if (it.isShowing) it.dismiss() }
            instance = null
            val dialog = synchronized(this) {
                FaceSuccessDialog(context).setAutoDismissListener(action).also { instance = it }
            }
            dialog.show()
            return instance
        }
    }

    private val binding: DialogSuccessfulBinding =
         DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_successful, null, false)

    init {
        setContentView(binding.root)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    override fun cancel() {
        super.cancel()
        instance = null
    }

    override fun dismiss() {
        try {
            super.dismiss()
        } catch (e: Exception) {
        }
        // The identity check keeps a newer dialog tracked when an older one is dismissed later,
        // such as by its own timer firing after a replacement was shown.
        if (instance === this) instance = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.apply {
            setBackgroundDrawableResource(android.R.color.transparent)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }

        // Dismiss the dialog automatically after 3 seconds
        CoroutineScope(Dispatchers.Main).launch {
            delay(3000)
            dismiss()
        }
    }

    fun setAutoDismissListener(action: (Dialog) -> Unit): FaceSuccessDialog {
        // setOnDismissListener replaces any earlier listener, so only the last action passed here
        // is called.
        setOnDismissListener { action(this) }
        return this
    }

    override fun show() {
        try {
            super.show()
        } catch (e: Exception) {
        }
    }
}
