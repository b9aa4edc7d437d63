/*
 * Enumerates payment item keys, each carrying its lowercase string form in value.
 */
package xyz.be.model

/**
 * No string-to-key lookup is defined here, and PaymentItems.itemKey holds a plain String.
 */
enum class PaymentItemKey(val value: String) {
    TO_PAY("to_pay"),
    FARE_UPDATE_NOTE("fare_update_note"),
    CASHLESS_NOTE("cashless_note"),
    FARE("fare"),
    INSURANCE("insurance"),
    POOL_FARE_CUSTOMER_DISCOUNT("pool_fare_customer_discount"),
    PRETIP_AMOUNT("pretip_amount"),
    TOLL_CHARGE("toll_charge")
}
