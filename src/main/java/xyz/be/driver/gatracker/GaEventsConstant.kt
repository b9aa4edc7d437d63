/*
 * Holds the string names and parameter keys for the driver app's tracking events, plus lookup
 * tables that pick an event name from a trip's engagement status. Callers read a constant directly
 * when the event is fixed. When the same tap is reported under a different name in each trip
 * phase, they index one of the HashMaps with an EngagementStatus value instead. The maps are
 * filled once, when the object is first accessed, and any status without an entry looks up null,
 * so callers must handle a missing name.
 */
package xyz.be.driver.gatracker

import androidx.compose.runtime.internal.StabilityInferred
import xyz.be.model.EngagementStatus
import java.util.HashMap

/**
 * A singleton with only constants and prebuilt maps, so nothing needs constructing or calling in
 * order before use.
 */
@StabilityInferred(parameters = 0)
object GaEventsConstant {
    /**
     * Each const value is the literal text that reaches the tracker. Renaming a Kotlin identifier
     * changes nothing recorded, but editing a string splits data between the old and new text.
     */
    const val key_app_mode = "app_mode"
    const val timestamp = "timestamp"
    const val vehicleId = "vehicle_id"
    const val driverId = "driver_id"

    /**
     * These identifiers use camelCase while others use snake_case or a key_ prefix; the spelling
     * style carries no meaning, only the string value matters.
     */
    const val source = "source"
    const val categoryId = "category_id"
    const val packageNameParam = "package_name"
    const val uuidParam = "uuid"

    /**
     * Plain string key with no type attached; the value paired with it is chosen wherever an event
     * is built.
     */
    const val display_name = "display_name"

    // emulator check
    const val preventEmulator = "prevent_emulator"

    // checking fake location
    const val fakeLocation = "fake_location"

    // checking google play service
    const val checkGooglePlayServiceError = "check_google_play_service_error"

    //    global parameters
    const val screen_name = "screen_name"
    const val component_id = "component_id"
    const val key_driver_status = "driver_status"
    /**
     * Unlike the snake_case strings around it, this value contains a space and is used exactly as
     * written.
     */
    const val trip_detail_screen = "trip detail"
    const val key_city = "city"
    const val index = "index"
    const val key_msg_content = "msg_content"
    const val key_payment_method = "payment_method"
    const val key_fare = "fare"
    const val cityId = "city_id"
    const val key_auto_surge = "auto_surge"

    /**
     * Delivery acknowledgement outcomes are separate event names rather than one event with a
     * result parameter.
     */
    const val delivery_home_acknowledged_msg = "delivery_home_acknowledged_msg"
    const val delivery_home_acknowledged_decline = "delivery_home_acknowledged_decline"
    const val key_decline_type = "decline_type"
    const val key_decline_click = "click_decline_button"
    const val delivery_home_acknowledged_accept_auto = "delivery_home_acknowledged_accept_auto"

    //    ride
    const val ride_home_acknowledged = "ride_home_acknowledged"
    /**
     * Accept and decline are two distinct event names for the same acknowledgement.
     */
    const val ride_home_acknowledged_accept = "ride_home_acknowledged_accept"
    const val ride_home_acknowledged_decline = "ride_home_acknowledged_decline"

    const val key_auto_accept_status = "auto_accept_status"
    /**
     * There is one name per trip phase for the same button. eventNameTapOnAutoAcceptMapping below
     * picks among the arriving, pickup, intransit and rating names by status. The endtrip variant
     * is in no map here.
     */
    const val ride_arriving_tap_on_auto_accept_button = "ride_arriving_tap_on_auto_accept_button"
    const val ride_pickup_tap_on_auto_accept_button = "ride_pickup_tap_on_auto_accept_button"
    const val ride_intransit_tap_on_auto_accept_button = "ride_intransit_tap_on_auto_accept_button"
    const val ride_rating_tap_on_auto_accept_button = "ride_rating_tap_on_auto_accept_button"
    const val ride_endtrip_tap_on_auto_accept_button = "ride_endtrip_tap_on_auto_accept_button"
    const val ride_endtrip_tap_on_call = "ride_endtrip_tap_on_call"

