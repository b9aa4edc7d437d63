/*
 * Describes a vehicle set that can form a tree through child. Callers change its selection,
 * enabled and service flags in place.
 */
package xyz.be.model

data class VehicleSet(
    val id: Int,
    val informationText: String,
    val informationTitle: String,
    //是否是跨城
    val isBeFar: Boolean,
    val isBeCityTour: Boolean,
    var isBeDelivery: Boolean,
    var isBeDelivery4h: Boolean,
    var isBeDelivery2h: Boolean,
    var isBeFood: Boolean,
    //是否被禁用
    var isEnabled:Boolean,
    //是否被选中
    var isSelected: Boolean,
    val vehicleName: String,
    val vehicleType: VehicleType,
    //是否是主节点
    var isMain: Boolean,
    var contract:Contract?,
    var child: List<VehicleSet> = emptyList(),
    // Shown when the driver may not switch this set (isEnabled false)
    val notAllowConfigTitle: String = "",
    val notAllowConfigMessage: String = ""
) {

    /**
     * Flips selection in place, so two calls restore the original value. Children keep their own
     * flags.
     */
    fun revertSelected()  {
        isSelected = !isSelected
    }

    /**
     * True only for BE_ECONOMY and BE_AIRPORT. Any other type, BE_NONE included, gives false.
     */
    fun isCarAdditionalService() : Boolean {
        return vehicleType == VehicleType.BE_ECONOMY
            || vehicleType == VehicleType.BE_AIRPORT
    }
}
