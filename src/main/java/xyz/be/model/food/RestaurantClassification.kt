/*
 * Maps integer classification codes to their enum constants.
 */
package xyz.be.model.food

enum class RestaurantClassification(val value: Int) {
    PARTNER(2),
    NON_PARTNER(1);

    companion object {
        @JvmStatic
        fun valueOf(value: Int?): RestaurantClassification {
            // Null or unmatched codes, such as 0, give PARTNER.
            return values().find { it.value == value } ?: PARTNER
        }
    }

}
