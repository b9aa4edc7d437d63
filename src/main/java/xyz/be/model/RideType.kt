/*
 * Maps ride type codes onto constants; the codes are not contiguous.
 */
package xyz.be.model

enum class RideType(val value: Int) {
    BE_DEFAULT(-1),
    BE_TRANSPORT(0),
    BE_DELIVERY(3),
    BE_CLEAN(8),
    BE_CAR_SHARE(9);

    companion object {
        /**
         * Null or unmatched codes, such as 1, return BE_DEFAULT.
         */
        fun find(value: Int?): RideType {
            for(t in values()) {
                if(value != null && t.value == value) return t
            }

            return BE_DEFAULT
        }
    }
}
