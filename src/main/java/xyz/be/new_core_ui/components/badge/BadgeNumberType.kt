/*
 * Style keys for BeBadgeNumber, each mapped there to a background colour and a text colour.
 */
package xyz.be.new_core_ui.components.badge

enum class BadgeNumberType {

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
