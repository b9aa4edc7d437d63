/*
 * Screen edge where the snackbar dialog places its content.
 */
package xyz.be.new_core_ui.components.snackbar

enum class SnackBarGravity { TOP, BOTTOM }
