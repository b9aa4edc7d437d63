/*
 * Maps string values to the two point kinds, sending any unrecognized input to drop-off.
 */
package xyz.be.model.dynamic_service

enum class PointType(val value: String) {
    PICK_UP("PICK_UP"),
    DROP_OFF("DROP_OFF");

    companion object {
        /**
         * Matching is exact, so null or "pickup" both yield DROP_OFF.
         */
        fun find(value: String?): PointType {
            PointType.values().forEach {
                if (it.value == value) return it
            }
            return DROP_OFF
        }
    }
}
