/*
 * Selects the frame DialogContent draws: plain, with an icon circle, or with an image.
 */
package xyz.be.new_core_ui.components.dialog

enum class DialogCategory { TEXT, TEXT_ICON, TEXT_IMAGE }
