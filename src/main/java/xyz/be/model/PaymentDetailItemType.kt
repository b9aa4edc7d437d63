/*
 * Enumerates detail row types, each paired with the string form held in value.
 */
package xyz.be.model

enum class PaymentDetailItemType(val value: String) {
    item_header("header"),
    item_text("text"),
    item_line("line"),
    item_info("info"),
    item_detaul("default");

    companion object {
        /**
         * Searches values() for a matching string; a null or unmatched string returns item_detaul
         * instead of failing.
         */
        fun valueOf(value: String?): PaymentDetailItemType {
            return values().find { it.value == value } ?: item_detaul
        }
    }
}