    const val key_order_id = "order_id"
    /**
     * The three navigation names are chosen by status in eventNameNavigationMapping. The arrived,
     * start and end taps are in no map here.
     */
    const val ride_arriving_tap_navigation_button = "ride_arriving_tap_navigation_button"
    const val ride_pickup_tap_navigation_button = "ride_pickup_tap_navigation_button"
    const val ride_intransit_tap_navigation_button = "ride_intransit_tap_navigation_button"
    const val ride_arriving_tap_on_arrived_button = "ride_arriving_tap_on_arrived_button"
    const val ride_pickup_start_ride = "ride_pickup_start_ride"
    const val ride_intransit_tap_end_ride = "ride_intransit_tap_end_ride"
    const val ride_arriving_tap_on_msg = "ride_arriving_tap_on_msg"
    const val ride_pickup_tap_on_msg = "ride_pickup_tap_on_msg"
    const val ride_intransit_details_tap_on_msg = "ride_intransit_details_tap_on_msg"
    const val ride_arriving_tap_on_call = "ride_arriving_tap_on_call"
    const val ride_pickup_tap_on_call = "ride_pickup_tap_on_call"
    const val ride_intransit_details_tap_on_call = "ride_intransit_details_tap_on_call"
    const val ride_pickup_details_tap_on_cacel_button = "ride_pickup_details_tap_on_cacel_button"
    const val ride_pickup_details_cancel_trip = "ride_pickup_details_cancel_trip"
    const val ride_endtrip_enter_toll = "ride_endtrip_enter_toll"
    const val key_toll_value = "toll_value"
    const val ride_arriving_details_tap_on_cacel_button = "arriving_details_tap_on_cacel_button"
    const val ride_arriving_details_cancel_trip = "ride_arriving_details_cancel_trip"
    const val key_reason = "reason"
    //    surge and fare estimated
    const val surge_factor = "surge_factor"

    //    delivery dropoff
    const val delivery_delivering_tap_delivered_button = "pad_delivering_tap_delivered_button"
    /**
     * Sender call and message names for this phase are the STARTED entries of
     * eventDeliveryCallSender and eventDeliveryTapChatSender.
     */
    const val delivery_delivering_tap_failed_button = "delivery_delivering_tap_failed_button"
    const val delivery_delivering_tap_failed_button_submit = "delivery_delivering_tap_failed_button_submit"
    const val delivery_delivering_mess_sender = "delivery_delivering_mess_sender"
    const val delivery_delivering_call_sender = "delivery_delivering_call_sender"
    const val delivery_delivering_call_recipient = "delivery_delivering_call_recipient"
    const val delivery_delivering_open_order_details = "pad_delivering_open_order_details"

    //    on arriving
    const val delivery_arriving_tap_arrived_button = "delivery_arriving_tap_arrived_button"
    /**
     * Arriving-phase delivery names are the ACCEPTED entries of the delivery maps below;
     * pickup-phase names are their ARRIVED entries.
     */
    const val delivery_arriving_mess_sender = "delivery_arriving_mess_sender"
    const val delivery_arriving_call_sender = "delivery_arriving_call_sender"
    const val delivery_arriving_details_tap_cacel_button = "delivery_arriving_details_tap_cacel_button"
    const val delivery_arriving_details_cancel_submit = "pad_arriving_details_cancel_submit"
    const val delivery_arriving_open_order_details = "delivery_arriving_open_order_details"

    //    on pickup
    const val delivery_pickup_tap_takephoto_button = "pad_pickup_tap_takephoto_button"
    /**
     * The photo and upload names for pickup are in no status map.
     */
    const val delivery_pickup_submit_photo = "delivery_pickup_submit_photo"
    const val delivery_pickup_failed_uploading = "delivery_pickup_failed_uploading"
    const val delivery_pickup_uploading_eachphoto_error = "pad_pickup_uploading_eachphoto_error"
    const val delivery_pickup_details_cancel_submit = "pad_pickup_details_cancel_submit"
    const val delivery_pickup_open_order_details = "pad_pickup_open_order_details"
    const val delivery_pickup_details_tap_cancel_button = "pad_pickup_details_tap_cancel_button"
    const val delivery_pickup_view_overlaymess_1 = "delivery_pickup_view_overlaymess_1"

