/*
 * Click listener for the in-trip status panel that updates its icon and label from the current
 * expand mode, reports a size choice to the tracker, then passes a mode to the view model.
 */
package unnamed

import android.view.View
import androidx.core.content.ContextCompat
import xyz.be.common.R as CommonR
import xyz.be.driver.R
import xyz.be.driver.databinding.FragmentIntripDeliveryBinding
import xyz.be.driver.gatracker.selectAdjustSize
import xyz.be.driver.ui.dispatch.delivery.TripDeliverySingleInTripFragment

class ExpandModeClickListener(
    private val fragment: TripDeliverySingleInTripFragment,
    private val binding: FragmentIntripDeliveryBinding
) : (View.OnClickListener) {
    override fun onClick(view: View?) {
        // A null mode counts as expanded, so value is false when the panel is, or is taken to be,
        // expanded.
        val value = !(fragment.viewModel.isExpandMode.value ?: true)
        fragment.context?.let { ctx ->
            val resIdDrawable =
                if (!value) R.drawable.be_ics_picon_arrows_expand_more24 else R.drawable.be_ics_picon_arrows_expand_less24
            val resIdText =
                if (!value) fragment.getString(CommonR.string.intrip_status_collapse) else fragment.getString(
                    CommonR.string.intrip_status_expand
                )
            binding.iconIntripStatus.setBackgroundDrawable(ContextCompat.getDrawable(ctx, resIdDrawable))
            binding.tvIntripStatus.text = resIdText
        }
        fragment.tracker.selectAdjustSize(
            fragment.customerInformation.vehicleType?.value ?: 0,
            fragment.customerInformation.engagementId,
            !value
        )
        // The tracker and the view model both receive !value, which is the current mode with null
        // read as true.
        fragment.viewModel.changeExpandMode(!value)
    }
}
