package xyz.be.model

/**
 * Each entry's value is a distinct numeric code, so find matches at most one entry.
 */
enum class VehicleType(val value: Int) {

    BE_FAR(-1),

    BE_NONE(0),

    BE_DELIVERY(2),

    BE_CAR_FOUR_SEATS(3),

    BE_DELIVERY_4H(4),

    BE_DELIVERY_2H(5),

    BE_CAR_SEVEN_SEATS(6),

    PREMIUM(7),

    BE_FOOD(8),

    BE_BIKE(9),

    BE_BIKE_BEFAR_ONE_WAY(13),

    BE_CAR4_BEFAR_ONE_WAY(14),
    BE_CAR7_BEFAR_ONE_WAY(15),

    BE_BIKE_BEFAR_ROUND_TRIP(16),

    BE_CAR4_BEFAR_ROUND_TRIP(17),
    BE_CAR7_BEFAR_ROUND_TRIP(18),

    /** 经济车  */
    BE_ECONOMY(35),

    /** 机场车  */
    BE_AIRPORT(36),

    /** Bike Plus  */
    BE_BIKE_PLUS(37),

    /** Car share, four and seven seats: the next free codes after Bike Plus */
    BE_CAR_SHARE_4(38),
    BE_CAR_SHARE_7(39),

    /** Be Clean (home cleaning), scheduled only: the next free code after car share */
    BE_CLEAN(40);

    companion object {

        /**
         * A null or unmatched value yields BE_NONE, never null; for example, find(99) returns
         * BE_NONE.
         */
        fun find(value: Int?): VehicleType {
            var vehicleType: VehicleType? = null
            for (vt in values()) {
                if (value != null && vt.value == value) {
                    vehicleType = vt
                    break
                }
            }
            return vehicleType ?: BE_NONE
        }
    }
}
