/*
 * Shows one VehicleSet as a read-only checkbox, labelled with the vehicle name and ticked when the
 * set is selected.
 */
package xyz.be.driver.profile.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import xyz.be.driver.profile.R
import xyz.be.driver.profile.databinding.ItemVehicleTypeBinding
import xyz.be.model.VehicleSet

class BeFarViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
    RecyclerView.ViewHolder(inflater.inflate(R.layout.item_vehicle_type, parent, false)) {

    private val binding: ItemVehicleTypeBinding? = DataBindingUtil.bind(itemView)

    /**
     * Does nothing if the layout yields no binding.
     */
    fun bind(data: VehicleSet) = binding?.run {
        checkBox.run {
            text = data.vehicleName
            isChecked = data.isSelected
            isEnabled = false
        }
    }
}
