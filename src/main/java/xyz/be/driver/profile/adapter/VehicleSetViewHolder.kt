/*
 * Renders one vehicle row in a RecyclerView list. bind sets the main switch and info button, then
 * fills the waiting-time label, a two-column vehicle-type grid, the 4h delivery sub-row and an
 * animated tooltip, depending on whether the vehicle is a BeFar, BeCityTour or BeDelivery entry.
 * The settings lists and callbacks come from the constructor and stay fixed for the holder's life,
 * while the vehicle, has7Seats and the optional 4h delivery vehicle change on every bind. Toggles
 * reach onClickCheckBox through SwitchOnCheckedListener, and the waiting and 4h handlers are given
 * this holder. Because holders are recycled, bind clears old listeners and any running tooltip
 * animation before applying new state.
 */
package xyz.be.driver.profile.adapter

import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.koin.core.KoinComponent
import org.koin.core.inject
import unnamed.CityTourWaitingClickHandler
import unnamed.DeliveryWaitingClickHandler
import unnamed.Info4hClickHandler
import unnamed.Switch4hCheckedListener
import unnamed.Switch4hClickHandler
import unnamed.WaitingClickHandler
import xyz.be.common.extension.beGone
import xyz.be.common.extension.beVisible
import xyz.be.common.extension.beVisibleIf
import xyz.be.common.utils.setSafeOnClickListener
import xyz.be.driver.profile.R
import xyz.be.driver.profile.databinding.ItemVehicleSetBinding
import xyz.be.model.VehicleSet
import xyz.be.model.WaitingTime
import xyz.be.share.DeliverySharedPref

