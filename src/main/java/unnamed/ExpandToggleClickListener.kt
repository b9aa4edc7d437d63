/*
 * Toggles the in-trip status panel of a multiple-delivery trip between expanded and collapsed. On
 * click it reads the current mode from the view model, then sets the status icon and label to the
 * opposite action. It then reports the adjustment to the app tracker and hands the current mode to
 * the view model to change.
 */
package unnamed

import android.view.View
import androidx.core.content.ContextCompat
import xyz.be.common.R as CommonR
import xyz.be.driver.R
import xyz.be.driver.databinding.FragmentIntripDeliveryBinding
import xyz.be.driver.gatracker.selectAdjustSize
import xyz.be.driver.ui.dispatch.delivery_multiple.TripDeliveryMultipleInTripFragment

class ExpandToggleClickListener(
    private val fragment: TripDeliveryMultipleInTripFragment,
    private val binding: FragmentIntripDeliveryBinding
) : View.OnClickListener {

    override fun onClick(v: View) {
        // An unknown mode counts as expanded
        val isExpandMode = fragment.viewModel.isExpandMode.value ?: true
        // Without an attached context, the icon and label stay as they are, but the tracking and
        // mode change below still run.
        fragment.context?.also {
            val expandIcon = if (isExpandMode) {
                R.drawable.be_ics_picon_arrows_expand_more24
            } else {
                R.drawable.be_ics_picon_arrows_expand_less24
            }
            // An expanded panel shows the collapse label, and a collapsed one shows the expand
            // label.
            val expandText = if (isExpandMode) {
                fragment.getString(CommonR.string.intrip_status_collapse)
            } else {
                fragment.getString(CommonR.string.intrip_status_expand)
            }
            binding.iconIntripStatus.setBackgroundDrawable(ContextCompat.getDrawable(it, expandIcon))
            binding.tvIntripStatus.text = expandText
        }
        // A missing vehicle type is tracked as 0, together with the engagement id and the mode as
        // it was before the click.
        fragment.appTracker.selectAdjustSize(
            fragment.customerInfo.vehicleType?.value ?: 0,
            fragment.customerInfo.engagementId,
            isExpandMode
        )
        // The mode read before the toggle is passed, not its inverse, so the view model works out
        // the new value.
        fragment.viewModel.changeExpandMode(isExpandMode)
    }
}
