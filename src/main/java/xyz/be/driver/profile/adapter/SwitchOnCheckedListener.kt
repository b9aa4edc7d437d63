/*
 * Forwards a row's main switch toggle to its VehicleSetViewHolder, passing the bound vehicle and
 * the new checked state to the holder's onClickCheckBox callback.
 */
package xyz.be.driver.profile.adapter

import android.widget.CompoundButton
import xyz.be.common.utils.Log
import xyz.be.driver.profile.databinding.ItemVehicleSetBinding
import xyz.be.model.VehicleSet

class SwitchOnCheckedListener constructor(
    private val binding: ItemVehicleSetBinding,
    private val holder: VehicleSetViewHolder,
    private val vehicle: VehicleSet,
    has7Seats: Boolean,
    private val deliveryVehicle: VehicleSet?
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(view: CompoundButton, value: Boolean) {
        Log.e("switchOn", "view ${vehicle.vehicleName} : $value")
        // Detaches itself first, so further toggles are not forwarded until the holder's next bind
        // installs a new listener.
        binding.switchOn.setOnCheckedChangeListener(null)
        holder.onClickCheckBox(vehicle, value)
    }
}
