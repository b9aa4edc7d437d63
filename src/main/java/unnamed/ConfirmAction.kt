package unnamed

/**
 * What confirming the service configuration screen's confirmation dialog does.
 */
enum class ConfirmAction {
    CONFIRM_CHANGE_VEHICLE_STATUS
}
