/*
 * Holds the names of analytics events and their parameter keys, plus lookup tables that choose the
 * event name for a tap from the current engagement status. Each table is a HashMap keyed by the
 * Int from EngagementStatus.value and built once, when the object is first used. A caller reads
 * the table with the current status; a status that has no entry gives null, so the caller must
 * handle that case. The tables are public, mutable and shared by every caller, so a put from
 * anywhere changes the event name that all later lookups return.
 */
package xyz.be.common.ga

import xyz.be.model.EngagementStatus

object GaEventsConstant {

    /**
     * Parameter keys for attributes of the driver and device; the strings are the names sent with
     * an event, so changing one renames that attribute in any reports that already use it.
     */
    const val key_driver_status = "driver_status"
    const val key_device_model = "device_model"
    const val key_city = "city"
    const val key_app_mode = "app_mode"
    const val key_auto_surge = "auto_surge"
    const val key_auto_accept_status = "auto_accept_status"
    const val key_driver_id = "driver_id"

    /**
     * Parameter keys for event attributes tied to messages, reasons, payment and a single
     * engagement or order.
     */
    const val key_msg_content = "msg_content"
    const val key_reason = "reason"
    const val key_payment_method = "payment_method"
    const val key_toll_value = "toll_value"
    const val key_fare = "fare"
    const val key_engagement_id = "engagement_id"
    const val key_order_id = "order_id"

    /**
     * The value of this constant is the same as its identifier, unlike the lowercase event and key
     * names around it.
     */
    const val EXTRA_CANCEL_FROM = "EXTRA_CANCEL_FROM"

    /**
     * Plain event names for when customer data or location is null, not keyed by status.
     */
    const val null_customer_data = "null_customer_data"
    const val null_location = "null_location"

    //chat event
    const val chat_screen = "chat"
    //common event
    const val driver_normal_call = "driver_normal_call"

    /*******************************   Ride Events  ***************************/

    //ii. Home event
    const val ride_home_acknowledged = "ride_home_acknowledged"
    /**
     * Accept and decline share the ride_home_acknowledged prefix, so they group with the
     * acknowledged event by name.
     */
    const val ride_home_acknowledged_accept = "ride_home_acknowledged_accept"
    const val ride_home_acknowledged_decline = "ride_home_acknowledged_decline"

    /**
     * Keys for a decline event; key_pop_up's value uses a hyphen ("pop-up"), not an underscore.
     */
    const val key_decline_click = "click_decline_button"
    const val key_decline_type = "decline_type"
    const val key_pop_up = "pop-up"

    //Arriving event
    const val ride_arriving_open_ride_details = "ride_arriving_open_ride_details"
    /**
     * Arriving events are picked by the tables below for status ACCEPTED, for example
     * eventNameNavigationMapping[ACCEPTED.value] gives ride_arriving_tap_navigation_button.
     */
    const val ride_arriving_tap_navigation_button = "ride_arriving_tap_navigation_button"
    const val ride_arriving_tap_on_arrived_button = "ride_arriving_tap_on_arrived_button"
    const val ride_arriving_tap_on_auto_accept_button = "ride_arriving_tap_on_auto_accept_button"
    const val ride_arriving_tap_on_call = "ride_arriving_tap_on_call"
    const val ride_arriving_tap_on_msg = "ride_arriving_tap_on_msg"
    const val ride_arriving_details_cancel_trip = "ride_arriving_details_cancel_trip"

    //iii. Pickup event
    const val ride_pickup_open_ride_details = "ride_pickup_open_ride_details"
    /**
     * Pickup events go with status ARRIVED in the tables below.
     */
    const val ride_pickup_start_ride = "ride_pickup_start_ride"
    const val ride_pickup_details_cancel_trip = "ride_pickup_details_cancel_trip"
    const val ride_pickup_tap_navigation_button = "ride_pickup_tap_navigation_button"
    const val ride_pickup_tap_on_auto_accept_button = "ride_pickup_tap_on_auto_accept_button"
    const val ride_pickup_tap_on_call = "ride_pickup_tap_on_call"
    const val ride_pickup_tap_on_msg = "ride_pickup_tap_on_msg"
    /**
     * These details-screen variants are not in any table, so a caller must name them directly.
     */
    const val ride_pickup_details_tap_navigation_button = "ride_pickup_details_tap_navigation_button"
    const val ride_pickup_details_tap_on_call = "ride_pickup_details_tap_on_call"
    const val ride_pickup_details_tap_on_mgs = "ride_pickup_details_tap_on_mgs"