    //  end trip
    const val delivery_endtrip_rating_submit = "delivery_endtrip_rating_submit"

    // chat screen
    const val chat_screen = "chat"

    const val key_device_model = "device_model"
    const val isShow = "is_show"
    /**
     * The two keys after this event name hold the short generic strings result and message rather
     * than prefixed names.
     */
    const val acceptRideRequestApi = "accept_ride_request_api"
    const val acceptRideRequestApiResult = "result"
    const val acceptRideRequestApiMessage = "message"

    //key dispatch messaging
    const val dispatchMessaging = "dispatch_messaging"
    /**
     * Companion keys for the dispatch messaging event; receiveTimeParam holds the text
     * receive_time.
     */
    const val messagingSourceParam = "messaging_source"
    const val receiveTimeParam = "receive_time"

    // key check app source
    const val installerPackageName = "installer_package_name"

    /**
     * Single fixed name not tied to any status map.
     */
    const val tracking_end_trip_pr = "tracking_end_trip_pr"

    // key engagement id
    const val key_engagement_id = "engagement_id"
    const val serviceId = "service_id"
    const val driver_normal_call = "driver_normal_call"
    /**
     * exceptionBroadcast is an event name and exceptionBroadcastMessage a separate key string
     * beside it.
     */
    const val exceptionBroadcast = "exception_broadcast"
    const val exceptionBroadcastMessage = "exception_broadcast_message"
    /**
     * The recovery name sits next to sessionId and recoverTripId, which are plain key strings.
     */
    const val recoverTripOnReceiptScreen = "recover_trip_on_receipt_screen"
    const val sessionId = "session_id"
    const val recoverTripId = "recover_trip_id"
    /**
     * The three free-call names are in no status map.
     */
    const val ride_free_call_trip_detail = "ride_free_call_trip_detail"
    const val ride_free_call_in_chat = "ride_free_call_in_chat"
    const val ride_free_call_end = "ride_free_call_end"
    /**
     * item_id and itemId hold the same string, as do surge_factor and surgeFactor, so either
     * identifier yields the same recorded key.
     */
    const val item_id = "item_id"
    const val surgeFactor = "surge_factor"
    const val registeredVehicleId = "registered_vehicle_id"
    const val googlePlayServiceErrorResultParams = "error_result"
    const val itemId = "item_id"
    const val userCurrentLocation = "user_current_location"
    const val null_location = "null_location"
    const val surgeIsShown = "surge_is_shown"
    /**
     * Maps are keyed by the Int value of each EngagementStatus, not the enum itself, so lookups
     * must pass status.value. For example, eventDeliveryCallSender[EngagementStatus.STARTED.value]
     * gives "delivery_delivering_call_sender", while ARRIVED has no entry and gives null.
     */
    val eventDeliveryCallSender = HashMap<Int, String>().apply {
        put(EngagementStatus.ACCEPTED.value, delivery_arriving_call_sender)
        put(EngagementStatus.STARTED.value, delivery_delivering_call_sender)
    }

    /**
     * Covers the same two statuses as the call-sender map and returns the message-tap names.
     */
    val eventDeliveryTapChatSender = HashMap<Int, String>().apply {
        put(EngagementStatus.ACCEPTED.value, delivery_arriving_mess_sender)
        put(EngagementStatus.STARTED.value, delivery_delivering_mess_sender)
    }

    /**
     * Only STARTED has an entry, so a recipient call looked up with ACCEPTED or ARRIVED returns
     * null.
     */
    val eventDeliveryCallRecipient = HashMap<Int, String>().apply {
        put(EngagementStatus.STARTED.value, delivery_delivering_call_recipient)
    }
    /**
     * Cancel-button names exist only for ACCEPTED and ARRIVED, so a STARTED lookup returns null.
     */
    val eventDeliveryTapCancelBtn = HashMap<Int, String>().apply {
        put(EngagementStatus.ACCEPTED.value, delivery_arriving_details_tap_cacel_button)
        put(EngagementStatus.ARRIVED.value, delivery_pickup_details_tap_cancel_button)
    }

