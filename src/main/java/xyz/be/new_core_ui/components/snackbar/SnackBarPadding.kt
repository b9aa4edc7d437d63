/*
 * Holds four integer padding values, each defaulting to zero, with no unit fixed here.
 */
package xyz.be.new_core_ui.components.snackbar

data class SnackBarPadding(
    val top: Int = 0,
    val bottom: Int = 0,
    val start: Int = 0,
    val end: Int = 0
)
