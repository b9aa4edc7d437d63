/*
 * Maps order type integers to constants, and find resolves a null or unmatched value to NONE.
 */
package xyz.be.model

enum class OrderType(val value: Int) {
    NONE(0),
    PICKUP_POINT(1),
    DROP_POINT(2);

    companion object {
        fun find(value: Int?) = values().find { value != null && it.value == value } ?: NONE
    }
}
