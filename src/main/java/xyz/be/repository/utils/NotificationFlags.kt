/*
 * Lists notification types by their numeric flag and resolves incoming flags, given as numbers or
 * as case names, to a case. Unknown flags fall back to UNDEFINED_MESSAGE, and isCanceled checks a
 * flag against a fixed cancel set.
 */
package xyz.be.repository.utils

enum class NotificationFlags(val flag: Int) {
    REQUEST(0),
    REQUEST_TIMEOUT(1),
    REQUEST_CANCELLED(2),
    RIDE_ACCEPTED_BY_OTHER_DRIVER(6),
    NO_DRIVERS_AVAILABLE(8),
    RIDE_CANCELLED_BY_CUSTOMER(11),
    DISPLAY_MESSAGE(21),
    DISPLAY_MESSAGE_POPUP(31),
    CHAT_MESSAGE(53),
    UPDATE_CUSTOMER_CURRENT_LOCATION(76),
    FORCE_COMPLETE_BY_ADMIN(109),
    FOOD_COMPLETE_BY_ADMIN(112),
    SHOW_MESSAGE_INFORMATION(121),
    CHANGE_DESTINATION(122),
    CHANGE_PICKUP(123),
    ACTIVE_DRIVER(133),
    QR_PAID_SUCCESS(146),
    SCHEDULE_CANCEL_BEFORE_WAKE_UP(401),
    SCHEDULE_REMINDER(402),
    SCHEDULE_CANCEL_BY_CUSTOMER(403),
    SCHEDULE_CANCEL_BY_OVERLAPPING(404),
    SCHEDULE_CANCEL_BY_INSUFFICIENT_WALLET_BALANCE(406),
    TIP_INFORMATION(124),
    CHAT_SUPPORT(5012),
    BLOCK_SERVICE(125),
    UNBLOCK_SERVICE(126),
    INNOFIN(5013),
    CANCEL_INNOFIN(5014),
    DRIVER_LENDING(2907),
    DRIVER_REMINDER_ORDER(127),
    ACCOUNT_BLOCKED(128),
    UPDATE_LOAN_STATUS(2908),
    RIDE_CANCELLED_BY_RESTAURANT(12),
    FOOD_CANCELLED_BY_ADMIN(13),
    FOOD_CANCELLED_BY_SYSTEM(14),
    OFFLINE_SURGE_EVENT(2401),
    REMIND_COMPLETE_DOCUMENTATION(130),
    DRIVER_OUT_POOL(131),
    BE_BIKE_PLUS(132),
    FREE_CALL_INIT(414),
    FREE_CALL_END(415),
    UNDEFINED_MESSAGE(-9999);

    companion object {
        /**
         * Holds the raw numbers 11, 12, 14 and 109, which both isCanceled overloads compare
         * against.
         */
        private val cancelFlags = arrayOf(RIDE_CANCELLED_BY_CUSTOMER.flag, RIDE_CANCELLED_BY_RESTAURANT.flag, FOOD_CANCELLED_BY_SYSTEM.flag, FORCE_COMPLETE_BY_ADMIN.flag)

        /**
         * Searches the cases one by one by number: from(53) gives CHAT_MESSAGE, and from(7) gives
         * UNDEFINED_MESSAGE.
         */
        fun from(flag: Int): NotificationFlags = values().firstOrNull { it.flag == flag } ?: UNDEFINED_MESSAGE

        /**
         * A null flag matches nothing in the array, so it returns false.
         */
        fun isCanceled(flag: Int?) =
            cancelFlags.contains(flag)

        fun isCanceled(flag: NotificationFlags) =
            cancelFlags.contains(flag.flag)

        /**
         * Matches the case name, not the number. from("CHAT_MESSAGE") gives CHAT_MESSAGE, while
         * from("53") makes valueOf throw and so yields UNDEFINED_MESSAGE.
         */
        fun from(flag: String): NotificationFlags = try {
            valueOf(flag)
        } catch (ex: Exception) {
            UNDEFINED_MESSAGE
        }
    }

}
