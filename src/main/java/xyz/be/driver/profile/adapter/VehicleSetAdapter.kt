/*
 * Lists selectable vehicle services as RecyclerView rows and gives each VehicleSetViewHolder the
 * state it needs. The BE_DELIVERY_4H entry is kept out of the rows and is passed to every row's
 * bind instead, along with the seven-seat flag. selectedItems and deliveryWaitingTimes are created
 * once and passed by reference to each holder. For that reason, setData and updateService refill
 * them in place rather than replacing them.
 */
package xyz.be.driver.profile.adapter

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import xyz.be.model.VehicleSet
import xyz.be.model.VehicleType
import xyz.be.model.WaitingTime

class VehicleSetAdapter(
    private val beFarSettingList: List<WaitingTime>,
    private val beCityTourSettingList: List<WaitingTime>,
    private val onClickCheckBox: (VehicleSet, Boolean) -> Unit,
    private val onClickWaitingTime: (VehicleSet, List<WaitingTime>) -> Unit,
    private val onClickIntro: (VehicleSet) -> Unit
) : RecyclerView.Adapter<VehicleSetViewHolder>() {
    private val items: ArrayList<VehicleSet> = ArrayList()
    private val selectedItems: ArrayList<VehicleSet> = ArrayList()
    private var hasSevenSeats: Boolean = false
    private var deliveryFourHour: VehicleSet? = null
    private val deliveryWaitingTimes: ArrayList<WaitingTime> = ArrayList()

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VehicleSetViewHolder {
        return VehicleSetViewHolder(
            parent,
            selectedItems,
            beFarSettingList,
            beCityTourSettingList,
            deliveryWaitingTimes,
            onClickCheckBox,
            onClickWaitingTime,
            onClickIntro
        )
    }

    override fun onBindViewHolder(holder: VehicleSetViewHolder, position: Int) {
        holder.bind(items[position], hasSevenSeats, deliveryFourHour)
    }

    fun setData(data: List<VehicleSet>, deliveryList: List<WaitingTime>) {
        // Sets the 4h flag on the caller's own object. When no such entry exists, deliveryFourHour
        // becomes null.
        deliveryFourHour = data.find { it.vehicleType == VehicleType.BE_DELIVERY_4H }
        deliveryFourHour?.isBeDelivery4h = true
        deliveryWaitingTimes.clear()
        deliveryWaitingTimes.addAll(deliveryList)

        items.clear()
        items.addAll(data.filter { it.vehicleType != VehicleType.BE_DELIVERY_4H })

        selectedItems.clear()
        // Filters the full data, so a selected 4h entry is counted here even though it has no row.
        selectedItems.addAll(data.filter { it.isSelected && !it.isBeFar && !it.isBeCityTour })

        hasSevenSeats = data.any { it.vehicleType == VehicleType.BE_CAR_SEVEN_SEATS }

        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateService(data: List<VehicleSet>, beFarValue: Long, beCityTourValue: Long) {
        deliveryFourHour = data.find { it.vehicleType == VehicleType.BE_DELIVERY_4H }
        deliveryFourHour?.isBeDelivery4h = true

        items.clear()
        items.addAll(data.filter { it.vehicleType != VehicleType.BE_DELIVERY_4H })

        // Marks exactly the options whose value matches; for example, beFarValue 30 selects only
        // entries with value 30, and with no match none stay selected. These lists are shared with
        // every holder. Unlike setData, this method leaves deliveryWaitingTimes unchanged.
        beFarSettingList.forEach { it.isSelected = it.value == beFarValue }

        beCityTourSettingList.forEach { it.isSelected = it.value == beCityTourValue }

        selectedItems.clear()
        selectedItems.addAll(data.filter { it.isSelected && !it.isBeFar && !it.isBeCityTour })

        hasSevenSeats = data.any { it.vehicleType == VehicleType.BE_CAR_SEVEN_SEATS }

        notifyDataSetChanged()
    }

    fun enableDelivery(enable: Boolean) {
        // Changes only the row's flag and leaves selectedItems as it is. Does nothing if there is
        // no BE_DELIVERY row.
        val indexOfDelivery = items.indexOfFirst { it.vehicleType == VehicleType.BE_DELIVERY }
        if (indexOfDelivery != -1) {
            items.getOrNull(indexOfDelivery)?.isSelected = enable
            notifyItemChanged(indexOfDelivery)
        }
    }

    /**
     * Redraws the delivery row without changing its data, and is a no-op when that row is absent.
     */
    fun notifyDeliveryItem() {
        val index = items.indexOfFirst { it.vehicleType == VehicleType.BE_DELIVERY }
        if (index != -1) notifyItemChanged(index)
    }
}
