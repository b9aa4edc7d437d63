/*
 * Binds one vehicle row to a switch showing its name and selected state; a tap either reports the
 * vehicle or null to the listener, or, while a trip is in progress, shows an error dialog instead.
 */
package xyz.be.home.heatmap

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import xyz.be.common.utils.setSafeOnClickListener
import xyz.be.common.widget.ErrorDialog
import xyz.be.home.R
import xyz.be.home.databinding.ItemHeatMapSettingDialogBinding
import xyz.be.model.VehicleHeatMap

class HeatMapSettingViewHolder(
    inflater: LayoutInflater,
    parent: ViewGroup,
    private val inTrip: Boolean,
    private val selectVehicleListener: (VehicleHeatMap?) -> Unit,
) : RecyclerView.ViewHolder(
    inflater.inflate(
        R.layout.item_heat_map_setting_dialog,
        parent, false
    )
) {
    /**
     * May be null, in which case bind does nothing.
     */
    private val binding: ItemHeatMapSettingDialogBinding? = DataBindingUtil.bind(itemView)

    fun bind(vehicleHeatMap: VehicleHeatMap) = binding?.run {
        switchHeatMapSetting.text = vehicleHeatMap.vehicleName
        switchHeatMapSetting.isChecked = vehicleHeatMap.selected
        switchHeatMapSetting.setSafeOnClickListener { view ->
            val context = view.context

            // Tapping an already selected vehicle sends null, clearing the selection; tapping any
            // other sends that vehicle.
            if (!inTrip) {
                selectVehicleListener(
                    if (vehicleHeatMap.selected) null else vehicleHeatMap
                )
            } else {
                // The listener is not called on this path.
                ErrorDialog.getInstanceAndShow(
                    context,
                    context.getString(R.string.ride_in_progress_cant_change_delivery)
                )
            }
        }
    }
}
