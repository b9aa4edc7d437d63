/*
 * Shows a full-screen dialog that cannot be cancelled by back press or an outside tap, summarising
 * the fare, discount, tip, toll fee and cash total before the payment is switched to cash. The
 * companion keeps a weak reference to the last dialog shown, so each getInstanceAndShow call first
 * dismisses any earlier one. Cancel dismisses the dialog. OK only notifies the listener and leaves
 * the dialog open until it is dismissed elsewhere.
 */
package xyz.be.driver.ui.endride

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import java.lang.ref.WeakReference
import org.koin.core.KoinComponent
import xyz.be.common.extension.formatCurrencyValue
import xyz.be.common.extension.paymentName
import xyz.be.common.extension.safeDismiss
import xyz.be.common.utils.setSafeOnClickListener
import xyz.be.driver.R
import xyz.be.driver.databinding.DialogSwitchPaymentMethodBinding
import xyz.be.model.FareSectionInfo

class SwitchToCashDialog(
    context: Context,
    private val fareSectionInfo: FareSectionInfo,
    private val tollFee: Double,
    internal val listener: SwitchToCashListener
) : Dialog(context), KoinComponent {
    /**
     * Inflated during construction so that init can set the content view before onCreate runs.
     */
    private val binding = DialogSwitchPaymentMethodBinding.inflate(LayoutInflater.from(context), null, false)

    init {
        setContentView(binding.root)
        // Back press does nothing, so the dialog closes only through Cancel, safeDismiss or
        // dismissIfExist.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.apply {
            setBackgroundDrawableResource(R.color.color_cloud_burst_80)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        with(binding) {
            btnCancel.setSafeOnClickListener(onSafeClick = DismissDialogClick(this@SwitchToCashDialog))
            btnOk.setSafeOnClickListener(onSafeClick = SwitchToCashConfirmClick(this@SwitchToCashDialog))

            val paymentData = fareSectionInfo.paymentData
            // A missing earning gives a 0.0 tip, which hides both tip rows below.
            val tipAmount = fareSectionInfo.earning?.totalTip ?: 0.0
            tvPaymentMethod.text = context.getString(paymentName(paymentData.paymentMethod))
            tvTripCosts.text = paymentData.fare.formatCurrencyValue()
            tvPromotion.text = String.format(
                context.getString(R.string.fare_minus_symbol),
                paymentData.discount.formatCurrencyValue()
            )

            tvTipInfoTitle.visibility = if (tipAmount > 0.0) View.VISIBLE else View.GONE
            tvTipInfo.visibility = if (tipAmount > 0.0) View.VISIBLE else View.GONE
            tvTipInfo.text = tipAmount.formatCurrencyValue()

            tvExtraFee.text = tollFee.formatCurrencyValue()
            // The total adds fare, toll and pretipAmount only: fare 100, toll 10 and pretip 5 give
            // 115, with the discount and tip shown but not included.
            tvFinalCash.text = (paymentData.fare + tollFee + paymentData.pretipAmount).formatCurrencyValue()
        }
    }

    companion object {
        /**
         * A weak reference does not stop a closed dialog, or its Context, from being
         * garbage-collected.
         */
        private var currentInstance: WeakReference<SwitchToCashDialog>? = null

        fun dismissIfExist() {
            currentInstance?.get()?.let {
                if (it.isShowing) {
                    it.safeDismiss()
                }
                // Cleared only while the dialog is still reachable; once it has been collected,
                // get() just returns null.
                currentInstance = null
            }
        }

        fun getInstanceAndShow(
            context: Context,
            fareSectionInfo: FareSectionInfo,
            tollFee: Double,
            listener: SwitchToCashListener
        ): SwitchToCashDialog? {
            dismissIfExist()
            SwitchToCashDialog(context, fareSectionInfo, tollFee, listener).apply {
                currentInstance = WeakReference(this)
                show()
            }
            // Read back through the weak reference, so this is normally the dialog just shown.
            return currentInstance?.get()
        }
    }

    private class DismissDialogClick(private val dialog: SwitchToCashDialog) : (View) -> Unit {
        override fun invoke(v: View) {
            dialog.safeDismiss()
        }
    }

    private class SwitchToCashConfirmClick(private val dialog: SwitchToCashDialog) : (View) -> Unit {
        override fun invoke(v: View) {
            // Leaves the dialog open; the listener decides when it closes.
            dialog.listener.onConfirmChangeToCash()
        }
    }
}
