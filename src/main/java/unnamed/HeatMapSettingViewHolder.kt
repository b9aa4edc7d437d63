/*
 * Row holder for the heat-map setting list. It inflates its item layout into the parent without
 * attaching it. It keeps the view binding, tracker, selection flag and vehicle selection callback
 * as internal properties.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import xyz.be.core.tracker.AppTracker
import xyz.be.driver.R
import xyz.be.driver.databinding.ItemHeatMapSettingDialogBinding
import xyz.be.model.VehicleHeatMap

class HeatMapSettingViewHolder(
    inflater: LayoutInflater,
    parent: ViewGroup,
    internal val appTracker: AppTracker,
    internal val isSelected: Boolean,
    internal val selectVehicleListener: ((vehicle: VehicleHeatMap?) -> Unit)
) : RecyclerView.ViewHolder(
    inflater.inflate(
        R.layout.item_heat_map_setting_dialog,
        parent, false
    )
) {
    /**
     * Bound once at construction from the itemView inflated above; a generated bind throws, rather
     * than returning null, if a required view is missing.
     */
    internal val binding: ItemHeatMapSettingDialogBinding? = ItemHeatMapSettingDialogBinding.bind(itemView)
}
