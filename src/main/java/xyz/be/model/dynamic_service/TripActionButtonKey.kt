/*
 * Pairs each trip action button constant with the string key it carries, read through key.
 */
package xyz.be.model.dynamic_service

enum class TripActionButtonKey(val key: String) {
    MARK_ARRIVED("mark_arrived"),
    CONFIRM_PICK_UP("confirm_pickup"),
    ARRIVE_STOP_POINT("arrive_stop_point"),
    START_RIDE("start_ride"),
    CONFIRM_DROP_OFF("confirm_drop_off"),
    END_RIDE("end_ride"),
}