    /**
     * Uses the same two statuses as the tap map above. That map names the button press; this one
     * names the confirmed submission.
     */
    val eventDeliverySubmitCancel = HashMap<Int, String>().apply {
        put(EngagementStatus.ACCEPTED.value, delivery_arriving_details_cancel_submit)
        put(EngagementStatus.ARRIVED.value, delivery_pickup_details_cancel_submit)
    }
    /**
     * Ride navigation names stop at STARTED, so ENDED looks up null.
     */
    val eventNameNavigationMapping = HashMap<Int, String>().apply {
        put(EngagementStatus.ACCEPTED.value, ride_arriving_tap_navigation_button)
        put(EngagementStatus.ARRIVED.value, ride_pickup_tap_navigation_button)
        put(EngagementStatus.STARTED.value, ride_intransit_tap_navigation_button)
    }
    /**
     * Chat-tap names for the three active ride phases; ENDED has no entry.
     */
    val eventNameTapOnChatMapping = HashMap<Int, String>().apply {
        put(EngagementStatus.ACCEPTED.value, ride_arriving_tap_on_msg)
        put(EngagementStatus.ARRIVED.value, ride_pickup_tap_on_msg)
        put(EngagementStatus.STARTED.value, ride_intransit_details_tap_on_msg)
    }
    /**
     * This is the only ride map here where ENDED has an entry that is an endtrip name:
     * "ride_endtrip_tap_on_call".
     */
    val eventNameTapOnCallMapping = HashMap<Int, String>().apply {
        put(EngagementStatus.ACCEPTED.value, ride_arriving_tap_on_call)
        put(EngagementStatus.ARRIVED.value, ride_pickup_tap_on_call)
        put(EngagementStatus.STARTED.value, ride_intransit_details_tap_on_call)
        put(EngagementStatus.ENDED.value, ride_endtrip_tap_on_call)
    }
    /**
     * For ENDED this map gives the rating-phase name, not ride_endtrip_tap_on_auto_accept_button.
     */
    val eventNameTapOnAutoAcceptMapping = HashMap<Int, String>().apply {
        put(EngagementStatus.ACCEPTED.value, ride_arriving_tap_on_auto_accept_button)
        put(EngagementStatus.ARRIVED.value, ride_pickup_tap_on_auto_accept_button)
        put(EngagementStatus.STARTED.value, ride_intransit_tap_on_auto_accept_button)
        put(EngagementStatus.ENDED.value, ride_rating_tap_on_auto_accept_button)
    }

    /**
     * Delivery order-details names for all three active statuses; ENDED looks up null.
     */
    val eventDeliveryNameOpenRideDetail = HashMap<Int, String>().apply {
        put(EngagementStatus.ACCEPTED.value, delivery_arriving_open_order_details)
        put(EngagementStatus.ARRIVED.value, delivery_pickup_open_order_details)
        put(EngagementStatus.STARTED.value, delivery_delivering_open_order_details)
    }

    /**
     * Ride cancel-button names for ACCEPTED and ARRIVED only; a trip already STARTED gets null.
     */
    val eventNameTapOnCancelMapping = HashMap<Int, String>().apply {
        put(EngagementStatus.ACCEPTED.value, ride_arriving_details_tap_on_cacel_button)
        put(EngagementStatus.ARRIVED.value, ride_pickup_details_tap_on_cacel_button)
    }

    /**
     * Pairs with the cancel-button map: the same two statuses, naming the confirmed cancellation
     * instead of the tap.
     */
    val eventNameTripCancelMapping = HashMap<Int, String>().apply {
        put(EngagementStatus.ACCEPTED.value, ride_arriving_details_cancel_trip)
        put(EngagementStatus.ARRIVED.value, ride_pickup_details_cancel_trip)
    }
}
