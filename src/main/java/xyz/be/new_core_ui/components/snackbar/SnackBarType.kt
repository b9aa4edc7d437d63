/*
 * Snackbar variants; SnackBarContent picks one composable per value.
 */
package xyz.be.new_core_ui.components.snackbar

enum class SnackBarType { GENERAL, SUCCESS, WARNING, ERROR, ACTION }
