/*
 * Pairs each trip item constant with a lowercase string tag, read through the tag property. Every
 * tag string in the list is distinct, so a lookup by string would match at most one constant; no
 * such lookup is defined here.
 */
package xyz.be.model.dynamic_service

enum class TripItemTag(val tag: String) {
    TAG_HEADER("header"),
    TAG_WARNING("warning"),
    TAG_INFO("info"),
    TAG_ACTION_ITEM("action_item"),
    TAG_STATE_DETAILS("state_details"),
    TAG_BENEFITS("benefits"),
    TAG_COMMUNICATIONS("communications"),
    TAG_ACTION_BUTTON("action_button"),
    TAG_SUMMARY("summary"),
    TAG_STOP_POINT("stop_point"),
    TAG_FOOTER("footer"),
    TAG_ROUTE_SUMMARY("route_summary"),
    TAG_MULTI_STOPS_SUMMARY("multi_stops_summary"),
    TAG_STATUS("status"),
    TAG_SPEED_LIMIT("speed_limit"),
    TAG_SCHEDULED_BOOKING("scheduled_booking"),
    TAG_LOCATION("location"),
    TAG_CONTACT("contact"),
    TAG_ACTION_LABEL("action_label"),
    TAG_ADDRESS_NAME("address_name"),
    TAG_CASH_COLLECT_AMOUNT("cash_collect_amount"),
    TAG_COLLECT_CASH("collect_cash"),
    TAG_COD_AMOUNT("cod_amount"),
    TAG_BADGE("badge"),
    TAG_INCOME("income"),
    TAG_PRETIP_AMOUNT("pretip_amount"),
    TAG_FREE_CALL("free_call"),
    TAG_CALL("call"),
    TAG_CHAT("chat"),
    TAG_HELP_CENTER("help_center"),
    TAG_TRIP_ID("trip_id"),
    /**
     * TAG_PROPERTIES and TAG_PROPERTY carry different tags, properties and property, and are
     * separate cases.
     */
    TAG_PROPERTIES("properties"),
    TAG_PROPERTY("property"),
    TAG_NOTICE("notice"),
    TAG_FARE_SUMMARY("fare_summary"),
    TAG_FARE_UPDATE_NOTE("fare_update_note"),
    TAG_PREFERRED_PAYMENT_MODE("preferred_payment_mode"),
    TAG_TO_PAY("to_pay"),
    TAG_CASHLESS_NOTE("cashless_note"),
    TAG_NOTE("note"),
    TAG_FOOTER_ITEM("footer_item"),
    TAG_SERVICE_ICON("service_icon"),
    TAG_SERVICE_NAME("service_name"),
    TAG_ORDER_LABEL("order_label"),
    TAG_NO_ORDER("no_order"),
    /**
     * The tag is plural while the constant name is singular, so tags cannot be derived by
     * lowercasing the name without its TAG_ prefix.
     */
    TAG_INCENTIVE_POINT("incentive_points"),
    TAG_PAYMENT_DETAILS("payment_details"),
    TAG_EARNING("earning"),
    /**
     * Same mismatch: the constant says DETAIL, the tag says details.
     */
    TAG_LOCATION_DETAIL("location_details"),
    TAG_ADDRESS_NOTE("address_note"),
    TAG_BUTTON_TITLE("button_title"),
    TAG_SELLER_CLUB("seller_club"),
    TAG_WAITING_FEE("waiting_fee"),
    TAG_SERVICE_TRIP_INFO("service_trip_info"),
    TAG_BOOK_FOR_OTHER("book_for_other");
}