class VehicleSetViewHolder constructor(
        parent: ViewGroup,
        val vehicleTypeList: List<VehicleSet>,
        val beFarSettingList: List<WaitingTime>,
        val beCityTourSettingList: List<WaitingTime>,
        val beDeliverySettingList: List<WaitingTime>,
        val onClickCheckBox: (VehicleSet, Boolean) -> Unit,
        val onClickWaitingTime: (VehicleSet, List<WaitingTime>) -> Unit,
        val onClickIntro: (VehicleSet) -> Unit
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_vehicle_set, parent, false)), KoinComponent {

    private val context = itemView.context
    private val sharedPref by inject<DeliverySharedPref>()
    /**
     * Null when itemView has no data binding, in which case bind does nothing and returns null.
     */
    private val binding = DataBindingUtil.bind<ItemVehicleSetBinding>(itemView)
    /**
     * Created on the first selected 7-seat BeFar or BeCityTour bind and reused by later binds of
     * this holder.
     */
    private var beFarAdapter: BeFarAdapter? = null
    /**
     * Held only so the next bind can cancel the infinite tooltip animation left over from a
     * recycled row.
     */
    private var tooltipAnimator: ObjectAnimator? = null

    fun bind(vehicle: VehicleSet, has7Seats: Boolean, deliveryVehicle: VehicleSet?) = binding?.let { binding ->
        tooltipAnimator?.cancel()
        tooltipAnimator = null
        binding.tvName.text = vehicle.vehicleName

        // A main vehicle that is not enabled shows the disabled image instead of a switch; every
        // other vehicle shows the switch.
        if (vehicle.isMain && !vehicle.isEnabled) {
            binding.switchOn.beGone()
            binding.imDisable.beVisible()
        } else {
            binding.switchOn.beVisible()
            binding.imDisable.beGone()
        }

        // Clearing the listener before setting isChecked stops the programmatic change from
        // reaching onClickCheckBox as if the user had toggled it.
        binding.switchOn.setOnCheckedChangeListener(null)
        binding.switchOn.isEnabled = vehicle.isEnabled
        binding.switchOn.isChecked = vehicle.isSelected
        binding.switchOn.setOnCheckedChangeListener(SwitchOnCheckedListener(binding, this, vehicle, has7Seats, deliveryVehicle))
        binding.switchOn.setSafeOnClickListener { }
        binding.btnInfo.setSafeOnClickListener {
            onClickIntro(vehicle)
        }

        when {
            // Branches are tried in order, so a vehicle flagged as several kinds is shown as BeFar
            // first, then BeCityTour, then BeDelivery.
            vehicle.isBeFar -> {
                binding.btnInfo.beVisible()
                binding.tvTooltip.beGone()
                binding.llDelivery4h.beGone()
                binding.tvWaiting.beVisibleIf(vehicle.isSelected)
                binding.rvVehicleType.beVisibleIf(vehicle.isSelected && has7Seats)
                if (vehicle.isSelected) {
                    // The first selected setting gives the text; with none selected the label
                    // reads the waiting string followed by a space.
                    val waitingTime = beFarSettingList.firstOrNull { it.isSelected }?.text.orEmpty()
                    binding.tvWaiting.text = context.getString(R.string.waiting) + " " + waitingTime
                    binding.rvVehicleType.apply {
                        if (has7Seats) {
                            layoutManager = GridLayoutManager(context, 2)
                            // setData's result becomes the adapter, so the existing adapter is
                            // refilled instead of replaced.
                            adapter = beFarAdapter?.setData(vehicleTypeList) ?: BeFarAdapter().setData(vehicleTypeList).also { beFarAdapter = it }
                        }
                    }
                    binding.tvWaiting.setSafeOnClickListener { WaitingClickHandler(this, vehicle, has7Seats).invoke(it) }
                }
            }
            vehicle.isBeCityTour -> {
                binding.btnInfo.beVisible()
                binding.tvTooltip.beGone()
                binding.llDelivery4h.beGone()
                binding.tvWaiting.beVisibleIf(vehicle.isSelected)
                binding.rvVehicleType.beVisibleIf(vehicle.isSelected && has7Seats)

                if (vehicle.isSelected) {
                    // Unlike BeFar, the label is the selected entry's text alone and is null when
                    // nothing is selected.
                    binding.tvWaiting.text = beCityTourSettingList.firstOrNull { it.isSelected }?.text
                    binding.rvVehicleType.apply {
                        if (has7Seats) {
                            layoutManager = GridLayoutManager(context, 2)
                            adapter = beFarAdapter?.setData(vehicleTypeList) ?: BeFarAdapter().setData(vehicleTypeList).also { beFarAdapter = it }
                        }
                    }
                    binding.tvWaiting.setSafeOnClickListener { CityTourWaitingClickHandler(this, vehicle, has7Seats).invoke(it) }
                }
            }
            vehicle.isBeDelivery -> {
                binding.btnInfo.beVisibleIf(beDeliverySettingList.isNotEmpty())
                binding.rvVehicleType.beGone()
                // The 4h sub-row appears only for a selected delivery vehicle that has a 4h
                // variant, but the block below still wires its controls whenever the variant
                // exists.
                binding.llDelivery4h.beVisibleIf(vehicle.isSelected && deliveryVehicle != null)

                deliveryVehicle?.let { vehicle4h ->
                    binding.tvDelivery4h.text = deliveryVehicle.vehicleName
                    // Same detach, set, reattach order as the main switch so restoring the 4h
                    // state fires no callback.
                    binding.switch4hOn.setOnCheckedChangeListener(null)
                    binding.switch4hOn.isEnabled = vehicle4h.isEnabled
                    binding.switch4hOn.isChecked = vehicle4h.isSelected
                    binding.switch4hOn.setOnCheckedChangeListener(Switch4hCheckedListener(binding, this, vehicle, vehicle4h))
                    binding.switch4hOn.setSafeOnClickListener { Switch4hClickHandler.invoke(it) }
                    binding.btn4hInfo.setSafeOnClickListener { Info4hClickHandler(binding, this, vehicle, deliveryVehicle).invoke(it) }
                }

                // Only this branch starts an animator; the other branches hide the tooltip, and
                // bind cancels the animation on the next bind.
                if (!sharedPref.hideTooltipInProfile) {
                    binding.tvTooltip.beVisible()
                    // Slides the tooltip 10 px right and back, each leg 1000 ms, after a 200 ms
                    // start delay, repeating until cancelled.
                    tooltipAnimator = ObjectAnimator.ofFloat(binding.tvTooltip, "translationX", 0f, 10f).apply {
                        repeatCount = ObjectAnimator.INFINITE
                        repeatMode = ObjectAnimator.REVERSE
                        startDelay = 200
                        duration = 1000
                        start()
                    }
                } else {
                    binding.tvTooltip.beGone()
                }
                binding.tvWaiting.apply {
                    if (vehicle.isSelected && beDeliverySettingList.isNotEmpty()) {
                        beVisible()
                        // The selected value is divided by 1000 before formatting, for example
                        // 3000 becomes 3; with no selected entry the text is null.
                        text = beDeliverySettingList.firstOrNull { it.isSelected }?.let {
                            context.getString(R.string.delivery_setting_list, it.value / 1000)
                        }
                        // The qualified this is needed because inside apply this refers to the
                        // TextView.
                        setSafeOnClickListener { DeliveryWaitingClickHandler(this@VehicleSetViewHolder, vehicle, deliveryVehicle).invoke(it) }
                    } else {
                        beGone()
                    }
                }
            }
            else -> {
                // Vehicles of no known kind keep only the name and main switch set above.
                binding.tvWaiting.beGone()
                binding.btnInfo.beGone()
                binding.tvTooltip.beGone()
                binding.llDelivery4h.beGone()
                binding.rvVehicleType.beGone()
            }
        }
    }
}
