/*
 * Full-screen, non-cancelable face-recognition prompt with a back button that just closes it and
 * an action button that hands the dialog to a callback before closing it. The companion tracks the
 * latest dialog: getInstanceAndShow dismisses one that is still showing, builds a new one with the
 * action wired, records it and shows it. Dismiss and cancel both clear the tracked instance.
 */
package xyz.be.faceRecognize

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import xyz.be.common.utils.setSafeOnClickListener
import xyz.be.faceRecognize.databinding.DialogFaceRecognizeBinding

class FaceRecognizeDialog(context: Context) : Dialog(context) {

    companion object {
        @Volatile
        private var instance: FaceRecognizeDialog? = null

        fun getInstanceAndShow(context: Context, action: (Dialog) -> Unit): FaceRecognizeDialog? {
            instance?.let { if (it.isShowing) it.dismiss() }
            instance = null
            val dialog = synchronized(this) {
                FaceRecognizeDialog(context).setAction(action).also { instance = it }
            }
            dialog.show()
            return instance
        }
    }

    private val binding: DialogFaceRecognizeBinding =
         DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_face_recognize, null, false)

    init {
        setContentView(binding.root)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        // Back closes the dialog without calling the action.
        binding.btnBack.setSafeOnClickListener { this.dismiss() }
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
        instance = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.apply {
            setBackgroundDrawableResource(android.R.color.transparent)
            // Unlike the failure and success dialogs, both dimensions fill the parent.
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    fun setAction(action: (Dialog) -> Unit): FaceRecognizeDialog {
        // The callback receives this dialog while it is still showing; dismiss runs only after the
        // callback returns.
        binding.btnAction.setSafeOnClickListener { action.invoke(this);this.dismiss() }
        return this
    }

    override fun show() {
        try {
            super.show()
        } catch (e: Exception) {
        }
    }

}
