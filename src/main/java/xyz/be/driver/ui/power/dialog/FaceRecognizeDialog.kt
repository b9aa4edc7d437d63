/*
 * Shows a full-screen face recognition prompt with an action button and a back button.
 * getInstanceAndShow closes a still-showing tracked dialog, builds a new one whose action button
 * hands the dialog to the caller's callback, shows it and tracks it through a weak reference that
 * cancel and dismiss clear.
 */
package xyz.be.driver.ui.power.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.WindowManager
import java.lang.ref.WeakReference
import xyz.be.common.extension.safeDismiss
import xyz.be.common.utils.setSafeOnClickListener
import xyz.be.core.tracker.AppTracker
import xyz.be.driver.databinding.DialogFaceRecognizeBinding
import xyz.be.driver.gatracker.selectBackOnFaceDetectionScreen

class FaceRecognizeDialog(context: Context, appTracker: AppTracker) : Dialog(context) {
    private val binding = DialogFaceRecognizeBinding.inflate(LayoutInflater.from(context), null, false)

    init {
        setContentView(binding.root)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        // Back only records a tracker event and closes; it never calls the action callback.
        binding.btnBack.setSafeOnClickListener {
            appTracker.selectBackOnFaceDetectionScreen()
            dismiss()
        }
    }

    override fun cancel() {
        super.cancel()
        currentDialog = null
    }

    override fun dismiss() {
        try {
            super.dismiss()
        } catch (e: Exception) {
        }
        currentDialog = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.let {
            // Fills the screen in both directions over a transparent background.
            it.setBackgroundDrawableResource(android.R.color.transparent)
            it.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        }
    }

    /**
     * The callback receives this dialog before it is dismissed; DialogNoOpAction fits this type
     * when nothing should happen.
     */
    fun setAction(result: (dialog: Dialog) -> Unit): FaceRecognizeDialog {
        binding.btnAction.setSafeOnClickListener {
            result(this)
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
        private var currentDialog: WeakReference<FaceRecognizeDialog>? = null

        // Dismisses a dialog that is still showing before a new one is shown.
        fun getInstanceAndShow(
            context: Context,
            appTracker: AppTracker,
            onResult: (dialog: Dialog) -> Unit
        ): FaceRecognizeDialog? {
            // The old reference is dropped even when that dialog was no longer showing.
            currentDialog?.get()?.let {
                if (it.isShowing) {
                    it.safeDismiss()
                }
                currentDialog = null
            }
            val dialog = FaceRecognizeDialog(context, appTracker)
                .setAction(onResult)
            currentDialog = WeakReference(dialog)
            dialog.show()
            // The nullable result comes from reading the weak reference.
            return currentDialog?.get()
        }
    }
}
