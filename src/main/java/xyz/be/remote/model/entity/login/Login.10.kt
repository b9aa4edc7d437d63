/*
 * Holds one login response as Gson maps it from JSON, with each property bound to the wire key
 * named in its SerializedName annotation. Every property is a nullable val that starts as null, so
 * any key missing from the payload stays null and callers must handle that. Most on/off settings
 * arrive as Int, but two arrive as Boolean, and several numeric-looking values arrive as String.
 */
package xyz.be.remote.model.entity.login

import com.google.gson.annotations.SerializedName

/**
 * Gson fills these read-only properties by reflection, so the class is built only through
 * deserialization and nothing here changes it afterwards.
 */
class Login {
    @SerializedName("is_captive_driver")
    val isCaptiveDriver: Int? = null

    @SerializedName("scheduling_limit")
    val schedulingLimit: Int? = null

    @SerializedName("self_audit_button_status")
    val selfAuditButtonStatus: Int? = null

    @SerializedName("self_audit_popup_message")
    val selfAuditPopupMessage: String? = null

    @SerializedName("self_audit_popup_status")
    val selfAuditPopupStatus: Int? = null

    @SerializedName("send_credits_enabled")
    val sendCreditsEnabled: Int? = null

    @SerializedName("set_destination_option_enabled")
    val setDestinationOptionEnabled: Int? = null

    @SerializedName("set_digital_signature_popup_string")
    val setDigitalSignaturePopupString: String? = null

    @SerializedName("set_driver_tutorial_status")
    val setDriverTutorialStatus: Int? = null

    @SerializedName("show_about")
    val showAbout: String? = null

    @SerializedName("show_call_us_menu")
    val showCallUsMenu: Int? = null

    /**
     * This key is camelCase, unlike the snake_case keys around it, so renaming the property
     * without keeping this exact key would leave it always null.
     */
    @SerializedName("showDriverRating")
    val showDriverRating: Int? = null

    @SerializedName("show_in_app_call_us")
    val showInAppCallUs: Int? = null

    @SerializedName("show_invoice_details")
    val showInvoiceDetails: Int? = null

    @SerializedName("show_notification_tips")
    val showNotificationTips: String? = null

    @SerializedName("show_rate_card_in_menu")
    val showRateCardInMenu: Int? = null

    @SerializedName("show_support_in_menu")
    val showSupportInMenu: Int? = null

    @SerializedName("show_support_in_resources")
    val showSupportInResources: Int? = null

    /**
     * Declared as Any?, so Gson picks the runtime type from the JSON. A number becomes a Double,
     * an object becomes a map and an array becomes a list, and callers must check the type before
     * use.
     */
    @SerializedName("signed")
    val signed: Any? = null

    @SerializedName("start_navigation_accept")
    val startNavigationAccept: String? = null

    @SerializedName("start_navigation_start")
    val startNavigationStart: String? = null

    /**
     * This key arrives as a String while its _final counterpart below is an Int, so the two can't
     * be compared without converting this one first.
     */
    @SerializedName("start_ride_alert_radius")
    val startRideAlertRadius: String? = null

    @SerializedName("start_ride_alert_radius_final")
    val startRideAlertRadiusFinal: Int? = null

    @SerializedName("stripe_cards_enabled")
    val stripeCardsEnabled: Int? = null

    @SerializedName("stripe_redirect_uri")
    val stripeRedirectUri: String? = null

    @SerializedName("super_driver_enabled")
    val superDriverEnabled: Int? = null

    /**
     * The timeout values here are Strings, apart from the penalty period, which is an Int.
     */
    @SerializedName("timeout_counter_buffer")
    val timeoutCounterBuffer: String? = null

    @SerializedName("timeout_message")
    val timeoutMessage: String? = null

    @SerializedName("timeout_penalty_period")
    val timeoutPenaltyPeriod: Int? = null

    @SerializedName("timeout_relief")
    val timeoutRelief: String? = null

    @SerializedName("timeout_ttl")
    val timeoutTtl: String? = null

    @SerializedName("update_location_offline")
    val updateLocationOffline: Int? = null

    @SerializedName("upload_document_days_left")
    val uploadDocumentDaysLeft: String? = null

    @SerializedName("upload_document_message")
    val uploadDocumentMessage: String? = null

    @SerializedName("user_email")
    val userEmail: String? = null

    @SerializedName("user_id")
    val userId: Int? = null

    @SerializedName("user_identifier")
    val userIdentifier: String? = null

    @SerializedName("user_image")
    val userImage: String? = null

    @SerializedName("user_name")
    val userName: String? = null

    @SerializedName("username_editable_in_profile")
    val usernameEditableInProfile: Int? = null

    @SerializedName("vehicle_no")
    val vehicleNo: String? = null

    /**
     * Gson maps each list element to VehicleSetEntity with the same key rules, and an absent key
     * leaves the whole list null rather than empty.
     */
    @SerializedName("vehicle_sets")
    val vehicleSets: List<VehicleSetEntity>? = null

    @SerializedName("vehicle_type")
    val vehicleType: Int? = null

    @SerializedName("vehicle_year")
    val vehicleYear: String? = null

    /**
     * Gson rejects a value it can't convert to Boolean, so sending 0 or 1 here fails the parse,
     * unlike the Int-typed flags.
     */
    @SerializedName("is_pro_driver")
    val isProDriver: Boolean? = null

    @SerializedName("try_upload_ride_photo_count")
    val tryUploadRidePhotoCount: Int? = null

    @SerializedName("successful_home_dispatch_trips")
    val successfulHomeDispatchTrips: Int? = null

    @SerializedName("scheduled_booking_enabled")
    val scheduledBookingEnabled: Boolean? = null

    /**
     * Like the other Int flags, an absent key reads as null, not 0.
     */
    @SerializedName("show_balance_value_enabled")
    val showBalanceValueEnabled: Int? = null
}