    //iv. In transit event
    const val ride_intransit_open_ride_details = "ride_intransit_open_ride_details"
    /**
     * The in-transit details call and msg names serve as the STARTED entries in the call and chat
     * tables, while navigation uses the non-details ride_intransit_tap_navigation_button.
     */
    const val ride_intransit_details_tap_on_call = "ride_intransit_details_tap_on_call"
    const val ride_intransit_details_tap_on_msg = "ride_intransit_details_tap_on_msg"
    const val ride_intransit_details_tap_navigation_button = "ride_intransit_details_tap_navigation_button"
    const val ride_intransit_tap_end_ride = "ride_intransit_tap_end_ride"
    const val ride_intransit_tap_navigation_button = "ride_intransit_tap_navigation_button"
    const val ride_intransit_tap_on_auto_accept_button = "ride_intransit_tap_on_auto_accept_button"

    //v. DropOff event
    const val ride_endtrip_tap_on_call = "ride_endtrip_tap_on_call"
    /**
     * The values of tracking_end_trip_pr and trip_detail_screen do not start with ride_endtrip;
     * trip_detail_screen contains a space.
     */
    const val tracking_end_trip_pr = "tracking_end_trip_pr"
    const val trip_detail_screen = "trip detail"
    const val ride_endtrip_enter_toll = "ride_endtrip_enter_toll"
    const val ride_endtrip_tap_on_auto_accept_button = "ride_endtrip_tap_on_auto_accept_button"
    const val ride_rating_tap_on_auto_accept_button = "ride_rating_tap_on_auto_accept_button"


    //missing trip event
    const val ride_home_missing_trip_activity = "ride_home_missing_trip_main_activity"
    const val ride_home_missing_trip_fragment = "ride_home_missing_trip_home_fragment"

    /**
     * Free-call events take no status, so they have no lookup table.
     */
    const val ride_reject_free_call = "ride_reject_free_call"
    const val ride_accept_free_call = "ride_accept_free_call"
    const val ride_free_call_in_chat = "ride_free_call_in_chat"
    const val ride_free_call_trip_detail = "ride_free_call_trip_detail"
    const val ride_free_call_end = "ride_free_call_end"


    /**
     * Navigation taps: ACCEPTED, ARRIVED and STARTED only; ENDED or any other status gives null.
     */
    val eventNameNavigationMapping: HashMap<Int, String>  = HashMap<Int, String>().apply {
        put(EngagementStatus.ACCEPTED.value, ride_arriving_tap_navigation_button)
        put(EngagementStatus.ARRIVED.value, ride_pickup_tap_navigation_button)
        put(EngagementStatus.STARTED.value, ride_intransit_tap_navigation_button)
    }

    /**
     * Chat taps. STARTED maps to the in-transit details msg name, because no
     * ride_intransit_tap_on_msg constant is declared.
     */
    val eventNameTapOnChatMapping: HashMap<Int, String> = HashMap<Int, String>().apply {
        put(EngagementStatus.ACCEPTED.value, ride_arriving_tap_on_msg)
        put(EngagementStatus.ARRIVED.value, ride_pickup_tap_on_msg)
        put(EngagementStatus.STARTED.value, ride_intransit_details_tap_on_msg)
    }


    /**
     * Call taps. This is one of only two ride tables with an ENDED entry, mapped to
     * ride_endtrip_tap_on_call.
     */
    val eventNameTapOnCallMapping: HashMap<Int, String> = HashMap<Int, String>().apply {
        put(EngagementStatus.ACCEPTED.value, ride_arriving_tap_on_call)
        put(EngagementStatus.ARRIVED.value, ride_pickup_tap_on_call)
        put(EngagementStatus.STARTED.value, ride_intransit_details_tap_on_call)
        put(EngagementStatus.ENDED.value, ride_endtrip_tap_on_call)
    }


