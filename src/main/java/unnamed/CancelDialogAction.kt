/*
 * Holds the single action tag for the dialog raised from a cancel response.
 */
package unnamed

enum class CancelDialogAction {
    ERROR_CANCEL_EVENT,
}
