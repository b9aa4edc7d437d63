/*
 * Pairs each trip item constant with the string it carries in key. Some constant names differ from
 * their keys, such as KEY_FAIL_DELIVERY with mark_failed. A lookup by string must therefore
 * compare key, not the enum name.
 */
package xyz.be.model.dynamic_service

enum class TripItemKey(val key: String) {
    KEY_SPEED_LIMIT("speed_limit"),
    KEY_SCHEDULED_BOOKING("scheduled_booking"),
    KEY_PARTNER("partner"),
    KEY_VIEW_IMAGES("view_images"),
    KEY_FETCH_KYC("fetch_kyc"),
    KEY_PROPERTY("property"),
    KEY_FARE_UPDATE("fare_update"),
    KEY_COD_AMOUNT("cod_amount"),
    KEY_WEIGHT("weight"),
    KEY_INCENTIVE_POINTS("incentive_points"),
    KEY_CANCEL_RIDE("cancel_ride"),
    KEY_TO_PAY("to_pay"),
    KEY_TO_REIMBURSE("to_reimburse"),
    KEY_PREFERRED_PAYMENT_MODE("preferred_payment_mode"),
    KEY_CASHLESS_NOTE("cashless_note"),
    KEY_FAIL_DELIVERY("mark_failed"),
    KEY_FARE_UPDATE_NOTE("fare_update_note"),
    KEY_TRIP_INFO("trip_info")

}
