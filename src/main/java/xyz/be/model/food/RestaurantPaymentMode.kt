/*
 * Maps integer payment codes to pay-now or pay-later constants.
 */
package xyz.be.model.food

enum class RestaurantPaymentMode(val value: Int) {
    PAY_NOW(1),
    PAY_LATER(2);

    companion object {
        @JvmStatic
        fun valueOf(value: Int?): RestaurantPaymentMode {
            // Null or unmatched codes, such as 3, give PAY_LATER.
            return values().find { it.value == value } ?: PAY_LATER
        }
    }
}