    /**
     * Auto-accept taps. ENDED maps to the rating-screen name, not one with an endtrip prefix.
     */
    val eventNameTapOnAutoAcceptMapping: HashMap<Int, String> =  HashMap<Int, String>().apply {
        put(EngagementStatus.ACCEPTED.value, ride_arriving_tap_on_auto_accept_button)
        put(EngagementStatus.ARRIVED.value, ride_pickup_tap_on_auto_accept_button)
        put(EngagementStatus.STARTED.value, ride_intransit_tap_on_auto_accept_button)
        put(EngagementStatus.ENDED.value, ride_rating_tap_on_auto_accept_button)
    }

    /**
     * Opening ride details is mapped for ACCEPTED, ARRIVED and STARTED.
     */
    val eventNameOpenRideDetail: HashMap<Int, String> = HashMap<Int, String>().apply {
        put(EngagementStatus.ACCEPTED.value, ride_arriving_open_ride_details)
        put(EngagementStatus.ARRIVED.value, ride_pickup_open_ride_details)
        put(EngagementStatus.STARTED.value, ride_intransit_open_ride_details)
    }

    /**
     * Delivery tables name constants declared further down; const vals are compile-time constants,
     * so their values are already set when this initializer runs. Navigation has no ARRIVED entry.
     */
    val eventDeliveryNavigation: HashMap<Int, String> = HashMap<Int, String>().apply {
        put(EngagementStatus.ACCEPTED.value, delivery_arriving_tap_navigation)
        put(EngagementStatus.STARTED.value, delivery_delivering_tap_on_navigation)
    }

    /**
     * Calling the sender maps to ACCEPTED and STARTED only.
     */
    val eventDeliveryCallSender: HashMap<Int, String> = HashMap<Int, String>().apply {
        put(EngagementStatus.ACCEPTED.value,delivery_arriving_call_sender)
        put(EngagementStatus.STARTED.value,delivery_delivering_call_sender)
    }

    /**
     * Messaging the sender uses the same two statuses as calling.
     */
    val eventDeliveryTapChatSender: HashMap<Int, String> = HashMap<Int, String>().apply {
        put(EngagementStatus.ACCEPTED.value, delivery_arriving_mess_sender)
        put(EngagementStatus.STARTED.value,delivery_delivering_mess_sender)
    }

    /**
     * Calling the recipient is mapped only for STARTED, so the lookup gives null before that
     * status.
     */
    val eventDeliveryCallRecipient: HashMap<Int, String> = HashMap<Int, String>().apply {
        put(EngagementStatus.STARTED.value,delivery_delivering_call_recipient)
    }

    /**
     * Cancel-button taps for delivery map to ACCEPTED and ARRIVED; STARTED has no entry.
     */
    val eventDeliveryTapCancelBtn: HashMap<Int, String> = HashMap<Int, String>().apply {
        put(EngagementStatus.ACCEPTED.value, delivery_arriving_details_tap_cacel_button)
        put(EngagementStatus.ARRIVED.value, delivery_pickup_details_tap_cancel_button)
    }

    /**
     * The submit names differ in prefix: ACCEPTED sends pad_arriving_details_cancel_submit and
     * ARRIVED sends pad_pickup_details_cancel_submit.
     */
    val eventDeliverySubmitCancel: HashMap<Int, String> = HashMap<Int, String>().apply {
        put(EngagementStatus.ACCEPTED.value, delivery_arriving_details_cancel_submit)
        put(EngagementStatus.ARRIVED.value, delivery_pickup_details_cancel_submit)
    }


    //iii. cancel event
    const val ride_pickup_details_tap_on_cacel_button = "ride_pickup_details_tap_on_cacel_button"
    /**
     * The sent value is arriving_details_tap_on_cacel_button, without the ride_ prefix its
     * identifier has.
     */
    const val ride_arriving_details_tap_on_cacel_button = "arriving_details_tap_on_cacel_button"
    /**
     * Cancel-button taps for rides; only ACCEPTED and ARRIVED have entries.
     */
    val eventNameTapOnCancelMapping: HashMap<Int, String> = HashMap<Int, String>().apply {
        put(EngagementStatus.ACCEPTED.value, ride_arriving_details_tap_on_cacel_button)
        put(EngagementStatus.ARRIVED.value, ride_pickup_details_tap_on_cacel_button)

    }

    /**
     * Submitting a ride cancellation uses the same two statuses as the button table above.
     */
    val eventNameTripCancelMapping: HashMap<Int, String> = HashMap<Int, String>().apply {
        put(EngagementStatus.ACCEPTED.value, ride_arriving_details_cancel_trip)
        put(EngagementStatus.ARRIVED.value, ride_pickup_details_cancel_trip)
    }


