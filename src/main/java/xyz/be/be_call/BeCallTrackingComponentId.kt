/*
 * Component identifiers sent as component_id with the select tracking event.
 */
package xyz.be.be_call

enum class BeCallTrackingComponentId {
    free_call_noti_send,
    free_call_noti_ack,
    free_call_start,
    free_call_finished,
    button_reject_free_call
}
