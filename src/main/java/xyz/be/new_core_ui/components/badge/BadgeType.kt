/*
 * Badge style keys, carrying the same twelve names as BadgeNumberType.
 */
package xyz.be.new_core_ui.components.badge

enum class BadgeType {

    GENERAL,
    IN_PROGRESS,
    SUCCESS,
    CONNECT,
    WARNING,
    DANGER,
    EXTRA_MAGEN,
    EXTRA_SPECIAL,
    EXTRA_WARNING,
    EXTRA_INVERT,
    EXTRA_INFO,
    EXTRA_SUCCESS
}
