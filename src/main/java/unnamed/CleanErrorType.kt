package unnamed

/**
 * What the clean in-trip screen's confirm dialog answers: the pick-up the server refused.
 */
enum class CleanErrorType {
    ERROR_PICK_UP
}
