/*
 * Chooses the BeInformMessage layout: a title above the message, or the message alone.
 */
package xyz.be.new_core_ui.components.inform_message

enum class InformTitleType {
    TITLE, NO_TITLE;
}
