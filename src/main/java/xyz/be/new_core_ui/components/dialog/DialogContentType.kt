/*
 * Chooses whether content draws the subtitle text or the caller's slot.
 */
package xyz.be.new_core_ui.components.dialog

enum class DialogContentType { SUB_TITLE, CUSTOM }
