/*
 * Groups fixed string identifiers in one singleton, so callers use a property instead of repeating
 * the literal. Each entry is a plain `val`, not `const`, so it is read through a getter and cannot
 * be used where a compile-time constant is required, such as an annotation argument.
 */
package xyz.be.common.flutter

object RouteLink {
    val history: String = "history"
    val operation_rate: String = "operation_rate"
    val driver_account: String = "driver_account"
    /**
     * The property name is mixed case, but its value is all lower case ("onboard_step1"), so
     * compare against the value, not the name.
     */
    val onBoard_step1: String = "onboard_step1"
    val onBoard_step2: String = "onboard_step2"
    val chat_screen: String = "chat_screen"
    val referral: String = "referral"
    val inbox: String = "inbox"
    val inbox_detail: String = "inbox_detail"
    val rating: String = "rating"
    val submenu: String = "submenu"
    val trip_contract: String = "trip_contract"
    val exam_screen: String = "exam_screen"
    val tut: String = "tut"
    val delivery_fail: String = "delivery_fail"
    val loyalty: String = "loyalty"
    /**
     * The value "call_trip" does not follow the property name.
     */
    val becall: String = "call_trip"
    /**
     * The value is singular ("review") while the property name is plural.
     */
    val reviews: String = "review"
    val schedule_booking: String = "schedule_booking"
    val chat_box: String = "chat_box"
    val login: String = "login"
    /**
     * The value is "update_pin", spelled differently from the property.
     */
    val upadate_pin: String = "update_pin"
    val callCenter: String = "call_center"
    val programReward: String = "program_reward"
    /**
     * The value carries an extra "be_" prefix.
     */
    val telco: String = "be_telco"
    val insurance: String = "vehicle_insurance"
    val preset_message: String = "preset_message"
    val cash_collecting: String = "cash_collecting"
    val lottery: String = "lottery"
    val services: String = "services"
    val lending: String = "lending"
    val promotion: String = "promotion"
    val classifyService: String = "classify_service"
    val exam_detail: String = "exam_detail"
    val driver_academy: String = "driver_academy"
    val achievement: String = "achievement"
    val return_order_flow: String = "return_order_flow"
    val return_order_detail: String = "return_order_detail"
    val onboard_waiting: String = "onboard_waiting"
    val service_config: String = "service_config"
    val taking_food_driver_photo: String = "taking_food_driver_photo"
    /**
     * The value "pages" differs from the property name.
     */
    val page_builder: String = "pages"
    val help_center: String = "help_center"
}
