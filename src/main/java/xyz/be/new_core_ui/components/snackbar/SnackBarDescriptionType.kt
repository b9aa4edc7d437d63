/*
 * Selects whether a snackbar's description is a plain string or spannable text.
 */
package xyz.be.new_core_ui.components.snackbar

enum class SnackBarDescriptionType {
    STRING, SPANNABLE
}
