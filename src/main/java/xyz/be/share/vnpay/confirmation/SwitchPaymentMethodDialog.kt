/*
 * Shows a full-screen confirmation dialog that cannot be cancelled and asks whether to switch
 * payment method, showing the given fare. The companion keeps at most one recorded instance.
 * getInstanceAndShow dismisses any earlier one, builds a new dialog, records it and shows it. The
 * fare reaches the layout through the injected view model, which onCreate fills. Cancel closes the
 * dialog and clears the record, while OK only notifies the listener.
 */
package xyz.be.share.vnpay.confirmation

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import org.koin.core.KoinComponent
import org.koin.core.inject
import xyz.be.common.utils.setSafeOnClickListener
import xyz.be.model.FareInformation
import xyz.be.share.R
import xyz.be.share.databinding.DialogSwitchPaymentMethodBinding

class SwitchPaymentMethodDialog(
    context: Context,
    val fareInformation: FareInformation,
    val listener: SwitchPaymentMethodListener
): Dialog(context), KoinComponent {

    private val binding: DialogSwitchPaymentMethodBinding =
        DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.dialog_switch_payment_method,
            null,
            false
        )

    private val viewModel: SwitchPaymentMethodViewModel by inject()

    /**
     * binding is declared above this block, so it is already inflated when setContentView runs. If
     * it were moved below, init would read an unset field.
     */
    init {
        setContentView(binding.root)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.window?.let {
            it.setBackgroundDrawableResource(R.color.color_cloud_burst_80)
            it.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        }

        with(binding) {
            btnCancel.setSafeOnClickListener {
                dismiss()
                // The record is cleared only if it still points at this dialog, so a newer dialog
                // shown in the meantime stays recorded.
                if (instance === this@SwitchPaymentMethodDialog) instance = null
            }
            // OK does not dismiss the dialog. It stays open until dismissIfExist or a later
            // getInstanceAndShow closes it.
            btnOk.setSafeOnClickListener { listener.onConfirmChangePaymentMethod() }
        }

        viewModel.fareInformation.value = fareInformation

        // The view model is bound only once, even if onCreate runs again on the same binding.
        if (binding.viewModel == null) {
            binding.viewModel = viewModel
        }
    }

    companion object {

        @Volatile private var instance: SwitchPaymentMethodDialog? = null

        fun dismissIfExist() {
            instance?.let {
                if (it.isShowing) {
                    it.dismiss()
                }
                instance = null
            }
        }

        fun getInstanceAndShow(
            context: Context,
            fareInformation: FareInformation,
            listener: SwitchPaymentMethodListener
        ): SwitchPaymentMethodDialog? {
            dismissIfExist()
            val dialog = synchronized(this) {
                SwitchPaymentMethodDialog(context, fareInformation, listener).also { instance = it }
            }
            dialog.show()
            return instance
        }

    }
}
