/*
 * Updates the in-trip status toggle on click. It reads the current mode from the view model, sets
 * the arrow icon and label, reports the action to the tracker, then passes that same value to
 * changeExpandMode.
 */
package unnamed

import androidx.core.content.ContextCompat
import xyz.be.common.R as CommonR
import xyz.be.driver.R
import xyz.be.driver.databinding.FragmentDispatchTransportV2Binding
import xyz.be.driver.gatracker.selectAdjustSize
import xyz.be.driver.ui.dispatch.transport.TripTransportInTripFragment

class TransportExpandToggleClickListener(
    val fragment: TripTransportInTripFragment,
    val binding: FragmentDispatchTransportV2Binding
) : android.view.View.OnClickListener {
    override fun onClick(view: android.view.View) {
        // A null isExpandMode counts as true.
        val shouldExpand = fragment.viewModel.isExpandMode.value ?: true

        // Without an attached context the icon and label stay unchanged, but tracking and the mode
        // change still run.
        fragment.context?.let { context ->
            val updatedDrawableId = if (shouldExpand) {
                R.drawable.be_ics_picon_arrows_expand_more24
            } else {
                R.drawable.be_ics_picon_arrows_expand_less24
            }

            val updatedLabelText = when {
                shouldExpand -> fragment.getString(CommonR.string.intrip_status_collapse)
                else -> fragment.getString(CommonR.string.intrip_status_expand)
            }
            binding.iconIntripStatus.setBackgroundDrawable(
                ContextCompat.getDrawable(context, updatedDrawableId)
            )
            binding.tvIntripStatus.text = updatedLabelText
        }

        val vehicleTypeValue = fragment.customerInformation.vehicleType?.value ?: 0
        fragment.appTracker.selectAdjustSize(vehicleTypeValue, fragment.customerInformation.engagementId, shouldExpand)
        fragment.viewModel.changeExpandMode(shouldExpand)
    }
}
