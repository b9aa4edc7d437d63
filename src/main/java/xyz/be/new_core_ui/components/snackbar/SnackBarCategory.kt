/*
 * Chooses whether a snackbar shows a title line above its description.
 */
package xyz.be.new_core_ui.components.snackbar

enum class SnackBarCategory { TITLE, NON_TITLE }
