package unnamed

/**
 * What the confirm button of a schedule detail dialog does: accept the booking, go on to cancel
 * it, or only close the error message.
 */
enum class ScheduleDialogAction {
    ERROR_MESSAGE_EVENT,
    CONFIRM_ACCEPT_REQUEST,
    CONFIRM_CANCEL_REQUEST,
}
