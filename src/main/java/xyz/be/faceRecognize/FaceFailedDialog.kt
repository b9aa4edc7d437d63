/*
 * Non-cancelable face-recognition failure dialog that shows one of two messages chosen by an error
 * code and reports the user's choice through a Boolean callback. The companion tracks the latest
 * dialog: getInstanceAndShow dismisses one that is still showing, builds and configures a new one,
 * records it and shows it. Both dismiss and cancel clear the tracked instance, so the next call
 * starts fresh.
 */
package xyz.be.faceRecognize

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import xyz.be.common.utils.setSafeOnClickListener
import xyz.be.faceRecognize.databinding.DialogFailedBinding

class FaceFailedDialog(context: Context) : Dialog(context) {

    companion object {
        @Volatile
        private var instance: FaceFailedDialog? = null

        fun getInstanceAndShow(context: Context, errorCode: Int, action: (Boolean) -> Unit): FaceFailedDialog? {
            // An older dialog is dismissed only while showing; its own dismiss also clears the
            // field before the new dialog is assigned.
            instance?.let { if (it.isShowing) it.dismiss() }
            instance = null
            val dialog = synchronized(this) {
                FaceFailedDialog(context).setErrorCode(errorCode).setReportListener(action).also { instance = it }
            }
            dialog.show()
            return instance
        }
    }

    private val binding: DialogFailedBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context),  R.layout.dialog_failed, null, false)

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
        // Any exception from dismissing is caught and ignored, and the tracked instance is cleared
        // either way.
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

    fun setErrorCode(errorCode: Int): FaceFailedDialog {
        // Error code 5 selects the camera_err text; every other code shows
        // recognize_failed_content.
        binding.tvMessageResponse.setText(if (errorCode != 5) R.string.recognize_failed_content else R.string.camera_err)
        return this
    }


    fun setReportListener(action: (Boolean) -> Unit): FaceFailedDialog {
        // Skip reports false and Report error reports true; both then dismiss the dialog, which
        // clears the tracked instance.
        binding.btnSkip.setSafeOnClickListener() { action.invoke(false);this.dismiss() }
        binding.btnReportError.setSafeOnClickListener() { action.invoke(true);this.dismiss() }
        return this
    }

    override fun show() {
        // Exceptions raised while showing are caught and ignored, so the caller gets no error and
        // the instance stays recorded.
        try {
            super.show()
        } catch (e: Exception) {
        }
    }

}
