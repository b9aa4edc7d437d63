/*
 * Lists the five chip layouts that ChipUiState.category can select.
 */
package xyz.be.new_core_ui.components.chip

enum class ChipCategory { FULL, ICON_LABEL, LABEL_ACTION, LABEL, ONLY_ICON }