    /*******************************   Delivery Events  ***************************/
    const val delivery_home_acknowledged = "delivery_home_acknowledged"
    /**
     * Manual and auto accept are separate event names, so a caller picks one by how the delivery
     * was accepted.
     */
    const val delivery_home_acknowledged_accept_manual = "delivery_home_acknowledged_accept_manual"
    const val delivery_home_acknowledged_accept_auto = "delivery_home_acknowledged_accept_auto"
    const val delivery_home_acknowledged_decline = "delivery_home_acknowledged_decline"
    const val delivery_home_acknowledged_msg = "delivery_home_acknowledged_msg"

    const val delivery_arriving_mess_sender = "delivery_arriving_mess_sender"
    const val delivery_arriving_details_tap_cacel_button = "delivery_arriving_details_tap_cacel_button"
    /**
     * Several delivery identifiers send a value that starts with pad_ rather than delivery_; the
     * sent string is the value, so renaming the identifier leaves the reported name unchanged.
     */
    const val delivery_arriving_details_cancel_submit = "pad_arriving_details_cancel_submit"
    const val delivery_arriving_open_order_details = "delivery_arriving_open_order_details"
    const val delivery_arriving_tap_navigation = "delivery_arriving_tap_navigation"
    const val delivery_arriving_call_sender = "delivery_arriving_call_sender"
    const val delivery_arriving_tap_arrived_button = "delivery_arriving_tap_arrived_button"


    /**
     * Pickup-stage delivery events; only the order-details, cancel-button and cancel-submit names
     * are used by the tables above.
     */
    const val delivery_pickup_view_overlaymess_1 = "delivery_pickup_view_overlaymess_1"
    const val delivery_pickup_uploading_eachphoto_error = "pad_pickup_uploading_eachphoto_error"
    const val delivery_pickup_tap_takephoto_button = "pad_pickup_tap_takephoto_button"
    const val delivery_pickup_failed_uploading = "delivery_pickup_failed_uploading"
    const val delivery_pickup_open_order_details = "pad_pickup_open_order_details"
    const val delivery_pickup_details_tap_cancel_button = "pad_pickup_details_tap_cancel_button"
    const val delivery_pickup_details_cancel_submit = "pad_pickup_details_cancel_submit"
    const val delivery_pickup_swipe_startdelivering = "delivery_pickup_swipe_startdelivering"
    const val delivery_pickup_submit_photo = "delivery_pickup_submit_photo"

    /**
     * Delivering-stage events; the call, message and navigation names here are the STARTED entries
     * in the delivery tables.
     */
    const val delivery_delivering_view_overlaymess_2 = "delivery_delivering_view_overlaymess_2"
    const val delivery_delivering_call_recipient = "delivery_delivering_call_recipient"
    const val delivery_delivering_tap_on_navigation = "delivery_delivering_tap_on_navigation"
    const val delivery_delivering_call_sender = "delivery_delivering_call_sender"
    const val delivery_delivering_mess_sender = "delivery_delivering_mess_sender"
    const val delivery_delivering_open_order_details = "pad_delivering_open_order_details"
    const val delivery_delivering_tap_delivered_button = "pad_delivering_tap_delivered_button"
    const val delivery_delivering_tap_failed_button = "delivery_delivering_tap_failed_button"
    const val delivery_delivering_tap_failed_button_submit = "delivery_delivering_tap_failed_button_submit"


    /**
     * End-trip delivery events for the receipt and the rating submit; no table uses them.
     */
    const val delivery_endtrip_view_receipt = "delivery_endtrip_view_receipt"
    const val delivery_endtrip_rating_submit = "delivery_endtrip_rating_submit"

    /**
     * Opening order details for delivery covers ACCEPTED, ARRIVED and STARTED, the same statuses
     * as eventNameOpenRideDetail.
     */
    val eventDeliveryNameOpenRideDetail: HashMap<Int, String> = HashMap<Int, String>().apply {
        put(EngagementStatus.ACCEPTED.value, delivery_arriving_open_order_details)
        put(EngagementStatus.ARRIVED.value, delivery_pickup_open_order_details)
        put(EngagementStatus.STARTED.value, delivery_delivering_open_order_details)
    }

}
