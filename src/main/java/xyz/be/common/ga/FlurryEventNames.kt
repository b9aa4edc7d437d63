/*
 * Holds fixed event-name strings as compile-time constants in one singleton object, grouped by
 * screen or flow: super-driver periods, screens checked, support links, ride steps, confirmation
 * dialogs, login, home menu items, earnings cards, names ending in Response, and rating. Each
 * value is the exact text of an event name, so callers refer to the constant and the text is kept
 * in one place. Because const val values are copied into calling code at compile time, a changed
 * value reaches a caller only after that caller is recompiled.
 */
package xyz.be.common.ga

/**
 * Has no state or methods; every member is a String constant, so reading one never triggers any
 * work.
 */
object FlurryEventNames {

    /**
     * Three names, one per period (daily, weekly, monthly), that differ only in their first word.
     */
    const val DAILY_SUPER_DRIVERS = "daily super drivers"
    const val WEEKLY_SUPER_DRIVERS = "weekly super drivers"
    const val MONTHLY_SUPER_DRIVERS = "monthly super drivers"

    /**
     * Names for screens checked or left; they are all lower case with spaces, unlike several later
     * groups.
     */
    const val COMPLETE_RIDES_CHECKED = "complete rides checked"
    const val CHECKING_OVERALL_POSITION = "checking overall position"
    const val HELP_CHECKED = "help checked"
    const val EARNINGS_BACK = "earnings back"
    const val FARE_DETAILS_CHECKED = "fare details checked"
    const val MISSED_RIDES_CHECKED = "missed rides checked"
    const val BACK_FROM_SUPER_DRIVERS = "back from super drivers"

    /**
     * The four support and legal names keep their title-case spelling, so any exact-match lookup
     * on them is case-sensitive.
     */
    const val SEND_US_AN_EMAIL = "send us an email"
    const val CALL_US = "call us"
    const val PRIVACY_POLICY = "Privacy Policy"
    const val TERMS_OF_USE = "Terms of Use"

//    Ride_Events
    const val RIDE_ACCEPTED = "Ride accepted"
    /**
     * Ride steps from acceptance to the fare screen; the casing here starts with a capital letter
     * and must stay as written to keep matching names already recorded.
     */
    const val RIDE_CANCELLED = "Ride cancelled"
    const val RIDE_STARTED = "Ride started"
    const val RIDE_ENDED = "Ride ended"
    const val OK_ON_FARE_SCREEN = "OK on Fare screen"
    const val CUSTOMER_CALLED_WHEN_RIDE_IN_PROGRESS = "Customer called when ride in progress"
    const val CALLED_CUSTOMER = "Called customer"
    const val ARRIVED_ON_THE_PICK_UP_LOCATION = "Arrived on the pick up location"
    const val CALL_CUSTOMER_AFTER_ARRIVING = "Call customer after arriving"
    const val RIDE_CANCELLED_AFTER_ARRIVING = "Ride cancelled after arriving"

    /**
     * Navigate-button names, one each for an accepted ride and a started ride.
     */
    const val RIDE_STARTED_NAVIGATE_BUTTON = "ride started navigate button"
    const val RIDE_ACCEPTED_NAVIGATE_BUTTON = "ride accepted navigate button"

    /**
     * Switches and settings; the values are used exactly as written, including the slash in the
     * on/off names.
     */
    const val LOGOUT_FROM_APP = "logout from app"
    const val JUGNOO_ON_OFF = "brightway on/off"
    const val FATAFAT_ENABLE = "Fatafat enable"
    const val MEALS_ENABLE = "Meals enable"
    const val SHARING_ENABLE = "Sharing enable"

    /**
     * The value text is kept character for character, since any spelling change would produce a
     * different event name.
     */
    const val CUSTOM_VOICE_NOTIFICATION = "Custom Voice Nottification"
    const val INVITE_OPENED = "Invite screen opened"

    /**
     * Login and password names, ranging from the app login to the email ID and password entries.
     */
    const val FORGOT_PASSWORD = "forgot password"
    const val CHANGE_PASSWORD = "change password"
    const val CHANGE_PASSWORD_ENTER_EMAIL = "change password enter email"
    const val LOGIN = "login"
    const val LOGIN_IN_APP = "login in App"
    const val LOGIN_EMAIL_ID = "login email ID"
    const val LOGIN_PASSWORD = "login password"

    /**
     * Screens opened from the menu.
     */
    const val SHARING_RIDES_OPENED = "Sharing rides opened"
    const val RIDES_OPENED = "Rides opened"
    const val SUPER_DRIVERS_OPENED = "super drivers opened"
    const val ABOUT_JUGNOO = "About Brightway"
    const val FAQS = "FAQs"

