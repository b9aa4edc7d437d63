/*
 * Shows a full-screen confirmation of a changed payment method for a food order, built from a
 * FareInformation passed in the arguments Bundle. newInstance stores the fare, and onViewCreated
 * reads it back to fill the fee rows, hiding optional fees that are zero. The doorstep fee comes
 * from the started customer's trip data rather than from the fare. show replaces any earlier
 * instance under the same tag and then stores the listener, which the OK button calls before
 * dismissing; Cancel only dismisses.
 */
package xyz.be.driver.ui.be_food.end_ride.vnpay

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import org.koin.android.ext.android.inject
import xyz.be.common.extension.formatCurrencyValue
import xyz.be.common.extension.paymentName
import xyz.be.common.extension.remove
import xyz.be.common.widget.base.SharedDialogFragment
import xyz.be.core.TripEngagementManager
import xyz.be.driver.R
import xyz.be.driver.app.getStartedCustomerData
import xyz.be.driver.databinding.DialogFoodConfirmChangedPaymentBinding
import xyz.be.model.FareInformation

class ConfirmChangedPaymentDialog : SharedDialogFragment() {
    companion object {
        private const val FARE_INFORMATION_ARGUMENT = "fare_information_argument"

        fun newInstance(fareInformation: FareInformation): ConfirmChangedPaymentDialog {
            return ConfirmChangedPaymentDialog().apply {
                arguments = Bundle().apply {
                    putParcelable(FARE_INFORMATION_ARGUMENT, fareInformation)
                }
            }
        }
    }

    private lateinit var binding: DialogFoodConfirmChangedPaymentBinding

    internal var listener: (() -> Unit)? = null

    private val tripEngagementManager by inject<TripEngagementManager>()

    /**
     * Recomputed on every read from the started customer data; falls back to 0.0 when there is
     * none, which hides both doorstep rows.
     */
    private val doorstepDeliveryFee: Double
        get() {
            return tripEngagementManager.getStartedCustomerData()?.doorstepDeliveryFee ?: 0.0
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DialogFoodConfirmChangedPaymentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setBackgroundDrawableResource(R.color.color_cloud_burst_80)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            // API 33 and up use the typed getParcelable, and older versions use the deprecated
            // untyped form; if the argument is missing, every row keeps its layout default.
            val argument: FareInformation? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(
                    FARE_INFORMATION_ARGUMENT,
                    FareInformation::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable(FARE_INFORMATION_ARGUMENT)
            }
            argument?.let { fareInformation ->
                binding.tvPaymentMethod.setText(paymentName(fareInformation.preferredPaymentMode))
                binding.tvFoodFee.text = fareInformation.originalFoodCharges.formatCurrencyValue()
                binding.tvShippingFee.text =
                    fareInformation.fareOriginal.formatCurrencyValue()
                binding.tvDoorstepFeeTitle.isVisible = doorstepDeliveryFee > 0.0

                binding.tvDoorstepFee.isVisible = doorstepDeliveryFee > 0.0
                binding.tvDoorstepFee.text =
                    doorstepDeliveryFee.formatCurrencyValue()

                // Title and value share one condition so a zero fee hides the whole row; the food,
                // shipping and toll rows get no such check here.
                binding.tvSmallOrderFeeTitle.isVisible = fareInformation.foodSmallOrderFee > 0
                binding.tvSmallOrderFee.isVisible = fareInformation.foodSmallOrderFee > 0
                binding.tvSmallOrderFee.text =
                    fareInformation.foodSmallOrderFee.formatCurrencyValue()

                binding.tvExtraFeeTitle.isVisible = fareInformation.extraFee > 0.0
                binding.tvExtraFee.isVisible = fareInformation.extraFee > 0.0
                binding.tvExtraFee.text = fareInformation.extraFee.formatCurrencyValue()

                binding.tvTollFee.text = fareInformation.tollFare.formatCurrencyValue()
                // The final amount adds the toll to totalCharges instead of summing the listed
                // rows, e.g. totalCharges 50000 and tollFare 10000 show 60000.
                binding.tvFinalCash.text = (fareInformation.totalCharges + fareInformation.tollFare).formatCurrencyValue()
            }
        }
        binding.btnCancel.setOnClickListener { dismiss() }
        // The listener runs before dismiss; if the dialog was shown without this class's show, the
        // listener is null and OK acts like Cancel.
        binding.btnOk.setOnClickListener {
            listener?.invoke()
            dismiss()
        }
    }

    /**
     * Unless the manager is destroyed, any dialog already under the class-name tag is removed
     * first, so repeated calls replace the old copy instead of stacking. The listener is assigned
     * after show is requested, and it is only read when OK is clicked.
     */
    fun show(manager: FragmentManager, listener: () -> Unit) {
        if (!manager.isDestroyed) {
            (manager.findFragmentByTag(ConfirmChangedPaymentDialog::class.java.name) as? ConfirmChangedPaymentDialog)?.let {
                manager.remove(it)
            }
        }
        show(manager, ConfirmChangedPaymentDialog::class.java.name)
        this.listener = listener
    }
}
