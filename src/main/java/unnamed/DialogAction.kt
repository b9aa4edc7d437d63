package unnamed

/**
 * What the confirm button of the dynamic in-trip screen's dialog does (DynamicInTripFragment).
 */
enum class DialogAction {
    TRANSPORT_END_RIDE,
    ERROR_PICK_UP,
    ERROR_START_RIDE,
    ERROR_DEFAULT,
    ERROR_MARK_ARRIVED,
    CONFIRM_START_RIDE,
    NEW_REQUEST_ADDED
}
