/*
 * Click handler that toggles the in-trip delivery panel. It reads the current mode from the view
 * model, treating a missing value as expanded, and sets the status icon and text from that mode.
 * It then logs the vehicle type (0 when absent), the engagement and the mode, and finally passes
 * the mode read before the click to changeExpandMode.
 */
package unnamed

import android.view.View
import androidx.core.content.ContextCompat
import xyz.be.driver.R
import xyz.be.driver.databinding.FragmentIntripDeliveryBinding
import xyz.be.driver.gatracker.selectAdjustSize
import xyz.be.driver.ui.dispatch.delivery_smart_logistic.TripDeliverySmartLogisticInTripFragment

class IntripExpandClickListener(
    private val fragment: TripDeliverySmartLogisticInTripFragment,
    private val binding: FragmentIntripDeliveryBinding
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val isExpand = fragment.viewModel.isExpandMode.value ?: true
        // The icon and text are skipped when the fragment has no context, but tracking and the
        // mode change still run.
        fragment.context?.let { ctx ->
            val icon = if (isExpand)
                R.drawable.be_ics_picon_arrows_expand_more24
            else
                R.drawable.be_ics_picon_arrows_expand_less24

            val status = if (isExpand)
                fragment.getString(xyz.be.common.R.string.intrip_status_collapse)
            else
                fragment.getString(xyz.be.common.R.string.intrip_status_expand)

            binding.iconIntripStatus.setBackgroundDrawable(ContextCompat.getDrawable(ctx, icon))
            binding.tvIntripStatus.text = status
        }

        fragment.appTracker.selectAdjustSize(
            fragment.customerInfo.vehicleType?.value ?: 0,
            fragment.customerInfo.engagementId,
            isExpand
        )

        fragment.viewModel.changeExpandMode(isExpand)
    }
}
