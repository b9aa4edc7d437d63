/*
 * Shows a non-cancellable dialog with the first drop-off address and an OK button that closes it.
 * getInstanceAndShow keeps track of the current dialog through a weak reference in the companion.
 * It dismisses an earlier dialog if it is still showing, then builds a new one, fills it with
 * setData and shows it. cancel and dismiss both clear that reference. show and dismiss swallow
 * exceptions from the window.
 */
package xyz.be.driver.ui.inride

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import java.lang.ref.WeakReference
import xyz.be.common.extension.safeDismiss
import xyz.be.common.utils.setSafeOnClickListener
import xyz.be.driver.databinding.DialogChangeDestinationBinding
import xyz.be.model.CustomerInformation

class ChangeDestinationDialog(context: Context) : Dialog(context) {

    companion object {
        /**
         * The weak reference keeps this shared field from holding the dialog and its Context
         * alive.
         */
        var instance: WeakReference<ChangeDestinationDialog>? = null
        fun getInstanceAndShow(context: Context, customerInformation: CustomerInformation) {
            var dialogPopup = instance?.get()
            if (dialogPopup != null) {
                if (dialogPopup.isShowing) {
                    dialogPopup.safeDismiss()
                }
                // The earlier dialog is forgotten even if it was no longer showing.
                dialogPopup = null
                instance = null
            }
            // setData works before show because the binding is inflated when the dialog is built.
            dialogPopup = ChangeDestinationDialog(context).setData(customerInformation)
            instance = WeakReference(dialogPopup)
            dialogPopup.show()
        }
    }

    /**
     * Inflated with no parent when the dialog is built, so setData can fill views before onCreate
     * runs.
     */
    private val binding = DialogChangeDestinationBinding.inflate(LayoutInflater.from(context), null, false)

    init {
        setContentView(binding.root)
        // Back presses and taps outside are both ignored, so only OK closes the dialog.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        binding.btnOk.setSafeOnClickListener {
            this@ChangeDestinationDialog.safeDismiss()
        }
    }

    override fun cancel() {
        super.cancel()
        instance = null
    }

    override fun dismiss() {
        try {
            super.dismiss()
        } catch (e: Exception) {
            // nothing to do here
        }
        // The reference is cleared whether or not super.dismiss threw.
        instance = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.apply {
            setBackgroundDrawableResource(android.R.color.transparent)
            // The dialog fills the width, and its height follows the content.
            setLayout(MATCH_PARENT, WRAP_CONTENT)
        }
    }

    fun setData(customerInformation: CustomerInformation): ChangeDestinationDialog {
        // Only the first drop-off's address is shown.
        binding.tvSubAddress.text = customerInformation.firstDropOffInformation.dropOffAddress
        return this
    }

    override fun show() {
        try {
            // If showing throws, the dialog stays hidden, but instance still points to it.
            super.show()
        } catch (e: Exception) {
            // nothing to do here
        }
    }
}
