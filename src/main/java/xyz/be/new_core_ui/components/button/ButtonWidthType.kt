/*
 * Whether a button keeps a fixed width or fills its space.
 */
package xyz.be.new_core_ui.components.button

enum class ButtonWidthType {
    FIXED,
    FULL
}
