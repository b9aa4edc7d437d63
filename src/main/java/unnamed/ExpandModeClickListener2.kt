package unnamed

import android.view.View
import androidx.core.content.ContextCompat
import xyz.be.driver.R
import xyz.be.driver.databinding.FragmentDispatchFarV2Binding
import xyz.be.driver.gatracker.selectAdjustSize
import xyz.be.driver.ui.dispatch.far_round.TripFarRoundInTripFragment

class ExpandModeClickListener2(
    private val fragment: TripFarRoundInTripFragment,
    private val binding: FragmentDispatchFarV2Binding,
): View.OnClickListener {

    override fun onClick(v: View) {
        // A null mode is treated as true.
        val value = fragment.viewModel.isExpandMode.value ?: true
        // Without a context the icon and text stay unchanged, but tracking and changeExpandMode
        // still run.
        fragment.context?.let {
            // True gives expand_more with the collapse string, and false gives expand_less with
            // the expand string.
            val icon = if (value) R.drawable.be_ics_picon_arrows_expand_more24
                       else R.drawable.be_ics_picon_arrows_expand_less24

            val hint = if (value) fragment.getString(xyz.be.common.R.string.intrip_status_collapse)
                       else fragment.getString(xyz.be.common.R.string.intrip_status_expand)

            binding.iconIntripStatus.setBackgroundDrawable(ContextCompat.getDrawable(it, icon))
            binding.tvIntripStatus.text = hint
        }
        fragment.tracker.selectAdjustSize(fragment.customerInfo.vehicleType?.value ?: 0, fragment.customerInfo.engagementId, value)
        fragment.viewModel.changeExpandMode(value)
    }
}
