package unnamed

/**
 * What the confirm button of the emergency-contact dialog does: delete the chosen contact, or
 * only close the dialog.
 */
enum class ConfirmDialogAction {
    CONFIRM_DELETE,
    UNDERSTOOD
}
