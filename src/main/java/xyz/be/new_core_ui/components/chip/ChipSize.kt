/*
 * Lists the three chip sizes, from BIG down to SMALL.
 */
package xyz.be.new_core_ui.components.chip

enum class ChipSize { BIG, MEDIUM, SMALL }
