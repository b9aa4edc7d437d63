/*
 * Holds one driver's service setup: currency, driver details, a note, the vehicle type, vehicle
 * sets, add-on groups and an optional cap. The derived properties scan vehicleSets from last to
 * first. The availability checks count only sets marked isSelected, while the last-element lookups
 * ignore selection.
 */
package xyz.be.model

data class ServicesConfiguration(
    val currency: String,
    val driverId: Int,
    val driverName: String,
    val driverPhone: String,
    val noteMessage: String,
    val vehicleType: VehicleType,
    val vehicleSets: List<VehicleSet>,
    val addOnServices: List<AddOnServiceGroup>,
    val driverCapCod: DriverCapCod?
) {

    /**
     * True if any selected set has isBeFar; an empty list gives false.
     */
    val isBeFarAvailable: Boolean
        get() {
            for (i in vehicleSets.indices.reversed()) {
                val vehicleSet = vehicleSets[i]
                if (vehicleSet.isSelected && vehicleSet.isBeFar) {
                    return true
                }
            }
            return false
        }

    val isDeliveryAvailable: Boolean
        get() {
            for (i in vehicleSets.indices.reversed()) {
                val vehicleSet = vehicleSets[i]
                // Either the isBeDelivery or the isBeFood flag makes a selected set count as
                // delivery.
                if (vehicleSet.isSelected && (vehicleSet.isBeDelivery || vehicleSet.isBeFood)) {
                    return true
                }
            }
            return false
        }

    /**
     * Returns the last set with isBeFar, even if it is not selected, or null when none has it.
     */
    val lastBeFarElement: VehicleSet?
        get() {
            for (i in vehicleSets.indices.reversed()) {
                val vehicleSet = vehicleSets[i]
                if (vehicleSet.isBeFar) {
                    return vehicleSet
                }
            }
            return null
        }

    /**
     * Same backward search as lastBeFarElement, matching sets flagged isBeFood or isBeDelivery.
     */
    val lastDeliveryElement: VehicleSet?
        get() {
            for (i in vehicleSets.indices.reversed()) {
                val vehicleSet = vehicleSets[i]
                if (vehicleSet.isBeFood || vehicleSet.isBeDelivery) {
                    return vehicleSet
                }
            }
            return null
        }
}
