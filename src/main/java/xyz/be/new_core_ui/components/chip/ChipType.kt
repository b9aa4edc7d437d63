/*
 * Lists the two values, NORMAL and STROKE, held by ChipUiState.type.
 */
package xyz.be.new_core_ui.components.chip

enum class ChipType { NORMAL, STROKE }
