/*
 * Shows a list of VehicleSet items in a RecyclerView, one BeFarViewHolder per item. The adapter
 * keeps its own copy of the data, and setData replaces that copy as a whole.
 */
package xyz.be.driver.profile.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import xyz.be.model.VehicleSet

class BeFarAdapter : RecyclerView.Adapter<BeFarViewHolder>() {
    private val vehicles: ArrayList<VehicleSet> = ArrayList()

    override fun getItemCount(): Int = vehicles.size
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BeFarViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return BeFarViewHolder(inflater, parent)
    }

    override fun onBindViewHolder(holder: BeFarViewHolder, position: Int) {
        holder.bind(vehicles[position])
    }

    /**
     * Copies the items, so the caller's list can change afterwards without affecting the rows. It
     * redraws every row and returns this for chaining.
     */
    fun setData(vehicleSets: List<VehicleSet>): BeFarAdapter {
        vehicles.clear()
        vehicles.addAll(vehicleSets)
        notifyDataSetChanged()
        return this
    }
}
