/*
 * Gathers string constants in one object so call sites share the same literal values; the first
 * block reads as screen or feature names, the second as ride, home, inbox and connection-code
 * names.
 */
package xyz.be.driver.gatracker

/**
 * Each const val is inlined at every use, so a changed value only reaches code that is recompiled.
 */
object FirebaseEvents {
    const val AMP_SCREEN = "amp"
    const val INCENTIVE = "incentive"
    const val REVIEWS_SCREEN = "reviews"
    const val PERFORMANCE  = "performance"
    const val HISTORY  = "history"
    const val HELP  = "help"
    const val EARNING_SCREEN  = "earning"
    const val WALLET = "wallet"
    const val REFERRAL_CODE = "referral_code"
    const val FAVORITE_DESTINATION = "favorite_destination"
    const val PROFILE_QR = "profile_qr"
    const val TRANING_HUB = "driver_academy"
    const val OPEN_EXTERNAL_LINK = "open external link"
    const val SCHEDULE_BOOKING ="schedule_booking"

    const val RIDE_HOME = "ride_home"
    const val RIDE_PICKUP = "ride_pickup"
    const val RIDE_IN_TRANSIT = "ride_in_transit"
    const val RIDE_ENDTRIP = "ride_endtrip"
    const val RIDE_ARRIVING = "ride_arriving"
    const val RIDE_RATING = "ride_rating"
    const val TAP_BENOW_ICON ="tap_benow_icon"
    const val PAD_IN_TRIP = "pad_in_trip"
    const val HOME_CREATE = "home_create"
    const val INBOX = "inbox"
    const val REQUEST_CONNECTION_CODE = "request_connection_code"
    const val RESPONSE_CONNECTION_CODE = "response_connection_code"
    const val LOYALTY_SCREEN = "loyalty"
    const val CHAT_SUPPORT = "chatbox"



}
