package unnamed

import androidx.core.content.ContextCompat
import xyz.be.common.R as CommonR
import xyz.be.driver.R
import xyz.be.driver.databinding.FragmentDispatchTransportV2Binding
import xyz.be.driver.gatracker.selectAdjustSize
import xyz.be.driver.ui.dispatch.far_forth.TripFarForthInTripFragment

/**
 * Expand/collapse toggle of the far forth in-trip panel: flips the header icon and label, tracks
 * the tap and hands the mode read before the click to the view model.
 */
class ExpandClickListener(
    val fragment: TripFarForthInTripFragment,
    val binding: FragmentDispatchTransportV2Binding
) : android.view.View.OnClickListener {
    override fun onClick(view: android.view.View) {
        // An unset mode counts as true.
        val shouldExpand = fragment.viewModel.isExpandMode().value ?: true
        fragment.context?.let { context ->
            val updatedDrawableId = if (shouldExpand) {
                R.drawable.be_ics_picon_arrows_expand_more24
            } else {
                R.drawable.be_ics_picon_arrows_expand_less24
            }
            val updatedLabelText = if (shouldExpand) {
                fragment.getString(CommonR.string.intrip_status_collapse)
            } else {
                fragment.getString(CommonR.string.intrip_status_expand)
            }
            binding.iconIntripStatus.setBackgroundDrawable(
                ContextCompat.getDrawable(context, updatedDrawableId)
            )
            binding.tvIntripStatus.text = updatedLabelText
        }
        fragment.appTracker.selectAdjustSize(
            fragment.customerInfo.vehicleType?.value ?: 0,
            fragment.customerInfo.engagementId,
            shouldExpand
        )
        fragment.viewModel.changeExpandMode(shouldExpand)
    }
}
