/*
 * Ties payment detail item constants to string keys, with a default fallback.
 */
package xyz.be.model

enum class PaymentDetailItemKey constructor(val value: String) {
    item_payment_mode      ("preferred_payment_mode"),
    item_promo_fee          ("promo_fee"),
    item_fare               ("fare"),
    item_sms_fee            ("sms_fee"),
    item_bulky_fee          ("bulky_fee"),
    item_door_to_door_fee   ("door_to_door_fee"),
    item_to_pay             ("to_pay"),
    item_detaul            ("default");
    companion object {
        /**
         * Matches on the mapped string, not the constant name: "fare" gives item_fare, while null
         * or unknown strings give item_detaul.
         */
        fun valueOf(value: String?): PaymentDetailItemKey {
            for(key in PaymentDetailItemKey.values()){
                if(key.value == value)
                    return key
            }
            return item_detaul
        }
    }
}
