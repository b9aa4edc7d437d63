/*
 * Enum that ties each screen constant to the string held in value; MENU_INBOX holds menu_inbox.
 */
package xyz.be.core.tracker

enum class ScreenName(val value: String) {
    MENU_INBOX("menu_inbox"),
}
