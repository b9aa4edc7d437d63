/*
 * The visual style a button is drawn in, one of five.
 */
package xyz.be.new_core_ui.components.button

enum class ButtonType {
    PRIMARY,
    SECONDARY,
    GHOST,
    INVERT,
    FLOATING
}
