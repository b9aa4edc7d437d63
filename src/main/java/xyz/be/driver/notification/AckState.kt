/*
 * Lists five named states, from NORMAL through EXECUTION_CORRUPTED; nothing shown here reads them.
 */
package xyz.be.driver.notification

enum class AckState {
    NORMAL,
    MISSING_UI_CONTAINER,
    NEW_RIDE_INELIGIBLE,
    MESSAGE_PARSE_FAILED,
    EXECUTION_CORRUPTED
}
