/*
 * Lists heat-map vehicles in a RecyclerView; each row shows the name, a check mark when the
 * vehicle is selected, and a separator line. addVehicles appends rows and redraws the whole list.
 * Row clicks go to a ServiceSurgeClickListener. onVehicleSelected passes a non-null choice to the
 * caller's listener.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import xyz.be.common.utils.setSafeOnClickListener
import xyz.be.core.tracker.AppTracker
import xyz.be.model.VehicleHeatMap

internal class VehicleHeatMapAdapter(
    private val appTracker: AppTracker,
    private val showSelection: Boolean,
    private val selectVehicleListener: (data: VehicleHeatMap) -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    internal val vehicles: ArrayList<VehicleHeatMap> = arrayListOf()

    /**
     * Appends rather than replaces, so adding the same list twice shows each vehicle twice.
     */
    fun addVehicles(data: List<VehicleHeatMap>) {
        vehicles.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * A null selection is dropped and never reaches the listener.
     */
    fun onVehicleSelected(selected: VehicleHeatMap?) {
        selected?.let(selectVehicleListener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, pos: Int) {
        // The cast holds because onCreateViewHolder only creates HeatMapSettingViewHolder.
        val viewHolder = holder as HeatMapSettingViewHolder
        val item = vehicles[pos]
        // The separator line is hidden on the last item
        val showLine = pos != itemCount - 1
        // With a null binding the row is left unbound and gets no click listener.
        viewHolder.binding?.apply {
            tvVehicleName.text = item.vehicleName
            imgSelected.visibility = if (item.selected) View.VISIBLE else View.GONE
            // INVISIBLE keeps the line's space; with 3 items only position 2 hides it.
            line.visibility = if (showLine) View.VISIBLE else View.INVISIBLE
            // A new listener is made on each bind so it holds the row's current item and position.
            val clickListener = ServiceSurgeClickListener(viewHolder, item, pos)
            viewHolder.itemView.setSafeOnClickListener { clickListener(it) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return HeatMapSettingViewHolder(
            LayoutInflater.from(parent.context),
            parent,
            appTracker,
            showSelection,
            VehicleHeatMapLayoutListener(parent, this)
        )
    }

    override fun getItemCount(): Int {
        return vehicles.size
    }

}
