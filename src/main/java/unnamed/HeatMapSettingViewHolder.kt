package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import xyz.be.core.tracker.AppTracker
import xyz.be.driver.R
import xyz.be.driver.databinding.ItemHeatMapSettingDialogBinding
import xyz.be.model.VehicleHeatMap

/**
 * The item view is inflated without attaching to parent, since RecyclerView adds item views
 * itself; binding wraps that view.
 */
class HeatMapSettingViewHolder(
    inflater: LayoutInflater,
    parent: ViewGroup,
    private val appTracker: AppTracker,
    private val isSelected: Boolean,
    private val selectVehicleListener: ((vehicle: VehicleHeatMap) -> Unit)
) : RecyclerView.ViewHolder(
    inflater.inflate(
        R.layout.item_heat_map_setting_dialog,
        parent, false
    )
) {
    private val binding: ItemHeatMapSettingDialogBinding? = ItemHeatMapSettingDialogBinding.bind(itemView)
}
