/*
 * Lists the five chip states a ChipUiState can carry.
 */
package xyz.be.new_core_ui.components.chip

enum class ChipState { ENABLE, SELECTED, DISABLE, WARNING, ERROR }