    /**
     * One check name plus three outcomes: cancelled, accepted or no action.
     */
    const val RIDE_CHECKED = "Ride checked"
    const val RIDE_CHECKED_AND_CANCELLED = "Ride checked and cancelled"
    const val RIDE_CHECKED_AND_ACCEPTED = "Ride checked and Accepted"
    const val RIDE_CHECKED_AND_NO_ACTION = "Ride checked and no action"

    /**
     * Most dialogs have a confirmed and a not-confirmed name, so a yes or no answer maps to one of
     * a pair.
     */
    const val CANCELLED_RIDE_CONFIRMED = "Cancelled ride confirmed"
    const val CANCELLED_RIDE_NOT_CONFIRMED = "cancelled ride not confirmed"
    const val CANCELED_BEFORE_ARRIVING = "Canceled before arriving"
    const val CANCELLED_BEFORE_ARRIVING_CONFIRMED = "Cancelled before arriving confirmed"
    const val CANCELLED_BEFORE_ARRIVING_NOT_CONFIRMED = "Cancelled before arriving not confirmed"
    const val END_RIDE_CONFIRMED = "End ride confirmed"
    const val END_RIDE_NOT_CONFIRMED = "End ride not confirmed"
    const val CONFIRMING_ARRIVE_NO = "Confirming Arrive No"
    const val CONFIRMING_ARRIVE_YES = "Confirming Arrive Yes"
    const val START_RIDE_CONFIRMED = "Start ride confirmed"
    const val START_RIDE_NOT_CONFIRMED = "Start ride not confirmed"
    const val START_RING_INITIATED = "Start Ring Initiated"

    /**
     * Names for the two notification kinds.
     */
    const val NOTIFICATION_TIP_TO_EARN = "notification tip to earn"
    const val NOTIFICATION_MESSAGE = "notification message"

    /**
     * Uses snake_case while the item names below it use spaces; the two styles give distinct
     * strings.
     */
    const val HOME_MENU = "home_menu"
    const val HOME_ITEM_EARNINGS = "home item earnings"
    const val HOME_ITEM_INVOICE = "home item invoice"
    const val HOME_ITEM_INVITE = "home item invite"
    const val HOME_ITEM_TIPS = "home item tips"
    const val HOME_ITEM_PROFILE = "home item profile"
    const val HOME_ITEM_WEB = "home item web"
    const val HOME_ITEM_NOTIFICATION = "home item notification"
    const val HOME_ITEM_DAILY = "home item daily"
    const val HOME_ITEM_RIDE = "home item ride"
    const val HOME_ITEM_FULFILLMENT = "home item fulfillment"

    /**
     * The in-ride counterpart of the home menu name above.
     */
    const val HOME_IN_RIDE_MENU = "home_in_ride_menu"

    /**
     * Single-word names compare case-sensitively, so "Menu" and "menu" would be two different
     * events.
     */
    const val MENU = "Menu"
    const val DELIVERY_ON_OFF = "delivery on/off"

    /**
     * Snake_case names for the fare issue, earnings cards and trip details.
     */
    const val FARE_ISSUE_SUBMIT = "fare_issue_submit"
    const val EARNINGS_CARD_TODAYS_EARNING = "earnings_card_todays_earning"
    const val EARNINGS_CARD_THIS_WEEK = "earnings_card_this_week"
    const val EARNINGS_CARD_RIDE_HISTORY = "earnings_card_ride_history"
    /**
     * The double underscore is part of both the constant name and its value.
     */
    const val EARNINGS_CARD__CHART = "earnings_card__chart"
    const val HOME_IN_RIDE_NOTIFICATION = "home_in_ride_notification"
    const val TRIP_DETAILS_REPORT_FARE_ISSUE = "trip_details_report_fare_issue"
    /**
     * Slide-down and slide-up are separate names, one for each direction.
     */
    const val HOME_SLIDEDOWN_BUTTON = "home slideDown button"
    const val HOME_SLIDEUP_BUTTON = "home slideUp button"
    const val HOME_NOTIFICATION = "home notification"


    /**
     * All six values here end in "Response".
     */
    const val HEARTBEAT_RESPONSE = "Heartbeat Response"
    const val UPDATE_DRIVER_LOC_RESPONSE = "Update Driver Loc Response"
    const val UPDATE_IN_RIDE_DATA_RESPONSE = "Update in Ride Data Response"
    const val HEAT_MAP_RESPONSE = "Heat Map Response"
    const val LOGIN_ACCESSTOKEN_RESPONSE = "Login Accesstoken Response"
    const val PATH_UPLOAD_RESPONSE = "Path Upload Response"

    /**
     * A pair telling a submitted rating apart from a skipped one.
     */
    const val RATING_SUBMIT = "rating submit"
    const val RATING_SKIP = "rating skip"
}
