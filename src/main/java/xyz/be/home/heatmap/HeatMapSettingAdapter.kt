/*
 * Shows a list of VehicleHeatMap entries, building one holder per row and forwarding a row's
 * selection through the parent view to selectVehicleListener.
 */
package xyz.be.home.heatmap

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import xyz.be.model.VehicleHeatMap

class HeatMapSettingAdapter(
    private val inTrip: Boolean,
    private val selectVehicleListener: (VehicleHeatMap?) -> Unit,
) : RecyclerView.Adapter<HeatMapSettingViewHolder>() {

    private val items = ArrayList<VehicleHeatMap>()

    /**
     * Every holder gets the same inTrip flag, which decides whether taps select a vehicle or show
     * an error.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        HeatMapSettingViewHolder(
            LayoutInflater.from(parent.context),
            parent,
            inTrip,
        ) { vehicleHeatMap ->
            // Deliver the selection on the next frame of the parent view
            parent.post { selectVehicleListener(vehicleHeatMap) }
        }

    override fun onBindViewHolder(holder: HeatMapSettingViewHolder, position: Int) {
        val vehicleHeatMap = items[position]
        holder.bind(vehicleHeatMap)
    }

    override fun getItemCount() = items.size

    fun setItems(data: List<VehicleHeatMap>): HeatMapSettingAdapter {
        // Appends rather than replaces, so a second call keeps the old rows; returns this so it
        // can be chained right after construction.
        items.addAll(data)
        notifyDataSetChanged()

        return this
    }
}
