package unnamed

/**
 * What the car-share in-trip screen's one dialog is for; its confirm button acts on it.
 */
enum class ActionType {
    TRANSPORT_END_RIDE,
    ERROR_PICK_UP,
    ERROR_START_RIDE,
    ERROR_DEFAULT,
    ERROR_MARK_ARRIVED,
    CONFIRM_START_RIDE,
    NEW_REQUEST_ADDED
}
