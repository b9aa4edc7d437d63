/*
 * Shows a full-width, non-cancelable dialog that displays a CustomerInformation through data
 * binding and closes only from its OK button. The companion keeps one tracked instance in
 * currentInstance. getInstanceAndShow dismisses the tracked dialog if it is showing, builds and
 * records a new one, then shows it. dismiss and cancel clear the tracked reference, and show
 * clears it when showing throws, so a stale dialog is not kept after it leaves the screen.
 */
package xyz.be.dispatch_transport_multiple.in_ride

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import xyz.be.common.utils.setSafeOnClickListener
import xyz.be.dispatch_transport_multiple.R
import xyz.be.dispatch_transport_multiple.databinding.DialogChangeDestinationBinding
import xyz.be.model.CustomerInformation

class ChangeDestinationDialog(context: Context) : Dialog(context) {
    private val binding = DataBindingUtil.inflate<DialogChangeDestinationBinding>(
        LayoutInflater.from(context),
        R.layout.dialog_change_destination,
        null,
        false
    )

    init {
        setContentView(binding.root)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        binding.btnOk.setSafeOnClickListener {
            dismiss()
        }
    }

    override fun cancel() {
        super.cancel()
        currentInstance = null
    }

    override fun dismiss() {
        // Any exception from super.dismiss is dropped, so currentInstance is still cleared below
        // even when the window cannot be removed.
        try {
            super.dismiss()
        } catch (ignored: Exception) {
        }
        currentInstance = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The transparent background and MATCH_PARENT width are applied once the dialog is
        // created, so they override the default dialog window frame and width.
        window?.apply {
            setBackgroundDrawableResource(android.R.color.transparent)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun show() {
        try {
            super.show()
        } catch (ignored: Exception) {
            // The reference is cleared only if it points at this dialog, so a failed show of an
            // older dialog does not drop a newer tracked one.
            if (currentInstance === this) {
                currentInstance = null
            }
        }
    }

    fun setData(customerInformation: CustomerInformation): ChangeDestinationDialog {
        binding.customerInformation = customerInformation
        return this
    }

    companion object {
        @Volatile
        private var currentInstance: ChangeDestinationDialog? = null

        fun getInstanceAndShow(
            context: Context,
            customerInformation: CustomerInformation
        ) {
            val previousDialog = currentInstance
            if (previousDialog != null) {
                if (previousDialog.isShowing) {
                    previousDialog.dismiss()
                }
                // The reference is dropped even when the previous dialog was not showing, because
                // it is about to be replaced.
                currentInstance = null
            }
            // Only creating and recording the dialog happen inside the lock; the check of the
            // previous dialog above runs outside it.
            val newDialog = synchronized(this) {
                ChangeDestinationDialog(context)
                    .setData(customerInformation)
                    .also { currentInstance = it }
            }
            newDialog.show()
        }
    }
}
